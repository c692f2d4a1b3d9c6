/*
 * Draws a timeline of one app's use sessions, each row holding a dot, a connecting line, the
 * session's start and end clock times, and its length. Dot and line depend on the row's layout
 * position compared with the list kept at construction.
 */
package com.melvivex.familyguardian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AppUseDetailBean;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

public class AppUseDetailAdapter extends BaseQuickAdapter<AppUseDetailBean.DataBean.DetailListBean,BaseViewHolder> {
    List<AppUseDetailBean.DataBean.DetailListBean> data;
    public AppUseDetailAdapter(int layoutResId, List<AppUseDetailBean.DataBean.DetailListBean> data) {
        super(layoutResId, data);
        this.data=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, AppUseDetailBean.DataBean.DetailListBean item) {
        ImageView tagView = (ImageView) helper.getView(R.id.tag);
        ImageView lineView = (ImageView) helper.getView(R.id.line);
        TextView tv_time= (TextView) helper.getView(R.id.time1);
        TextView tv_usetime= (TextView) helper.getView(R.id.time2);
        // Only the first row gets the green dot; every later row gets the gray one.
        if (helper.getLayoutPosition() == 0) {
            tagView.setImageResource(R.drawable.circle_green_shape);
        } else {
            tagView.setImageResource(R.drawable.circle_gray_shape_10);
        }
        // Hiding the line on the last row closes the timeline; both branches set visibility
        // because a recycled row would otherwise keep its old state.
        if (helper.getLayoutPosition() == data.size() - 1) {
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }
        tv_time.setText(TimeUtil.longToString(item.getStartTime(),"HH:mm")+"~"+TimeUtil.longToString(item.getEndTime(),"HH:mm"));
        // Start and end are treated as milliseconds and the gap is turned into seconds: a session
        // from 10:00:00 to 10:25:00 spans 1,500,000 ms, so 1500 is passed to TimeUtil.getTimeDes2.
        long l = (item.getEndTime() - item.getStartTime()) / 1000;
        tv_usetime.setText(App.mContext.getString(R.string.cumulative_use_time)+ TimeUtil.getTimeDes2(l));
    }
}
