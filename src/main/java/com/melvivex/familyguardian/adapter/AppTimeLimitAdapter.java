/*
 * Shows the apps chosen for a time limit, where the first position is an add tile instead of an
 * app. Every other position shows its item's icon and name together with a delete control, and
 * both branches set all three views so recycled rows switch cleanly between tile and app.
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

public class AppTimeLimitAdapter extends BaseQuickAdapter<DeviceApp.DataBean,BaseViewHolder> {

    public AppTimeLimitAdapter(int layoutResId, List<DeviceApp.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DeviceApp.DataBean item) {
        int position = helper.getLayoutPosition();
        // At layout position 0 the item's own fields are never read, so the data list needs a
        // placeholder at index 0 for the add tile; real apps start at index 1.
        if (position == 0) {
            helper.setVisible(R.id.app_icon,false);
            helper.setVisible(R.id.icon_add,true);
            helper.setVisible(R.id.app_delete,false);
            helper.setText(R.id.app_name, App.mContext.getString(R.string.add));
        }else {
            helper.setVisible(R.id.app_icon,true);
            helper.setVisible(R.id.icon_add,false);
            helper.setVisible(R.id.app_delete,true);
            Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).transform(new GlideRoundTransform(6)).into((ImageView)helper.getView(R.id.app_icon));
            helper.setText(R.id.app_name, item.getAppName());
        }

    }
}
