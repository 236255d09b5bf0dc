/*
 * Lets a text view be dragged by a finger. On down it stores the finger's raw screen point and the
 * view's position. Each move places the view at the stored position plus the finger's raw offset,
 * then reports the new bounds to the listener if one is set. Raw coordinates are used because the
 * view moves under the finger.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A label of the circle-time board (month or year) that the teacher drags around; after each move it
 * tells its listener its new bounds.
 */
public class CustomTextView extends TextView {

    public interface LayoutListener {
        void layout(View v, int l, int t, int r, int b);
    }

    private LayoutListener listener;
    private float downX, downY, startX, startY;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(startX + event.getRawX() - downX);
                setY(startY + event.getRawY() - downY);
                if (listener != null) {
                    // Bounds are truncated to ints: x 10.7 with width 50 gives l 10 and r 60.
                    int l = (int) getX(), t = (int) getY();
                    listener.layout(this, l, t, l + getWidth(), t + getHeight());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
