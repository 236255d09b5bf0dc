/*
 * Caches child views in a SparseArray kept in the row view's tag, so each id is looked up once per
 * row; the tag must hold nothing else.
 */
package com.melretec.yitijiteach.yitijiteach.base;

import android.util.SparseArray;
import android.view.View;

public class CommonViewHolder {

    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
