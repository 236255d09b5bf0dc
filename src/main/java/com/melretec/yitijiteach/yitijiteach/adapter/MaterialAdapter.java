/*
 * Lists course materials as numbered rows with alternating backgrounds and highlights one row, the
 * current lesson. When from is "1", each row also shows a checkbox. The checked positions are kept
 * in a map that the caller reads through getSelectedMaterial, and each change tells the
 * CheckBoxChangeListener whether the selection is now empty. setPosition and clearMapPosition only
 * change fields; the rows show the new state the next time the list is redrawn.
 */
package com.melretec.yitijiteach.yitijiteach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.bean.CourseSourceBean;
import com.melretec.yitijiteach.yitijiteach.global.Global;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseSourceBean.DataBean.MaterialBean> materialBeans;
    /**
     * Keys are the checked row positions; a row's key is removed when it is unchecked, so the
     * map's size is the number of checked rows.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 matches no position, so no row is highlighted until setPosition is called.
     */
    private int curLessonIndex = -1;
    private CheckBoxChangeListener checkBoxChangeListener;
    private String from;

    public MaterialAdapter(Context context, List<CourseSourceBean.DataBean.MaterialBean> materialBeans, String from) {
        this.materialBeans = materialBeans;
        mContext = context;
        this.from = from;
    }

    @Override
    public int getCount() {
        return materialBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_material, null);
            mHolder = new MyViewHolder();
            mHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_material);
            mHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_material);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MyViewHolder) convertView.getTag();
        }
        // Numbering starts at 1: position 0 shows as "1、" followed by its title.
        mHolder.mTextView.setText((position + 1) + "、" + materialBeans.get(position).getTitle());
        // Even positions get the f5f5f5 background and odd ones the global background, which gives
        // striped rows.
        if (position % 2 == 0) {
            mHolder.mTextView.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
        } else {
            mHolder.mTextView.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
        }

        if (curLessonIndex == position) {
            mHolder.mTextView.setTextColor(Global.getInstance().getResources().getColor(R.color.color_bg_yellow));
            mHolder.mCheckBox.setTextColor(Global.getInstance().getResources().getColor(R.color.bg_topbar));
        }else{
            mHolder.mTextView.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
            mHolder.mCheckBox.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
        }

        // From any value other than "1", the checkbox is left with its layout default and no
        // listener is attached. from must not be null, because equals is called on it.
        if(from.equals("1")){
            mHolder.mCheckBox.setVisibility(View.VISIBLE);
            // The listener is replaced before setChecked below, so a recycled checkbox reports
            // changes for this position, not for the row it showed before.
            // setCheckBoxChangeListener must have been called before any box is toggled, because
            // the callback is invoked without a null check.
            mHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        map.put(position, true);
                    } else {
                        map.remove(position);
                    }
                    if (map.size() > 0) {
                        checkBoxChangeListener.isEmptySelect(false);
                    } else {
                        checkBoxChangeListener.isEmptySelect(true);
                    }
                }
            });
            // Restores the checked state from the map, so the boxes stay right when rows are
            // scrolled and recycled. If the state really changes, the listener above fires and
            // puts or removes the same key, which leaves the map unchanged.
            if (map != null && map.containsKey(position)) {
                mHolder.mCheckBox.setChecked(true);
            } else {
                mHolder.mCheckBox.setChecked(false);
            }
        }
        return convertView;
    }

    public void setPosition(int index){
        curLessonIndex = index;
    }

    /**
     * Clears the selections and the highlight together; callers that keep the returned map see it
     * empty.
     */
    public void clearMapPosition() {
        map.clear();
        curLessonIndex = -1;
    }

    /**
     * Returns the live map, not a copy, so later checks and clearMapPosition change what the
     * caller holds.
     */
    public Map<Integer, Boolean> getSelectedMaterial() {
        return map;
    }

    public void setCheckBoxChangeListener(CheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    public interface CheckBoxChangeListener {
        void isEmptySelect(boolean empty);
    }

    public static class MyViewHolder {
        TextView mTextView;
        CheckBox mCheckBox;
    }
}
