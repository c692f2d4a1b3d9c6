/*
 * Shows a vertical list of days, each with its createDay text above a nested three-column grid of
 * that day's items drawn by ScreenImageAdapter. The delete flag is kept here and handed to a new
 * inner adapter on every bind. Calling setDelete therefore rebinds all rows, and every grid
 * switches between checkbox mode and preview mode at once. setDayBeanList replaces the list by
 * reference and refreshes all rows.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.DayBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.MyViewHolder> {

    private Context context;
    private List<DayBean> dayBeanList = new ArrayList<>();
    private static final String TAG = ScreenAdapter.class.getSimpleName();
    private boolean isDelete;

    public ScreenAdapter(Context context) {
        this.context = context;
    }

    /**
     * Logs the whole list as JSON through Gson before refreshing. A null list would make
     * getItemCount throw, so pass an empty list when there is no data.
     */
    public void setDayBeanList(List<DayBean> dayBeanList) {
        this.dayBeanList = dayBeanList;
        Log.e(TAG, "setDayBeanList: " + (new Gson().toJson(dayBeanList)));
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag and rebinds. The new value reaches the grids because onBindViewHolder
     * builds each inner adapter from it.
     */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DayBean dayBean = dayBeanList.get(position);
        if (null != dayBean) {
            holder.dayTv.setText(dayBean.createDay);
            // Each bind creates a new layout manager and inner adapter, so no grid state carries
            // over between recycled rows. The inner flag and list are set before setAdapter, so
            // the grid's first layout already sees both.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(App.mContext, 3, RecyclerView.VERTICAL, false);
            ScreenImageAdapter screenImageAdapter = new ScreenImageAdapter(context);
            holder.list.setLayoutManager(gridLayoutManager);
            screenImageAdapter.setDelete(isDelete);
            screenImageAdapter.setDataBeanList(dayBean.getData());
            holder.list.setAdapter(screenImageAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return dayBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView dayTv;
        private RecyclerView list;

        public MyViewHolder(View view) {
            super(view);
            dayTv = view.findViewById(R.id.day);
            list = view.findViewById(R.id.daypiclist);
        }
    }
}
