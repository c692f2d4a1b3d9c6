/*
 * A reusable title bar that inflates its own child layout into itself and lets screens fill in a
 * title, a back action and optional right-side icons or text. Each constructor reads the first
 * PublicTitle attribute as the initial title before calling init, which inflates the layout,
 * caches the child views and shows that title. The public setters then work on those cached views,
 * so they rely on init having run first. The right-side setters only reveal and wire a view when
 * given a non-null drawable or non-empty text, and no method here hides those views again.
 */
package com.melvivex.familyguardian.newcode.devicecode.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvivex.familyguardian.R;

public class PublicTitleLayout extends LinearLayout {

    private static final String TAG = PublicTitleLayout.class.getSimpleName();
    /**
     * Kept so init can build a LayoutInflater after the superclass constructor has run.
     */
    private Context mContext;
    /**
     * Holds the XML title only long enough for init to display it; it is null when the attribute
     * is absent.
     */
    private String title;
    private ImageView backIv, rightIv,rightSecondIv;
    private TextView titleTv;
    private TextView rightTv,onlyRightTv;
    private View statusView;

    public PublicTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicTitle);
        // Index 0 is the first attribute declared in the PublicTitle styleable; it is read before
        // init because init uses it to set the title text.
        title = typedArray.getString(0);
        init();
        typedArray.recycle();
    }

    public PublicTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicTitle);
        title = typedArray.getString(0);

        init();
        typedArray.recycle();
    }

    public PublicTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicTitle);
        title = typedArray.getString(0);

        init();
        typedArray.recycle();
    }

    private void init() {
        // Attaching to this view makes the returned view this layout itself, so the lookups below
        // search the freshly added children.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.public_title_layout, this, true);
        statusView = inflate.findViewById(R.id.public_title_status_view);
        backIv = inflate.findViewById(R.id.publc_title_back_iv);
        titleTv = inflate.findViewById(R.id.public_title_tv);
        rightIv = inflate.findViewById(R.id.public_title_right_iv);
        rightTv = inflate.findViewById(R.id.public_title_right_tv);
        onlyRightTv = inflate.findViewById(R.id.public_title_only_right_tv);
        rightSecondIv = inflate.findViewById(R.id.public_title_second_right_iv);
        // A null or empty XML title shows blank text rather than any layout default.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setText("");
        }
    }

    /**
     * The back icon finishes the given activity; a null or empty titlestr clears the title instead
     * of keeping the previous one.
     */
    public void setTitle(final Activity mActivity, String titlestr) {
        if (!TextUtils.isEmpty(titlestr)) {
            titleTv.setText(titlestr);
        }else{
            titleTv.setText("");
        }
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    /**
     * Same title handling, but the caller's listener replaces any earlier back action.
     */
    public void setTitle(final Activity mActivity, String titlestr, View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(titlestr)) {
            titleTv.setText(titlestr);
        }else{
            titleTv.setText("");
        }
        backIv.setOnClickListener(onClickListener);
    }

    /**
     * With a null drawable the call does nothing, so an icon shown earlier stays visible with its
     * old listener.
     */
    public void setTitleRightIv(Drawable rightIvSrc, OnClickListener onClickListener) {
        if (rightIvSrc != null) {
            rightIv.setImageDrawable(rightIvSrc);
            rightIv.setVisibility(VISIBLE);
            rightIv.setOnClickListener(onClickListener);
        }
    }

    public void setTitleSecondRightIv(Drawable rightIvSrc, OnClickListener onClickListener) {
        if (rightIvSrc != null) {
            rightSecondIv.setImageDrawable(rightIvSrc);
            rightSecondIv.setVisibility(VISIBLE);
            rightSecondIv.setOnClickListener(onClickListener);
        }
    }

    /**
     * The drawable goes at the end side of the text; when enable is false no listener is attached
     * and the view is disabled, so it ignores clicks.
     */
    public void setTitleRightTvAndIv(String rightTvStr, Drawable drawable, boolean enable, OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(rightTvStr)) {
            rightTv.setText(rightTvStr);
            rightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            rightTv.setVisibility(VISIBLE);
            if (enable) {
                rightTv.setEnabled(true);
                rightTv.setOnClickListener(onClickListener);
            } else {
                rightTv.setEnabled(false);
            }
        }
    }

    /***
     *  标题右侧右侧文本
     */
    public void setTitleRightTv(String rightTvStr, OnClickListener onClickListener) {
        // Shares rightTv with setTitleRightTvAndIv, so a compound drawable set there remains
        // beside this text.
        if (!TextUtils.isEmpty(rightTvStr)) {
            rightTv.setText(rightTvStr);
            rightTv.setVisibility(VISIBLE);
            rightTv.setEnabled(true);
            rightTv.setOnClickListener(onClickListener);
        }
    }

    /***
     *  标题右侧仅有一个文本
     */
    public void setTitleOnlyRightTv(String rightTvStr, OnClickListener onClickListener) {
        // Uses a separate text view from rightTv, so both can be shown at once.
        if (!TextUtils.isEmpty(rightTvStr)) {
            onlyRightTv.setText(rightTvStr);
            onlyRightTv.setVisibility(VISIBLE);
            onlyRightTv.setEnabled(true);
            onlyRightTv.setOnClickListener(onClickListener);
        }
    }

    /**
     * Passing false leaves the status view unchanged; nothing here makes it visible again.
     */
    public void hideStatus(boolean hidestatus) {
        if (hidestatus) {
            statusView.setVisibility(GONE);
        }
    }
}
