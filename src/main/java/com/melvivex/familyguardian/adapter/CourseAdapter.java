/*
 * Shows a fixed list of tutorial entries whose image and title depend only on the row's layout
 * position, and convert never reads the CourseBean item. Positions 0 to 6 each get one image and
 * one how-to string, so the data list only decides how many rows appear.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.CourseBean;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean.DataBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, @Nullable List<CourseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean.DataBean item) {
        ImageView img = helper.getView(R.id.video_icon);
        TextView videoTitle = helper.getView(R.id.video_title);
        // Rows at position 7 or later match no branch and keep whatever image and title their
        // recycled view last held. For example, position 3 gets syjc_04 with the how_to_sos
        // string.
        if (helper.getLayoutPosition() == 0) {
            img.setImageResource(R.mipmap.syjc_01);
            videoTitle.setText(App.mContext.getString(R.string.how_to_download_app));
        } else if (helper.getLayoutPosition() == 1) {
            img.setImageResource(R.mipmap.syjc_02);
            videoTitle.setText(App.mContext.getString(R.string.how_to_login));
        } else if (helper.getLayoutPosition() == 2) {
            img.setImageResource(R.mipmap.syjc_03);
            videoTitle.setText(App.mContext.getString(R.string.how_to_control));
        } else if (helper.getLayoutPosition() == 3) {
            img.setImageResource(R.mipmap.syjc_04);
            videoTitle.setText(App.mContext.getString(R.string.how_to_sos));
        } else if (helper.getLayoutPosition() == 4) {
            img.setImageResource(R.mipmap.syjc_05);
            videoTitle.setText(App.mContext.getString(R.string.how_to_admin));
        } else if (helper.getLayoutPosition() == 5) {
            img.setImageResource(R.mipmap.syjc_06);
            videoTitle.setText(App.mContext.getString(R.string.how_to_add));
        }else if (helper.getLayoutPosition() == 6) {
            // Position 6 takes its image from the sjtz_ series instead of syjc_.
            img.setImageResource(R.mipmap.sjtz_06);
            videoTitle.setText(App.mContext.getString(R.string.how_to_notification));
        }
    }
}
