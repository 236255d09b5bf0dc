/*
 * Shows every StudentInfo row from the local LiteOrm store in a grid, with a title in Chinese or
 * English depending on the device language. CareSelfActivity_ViewBinding fills the view fields
 * from the layout named by getLayoutId and routes header clicks to onClick.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.adapter.CareSelfAdapter;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;

import java.util.List;

public class CareSelfActivity extends BaseActivity {
    private CareSelfAdapter mCareSelfAdapter;
    GridView gvMorningCheck;
    ImageView ivBack;
    ImageView ivGohome;
    ImageView ivLogo;
    TextView tvBack;
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_careself;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("照顾自己");
        } else {
            tvTitle.setText(" Self Care");
        }
        // The query loads the whole table on each initData call, with no filter or ordering
        // applied here.
        List<StudentInfo> students = LiteOrmDBUtil.getQueryAll(StudentInfo.class);
        mCareSelfAdapter = new CareSelfAdapter(this, students);
        gvMorningCheck.setAdapter(mCareSelfAdapter);
    }

    public void onClick(View view) {
        // All four header views, including the logo, just close the screen; clicks from any other
        // id fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_global_logo:
            case R.id.tv_global_back:
            case R.id.iv_global_back:
            case R.id.iv_global_gohome:
                finish();
                break;
        }
    }
}
