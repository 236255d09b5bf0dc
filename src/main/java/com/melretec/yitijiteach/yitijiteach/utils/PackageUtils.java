/*
 * Reads this app's own version name from the package manager. A failed lookup returns an empty
 * string instead of throwing.
 */
package com.melretec.yitijiteach.yitijiteach.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class PackageUtils {

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
