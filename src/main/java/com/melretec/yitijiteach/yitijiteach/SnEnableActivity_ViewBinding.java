/*
 * Binds SnEnableActivity's five view fields and sends clicks on the enable button and the "more"
 * text to the activity's onClick. The constructor looks up each id under a root view, which is the
 * decor view by default, and throws if an id is missing or a view has another type. unbind clears
 * the fields and detaches both listeners; it can run once only, and a second call throws
 * IllegalStateException.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.weight.ClearEditText;

public class SnEnableActivity_ViewBinding implements Unbinder {
    private SnEnableActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296309;
    private View view2131296744;

    public SnEnableActivity_ViewBinding(SnEnableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SnEnableActivity_ViewBinding(final SnEnableActivity target, View source) {
        this.target = target;

        View view;
        // The serial field must be the app's ClearEditText type, otherwise castView throws.
        target.etSn = Utils.findRequiredViewAsType(source, R.id.et_snenable_sn, "field 'etSn'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_snenable_enable, "field 'btnEnable' and method 'onClick'");
        target.btnEnable = Utils.castView(view, R.id.btn_snenable_enable, "field 'btnEnable'", Button.class);
        view2131296309 = view;
        // Debounced listeners pass one click through until the main looper re-enables them, so a
        // double tap on enable starts one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_snenable_more, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tv_snenable_more, "field 'tvMore'", TextView.class);
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layouDetail = Utils.findRequiredViewAsType(source, R.id.layout_more_detail, "field 'layouDetail'", RelativeLayout.class);
        // This lookup is required, so binding throws unless the activity's own view tree contains
        // iv_guide_close.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_guide_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local before the field is nulled, so any later call finds
        // null and throws.
        SnEnableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSn = null;
        target.btnEnable = null;
        target.tvMore = null;
        target.layouDetail = null;
        target.ivClose = null;

        // Removing the listeners means the two views no longer reference the activity after
        // unbind.
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
    }
}
