/*
 * Connects SplashActivity's curVersion field to the tv_splash_curVersion view. The one-argument
 * constructor searches the window's decor view. unbind clears the field and throws if the bindings
 * were already cleared.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.curVersion = Utils.findRequiredViewAsType(source, R.id.tv_splash_curVersion, "field 'curVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curVersion = null;
  }
}
