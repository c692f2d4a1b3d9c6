/*
 * Shows each weekday's name and switches its checkbox image on the isChoise flag.
 */
package com.melvivex.familyguardian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.WeekBean;

import java.util.List;

/**
 * Lists the weekdays with a checkbox image driven by isChoise.
 */
public class WeekChoiseAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {
    public WeekChoiseAdapter(int layoutResId, List<WeekBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean item) {
        helper.setText(R.id.day_name, item.getWeek());
        // Only the image is switched. A changed isChoise shows only after the adapter rebinds that
        // row.
        helper.setImageResource(R.id.choise, item.isChoise() ? R.drawable.checkbox_choise : R.drawable.checkbox_normal);
    }
}
