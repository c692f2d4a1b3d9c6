/*
 * Shows the apps under app control, one row per AppControl list item, with icon, name and a status
 * image. Because both branches of the status check set an image, every bind overwrites whatever a
 * recycled row showed before, so the picture always matches the current item's appStatus.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AppControl;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class AppLimitAdapter extends BaseQuickAdapter<AppControl.DataBean.ListBean,BaseViewHolder> {
    private List<AppControl.DataBean.ListBean> data =new ArrayList<>();
    public AppLimitAdapter(int layoutResId, List<AppControl.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AppControl.DataBean.ListBean item) {
        Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).transform(new GlideRoundTransform(6)).into((ImageView)helper.getView(R.id.app_icon));
        helper.setText(R.id.app_name, item.getAppName());
        // An appStatus of 1 picks the xyb drawable; every other value, including 0 or any
        // unexpected code, falls through to ts_yygk.
        if(item.getAppStatus()==1)
            ((ImageView)helper.getView(R.id.app_type)).setImageResource(R.drawable.xyb);
        else
            ((ImageView)helper.getView(R.id.app_type)).setImageResource(R.drawable.ts_yygk);
    }
}
