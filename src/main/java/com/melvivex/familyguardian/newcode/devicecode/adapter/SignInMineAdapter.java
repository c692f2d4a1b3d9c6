/*
 * Draws a punch-calendar grid in which cell 0 is a blank leading cell and each later cell shows
 * one PunchCalendar entry, so the adapter reports one more item than the list holds. Each entry's
 * status chooses which views are visible: an icon alone, an icon with an overlay view, a 补卡 button
 * that reports taps through ItemOnClickListener, a 今天 label, or a plain day number.
 * setPunchCalendarList stores the list without redrawing, so the caller has to refresh or attach
 * the adapter afterwards.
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
import com.melvivex.familyguardian.newcode.net.bean.PunchCalendarResult;

import java.util.ArrayList;
import java.util.List;

public class SignInMineAdapter extends RecyclerView.Adapter<SignInMineAdapter.MyViewHolder> {
    private Context mContext;
    private List<PunchCalendarResult.PunchCalendar> punchCalendarList = new ArrayList<>();

    public SignInMineAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public interface ItemOnClickListener {
        void onClick(int position);
    }

    /**
     * Replaces the list reference only, with no notify call, so changes appear after the caller
     * refreshes; the list must be non-null because getItemCount reads its size.
     */
    public void setPunchCalendarList(List<PunchCalendarResult.PunchCalendar> punchCalendarList) {
        this.punchCalendarList = punchCalendarList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sign_in_mine_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Position 0 is the leading blank cell and has no calendar entry, so all four status views
        // are hidden.
        if (position == 0) {
            holder.statusIv.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.statusTv.setVisibility(View.GONE);
            holder.dayTv.setVisibility(View.GONE);
        } else {
            // Cells from position 1 onward map to entry position - 1, e.g. position 5 reads entry
            // 4; because getItemCount adds only one cell, such positions exist only when the list
            // has entries.
            if (punchCalendarList.size() > 0) {
                PunchCalendarResult.PunchCalendar punchCalendar = punchCalendarList.get(position - 1);
                int status = punchCalendar.getStatus();
                switch (status) {
                    // Status 0 shows only the icon.
                    case 0:
                        holder.statusIv.setVisibility(View.VISIBLE);
                        holder.statusView.setVisibility(View.GONE);
                        holder.statusTv.setVisibility(View.GONE);
                        holder.dayTv.setVisibility(View.GONE);
                        break;

                    // Status 1 shows the grey 补卡 button; its tap reports the adapter position,
                    // which is one more than the entry index.
                    case 1:
                        holder.statusIv.setVisibility(View.GONE);
                        holder.statusView.setVisibility(View.GONE);
                        holder.statusTv.setVisibility(View.VISIBLE);
                        holder.statusTv.setBackground(mContext.getDrawable(R.drawable.shape_bg_gray_radius17));
                        holder.statusTv.setTextColor(mContext.getColor(R.color.color_999999));
                        holder.statusTv.setText("补卡");
                        holder.dayTv.setVisibility(View.GONE);
                        holder.statusTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemOnClickListener != null) {
                                    itemOnClickListener.onClick(position);
                                }
                            }
                        });
                        break;

                    case 2:
                        // Status 2 shows the green 今天 label with no tap listener for today's
                        // entry, and the day number for any other day.
                        if (punchCalendar.isToday()) {
                            holder.statusIv.setVisibility(View.GONE);
                            holder.statusView.setVisibility(View.GONE);
                            holder.statusTv.setVisibility(View.VISIBLE);
                            holder.statusTv.setBackground(mContext.getDrawable(R.drawable.shape_bg_green_radius17));
                            holder.statusTv.setTextColor(mContext.getColor(R.color.white));
                            holder.statusTv.setText("今天");
                            holder.statusTv.setOnClickListener(null);
                            holder.dayTv.setVisibility(View.GONE);
                        } else {
                            holder.statusIv.setVisibility(View.GONE);
                            holder.statusView.setVisibility(View.GONE);
                            holder.statusTv.setVisibility(View.GONE);
                            holder.dayTv.setVisibility(View.VISIBLE);
                            // The number shown is the adapter position itself, which equals the
                            // entry index plus one, e.g. entry 11 at position 12 shows "12".
                            holder.dayTv.setText((position) + "");
                        }
                        break;

                    // Status 3 shows the icon together with the overlay view; any status value
                    // outside 0 to 3 changes nothing, so the recycled cell stays as it was.
                    case 3:
                        holder.statusIv.setVisibility(View.VISIBLE);
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusTv.setVisibility(View.GONE);
                        holder.dayTv.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the leading blank cell at position 0.
        return punchCalendarList.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView statusIv;
        private View statusView;
        private TextView statusTv;
        private TextView dayTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIv = itemView.findViewById(R.id.sign_mine_item_status_iv);
            statusView = itemView.findViewById(R.id.sign_mine_item_status_view);
            statusTv = itemView.findViewById(R.id.sign_mine_item_status_tv);
            dayTv = itemView.findViewById(R.id.sign_mine_item_day_tv);
        }
    }
}
