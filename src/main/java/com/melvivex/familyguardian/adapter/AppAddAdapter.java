/*
 * Lists DeviceApp entries as selectable rows: each row gets the app's name, its icon loaded by
 * Glide through GlideRoundTransform(6), and a checkbox image chosen from the item's isSelect
 * value. Both branches set the image on every bind, so a recycled row never keeps a previous
 * item's checkbox state.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.List;

public class AppAddAdapter extends BaseQuickAdapter<DeviceApp.DataBean, BaseViewHolder> {

    public AppAddAdapter(int layoutResId, List<DeviceApp.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DeviceApp.DataBean item) {
        helper.setText(R.id.app_name, item.getAppName());
        helper.getView(R.id.choise).setTag("choise");
        Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).transform(new GlideRoundTransform(6)).into((ImageView)helper.getView(R.id.app_icon));
        // Only an isSelect of exactly 0 shows the empty checkbox; any other value, such as 1 or
        // -1, shows the chosen one.
        if(item.getIsSelect()==0)
            ((ImageView)helper.getView(R.id.choise)).setImageDrawable(App.mContext.getDrawable(R.drawable.checkbox_normal));
        else
            ((ImageView)helper.getView(R.id.choise)).setImageDrawable(App.mContext.getDrawable(R.drawable.checkbox_choise));
    }
}
