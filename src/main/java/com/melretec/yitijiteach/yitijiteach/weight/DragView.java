/*
 * A RelativeLayout that is dragged with the finger while taps still go to its children.
 * onInterceptTouchEvent records the down point and takes the gesture once the finger has moved
 * farther than the touch slop. onTouchEvent then moves the layout and keeps it inside its parent.
 * Both methods share the down and start fields, which onTouchEvent fills by calling the intercept
 * method when the down lands on the layout itself.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The floating player panel: a layout that the teacher can drag around inside its parent, while
 * taps still reach its buttons.
 */
public class DragView extends RelativeLayout {

    private final int touchSlop;
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses straight-line distance from the down point. With a slop of 8, a move of (5,
                // 6) is about 7.8, so it still counts as a tap.
                dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float x = startX + ev.getRawX() - downX;
                float y = startY + ev.getRawY() - downY;
                // Clamped to the range from 0 to the parent width minus its own width. If the
                // layout is wider than its parent, max makes the position 0.
                setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
