/*
 * Binds the apps listed as installs in a DayReport, one row each, with the app name and an icon
 * loaded by Glide through GlideRoundTransform(6), using app_head as both the placeholder and the
 * error image.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.DayReport;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.List;

public class AppInstallAdapter extends BaseQuickAdapter<DayReport.DataBean.AppInstallsBean,BaseViewHolder> {

    public AppInstallAdapter(int layoutResId, List<DayReport.DataBean.AppInstallsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DayReport.DataBean.AppInstallsBean item) {
        Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).transform(new GlideRoundTransform(6)).into((ImageView)helper.getView(R.id.app_icon));
        helper.setText(R.id.app_name, item.getAppName());
        // setGone with true takes the app_type view out of the layout, so install rows show no
        // status image and leave no space for it.
        helper.setGone(R.id.app_type, true);
    }
}
