/*
 * Builds the roll-call grid: each child's name, a status icon and a round photo loaded from
 * img_url, with the boy image shown if that load fails. Rows are recycled through MyViewHolder
 * stored in the view tag. The list passed in is used as is and must not be null.
 */
package com.melretec.yitijiteach.yitijiteach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.bean.RollCallBean;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.weight.GlideCircleTransform;
import com.melretec.yitijiteach.yitijiteach.weight.ImageViewPlus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildRollCallAdapter extends BaseAdapter {
    private Context mContext;
    private List<RollCallBean.DataBean.ListBean> childInfos;
    private Map<Integer, Boolean> map = new HashMap<>();
    private int curLessonIndex = -1;
    private String from;

    public ChildRollCallAdapter(Context context, List<RollCallBean.DataBean.ListBean> childInfos) {
        this.childInfos = childInfos;
        mContext = context;
    }

    @Override
    public int getCount() {
        return childInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the ListBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_rollcall, null);
            mHolder = new MyViewHolder();
            mHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.mIvPhoto = (ImageViewPlus) convertView.findViewById(R.id.iv_childPhoto);
            mHolder.ivStatus = (ImageView) convertView.findViewById(R.id.iv_rollcall_status);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MyViewHolder) convertView.getTag();
        }

        mHolder.mTextView.setText(childInfos.get(position).getName());
        // State 2 shows the selected icon; every other state shows the default icon, so recycled
        // rows are reset each time.
        if (childInfos.get(position).getState() == 2) {
            mHolder.ivStatus.setImageResource(R.mipmap.icon_select);
        } else {
            mHolder.ivStatus.setImageResource(R.mipmap.iv_main_photo);
        }
        // No placeholder is set, so a recycled row can show the previous child's photo until the
        // new one loads.
        Glide.with(Global.getInstance())
            .load(childInfos.get(position).getImg_url())
            .error(R.mipmap.boy)
            .transform(new GlideCircleTransform(Global.getInstance()))
            .into(mHolder.mIvPhoto);
        return convertView;
    }


    public static class MyViewHolder {
        TextView mTextView;
        ImageViewPlus mIvPhoto;
        ImageView ivStatus;
    }

}
