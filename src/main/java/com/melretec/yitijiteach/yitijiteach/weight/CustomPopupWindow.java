/*
 * Builds a popup window from a layout resource. The Builder collects the activity, layout id,
 * size, focus flag and outside-touch flag, and builder() passes the Builder to the private
 * constructor, which inflates the layout and applies these settings. getItemView then finds views
 * inside the inflated content, which is held from construction on.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window built from one layout by its Builder.
 */
public class CustomPopupWindow extends PopupWindow {

    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        // The layout is inflated with a null root, so layout_ attributes on its root element are
        // ignored. Width and height come only from the Builder and stay 0 if their setters are
        // never called.
        super(LayoutInflater.from(builder.context).inflate(builder.contentViewId, null), builder.width, builder.height, builder.focus);
        contentView = getContentView();
        setOutsideTouchable(builder.outSideCancel);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Returns null when the id is not in the inflated layout.
     */
    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public static class Builder {
        private Activity context;
        private int contentViewId;
        private int width;
        private int height;
        private boolean focus;
        private boolean outSideCancel;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean focus) {
            this.focus = focus;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
