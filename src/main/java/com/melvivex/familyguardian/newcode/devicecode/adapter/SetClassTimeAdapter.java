/*
 * Lists ClassTime entries. Each row shows a class-number label from StudentPlanUtil and a
 * "start~end" time range formatted by DateTransUtils. A tap anywhere on the row reports its bound
 * position through ItemOnClickListener. classTimeList has no default value, so setData must be
 * called before the RecyclerView asks for the item count. setData does not notify, so the caller
 * refreshes the adapter.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.StudentPlanUtil;
import com.melvivex.familyguardian.newcode.net.bean.ClassTime;

import java.util.List;

public class SetClassTimeAdapter extends RecyclerView.Adapter<SetClassTimeAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Stays null until setData is called. getItemCount dereferences it, so an unset list throws.
     */
    private List<ClassTime> classTimeList;
    private ItemOnClickListener itemOnClickListener;

    public SetClassTimeAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.set_class_time_item_layout, null);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final ClassTime classTime = classTimeList.get(i);
        // StudentPlanUtil.init(mContext) is called on every bind. Its getClassNo maps the stored
        // class number to the text shown.
        myViewHolder.classNoTv.setText(StudentPlanUtil.init(mContext).getClassNo(classTime.getClassNo()));

        // Each bound is formatted separately by DateTransUtils.getTime, and the two results are
        // joined with "~".
        myViewHolder.timeTv.setText(DateTransUtils.getTime(classTime.getStartTime()) + "~" + DateTransUtils.getTime(classTime.getEndTime()));

        // The listener sits on the whole row's RelativeLayout and reports the position i captured
        // at bind time. Without a listener the tap does nothing.
        myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemOnClickListener) {
                    itemOnClickListener.onClickItem(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classTimeList.size();
    }

    /**
     * Replaces the list reference only, without calling notifyDataSetChanged.
     */
    public void setData(List<ClassTime> classTimeList) {
        this.classTimeList = classTimeList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relativeLayout;

        private TextView classNoTv;
        private TextView timeTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.set_class_time_rl);
            classNoTv = itemView.findViewById(R.id.set_class_time_no_tv);
            timeTv = itemView.findViewById(R.id.set_class_time_time_tv);
        }
    }

    public interface ItemOnClickListener{
        void onClickItem(int position);
    }
}
