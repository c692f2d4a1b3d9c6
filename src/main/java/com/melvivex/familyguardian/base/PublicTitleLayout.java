/*
 * Title bar view that inflates a fixed layout into itself and keeps its status spacer, back icon
 * and title text. Each constructor stores the context, reads the first PublicTitle attribute as
 * the title, and only then runs init, which uses both values. After construction, setTitle can
 * replace the text and wire the back icon to close a given Activity. hideStatus can collapse the
 * status spacer.
 */
package com.melvivex.familyguardian.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvivex.familyguardian.R;

/**
 * Describe: 自定义全局标题
 */
public class PublicTitleLayout extends LinearLayout {
    private static final String TAG = PublicTitleLayout.class.getSimpleName();

    /**
     * Set before init runs, because init uses it to get the LayoutInflater.
     */
    private Context mContext;

    private String title;
    private View statusView;
    private ImageView backIv;
    private TextView titleTv;

    public PublicTitleLayout(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicTitle);
        // Index 0 is the first entry of the PublicTitle styleable. The title is null when the
        // attribute is absent, and init then keeps the layout's own text.
        title = typedArray.getString(0);
        init();
        // Recycled only after init, although the title string has already been copied out.
        typedArray.recycle();
    }

    public PublicTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicTitle);
        title = typedArray.getString(0);
        init();
        typedArray.recycle();
    }

    public PublicTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicTitle);
        title = typedArray.getString(0);
        init();
        typedArray.recycle();
    }

    private void init() {
        // With attachToRoot true, the returned view is this layout, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.public_title_layout, this,
                true);
        statusView = view.findViewById(R.id.public_title_status_view);
        backIv = (ImageView) view.findViewById(R.id.publc_title_back_iv);
        titleTv = (TextView) view.findViewById(R.id.public_title_tv);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    /**
     * An empty or null t keeps the current text, but the back listener is still set. Each call
     * replaces the earlier listener with one that finishes the given activity.
     */
    public void setTitle(Activity activity, String t) {
        if (!TextUtils.isEmpty(t)) {
            titleTv.setText(t);
        }
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    /**
     * Only hides. Passing false does not show a spacer hidden by an earlier call.
     */
    public void hideStatus(boolean hide) {
        if (hide) {
            statusView.setVisibility(View.GONE);
        }
    }
}
