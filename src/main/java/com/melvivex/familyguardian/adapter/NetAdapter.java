/*
 * Binds browse-history rows with a site icon from StringUtils.getWebIcon of the website, the
 * title, the website and the visit time as HH:mm:ss. The net_black_iv button hands the bound item
 * itself, not a position, to the listener installed through setBlackItemOnClick, so the receiver
 * needs no index lookup.
 */
package com.melvivex.familyguardian.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.web.WebRecordActivity;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

public class NetAdapter extends BaseQuickAdapter<BrowseRecord.DataBean.ListBean, BaseViewHolder> {

    boolean isEdit = false;
    WebRecordActivity activity;

    public NetAdapter(WebRecordActivity activity, int layoutResId, @Nullable List<BrowseRecord.DataBean.ListBean> data) {
        super(layoutResId, data);
        if(activity!=null)
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrowseRecord.DataBean.ListBean item) {

        String icon_url = StringUtils.getWebIcon(item.getWebsite());
        Log.e("url",icon_url);
        // swjl_mr shows while the icon loads and replaces it when the load fails.
        Glide.with(App.mContext).load(icon_url).error(R.drawable.swjl_mr).placeholder(R.drawable.swjl_mr).into((ImageView) helper.getView(R.id.net_icon));

        long timeLong = item.getHappenTime();
        String timeStr = TimeUtil.longToString(timeLong, "HH:mm:ss");


        helper.setText(R.id.net_name, item.getTitle()).setText(R.id.net_url, item.getWebsite()).
                setText(R.id.net_usetime, timeStr);

        // The listener is replaced on each bind so that it captures this row's item, and clicks
        // are ignored until a listener is set.
        helper.findView(R.id.net_black_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blackItemOnClick != null) {
                    blackItemOnClick.onClick(item);
                }
            }
        });
    }

    /**
     * Null until setBlackItemOnClick is called.
     */
    private BlackItemOnClick blackItemOnClick;

    public void setBlackItemOnClick(BlackItemOnClick blackItemOnClick) {
        this.blackItemOnClick = blackItemOnClick;
    }

    /**
     * Callback for the blacklist button, which receives the record itself.
     */
    public interface BlackItemOnClick {
        public void onClick(BrowseRecord.DataBean.ListBean item);
    }
}
