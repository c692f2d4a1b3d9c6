/*
 * Lists earned check-in medals, picking each row's badge by modelId and showing the date its punch
 * period ended. The end time arrives as a yyyyMMdd number and is parsed into a timestamp by
 * DateTransUtils. It is then reformatted with day precision for model IDs 1 to 3 and with month
 * precision for 4 and 5. Data arrives through setDeviceModelList, which redraws the whole list.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.DeviceModelResult;

import java.util.ArrayList;
import java.util.List;

public class SignInMedalAdapter extends RecyclerView.Adapter<SignInMedalAdapter.MyViewHolder> {
    private Context mContext;
    private List<DeviceModelResult.DeviceModel> deviceModelList = new ArrayList<>();

    public SignInMedalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list and redraws all rows; the list must be non-null because getItemCount reads
     * its size.
     */
    public void setDeviceModelList(List<DeviceModelResult.DeviceModel> deviceModelList) {
        this.deviceModelList = deviceModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sign_in_medal_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeviceModelResult.DeviceModel deviceModel = deviceModelList.get(position);
        if (deviceModel != null) {
            // Concatenating with an empty string turns the numeric end time into text so it can be
            // parsed with the yyyyMMdd pattern; the cases below print the resulting timestamp as
            // yyyy.MM.dd or yyyy.MM.
            long dateTime = DateTransUtils.stringToLong(deviceModel.getPunchEndTime() + "", "yyyyMMdd");
            int modelId = deviceModel.getModelId();
            // Each recognised ID pairs a badge image with a date format; an ID outside 1 to 5, or
            // a null entry, leaves the recycled row's previous image and text in place.
            switch (modelId) {
                case 1:
                    holder.dayIv.setImageDrawable(mContext.getDrawable(R.mipmap.onelxz));
                    holder.dayTv.setText(DateTransUtils.longToString(dateTime, "yyyy.MM.dd"));
                    break;

                case 2:
                    holder.dayIv.setImageDrawable(mContext.getDrawable(R.mipmap.threelxz));
                    holder.dayTv.setText(DateTransUtils.longToString(dateTime, "yyyy.MM.dd"));
                    break;

                case 3:
                    holder.dayIv.setImageDrawable(mContext.getDrawable(R.mipmap.sevenlxz));
                    holder.dayTv.setText(DateTransUtils.longToString(dateTime, "yyyy.MM.dd"));
                    break;

                // IDs 4 and 5 drop the day, so the text shows only the year and month.
                case 4:
                    holder.dayIv.setImageDrawable(mContext.getDrawable(R.mipmap.ylxz));
                    holder.dayTv.setText(DateTransUtils.longToString(dateTime, "yyyy.MM"));
                    break;

                case 5:
                    holder.dayIv.setImageDrawable(mContext.getDrawable(R.mipmap.ydxz));
                    holder.dayTv.setText(DateTransUtils.longToString(dateTime, "yyyy.MM"));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return deviceModelList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView dayIv;
        private TextView dayTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dayIv = itemView.findViewById(R.id.sign_in_item_medal_day_iv);
            dayTv = itemView.findViewById(R.id.sign_in_item_medal_day_tv);
        }
    }
}
