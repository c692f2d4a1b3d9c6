/*
 * Inflates chat_text_right_view_layout into this RelativeLayout. Every constructor defers to its
 * superclass counterpart and then calls init, so the child views are the same however the view is
 * built.
 */
package com.melvivex.familyguardian.newcode.devicecode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melvivex.familyguardian.R;

public class ChatTextRightView extends RelativeLayout {
    public ChatTextRightView(Context context) {
        super(context);
        init(context);
    }

    public ChatTextRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatTextRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChatTextRightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Using this as root with attachToRoot true attaches the inflated views directly, and no
        // reference to them is kept.
        LayoutInflater.from(context).inflate(R.layout.chat_text_right_view_layout, this, true);
    }
}
