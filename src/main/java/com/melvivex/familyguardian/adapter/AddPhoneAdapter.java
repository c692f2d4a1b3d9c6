/*
 * Binds a list of ManagerPhone entries into a RecyclerView through BaseQuickAdapter, which calls
 * convert once for each row it binds, passing that row's item.
 */
package com.melvivex.familyguardian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.ManagerPhone;

import java.util.List;

public class AddPhoneAdapter extends BaseQuickAdapter<ManagerPhone, BaseViewHolder> {
    public AddPhoneAdapter(int layoutResId, List<ManagerPhone> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerPhone item) {
        // Each row shows the item's call name and mobile number exactly as the getters return
        // them, with no formatting or empty-value handling.
        helper.setText(R.id.manager_name, item.getCallName())
                .setText(R.id.manager_phonenumber, item.getMobile());
    }
}
