/*
 * Lists a student's planned lessons, one row per StudentPlan. Each row shows the subject name, a
 * one-line schedule built from the plan's week, class number and start and end times, and the
 * reminder text. Data comes in through setStudentPlanList, and rows have no click handling.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.StudentPlan;

import java.util.ArrayList;
import java.util.List;

public class CourseRemindAdapter extends RecyclerView.Adapter<CourseRemindAdapter.MyViewHolder> {

    /**
     * setStudentPlanList replaces this by reference without notifying the adapter. Until then the
     * list is empty and no rows show.
     */
    private List<StudentPlan> studentPlanList = new ArrayList<>();

    private Context mContext;

    public CourseRemindAdapter(Context context) {
        mContext = context;
    }

    public void setStudentPlanList(List<StudentPlan> studentPlanList) {
        this.studentPlanList = studentPlanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.course_remind_item_layout, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The entry is not null-checked here, unlike in the two course detail adapters, so every
        // element of the list must be non-null.
        StudentPlan studentPlan = studentPlanList.get(position);
        holder.nameTv.setText(studentPlan.getSubjectName());
        // The schedule text is built in order: an opening parenthesis, the week text from
        // DateTransUtils.getWeek, the class number inside fixed label characters, a vertical bar,
        // the start and end times from DateTransUtils.getTime joined by a tilde, and a closing
        // parenthesis.
        holder.weekTv.setText("("+ DateTransUtils.getWeek(studentPlan.getWeekNo()) +
                " 第"+studentPlan.getClassNo()+"节|" + DateTransUtils.getTime(studentPlan.getStartTime()) + "~" + DateTransUtils.getTime(studentPlan.getEndTime()) +")");
        // When the reminder content is empty, contentTv is cleared.
        if (!TextUtils.isEmpty(studentPlan.getRemindContent())){
            holder.contentTv.setText(studentPlan.getRemindContent());
        } else {
            // This branch matters for recycled rows, which would otherwise show another plan's
            // reminder.
            holder.contentTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return studentPlanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView contentTv;
        public TextView weekTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.course_remind_name_tv);
            weekTv = itemView.findViewById(R.id.course_remind_week_tv);
            contentTv = itemView.findViewById(R.id.course_remind_content_tv);
        }
    }

}
