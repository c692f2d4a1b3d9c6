/*
 * Builds a RelativeLayout that inflates the right-side image chat row into itself. Each
 * constructor, whether used from code or XML inflation, calls the same init, so the view is set up
 * the same way either way.
 */
package com.melvivex.familyguardian.activity.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melvivex.familyguardian.R;

public class ChatImgRightView extends RelativeLayout {

    public ChatImgRightView(Context context) {
        super(context);
        init(context);
    }

    public ChatImgRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatImgRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChatImgRightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the row's views become children of this layout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_img_right_view_layout, this, true);
    }
}
