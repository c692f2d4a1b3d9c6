/*
 * Shows the Subject course tags, each with a delete icon, followed by one trailing "add" cell.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all use the same test, position <
 * subjectList.size(), to tell tag rows (type 0) from the add cell (type 1). For example, with 3
 * subjects the count is 4: positions 0 to 2 are tags and position 3 is the add cell. The adapter
 * only reports onDelete(position) and onAdd(). The listener must change the list, pass it through
 * setData and refresh the adapter.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.net.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class SetCourseTagAdapter extends RecyclerView.Adapter<SetCourseTagAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Empty by default, so only the add cell shows. Setting null makes getItemCount throw.
     */
    private List<Subject> subjectList = new ArrayList<>();
    private SetCourseTagListener setCourseTagListener;

    public SetCourseTagAdapter(Context context) {
        this.mContext = context;
    }

    public void setSetCourseTagListener(SetCourseTagListener setCourseTagListener) {
        this.setCourseTagListener = setCourseTagListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View itemView;
        // Type 0 inflates the tag layout and any other type inflates the add layout, matching
        // getItemViewType.
        if (type == 0) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.set_course_tag_item_layout, null);
        }else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.set_course_tag_add_item_layout, null);
        }
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // Same test as getItemViewType, so each holder's layout matches the branch that binds it.
        if (i < subjectList.size()) {
            Subject subject = subjectList.get(i);
            myViewHolder.nameTv.setText(subject.getName());
            myViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setCourseTagListener != null) {
                        // Reports the position captured at bind time. The adapter does not remove
                        // the item itself.
                        setCourseTagListener.onDelete(i);
                    }
                }
            });
        }else {
            myViewHolder.addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setCourseTagListener != null) {
                        setCourseTagListener.onAdd();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot is the add cell. An empty list gives a count of 1, showing only the add
        // cell.
        return subjectList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < subjectList.size()) {
            return 0;
        }
        return 1;
    }

    /**
     * Stores the reference without calling notifyDataSetChanged.
     */
    public void setData(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public TextView addTv;
        public ImageView deleteIv;

        /**
         * All three ids are looked up in either layout. findViewById returns null for an id the
         * inflated layout lacks. Binding only uses nameTv and deleteIv on tag rows and addTv on
         * the add cell.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.set_course_tag_name_tv);
            addTv = itemView.findViewById(R.id.set_course_tag_add_tv);
            deleteIv = itemView.findViewById(R.id.set_course_tag_delete_iv);
        }
    }

    public interface SetCourseTagListener {
        void onAdd();
        void onDelete(int position);
    }
}
