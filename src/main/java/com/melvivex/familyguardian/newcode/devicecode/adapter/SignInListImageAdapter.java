/*
 * Shows one post's image URLs as rounded thumbnails and opens a full-screen ImagePreview gallery
 * when any of them is tapped. The parent list adapter calls setImages before attaching this
 * adapter, so no change notification is needed. Thumbnails load each URL with
 * Constant.IMAGE_THUMBNAIL appended, while the gallery receives the URLs unchanged.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SignInListImageAdapter extends RecyclerView.Adapter<SignInListImageAdapter.MyViewHolder> {
    private static final String TAG = SignInListImageAdapter.class.getSimpleName();
    private Context mContext;
    private List<String> images = new ArrayList<>();

    public SignInListImageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the reference without notifying observers, so it has to be called before the adapter
     * is attached to a RecyclerView.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sign_list_iamge_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        String image = images.get(position);
        // Glide loads only when the context is an Activity that is neither destroyed nor
        // finishing; with any other context type no thumbnail is requested and the view keeps its
        // previous content.
        Activity activity = null;
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity != null) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                RequestBuilder<Drawable> builder = Glide.with(mContext).load(image + Constant.IMAGE_THUMBNAIL);
                builder.placeholder(R.mipmap.pyq_loading).error(R.mipmap.pyq_loading).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 7))).into(holder.imageView);
            }
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery gets the whole list and opens at the tapped index, e.g. tapping the
                // third thumbnail starts on images.get(2); its download button is hidden.
                ImagePreview.getInstance().setContext(mContext).setIndex(position).setShowDownButton(false).setImageList(images).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sign_list_item_image_iv);
        }
    }
}
