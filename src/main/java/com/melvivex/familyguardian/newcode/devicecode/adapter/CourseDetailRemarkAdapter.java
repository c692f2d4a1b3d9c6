/*
 * Shows a list of Tag values in a RecyclerView, one row per tag with its text, and reports row
 * taps to the host through ItemOnClickListener. The host supplies the data with setTagList and the
 * listener with setListener. Each bind reads whatever list and listener are current at that
 * moment.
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
import com.melvivex.familyguardian.newcode.net.bean.Tag;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailRemarkAdapter extends RecyclerView.Adapter<CourseDetailRemarkAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setTagList is called. setTagList swaps the
     * reference without copying it or notifying the adapter, so the caller must trigger the
     * redraw.
     */
    private List<Tag> tagList = new ArrayList<>();

    private Context mContext;

    public interface ItemOnClickListener {
        void onClickItem(int position);
    }

    private ItemOnClickListener listener;

    public CourseDetailRemarkAdapter(Context context) {
        mContext = context;
    }

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means layout params declared on the row's root element are not
        // applied.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.course_detail_remark_item_layout, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Tag tag = tagList.get(position);
        // A null tag leaves the text as it was, but the click handler below is still set for that
        // row.
        if (tag != null) {
            holder.remarkTv.setText(tag.getTag());
        }
        holder.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The reported position is the index this row was bound with, an index into
                    // tagList.
                    listener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemRl;
        public TextView remarkTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemRl = itemView.findViewById(R.id.course_detail_remark_rl);
            remarkTv = itemView.findViewById(R.id.course_detail_remark_name_tv);
        }
    }

}
