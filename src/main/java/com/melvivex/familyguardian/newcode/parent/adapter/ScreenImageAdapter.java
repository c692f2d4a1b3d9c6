/*
 * Renders one day's items as rounded, centre-cropped thumbnails that Glide loads from getImgUrl,
 * each with its createTime formatted with the pattern HH:mm:ss. On each bind, isDelete picks one
 * of two modes. In delete mode a checkbox is shown, and tapping the image toggles both the
 * checkbox and the bean's check flag. Otherwise the checkbox is hidden and tapping opens a
 * single-image preview. ScreenAdapter sets the flag and the list on a new instance each time it
 * binds a day row.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.ScreenCaptureBean;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ScreenImageAdapter extends RecyclerView.Adapter<ScreenImageAdapter.MyViewHolder> {

    private Context context;

    private List<ScreenCaptureBean.DataBean> dataBeanList = new ArrayList<>();
    private boolean isDelete;

    public ScreenImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference without notifying. It is read once the adapter is attached or next
     * notified, which is why ScreenAdapter calls this before setAdapter.
     */
    public void setDataBeanList(List<ScreenCaptureBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_screen, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ScreenCaptureBean.DataBean dataBean = dataBeanList.get(position);
        if (null != dataBean) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new GlideRoundTransform(6));
            // options is applied after the builder calls, so where both set the same thing, as
            // with the disk cache strategy, the value in options is used. The same drawable stands
            // in while loading and after a failure.
            Glide.with(App.mContext)
                    .load(dataBean.getImgUrl())
                    .error(R.mipmap.ycjp_load)
                    .placeholder(R.mipmap.ycjp_load)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .apply(options)
                    .into(holder.picIv);
            holder.picIv.setForeground(context.getDrawable(R.drawable.rectangle_000000_shape));
            String time = TimeUtil.longToString(dataBean.getCreateTime(), "HH:mm:ss");
            holder.timeTv.setText(time);
            if (isDelete) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checkbox state comes from the bean, not the view, so a recycled holder shows
                // this item's selection rather than that of the item it showed before.
                holder.checkBox.setChecked(dataBean.isCheck());
                holder.picIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view and the bean are flipped separately. Both start equal from the
                        // bind above, so each tap keeps them in step; for example, false/false
                        // becomes true/true.
                        holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        dataBean.setCheck(!dataBean.isCheck());
                    }
                });
            } else {
                // Hiding the checkbox and replacing the click listener here undoes any delete-mode
                // setup left on a recycled holder.
                holder.checkBox.setVisibility(View.GONE);
                holder.picIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview is given only this one URL, so its start index is 0.
                        ImagePreview.getInstance()
                                .setContext(context)
                                .setIndex(0)
                                .setImage(dataBean.getImgUrl())
                                .start();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView picIv;
        private TextView timeTv;
        private CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            picIv = view.findViewById(R.id.pic);
            timeTv = view.findViewById(R.id.time);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }
}
