package com.bubu.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the StatusView library's StatusLayout (com.bubu.status, served by no registry).
 * build() puts a frame in the content view's place in its parent, holding the content and the
 * status view's loading, empty and retry views; the show methods make one of them visible.
 */
public class StatusLayout {

    private final View[] views;

    private StatusLayout(View contentView, StatusView statusView) {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(contentView.getContext());
        parent.addView(frame, index, params);
        views = new View[]{contentView, statusView.getLoadingView(), statusView.getEmptyView(), statusView.getRetryView()};
        for (View view : views) {
            frame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        showContent();
    }

    public void showContent() {
        show(0);
    }

    public void showLoading() {
        show(1);
    }

    public void showEmpty() {
        show(2);
    }

    public void showRetry() {
        show(3);
    }

    private void show(int which) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(i == which ? View.VISIBLE : View.GONE);
        }
    }

    public static class Builder {
        private View contentView;
        private StatusView statusView;

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setStatusView(StatusView statusView) {
            this.statusView = statusView;
            return this;
        }

        public StatusLayout build() {
            return new StatusLayout(contentView, statusView);
        }
    }
}
