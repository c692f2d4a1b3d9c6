/*
 * Binds fence rules into rows showing the time window, the group and weekdays, the radius in km
 * and an on/off switch. Binding styles the row from status, where 1 means on and any other value
 * means off. When the user flips the switch, an RxJava Observable applies the same styling, writes
 * status 1 or 2 into the item and emits it to the activity's observer, which handles the change
 * from there.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.index.FenceListActivity;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.FenceBean;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FenceAdapter extends BaseQuickAdapter<FenceBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Held only to reach its observer field, which every toggle subscribes to.
     */
    FenceListActivity activity;

    public FenceAdapter(FenceListActivity activity, int layoutResId, @Nullable List<FenceBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FenceBean.DataBean.ListBean item) {
        // Start and end are each formatted HH:mm and joined with a tilde, for example 08:00~17:30.
        String time = TimeUtil.longToString(item.getStartTime(), "HH:mm") + "~" + TimeUtil.longToString(item.getEndTime(), "HH:mm");
        final TextView tvtime = helper.getView(R.id.time);
        final TextView tvdes = helper.getView(R.id.des);
        final TextView tvscope = helper.getView(R.id.scope);
        tvtime.setText(time);
        tvdes.setText(item.getGroupName() + "，" + StringUtils.replaceWeek(item.getAvailableDate()));
        // Dividing by 1000f keeps the fraction, so 1500 meters shows 1.5km and 2000 shows 2.0km.
        tvscope.setText(App.mContext.getString(R.string.scope) + item.getMeter() / 1000f + "km");
        final Switch timeoff = helper.getView(R.id.onoff_fence);
        if (item.getStatus() == 1) {
            timeoff.setChecked(true);
            tvtime.setTextColor(App.mContext.getResources().getColor(R.color.c333333));
            tvdes.setTextColor(App.mContext.getResources().getColor(R.color.c333333));
            tvscope.setTextColor(App.mContext.getResources().getColor(R.color.green_end));
        } else {
            timeoff.setChecked(false);
            tvtime.setTextColor(App.mContext.getResources().getColor(R.color.c999999));
            tvdes.setTextColor(App.mContext.getResources().getColor(R.color.c999999));
            tvscope.setTextColor(App.mContext.getResources().getColor(R.color.c82DAA5));
        }

        // A recycled switch still carries the previous row's listener when setChecked runs above.
        // The isPressed check below keeps such programmatic changes from counting as a user
        // toggle.
        timeoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // With no scheduler, call runs synchronously inside subscribe on the click's
                // thread, so the view updates happen on the main thread.
                Observable.create(new Observable.OnSubscribe<FenceBean.DataBean.ListBean>() {
                    @Override
                    public void call(Subscriber<? super FenceBean.DataBean.ListBean> subscriber) {
                        int status;
                        // Checked maps to 1 and unchecked to 2, while binding treats any value
                        // other than 1 as off.
                        if (isChecked) {
                            status = 1;
                        } else {
                            status = 2;
                        }
                        if (status == 1) {
                            timeoff.setChecked(true);
                            tvtime.setTextColor(App.mContext.getResources().getColor(R.color.c333333));
                            tvdes.setTextColor(App.mContext.getResources().getColor(R.color.c333333));
                            tvscope.setTextColor(App.mContext.getResources().getColor(R.color.green_end));
                        } else {
                            timeoff.setChecked(false);
                            tvtime.setTextColor(App.mContext.getResources().getColor(R.color.c999999));
                            tvdes.setTextColor(App.mContext.getResources().getColor(R.color.c999999));
                            tvscope.setTextColor(App.mContext.getResources().getColor(R.color.c82DAA5));
                        }
                        // The list item is changed in place before emission, so a later rebind
                        // shows the new state.
                        item.setStatus(status);
                        subscriber.onNext(item);
                        // Each toggle emits exactly one item and then completes.
                        subscriber.onCompleted();
                    }
                }).subscribe(activity.observer);
            }
        });
    }
}
