/*
 * Looks up CourseFragment's views in the given root, stores them in the fragment's fields, and
 * wires the login and edit buttons to the fragment's onClick. The constructor does all the binding
 * at once. unbind reverses it: it clears the fields and detaches the two listeners, and it may run
 * only once.
 */
package com.melretec.yitijiteach.yitijiteach.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.weight.RoundRelativeLayout;

/**
 * Binds the views of CourseFragment. The edit and login buttons forward clicks to onClick.
 */
public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * The two clickable views are kept here so that unbind can detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View viewBtnLogin;
  private View viewBtnEdit;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.layoutNoLogin = Utils.findRequiredViewAsType(source, R.id.layout_course_noLogin, "field 'layoutNoLogin'", RelativeLayout.class);
    target.mTvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_course_noLogin, "field 'mTvNoLogin'", TextView.class);
    // The button is first found as a plain View, so the same reference can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_main_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_main_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNoCourse = Utils.findRequiredViewAsType(source, R.id.layout_course_noCourse, "field 'layoutNoCourse'", RelativeLayout.class);
    target.layoutCourse = Utils.findRequiredViewAsType(source, R.id.layout_course, "field 'layoutCourse'", RoundRelativeLayout.class);
    target.elvCourse = Utils.findRequiredViewAsType(source, R.id.elv_course, "field 'elvCourse'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_main_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_main_edit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNoEdit = Utils.findRequiredViewAsType(source, R.id.tv_course_noEdit, "field 'mTvNoEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoLogin = null;
    target.mTvNoLogin = null;
    target.btnLogin = null;
    target.layoutNoCourse = null;
    target.layoutCourse = null;
    target.elvCourse = null;
    target.btnEdit = null;
    target.mTvNoEdit = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer reach it.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
