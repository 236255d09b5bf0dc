package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The PDF screens' page pager in the layout.
 */
public class CustomeViewPager extends ViewPager {

    public CustomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
