/*
 * Inflates chat_img_left_view_layout into this RelativeLayout. Each of the four constructors runs
 * the matching superclass constructor and then init, so instances built in code and from XML get
 * the same children.
 */
package com.melvivex.familyguardian.newcode.devicecode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melvivex.familyguardian.R;

public class ChatImgLeftView extends RelativeLayout {
    public ChatImgLeftView(Context context) {
        super(context);
        init(context);
    }

    public ChatImgLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatImgLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChatImgLeftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Because this is the root and attachToRoot is true, the inflated views become direct
        // children of this layout and no references to them are kept.
        LayoutInflater.from(context).inflate(R.layout.chat_img_left_view_layout, this, true);
    }
}
