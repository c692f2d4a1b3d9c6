/*
 * Displays a chat message list in a RecyclerView, using four row layouts: text or image, each on
 * the left or right side. getItemViewType compares each message's user id with the "userId" stored
 * in SharedPreferencesUtil. It picks the right side for the current user's messages and an image
 * row whenever an image URL is present. onCreateViewHolder inflates the matching layout, and
 * ChatViewHolder looks up whatever views that layout contains. onBindViewHolder fills the time
 * label, avatar, name, text and image, skipping any view that the chosen layout lacks.
 */
package com.melvivex.familyguardian.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.util.DisplayUtils;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    /**
     * The caller's list is held by reference, not copied, so changes the caller makes show up once
     * the adapter is notified.
     */
    List<ChatContentBean.DataBean> chats;
    private Context mContext;

    public ChatAdapter(Context context, List<ChatContentBean.DataBean> chats) {
        this.mContext = context;
        this.chats = chats;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The branch numbers must match the values returned by getItemViewType, and any other
        // value falls through to the right-side image layout.
        if (viewType == 0) { //左文
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_text_left_view_layout, null);
        } else if (viewType == 1) { //右文
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_text_right_view_layout, null);
        } else if (viewType == 2) { // 左图
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_img_left_view_layout, null);
        } else { // 右图
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_img_right_view_layout, null);
        }
        // Views missing from the chosen layout stay null in the holder, which is why the bind code
        // null-checks chatName, chatContent and chatImg.
        ChatViewHolder holder = new ChatViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, final int position) {
        final ChatContentBean.DataBean messageBean = chats.get(position);

        // This formatted text is only what remains when the label ends up hidden; every visible
        // branch below overwrites it with TimeUtil.getChatTime.
        holder.chatTime.setText(TimeUtil.longToString(chats.get(position).getCreateTime(), "yyyy:MM:dd HH:mm"));
        // The time is hidden when the next item was created less than 2 minutes (120000 ms)
        // earlier. For example, 10:05:00 against 10:04:00 gives 60000 ms, so the label is hidden.
        // A negative difference also counts as under two minutes.
        if (position < chats.size() - 1) {
            ChatContentBean.DataBean anInt = chats.get(position + 1);
            long interval = messageBean.getCreateTime() - anInt.getCreateTime();
            if (interval < 1000 * 60 * 2) {
                holder.chatTime.setVisibility(View.GONE);
            } else {
                holder.chatTime.setVisibility(View.VISIBLE);
                holder.chatTime.setText(TimeUtil.getChatTime(messageBean.getCreateTime()));
            }
        } else {
            holder.chatTime.setVisibility(View.VISIBLE);
            holder.chatTime.setText(TimeUtil.getChatTime(messageBean.getCreateTime()));
        }

        // The avatar is loaded as a circle, and default_avatar is shown both while loading and on
        // failure.
        Glide.with(App.mContext)
                .load(chats.get(position).getHeadIcon())//加载URL
                .error(R.mipmap.default_avatar)//加载错误占位图片
                .placeholder(R.mipmap.default_avatar)//加载中占位图片
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.chatHead);

        String callName = chats.get(position).getCallName();
        // An empty or null call name falls back to the xiao_i string resource.
        if (TextUtils.isEmpty(callName)) {
            callName = mContext.getString(R.string.xiao_i);
        }
        if (holder.chatName != null) {
            holder.chatName.setText(callName);
        }
        if (holder.chatContent != null) {
            holder.chatContent.setText(chats.get(position).getContent());
        }

        // Only rows with a non-null image URL reach here, and getItemViewType maps exactly those
        // rows to layouts 2 and 3.
        if (chats.get(position).getImgUrl() != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()//中央裁剪
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)//硬盘缓存
                    .transform(new GlideRoundTransform(10));
            if (holder.chatImg != null) {
                // The layout params are edited in place. The cast requires the image's parent to
                // be a RelativeLayout in both image layouts.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.chatImg.getLayoutParams();
                // A landscape image (width strictly greater than height) gets a 140x77 dp box with
                // the image_load_a placeholder. Square and portrait images get a 106x140 dp box
                // with image_load_b.
                if (chats.get(position).getWidth() > chats.get(position).getHeight()) {
                    layoutParams.width = DisplayUtils.dp2px(mContext, 140);
                    layoutParams.height = DisplayUtils.dp2px(mContext, 77);

                    Glide.with(App.mContext)
                            .load(chats.get(position).getImgUrl())//加载URL
                            .error(R.mipmap.image_load_a)//加载错误占位图片
                            .apply(options)
                            .placeholder(R.mipmap.image_load_a)//加载中占位图片
                            .into(holder.chatImg);
                } else {
                    layoutParams.width = DisplayUtils.dp2px(mContext, 106);
                    layoutParams.height = DisplayUtils.dp2px(mContext, 140);

                    Glide.with(App.mContext)
                            .load(chats.get(position).getImgUrl())//加载URL
                            .error(R.mipmap.image_load_b)//加载错误占位图片
                            .apply(options)
                            .placeholder(R.mipmap.image_load_b)//加载中占位图片
                            .into(holder.chatImg);
                }
                // A tap opens a full-screen preview of this message's image alone, at index 0.
                holder.chatImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview
                                .getInstance()
                                .setContext(mContext)
                                .setIndex(0)
                                .setImage(messageBean.getImgUrl())
                                .start();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatContentBean.DataBean bean = chats.get(position);
        // If no user id has been stored, the default of 0 is used, so only messages whose user id
        // is 0 are treated as the current user's.
        if (bean.getUserId() == SharedPreferencesUtil.getInt("userId", 0)) {
            if (bean.getImgUrl() != null) {
                return 3;
            } else {
                return 1;
            }
        } else {
            if (bean.getImgUrl() != null) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Holds the five possible child views, looked up by id, and works with any of the four row
     * layouts.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {

        public TextView chatTime;
        public ImageView chatHead;
        public TextView chatName;
        public TextView chatContent;
        public ImageView chatImg;

        public ChatViewHolder(View itemView) {
            super(itemView);
            chatTime = itemView.findViewById(R.id.chat_text_time_tv);
            chatHead = itemView.findViewById(R.id.chat_text_head_iv);
            chatName = itemView.findViewById(R.id.chat_text_name_tv);
            chatContent = itemView.findViewById(R.id.chat_text_msg_tv);
            chatImg = itemView.findViewById(R.id.chat_image_iv);
        }
    }
}
