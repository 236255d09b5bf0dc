/*
 * Keeps the last toast in a singleton and cancels it before showing a new one, so rapid messages
 * replace each other instead of queueing.
 */
package com.melretec.yitijiteach.yitijiteach.utils;

import android.widget.Toast;

import com.melretec.yitijiteach.yitijiteach.global.Global;

/**
 * Shows short toasts, one at a time.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();
    private Toast toast;

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the toast holds no activity.
        toast = Toast.makeText(Global.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
