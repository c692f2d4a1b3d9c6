/*
 * Shows a list of Subject values as chips in a RecyclerView and passes row taps to the host
 * through ItemOnClickListener. Each chip is drawn green or gray from the subject's isSelect flag.
 * The adapter never changes that flag itself, so after a tap the host must update the subject and
 * refresh the adapter before the styling changes.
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
import com.melvivex.familyguardian.newcode.net.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailTagAdapter extends RecyclerView.Adapter<CourseDetailTagAdapter.MyViewHolder> {

    private static final String TAG = CourseDetailTagAdapter.class.getSimpleName();

    /**
     * Stays empty until setSubjectList replaces it by reference. That setter does not notify the
     * adapter, so the caller must trigger the redraw.
     */
    private List<Subject> subjectList = new ArrayList<>();

    private Context mContext;

    public interface ItemOnClickListener {
        void onClickItem(int position);
    }

    private ItemOnClickListener listener;

    public CourseDetailTagAdapter(Context context) {
        mContext = context;
    }

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the XML root are dropped.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.course_detail_tag_item_layout, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Subject subject = subjectList.get(position);
        if (subject != null) {
            holder.tagTv.setText(subject.getName());
            // Both branches set the text color and the background because holders are recycled.
            // Otherwise a row once drawn as selected would keep the green look after its subject
            // is deselected.
            if (subject.isSelect()) {
                holder.tagTv.setTextColor(mContext.getResources().getColor(R.color.c04b44a));
                holder.tagTv.setBackgroundResource(R.drawable.shape_bg_green_stroke_radius17);
            }else {
                holder.tagTv.setTextColor(mContext.getResources().getColor(R.color.c333333));
                holder.tagTv.setBackgroundResource(R.drawable.shape_bg_gray_stroke_radius17);
            }
        }
        holder.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed on is the index this row was bound with, an index into
                    // subjectList.
                    listener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemRl;
        public TextView tagTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemRl = itemView.findViewById(R.id.course_detail_tag_rl);
            tagTv = itemView.findViewById(R.id.course_detail_tag_name_tv);
        }
    }

}
