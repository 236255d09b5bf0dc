/*
 * Binds CustomPdfActivity's header and content views from a root view by id and routes clicks on
 * the logo, back text, back arrow and home icon to onViewClicked. The constructor fills the
 * target's fields and keeps the four clickable views, so that unbind can later detach their
 * listeners. unbind then nulls every field and may run only once.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.weight.CustomeViewPager;

public class CustomPdfActivity_ViewBinding implements Unbinder {
  /**
   * The reference to the target is held until unbind. A null value marks the bindings as already
   * cleared.
   */
  private CustomPdfActivity target;

  private View ivLogoView;
  private View tvBackView;
  private View ivBackView;
  private View ivGohomeView;

  public CustomPdfActivity_ViewBinding(CustomPdfActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set for
    // the lookups below to find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public CustomPdfActivity_ViewBinding(final CustomPdfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on a header control
    // triggers finish only once.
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
    // Views that have no click handler are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", CustomeViewPager.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.pdfRoot = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdfRoot'", RelativeLayout.class);
    target.mLayoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_global_topbar, "field 'mLayoutTopbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomPdfActivity target = this.target;
    // A second call to unbind throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivGohome = null;
    target.tvTitle = null;
    target.pdfViewPager = null;
    target.pbBar = null;
    target.pdfRoot = null;
    target.mLayoutTopbar = null;

    // Removing each listener drops its reference to the target, so the views no longer hold on to
    // the activity.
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
