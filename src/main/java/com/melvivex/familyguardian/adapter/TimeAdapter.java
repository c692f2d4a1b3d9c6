/*
 * Supplies the rows for the hour and minute wheels. Each value becomes a bare, centred TextView of
 * fixed height, which is the view PickerLayoutManager hands to its listener.
 */
package com.melvivex.familyguardian.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;

import java.util.List;

/**
 * One TextView per value for the hour and minute pickers; PickerLayoutManager's listener reads the
 * selected value from that TextView.
 */
public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it show after the adapter is notified.
     */
    private List<String> list;
    private Context context;

    public TimeAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The row height is 40dp converted to pixels; at density 2.0 that is 80px.
        // PickerLayoutManager sizes the whole wheel from this height.
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(context.getResources().getColor(R.color.c333333));
        return new ViewHolder(textView);
    }

    /**
     * Only the text changes on rebind; size, gravity and colour are set once when the view is
     * created.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
