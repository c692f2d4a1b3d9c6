/*
 * Lists apps with their icon, their name and a time value shown as hours, minutes or both, and
 * opens the NewInstallActivity route when a row is tapped. For each item, getWhether() decides
 * which value is shown: getSchoolDay() when it is 0, getRestDay() otherwise. The value is split at
 * 3600 per hour and 60 per minute. Each branch sets the visibility of all four time views, so a
 * recycled row does not keep time views from its previous item. setAppUsageTimeList replaces the
 * list and refreshes all rows.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.newcode.net.bean.AppUsageTimeBean;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class UsageAppAdapter extends RecyclerView.Adapter<UsageAppAdapter.MyViewHolder> {

    private Context mContext;

    private List<AppUsageTimeBean.AppUsageTime> appUsageTimeList = new ArrayList<>();

    public UsageAppAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference and rebinds every row. A null list would make
     * getItemCount throw.
     */
    public void setAppUsageTimeList(List<AppUsageTimeBean.AppUsageTime> appUsageTimeList) {
        this.appUsageTimeList = appUsageTimeList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_usage_app_layout, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AppUsageTimeBean.AppUsageTime appUsageTime = appUsageTimeList.get(position);
        if (null != appUsageTime) {
            Glide.with(App.mContext)
                    .load(appUsageTime.getAppIcon())
                    .error(R.mipmap.app_head)
                    .placeholder(R.mipmap.app_head)
                    .transform(new GlideRoundTransform(6))
                    .into(holder.imageView);
            holder.nameTv.setText(appUsageTime.getAppName());
            // The two log lines print the inputs and the three conditions that the branches below
            // test, in the same order.
            Log.e("UsageAppAdapter", "onBindViewHolder: => "
                    + (appUsageTime.getWhether())
                    + " - " + (appUsageTime.getSchoolDay())
                    + " - " + (appUsageTime.getSchoolDay() % 3600 / 60));
            Log.e("UsageAppAdapter", "onBindViewHolder: => "
                    + (appUsageTime.getWhether() == 0)
                    + " - " + (appUsageTime.getSchoolDay() >= 3600)
                    + " - " + (appUsageTime.getSchoolDay() % 3600 / 60 == 0));
            // A value of 0 selects getSchoolDay(). Any other value selects getRestDay(), which the
            // matching set of branches below handles the same way.
            if (appUsageTime.getWhether() == 0) {
                // At 3600 or more the hour count is shown. Integer division drops the remainder,
                // so 5400 gives 1.
                if (appUsageTime.getSchoolDay() >= 3600) {
                    // A remainder of under 60 after the whole hours gives 0 minutes, so only the
                    // hour views stay visible. For example, 7200 and 7230 both show 2 with the
                    // minutes hidden.
                    if (appUsageTime.getSchoolDay() % 3600 / 60 == 0) {
                        holder.hourTv.setText(appUsageTime.getSchoolDay() / 3600 + "");
                        holder.hourTv.setText((appUsageTime.getSchoolDay() / 3600) + "");
                        holder.hourTv.setVisibility(View.VISIBLE);
                        holder.hourLabelTv.setVisibility(View.VISIBLE);
                        holder.minuteTv.setVisibility(View.GONE);
                        holder.minuteLabelTv.setVisibility(View.GONE);
                    } else {
                        // Hours and minutes both show. For example, 5400 gives 1 and 5400 % 3600 /
                        // 60 = 30.
                        holder.hourTv.setText(appUsageTime.getSchoolDay() / 3600 + "");
                        holder.minuteTv.setText((appUsageTime.getSchoolDay() % 3600 / 60) + "");
                        holder.hourTv.setVisibility(View.VISIBLE);
                        holder.hourLabelTv.setVisibility(View.VISIBLE);
                        holder.minuteTv.setVisibility(View.VISIBLE);
                        holder.minuteLabelTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Below 3600 only the minutes show. Here % 3600 changes nothing, so 1500 gives
                    // 25 and anything under 60 gives 0.
                    holder.minuteTv.setText((appUsageTime.getSchoolDay() % 3600 / 60) + "");
                    holder.hourTv.setVisibility(View.GONE);
                    holder.hourLabelTv.setVisibility(View.GONE);
                    holder.minuteTv.setVisibility(View.VISIBLE);
                    holder.minuteLabelTv.setVisibility(View.VISIBLE);
                }
            } else {
                // The same rules apply to getRestDay(): 3660 shows 1 hour and 1 minute, and 3600
                // shows 1 hour only.
                if (appUsageTime.getRestDay() >= 3600) {
                    if (appUsageTime.getRestDay() % 3600 / 60 == 0) {
                        holder.hourTv.setText(appUsageTime.getRestDay() / 3600 + "");
                        holder.hourTv.setVisibility(View.VISIBLE);
                        holder.hourLabelTv.setVisibility(View.VISIBLE);
                        holder.minuteTv.setVisibility(View.GONE);
                        holder.minuteLabelTv.setVisibility(View.GONE);
                    } else {
                        holder.hourTv.setText(appUsageTime.getRestDay() / 3600 + "");
                        holder.minuteTv.setText((appUsageTime.getRestDay() % 3600 / 60) + "");
                        holder.hourTv.setVisibility(View.VISIBLE);
                        holder.hourLabelTv.setVisibility(View.VISIBLE);
                        holder.minuteTv.setVisibility(View.VISIBLE);
                        holder.minuteLabelTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.minuteTv.setText((appUsageTime.getRestDay() % 3600 / 60) + "");
                    holder.hourTv.setVisibility(View.GONE);
                    holder.hourLabelTv.setVisibility(View.GONE);
                    holder.minuteTv.setVisibility(View.VISIBLE);
                    holder.minuteLabelTv.setVisibility(View.VISIBLE);
                }
            }
            holder.itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens /app/NewInstallActivity through ARouter, passing the bound item as the
                    // parcelable usage_app together with type 3. Because of withParcelable,
                    // AppUsageTime must implement Parcelable.
                    ARouter.getInstance().build("/app/NewInstallActivity").withParcelable("usage_app", appUsageTime).withInt("type", 3).navigation();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return appUsageTimeList.size();
    }

    /**
     * The row views are looked up once here and reused by every bind of this holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemRl;
        ImageView imageView;
        TextView nameTv, hourTv, hourLabelTv, minuteTv, minuteLabelTv;

        public MyViewHolder(View view) {
            super(view);
            itemRl = view.findViewById(R.id.usage_app_rl);
            imageView = view.findViewById(R.id.usage_app_iv);
            nameTv = view.findViewById(R.id.usage_app_name_tv);
            hourTv = view.findViewById(R.id.usage_app_time_hour_tv);
            hourLabelTv = view.findViewById(R.id.usage_app_time_hour_label_tv);
            minuteTv = view.findViewById(R.id.usage_app_time_minute_tv);
            minuteLabelTv = view.findViewById(R.id.usage_app_time_minute_label_tv);
        }
    }

}
