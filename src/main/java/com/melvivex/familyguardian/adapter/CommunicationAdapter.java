/*
 * Turns call-record entries into list rows. For each item, convert formats the happen time as
 * HH:mm:ss and maps callType 0–4 to a label string. It shows the callout icon only for type 2 and
 * colors the name with cF32835 for types 3 and 4. It writes the label plus TimeUtil.getTimeDes of
 * the talk time into call_des, leaving the duration off for types 3 and 4. The divider is hidden
 * on the row at the last index of the list given to the constructor, and the join_blacklist button
 * reports the item's position through the listener installed with setBlackItemOnClick.
 */
package com.melvivex.familyguardian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.contacts.CommunicationRecordActivity;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.CommunicationRecordData;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

public class CommunicationAdapter extends BaseQuickAdapter<CommunicationRecordData.DataBean.ListBean, BaseViewHolder> {

    boolean isEdit = false;
    CommunicationRecordActivity activity;
    /**
     * The constructor's list, kept so convert can compare a row's position with its size.
     */
    List<CommunicationRecordData.DataBean.ListBean> beans;

    public CommunicationAdapter(CommunicationRecordActivity activity, int layoutResId, @Nullable List<
            CommunicationRecordData.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.activity = activity;
        this.beans = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, final CommunicationRecordData.DataBean.ListBean item) {
        long timeLong = item.getHappenTime();
        String timeStr = TimeUtil.longToString(timeLong, "HH:mm:ss");
        ImageView imageView = helper.getView(R.id.callout);
        TextView textView = helper.getView(R.id.call_name);

        // Stays empty for a callType outside 0–4, so such a row's description is just the duration
        // text.
        String name = "";
        int type = item.getCallType();
        if (type == 0) {
            name = App.mContext.getString(R.string.unknown);
        } else if (type == 1) {
            name = App.mContext.getString(R.string.incoming_call);
        } else if (type == 2) {
            name = App.mContext.getString(R.string.out_call);
        } else if (type == 3) {
            name = App.mContext.getString(R.string.missed_call);
        } else if (type == 4) {
            name = App.mContext.getString(R.string.reject_call);
        }
        //呼出
        if (type == 2) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        //拒绝，未接
        if (type == 4 || type == 3) {
            textView.setTextColor(App.mContext.getResources().getColor(R.color.cF32835));
        } else {
            textView.setTextColor(App.mContext.getResources().getColor(R.color.c333333));
        }
        // A null name falls back to the unknown string, while an empty name is shown as is.
        if (item.getName() == null) {
            helper.setText(R.id.call_name, App.mContext.getString(R.string.unknown));
        } else {
            helper.setText(R.id.call_name, item.getName());
        }
        helper.setText(R.id.call_no, item.getPhone());
        helper.setText(R.id.call_time, timeStr);
        if (type == 3 || type == 4) {
            helper.setText(R.id.call_des, name);
        } else {
            String timer = name + TimeUtil.getTimeDes(item.getTalkTime());

            helper.setText(R.id.call_des, timer);
        }

        // With five records, position 4 hides the spilit view and positions 0–3 show it.
        if (helper.getLayoutPosition() == beans.size() - 1) {
            helper.setGone(R.id.spilit, true);
        } else {
            helper.setGone(R.id.spilit, false);
        }
        // The listener is replaced on every bind so that it captures this row's item.
        // getItemPosition runs at click time, so it gives the item's index in the data at that
        // moment. Clicks do nothing until a listener is set.
        helper.findView(R.id.join_blacklist).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (blackItemOnClick != null) {
                    blackItemOnClick.onClick(getItemPosition(item));
                }
            }
        });
    }

    /**
     * Null until setBlackItemOnClick is called.
     */
    private BlackItemOnClick blackItemOnClick;

    public void setBlackItemOnClick(BlackItemOnClick blackItemOnClick) {
        this.blackItemOnClick = blackItemOnClick;
    }

    public interface BlackItemOnClick {
        public void onClick(int position);
    }
}
