/*
 * Binds students to RecyclerView cards that show the name, a health-check badge and a round photo.
 * onBindViewHolder maps checkLevel 1, 2 or 3 to a label, badge and background, and hides the badge
 * for any other value. A src containing "/MyImg" is loaded directly. Any other src goes through
 * downLoadPhoto, which saves the image and writes the file path back into the student's database
 * row. Taps on the photo go to the listener that was set, along with the row's position at tap
 * time.
 */
package com.melretec.yitijiteach.yitijiteach.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ChildMsgAdapter extends RecyclerView.Adapter<ChildMsgAdapter.ViewHolder> {
    private Context context;
    private List<StudentInfo> mStudentInfos;

    public ChildMsgAdapter(Context context, List<StudentInfo> mStudentInfos) {
        this.context = context;
        this.mStudentInfos = mStudentInfos;
    }

    /**
     * Optional; a photo tap with no listener set does nothing.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取布局 实例化ViewHolder
        View view = LayoutInflater.from(context).inflate(R.layout.item_childmsg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //加载数据
        holder.mTvClassType.setText(mStudentInfos.get(position).getName());
        // checkLevel must be a numeric string: null or text such as "a" makes parseInt throw and
        // stops the bind.
        int checkLevel = Integer.parseInt(mStudentInfos.get(position).getCheckLevel());
        LogUtils.d("checkLevel", "--->" + checkLevel);
        // For example, a checkLevel of "2" shows the label 关注 over the focus background; 1 is
        // healthy and 3 is medicine.
        if (checkLevel == 1) {
            holder.mTvCheckLevel.setText("健康");
            holder.mTvCheckLevel.setVisibility(View.VISIBLE);
            holder.mIvHalf.setVisibility(View.VISIBLE);
            holder.mLayoutHalf.setBackgroundResource(R.drawable.bg_check_healthy);
        } else if (checkLevel == 2) {
            holder.mTvCheckLevel.setText("关注");
            holder.mTvCheckLevel.setVisibility(View.VISIBLE);
            holder.mIvHalf.setVisibility(View.VISIBLE);
            holder.mLayoutHalf.setBackgroundResource(R.drawable.bg_check_focus);
        } else if (checkLevel == 3) {
            holder.mTvCheckLevel.setText("吃药");
            holder.mTvCheckLevel.setVisibility(View.VISIBLE);
            holder.mIvHalf.setVisibility(View.VISIBLE);
            holder.mLayoutHalf.setBackgroundResource(R.drawable.bg_check_medical);
        } else {
            holder.mTvCheckLevel.setVisibility(View.GONE);
            holder.mIvHalf.setVisibility(View.GONE);
            holder.mLayoutHalf.setBackgroundResource(R.drawable.stroke_unselect);
        }

        String sex = mStudentInfos.get(position).getSex();
        LogUtils.i("gggg", "src:-->" + mStudentInfos.get(position).getSrc());
        // A src with "/MyImg" is loaded as is. Anything else, such as a web address, is downloaded
        // first, so after that download the stored src is the saved path.
        if (mStudentInfos.get(position).getSrc().contains("/MyImg")) {
            String src = mStudentInfos.get(position).getSrc();
            // Sex "1" uses the boy image, "2" the girl image, and "0" or "" the boy image. Any
            // other value starts no load, so the photo view keeps its current image.
            if (sex.equals("1")) {
                Glide.with(Global.getInstance()).load(src).error(R.mipmap.boy).placeholder(R.mipmap.boy).transform(new GlideCircleTransform(Global.getInstance())).into(holder.mIvPhoto);
            } else if (sex.equals("2")) {
                Glide.with(Global.getInstance()).load(src).error(R.mipmap.girl).placeholder(R.mipmap.girl).transform(new GlideCircleTransform(Global.getInstance())).into(holder.mIvPhoto);
            } else if (sex.equals("0") || sex.equals("")) {
                Glide.with(Global.getInstance()).load(src).error(R.mipmap.boy).placeholder(R.mipmap.boy).transform(new GlideCircleTransform(Global.getInstance())).into(holder.mIvPhoto);
            }
        } else {
            downLoadPhoto(holder, position);
        }
    }

    /**
     * Fetches the photo as PNG bytes and saves it under a millisecond-timestamp name. It then
     * shows the saved file, or the fallback, only while the holder is still bound to this position,
     * and writes its path into the src column of the row whose sid matches this student.
     */
    private void downLoadPhoto(final ViewHolder holder, final int position) {
        // The load is started with the application-wide context from Global, not the adapter's
        // context.
        Glide.with(Global.getInstance())
                .load(mStudentInfos.get(position).getSrc())
                .asBitmap().toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            String path = ImageUtils.savaBitmap(System.currentTimeMillis() + ".png", bytes);
                            // The holder may have been rebound to another student while the
                            // download ran. In that case the file is not shown, but it is still
                            // saved and recorded below.
                            if (holder.getLayoutPosition() == position) {
                                Glide.with(Global.getInstance()).load(path).transform(new GlideCircleTransform(Global.getInstance())).into(holder.mIvPhoto);
                            }
                            // The student is looked up by the position captured at bind time. If
                            // the list changed before the callback, this can be a different entry.
                            String sid = mStudentInfos.get(position).getSid();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("src", path);
                            LiteOrmDBUtil.getLiteOrm().update(new WhereBuilder(StudentInfo.class, "sid=?", new String[]{sid}),
                                    new ColumnsValue(map), ConflictAlgorithm.Replace);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Skips the fallback when the holder now shows another row, so that row's
                        // photo is not overwritten.
                        if (holder.getLayoutPosition() != position) {
                            return;
                        }
                        String sex = mStudentInfos.get(position).getSex();
                        // Only sex "2" gets the girl image; every other value, including "0" and
                        // "", gets the boy image.
                        Glide.with(Global.getInstance())
                                .load(sex.equals("2") ? R.mipmap.girl : R.mipmap.boy)
                                .transform(new GlideCircleTransform(Global.getInstance()))
                                .into(holder.mIvPhoto);
                    }
                });
    }

    @Override
    public int getItemCount() {
        //返回数据的条数
        return mStudentInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //添加控件的引用
        ImageView mIvPhoto;
        TextView mTvClassType;
        TextView mTvCheckLevel;
        ImageView mIvHalf;
        RelativeLayout mLayoutHalf;

        public ViewHolder(View itemView) {
            super(itemView);
            //绑定ViewHolder中控件的引用
            mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_childPhoto);
            mIvHalf = (ImageView) itemView.findViewById(R.id.iv_bg_half);
            mTvClassType = (TextView) itemView.findViewById(R.id.tv_classType);
            mTvCheckLevel = (TextView) itemView.findViewById(R.id.tv_checkLevel);
            mLayoutHalf = (RelativeLayout) itemView.findViewById(R.id.layout_bg_half);
            // The click listener is set once per holder and reads getLayoutPosition when clicked,
            // so it reports the current row, not the one it was created for.
            mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onLayoutListener(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Callback for photo taps, giving the tapped view and its layout position.
     */
    public interface OnItemClickListener {
        void onLayoutListener(View view, int position);
    }
}
