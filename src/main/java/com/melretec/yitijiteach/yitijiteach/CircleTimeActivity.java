/*
 * Builds a circle-time board with twelve month labels, four year labels, draggable season images
 * and header views that close the screen. initView looks up the title and year labels and
 * registers this activity as layout listener. initData sets the text and images for the device
 * language and wires the click handlers. Reset re-inflates the layout and rebinds before setup
 * runs again.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;
import com.melretec.yitijiteach.yitijiteach.weight.CustomTextView;
import com.melretec.yitijiteach.yitijiteach.weight.DragImageView;

import butterknife.ButterKnife;

public class CircleTimeActivity extends BaseActivity implements
        CustomTextView.LayoutListener {

    CustomTextView tvJanuary;

    TextView tvTitle;
    ImageView ivLogo;
    TextView tvBack;
    ImageView ivBack;
    ImageView ivGohome;
    DragImageView ivSpring;
    DragImageView ivSummer;
    DragImageView ivFall;
    DragImageView ivWinter;
    Button btnReset;
    CustomTextView tvYearOne;
    CustomTextView tvYearTwo;
    CustomTextView tvYearThree;
    CustomTextView tvYearFour;
    TextView tvMonth;
    CustomTextView tvFebruary;
    CustomTextView tvMarch;
    CustomTextView tvApril;
    CustomTextView tvMay;
    CustomTextView tvJune;
    CustomTextView tvJuly;
    CustomTextView tvAugust;
    CustomTextView tvSeptember;
    CustomTextView tvOctober;
    CustomTextView tvNovember;
    CustomTextView tvDecember;
    /**
     * These hold the edges of tvJanuary relative to its parent, captured once in initView from
     * getLeft and getTop plus the view's width and height.
     */
    int left, top, right, bottom;


    @Override
    public int getLayoutId() {
        return R.layout.activity_circletime;
    }

    @Override
    public void initView() {
        // CircleTimeActivity_ViewBinding does not bind the year labels or the title, so they are
        // found here; initData writes to them and depends on this lookup.
        tvYearOne = (CustomTextView) findViewById(R.id.tv_circle_yearOne);
        tvYearTwo = (CustomTextView) findViewById(R.id.tv_circle_yeartwo);
        tvYearThree = (CustomTextView) findViewById(R.id.tv_circle_yearthree);
        tvYearFour = (CustomTextView) findViewById(R.id.tv_circle_yearFour);
        tvTitle = findViewById(R.id.tv_global_title);
        tvFebruary.setListener(this);
        tvMarch.setListener(this);
        tvApril.setListener(this);
        tvMay.setListener(this);
        tvJune.setListener(this);
        tvJuly.setListener(this);
        tvOctober.setListener(this);
        tvSeptember.setListener(this);
        tvAugust.setListener(this);
        tvNovember.setListener(this);
        tvDecember.setListener(this);
        tvYearOne.setListener(this);
        tvJanuary.setListener(this);
        left = tvJanuary.getLeft();
        top = tvJanuary.getTop();
        right = tvJanuary.getLeft() + tvJanuary.getWidth();
        bottom = tvJanuary.getTop() + tvJanuary.getHeight();
    }

    @Override
    public void initData() {
        // The first four characters of today's formatted date are taken as the year. If the string
        // does not start with four digits, Integer.valueOf throws NumberFormatException.
        int year = Integer.valueOf(TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD).substring(0, 4));
        LogUtils.e("circletime", "year:" + year);
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("坐圈时间");
            ivSpring.setImageResource(R.mipmap.iv_circle_spring);
            ivSummer.setImageResource(R.mipmap.iv_circle_summer);
            ivFall.setImageResource(R.mipmap.iv_circle_fall);
            ivWinter.setImageResource(R.mipmap.iv_circle_winter);
            // The expression is evaluated left to right, so year + 2 is added as numbers before
            // the suffix is appended; for year Y, labels one to four show Y+2, Y+1, Y and Y-1.
            tvYearOne.setText(year + 2 + "年");
            tvYearTwo.setText(year + 1 + "年");
            tvYearThree.setText(year + "年");
            tvYearFour.setText((year - 1) + "年");
        } else {
            tvTitle.setText("Circle Time");
            // The English branch uses its own set of season images and shows plain numbers without
            // the 年 suffix.
            ivSpring.setImageResource(R.mipmap.spring);
            ivSummer.setImageResource(R.mipmap.summer);
            ivFall.setImageResource(R.mipmap.fall);
            ivWinter.setImageResource(R.mipmap.winter);
            tvYearOne.setText((year + 2) + "");
            tvYearTwo.setText((year + 1) + "");
            tvYearThree.setText(year + "");
            tvYearFour.setText((year - 1) + "");
        }
        // The binding class attaches no listeners, so the header clicks are wired here.
        findViewById(R.id.iv_global_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_global_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_global_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_global_gohome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reset restores the dragged items by reloading the layout
        findViewById(R.id.btn_circle_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-inflating replaces every view, so ButterKnife.bind points the fields at the
                // new views before init() runs again; without it the fields would still refer to
                // the detached old views.
                setContentView(R.layout.activity_circletime);
                ButterKnife.bind(CircleTimeActivity.this);
                init();
            }
        });
    }

    /**
     * Required by CustomTextView.LayoutListener for the views registered in initView; the reported
     * edges are not used here.
     */
    @Override
    public void layout(View v, int l, int t, int r, int b) {
    }

}
