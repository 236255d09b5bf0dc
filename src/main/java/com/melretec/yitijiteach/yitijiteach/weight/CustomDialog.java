/*
 * Builds a dialog from a theme and a layout, then writes the given size, gravity and animation
 * into its window's layout params.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing one layout at a given size, gravity and window animation.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int width, int height, int layout, int style, int gravity, int anim) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        // The params from getAttributes take effect only once they are passed back through
        // setAttributes.
        window.setAttributes(params);
        window.setWindowAnimations(anim);
    }
}
