/*
 * Binds TeachManageActivity's views by id into its fields and routes clicks on seven of them to
 * the activity's single onClick method. Each clicked view is also kept in a field so unbind can
 * detach it later. The constructor does every lookup at once, and each required view must exist
 * under the source root with the expected class, or ButterKnife's Utils throws. unbind reverses
 * the work exactly once: it nulls every bound field on the activity, then removes the listeners.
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

import com.melretec.yitijiteach.yitijiteach.weight.DragView;

public class TeachManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private TeachManageActivity target;

  /**
   * Each *ClickTarget field keeps a view that received a listener, only so unbind can remove that
   * listener again.
   */
  private View logoClickTarget;

  private View backTextClickTarget;

  private View backClickTarget;

  private View gohomeClickTarget;

  private View calenderClickTarget;

  private View playClickTarget;

  private View closeClickTarget;

  public TeachManageActivity_ViewBinding(TeachManageActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TeachManageActivity_ViewBinding(final TeachManageActivity target, View source) {
    this.target = target;

    View view;
    // Views that also need a listener are fetched untyped and then cast, so the plain View stays
    // at hand for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    logoClickTarget = view;
    // All seven listeners call the same target.onClick, so the activity must tell clicks apart by
    // the view passed in, for example by its id. DebouncingOnClickListener filters rapid repeat
    // clicks before doClick runs.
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
    target.tvTeachmanageDate = Utils.findRequiredViewAsType(source, R.id.tv_teachmanage_date, "field 'tvTeachmanageDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_teachmanage_calender, "field 'ivTeachmanageCalender' and method 'onClick'");
    // This click target is cast to ImageButton, unlike the other image targets, which are
    // ImageView; a layout with another class here makes castView throw.
    target.ivTeachmanageCalender = Utils.castView(view, R.id.iv_teachmanage_calender, "field 'ivTeachmanageCalender'", ImageButton.class);
    calenderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvTeachmanageSchedule = Utils.findRequiredViewAsType(source, R.id.gv_teachmanage_schedule, "field 'gvTeachmanageSchedule'", GridView.class);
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
    // The layout must hold a DragView under this id, or the typed lookup throws.
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mediaView'", DragView.class);
    target.tvCurdayTask = Utils.findRequiredViewAsType(source, R.id.tv_curday_task, "field 'tvCurdayTask'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachManageActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind throw instead of silently
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivGohome = null;
    target.tvTeachmanageDate = null;
    target.ivTeachmanageCalender = null;
    target.gvTeachmanageSchedule = null;
    target.ivPlay = null;
    target.ivClose = null;
    target.ivName = null;
    target.mediaView = null;
    target.tvCurdayTask = null;

    // Listeners are removed after the fields are nulled; each anonymous listener captures target,
    // so a view left with one would keep the activity reachable.
    logoClickTarget.setOnClickListener(null);
    logoClickTarget = null;
    backTextClickTarget.setOnClickListener(null);
    backTextClickTarget = null;
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    gohomeClickTarget.setOnClickListener(null);
    gohomeClickTarget = null;
    calenderClickTarget.setOnClickListener(null);
    calenderClickTarget = null;
    playClickTarget.setOnClickListener(null);
    playClickTarget = null;
    closeClickTarget.setOnClickListener(null);
    closeClickTarget = null;
  }
}
