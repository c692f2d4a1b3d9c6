/*
 * A LinearLayoutManager turned into a wheel. onMeasure sizes the RecyclerView from item 0 and pads
 * both ends. The snap helper attached in onAttachedToWindow stops scrolls on the item nearest the
 * centre, and scaleChildren restyles rows after every layout and scroll. reportSelected tells the
 * listener which item is centred, once after the first layout and again each time scrolling goes
 * idle. All items are assumed to be the size of item 0.
 */
package com.melvivex.familyguardian.adapter.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A wheel picker: the RecyclerView is itemCount items long, the item in the middle is the selected one,
 * the others shrink (and fade) towards the ends, and a scroll always stops on an item.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    /**
     * Visible item count used for both the measured length and the end padding.
     */
    private final int mItemCount;
    /**
     * Scale reached by a row at or beyond half the wheel's length; the centred row keeps 1.
     */
    private final float mScale;
    private final boolean mIsAlpha;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private OnSelectedViewListener mOnSelectedViewListener;
    /**
     * Ensures the first-layout selection is reported only once.
     */
    private boolean mFirstSelectionReported;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout, int itemCount, float scale, boolean isAlpha) {
        super(context, orientation, reverseLayout);
        mItemCount = itemCount;
        mScale = scale;
        mIsAlpha = isAlpha;
    }

    public void setOnSelectedViewListener(OnSelectedViewListener listener) {
        mOnSelectedViewListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // The RecyclerView is kept for setPadding and setClipToPadding in onMeasure; until it is
        // attached, onMeasure falls back to the default.
        mSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is turned off so RecyclerView uses this class's onMeasure rather than
        // measuring its children itself.
        return false;
    }

    /**
     * Sizes the RecyclerView to itemCount items and pads it by half of that less one item on each end,
     * so that the first and the last item can reach the middle.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() == 0 || mRecyclerView == null) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Only position 0 is measured, then recycled back, so every row must share its size.
        View item = recycler.getViewForPosition(0);
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        item.measure(vertical ? ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width) : ViewGroup.getChildMeasureSpec(unspecified, 0, lp.width),
                vertical ? ViewGroup.getChildMeasureSpec(unspecified, 0, lp.height) : ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
        int width = item.getMeasuredWidth();
        int height = item.getMeasuredHeight();
        recycler.recycleView(item);
        // Rows are drawn inside the padding, so the ends of the wheel stay visible around the
        // centre row.
        mRecyclerView.setClipToPadding(false);
        if (vertical) {
            // With itemCount 5 and an 80px row, the padding is (5 - 1) / 2 * 80 = 160px at each
            // end and the height is 400px.
            int padding = (mItemCount - 1) / 2 * height;
            if (getPaddingTop() != padding || getPaddingBottom() != padding) {
                // Padding is reset only when it differs, because setPadding requests another
                // layout.
                mRecyclerView.setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            }
            setMeasuredDimension(View.resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec), height * mItemCount);
        } else {
            int padding = (mItemCount - 1) / 2 * width;
            if (getPaddingLeft() != padding || getPaddingRight() != padding) {
                mRecyclerView.setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
            setMeasuredDimension(width * mItemCount, View.resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The pre-layout pass only places views for animations, so scaling waits for the real
        // pass.
        if (!state.isPreLayout()) {
            scaleChildren();
        }
    }

    /**
     * The item in the middle after the first layout counts as selected, before any scroll.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The flag is set only when a listener exists, so a listener added later is reported on
        // the next completed layout.
        if (!mFirstSelectionReported && mOnSelectedViewListener != null && getChildCount() > 0) {
            mFirstSelectionReported = true;
            reportSelected();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Idle comes after the snap helper settles, so the item reported is the one that came to
        // rest in the middle.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportSelected();
        }
    }

    private void reportSelected() {
        // findSnapView returns the child closest to the centre, or null when none is laid out.
        View view = mSnapHelper.findSnapView(this);
        if (mOnSelectedViewListener != null && view != null) {
            mOnSelectedViewListener.onSelectedView(view, getPosition(view));
        }
    }

    private void scaleChildren() {
        boolean vertical = getOrientation() == VERTICAL;
        float middle = (vertical ? getHeight() : getWidth()) / 2f;
        // Before the first layout the size is 0, and returning here avoids dividing by zero.
        if (middle == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = vertical ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // With mScale 0.6, middle 200 and a row centred at 280, the distance is 80 and the
            // scale is 1 - 0.4 * 80 / 200 = 0.84. Distances of 200 or more clamp to 0.6.
            float scale = 1f - (1f - mScale) * Math.min(middle, Math.abs(middle - childMiddle)) / middle;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (mIsAlpha) {
                child.setAlpha(scale);
            }
        }
    }

    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }
}
