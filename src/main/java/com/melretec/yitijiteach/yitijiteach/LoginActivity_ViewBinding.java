/*
 * Connects LoginActivity's views and clicks. The constructor looks up each view by id under the
 * source view, stores it in the activity's field, and routes clicks from the four buttons to
 * LoginActivity.onClick through ButterKnife's DebouncingOnClickListener, which drops repeated
 * clicks that arrive in quick succession. The button views are also kept here, so unbind can
 * remove their listeners. unbind clears the activity fields and listeners, and it may run only
 * once.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.weight.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewBtnLogin;
    private View viewBtnCancle;
    private View viewBtnSendMss;
    private View viewBtnDestroy;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is the search root, so the content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView variants throw IllegalStateException when the id is absent, naming
        // the field in the message.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", ClearEditText.class);
        target.etMessageCard = Utils.findRequiredViewAsType(source, R.id.et_messageCard, "field 'etMessageCard'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
        viewBtnCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sendMss, "field 'btnSendMss' and method 'onClick'");
        target.btnSendMss = Utils.castView(view, R.id.btn_sendMss, "field 'btnSendMss'", Button.class);
        viewBtnSendMss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_destroy, "field 'btnDestroy' and method 'onClick'");
        target.btnDestroy = Utils.castView(view, R.id.btn_destroy, "field 'btnDestroy'", Button.class);
        viewBtnDestroy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.etMessageCard = null;
        target.btnLogin = null;
        target.btnCancle = null;
        target.btnSendMss = null;
        target.btnDestroy = null;

        // Removing the listeners releases the anonymous classes that hold target.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewBtnCancle.setOnClickListener(null);
        viewBtnCancle = null;
        viewBtnSendMss.setOnClickListener(null);
        viewBtnSendMss = null;
        viewBtnDestroy.setOnClickListener(null);
        viewBtnDestroy = null;
    }
}
