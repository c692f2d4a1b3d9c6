package com.melvivex.familyguardian.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.bean.NoticeStatistics;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.util.List;

/**
 * Lists a user's child devices. Each row gets a badge for unread counts and a marker for the
 * currently selected device.
 */
public class ChildDeviceAdapter extends BaseQuickAdapter<DeviceList.DataBean, BaseViewHolder> {


    public ChildDeviceAdapter(int layoutResId, @Nullable List<DeviceList.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceList.DataBean item) {
        helper.setText(R.id.child_name, item.getNickName());
        Glide.with(App.mContext).load(item.getHeadIcon()).error(R.mipmap.default_avatar)
                .placeholder(R.mipmap.default_avatar).apply(RequestOptions.bitmapTransform
                (new CircleCrop())).into((ImageView) helper.getView(R.id.child_head));
        // The statistics are read again from SharedPreferences on every row bind. A null result or
        // an empty list leaves the badge as it was.
        NoticeStatistics.DataBean dataBean = SharedPreferencesUtil.getfromJson();
        if(dataBean!=null&&dataBean.getList().size()>0){
            for (int i = 0; i < dataBean.getList().size(); i++) {
                NoticeStatistics.DataBean.ListBean listBean= dataBean.getList().get(i);
                // Rows match statistics entries by device IMEI, not by device ID. The badge shows
                // when the sum of install, notice and message counts is above zero.
                if(item.getDeviceIme().equals(listBean.getDeviceIme())){
                    int count = listBean.getInstallCount()+listBean.getNoticeCount()+listBean.getMessageCount();
                    if(count>0){
                        helper.setGone(R.id.count,false);
                    }else{
                        helper.setGone(R.id.count,true);
                    }
                }
            }
        }
        // The default of 0 only matches a device whose ID is 0. This runs after the statistics
        // loop, so the selected device always has its badge hidden.
        int selectId = SharedPreferencesUtil.getInt("selectDeviceId",0);
        Log.e("tag","selectId = "+selectId+"/itemId"+item.getDeviceId());
        if(selectId == item.getDeviceId()){
            Log.e("tag","选中设备");
            helper.setGone(R.id.dangqian,false);
            helper.setGone(R.id.count,true);
        }else{
            Log.e("tag","fei选中设备");
            helper.setGone(R.id.dangqian,true);
        }
    }

}
