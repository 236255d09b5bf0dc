/*
 * Binds PdfActivity's views and click handlers to views found under a root view. The constructor
 * looks up each required id, casts it to the field's type, and assigns it into the activity. It
 * also gives the logo, the back text, the back icon and the home icon a debounced click listener
 * that calls onViewClicked. unbind reverses this by nulling the activity's fields and removing
 * those four listeners. unbind may run only once per binding.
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

public class PdfActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared for a later call.
   */
  private PdfActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivLogoView;
  private View tvBackView;
  private View ivBackView;
  private View ivGohomeView;

  public PdfActivity_ViewBinding(PdfActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    // findRequiredView throws if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error message when the view is absent or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // The listener captures the final target, so each click goes to onViewClicked with the clicked
    // view.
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
    // Views without click handling are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", CustomeViewPager.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.pdfRoot = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdfRoot'", RelativeLayout.class);
    target.mLayoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_global_topbar, "field 'mLayoutTopbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PdfActivity target = this.target;
    // A second call throws instead of nulling fields twice.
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

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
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
