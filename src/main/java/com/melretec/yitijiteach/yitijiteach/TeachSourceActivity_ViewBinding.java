/*
 * Binds TeachSourceActivity's views by id into its fields: title bar controls, a category
 * TabLayout, three ListViews, a lesson name label, a save button and the media overlay. Clicks on
 * seven of these views all go to the activity's onClick method. Every lookup is done in the
 * constructor, and a missing view or a view of the wrong class makes ButterKnife's Utils throw.
 * Each clicked view is stored in its own field so that unbind, which may run only once, can take
 * the listener off again after nulling the activity's fields.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.weight.DragView;

public class TeachSourceActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind nulls it, so it doubles as the flag that the bindings are still live.
   */
  private TeachSourceActivity target;

  /**
   * The seven *ClickTarget fields exist only so unbind can reach the views it gave listeners to.
   */
  private View logoClickTarget;

  private View backTextClickTarget;

  private View backClickTarget;

  private View gohomeClickTarget;

  private View saveClickTarget;

  private View playClickTarget;

  private View closeClickTarget;

  public TeachSourceActivity_ViewBinding(TeachSourceActivity target) {
    // The decor view is the search root here, so this form works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public TeachSourceActivity_ViewBinding(final TeachSourceActivity target, View source) {
    this.target = target;

    View view;
    // Views that need a click listener are looked up untyped first, then cast, so the same
    // reference serves both the field and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    logoClickTarget = view;
    // Every listener forwards to target.onClick, so that one method must branch on which view was
    // clicked. The debouncing base class keeps quick repeated clicks from reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_global_back, "field 'tvBack'", TextView.class);
    backTextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'ivGohome' and method 'onClick'");
    target.ivGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
    gohomeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlayoutCategory = Utils.findRequiredViewAsType(source, R.id.tlayout_category, "field 'tlayoutCategory'", TabLayout.class);
    // course, lesson and material must each be a ListView in the layout; any other class makes the
    // typed lookup throw.
    target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", ListView.class);
    target.lesson = Utils.findRequiredViewAsType(source, R.id.lesson, "field 'lesson'", ListView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lessonName, "field 'lessonName'", TextView.class);
    target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", ListView.class);
    // The save view is bound as a TextView and is the only click target here that is not part of
    // the shared title bar or media overlay.
    view = Utils.findRequiredView(source, R.id.tv_material_save, "field 'tvMaterialSave' and method 'onClick'");
    target.tvMaterialSave = Utils.castView(view, R.id.tv_material_save, "field 'tvMaterialSave'", TextView.class);
    saveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    // mediaView must be a DragView; it is bound without a listener, unlike ivPlay and ivClose.
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mediaView'", DragView.class);
  }

  @Override
  public void unbind() {
    TeachSourceActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivGohome = null;
    target.tlayoutCategory = null;
    target.course = null;
    target.lesson = null;
    target.lessonName = null;
    target.material = null;
    target.tvMaterialSave = null;
    target.ivPlay = null;
    target.ivClose = null;
    target.ivName = null;
    target.mediaView = null;

    // Listeners are detached last; each one captures the activity through target, so a view that
    // kept one would keep the activity reachable.
    logoClickTarget.setOnClickListener(null);
    logoClickTarget = null;
    backTextClickTarget.setOnClickListener(null);
    backTextClickTarget = null;
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    gohomeClickTarget.setOnClickListener(null);
    gohomeClickTarget = null;
    saveClickTarget.setOnClickListener(null);
    saveClickTarget = null;
    playClickTarget.setOnClickListener(null);
    playClickTarget = null;
    closeClickTarget.setOnClickListener(null);
    closeClickTarget = null;
  }
}
