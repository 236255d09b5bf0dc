/*
 * Contract for switching a child area among content, loading, empty and retry states.
 */
package com.melretec.yitijiteach.yitijiteach.base;

public interface IBaseOtherView {

    void showChildContent();

    void showChildLoading();

    void showChildEmpty();

    void showChildRetry();

}
