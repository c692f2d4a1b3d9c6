/*
 * Renders Subject entries as tag chips. A selected subject gets white text on a green rounded
 * background, and an unselected one gets dark text on a gray outlined background. A tap only
 * reports the row position through ItemOnClickListener. The adapter never changes isSelect itself,
 * so the listener's owner must update the subjects and refresh the adapter for the new selection
 * to show.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.net.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class HomeworkWrongTagAdapter extends RecyclerView.Adapter<HomeworkWrongTagAdapter.MyViewHolder> {

    private static final String TAG = HomeworkWrongTagAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Empty by default, so nothing shows until setSubjectList is called. The setter stores the
     * reference without calling notifyDataSetChanged.
     */
    private List<Subject> subjectList = new ArrayList<>();
    private ItemOnClickListener listener;

    public HomeworkWrongTagAdapter(Context context) {
        mContext = context;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.homework_wrong_tag_item_layout,null);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        Subject subject = subjectList.get(position);
        // A null entry skips the text and the styling, so the row keeps whatever a recycled holder
        // last showed. It still gets a click listener.
        if (subject != null) {
            myViewHolder.tagTv.setText(subject.getName());
            if (subject.isSelect()) {
                // Both branches set the text color and the background together, so a recycled chip
                // never mixes the selected and unselected styles.
                myViewHolder.tagTv.setTextColor(mContext.getResources().getColor(R.color.white));
                myViewHolder.tagTv.setBackgroundResource(R.drawable.shape_bg_green_radius14);
            }else {
                myViewHolder.tagTv.setTextColor(mContext.getResources().getColor(R.color.c333333));
                myViewHolder.tagTv.setBackgroundResource(R.drawable.shape_bg_gray_stroke_radius14);
            }
        }

        // The position reported is the one captured when this row was bound.
        myViewHolder.tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setListener has been given a non-null listener.
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tagTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.homework_wrong_tag_iv);
        }
    }

    public interface ItemOnClickListener {
        void onClickItem(int position);
    }
}
