package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of MorningCheckActivity. The four header views forward clicks to its onClick,
 * and unbind may run only once.
 */
public class MorningCheckActivity_ViewBinding implements Unbinder {
  private MorningCheckActivity target;

  private View view2131296423;

  private View view2131296721;

  private View view2131296421;

  private View view2131296422;

  public MorningCheckActivity_ViewBinding(MorningCheckActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MorningCheckActivity_ViewBinding(final MorningCheckActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click listener are kept in fields so unbind can detach the listener. The title
    // and the grid have no listener and are not kept.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    view2131296423 = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so onClick is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_global_back, "field 'tvBack'", TextView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'ivGohome' and method 'onClick'");
    target.ivGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
    view2131296422 = view;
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
    // A second unbind throws instead of doing nothing, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivGohome = null;
    target.gvmorningCheck = null;

    // Detaching each listener drops the anonymous class that still refers to the activity.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
