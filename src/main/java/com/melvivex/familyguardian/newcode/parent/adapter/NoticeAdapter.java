/*
 * Lists notices under a date header that appears only when a notice falls on a different day from
 * the one above it. Every row holds two layouts, and `type` decides which one is shown. Type 2
 * shows the pending-authorization layout, with a handled icon and a detail link that reports the
 * tapped position. Other types show the plain notice layout. `setNoticeList` sets the type and the
 * list together, then refreshes every row.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.NoticeBean;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {

    private Context mContext;
    private List<NoticeBean.Notice> noticeList = new ArrayList<>();
    private int type; //2 授权消息，其他为通知消息
    /**
     * Set by the caller; it gets taps on the detail text in type 2 rows only.
     */
    private ItemOnClickListener itemOnClickListener;

    public NoticeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Type and list are set in one call, so rows are never bound with one list's data and another
     * list's type.
     */
    public void setNoticeList(int type, List<NoticeBean.Notice> noticeList) {
        this.type = type;
        this.noticeList = noticeList;
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_notice_item_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        NoticeBean.Notice notice = noticeList.get(position);
        if (notice != null) {
            // The same `createTime` gives the hour:minute shown in the row and the year/month/day
            // used for the date header.
            String time = TimeUtil.longToString(notice.getCreateTime(), "HH:mm");
            String date = TimeUtil.longToString(notice.getCreateTime(), "yyyy/MM/dd");
            // Adjacent same-day notices share one header, which assumes the list is ordered by
            // time. For example, if items 0 and 1 fall on the same day, item 1 hides its date and
            // item 0 shows it. Position 0 always shows a header.
            if (position > 0 && DateTransUtils.isSameDayOfMillis(noticeList.get(position).getCreateTime(), noticeList.get(position - 1).getCreateTime())) {
                // GONE removes the header's space, not just its text.
                holder.dateTv.setVisibility(View.GONE);
            } else {
                holder.dateTv.setVisibility(View.VISIBLE);
                holder.dateTv.setText(date);
            }
            // Both layouts have their visibility set on every bind because a recycled holder may
            // still show the other type's layout.
            if (type == 2) {
                holder.pendingRl.setVisibility(View.VISIBLE);
                holder.noticeRl.setVisibility(View.GONE);
                holder.msgTypeTv.setText(notice.getTitle());
                holder.msgTimeTv.setText(time);
                // Status 1 shows the handled icon and greys the detail text. Any other status
                // hides the icon and shows the detail text in green.
                if (notice.getStatus() == 1) {
                    holder.dealIv.setVisibility(View.VISIBLE);
                    holder.msgDetailTv.setTextColor(App.mContext.getResources().getColor(R.color.cCCCCCC));
                } else {
                    holder.dealIv.setVisibility(View.GONE);
                    holder.msgDetailTv.setTextColor(App.mContext.getResources().getColor(R.color.green_end));
                }
                // Only type 2 rows get this listener; its callback receives the position captured
                // at bind time.
                holder.msgDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemOnClickListener != null) {
                            itemOnClickListener.onClick(position);
                        }
                    }
                });
                holder.msgContentTv.setText(notice.getContent());
            } else {
                holder.pendingRl.setVisibility(View.GONE);
                holder.noticeRl.setVisibility(View.VISIBLE);
                holder.messageTypeTv.setText(notice.getTitle());
                holder.messageContentTv.setText(notice.getContent());
                holder.messageTimeTv.setText(time);
            }

        }
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    /**
     * Holds both layouts' views: the first group belongs to the authorization layout and the
     * second to the plain notice layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTv;

        RelativeLayout pendingRl;
        TextView msgTypeTv;
        TextView msgTimeTv;
        TextView msgContentTv;
        TextView msgDetailTv;
        ImageView dealIv;

        RelativeLayout noticeRl;
        TextView messageTypeTv;
        TextView messageTimeTv;
        TextView messageContentTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.message_date_tv);

            pendingRl = itemView.findViewById(R.id.rl_shouquan);
            msgTypeTv = itemView.findViewById(R.id.message_type);
            msgTimeTv = itemView.findViewById(R.id.message_time);
            msgContentTv = itemView.findViewById(R.id.message_content);
            msgDetailTv = itemView.findViewById(R.id.message_detail);
            dealIv = itemView.findViewById(R.id.chuli);

            noticeRl = itemView.findViewById(R.id.rl_message);
            messageTypeTv = itemView.findViewById(R.id.message_type2);
            messageTimeTv = itemView.findViewById(R.id.message_time2);
            messageContentTv = itemView.findViewById(R.id.message_content2);
        }
    }

    public interface ItemOnClickListener {
        void onClick(int position);
    }
}
