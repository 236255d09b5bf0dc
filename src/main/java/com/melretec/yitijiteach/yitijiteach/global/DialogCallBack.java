package com.melretec.yitijiteach.yitijiteach.global;

/**
 * Called when the user confirms a dialog.
 */
public interface DialogCallBack {
    void onPositive();
}
