/*
 * Lists intercepted calls, showing each call's phone number and its happen time formatted by
 * `DateTransUtils.getTime`. Tapping a row opens the dialer with that number filled in.
 * `setCallInterceptRecordList` replaces the whole list and refreshes every row.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.CallInterceptRecordResult;

import java.util.ArrayList;
import java.util.List;

public class CallInterceptRecordAdapter extends RecyclerView.Adapter<CallInterceptRecordAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list reference rather than a copy, so outside edits show up only after a
     * refresh.
     */
    List<CallInterceptRecordResult.CallInterceptRecord> callInterceptRecordList=new ArrayList<>();

    public CallInterceptRecordAdapter(Context context){
        mContext = context;
    }

    /**
     * Replaces the list and calls `notifyDataSetChanged`, which rebinds all rows; there are no
     * per-item change animations.
     */
    public void setCallInterceptRecordList(List<CallInterceptRecordResult.CallInterceptRecord> callInterceptRecordList) {
        this.callInterceptRecordList = callInterceptRecordList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_call_intercept_record_layout, viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final CallInterceptRecordResult.CallInterceptRecord callInterceptRecord = callInterceptRecordList.get(position);
        // Null entries are skipped, so a recycled row keeps the text and click listener of its
        // previous item.
        if (callInterceptRecord != null){
            holder.phoneTv.setText(callInterceptRecord.getPhone());
            holder.timeTv.setText(DateTransUtils.getTime(callInterceptRecord.getHappenTime()));
            holder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call. For example, "123" becomes the URI "tel:123".
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callInterceptRecord.getPhone()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count equals list size; there are no headers or footers.
        return callInterceptRecordList.size();
    }

    /**
     * Caches the row layout, phone number and time views used by `onBindViewHolder`.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout itemLl;
        public TextView phoneTv;
        public TextView timeTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLl = itemView.findViewById(R.id.item_call_intercept_ll);
            phoneTv = itemView.findViewById(R.id.item_call_intercept_phone_tv);
            timeTv = itemView.findViewById(R.id.item_call_intercept_time_tv);
        }
    }
}
