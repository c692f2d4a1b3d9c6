/*
 * Binds a list of DayBean entries to rows. Each row shows a date and a three-column grid of that
 * day's WrongHomework images. The first row gets a green circle and a visible line1View, and every
 * other row gets a gray circle with that line hidden. Each bind builds a new
 * HomeworkWrongImageAdapter for the row's inner RecyclerView and fills it from the day's data. The
 * list comes from setDayBeanList, which stores it without notifying, so the caller must refresh
 * the adapter afterwards.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.net.bean.DayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本 adapter
 */
public class HomeworkWrongAdapter extends RecyclerView.Adapter<HomeworkWrongAdapter.MyViewHolder> {

    private static final String TAG = HomeworkWrongAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setDayBeanList is called.
     */
    private List<DayBean> dayBeanList = new ArrayList<>();
    /**
     * Overwritten on every bind, so it only refers to the inner adapter of the row bound last.
     * Each row keeps its own adapter through its RecyclerView.
     */
    private HomeworkWrongImageAdapter adapter;

    public HomeworkWrongAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and does not call notifyDataSetChanged. Passing null makes
     * getItemCount throw.
     */
    public void setDayBeanList(List<DayBean> dayBeanList) {
        this.dayBeanList = dayBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The null parent means the root layout params in the XML are not resolved against the
        // RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.homework_wrong_item_layout,null);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        DayBean dayBean = dayBeanList.get(i);
        // Both branches set the background and the visibility, so a recycled holder never keeps
        // the first row's green marker or line.
        if (i == 0) {
            myViewHolder.circleIv.setBackgroundResource(R.drawable.shape_bg_green_radius7);
            myViewHolder.line1View.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.circleIv.setBackgroundResource(R.drawable.shape_bg_gray_radius8);
            myViewHolder.line1View.setVisibility(View.GONE);
        }

        myViewHolder.dateTv.setText(dayBean.getCreateDay());

        // A new inner adapter is made per bind, so a recycled row never shows the images of the
        // day it held before.
        adapter = new HomeworkWrongImageAdapter(mContext);
        adapter.setWrongHomeworkList(dayBean.getData());
        // Span count 3 lays the day's images out three per line. For example, 7 images fill 3 rows
        // with 3, 3 and 1.
        myViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        myViewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return dayBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout itemRl;
        public TextView dateTv;
        public RecyclerView recyclerView;
        public View line1View;
        public View circleIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRl = itemView.findViewById(R.id.homework_wrong_item_rl);
            line1View = itemView.findViewById(R.id.homework_wrong_line1);
            recyclerView = itemView.findViewById(R.id.homework_wrong_image_circle_view);
            dateTv = itemView.findViewById(R.id.homework_wrong_date_tv);
            circleIv = itemView.findViewById(R.id.homework_wrong_circle_view);
        }
    }
}
