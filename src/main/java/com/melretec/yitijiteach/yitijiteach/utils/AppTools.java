package com.melretec.yitijiteach.yitijiteach.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks on other apps.
 */
public class AppTools {

    /** True when the package is installed on this device. */
    public static boolean checkPackInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
