/*
 * Shows one child's record in labelled text views and a photo, and opens a detail page for that
 * child. Data may arrive through deliverData before or after the view exists. Both onViewCreated
 * and deliverData call show, which does nothing until both the view and a child are present, so
 * whichever of the two comes last fills the screen.
 */
package com.melretec.yitijiteach.yitijiteach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melretec.yitijiteach.yitijiteach.LookMoreActivity;
import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.base.BaseFragment;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.weight.GlideCircleTransform;

/**
 * The chosen child's details on the home screen, beside the check panel: photo, name, sex, birth,
 * native place, height, weight, eyes and check state. "More" opens the child's page with its sid.
 */
public class StudentMsgFragment extends BaseFragment {

    /**
     * The child last delivered. It is null until deliverData is called, and while it is null the
     * More button does nothing.
     */
    private StudentInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_studentmsg;
    }

    /**
     * Nothing is fetched lazily; content comes only through deliverData.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_student_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    // Passes the child's sid to LookMoreActivity under the key "sid".
                    startActivity(new Intent(getActivity(), LookMoreActivity.class).putExtra("sid", info.getSid()));
                }
            }
        });
        // Fills the screen for a child that was delivered before the view was created.
        show();
    }

    /** Shows the child; kept until the view exists when it comes earlier. */
    public void deliverData(StudentInfo studentInfo) {
        info = studentInfo;
        show();
    }

    private void show() {
        View view = getView();
        if (view == null || info == null) {
            return;
        }
        // Sex code "1" maps to the boy string and "2" to the girl string; any other value, null
        // included, shows a dash.
        String sex = "1".equals(info.getSex()) ? getString(R.string.student_boy)
                : "2".equals(info.getSex()) ? getString(R.string.student_girl) : "-";
        // For a checked child, the check level string is parsed and used as an index into
        // student_check_levels; for example, level "2" selects the third entry.
        String check = info.isCheck() ? getResources().getStringArray(R.array.student_check_levels)[Integer.parseInt(info.getCheckLevel())]
                : getString(R.string.student_unchecked);
        setText(view, R.id.tv_student_name, R.string.student_name, info.getName());
        setText(view, R.id.tv_student_sex, R.string.student_sex, sex);
        setText(view, R.id.tv_student_birth, R.string.student_birth, info.getBirth());
        setText(view, R.id.tv_student_place, R.string.student_place, info.getNativePlace());
        setText(view, R.id.tv_student_height, R.string.student_height, info.getHeight());
        setText(view, R.id.tv_student_weight, R.string.student_weight, info.getWeight());
        setText(view, R.id.tv_student_eye, R.string.student_eye, info.getEye());
        setText(view, R.id.tv_student_check, R.string.student_check, check);
        // The photo loads from the child's src and passes through GlideCircleTransform. On error
        // the girl image is shown for sex "2" and the boy image for every other value.
        Glide.with(this).load(info.getSrc()).error("2".equals(info.getSex()) ? R.mipmap.girl : R.mipmap.boy)
                .transform(new GlideCircleTransform(getActivity())).into((ImageView) view.findViewById(R.id.iv_student_photo));
    }

    /**
     * Formats the string resource with the value as its one argument and puts the result in the
     * TextView with the given id.
     */
    private void setText(View view, int id, int format, String value) {
        ((TextView) view.findViewById(id)).setText(getString(format, value));
    }
}
