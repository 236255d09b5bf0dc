/*
 * Assigns CircleTimeActivity's view fields from its layout by id and clears them again in unbind.
 * It binds only fields and attaches no listeners, so the activity wires its own clicks. The title
 * and the four year labels are not bound here; the activity looks them up itself.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melretec.yitijiteach.yitijiteach.weight.CustomTextView;
import com.melretec.yitijiteach.yitijiteach.weight.DragImageView;

public class CircleTimeActivity_ViewBinding implements Unbinder {
    private CircleTimeActivity target;

    /**
     * Searches from the window's decor view, which covers the whole content of the activity.
     */
    public CircleTimeActivity_ViewBinding(CircleTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws with the quoted field description if the id is missing from source or the
     * view has an incompatible type, so a layout without any of these views fails at bind time
     * rather than later.
     */
    public CircleTimeActivity_ViewBinding(CircleTimeActivity target, View source) {
        this.target = target;

        // The reset button calls ButterKnife.bind again after setContentView, which runs this
        // constructor again on the newly inflated views.
        target.tvJanuary = Utils.findRequiredViewAsType(source, R.id.tv_circle_January, "field 'tvJanuary'", CustomTextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_global_back, "field 'tvBack'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
        target.ivGohome = Utils.findRequiredViewAsType(source, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
        // The season images are bound as DragImageView; a layout element of another type at these
        // ids fails the cast check.
        target.ivSpring = Utils.findRequiredViewAsType(source, R.id.iv_circle_spring, "field 'ivSpring'", DragImageView.class);
        target.ivSummer = Utils.findRequiredViewAsType(source, R.id.iv_circle_summer, "field 'ivSummer'", DragImageView.class);
        target.ivFall = Utils.findRequiredViewAsType(source, R.id.iv_circle_fall, "field 'ivFall'", DragImageView.class);
        target.ivWinter = Utils.findRequiredViewAsType(source, R.id.iv_circle_winter, "field 'ivWinter'", DragImageView.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_circle_reset, "field 'btnReset'", Button.class);
        // btnReset is bound here, but the activity attaches the reset click through findViewById
        // rather than through this field.
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_circle_month, "field 'tvMonth'", TextView.class);
        target.tvFebruary = Utils.findRequiredViewAsType(source, R.id.tv_circle_February, "field 'tvFebruary'", CustomTextView.class);
        target.tvMarch = Utils.findRequiredViewAsType(source, R.id.tv_circle_March, "field 'tvMarch'", CustomTextView.class);
        target.tvApril = Utils.findRequiredViewAsType(source, R.id.tv_circle_April, "field 'tvApril'", CustomTextView.class);
        target.tvMay = Utils.findRequiredViewAsType(source, R.id.tv_circle_May, "field 'tvMay'", CustomTextView.class);
        target.tvJune = Utils.findRequiredViewAsType(source, R.id.tv_circle_June, "field 'tvJune'", CustomTextView.class);
        target.tvJuly = Utils.findRequiredViewAsType(source, R.id.tv_circle_July, "field 'tvJuly'", CustomTextView.class);
        target.tvAugust = Utils.findRequiredViewAsType(source, R.id.tv_circle_August, "field 'tvAugust'", CustomTextView.class);
        target.tvSeptember = Utils.findRequiredViewAsType(source, R.id.tv_circle_September, "field 'tvSeptember'", CustomTextView.class);
        target.tvOctober = Utils.findRequiredViewAsType(source, R.id.tv_circle_October, "field 'tvOctober'", CustomTextView.class);
        target.tvNovember = Utils.findRequiredViewAsType(source, R.id.tv_circle_November, "field 'tvNovember'", CustomTextView.class);
        target.tvDecember = Utils.findRequiredViewAsType(source, R.id.tv_circle_December, "field 'tvDecember'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and nulled before any clearing, so a repeated unbind throws
        // IllegalStateException instead of clearing twice.
        CircleTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are nulled here, because this class attached no listeners and there is
        // nothing else to detach.
        target.tvJanuary = null;
        target.ivLogo = null;
        target.tvBack = null;
        target.ivBack = null;
        target.ivGohome = null;
        target.ivSpring = null;
        target.ivSummer = null;
        target.ivFall = null;
        target.ivWinter = null;
        target.btnReset = null;
        target.tvMonth = null;
        target.tvFebruary = null;
        target.tvMarch = null;
        target.tvApril = null;
        target.tvMay = null;
        target.tvJune = null;
        target.tvJuly = null;
        target.tvAugust = null;
        target.tvSeptember = null;
        target.tvOctober = null;
        target.tvNovember = null;
        target.tvDecember = null;
    }
}
