/*
 * Finds the required ProgressWebView with id pw_lookmore under the source view and stores it in
 * LookMoreActivity.pwLookMore; the one-argument constructor searches the window's decor view.
 * unbind clears the field and throws IllegalStateException if called twice.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.weight.ProgressWebView;

public class LookMoreActivity_ViewBinding implements Unbinder {
    private LookMoreActivity target;

    public LookMoreActivity_ViewBinding(LookMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookMoreActivity_ViewBinding(LookMoreActivity target, View source) {
        this.target = target;

        target.pwLookMore = Utils.findRequiredViewAsType(source, R.id.pw_lookmore, "field 'pwLookMore'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        LookMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pwLookMore = null;
    }
}
