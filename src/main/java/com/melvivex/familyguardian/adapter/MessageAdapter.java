/*
 * Each notice row holds two layouts. Type 1 shows rl_message with title, time and content, and
 * every other type shows rl_shouquan with the same fields plus a chuli view and a message_detail
 * color driven by status. Both branches format createTime as MM/dd HH:mm.
 */
package com.melvivex.familyguardian.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.NoticeBean;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<NoticeBean.DataBean.ListBean,BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<NoticeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.DataBean.ListBean item) {
        String date = TimeUtil.longToString(item.getCreateTime(),"MM/dd HH:mm");
        if(item.getType()==1){
            // Each branch sets the visibility of both containers, so a recycled row switches
            // cleanly between the two layouts.
            helper.setGone(R.id.rl_shouquan,true);
            helper.setGone(R.id.rl_message,false);
           helper.setText(R.id.message_type2,item.getTitle());
            helper.setText(R.id.message_time2,date);
            helper.setText(R.id.message_content2,item.getContent());
        }else{
            TextView sta = helper.getView(R.id.message_detail);
            helper.setGone(R.id.rl_shouquan,false);
            helper.setGone(R.id.rl_message,true);
            //授权
            helper.setText(R.id.message_type,item.getTitle());
            // Status 1 shows chuli and colors message_detail with cCCCCCC, while any other status
            // hides chuli and uses green_end.
            if(item.getStatus()==1){
                helper.setGone(R.id.chuli,false);
                sta.setTextColor(App.mContext.getResources().getColor(R.color.cCCCCCC));
            }else{
                helper.setGone(R.id.chuli,true);
                sta.setTextColor(App.mContext.getResources().getColor(R.color.green_end));

            }

            helper.setText(R.id.message_time,date);
            helper.setText(R.id.message_content,item.getContent());
        }
    }
}
