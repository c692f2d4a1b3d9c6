/*
 * Shows a grid of picked local images for a sign-in post, each with a delete button. A trailing
 * "add" tile appears while fewer than 9 images are picked. Add and delete taps go to
 * `OnClickListener`, and the caller is expected to change the list and pass it back through
 * `setLocalMediaList`. Tapping an image opens a full-screen preview of that one image.
 */
package com.melvivex.familyguardian.newcode.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PublishSignInAdapter extends RecyclerView.Adapter<PublishSignInAdapter.MyViewHolder> {
    private static final String TAG = PublishSignInAdapter.class.getSimpleName();
    private Context mContext;
    private OnClickListener onClickListener;
    /**
     * Holds the caller's list reference; the extra add tile is not stored in it but added by
     * `getItemCount`.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    public PublishSignInAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setLocalMediaList(List<LocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root view's layout_* attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.publish_sign_in_item_layout, null);
        return new PublishSignInAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PublishSignInAdapter.MyViewHolder viewHolder,final int position) {
        // Positions past the end of the list belong to the add tile. For example, with 3 images,
        // position 3 is the add tile.
        if (position < localMediaList.size()) {
            final LocalMedia localMedia = localMediaList.get(position);
            // Loads from the file's real path, scaled to fit 500×500 and not kept in the memory
            // cache, then center-cropped with rounded corners.
            Glide.with(mContext).load(localMedia.getRealPath()).placeholder(R.mipmap.pyq_loading).error(R.mipmap.pyq_loading).skipMemoryCache(true).override(500,500).transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 7))).into(viewHolder.imageViewIv);
            viewHolder.deleteIv.setVisibility(View.VISIBLE);
            viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Reports the bind-time position, so the caller removes that index and
                        // resets the list to rebind the rows.
                        onClickListener.delete(position);
                    }
                }
            });

            viewHolder.imageViewIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped image is passed to the preview, so its start index is always
                    // 0.
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            // 从第几张图片开始，索引从0开始;
                            .setIndex(0)
                            //是否显示下载按钮
                            .setShowDownButton(false)
                            //需要显示的图片url
                            .setImage(localMedia.getRealPath())
                            .start();
                }
            });
        } else {
            // Hides the delete button here because a recycled holder may have shown it for an
            // image.
            viewHolder.deleteIv.setVisibility(View.GONE);
            // The add tile image is loaded through Glide with rounded corners only, and no
            // placeholder or crop.
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.tj_dk)).transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 7))).into(viewHolder.imageViewIv);
            // The tile only asks the caller to add; the list itself is changed by the caller.
            viewHolder.imageViewIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.add();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 images give 4 rows, while 9 images give exactly 9 rows with no add tile.
        // With more than 9 images, all of them are shown and no tile is added.
        if (localMediaList.size() < 9) {
            return localMediaList.size() + 1;
        }
        return localMediaList.size();
    }

    /**
     * Caches the thumbnail and delete-button views for each tile.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIv;
        ImageView deleteIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewIv = itemView.findViewById(R.id.publish_item_iv);
            deleteIv = itemView.findViewById(R.id.publish_item_delete_iv);
        }
    }

    /**
     * `add` fires from the trailing tile; `delete` fires with the bind-time position of an image.
     */
    public interface OnClickListener{
        void add();
        void delete(int position);
    }
}
