/*
 * Moves an image view with the finger. On down it stores the finger's raw point and the view's
 * position, and each move places the view at that position plus the raw offset, with no bounds
 * check.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture of the circle-time board that the teacher drags around with a finger.
 */
public class DragImageView extends ImageView {

    private float downX, downY, startX, startY;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                // Returning true on down is what brings the following move events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(startX + event.getRawX() - downX);
                setY(startY + event.getRawY() - downY);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
