/*
 * ViewHolder that caches child views by id, so repeated getView calls reuse the first findViewById
 * result for that item.
 */
package com.melvivex.familyguardian.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe: 通用RecyclerView的ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    /**
     * Package-private, so only code in this package can create holders.
     */
    RecyclerViewHolder(View view) {
        super(view);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A null result means the id was not cached yet or was not found. A missing id is searched
        // again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
