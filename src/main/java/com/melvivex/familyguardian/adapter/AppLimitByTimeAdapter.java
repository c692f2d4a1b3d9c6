/*
 * Lists time rules for app use, one row per AppTimeControl list item, showing each rule's time
 * span and, after the group name, its available days as rewritten by StringUtils.replaceWeek.
 */
package com.melvivex.familyguardian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.AppTimeControl;
import com.melvivex.familyguardian.util.StringUtils;

import java.util.List;

public class AppLimitByTimeAdapter extends BaseQuickAdapter<AppTimeControl.DataBean.ListBean,BaseViewHolder> {
    Context mContext;

    public AppLimitByTimeAdapter(Context context,int layoutResId, List<AppTimeControl.DataBean.ListBean>data) {
        super(layoutResId, data);
        this.mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, AppTimeControl.DataBean.ListBean item) {
        // Start and end are joined with a tilde exactly as given; if start is 08:00 and end is
        // 12:00, the row reads 08:00~12:00, and neither value is parsed or checked.
        helper.setText(R.id.use_time,item.getStartDate()+"~"+item.getEndDate());
        // A full-width comma separates the group name from the day list.
        helper.setText(R.id.week,item.getGroupName()+"，"+ StringUtils.replaceWeek(item.getAvailableDate()));

    }
}
