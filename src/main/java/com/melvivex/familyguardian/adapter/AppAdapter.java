/*
 * Shows one app icon per row for the app list of an AppTimeControl time rule; BaseQuickAdapter
 * calls convert for each row as it is bound.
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
import com.melvivex.familyguardian.bean.AppTimeControl;

import java.util.List;

public class AppAdapter extends BaseQuickAdapter<AppTimeControl.DataBean.ListBean.AppListBean, BaseViewHolder> {

    public AppAdapter(int layoutResId, List<AppTimeControl.DataBean.ListBean.AppListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AppTimeControl.DataBean.ListBean.AppListBean item) {

        // Glide loads the icon from getAppIcon into the app view, cropped to a circle; app_head is
        // shown while loading and stays if the load fails, so a missing or bad icon still leaves a
        // picture in the row.
        Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView)helper.getView(R.id.app));

    }
}
