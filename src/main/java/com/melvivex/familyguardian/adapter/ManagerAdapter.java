/*
 * Renders one admin per row with a circular head picture and the call name cut to five characters.
 * A self marker appears for the admin whose userId matches the one stored in shared preferences,
 * and a zhu marker appears on the first row.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.util.List;

public class ManagerAdapter extends BaseQuickAdapter<AdminList.AdminInfo, BaseViewHolder> {
    public ManagerAdapter(int layoutResId, @Nullable List<AdminList.AdminInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminList.AdminInfo item) {
        TextView textView = helper.getView(R.id.manager_name);

        // Reads 0 when no userId is stored, so the self marker then appears only for an admin
        // whose userId is 0.
        int userId = SharedPreferencesUtil.getInt("userId", 0);
        if (item.getUserId() == userId) {
            helper.setGone(R.id.self, false);
        } else {
            helper.setGone(R.id.self, true);
        }
        // The zhu marker goes to whatever admin sits at position 0, so it depends only on list
        // order.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.zhu, false);
        } else {
            helper.setGone(R.id.zhu, true);
        }
        // The head drawable shows while loading and on failure. RESOURCE caches the decoded,
        // circle-cropped result on disk rather than the source data.
        Glide.with(App.mContext).load(item.getHeadIcon()).error(R.drawable.head)
                .placeholder(R.drawable.head).apply(RequestOptions.bitmapTransform
                (new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.head_pic));

        // getCallName must not be null here. A seven-character name shows its first five
        // characters, and because length counts UTF-16 units, a surrogate pair at the cut can be
        // split.
        if (item.getCallName().length() > 5) {
            helper.setText(R.id.manager_name, item.getCallName().substring(0, 5));
        } else {
            helper.setText(R.id.manager_name, item.getCallName());
        }

    }
}
