/*
 * Lets the user toggle days of the week in a full-width dialog at the bottom of the screen and
 * returns the choice as a comma-separated list of day codes. onCreateView rebuilds the shared
 * weeks list from the "week" argument, marking a day as chosen when its code appears in that
 * string. The adapter, the row click handler and getWeeks all work on that same list: clicks flip
 * a day's flag, and save converts the flags into codes 1 to 6 for Monday to Saturday and 7 for
 * Sunday. onStart positions the window and sets the title, relying on onCreateView having run
 * first.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.WeekChoiseAdapter;
import com.melvivex.familyguardian.bean.WeekBean;

import java.util.ArrayList;
import java.util.List;

public class WeekChoiseDialog extends DialogFragment {
    private OnSaveViewClickListener listener;
    private OnCancelClickListener listener2;
    String title;
    TextView tvTitle;
    /**
     * This one list backs the adapter and is read by getWeeks. It is cleared before being rebuilt
     * so that recreating the view does not append a second set of days.
     */
    List<WeekBean> weeks = new ArrayList<>();

    public static WeekChoiseDialog newInstance() {
        WeekChoiseDialog f = new WeekChoiseDialog();
        return  f;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics  d =  new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);   //获取分辨率
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Bottom gravity together with MATCH_PARENT width and WRAP_CONTENT height keeps the
            // dialog at the bottom edge at full screen width.
            p.gravity = Gravity.BOTTOM;
            dialog.setCancelable(true);
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvTitle.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_weekhoise, container, false);
        RecyclerView weekList = v.findViewById(R.id.week_list);
        TextView tvSure = v.findViewById(R.id.sure);
        TextView tvCancel = v.findViewById(R.id.cancel);
        tvTitle = v.findViewById(R.id.title);
        Bundle mArgument = getArguments();
        // Without arguments the string stays empty, so isChoise returns false for every day and
        // nothing starts selected; a null from getString is also treated as empty.
        String week = "";
        if (mArgument != null) {
            title = mArgument.getString("title");
            week = mArgument.getString("week");
        }
        weeks.clear();
        // Sunday goes first with code "7", so list indexes 1 to 6 line up with codes 1 to 6, which
        // getWeeks relies on.
        weeks.add(new WeekBean(getString(R.string.sunday),isChoise(week,"7")));
        weeks.add(new WeekBean(getString(R.string.monday),isChoise(week,"1")));
        weeks.add(new WeekBean(getString(R.string.tuesday),isChoise(week,"2")));
        weeks.add(new WeekBean(getString(R.string.wednesday),isChoise(week,"3")));
        weeks.add(new WeekBean(getString(R.string.thursday),isChoise(week,"4")));
        weeks.add(new WeekBean(getString(R.string.friday),isChoise(week,"5")));
        weeks.add(new WeekBean(getString(R.string.saturday),isChoise(week,"6")));

        // A span count of 1 in vertical orientation gives a single column of day rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),1,GridLayoutManager.VERTICAL,false);
        WeekChoiseAdapter weekAdapter = new WeekChoiseAdapter(R.layout.item_week_choise,weeks);
        weekList.setLayoutManager(manager);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // Example: Monday, Wednesday and Sunday chosen produces "1,3,7"; with nothing
                    // chosen the listener gets an empty string.
                    listener.onClick(getWeeks(weeks));
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener2 != null){
                    listener2.onClick();
                }
            }
        });
        weekAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Each tap flips the day's flag in place, and notifyDataSetChanged redraws every
                // row so the new state shows.
                if(weeks.get(position).isChoise()){
                    weeks.get(position).setChoise(false);
                }else {
                    weeks.get(position).setChoise(true);
                }
                weekAdapter.notifyDataSetChanged();
            }
        });
        weekList.setAdapter(weekAdapter);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setSaveViewClickListener(OnSaveViewClickListener listener) {
        this.listener = listener;
    }
    public void setCancelClickListener(OnCancelClickListener listener) {
        this.listener2 = listener;
    }
    public interface OnSaveViewClickListener {
        void onClick(String des);
    }
    public interface OnCancelClickListener {
        void onClick();
    }

    /**
     * Uses a substring test on the raw string, e.g. week "1,3,7" with day "3" gives true and with
     * day "2" gives false.
     */
    private boolean isChoise(String week,String day){
        if(TextUtils.isEmpty(week)){
            return false;
        }
        if(week.contains(day)){
            return true;
        }
        return false;
    }

    // Index 0 is Sunday and is reported as "7", after the other days
    private String getWeeks(List<WeekBean> weeks){
        String des = "";
        // The loop starts at 1 so Sunday at index 0 is skipped here, and each index is written as
        // its own day code.
        for(int i = 1; i < weeks.size(); i++){
            if(weeks.get(i).isChoise()){
                // A comma is added only before the second and later codes, so the result never
                // starts with a comma.
                if(des.length() > 0){
                    des += ","+i;
                }else {
                    des += i;
                }
            }
        }
        if(weeks.get(0).isChoise()){
            if(des.length() > 0){
                des += ","+7;
            }else {
                des += 7;
            }
        }
        return des;
    }

}
