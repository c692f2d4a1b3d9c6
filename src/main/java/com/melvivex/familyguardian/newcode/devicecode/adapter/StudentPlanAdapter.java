/*
 * Backs a timetable grid in one of two modes, chosen at construction: label mode draws ten
 * numbered cells, and grid mode draws seventy cells bound to StudentPlan entries by position. In
 * grid mode a cell with a non-zero id shows its subject name on a subject-coloured background,
 * plus a tag icon when remindFlag is 1. An id of 0 marks an empty slot, which shows tianjia_kcb
 * only when selected. Taps on grid cells go to ItemOnClickListener with the cell position; label
 * cells get no listener.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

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
import com.melvivex.familyguardian.newcode.net.bean.StudentPlan;

import java.util.ArrayList;
import java.util.List;

public class StudentPlanAdapter extends RecyclerView.Adapter<StudentPlanAdapter.MyViewHolder> {
    private Context mContext;
    private List<StudentPlan> studentPlanList = new ArrayList<>();
    /**
     * Set only by the constructor; it decides item count, view type and how each cell is bound.
     */
    private boolean isLabel;

    public StudentPlanAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public StudentPlanAdapter(Context mContext, boolean isLabel) {
        this.mContext = mContext;
        this.isLabel = isLabel;
    }

    /**
     * Stores the reference without notifying; in grid mode it must hold at least 70 entries,
     * because every position from 0 to 69 is read.
     */
    public void setStudentPlanList(List<StudentPlan> studentPlanList) {
        this.studentPlanList = studentPlanList;
    }

    public interface ItemOnClickListener {
        public void onClickItem(int position);
    }

    private ItemOnClickListener listener;

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.student_plan_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (isLabel) {
            // Label cells show one-based numbers, e.g. position 0 reads "1" and position 9 reads
            // "10"; the plan list is not read.
            holder.contentTv.setText((position + 1) + "");
        } else {
            StudentPlan studentPlan = studentPlanList.get(position);
            if (studentPlan != null) {
                // An id of 0 is treated as an empty slot rather than a scheduled subject.
                if (studentPlan.getId() != 0) {
                    holder.contentTv.setText(studentPlan.getSubjectName());
                    holder.contentTv.setBackgroundResource(getCourseBg(studentPlan.getSubjectName()));
                    if (studentPlan.getRemindFlag() == 1) {
                        holder.tagIv.setVisibility(View.VISIBLE);
                    } else {
                        holder.tagIv.setVisibility(View.GONE);
                    }
                } else {
                    // Both branches set the text, background and tag icon, so a recycled cell
                    // never keeps an earlier subject.
                    holder.contentTv.setText("");
                    if (studentPlan.isSelect()) {
                        holder.contentTv.setBackgroundResource(R.mipmap.tianjia_kcb);
                    } else {
                        holder.contentTv.setBackground(null);
                    }
                    holder.tagIv.setVisibility(View.GONE);
                }
            }

            // The listener is set only in grid mode, so label-mode cells ignore taps.
            holder.itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Grid mode returns 10 × 7 = 70 cells; how they form rows and columns depends on the
        // layout manager the caller sets.
        if (isLabel) {
            return 10;
        } else {
            return 10 * 7;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode, so every cell of one adapter has the same type.
        if (isLabel) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Maps each of the twelve listed subject names to its colour drawable by exact string match,
     * e.g. "数学" gives shape_bg_shuxue_radius4; any other name gets shape_bg_custom_radius4. The
     * name must be non-null, since a switch on a null String throws NullPointerException.
     */
    private int getCourseBg(String subjectName) {
        int resId;
        switch (subjectName) {
            case "语文":
                resId = R.drawable.shape_bg_yuwen_radius4;
                break;

            case "数学":
                resId = R.drawable.shape_bg_shuxue_radius4;
                break;

            case "英语":
                resId = R.drawable.shape_bg_yingyu_radius4;
                break;

            case "物理":
                resId = R.drawable.shape_bg_wuli_radius4;
                break;

            case "化学":
                resId = R.drawable.shape_bg_huaxue_radius4;
                break;

            case "生物":
                resId = R.drawable.shape_bg_shengwu_radius4;
                break;

            case "政治":
                resId = R.drawable.shape_bg_zhengzhi_radius4;
                break;

            case "历史":
                resId = R.drawable.shape_bg_lishi_radius4;
                break;

            case "地理":
                resId = R.drawable.shape_bg_dili_radius4;
                break;

            case "体育":
                resId = R.drawable.shape_bg_tiyu_radius4;
                break;

            case "音乐":
                resId = R.drawable.shape_bg_yinyue_radius4;
                break;

            case "美术":
                resId = R.drawable.shape_bg_meishu_radius4;
                break;

            default:
                resId = R.drawable.shape_bg_custom_radius4;
        }
        return resId;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemRl;
        public TextView contentTv;
        public ImageView tagIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRl = itemView.findViewById(R.id.student_plan_content_rl);
            contentTv = itemView.findViewById(R.id.student_plan_content_tv);
            tagIv = itemView.findViewById(R.id.student_plan_iv);
        }
    }
}
