/*
 * Inflates chat_img_right_view_layout into this RelativeLayout and looks up three of its children
 * by id. All four constructors run the superclass constructor first and then init, so the layout
 * and the lookups happen once per instance whichever way the view is created.
 */
package com.melvivex.familyguardian.newcode.devicecode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivex.familyguardian.R;

public class ChatImgRightView extends RelativeLayout {
    /**
     * Assigned in init from the inflated children; findViewById yields null if the layout lacks
     * the matching id.
     */
    private TextView timeTv;
    private ImageView headIv;
    private ImageView msgImgIv;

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

    private void init(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the lookups search the
        // children that were just added.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_img_right_view_layout, this, true);
        timeTv = view.findViewById(R.id.chat_text_time_tv);
        headIv = view.findViewById(R.id.chat_text_head_iv);
        msgImgIv = view.findViewById(R.id.chat_image_iv);
        msgImgIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
