/*
 * Ranks apps by use in a DayReport: each row shows icon, name, minutes used, a progress bar and a
 * rank number. Bars are scaled against the first item of the list kept from the constructor, and
 * the rank comes from the row's layout position, so the list's order is the ranking.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.DayReport;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.List;

public class AppUseReportAdapter extends BaseQuickAdapter<DayReport.DataBean.AppUseOrderBean,BaseViewHolder> {
    List<DayReport.DataBean.AppUseOrderBean> mdata;
    public AppUseReportAdapter(int layoutResId, List<DayReport.DataBean.AppUseOrderBean> data) {
        super(layoutResId, data);
        this.mdata=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, DayReport.DataBean.AppUseOrderBean item) {
        Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).transform(new GlideRoundTransform(6)).into((ImageView)helper.getView(R.id.app_icon));
        ProgressBar pb = (ProgressBar) helper.getView(R.id.pb);
        // The first item's use time is the bar maximum; with 90 minutes at the top, an app used
        // for 45 minutes fills half its bar.
        pb.setMax(mdata.get(0).getUseTime());
        pb.setProgress(item.getUseTime());
        helper.setText(R.id.app_name, item.getAppName());
        helper.setText(R.id.app_name, item.getAppName());
        helper.setText(R.id.app_usetime, item.getUseTime()+App.mContext.getString(R.string.minute));
        TextView count = helper.getView(R.id.count);
        // Positions 0 to 4 get ranks 1 to 5; the top three each have their own color, ranks 4 and
        // 5 share c999999, and rows from the sixth on get an empty label.
        if(helper.getLayoutPosition()==0) {
            count.setText("1");
            count.setTextColor(App.mContext.getResources().getColor(R.color.color1));
        }else if(helper.getLayoutPosition()==1) {
            count.setText("2");
            count.setTextColor(App.mContext.getResources().getColor(R.color.color2));
        }else if(helper.getLayoutPosition()==2) {
            count.setText("3");
            count.setTextColor(App.mContext.getResources().getColor(R.color.color3));
        }else if(helper.getLayoutPosition()==3) {
            count.setText("4");
            count.setTextColor(App.mContext.getResources().getColor(R.color.c999999));
        }else if(helper.getLayoutPosition()==4) {
            count.setText("5");
            count.setTextColor(App.mContext.getResources().getColor(R.color.c999999));
        }else {
            count.setText("");
        }
    }
}
