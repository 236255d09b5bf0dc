/*
 * Binds a MusicSourceActivity's views into its fields and routes clicks on seven of them to the
 * activity's onClick. The views include the shared title-bar views, a tab layout, three list
 * views, a text label, a drag view and save, play and close controls. The constructor finds each
 * view by id under a root, checks its type, and for clickable ones stores the view here and
 * attaches a debouncing listener. unbind reverses this once: it nulls the activity's fields,
 * detaches every stored listener and forgets the views, and a second call throws.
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

public class MusicSourceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings are
   * already cleared.
   */
  private MusicSourceActivity target;

  /**
   * This field and the six after it keep the clickable views, and only those, so unbind can remove
   * their listeners; the tab layout, lists, labels and drag view get no listener and no field
   * here.
   */
  private View logoClickTarget;

  private View backTextClickTarget;

  private View backClickTarget;

  private View gohomeClickTarget;

  private View saveClickTarget;

  private View playClickTarget;

  private View closeClickTarget;

  public MusicSourceActivity_ViewBinding(MusicSourceActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MusicSourceActivity_ViewBinding(final MusicSourceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes findRequiredView or castView throw, so the
    // layout must contain every id used in this constructor.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    logoClickTarget = view;
    // Every clickable view funnels into the one onClick, so the activity dispatches by view id;
    // the debouncing wrapper drops a click that arrives before it has re-enabled itself after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_global_back, "field 'tvBack'", TextView.class);
    backTextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'ivGohome' and method 'onClick'");
    target.ivGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
    gohomeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next five lookups only fill fields; findRequiredViewAsType combines the lookup and the
    // type check, throwing on either failure.
    target.tlayoutCategory = Utils.findRequiredViewAsType(source, R.id.tlayout_category, "field 'tlayoutCategory'", TabLayout.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", ListView.class);
    target.lesson = Utils.findRequiredViewAsType(source, R.id.lesson, "field 'lesson'", ListView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lessonName, "field 'lessonName'", TextView.class);
    target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", ListView.class);
    // The save, play and close controls are wired like the title-bar views: stored in a field
    // here, cast to the field's type, and given a listener that calls onClick.
    view = Utils.findRequiredView(source, R.id.tv_material_save, "field 'tvMaterialSave' and method 'onClick'");
    target.tvMaterialSave = Utils.castView(view, R.id.tv_material_save, "field 'tvMaterialSave'", TextView.class);
    saveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    // The drag view is bound by type like the lists, so the media_view id must resolve to a
    // DragView.
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mediaView'", DragView.class);
  }

  @Override
  public void unbind() {
    MusicSourceActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds for any later call.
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

    // Detaches the seven listeners in the order they were attached, then drops each view, so no
    // listener still references the activity.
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
