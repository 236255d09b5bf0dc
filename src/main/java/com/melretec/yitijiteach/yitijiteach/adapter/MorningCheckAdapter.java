/*
 * Supplies a list or grid with one cell per student, showing the name, a colored badge picked from
 * the student's check level, and a round photo loaded with Glide. getView reuses cells by storing
 * a ViewHolder in each cell's tag, so child views are looked up only when a cell is first
 * inflated. A private helper fetches a remote photo as bytes and saves it to a local file. It then
 * shows that file and writes the new local path into the database rows whose sid matches the
 * student.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.ImageUtils;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.weight.GlideCircleTransform;

import java.util.HashMap;
import java.util.List;

public class MorningCheckAdapter extends BaseAdapter {

    public static final String TAG = "MorningCheckAdapter";
    private Context context;
    private List<StudentInfo> studentInfos;
    /**
     * Levels 1, 2 and 3 map to indexes 0, 1 and 2; index 3 is the image for every other level.
     */
    private int[] imgs = new int[]{R.mipmap.iv_morningcheck_green,R.mipmap.iv_morningcheck_yellow,R.mipmap.iv_morningcheck_red,R.mipmap.iv_morningcheck_default};
    /**
     * Shared across getView calls, but every call reassigns it before use, so it only ever refers
     * to the cell being bound.
     */
    private ViewHolder holder = null;

    public MorningCheckAdapter(Context context, List<StudentInfo> studentInfos){
        super();
        this.context = context;
        this.studentInfos = studentInfos;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows.
        return studentInfos == null ? 0 : studentInfos.size();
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
            // Inflated with no parent, so the cell gets its layout params at the end of getView
            // instead of from the layout file.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_morningcheck, null);
            holder = new ViewHolder();
            holder.ivDefault = (ImageView) convertView.findViewById(R.id.iv_morningcheck_default);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_morningCheck_photo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_morningCheck_cnName);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(studentInfos.get(position).getName());
        //判断该学生的晨检习惯 1为绿色 2为黄色 3为红色
        int checkLevel = Integer.parseInt(studentInfos.get(position).getCheckLevel());
        // The level string is parsed as an integer, and a non-numeric value throws here. Example:
        // "2" picks imgs[1], the yellow badge, while "0" or "4" fall through to imgs[3].
        if (checkLevel == 1){
            holder.ivDefault.setImageResource(imgs[0]);
        }else if (checkLevel == 2){
            holder.ivDefault.setImageResource(imgs[1]);
        }else if (checkLevel == 3){
            holder.ivDefault.setImageResource(imgs[2]);
        }else {
            holder.ivDefault.setImageResource(imgs[3]);
        }

        //加载图片
        String sex = studentInfos.get(position).getSex();
        // A sex of "0" or "1" picks the boy image as both placeholder and error image; any other
        // value picks the girl image.
        String src = studentInfos.get(position).getSrc();

        Glide.with(Global.getInstance())
                .load(src)
                .placeholder(sex.equals("0") || sex.equals("1") ? R.mipmap.boy : R.mipmap.girl)
                .error(sex.equals("0") || sex.equals("1") ? R.mipmap.boy : R.mipmap.girl)
                .transform(new GlideCircleTransform(Global.getInstance()))
                .into(holder.ivPhoto);
        // Each cell wraps its content and is centered horizontally inside a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        convertView.setLayoutParams(params);
        return convertView;
    }

    private void downLoadPhoto(final ViewHolder holder, final List<StudentInfo> mStudentInfos, final int position) {
        String src = mStudentInfos.get(position).getSrc();
        if (!src.contains("http://")) return;
        final String sex = studentInfos.get(position).getSex();
        Glide.with(Global.getInstance())
                .load(mStudentInfos.get(position).getSrc())
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // The file is named from the current time in milliseconds plus ".png",
                            // and the returned path is both displayed and stored.
                            String newSrc = ImageUtils.savaBitmap((System.currentTimeMillis()) + ".png", bytes);
                            Glide.with(Global.getInstance())
                                    .load(newSrc)
                                    .error(sex.equals("0") || sex.equals("1") ? R.mipmap.boy : R.mipmap.girl)
                                    .into(holder.ivPhoto);
                            String sid = mStudentInfos.get(position).getSid();
                            HashMap<String,Object> hashMap = new HashMap();
                            hashMap.put("src",newSrc);
                            LogUtils.i("ccc","src:-->"+newSrc);
                            // Sets the src column to the saved local path on every StudentInfo row
                            // matching this sid, using the Replace conflict algorithm.
                            LiteOrmDBUtil.getLiteOrm().update(new WhereBuilder(StudentInfo.class, "sid=?", new String[]{sid}),
                                    new ColumnsValue(hashMap), ConflictAlgorithm.Replace);
                        }catch (Exception e){
                            // A failure in saving, loading or updating is printed and dropped, so
                            // the cell keeps the image it already had.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holds the three child views of one inflated cell so they are found once and reused while
     * that cell is recycled.
     */
    class ViewHolder{
        ImageView ivDefault;
        ImageView ivPhoto;
        TextView tvName;
    }

}
