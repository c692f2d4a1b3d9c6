package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.WechatApplyResult;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists WeChat mini-program entries in one of two modes chosen by type: 0 shows applications that
 * can be agreed to or refused, any other value shows added entries that can be deleted.
 */
public class WechatApplyAdapter extends RecyclerView.Adapter<WechatApplyAdapter.MyViewHolder> {
    private Context mContext;
    private List<WechatApplyResult.WechatApplyBean> wechatApplyBeanList=new ArrayList<>();
    private int type;

    public WechatApplyAdapter(Context context,int type){
        mContext=context;
        this.type=type;
    }

    /**
     * The list is kept as passed, not copied, so the in-place edits made by delete and apply
     * change the caller's list too.
     */
    public void setWechatApplyBeanList(List<WechatApplyResult.WechatApplyBean> wechatApplyBeanList) {
        this.wechatApplyBeanList = wechatApplyBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_wechat_apply_layout,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WechatApplyResult.WechatApplyBean wechatApplyBean=wechatApplyBeanList.get(position);
        if(wechatApplyBean!=null){
            if(!TextUtils.isEmpty(wechatApplyBean.getAppletName())){
                // Names over 10 characters become the first 9 plus "...", so a 12-character name
                // shows as 9 characters and "...". A 10-character name shows whole. An empty or
                // null name clears the title.
                if(wechatApplyBean.getAppletName().length()>10){
                    holder.titleTv.setText(wechatApplyBean.getAppletName().substring(0,9)+"...");
                }else{
                    holder.titleTv.setText(wechatApplyBean.getAppletName());
                }
            }else{
                holder.titleTv.setText("");
            }
            if(type==0){//申请记录，可同意或拒绝
                holder.contentTv.setText("申请时间："+DateTransUtils.longToString(wechatApplyBean.getCreateTime(),"yyyy/MM/dd"));
                // Click listeners are set again on every bind because recycled holders still carry
                // the previous item's listeners.
                holder.agreeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        apply(position,wechatApplyBean.getId(),1);
                    }
                });
                holder.refuseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        apply(position,wechatApplyBean.getId(),2);
                    }
                });
                // Status 0 is pending, 1 agreed and 2 refused, matching the applyType sent by the
                // two buttons. Any other value leaves the button states as they were.
                switch (wechatApplyBean.getAuditStatus()){
                    case 0:
                        holder.agreeTv.setVisibility(View.VISIBLE);
                        holder.refuseTv.setVisibility(View.VISIBLE);
                        holder.refuseTv.setTextColor(mContext.getColor(R.color.color_ff3b30));
                        // setClickable must come after setOnClickListener, since setting a
                        // listener makes the view clickable again.
                        holder.refuseTv.setClickable(true);
                        holder.refuseTv.setText("拒绝");
                        break;
                    case 1:
                        holder.agreeTv.setVisibility(View.GONE);
                        holder.refuseTv.setVisibility(View.VISIBLE);
                        holder.refuseTv.setTextColor(mContext.getColor(R.color.color_999999));
                        // Turns off the refuse listener set above, so a decided item can't be sent
                        // again.
                        holder.refuseTv.setClickable(false);
                        holder.refuseTv.setText("已同意");
                        break;
                    case 2:
                        holder.agreeTv.setVisibility(View.GONE);
                        holder.refuseTv.setVisibility(View.VISIBLE);
                        holder.refuseTv.setTextColor(mContext.getColor(R.color.color_999999));
                        holder.refuseTv.setClickable(false);
                        holder.refuseTv.setText("已拒绝");
                        break;
                }
            }else{//已添加，可删除
                // Added entries show updateTime, whereas applications show createTime.
                holder.contentTv.setText("添加时间："+DateTransUtils.longToString(wechatApplyBean.getUpdateTime(),"yyyy/MM/dd"));
                holder.agreeTv.setVisibility(View.GONE);
                holder.refuseTv.setVisibility(View.VISIBLE);
                holder.refuseTv.setTextColor(mContext.getColor(R.color.color_ff3b30));
                holder.refuseTv.setClickable(true);
                holder.refuseTv.setText("删除");
                holder.refuseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(position,wechatApplyBean.getId());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return wechatApplyBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv,contentTv,agreeTv,refuseTv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv=itemView.findViewById(R.id.item_wechat_apply_title_tv);
            contentTv=itemView.findViewById(R.id.item_wechat_apply_content_tv);
            agreeTv=itemView.findViewById(R.id.item_wechat_apply_agree_tv);
            refuseTv=itemView.findViewById(R.id.item_wechat_apply_refuse_tv);
        }
    }

    /**
     * Removes the entry on the server for the current token and device. On success the entry
     * that was at position is dropped locally. On failure the server message is shown.
     */
    private void delete(int position,long applyId){
        final WechatApplyResult.WechatApplyBean bean = wechatApplyBeanList.get(position);
        // Work runs on the io scheduler and results come back on the main thread, so the list
        // change, notifyDataSetChanged and Toast all happen on the UI thread.
        RetrofitManager.getInstance().setCreate(ApiService.class).deleteMini(
                SharedPreferencesUtil.getToken(),
                SharedPreferencesUtil.getDeviceIme(),applyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(@NonNull ResultBean<Object> objectResultBean) {
                        super.onNext(objectResultBean);
                        if(objectResultBean.isSuccess()){
                            wechatApplyBeanList.remove(bean);
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(mContext,objectResultBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Network or parse errors show a generic retry message instead of the
                        // server text.
                        Toast.makeText(mContext,mContext.getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * applyType 1 agrees and 2 refuses. On success the same value becomes the local audit status,
     * so the row redraws as agreed or refused without a reload.
     */
    private void apply(int position,long applyId,int applyType){
        RetrofitManager.getInstance().setCreate(ApiService.class).processMini(
                SharedPreferencesUtil.getToken(),
                SharedPreferencesUtil.getDeviceIme(),applyId,applyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(@NonNull ResultBean<Object> objectResultBean) {
                        super.onNext(objectResultBean);
                        if(objectResultBean.isSuccess()){
                            wechatApplyBeanList.get(position).setAuditStatus(applyType);
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(mContext,objectResultBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(mContext,mContext.getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
