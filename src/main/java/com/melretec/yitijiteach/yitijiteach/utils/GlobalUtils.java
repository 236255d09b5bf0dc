package com.melretec.yitijiteach.yitijiteach.utils;

import com.melretec.yitijiteach.yitijiteach.global.Global;

/**
 * App-wide checks.
 */
public class GlobalUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True when the chosen language (SP "language", "zh" by default) is Chinese. */
    public static boolean languageIsZh() {
        return "zh".equals(SPUtils.getString(Global.getInstance(), "language", "zh"));
    }

    /** True when called again within {@link #MIN_CLICK_INTERVAL} ms of the last accepted click. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
