/*
 * Shows a list of apps by use time. Each row has the app's name, its icon, its formatted time and
 * a bar whose width scales with the app's time. Row 0 sets the shared divisor `maxTime`. In a
 * runnable posted after layout, row 0 also measures its time text and container to get the full
 * bar width `maxPbWidth`. Other rows read those shared fields, so their widths depend on row 0
 * having been bound and measured first, and `setApps` resets them for each new list. `type` picks
 * the click behaviour: type 1 opens screens through ARouter routes, and any other type forwards
 * the position to `OnItemClickListener`.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用使用时长排名适配器
 */
public class AppUseRecordAdapter extends RecyclerView.Adapter<AppUseRecordAdapter.MyViewHolder>{
    private static final String TAG = AppUseRecordAdapter.class.getSimpleName();
    private Context mContext;
    private List<AppUse.DataBean.ListBean> apps = new ArrayList<>();
    /**
     * Divisor for bar widths, taken from row 0's use time; starting at 1 keeps the division
     * defined before row 0 is bound.
     */
    private int maxTime = 1;
    /**
     * One LayoutParams reference shared by every row. It is reassigned from whichever holder is
     * being bound or measured, so it holds no lasting state between rows.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Full bar width in pixels, set when row 0's posted runnable subtracts the measured text width
     * from the container width.
     */
    private int maxPbWidth = 1;
    /**
     * Width of row 0's time container and of its time text, as last measured. The text width only
     * grows, and the container width is captured along with it.
     */
    private int maxTimeLlWidth = 1;
    private int maxTimeTvWidth = 1;
    private ViewGroup.LayoutParams timeTvLayoutParams;
    private OnItemClickListener onItemClickListener;
    private int type;

    public AppUseRecordAdapter(Context context) {
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Resets the shared measurements to 1 so widths from the previous list are not reused. Rows
     * bound before row 0 is measured again get `maxPbWidth` 1, and therefore a bar width of 0 or
     * 1.
     */
    public void setApps(List<AppUse.DataBean.ListBean> apps) {
        this.apps = apps;
        maxTime = 1;
        maxPbWidth = 1;
        maxTimeLlWidth = 1;
        maxTimeTvWidth = 1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_use_record_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final AppUse.DataBean.ListBean app = apps.get(position);
        // Passes use time times 60 to `TimeUtil.getTimeMinuteDes`; for example, a use time of 5 is
        // passed as 300.
        holder.timeTv.setText(TimeUtil.getTimeMinuteDes(Long.valueOf(app.getUseTime() * 60)));
        // The default icon is the placeholder, so a recycled row shows it until the new icon
        // arrives. dontAnimate stops the swap from fading.
        Glide.with(App.mContext).load(app.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CenterCrop(),
                        new RoundedCorners(DisplayUtil.dip2px(mContext, 6)))
                .dontAnimate()
                .into(holder.iconIv);

        if (position == 0) {
            // the first item has the longest use time; keep the divisor above zero
            maxTime = Math.max(app.getUseTime(), 1);
            // Row 0 resets the time text to WRAP_CONTENT and the bar to width 1. The posted
            // measurement then starts from the text's own width and a minimal bar, not sizes left
            // on a recycled view.
            timeTvLayoutParams = holder.timeTv.getLayoutParams();
            timeTvLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.timeTv.setLayoutParams(timeTvLayoutParams);
            layoutParams = holder.progressBar.getLayoutParams();
            layoutParams.width = 1;
            holder.progressBar.setLayoutParams(layoutParams);
        }

        if (type == 1) {
            // App status 0 or 2 hides the detail icon. INVISIBLE keeps its space, so the row's
            // layout does not shift between statuses.
            if (app.getAppStatus() == 2 || app.getAppStatus() == 0) {
                holder.detailIv.setVisibility(View.INVISIBLE);
            } else {
                holder.detailIv.setVisibility(View.VISIBLE);
            }

            // Each bind replaces the listener, so a recycled row never keeps the route of the item
            // it showed before.
            holder.itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the tapped entry to Parcelable for the route extra. This only works if
                    // `ListBean` implements Parcelable; otherwise the tap throws
                    // `ClassCastException`. The entry is read from the current list at the
                    // position captured at bind time.
                    ARouter.getInstance()
                            .build("/app/AppUseDetailActivity")
                            .withParcelable("app", (Parcelable) apps.get(position))
                            .navigation();
                }
            });

            holder.detailIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail icon opens a different route with the same entry plus an int
                    // extra "type" of 2.
                    ARouter.getInstance()
                            .build("/app/NewInstallActivity")
                            .withParcelable("app", (Parcelable) apps.get(position))
                            .withInt("type", 2)
                            .navigation();
                }
            });
        } else {
            // For types other than 1, the row only reports its bind-time position. No icon
            // visibility is set here, so `detailIv` keeps whatever the layout or a previous bind
            // left.
            holder.itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }

        // Posting defers this code until after layout, because `getWidth()` returns 0 before the
        // views are measured.
        holder.timeTv.post(new Runnable() {
            @Override
            public void run() {
                if (position == 0) {
                    layoutParams = holder.progressBar.getLayoutParams();
                    // Example: a container of 400 px and a text of 100 px give `maxPbWidth` 300. A
                    // later, narrower text does not shrink it.
                    if (maxTimeTvWidth < holder.timeTv.getWidth()) {
                        maxTimeTvWidth = holder.timeTv.getWidth();
                        maxTimeLlWidth = holder.timeLl.getWidth();
                    }
                    maxPbWidth = maxTimeLlWidth - maxTimeTvWidth;
                    layoutParams.width = maxPbWidth;
                } else {
                    layoutParams = holder.progressBar.getLayoutParams();
                    // Integer math, e.g. 300 * 30 / 60 = 150. A short use gives 0, e.g. 300 * 1 /
                    // 600, and that width is applied below as well.
                    layoutParams.width = maxPbWidth * app.getUseTime() / maxTime;
                }
                // Every bar gets a fixed height of 5 dp, whatever its width.
                layoutParams.height = DisplayUtil.dip2px(mContext, 5);
                // Negative widths are skipped because LayoutParams reads -1 and -2 as MATCH_PARENT
                // and WRAP_CONTENT, not as pixel sizes.
                if (layoutParams.width >= 0) {
                    holder.progressBar.setLayoutParams(layoutParams);
                }
            }
        });

        holder.nameTv.setText(app.getAppName());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Caches the row's views once per holder so binding does not repeat the `findViewById`
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemRl;
        ImageView iconIv;
        TextView nameTv;
        LinearLayout timeLl;
        TextView timeTv;
        View progressBar;
        ImageView detailIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRl = itemView.findViewById(R.id.app_use_record_rl);
            iconIv = itemView.findViewById(R.id.app_use_record_iv);
            nameTv = itemView.findViewById(R.id.app_use_record_name_tv);
            timeLl = itemView.findViewById(R.id.app_use_record_item_time_ll);
            timeTv = itemView.findViewById(R.id.app_use_record_item_time_tv);
            progressBar = itemView.findViewById(R.id.app_use_record_pb);
            detailIv = itemView.findViewById(R.id.app_use_record_detail_iv);
        }
    }

    /**
     * Receives the bind-time adapter position of a tapped row, and only when `type` is not 1.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
