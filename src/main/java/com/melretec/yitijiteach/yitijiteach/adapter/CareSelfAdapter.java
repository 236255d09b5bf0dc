/*
 * Shows one row per student in a list or grid: name, the water, pee and poo counts, and a round
 * photo whose placeholder is picked from the sex field. getView binds each row from the list given
 * to the constructor. The adapter does not copy that list, so the caller's later changes show
 * after the next redraw. downLoadPhoto can fetch a remote photo, save it as a file, show it in a
 * row and write the file path into that student's src column in the database.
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

public class CareSelfAdapter extends BaseAdapter {
    public static final String TAG = "CareSelfAdapter";
    private int[] imgs = {R.mipmap.iv_morningcheck_green, R.mipmap.iv_morningcheck_red,
            R.mipmap.iv_morningcheck_yellow};
    /**
     * Holds the holder of the row bound most recently. getView reassigns it on every call, so it
     * holds no state for any other row.
     */
    private ViewHolder holder = null;
    private Context context;
    private List<StudentInfo> studentInfos;

    public CareSelfAdapter(Context context, List<StudentInfo> studentInfos) {
        this.context = context;
        this.studentInfos = studentInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return studentInfos == null ? 0 : studentInfos.size();
    }

    @Override
    public Object getItem(final int position) {
        return studentInfos.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v == null) {
            // The row is inflated with no parent, so its layout params are set by hand at the end
            // of getView.
            v = LayoutInflater.from(context).inflate(R.layout.item_careself, null);
            // A new holder is made only when a view is inflated; recycled views get theirs back
            // from the tag set below.
            holder = new ViewHolder();
            holder.ivPhoto = (ImageView) v.findViewById(R.id.iv_careself_photo);
            holder.tvName = (TextView) v.findViewById(R.id.tv_careself_cnName);
            holder.tvWater = (TextView) v.findViewById(R.id.tv_careself_water);
            holder.tvPee = (TextView) v.findViewById(R.id.tv_careself_pee);
            holder.tvPoo = (TextView) v.findViewById(R.id.tv_careself_poo);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.tvName.setText(studentInfos.get(position).getName());
        // Appending "" turns the count into a string. setText with a bare int would instead look
        // it up as a string resource id.
        holder.tvWater.setText(studentInfos.get(position).getWaterTime() + "");
        holder.tvPee.setText(studentInfos.get(position).getPeeTime() + "");
        holder.tvPoo.setText(studentInfos.get(position).getPooTime() + "");
        final String sex = studentInfos.get(position).getSex();
        String src = studentInfos.get(position).getSrc();
        // Sex "0" or "1" gives the boy image as both placeholder and error image; any other value,
        // such as "2", gives the girl image. The loaded photo is cropped to a circle.
        Glide.with(Global.getInstance()).load(src)
                .placeholder(sex.equals("0") || sex.equals("1") ? R.mipmap.boy : R.mipmap.girl)
                .error(sex.equals("0") || sex.equals("1") ? R.mipmap.boy : R.mipmap.girl)
                .transform(new GlideCircleTransform(Global.getInstance()))
                .into(holder.ivPhoto);
        // Every bound row is reset to wrap its content and to sit centered horizontally.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        v.setLayoutParams(layoutParams);
        return v;
    }

    /**
     * Takes the holder and list as parameters because the callback fires later, when the download
     * finishes, and needs both to show the file and find the student.
     */
    private void downLoadPhoto(final ViewHolder holder, final List<StudentInfo> mStudentInfos, final int position) {
        String src = mStudentInfos.get(position).getSrc();
        if (!src.contains("http://")) { //不显示图片
            return;
        }
        Glide.with(Global.getInstance())
                .load(mStudentInfos.get(position).getSrc())
                .asBitmap().toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // The file is named after the current time in milliseconds plus
                            // ".png", so each download gets a new name.
                            String path = ImageUtils.savaBitmap(System.currentTimeMillis() + ".png", bytes);
                            // The saved file is loaded with no circle transform. The image goes
                            // into whatever row the holder shows by then.
                            Glide.with(Global.getInstance()).load(path).into(holder.ivPhoto);
                            String sid = mStudentInfos.get(position).getSid();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("src", path);
                            LogUtils.i("ccc", "src:-->" + path);
                            // Writes the saved path into the src column of every StudentInfo row
                            // whose sid matches this student. Any failure here, or in saving, is
                            // only printed.
                            LiteOrmDBUtil.getLiteOrm().update(new WhereBuilder(StudentInfo.class, "sid=?", new String[]{sid}),
                                    new ColumnsValue(map), ConflictAlgorithm.Replace);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    class ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvWater;
        TextView tvPee;
        TextView tvPoo;
    }
}
