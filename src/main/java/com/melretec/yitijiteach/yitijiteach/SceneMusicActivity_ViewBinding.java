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
    private SceneMusicActivity target;

    private View view2131296423;
    private View view2131296421;
    private View view2131296721;
    private View view2131296422;
    private View view2131296456;
    private View view2131296420;

    public SceneMusicActivity_ViewBinding(SceneMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SceneMusicActivity_ViewBinding(final SceneMusicActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'mIvGlobalLogo' and method 'onClick'");
        target.mIvGlobalLogo = Utils.castView(view, R.id.iv_global_logo, "field 'mIvGlobalLogo'", ImageView.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvGlobalTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'mTvGlobalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'mTvGlobalBack' and method 'onClick'");
        target.mTvGlobalBack = Utils.castView(view, R.id.tv_global_back, "field 'mTvGlobalBack'", TextView.class);
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'mIvGlobalBack' and method 'onClick'");
        target.mIvGlobalBack = Utils.castView(view, R.id.iv_global_back, "field 'mIvGlobalBack'", ImageView.class);
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvGlobalSplitLine = Utils.findRequiredViewAsType(source, R.id.tv_global_splitLine, "field 'mTvGlobalSplitLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'mIvGlobalGohome' and method 'onClick'");
        target.mIvGlobalGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'mIvGlobalGohome'", ImageView.class);
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
        target.mLvFirst = Utils.findRequiredViewAsType(source, R.id.lv_first, "field 'mLvFirst'", ListView.class);
        target.mLvSecond = Utils.findRequiredViewAsType(source, R.id.lv_second, "field 'mLvSecond'", ListView.class);
        target.mLvThird = Utils.findRequiredViewAsType(source, R.id.lv_third, "field 'mLvThird'", ListView.class);
        target.mLayoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMediaView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mMediaView'", DragView.class);
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", TextView.class);
        target.mLayoutRootContainer = Utils.findRequiredViewAsType(source, R.id.layout_root_container, "field 'mLayoutRootContainer'", LinearLayout.class);
        target.mLayoutChildContainer = Utils.findRequiredViewAsType(source, R.id.layout_child_container, "field 'mLayoutChildContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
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

        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
    }
}
