// Stand-in for MZBannerView 2.0.x: a ViewPager of pages made by MZViewHolder, with a dot indicator; start() turns
// the page every 3 s (wrapping to the first), pause() stops that; a click on a page goes to BannerPageClickListener.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView extends RelativeLayout {

    private static final int DELAYED_TIME = 3000;
    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final int[] mIndicatorRes = new int[2];
    private BannerPageClickListener mBannerPageClickListener;
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, DELAYED_TIME);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(mIndicatorContainer, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorRes[0] = unSelectRes;
        mIndicatorRes[1] = selectRes;
        updateIndicators();
    }

    public <T> void setPages(final List<T> datas, final MZHolderCreator<? extends MZViewHolder<T>> mzHolderCreator) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is exactly the number of pages, so the auto-turn started by start()
                // steps from the last page back to the first with a smooth scroll across every
                // page in between, unlike MZBannerView, whose adapter repeats the pages over a
                // much larger count so that looping never runs out of pages.
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                MZViewHolder<T> holder = mzHolderCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, datas.get(position));
                view.setOnClickListener(v -> {
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicatorContainer.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 12);
            mIndicatorContainer.addView(dot);
        }
        mIndicatorContainer.setGravity(Gravity.CENTER);
        updateIndicators();
    }

    private void updateIndicators() {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            int res = mIndicatorRes[i == mViewPager.getCurrentItem() ? 1 : 0];
            if (res != 0) {
                ((ImageView) mIndicatorContainer.getChildAt(i)).setImageResource(res);
            }
        }
    }

    public void start() {
        pause();
        postDelayed(mLoopRunnable, DELAYED_TIME);
    }

    public void pause() {
        removeCallbacks(mLoopRunnable);
    }
}
