/*
 * Binds each reminder's title, description and time text, and keeps its switch in step with the
 * item's status. A switch change is written into the item first and then handed to the owning
 * ScheduleActivity.
 */
package com.melvivex.familyguardian.adapter;

import android.text.TextUtils;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.timing.ScheduleActivity;
import com.melvivex.familyguardian.bean.ScheduleBean;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

/**
 * Lists schedule reminders with an on/off switch (status 1 on, 2 off). A one-off reminder shows
 * its date, a repeating one its weekdays and time. Toggles go to the activity's observer.
 */
public class ScheduleAdapter extends BaseQuickAdapter<ScheduleBean.DataBean, BaseViewHolder> {

    ScheduleActivity activity;

    public ScheduleAdapter(ScheduleActivity activity, int layoutResId, List<ScheduleBean.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean.DataBean item) {
        // An empty remindCycle marks a one-off reminder, shown as remindDate to the minute.
        // Otherwise the cycle goes through StringUtils.replaceWeek and is followed by remindTime
        // as HH:mm.
        String time = TextUtils.isEmpty(item.getRemindCycle()) ? TimeUtil.longToString(item.getRemindDate(), "yyyy/MM/dd HH:mm")
                : StringUtils.replaceWeek(item.getRemindCycle()) + " " + TimeUtil.longToString(item.getRemindTime(), "HH:mm");
        helper.setText(R.id.tv_title, item.getRemindTitle())
                .setText(R.id.des, item.getRemindContent())
                .setText(R.id.time, time);
        Switch onoff = helper.getView(R.id.onoff_schedule);
        // The listener is cleared before setChecked, so rebinding a recycled row doesn't fire the
        // previous item's listener and send a change the user never made.
        onoff.setOnCheckedChangeListener(null);
        onoff.setChecked(item.getStatus() == 1);
        onoff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setStatus(isChecked ? 1 : 2);
            // The item is changed in place, so the list already holds the new status;
            // activity.observer must exist before any toggle.
            activity.observer.onNext(item);
        });
    }
}
