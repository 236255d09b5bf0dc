/*
 * Binds the annotated fields of RollCallActivity to views in a given root and routes clicks on the
 * logo, the two back controls, the home control and the calendar control to onViewClicked. Views
 * with click handlers are kept in fields so unbind can remove their listeners. unbind then clears
 * the activity's references and may run only once.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RollCallActivity_ViewBinding implements Unbinder {
  private RollCallActivity target;

  private View ivLogoView;
  private View tvBackView;
  private View ivBackView;
  private View ivGohomeView;
  private View ivTeachmanageCalenderView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public RollCallActivity_ViewBinding(RollCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RollCallActivity_ViewBinding(final RollCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view surfaces at bind time rather than as a null field.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled, so a quick double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_global_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'ivGohome' and method 'onViewClicked'");
    target.ivGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
    ivGohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views get no listener, so they are looked up with a type check and not stored
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    target.gvRollCall = Utils.findRequiredViewAsType(source, R.id.gv_rollCall, "field 'gvRollCall'", GridView.class);
    target.tvTeachmanageDate = Utils.findRequiredViewAsType(source, R.id.tv_teachmanage_date, "field 'tvTeachmanageDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_teachmanage_calender, "field 'ivTeachmanageCalender' and method 'onViewClicked'");
    target.ivTeachmanageCalender = Utils.castView(view, R.id.iv_teachmanage_calender, "field 'ivTeachmanageCalender'", ImageButton.class);
    ivTeachmanageCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RollCallActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivGohome = null;
    target.tvTitle = null;
    target.gvRollCall = null;
    target.tvTeachmanageDate = null;
    target.ivTeachmanageCalender = null;

    // Listeners are removed from the stored views so they stop calling into the activity after
    // unbind.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGohomeView.setOnClickListener(null);
    ivGohomeView = null;
    ivTeachmanageCalenderView.setOnClickListener(null);
    ivTeachmanageCalenderView = null;
  }
}
