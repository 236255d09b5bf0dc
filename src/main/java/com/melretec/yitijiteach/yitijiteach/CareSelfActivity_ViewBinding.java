/*
 * Connects CareSelfActivity's fields to views in its layout and wires four header views to its
 * onClick; unbind undoes both. The constructor must finish before the activity uses those fields.
 * unbind may run only once, because a second call throws.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CareSelfActivity_ViewBinding implements Unbinder {
    private CareSelfActivity target;

    /**
     * This view is kept so that unbind can detach its click listener; the other three View fields
     * serve the same purpose.
     */
    private View ivLogoView;

    private View tvBackView;

    private View ivBackView;

    private View ivGohomeView;

    public CareSelfActivity_ViewBinding(CareSelfActivity target) {
        // Using the window's decor view as the search root means any view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CareSelfActivity_ViewBinding(final CareSelfActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView fails with the quoted description in its message
        // instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_global_logo, "field 'ivLogo' and method 'onClick'");
        target.ivLogo = Utils.castView(view, R.id.iv_global_logo, "field 'ivLogo'", ImageView.class);
        ivLogoView = view;
        // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive while one is
        // still being dispatched, so a fast double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_global_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_global_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_global_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_global_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_global_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_global_gohome, "field 'ivGohome' and method 'onClick'");
        target.ivGohome = Utils.castView(view, R.id.iv_global_gohome, "field 'ivGohome'", ImageView.class);
        ivGohomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gvMorningCheck = Utils.findRequiredViewAsType(source, R.id.gv_morningCheck, "field 'gvMorningCheck'", GridView.class);
    }

    @Override
    public void unbind() {
        CareSelfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the null check and throws instead
        // of touching views that were already cleared.
        this.target = null;

        target.ivLogo = null;
        target.tvTitle = null;
        target.tvBack = null;
        target.ivBack = null;
        target.ivGohome = null;
        target.gvMorningCheck = null;

        // Setting the listener to null drops the anonymous listener, which holds the activity, so
        // a view that outlives the activity cannot keep it reachable.
        ivLogoView.setOnClickListener(null);
        ivLogoView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivGohomeView.setOnClickListener(null);
        ivGohomeView = null;
    }
}
