/*
 * Extends the platform media controller by replacing the first row of its private root layout with
 * a shorter bar that has its own play or pause image button. When an anchor view is set, it
 * reaches the private mRoot field by reflection, drops the root's first child, and treats the new
 * first child as a LinearLayout that gets the button at its start. Taps on the button are passed,
 * with the button itself, to the listener given through setOnStartOrPauseListener, which must be
 * set before any tap.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;

import java.lang.reflect.Field;

public  class NewMediaController extends MediaController{

    /**
     * Kept for creating the added image button in setAnchorView.
     */
    private   Context mContext;

    public NewMediaController(Context context) {
        super(context);

        mContext = context;
    }

    @Override
    public void setAnchorView(View view) {
        // The superclass call must come first because it builds the root layout that the
        // reflection below reads.
        super.setAnchorView(view);

        /*
            反射获取到mRoot 控件，添加view
         */
        try {
            // Only a missing field or denied access is caught and logged; if the root is not a
            // ViewGroup or lacks the expected children, the cast or lookup below throws out of
            // setAnchorView.
            Field mRoot = MediaController.class.getDeclaredField("mRoot");
            mRoot.setAccessible(true);
            ViewGroup rootView = (ViewGroup) mRoot.get(this);

            // Requires at least two children: after the first is removed, the next one becomes
            // index 0 and must be a LinearLayout.
            rootView.removeViewAt(0);
            Log.i("tag", "mRootVg.getChildCount():" + rootView.getChildCount());
            LinearLayout  viewAt = (LinearLayout) rootView.getChildAt(0);
            // Sizes are raw pixels, so the bar is 70 px tall whatever the screen density.
            rootView.getLayoutParams().height =70;
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.iv_top));
            final ImageView playOrPause= new ImageView(mContext);
            playOrPause.setScaleType(ImageView.ScaleType.FIT_XY);
            playOrPause.setImageResource(R.mipmap.play);
            // A 20 by 35 px button with 20 px side margins and 13 px top margin; 13 + 35 = 48 px
            // of the 70 px bar height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 35);
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            layoutParams.topMargin = 13;
            playOrPause.setLayoutParams(layoutParams);
            playOrPause.setBackgroundColor(Color.TRANSPARENT);
            // Inserted at index 0 so the button sits before the controls that row already holds.
            viewAt.addView(playOrPause,0);
            playOrPause.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so it must be set before the
                    // button can be tapped; it receives the button so it can swap the image.
                    mOnStartOrPauseListener.OnStartOrPauseListener(playOrPause);
                }
            });

            Log.i("tag", "mRootVg.getChildCount():" + rootView.getChildCount());


        } catch (NoSuchFieldException e) {
            // Reflection failures are only logged, leaving the controller with the superclass
            // layout and without the added button.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public interface OnStartOrPauseListener{
        public void OnStartOrPauseListener(ImageView iv);
    }


    /**
     * Set through setOnStartOrPauseListener.
     */
    private OnStartOrPauseListener mOnStartOrPauseListener;

    public void setOnStartOrPauseListener(OnStartOrPauseListener onStartOrPauseListener) {
        mOnStartOrPauseListener = onStartOrPauseListener;
    }



}
