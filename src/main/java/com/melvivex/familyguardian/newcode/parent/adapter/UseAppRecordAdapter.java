/*
 * Lists app-use sessions. Each row shows the app icon, the session's start~end time and a label
 * containing the app name. After setShowRed(true), sessions longer than 30 minutes get their label
 * in the cF32835 color. Taps are passed on as the row position to an optional ItemOnClickListener.
 * The list and flag setters do not notify, so the caller sets them before attaching the adapter or
 * refreshes afterwards.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.UseAppRecord;

import java.util.ArrayList;
import java.util.List;

public class UseAppRecordAdapter extends RecyclerView.Adapter<UseAppRecordAdapter.MyViewHolder> {

    private Context mContext;

    private List<UseAppRecord.AppUseDetailEntity> appUseDetailEntityList = new ArrayList<>();

    private boolean isShowRed;
    private ItemOnClickListener itemOnClickListener;
    public UseAppRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the reference as given; the adapter reads it on every count and bind.
     */
    public void setAppUseDetailEntityList(List<UseAppRecord.AppUseDetailEntity> appUseDetailEntityList) {
        this.appUseDetailEntityList = appUseDetailEntityList;
    }

    /**
     * Read at bind time, so a change shows only on rows bound after it.
     */
    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
    }
    /**
     * May be left null, in which case taps are ignored.
     */
    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.use_app_record_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UseAppRecord.AppUseDetailEntity appUseDetailEntity = appUseDetailEntityList.get(position);
        if(appUseDetailEntity != null){
            // The default icon is used as the placeholder, so a recycled row shows it until the
            // new one loads instead of going blank.
            Glide.with(App.mContext)
                    .load(appUseDetailEntity.getAppIcon())
                    .error(R.mipmap.app_head)
                    .placeholder(R.mipmap.app_head)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 6)))
                    .dontAnimate()
                    .into(holder.iconIv);
            holder.timeTv.setText(DateTransUtils.getTime(appUseDetailEntity.getStartTime()) + "~" + DateTransUtils.getTime(appUseDetailEntity.getEndTime()));
            holder.nameTv.setText("使用【" + appUseDetailEntity.getAppName() + "】");
            // The threshold is 30 * 60 * 1000 = 1,800,000, so the start and end times are treated
            // as milliseconds. The test is strict: a session of exactly 30 minutes keeps c333333,
            // and one of 1,800,001 ms gets cF32835.
            if(isShowRed && (appUseDetailEntity.getEndTime() - appUseDetailEntity.getStartTime()) > (30 * 60 * 1000)){
                holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.cF32835));
            }else{
                // Both branches set a color, so a recycled row does not keep the previous item's
                // color.
                holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.c333333));
            }

            holder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the adapter position this row was bound with.
                    if(itemOnClickListener != null){
                        itemOnClickListener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return appUseDetailEntityList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLl;
        private ImageView iconIv;
        private TextView timeTv, nameTv;

        public MyViewHolder(View view) {
            super(view);
            itemLl = view.findViewById(R.id.use_app_record_item_ll);
            iconIv = view.findViewById(R.id.use_app_record_item_icon_iv);
            timeTv = view.findViewById(R.id.use_app_record_item_time_tv);
            nameTv = view.findViewById(R.id.use_app_record_item_name_tv);
        }
    }

    /**
     * Callback for row taps. The argument indexes the list given to setAppUseDetailEntityList.
     */
    public interface ItemOnClickListener{
        public void onClick(int position);
    }
}
