/*
 * Binds the Chinese and English buttons of SwitchLanguageActivity to its btnZh and btnEn fields
 * and sends clicks on both to onViewClicked. unbind later clears the fields and listeners, and it
 * is valid only once.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SwitchLanguageActivity_ViewBinding implements Unbinder {
  private SwitchLanguageActivity target;

  private View btnZhView;

  private View btnEnView;

  public SwitchLanguageActivity_ViewBinding(SwitchLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchLanguageActivity_ViewBinding(final SwitchLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Both buttons share one handler, which picks the language by checking the clicked view's id.
    view = Utils.findRequiredView(source, R.id.zh_btn, "field 'btnZh' and method 'onViewClicked'");
    target.btnZh = Utils.castView(view, R.id.zh_btn, "field 'btnZh'", Button.class);
    btnZhView = view;
    // The debouncing listener ignores repeated taps while a click is still being handled, which
    // keeps a language switch from being started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.en_btn, "field 'btnEn' and method 'onViewClicked'");
    target.btnEn = Utils.castView(view, R.id.en_btn, "field 'btnEn'", Button.class);
    btnEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchLanguageActivity target = this.target;
    // The nulled target marks the binding as already cleared, so calling unbind again throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnZh = null;
    target.btnEn = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    btnZhView.setOnClickListener(null);
    btnZhView = null;
    btnEnView.setOnClickListener(null);
    btnEnView = null;
  }
}
