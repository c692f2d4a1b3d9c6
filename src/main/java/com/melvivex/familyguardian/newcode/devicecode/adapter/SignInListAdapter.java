/*
 * Renders a feed of check-in posts. Each row shows the child's avatar and name, optional text, a
 * relative timestamp, an optional 3-column image grid and an optional video thumbnail, plus review
 * and share controls. The host supplies data through setPunchList, which also stores the server
 * time that every row's timestamp is measured against, and it receives taps through
 * ItemOnClickListener. Image grids are handed to a new SignInListImageAdapter on each bind of a
 * row. Video taps pass the URL to whichever installed app handles ACTION_VIEW for its MIME type.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.PunchResult;

import java.util.ArrayList;
import java.util.List;

public class SignInListAdapter extends RecyclerView.Adapter<SignInListAdapter.MyViewHolder> {
    private static final String TAG = SignInListAdapter.class.getSimpleName();
    private Context mContext;
    private List<PunchResult.PunchList> punchListList = new ArrayList<>();
    /**
     * Reference time passed, together with each post's createTime, to DateTransUtils.getTimeLast;
     * it changes only through setPunchList.
     */
    private long serviceTime;
    private SignInListImageAdapter imageAdapter;

    public SignInListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and the reference time together, then redraws every row; the
     * list must be non-null because getItemCount calls size() on it.
     */
    public void setPunchList(long serviceTime, List<PunchResult.PunchList> punchListList) {
        this.serviceTime = serviceTime;
        this.punchListList = punchListList;
        notifyDataSetChanged();
    }

    /**
     * Optional receiver for review and share taps; while it is null, those taps do nothing.
     */
    private ItemOnClickListener itemOnClickListener;

    public interface ItemOnClickListener {
        void onPublishLike(int position);

        void onShare(int position);
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sign_in_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A null entry skips all binding, so a recycled row keeps whatever the previous item
        // showed.
        final PunchResult.PunchList punchList = punchListList.get(position);
        if (punchList != null) {
            // The grid appears only when the post has at least one image; a new layout manager and
            // image adapter are attached on every bind so the grid always reflects this row's
            // list.
            if (punchList.getImgs() != null && punchList.getImgs().size() > 0) {
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                holder.recyclerView.setLayoutManager(layoutManager);
                imageAdapter = new SignInListImageAdapter(mContext);
                imageAdapter.setImages(punchList.getImgs());
                holder.recyclerView.setAdapter(imageAdapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(punchList.getVideoUrl())) {
                holder.videoRl.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                // Glide's frame option is in microseconds, so the thumbnail is the video frame at
                // 4 seconds; the same pyq_loading image covers both the wait and a failed load.
                options.frame(4000000).centerCrop().error(R.mipmap.pyq_loading).placeholder(R.mipmap.pyq_loading);
                RequestBuilder<Drawable> builder = Glide.with(mContext).setDefaultRequestOptions(options).load(punchList.getVideoUrl())
                        .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 7)));
                builder.into(holder.videoIv);
                holder.videoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The MIME type comes from the URL's file extension, e.g. a path ending in
                        // ".mp4" gives "video/mp4"; an unknown extension yields null, and the
                        // intent is then sent with no type.
                        String videoUrl = punchList.getVideoUrl();
                        String extension = MimeTypeMap.getFileExtensionFromUrl(videoUrl);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(videoUrl), mimeType);
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app can open this video; the tap does nothing.
                        }
                    }
                });
            } else {
                holder.videoRl.setVisibility(View.GONE);
            }
            // The avatar uses a 20dp corner radius and falls back to mr_tx_sbd while loading or on
            // error; RESOURCE caching stores the decoded, transformed image on disk.
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(punchList.getChildIcon());
            builder.placeholder(R.mipmap.mr_tx_sbd).error(R.mipmap.mr_tx_sbd).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, 20))).into(holder.headIv);
            holder.nameTv.setText(punchList.getChildName());

            // A null or empty content string hides the text view so it takes no space.
            if (TextUtils.isEmpty(punchList.getContent())) {
                holder.contentTv.setVisibility(View.GONE);
            } else {
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(punchList.getContent());
            }

            // The label is computed from the stored server time and this post's createTime, not
            // from the device clock.
            holder.timeTv.setText(DateTransUtils.getTimeLast(serviceTime, punchList.getCreateTime()));

            // Only a like value of exactly 1 shows the ypy icon, the reviewed label and c04b44a
            // colour; 0 or any other value gets the unreviewed state.
            if (punchList.getLike() == 1) {
                holder.likeIv.setImageDrawable(mContext.getDrawable(R.mipmap.ypy));
                holder.likeTv.setText("已批阅");
                holder.likeTv.setTextColor(mContext.getColor(R.color.c04b44a));
            } else {
                holder.likeTv.setText("未批阅");
                holder.likeIv.setImageDrawable(mContext.getDrawable(R.mipmap.wpy));
                holder.likeTv.setTextColor(mContext.getColor(R.color.c999999));
            }

            holder.likeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickListener != null) {
                        // The position passed is the one captured when the row was bound; it is
                        // not re-read at tap time.
                        itemOnClickListener.onPublishLike(position);
                    }
                }
            });

            holder.shareLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onShare(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return punchListList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding can reuse them without
     * repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView headIv, statusIv, shareIv, likeIv, videoIv;
        private TextView nameTv, contentTv, timeTv, likeTv;
        private RecyclerView recyclerView;
        private RelativeLayout videoRl;
        private LinearLayout likeLl, shareLl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.sign_list_head_iv);
            statusIv = itemView.findViewById(R.id.sign_list_status_iv);
            shareIv = itemView.findViewById(R.id.sign_list_share_iv);
            likeIv = itemView.findViewById(R.id.sign_list_sign_iv);
            likeTv = itemView.findViewById(R.id.sign_list_sign_tv);
            nameTv = itemView.findViewById(R.id.sign_list_name_tv);
            timeTv = itemView.findViewById(R.id.sign_list_time_tv);
            contentTv = itemView.findViewById(R.id.sign_list_content_tv);
            recyclerView = itemView.findViewById(R.id.sign_list_image_rv);
            videoIv = itemView.findViewById(R.id.sign_list_video_iv);
            videoRl = itemView.findViewById(R.id.sign_list_video_rl);
            shareLl = itemView.findViewById(R.id.sign_list_share_ll);
            likeLl = itemView.findViewById(R.id.sign_list_like_ll);
        }
    }
}
