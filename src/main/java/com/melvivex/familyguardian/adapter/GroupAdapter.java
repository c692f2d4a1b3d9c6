/*
 * Shows each group name with a checkbox image taken from the item's isChoise flag. The adapter
 * only reads that flag, so a selection change shows only after the items are updated and the rows
 * rebound.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.AppTimeGroup;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<AppTimeGroup.DataBean,BaseViewHolder> {
    public GroupAdapter(int layoutResId, @Nullable List<AppTimeGroup.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppTimeGroup.DataBean item) {
        helper.setText(R.id.group_name,item.getGroupName());
        ImageView choise = helper.getView(R.id.choise);
        // Both branches set an image, so a recycled row never keeps the previous row's check mark.
        if(item.isChoise()){
            choise.setImageResource(R.drawable.checkbox_choise);
        }else{
            choise.setImageResource(R.drawable.checkbox_normal);
        }
    }
}
