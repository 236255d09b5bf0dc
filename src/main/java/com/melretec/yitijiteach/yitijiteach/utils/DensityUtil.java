/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel; for example, 10
 * dp at density 1.5 gives 15.
 */
package com.melretec.yitijiteach.yitijiteach.utils;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
