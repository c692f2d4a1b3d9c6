/*
 * Supplies a custom pull-down header for the SmartRefreshLayout library, showing an icon and a
 * status text from the refresh_header layout. The refresh layout drives it: onMoving scales the
 * icon during the drag, onStateChanged swaps text and image as the state moves through pulling,
 * release and refreshing, and onFinish sets the result text. mAnimRefresh is the state the
 * callbacks share: onStateChanged sets and starts it when refreshing begins, and onFinish stops
 * it.
 */
package com.melvivex.familyguardian.newcode.devicecode.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvivex.familyguardian.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * Public and non-final, so other code can replace these texts before a refresh.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private ImageView mImage;
    private TextView mTitleText;
    private AnimationDrawable mAnimRefresh;
    private AnimationDrawable mAnimPull;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attrs and a zero style, so inflation and
     * the two view lookups happen only in this constructor.
     */
    public MRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.refresh_header, this);
        mImage = view.findViewById(R.id.loading);
        mTitleText = view.findViewById(R.id.refresh_title);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;    //指定为平移
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // 下拉未满时按比例缩放图标
        if (percent < 1) {
            // For example, percent 0.5 draws the icon at half size; once percent reaches 1 the
            // scale stays at the last value set below 1.
            mImage.setScaleX(percent);
            mImage.setScaleY(percent);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {

        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        // mAnimRefresh is assigned only on the Refreshing state, so it is null if finish comes
        // before any refresh started.
        if (mAnimRefresh != null && mAnimRefresh.isRunning()) {
            mAnimRefresh.stop();
        }
        // The returned 0 is the delay, in milliseconds, that the refresh layout waits before
        // retracting the header.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;   //不支持水平方向拖动
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                // RefreshFinish and PullDownCanceled hide the icon, so it is made visible again
                // here, and the static frame replaces any loading animation left from the last
                // refresh.
                mImage.setVisibility(VISIBLE);
                mImage.setImageResource(R.drawable.xlsx_home_00000);
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                mImage.setImageResource(R.drawable.loading_anim);
                // The cast requires loading_anim to yield an AnimationDrawable; any other drawable
                // type throws ClassCastException here.
                mAnimRefresh = (AnimationDrawable) mImage.getDrawable();
                mAnimRefresh.start();
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case RefreshFinish:
            case PullDownCanceled:
                mImage.setVisibility(GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public void setPrimaryColors(int... colors) {

    }
}
