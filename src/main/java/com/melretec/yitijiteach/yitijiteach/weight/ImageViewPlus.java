package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of a child's photo in the roll call; Glide loads the round photo into it.
 */
public class ImageViewPlus extends ImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
