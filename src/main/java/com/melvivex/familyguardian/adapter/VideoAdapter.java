/*
 * Titles each help-video row with the time it was sent, using the item layout given to the
 * constructor.
 */
package com.melvivex.familyguardian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.HelpBean;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

/**
 * Lists the child's help videos by the time each was sent.
 */
public class VideoAdapter extends BaseQuickAdapter<HelpBean.DataBean, BaseViewHolder> {
    public VideoAdapter(int layoutResId, List<HelpBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.DataBean item) {
        // createTime is formatted to the minute; the row shows no other field.
        helper.setText(R.id.video_title, TimeUtil.longToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }
}
