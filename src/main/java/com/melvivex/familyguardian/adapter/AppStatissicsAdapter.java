/*
 * Draws an app-usage ranking: each row shows an icon, name, minutes used and a progress bar scaled
 * against the first item of the list passed to the constructor. The isMain flag, fixed at
 * construction, decides whether rows can show the go arrow at all.
 */
package com.melvivex.familyguardian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.List;

public class AppStatissicsAdapter extends BaseQuickAdapter<AppUse.DataBean.ListBean,BaseViewHolder> {
    List<AppUse.DataBean.ListBean> mdata;
    boolean isMain;
    public AppStatissicsAdapter(int layoutResId, List<AppUse.DataBean.ListBean> data,boolean isMain) {
        super(layoutResId, data);
        this.mdata=data;
        this.isMain=isMain;
    }
    @Override
    protected void convert(BaseViewHolder helper, AppUse.DataBean.ListBean item) {
        Glide.with(App.mContext).load(item.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head).transform(new GlideRoundTransform(6)).into((ImageView)helper.getView(R.id.app_icon));
        ProgressBar pb = (ProgressBar) helper.getView(R.id.pb);
        // The maximum is the first item's use time, so every bar is relative to it: if the first
        // app used 120 minutes, a 30-minute app fills a quarter. That equals the longest use only
        // when the list is ordered longest first.
        pb.setMax(mdata.get(0).getUseTime());
        pb.setProgress(item.getUseTime());
        helper.setText(R.id.app_name, item.getAppName());
        helper.setText(R.id.app_usetime, item.getUseTime()+App.mContext.getString(R.string.minute));
        ImageView viewById = helper.getView(R.id.go);
        if(isMain){
            viewById.setVisibility(View.GONE);
        }else {
            // Outside the main screen, statuses 0 and 2 make the arrow INVISIBLE, which keeps its
            // space so rows stay aligned; every other status shows it.
            if(!(item.getAppStatus()==2||item.getAppStatus()==0)){
                viewById.setVisibility(View.VISIBLE);
            }else {
                viewById.setVisibility(View.INVISIBLE);
            }
        }

    }
}
