/*
 * Shows a banner ad as a dialog with a swipeable image pager, one indicator dot per image and a
 * close icon. The one-argument constructor puts the ad into the arguments, and onCreate reads it
 * back, so a copy made again with the empty constructor still gets it. onCreateView builds every
 * page view and dot up front, into viewList and circleLl. The adapter then only attaches and
 * detaches those built views by position. A page change calls selectCircle to mark the matching
 * dot, and tapping an image opens its URL in WebViewActivity when that URL is non-empty.
 */
package com.melvivex.familyguardian.newcode.parent.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.ui.WebViewActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.BannerAdBean;

import java.util.ArrayList;
import java.util.List;

public class AdDialog extends DialogFragment {
    /**
     * Images and URLs are read by the same index, so urls must have an entry for any image that is
     * tapped.
     */
    private BannerAdBean bannerAdBean;
    /**
     * Filled once per onCreateView; entry i is the page for image i.
     */
    private List<View> viewList;
    /**
     * Child i is the dot for page i.
     */
    private LinearLayout circleLl;


    /**
     * For the fragment manager, which makes the dialog again after a rotation or a restore; the ad
     * then comes from the arguments.
     */
    public AdDialog() {
    }

    public AdDialog(BannerAdBean bannerAdBean) {
        this.bannerAdBean=bannerAdBean;
        Bundle args=new Bundle();
        // Stored under the key onCreate reads back; the ad must be Serializable for the arguments
        // to be saved.
        args.putSerializable("ad",bannerAdBean);
        setArguments(args);
    }
    public static AdDialog newInstance(BannerAdBean adBean){
        AdDialog dialog=new AdDialog(adBean);
        return dialog;
    }

    public void onStart() {
        super.onStart();
        Dialog dialog=getDialog();
        if(dialog!=null){
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs non-null arguments, so the dialog must have been made through the one-argument
        // constructor or newInstance.
        bannerAdBean=(BannerAdBean) getArguments().getSerializable("ad");
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_ad_layout,container,false);
        ViewPager viewPager=view.findViewById(R.id.dialog_ad_view_pager);
        circleLl=view.findViewById(R.id.dialog_ad_circle_ll);
        ImageView closeIv=view.findViewById(R.id.dialog_ad_close_iv);
        viewList=new ArrayList<>();
        // Each image gets one page, one click listener and one dot; with three images, viewList
        // and circleLl each end with three entries.
        for(int i=0;i<bannerAdBean.getImgs().size();i++){
            View pagerView= LayoutInflater.from(getContext()).inflate(R.layout.banner_pager_item_layout,null);
            ImageView iv=pagerView.findViewById(R.id.banner_item_iv);
            Glide.with(getContext())
                    .load(bannerAdBean.getImgs().get(i))
                    .error(R.mipmap.image_load_b)
                    .placeholder(R.mipmap.image_load_b)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(getContext(),10)))
                    .into(iv);
            viewList.add(pagerView);
            // An effectively final copy of i, so each listener keeps its own page position.
            int index=i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(bannerAdBean.getUrls().get(index))){
                        WebViewActivity.startActivity(getActivity(),bannerAdBean.getUrls().get(index));
                    }
                }
            });

            //页面指示圆点
            View view1=new View(getActivity());
            view1.setBackground(getContext().getDrawable(R.drawable.rectangle_light_white_shape));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DisplayUtil.dip2px(getActivity(),10),DisplayUtil.dip2px(getActivity(),10));
            // These margins are raw pixels, while the dot's width and height are 10 dp converted
            // to pixels.
            params.leftMargin=10;
            params.rightMargin=10;
            view1.setLayoutParams(params);
            circleLl.addView(view1);
        }
        // With no images no dots were added, so the row is hidden; selectCircle(0) then loops zero
        // times.
        if(bannerAdBean.getImgs().size()<1){
            circleLl.setVisibility(View.GONE);
        }
        Log.e("AdDialog", "onCreateView: "+circleLl.getChildCount() );
        // Set after viewList is filled, because getCount reads its size.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectCircle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The pager starts on page 0 without calling onPageSelected, so the first dot is marked
        // here.
        selectCircle(0);
        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Serves the prebuilt views instead of inflating a page for each position.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so a plain identity check matches
            // them.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; it stays in viewList and is added back when the pager
            // returns to that position.
            container.removeView(viewList.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(viewList.get(position));
            Log.e("AdDialog", "instantiateItem: "+position );
            return viewList.get(position);
        }

    }

    /**
     * Gives the dot at position the solid shape and every other dot the light one; for position 1
     * of 3, dot 1 is solid and dots 0 and 2 are light. The loop bound is the image count, which
     * equals the dot count.
     */
    private void selectCircle(int position){
        for(int i=0;i<bannerAdBean.getImgs().size();i++){
            View view=circleLl.getChildAt(i);
            if(i==position){
                view.setBackground(getContext().getDrawable(R.drawable.rectangle_white_shape));
            }else{
                view.setBackground(getContext().getDrawable(R.drawable.rectangle_light_white_shape));
            }
        }
    }
}
