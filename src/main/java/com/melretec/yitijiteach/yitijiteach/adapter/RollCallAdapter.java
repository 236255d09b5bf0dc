/*
 * Binds students to roll-call cells that reuse the morning-check cell layout, showing each name
 * and the same fixed photo for every student. The colored level badge appears only for students
 * marked as checked. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.melretec.yitijiteach.yitijiteach.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;

import java.util.List;

public class RollCallAdapter extends BaseAdapter {

    public static final String TAG = "RollCallAdapter";
    private Context context;
    private List<StudentInfo> studentInfos;
    /**
     * Only three badges: levels 1, 2 and 3 map to indexes 0, 1 and 2.
     */
    private int[] imgs = new int[]{R.mipmap.iv_morningcheck_green,R.mipmap.iv_morningcheck_yellow,R.mipmap.iv_morningcheck_red};
    private ViewHolder holder = null;

    public RollCallAdapter(Context context, List<StudentInfo> studentInfos){
        super();
        this.context = context;
        this.studentInfos = studentInfos;
    }

    @Override
    public int getCount() {
        return studentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return studentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Same cell layout and view ids as the morning-check list, so both lists look alike.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_morningcheck, null);
            holder = new ViewHolder();
            holder.ivDefault = (ImageView) convertView.findViewById(R.id.iv_morningcheck_default);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_morningCheck_photo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_morningCheck_cnName);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name is set on every bind, so a recycled cell never keeps an earlier student's name.
        holder.tvName.setText(studentInfos.get(position).getName());
        // Unchecked students get no badge. Levels outside 1 to 3 do not set the badge, so the view
        // keeps whatever image it already shows.
        if (studentInfos.get(position).isCheck()){
            //判断该学生的晨检习惯 1为绿色 2为黄色 3为红色
            int checkLevel = Integer.parseInt(studentInfos.get(position).getCheckLevel());
            if (checkLevel == 1){
                holder.ivDefault.setImageResource(imgs[0]);
            }else if (checkLevel == 2){
                holder.ivDefault.setImageResource(imgs[1]);
            }else if (checkLevel == 3){
                holder.ivDefault.setImageResource(imgs[2]);
            }
        }else {
            holder.ivDefault.setImageDrawable(null);
        }
        // The photo ignores the student's own image and always shows the same drawable.
        holder.ivPhoto.setImageResource(R.mipmap.iv_main_check_sheep);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Wrap-content params centered horizontally, replacing any set by the inflater.
        convertView.setLayoutParams(params);
        return convertView;
    }

    class ViewHolder{
        ImageView ivDefault;
        ImageView ivPhoto;
        TextView tvName;
    }

}
