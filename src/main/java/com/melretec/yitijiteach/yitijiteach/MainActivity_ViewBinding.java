/*
 * Wires the views of MainActivity's layout to its fields and click handler through ButterKnife,
 * and undoes that wiring in unbind. The constructor looks up each view by id under a root view,
 * casts it to the type of the matching MainActivity field and stores it there. Clickable views
 * also get a debouncing listener that forwards the clicked view to MainActivity.onClick, and this
 * class keeps each such view in a private field. unbind then nulls the activity fields and removes
 * each listener through those private fields, so it relies on the constructor having filled them
 * all. A binding supports one bind followed by one unbind, and the target reference doubles as the
 * "still bound" flag.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity plus each view that got a click listener. The activity fields hold the
 * typed views, while the View fields here exist so unbind can reach the same views again to detach
 * their listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already cleared, and
   * a second unbind throws.
   */
  private MainActivity target;

  /**
   * One field per click-bound view, in the same order as in the constructor and unbind. Adding a
   * clickable binding means adding a field here, setting it in the constructor and clearing it in
   * unbind.
   */
  private View viewLayoutMainCheckBack;
  private View viewIvMainMoringCheck;
  private View viewIvMainCareself;
  private View viewIvMainCircleTime;
  private View viewIvMainChildCall;
  private View viewIvMainElectronicCourse;
  private View viewIvMainListenStroy;
  private View viewIvMainMusicSource;
  private View viewIvMainPictureSource;
  private View viewIvMainCheckHealth;
  private View viewIvMainCheckFocus;
  private View viewIvMainCheckMedical;
  private View viewIvMainCheckWater;
  private View viewIvMainCheckPee;
  private View viewIvMainCheckPoo;
  private View viewCxMainPhoto;
  private View viewIbtMainPhoto;
  private View viewIvMainCalender;
  private View viewIvMusicClose;
  private View viewIbtnVolume;
  private View viewIbtnPrevious;
  private View viewLayoutPlay;
  private View viewIbtnNext;
  private View viewBtnMainSetting;
  private View viewBtnMainTeachCourse;
  private View viewBtnRegetChildMsg;
  private View viewLayoutMainModel;
  private View viewLayoutMainUpdata;

  /**
   * Binds against the activity's window decor view, so each id is searched in the whole window.
   * The content view must already be set, otherwise the required lookups fail with an exception
   * naming the missing field.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent under source, and the
   * type-checked lookups also throw when the view is not of the requested class. A layout change
   * that drops or retypes one of these ids therefore fails here at bind time rather than later.
   * The description strings only feed those error messages.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused scratch variable: it holds the untyped view of each click-bound id just long enough
    // to cast it, remember it and attach a listener.
    View view;
    // Plain field bindings like this one get no listener and no private View field, so unbind only
    // nulls the activity field.
    target.rvChildMsg = Utils.findRequiredViewAsType(source, R.id.rv_main_childMsg, "field 'rvChildMsg'", RecyclerView.class);
    target.layoutBoardContainer = Utils.findRequiredViewAsType(source, R.id.layout_main_boardContainer, "field 'layoutBoardContainer'", RelativeLayout.class);
    target.layoutShadow = Utils.findRequiredViewAsType(source, R.id.layout_bottom_shadow, "field 'layoutShadow'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.layoutMoringCheck = Utils.findRequiredViewAsType(source, R.id.layout_bottom_moringCheck, "field 'layoutMoringCheck'", RelativeLayout.class);
    // Click-bound ids follow a four-step pattern: find the view untyped, cast it to the field's
    // type, keep the untyped view for unbind, then attach the listener. The description names both
    // field and method because both bindings need this view.
    view = Utils.findRequiredView(source, R.id.layout_main_check_back, "field 'layoutCheckBack' and method 'onClick'");
    target.layoutCheckBack = Utils.castView(view, R.id.layout_main_check_back, "field 'layoutCheckBack'", LinearLayout.class);
    viewLayoutMainCheckBack = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still pending. The flag it checks is shared by every instance, so after one tap on any bound
    // view, a second tap on any other is ignored until the re-enable step posted to the main
    // thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view itself, so MainActivity.onClick has to tell the
        // sources apart by view id. The anonymous class captures the constructor's target
        // parameter, not this.target, which is why unbind must remove the listener rather than
        // rely on clearing the field.
        target.onClick(p0);
      }
    });
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
    target.layoutCheckCareself = Utils.findRequiredViewAsType(source, R.id.layout_check_careself, "field 'layoutCheckCareself'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_moringCheck, "field 'tvMoringCheck' and method 'onClick'");
    // castView checks the view against the requested class, here Button even though the field name
    // starts with tv, so the layout element with this id must be a Button or a subclass.
    target.tvMoringCheck = Utils.castView(view, R.id.iv_main_moringCheck, "field 'tvMoringCheck'", Button.class);
    viewIvMainMoringCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_careself, "field 'tvCareself' and method 'onClick'");
    target.tvCareself = Utils.castView(view, R.id.iv_main_careself, "field 'tvCareself'", Button.class);
    viewIvMainCareself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_circleTime, "field 'tvCircleTime' and method 'onClick'");
    target.tvCircleTime = Utils.castView(view, R.id.iv_main_circleTime, "field 'tvCircleTime'", Button.class);
    viewIvMainCircleTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_childCall, "field 'tvChildCall' and method 'onClick'");
    target.tvChildCall = Utils.castView(view, R.id.iv_main_childCall, "field 'tvChildCall'", Button.class);
    viewIvMainChildCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_electronicCourse, "field 'tvElectronicCourse' and method 'onClick'");
    target.tvElectronicCourse = Utils.castView(view, R.id.iv_main_electronicCourse, "field 'tvElectronicCourse'", Button.class);
    viewIvMainElectronicCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_listenStroy, "field 'tvListenStroy' and method 'onClick'");
    target.tvListenStroy = Utils.castView(view, R.id.iv_main_listenStroy, "field 'tvListenStroy'", Button.class);
    viewIvMainListenStroy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_musicSource, "field 'tvMusicSource' and method 'onClick'");
    target.tvMusicSource = Utils.castView(view, R.id.iv_main_musicSource, "field 'tvMusicSource'", Button.class);
    viewIvMainMusicSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_pictureSource, "field 'tvPictureSource' and method 'onClick'");
    target.tvPictureSource = Utils.castView(view, R.id.iv_main_pictureSource, "field 'tvPictureSource'", Button.class);
    viewIvMainPictureSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ImageView bindings each keep their own id and listener, so onClick receives a distinct
    // id for each of the six check icons.
    view = Utils.findRequiredView(source, R.id.iv_main_check_health, "field 'ivHealth' and method 'onClick'");
    target.ivHealth = Utils.castView(view, R.id.iv_main_check_health, "field 'ivHealth'", ImageView.class);
    viewIvMainCheckHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_check_focus, "field 'ivFocus' and method 'onClick'");
    target.ivFocus = Utils.castView(view, R.id.iv_main_check_focus, "field 'ivFocus'", ImageView.class);
    viewIvMainCheckFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_check_medical, "field 'ivMedical' and method 'onClick'");
    target.ivMedical = Utils.castView(view, R.id.iv_main_check_medical, "field 'ivMedical'", ImageView.class);
    viewIvMainCheckMedical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_check_water, "field 'ivWater' and method 'onClick'");
    target.ivWater = Utils.castView(view, R.id.iv_main_check_water, "field 'ivWater'", ImageView.class);
    viewIvMainCheckWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_check_pee, "field 'ivPee' and method 'onClick'");
    target.ivPee = Utils.castView(view, R.id.iv_main_check_pee, "field 'ivPee'", ImageView.class);
    viewIvMainCheckPee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_check_poo, "field 'ivPoo' and method 'onClick'");
    target.ivPoo = Utils.castView(view, R.id.iv_main_check_poo, "field 'ivPoo'", ImageView.class);
    viewIvMainCheckPoo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cx_main_photo and ibt_main_photo are bound to two separate ImageView fields with separate
    // listeners, so onClick can receive either id.
    view = Utils.findRequiredView(source, R.id.cx_main_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.cx_main_photo, "field 'ivPhoto'", ImageView.class);
    viewCxMainPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_main_photo, "field 'ibtPhoto' and method 'onClick'");
    target.ibtPhoto = Utils.castView(view, R.id.ibt_main_photo, "field 'ibtPhoto'", ImageView.class);
    viewIbtMainPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClassName = Utils.findRequiredViewAsType(source, R.id.iv_main_className, "field 'ivClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_calender, "field 'ivCalender' and method 'onClick'");
    target.ivCalender = Utils.castView(view, R.id.iv_main_calender, "field 'ivCalender'", ImageView.class);
    viewIvMainCalender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_main_date, "field 'tvDate'", TextView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.tvMusicTime = Utils.findRequiredViewAsType(source, R.id.tv_music_time, "field 'tvMusicTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music_close, "field 'ivMusicClose' and method 'onClick'");
    // Cast to RelativeLayout despite the iv prefix, so the layout element with this id must be a
    // RelativeLayout or a subclass, or binding throws.
    target.ivMusicClose = Utils.castView(view, R.id.iv_music_close, "field 'ivMusicClose'", RelativeLayout.class);
    viewIvMusicClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_volume, "field 'ivMusicVolume' and method 'onClick'");
    target.ivMusicVolume = Utils.castView(view, R.id.ibtn_volume, "field 'ivMusicVolume'", RelativeLayout.class);
    viewIbtnVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_previous, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = Utils.castView(view, R.id.ibtn_previous, "field 'ivPrevious'", ImageView.class);
    viewIbtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The play control is split between two ids. The container layout_play takes clicks through
    // mLayoutPlay, while ivPlay just below is a plain field with no listener, so onClick sees
    // layout_play's id, not ibtn_play's.
    view = Utils.findRequiredView(source, R.id.layout_play, "field 'mLayoutPlay' and method 'onClick'");
    target.mLayoutPlay = Utils.castView(view, R.id.layout_play, "field 'mLayoutPlay'", RelativeLayout.class);
    viewLayoutPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ibtn_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ibtn_next, "field 'ivNext'", ImageView.class);
    viewIbtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layouMusic = Utils.findRequiredViewAsType(source, R.id.layout_music_rel, "field 'layouMusic'", CardView.class);
    // Bound as a field only; no seek listener is attached in this class.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_main_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_main_setting, "field 'btnSetting'", Button.class);
    viewBtnMainSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_noLogin, "field 'tvNoLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_main_teachCourse, "field 'btnTeachCourse' and method 'onClick'");
    target.btnTeachCourse = Utils.castView(view, R.id.btn_main_teachCourse, "field 'btnTeachCourse'", Button.class);
    viewBtnMainTeachCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regetChildMsg, "field 'btnRegetChildMsg' and method 'onClick'");
    target.btnRegetChildMsg = Utils.castView(view, R.id.btn_regetChildMsg, "field 'btnRegetChildMsg'", Button.class);
    viewBtnRegetChildMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStudentTips = Utils.findRequiredViewAsType(source, R.id.tv_student_tips, "field 'tvStudentTips'", TextView.class);
    target.tvDayofprocess = Utils.findRequiredViewAsType(source, R.id.tv_main_dayofprocess, "field 'tvDayofprocess'", TextView.class);
    // tv_main_updata is a text field only. The clickable update area is layout_main_updata, bound
    // at the end without any activity field.
    target.tvMainUpdata = Utils.findRequiredViewAsType(source, R.id.tv_main_updata, "field 'tvMainUpdata'", TextView.class);
    target.tvMainModel = Utils.findRequiredViewAsType(source, R.id.tv_main_model, "field 'tvMainModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_model, "field 'layoutMainModel' and method 'onClick'");
    target.layoutMainModel = Utils.castView(view, R.id.layout_main_model, "field 'layoutMainModel'", LinearLayout.class);
    viewLayoutMainModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivMainModel is an ImageButton but gets no listener here; clicks on the model area arrive
    // through layoutMainModel.
    target.ivMainModel = Utils.findRequiredViewAsType(source, R.id.iv_main_model, "field 'ivMainModel'", ImageButton.class);
    // Listener-only binding: the view is not stored on MainActivity, so the private field is its
    // only reference and unbind nulls nothing on the target for it. The description names just the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.layout_main_updata, "method 'onClick'");
    viewLayoutMainUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in two passes. First it nulls the activity fields so the activity no longer holds the
   * views. Then it removes each remembered click view's listener so the views no longer hold
   * listeners that reference the activity. After this, code in MainActivity that touches these
   * fields gets null.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading into a local and nulling this.target before any other work means a second call,
    // including a retry after an unbind that threw partway, fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChildMsg = null;
    target.layoutBoardContainer = null;
    target.layoutShadow = null;
    target.layoutBottom = null;
    target.layoutMoringCheck = null;
    target.layoutCheckBack = null;
    target.layoutCheck = null;
    target.layoutCheckCareself = null;
    target.tvMoringCheck = null;
    target.tvCareself = null;
    target.tvCircleTime = null;
    target.tvChildCall = null;
    target.tvElectronicCourse = null;
    target.tvListenStroy = null;
    target.tvMusicSource = null;
    target.tvPictureSource = null;
    target.ivHealth = null;
    target.ivFocus = null;
    target.ivMedical = null;
    target.ivWater = null;
    target.ivPee = null;
    target.ivPoo = null;
    target.ivPhoto = null;
    target.ibtPhoto = null;
    target.ivClassName = null;
    target.ivCalender = null;
    target.tvDate = null;
    target.tvMusicName = null;
    target.tvMusicTime = null;
    target.ivMusicClose = null;
    target.ivMusicVolume = null;
    target.ivPrevious = null;
    target.mLayoutPlay = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.layouMusic = null;
    target.seekBar = null;
    target.btnSetting = null;
    target.tvNoLogin = null;
    target.btnTeachCourse = null;
    target.btnRegetChildMsg = null;
    target.tvStudentTips = null;
    target.tvDayofprocess = null;
    target.tvMainUpdata = null;
    target.tvMainModel = null;
    target.layoutMainModel = null;
    target.ivMainModel = null;

    // Each private View field is dereferenced without a null check, which holds because the
    // constructor either sets all of them or throws. Setting the listener to null drops the
    // anonymous listener and with it the captured activity.
    viewLayoutMainCheckBack.setOnClickListener(null);
    viewLayoutMainCheckBack = null;
    viewIvMainMoringCheck.setOnClickListener(null);
    viewIvMainMoringCheck = null;
    viewIvMainCareself.setOnClickListener(null);
    viewIvMainCareself = null;
    viewIvMainCircleTime.setOnClickListener(null);
    viewIvMainCircleTime = null;
    viewIvMainChildCall.setOnClickListener(null);
    viewIvMainChildCall = null;
    viewIvMainElectronicCourse.setOnClickListener(null);
    viewIvMainElectronicCourse = null;
    viewIvMainListenStroy.setOnClickListener(null);
    viewIvMainListenStroy = null;
    viewIvMainMusicSource.setOnClickListener(null);
    viewIvMainMusicSource = null;
    viewIvMainPictureSource.setOnClickListener(null);
    viewIvMainPictureSource = null;
    viewIvMainCheckHealth.setOnClickListener(null);
    viewIvMainCheckHealth = null;
    viewIvMainCheckFocus.setOnClickListener(null);
    viewIvMainCheckFocus = null;
    viewIvMainCheckMedical.setOnClickListener(null);
    viewIvMainCheckMedical = null;
    viewIvMainCheckWater.setOnClickListener(null);
    viewIvMainCheckWater = null;
    viewIvMainCheckPee.setOnClickListener(null);
    viewIvMainCheckPee = null;
    viewIvMainCheckPoo.setOnClickListener(null);
    viewIvMainCheckPoo = null;
    viewCxMainPhoto.setOnClickListener(null);
    viewCxMainPhoto = null;
    viewIbtMainPhoto.setOnClickListener(null);
    viewIbtMainPhoto = null;
    viewIvMainCalender.setOnClickListener(null);
    viewIvMainCalender = null;
    viewIvMusicClose.setOnClickListener(null);
    viewIvMusicClose = null;
    viewIbtnVolume.setOnClickListener(null);
    viewIbtnVolume = null;
    viewIbtnPrevious.setOnClickListener(null);
    viewIbtnPrevious = null;
    viewLayoutPlay.setOnClickListener(null);
    viewLayoutPlay = null;
    viewIbtnNext.setOnClickListener(null);
    viewIbtnNext = null;
    viewBtnMainSetting.setOnClickListener(null);
    viewBtnMainSetting = null;
    viewBtnMainTeachCourse.setOnClickListener(null);
    viewBtnMainTeachCourse = null;
    viewBtnRegetChildMsg.setOnClickListener(null);
    viewBtnRegetChildMsg = null;
    viewLayoutMainModel.setOnClickListener(null);
    viewLayoutMainModel = null;
    viewLayoutMainUpdata.setOnClickListener(null);
    viewLayoutMainUpdata = null;
  }
}
