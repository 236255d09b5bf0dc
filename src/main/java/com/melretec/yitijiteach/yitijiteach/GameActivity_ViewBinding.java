/*
 * A Butter Knife binder looks up each required view of GameActivity's layout, assigns it to the
 * matching activity field, and routes clicks on the logo, the back text, the back icon and the
 * home icon to GameActivity.onClick. The four clickable views are kept in fields of their own so
 * unbind can remove their listeners later. unbind also nulls every bound field and can run only
 * once per binding.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View ivGlobalLogoView;
  private View tvGlobalBackView;
  private View ivGlobalBackView;
  private View ivGlobalGohomeView;

  /**
   * This constructor searches the activity window's decor view, so the activity's layout must
   * already be set when it runs.
   */
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are by resource id under source.
   */
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present under source. The description string names
    // the field and the method for that error's message.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'mIvGlobalLogo' and method 'onClick'");
    target.mIvGlobalLogo = Utils.castView(view, R.id.iv_global_logo, "field 'mIvGlobalLogo'", ImageView.class);
    ivGlobalLogoView = view;
    // The debouncing wrapper filters out rapid repeat clicks before forwarding the clicked view to
    // onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title, the split line, the top bar, the two lists and the two containers are bound
    // without click listeners.
    target.mTvGlobalTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'mTvGlobalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'mTvGlobalBack' and method 'onClick'");
    target.mTvGlobalBack = Utils.castView(view, R.id.tv_global_back, "field 'mTvGlobalBack'", TextView.class);
    tvGlobalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'mIvGlobalBack' and method 'onClick'");
    target.mIvGlobalBack = Utils.castView(view, R.id.iv_global_back, "field 'mIvGlobalBack'", ImageView.class);
    ivGlobalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvGlobalSplitLine = Utils.findRequiredViewAsType(source, R.id.tv_global_splitLine, "field 'mTvGlobalSplitLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'mIvGlobalGohome' and method 'onClick'");
    target.mIvGlobalGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'mIvGlobalGohome'", ImageView.class);
    ivGlobalGohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mLvFirst = Utils.findRequiredViewAsType(source, R.id.lv_first, "field 'mLvFirst'", ListView.class);
    target.mLvThird = Utils.findRequiredViewAsType(source, R.id.lv_third, "field 'mLvThird'", ListView.class);
    target.mLayoutRootContainer = Utils.findRequiredViewAsType(source, R.id.layout_root_container, "field 'mLayoutRootContainer'", LinearLayout.class);
    target.mLayoutChildContainer = Utils.findRequiredViewAsType(source, R.id.layout_child_container, "field 'mLayoutChildContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGlobalLogo = null;
    target.mTvGlobalTitle = null;
    target.mTvGlobalBack = null;
    target.mIvGlobalBack = null;
    target.mTvGlobalSplitLine = null;
    target.mIvGlobalGohome = null;
    target.mTop = null;
    target.mLvFirst = null;
    target.mLvThird = null;
    target.mLayoutRootContainer = null;
    target.mLayoutChildContainer = null;

    // The listeners are removed so the four views no longer hold a reference back to the activity
    // through the anonymous listeners.
    ivGlobalLogoView.setOnClickListener(null);
    ivGlobalLogoView = null;
    tvGlobalBackView.setOnClickListener(null);
    tvGlobalBackView = null;
    ivGlobalBackView.setOnClickListener(null);
    ivGlobalBackView = null;
    ivGlobalGohomeView.setOnClickListener(null);
    ivGlobalGohomeView = null;
  }
}
