/*
 * Fills each row of the item layout passed to the constructor with the site's title and address,
 * using BaseQuickAdapter's holder.
 */
package com.melvivex.familyguardian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.WebsiteBlack;

import java.util.List;

/**
 * Lists blacklisted websites by title and address.
 */
public class NetBlackListAdapter extends BaseQuickAdapter<WebsiteBlack.DataBean.ListBean, BaseViewHolder> {
    public NetBlackListAdapter(Context context, int layoutResId, List<WebsiteBlack.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebsiteBlack.DataBean.ListBean item) {
        // The holder's setText returns the holder, so both fields are set in one chained call.
        helper.setText(R.id.net_name, item.getTitle()).setText(R.id.net_url, item.getWebsite());
    }
}
