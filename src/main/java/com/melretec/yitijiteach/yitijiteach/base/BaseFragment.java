package com.melretec.yitijiteach.yitijiteach.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates getLayoutId, binds views, then runs initView and initData. lazyLoad runs
 * when the page becomes visible, disappear when it is hidden.
 */
public abstract class BaseFragment extends Fragment {

    /** Whether the page is shown to the user (a field: Fragment.isVisible() is a method). */
    protected boolean isVisible;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibilityChanged(!hidden);
    }

    private void visibilityChanged(boolean visible) {
        isVisible = visible;
        if (visible) {
            lazyLoad();
        } else {
            disappear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract int getLayoutId();

    protected abstract void lazyLoad();

    protected void disappear() {
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
