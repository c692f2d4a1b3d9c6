/*
 * Displays a points leaderboard from PointsRankResult.PointsRank entries. Each row shows a rank
 * badge, an avatar, a name, a sex icon and the points. The first three list positions show the no1
 * to no3 medal images and hide the number text. Later positions hide the medal and show
 * getRankNo() as text. setPointsRankList replaces the data and refreshes every row at once. Taps
 * on the avatar report the row position through ItemOnClickListener.
 */
package com.melvivex.familyguardian.newcode.devicecode.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.PointsRankResult;

import java.util.ArrayList;
import java.util.List;

public class SignInLeaderboardAdapter extends RecyclerView.Adapter<SignInLeaderboardAdapter.MyViewHolder> {

    private ItemOnClickListener itemOnClickListener;
    private Context mContext;
    /**
     * Empty by default, so the list shows no rows until setPointsRankList is called.
     */
    private List<PointsRankResult.PointsRank> pointsRankList = new ArrayList<>();

    public SignInLeaderboardAdapter(Context context) {
        this.mContext = context;
    }

    public void setPointsRankList(List<PointsRankResult.PointsRank> pointsRankList) {
        this.pointsRankList = pointsRankList;
        // Calls a full refresh, so the caller does not need to notify the adapter after setting
        // data.
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sign_in_leaderboard_item_layout, null);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        final PointsRankResult.PointsRank pointsRank = pointsRankList.get(position);
        // Medals follow list position, not getRankNo. Every branch sets the visibility of both
        // numIv and numTv, so recycled rows never show both. For example, an entry at position 3
        // with rank number 7 shows the text "7" and no medal.
        if (position == 0) {
            myViewHolder.numIv.setVisibility(View.VISIBLE);
            myViewHolder.numIv.setImageDrawable(mContext.getDrawable(R.mipmap.no1));
            myViewHolder.numTv.setVisibility(View.GONE);
        }else if (position == 1){
            myViewHolder.numIv.setVisibility(View.VISIBLE);
            myViewHolder.numIv.setImageDrawable(mContext.getDrawable(R.mipmap.no2));
            myViewHolder.numTv.setVisibility(View.GONE);
        }else if (position == 2){
            myViewHolder.numIv.setVisibility(View.VISIBLE);
            myViewHolder.numIv.setImageDrawable(mContext.getDrawable(R.mipmap.no3));
            myViewHolder.numTv.setVisibility(View.GONE);
        }else {
            myViewHolder.numIv.setVisibility(View.GONE);
            myViewHolder.numTv.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the number into a String. setText with a plain int would
            // be read as a string resource id.
            myViewHolder.numTv.setText(pointsRank.getRankNo() + "");
        }

        // A null or empty child name is replaced by a fixed display name.
        myViewHolder.nameTv.setText(TextUtils.isEmpty(pointsRank.getChildName()) ? "普若同学" : pointsRank.getChildName());


        // Images load only when the context is an Activity that is neither destroyed nor
        // finishing. Glide.with on a destroyed Activity throws, so this check avoids that. With
        // any other context no avatar load is started.
        Activity activity = null;
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // RESOURCE caches only the decoded, transformed result. The avatar is center-cropped,
            // then its corners are rounded with a 15 dp radius converted by DisplayUtil.dip2px.
            Glide.with(activity).load(pointsRank.getChildIcon()).placeholder(R.mipmap.mr_tx_sbd)
                    .error(R.mipmap.mr_tx_sbd).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dip2px(mContext, 15))).into(myViewHolder.headIv);
        }

        // A value of -1 clears sexIv. A value of 1 selects R.mipmap.man, and any other
        // value selects R.mipmap.nv.
        if (pointsRank.getChildSex() != -1) {
            int sexId = pointsRank.getChildSex() == 1 ? R.mipmap.man : R.mipmap.nv;
            myViewHolder.sexIv.setImageDrawable(mContext.getDrawable(sexId));
        } else {
            myViewHolder.sexIv.setImageDrawable(null);
        }
        // Converted to a String for the same reason as the rank number, so it is not taken as a
        // resource id.
        myViewHolder.pointTv.setText(pointsRank.getPoints() + "");
        // Only the avatar is clickable. It reports the position captured at bind time, and taps
        // are ignored while no listener is set.
        myViewHolder.headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pointsRankList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView numIv;
        private TextView numTv;
        private ImageView headIv;
        private TextView nameTv;
        private ImageView sexIv;
        private TextView pointTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            numIv = itemView.findViewById(R.id.sign_in_leaderboard_item_num_iv);
            numTv = itemView.findViewById(R.id.sign_in_leaderboard_item_num_tv);
            headIv = itemView.findViewById(R.id.sign_in_leaderboard_item_head_iv);
            nameTv = itemView.findViewById(R.id.sign_in_leaderboard_item_name_tv);
            sexIv = itemView.findViewById(R.id.sign_in_leaderboard_item_sex_iv);
            pointTv = itemView.findViewById(R.id.sign_in_leaderboard_item_integral_iv);
        }
    }

    public interface ItemOnClickListener{
        void onClick(int position);
    }
}
