/*
 * Shows a morning-check screen: it titles the page by the current language, loads every
 * StudentInfo row from the local database into a MorningCheckAdapter backing the grid, and closes
 * itself on the header's back, home or logo taps. initData uses tvTitle and gvmorningCheck, so
 * those bindings must be in place before it runs.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.adapter.MorningCheckAdapter;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MorningCheckActivity extends BaseActivity{


    @BindView(R.id.gv_morningCheck)
    GridView gvmorningCheck;

    private MorningCheckAdapter mMorningCheckAdapter;

    @BindView(R.id.tv_global_back)
    TextView tvBack;

    @BindView(R.id.tv_global_title)
    TextView tvTitle;

    @BindView(R.id.iv_global_back)
    ImageView ivBack;

    @BindView(R.id.iv_global_logo)
    ImageView ivLogo;

    @BindView(R.id.iv_global_gohome)
    ImageView ivGohome;

    @Override
    public int getLayoutId() {
        return R.layout.activity_morningcheck;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {

        // 英文切换
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("晨检详情");
        } else {
            tvTitle.setText("Morning check details");
        }

        // The query result goes to the adapter unfiltered and unsorted, so the grid shows whatever
        // rows, in whatever order, the table returns.
        List<StudentInfo> studentInfos = LiteOrmDBUtil.getQueryAll(StudentInfo.class);
        mMorningCheckAdapter = new MorningCheckAdapter(this , studentInfos);
        gvmorningCheck.setAdapter(mMorningCheckAdapter);

    }

    /**
     * All four header controls just finish this activity, so home and logo behave exactly like
     * back.
     */
    @OnClick({R.id.tv_global_back, R.id.iv_global_back, R.id.iv_global_gohome, R.id.iv_global_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_global_back:
            case R.id.iv_global_back:
            case R.id.iv_global_gohome:
            case R.id.iv_global_logo:

                finish();
                break;
        }
    }
}
