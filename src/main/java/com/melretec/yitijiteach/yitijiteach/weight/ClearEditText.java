/*
 * Watches its own text and shows the clear icon as the right compound drawable only while the text
 * is non-empty. A touch that ends over the icon's area empties the text, which in turn removes the
 * icon.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melretec.yitijiteach.yitijiteach.R;

/**
 * An input with a clear icon at its end, shown while it holds text; a tap on the icon empties it.
 */
public class ClearEditText extends EditText implements TextWatcher {

    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.drawable.ic_edit_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(this);
        // Applies the show-or-hide rule once for text set from XML before the watcher was
        // attached.
        afterTextChanged(getText());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, so the tap counts only while the icon shows. For example,
        // a width of 300, right padding of 10 and a 40-pixel icon accept x above 250.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        setCompoundDrawables(null, null, s.length() > 0 ? clear : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
