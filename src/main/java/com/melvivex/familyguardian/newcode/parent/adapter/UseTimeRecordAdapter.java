/*
 * Lists phone-use sessions. Each row shows the session's start~end time and a label with the use
 * time formatted by DateTransUtils.formatTimeS. After setShowRed(true), sessions whose end minus
 * start exceeds 30 minutes get their label in the cF32835 color. The setters store values without
 * notifying, so the caller sets them before attaching the adapter or refreshes afterwards.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.PhoneUseDetail;

import java.util.ArrayList;
import java.util.List;

public class UseTimeRecordAdapter extends RecyclerView.Adapter<UseTimeRecordAdapter.MyViewHolder> {

    private Context mContext;

    private List<PhoneUseDetail.phoneUseDetailEntity> phoneUseDetailEntityList = new ArrayList<>();

    private boolean isShowRed;
    public UseTimeRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stored by reference and read on every count and bind.
     */
    public void setPhoneUseDetailEntityList(List<PhoneUseDetail.phoneUseDetailEntity> phoneUseDetailEntityList) {
        this.phoneUseDetailEntityList = phoneUseDetailEntityList;
    }

    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.use_time_record_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PhoneUseDetail.phoneUseDetailEntity phoneUseDetailEntity = phoneUseDetailEntityList.get(position);
        if(phoneUseDetailEntity != null){
            holder.timeTv.setText(DateTransUtils.getTime(phoneUseDetailEntity.getStartTime()) + "~" + DateTransUtils.getTime(phoneUseDetailEntity.getEndTime()));
            // The label text comes from getUseTime(), while the color check below uses end minus
            // start, so the two can differ.
            holder.nameTv.setText("使用了手机" + DateTransUtils.formatTimeS(phoneUseDetailEntity.getUseTime()));
            // A session strictly longer than 30 * 60 * 1000 = 1,800,000 ms turns the label
            // cF32835. Both branches set a color, so recycled rows are reset.
            if(isShowRed && (phoneUseDetailEntity.getEndTime() - phoneUseDetailEntity.getStartTime()) > (30 * 60 * 1000)){
                holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.cF32835));
            }else{
                holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.c333333));
            }

            holder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return phoneUseDetailEntityList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLl;
        private TextView timeTv, nameTv;

        /**
         * This row uses the use_app_record_item ids, so use_time_record_item_layout must declare
         * them for these lookups to find views.
         */
        public MyViewHolder(View view) {
            super(view);
            itemLl = view.findViewById(R.id.use_app_record_item_ll);
            timeTv = view.findViewById(R.id.use_app_record_item_time_tv);
            nameTv = view.findViewById(R.id.use_app_record_item_name_tv);
        }
    }

    public interface ItemOnClickListener{
        public void onClick(int position);
    }
}
