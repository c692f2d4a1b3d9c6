/*
 * Shows a list of WishBean entries in a RecyclerView and picks one of two item layouts from each
 * entry's getIsComeTrue value. Each row shows the entry's content and its creation time, formatted
 * by DateTransUtils.stampToHourAndMinute. getItemViewType feeds onCreateViewHolder, and
 * onBindViewHolder attaches the click handler to the container that matches that same value. The
 * caller supplies the list through setWishBeanList, which keeps the reference rather than copying
 * it. The caller may also set an ItemOnClickListener that receives the tapped position.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.WishBean;

import java.util.ArrayList;
import java.util.List;

public class WishAdapter extends RecyclerView.Adapter<WishAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until a list is set.
     */
    private List<WishBean> wishBeanList = new ArrayList<>();
    private Context mContext;
    private ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public WishAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setWishBeanList(List<WishBean> wishBeanList) {
        this.wishBeanList = wishBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is the raw getIsComeTrue value, so 1 picks the first layout and any other
        // value, such as 0, picks the second.
        if (viewType == 1) {
            view = LayoutInflater.from(mContext).
                    inflate(R.layout.wish_item_one_layout, parent, false);
        } else {
            view = LayoutInflater.from(mContext).
                    inflate(R.layout.wish_item_two_layout, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WishAdapter.MyViewHolder holder, int position) {
        // position always lies below getItemCount, which is the list size, so get stays in range.
        WishBean wishBean = wishBeanList.get(position);
        if (wishBean != null) {
            holder.contentTv.setText(wishBean.getContent());
            holder.timeTv.setText(DateTransUtils.stampToHourAndMinute(wishBean.getCreateTime()));
            // The choice matches onCreateViewHolder: a value of 1 used the first layout, so its
            // wish_one_item_rl container gets the click, and every other value uses
            // wish_two_item_rl.
            if (wishBean.getIsComeTrue() == 1) {
                holder.itemOneRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemOnClickListener != null) {
                            // Reports the position captured when this row was bound.
                            itemOnClickListener.onClick(position);
                        }
                    }
                });
            } else {
                holder.itemTwoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemOnClickListener != null) {
                            itemOnClickListener.onClick(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return wishBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored int is passed through unchanged as the view type.
        return wishBeanList.get(position).getIsComeTrue();
    }

    /**
     * Looks up both container ids whatever layout was inflated, and onBindViewHolder uses only the
     * one that matches the item's type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView contentTv;
        TextView timeTv;
        RelativeLayout itemOneRl;
        RelativeLayout itemTwoRl;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemOneRl = (RelativeLayout) itemView.findViewById(R.id.wish_one_item_rl);
            itemTwoRl = (RelativeLayout) itemView.findViewById(R.id.wish_two_item_rl);
            contentTv = (TextView) itemView.findViewById(R.id.wish_item_content_tv);
            timeTv = (TextView) itemView.findViewById(R.id.wish_item_time_tv);
        }
    }

    public interface ItemOnClickListener {
        void onClick(int position);
    }
}
