/*
 * Binds AppTimeLimit items into rows of three text fields holding the time, the description and
 * the duration. Each field is copied from its getter without formatting, and BaseQuickAdapter
 * calls convert once per bound row.
 */
package com.melvivex.familyguardian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.AppTimeLimit;

import java.util.List;

public class AppLimitByTimeAdapter_main extends BaseQuickAdapter<AppTimeLimit,BaseViewHolder> {

    public AppLimitByTimeAdapter_main(int layoutResId, List<AppTimeLimit> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AppTimeLimit item) {

        helper.setText(R.id.use_time,item.getTime());
        helper.setText(R.id.use_des,item.getDes());
        helper.setText(R.id.use_long,item.getTimelong());

    }
}
