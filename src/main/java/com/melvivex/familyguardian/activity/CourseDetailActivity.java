/*
 * Shows one tutorial image chosen by the "position" extra, and closes when the back button is
 * tapped.
 */
package com.melvivex.familyguardian.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseActivity2;

public class CourseDetailActivity extends BaseActivity2 {

    @BindView(R.id.coure_icon)
    ImageView coureIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Positions 0 to 6 map to seven image resources. A missing extra defaults to 0, and any
        // other value leaves the layout's own image. For example, position 4 shows syjc_gly.
        int position = getIntent().getIntExtra("position", 0);
        if (position == 0) {
            coureIcon.setImageResource(R.mipmap.syjc_xzxsb);
        } else if (position == 1) {
            coureIcon.setImageResource(R.mipmap.syjc_dlzc);
        } else if (position == 2) {
            coureIcon.setImageResource(R.mipmap.syjc_yydswzn);
        } else if (position == 3) {
            coureIcon.setImageResource(R.mipmap.syjc_thswycqz);
        } else if (position == 4) {
            coureIcon.setImageResource(R.mipmap.syjc_gly);
        } else if (position == 5) {
            coureIcon.setImageResource(R.mipmap.syjc_hzxx);
        } else if (position == 6) {
            coureIcon.setImageResource(R.mipmap.syjc_kqsjtz);
        }
    }

    /**
     * Back only finishes this activity; nothing is returned to the caller.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
