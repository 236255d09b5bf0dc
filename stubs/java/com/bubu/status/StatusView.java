package com.bubu.status;

import android.view.View;

/**
 * Stand-in for the StatusView library's StatusView (com.bubu.status, served by no registry): the
 * loading, empty and retry views that a {@link StatusLayout} shows in place of its content.
 */
public abstract class StatusView {

    public abstract View getLoadingView();

    public abstract View getEmptyView();

    public abstract View getRetryView();
}
