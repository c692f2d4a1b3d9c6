/*
 * Shows a list of WrongHomework items as rounded thumbnails loaded with Glide and opens
 * LookPictureActivity when one is tapped. HomeworkWrongAdapter creates one instance per day row
 * and sets its list before attaching it. The grid loads the image URL with
 * Constant.IMAGE_THUMBNAIL appended. The click passes the plain image URL along with the item's
 * id, homework id, subject name and add time. The context given to the constructor must be an
 * Activity, because the click handler casts it.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.ui.LookPictureActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.WrongHomework;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本 image adapter
 */
public class HomeworkWrongImageAdapter extends RecyclerView.Adapter<HomeworkWrongImageAdapter.MyViewHolder> {

    private static final String TAG = HomeworkWrongImageAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Empty by default, so the count is 0 until setWrongHomeworkList is called. The setter stores
     * the given reference and does not notify.
     */
    private List<WrongHomework> wrongHomeworkList = new ArrayList<>();

    public HomeworkWrongImageAdapter(Context context) {
        mContext = context;
    }

    public void setWrongHomeworkList(List<WrongHomework> wrongHomeworkList) {
        this.wrongHomeworkList = wrongHomeworkList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.homework_wrong_image_item_layout,null);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        WrongHomework wrongHomework = wrongHomeworkList.get(i);
        // The same mipmap is used as placeholder and error image. DiskCacheStrategy.ALL caches
        // both the source and the transformed result. CenterCrop runs before RoundedCorners, so
        // the corners are cut on the cropped square. The radius is 7 dp, converted to pixels by
        // DisplayUtil.dip2px.
        Glide.with(mContext).load(wrongHomework.getImgUrl() + Constant.IMAGE_THUMBNAIL).placeholder(R.mipmap.imge_loading__a).error(R.mipmap.imge_loading__a)
                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dip2px(mContext, 7))).into(myViewHolder.imageView);

        // A new listener replaces the previous one on every bind. It captures this bind's
        // wrongHomework, so a recycled view opens the item it currently shows.
        myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookPictureActivity.startActivity((Activity) mContext, wrongHomework.getId(), wrongHomework.getHomeWorkId(), wrongHomework.getSubjectName()
                        , wrongHomework.getImgUrl(), wrongHomework.getAddTime(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrongHomeworkList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.homework_wrong_image_iv);
        }
    }
}
