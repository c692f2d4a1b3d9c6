/*
 * Lists the user's devices by nickname, showing the first entry in a highlight colour with its
 * indicator icon visible. A device with an empty nickname shows a fixed default name. Taps are
 * forwarded by position to `OnItemClickListener`. `setDeviceList` stores the list without
 * notifying, so the caller must refresh the adapter afterwards.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.net.bean.DeviceList;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Holds the caller's list reference; starting with an empty list keeps `getItemCount` valid
     * before any data is set.
     */
    private List<DeviceList> deviceList = new ArrayList<>();
    private DeviceListAdapter.OnItemClickListener onItemClickListener;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    public void setDeviceList(List<DeviceList> deviceList) {
        // No notify call here: rows change only after the caller calls `notifyDataSetChanged` or a
        // similar method.
        this.deviceList = deviceList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DeviceListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root view's layout_* attributes from the XML are
        // not applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.device_list_item_layout,null);
        return new DeviceListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceListAdapter.MyViewHolder holder, final int position) {
        DeviceList device = deviceList.get(position);
        // Null entries are skipped, leaving the recycled row's colour, name and listener as they
        // were.
        if (device != null) {

            // Position 0 is the highlighted device, so the highlight moves only when the caller
            // reorders the list. Both branches set colour and visibility so recycled rows don't
            // keep the wrong state.
            if (position == 0) {
                holder.nameTv.setTextColor(context.getColor(R.color.c04b44a));
                holder.itemIv.setVisibility(View.VISIBLE);
            } else {
                holder.nameTv.setTextColor(context.getColor(R.color.c666666));
                holder.itemIv.setVisibility(View.INVISIBLE);
            }
            // `TextUtils.isEmpty` treats both null and "" as empty, so either case shows the fixed
            // default name.
            holder.nameTv.setText(TextUtils.isEmpty(device.getNickName()) ? "普若同学" : device.getNickName());

            holder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position captured when the row was bound, which is not
                        // updated if items move without a rebind.
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Caches the indicator icon, name text and click target views for each row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemIv;
        private TextView nameTv;
        private LinearLayout itemLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemIv = itemView.findViewById(R.id.device_item_iv);
            nameTv = itemView.findViewById(R.id.device_item_name_tv);
            itemLl = itemView.findViewById(R.id.device_item_device_ll);
        }
    }

    /**
     * Receives the bind-time position of the tapped device row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
