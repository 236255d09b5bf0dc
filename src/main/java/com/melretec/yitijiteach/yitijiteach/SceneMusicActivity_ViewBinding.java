/*
 * Binds the views of a SceneMusicActivity screen into the activity's fields and sends clicks on
 * six of them (logo, both back controls, go-home, play and close) to the activity's single
 * onClick. The constructor looks up each required id under a root view, which is the window's
 * decor view by default, and casts the view to the field's type. For each clickable view it keeps
 * a private reference so that unbind can detach the listener later. unbind clears the activity's
 * fields and these references, and it works once only: a second call throws IllegalStateException.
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

import com.melretec.yitijiteach.yitijiteach.weight.DragView;

public class SceneMusicActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private SceneMusicActivity target;

    /**
     * These are kept only so unbind can remove their click listeners; the activity's own fields
     * are nulled separately.
     */
    private View ivGlobalLogoView;
    private View ivGlobalBackView;
    private View tvGlobalBackView;
    private View ivGlobalGohomeView;
    private View ivPlayView;
    private View ivCloseView;

    /**
     * Searches the whole activity window, so the content view must already be set before this
     * runs, or the first lookup throws.
     */
    public SceneMusicActivity_ViewBinding(SceneMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order, and each one fails fast: findRequiredView throws with the
     * field name in its message when an id is absent, and castView throws when the view has
     * another type. A layout change that drops or retypes one of these views therefore fails here
     * at bind time, not later as a null field.
     */
    public SceneMusicActivity_ViewBinding(final SceneMusicActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'mIvGlobalLogo' and method 'onClick'");
        target.mIvGlobalLogo = Utils.castView(view, R.id.iv_global_logo, "field 'mIvGlobalLogo'", ImageView.class);
        ivGlobalLogoView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // looper re-enables them, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view shares target.onClick, so the activity must tell them apart
                // by the id of clickedView.
                target.onClick(clickedView);
            }
        });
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
        target.mLvSecond = Utils.findRequiredViewAsType(source, R.id.lv_second, "field 'mLvSecond'", ListView.class);
        target.mLvThird = Utils.findRequiredViewAsType(source, R.id.lv_third, "field 'mLvThird'", ListView.class);
        target.mLayoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The view must be the app's DragView type, otherwise castView throws during binding.
        target.mMediaView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mMediaView'", DragView.class);
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", TextView.class);
        target.mLayoutRootContainer = Utils.findRequiredViewAsType(source, R.id.layout_root_container, "field 'mLayoutRootContainer'", LinearLayout.class);
        target.mLayoutChildContainer = Utils.findRequiredViewAsType(source, R.id.layout_child_container, "field 'mLayoutChildContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is nulled, so the first call can still
        // clear the activity, and any later call sees null and throws.
        SceneMusicActivity target = this.target;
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
        target.mLvSecond = null;
        target.mLvThird = null;
        target.mLayoutSecond = null;
        target.mIvPlay = null;
        target.mIvClose = null;
        target.mMediaView = null;
        target.mIvName = null;
        target.mLayoutRootContainer = null;
        target.mLayoutChildContainer = null;

        // Detaching the listeners stops these views from keeping a reference to the activity after
        // unbind.
        ivGlobalLogoView.setOnClickListener(null);
        ivGlobalLogoView = null;
        tvGlobalBackView.setOnClickListener(null);
        tvGlobalBackView = null;
        ivGlobalBackView.setOnClickListener(null);
        ivGlobalBackView = null;
        ivGlobalGohomeView.setOnClickListener(null);
        ivGlobalGohomeView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
