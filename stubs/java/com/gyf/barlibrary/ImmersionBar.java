package com.gyf.barlibrary;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the ImmersionBar library (com.gyf.barlibrary 2.x, served by no registry): the calls the
 * home screen makes, on the window's own translucent-navigation flag.
 */
public class ImmersionBar {

    private final Activity activity;
    private boolean transparentNavigation;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentNavigationBar() {
        transparentNavigation = true;
        return this;
    }

    public void init() {
        if (transparentNavigation) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void destroy() {
    }
}
