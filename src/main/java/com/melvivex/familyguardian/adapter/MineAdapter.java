/*
 * Writes each string of the list, unchanged, into the mine_name text of its row, and touches
 * nothing else in the row.
 */
package com.melvivex.familyguardian.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public MineAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.mine_name,item);

    }
}
