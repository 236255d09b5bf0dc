package com.melretec.yitijiteach.yitijiteach.bean;

/**
 * The answer to a morning check or self-care post: type 1 is success.
 */
public class CheckPostBean {

    private int type;

    public int getType() {
        return type;
    }
}
