/*
 * Fills a device row from DeviceData with the name, device id and description, then loads the head
 * image URL into device_head cropped to a circle.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.DeviceData;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<DeviceData, BaseViewHolder> {
    public DeviceAdapter(int layoutResId, @Nullable List<DeviceData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceData item) {
        helper.setText(R.id.child_name, item.getDiviceName()).
                setText(R.id.device_id, item.getDeviceId()).
                setText(R.id.device_des, item.getDes());

        // The Glide request is bound to the application context rather than the hosting screen,
        // and no placeholder or error image is set, unlike the admin list rows.
        Glide.with(App.mContext).load(item.getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into((ImageView) helper.getView(R.id.device_head));
    }
}
