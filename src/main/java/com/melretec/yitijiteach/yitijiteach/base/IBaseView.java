/*
 * Contract for starting and stopping loading and switching among content, loading, empty and retry
 * screens.
 */
package com.melretec.yitijiteach.yitijiteach.base;

public interface IBaseView {

    void startLoading();

    void stopLoading();

    void showContent();

    void showLoading();

    void showEmpty();

    void showRetry();

}
