package com.melretec.yitijiteach.yitijiteach.global;

/**
 * Values kept in memory for the app's lifetime.
 */
public class Variable {

    /** Where the courseware app is downloaded from; set by the version check at start-up. */
    public static String COURSEWARE_DOWNLOAD_URL;
}
