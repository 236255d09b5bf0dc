/*
 * Callback contract with three no-argument events for starting counting, stopping counting and
 * destruction.
 */
package com.belriza.lib_core;

public interface OnPdfLogListener {
    void onPdfStartCount();
    void onPdfStopCount();
    void onPdfOnDestory();
}
