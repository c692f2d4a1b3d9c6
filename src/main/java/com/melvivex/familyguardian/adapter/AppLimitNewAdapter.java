/*
 * Lists app install entries from DeviceAppInstall, one row each with icon, name and the date the
 * entry was created. For each bound row, convert turns the item's creation time into a date
 * string, logs the raw and formatted values, then fills the row.
 */
package com.melvivex.familyguardian.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.List;

public class AppLimitNewAdapter extends BaseQuickAdapter<DeviceAppInstall.DataBean.ListBean, BaseViewHolder> {

    public AppLimitNewAdapter(int layoutResId, List<DeviceAppInstall.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DeviceAppInstall.DataBean.ListBean item) {
        // Formats createTime with the pattern yyyy/MM/dd through TimeUtil.longToString, so only
        // the date part appears in the row.
        String time= TimeUtil.longToString(item.getCreateTime(),"yyyy/MM/dd");
        Log.e("time","item.getCreateTime() = "+item.getCreateTime());
        Log.e("time","time = "+time);

        Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).transform(new GlideRoundTransform(6)).into((ImageView)helper.getView(R.id.app_icon));
        helper.setText(R.id.app_name, item.getAppName());
        // The formatted date is appended straight after the apply_time string resource; no
        // separator is added here.
        helper.setText(R.id.apply_time, App.mContext.getString(R.string.apply_time)+time);
    }
}
