/*
 * Binds a MorningCheckActivity's views into its fields and routes clicks on four of them to the
 * activity's onClick. The constructor looks each view up by id under a root view, casts it to the
 * field's type, and attaches a debouncing click listener where a click handler is bound. Those
 * clickable views are also kept here so that unbind can later detach their listeners. unbind must
 * be called exactly once; it clears the activity's view fields and drops every reference this
 * object holds.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MorningCheckActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared and makes a second unbind throw.
   */
  private MorningCheckActivity target;

  /**
   * Kept only so unbind can detach the listener; each clickable view has such a field, and the
   * title and grid views do not.
   */
  private View ivLogoView;

  private View tvBackView;

  private View ivBackView;

  private View ivGohomeView;

  public MorningCheckActivity_ViewBinding(MorningCheckActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MorningCheckActivity_ViewBinding(final MorningCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and castView throws if the view is
    // not an ImageView, so a layout mismatch fails here at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // Each clickable view calls the same target.onClick, which must tell them apart by view id;
    // the debouncing listener drops clicks that arrive before it re-enables itself after a handled
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_global_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'ivGohome' and method 'onClick'");
    target.ivGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
    ivGohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvmorningCheck = Utils.findRequiredViewAsType(source, R.id.gv_morningCheck, "field 'gvmorningCheck'", GridView.class);
  }

  @Override
  public void unbind() {
    MorningCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above and throws.
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivGohome = null;
    target.gvmorningCheck = null;

    // Removing the listeners drops their references to the activity; nulling the fields then
    // leaves this binding holding no views.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGohomeView.setOnClickListener(null);
    ivGohomeView = null;
  }
}
