/*
 * Binds each timed lock-off's group name, time range and weekdays, and keeps its switch in step
 * with the item's status. A switch change is written into the item and then passed to the owning
 * TimingOffActivity.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.timing.TimingOffActivity;
import com.melvivex.familyguardian.bean.TimingOffBean;
import com.melvivex.familyguardian.util.StringUtils;

import java.util.List;

/**
 * Lists timed lock-offs with an on/off switch (status 1 on, 2 off). Toggles go to the activity's
 * observer.
 */
public class TimeOffAdapter extends BaseQuickAdapter<TimingOffBean.DataBean, BaseViewHolder> {

    TimingOffActivity activity;

    public TimeOffAdapter(TimingOffActivity activity, int layoutResId, List<TimingOffBean.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimingOffBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getGroupName())
                .setText(R.id.time, item.getStartTime() + "~" + item.getEndTime())
                .setText(R.id.weeks, StringUtils.replaceWeek(item.getAvailableDate()));
        Switch onoff = helper.getView(R.id.timeoff);
        // The listener is cleared before setChecked, so binding a recycled row can't report the
        // previous item's toggle.
        onoff.setOnCheckedChangeListener(null);
        onoff.setChecked(item.getStatus() == 1);
        onoff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setStatus(isChecked ? 1 : 2);
            // The status is updated on the item itself before it is sent on, so the list already
            // reflects the change.
            activity.observer.onNext(item);
        });
    }
}
