/*
 * Shows a list of image URLs as centre-cropped, round-cornered thumbnails. Tapping one opens a
 * full-screen preview of the whole list. The list is supplied by setImages and is read only for
 * counting, binding and the preview.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已签到列表内的图片adapter
 */
public class SignInListImageAdapter extends RecyclerView.Adapter<SignInListImageAdapter.MyViewHolder> {

    private Context mContext;

    private List<String> images = new ArrayList<>();

    private static final String TAG = SignInListImageAdapter.class.getSimpleName();

    public SignInListImageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Does not notify, so call it before the adapter is attached or notify afterwards. The same
     * list object is later handed to the preview.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sign_list_iamge_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String imageUrl = images.get(position);
        // Glide runs the transforms in order, so the corners are rounded on the already cropped
        // bitmap, with a radius of DisplayUtil.dip2px(mContext, 7). One drawable serves as both
        // placeholder and error image.
        Glide.with(mContext).load(imageUrl)
                .placeholder(R.mipmap.imge_loading__a)
                .error(R.mipmap.imge_loading__a)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 7)))
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list goes to the preview with the bound position as the start index.
                // The preview therefore opens on the tapped picture and can page to the others.
                // The download button is hidden.
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setShowDownButton(false)
                        .setImageList(images)
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.sign_list_item_image_iv);
        }
    }
}
