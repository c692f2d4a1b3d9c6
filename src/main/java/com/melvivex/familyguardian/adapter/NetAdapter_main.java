/*
 * Compact browse-history row with the title, website and visit time, with no icon and no click
 * handling.
 */
package com.melvivex.familyguardian.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

public class NetAdapter_main extends BaseQuickAdapter<BrowseRecord.DataBean.ListBean, BaseViewHolder> {


    public NetAdapter_main(int layoutResId, @Nullable List<BrowseRecord.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseRecord.DataBean.ListBean item) {
        long timeLong = item.getHappenTime();
        // "HH" is a 24-hour clock, so 13:05 shows as "13:05".
        String timeStr = TimeUtil.longToString(timeLong, "HH:mm");


        // Seconds are dropped here, unlike the HH:mm:ss time of the other browse-history adapter,
        // and the time goes into onent_time.
        helper.setText(R.id.net_name, item.getTitle()).setText(R.id.net_url, item.getWebsite()).
                setText(R.id.onent_time, timeStr);
    }
}
