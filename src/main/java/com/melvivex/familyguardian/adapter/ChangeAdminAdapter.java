/*
 * Lists AdminInfo entries, each row with a circle-cropped head icon (the head drawable while
 * loading or on failure), the call name, and a check mark driven by the item's isIcChoise flag.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AdminList;

import java.util.List;

public class ChangeAdminAdapter extends BaseQuickAdapter<AdminList.AdminInfo, BaseViewHolder> {
    public ChangeAdminAdapter(int layoutResId, List<AdminList.AdminInfo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AdminList.AdminInfo item) {
        Glide.with(App.mContext).load(item.getHeadIcon()).error(R.drawable.head).placeholder(R.drawable.head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView)helper.getView(R.id.admin_icon));
        helper.setText(R.id.admin_name, item.getCallName());
        // When isIcChoise is false the choise_yes mark is removed from the layout, and when it is
        // true the mark is shown, so only items flagged as chosen carry it.
        helper.setGone(R.id.choise_yes, !item.isIcChoise());
    }
}
