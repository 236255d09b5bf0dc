/*
 * Binds a MyClassActivity's views into its fields and routes clicks on five of them to
 * onViewClicked. The constructor finds each view by id under a root, checks its type, and for the
 * four title-bar views and the exit view also keeps the view here and attaches a debouncing
 * listener. The image and text views showing class details are only bound. unbind clears the
 * activity's fields, removes the five listeners and forgets the views; it may be called only once.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.weight.RoundImageView;

public class MyClassActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MyClassActivity target;

  /**
   * This field and the four after it keep the clickable views so unbind can remove their
   * listeners.
   */
  private View ivLogoView;

  private View tvBackView;

  private View ivBackView;

  private View ivGohomeView;

  private View tvExitView;

  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // Uses the decor view as root, so the content view must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyClassActivity_ViewBinding(final MyClassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or, in castView, if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // Every listener calls onViewClicked, which decides by view id; the debouncing wrapper drops
    // clicks arriving before it re-enables itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_global_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'ivGohome' and method 'onViewClicked'");
    target.ivGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
    ivGohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
    // The left class image must be a RoundImageView, while the right one at iv_classImg only needs
    // to be an ImageView.
    target.ivClassImgLeft = Utils.findRequiredViewAsType(source, R.id.iv_class_img, "field 'ivClassImgLeft'", RoundImageView.class);
    target.tvClassNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassNameLeft'", TextView.class);
    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_cur_version, "field 'tvCurVersion'", TextView.class);
    // tv_className and tv_class_name are distinct ids, so the layout must contain both for the two
    // class-name fields.
    target.tvClassNameRight = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tvClassNameRight'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.tvPhonrNum = Utils.findRequiredViewAsType(source, R.id.tv_phonrNum, "field 'tvPhonrNum'", TextView.class);
    // The exit view is wired like the title-bar views, so its click also reaches onViewClicked
    // through a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClassImgRight = Utils.findRequiredViewAsType(source, R.id.iv_classImg, "field 'ivClassImgRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyClassActivity target = this.target;
    // A second call throws here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call is rejected by the check above.
    this.target = null;

    target.ivLogo = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivGohome = null;
    target.tvTitle = null;
    target.ivClassImgLeft = null;
    target.tvClassNameLeft = null;
    target.tvCurVersion = null;
    target.tvClassNameRight = null;
    target.tvIdentify = null;
    target.tvPhonrNum = null;
    target.tvExit = null;
    target.ivClassImgRight = null;

    // Removes the five listeners in attach order, then forgets each view, so no listener keeps the
    // activity reachable.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGohomeView.setOnClickListener(null);
    ivGohomeView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
