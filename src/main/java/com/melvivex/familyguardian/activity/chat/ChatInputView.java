/*
 * Provides the chat input bar: a text field, an add button that switches with a send button, and a
 * collapsible bottom panel with image and camera options. Everything is wired once in init, which
 * the constructors call. The text watcher and click listeners switch visibility between the add
 * button, the send button and the panel. Image, camera and send taps are forwarded to listeners
 * set through the two setters, and those taps do nothing until a listener is set.
 */
package com.melvivex.familyguardian.activity.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.util.SoftInputUtil;

public class ChatInputView extends LinearLayout {

    /**
     * Public so host screens can read or change the typed text directly.
     */
    public EditText inputEdt;
    private ImageView addIv;
    private TextView sendTv;
    /**
     * Public so host screens can show or hide the option panel themselves.
     */
    public LinearLayout bottomLl;
    private LinearLayout imageLl;
    private LinearLayout takePhotoLl;

    private BottomClickListener bottomClickListener;
    private SendClickListener sendClickListener;

    public ChatInputView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_input_view_layout, this, true);
        inputEdt = view.findViewById(R.id.chat_input_edittext);
        addIv = view.findViewById(R.id.chat_input_add_iv);
        sendTv = view.findViewById(R.id.chat_input_send_tv);
        bottomLl = view.findViewById(R.id.chat_input_bottom_ll);
        imageLl = view.findViewById(R.id.chat_input_bottom_image_ll);
        takePhotoLl = view.findViewById(R.id.chat_input_bottom_take_photo_ll);

        // Runs on every edit, so the add/send switch always follows the current text, including
        // text set in code.
        inputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With an empty field, only the add button shows. Once text exists, the send
                // button replaces it and the option panel collapses.
                if (TextUtils.isEmpty(s)) {
                    addIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    addIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                    bottomLl.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the text field closes the option panel, giving the keyboard the space.
        inputEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomLl.setVisibility(View.GONE);
            }
        });

        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button toggles the panel and always hides the soft keyboard, so the two
                // never show together.
                if (bottomLl.getVisibility() == View.VISIBLE) {
                    bottomLl.setVisibility(View.GONE);
                } else {
                    bottomLl.setVisibility(View.VISIBLE);
                }
                SoftInputUtil.init(context).hideForceSoft(addIv);
            }
        });

        imageLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the image option does nothing.
                if (bottomClickListener != null) {
                    bottomClickListener.selectImage();
                }
            }
        });

        takePhotoLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the camera option does nothing.
                if (bottomClickListener != null) {
                    bottomClickListener.takePhoto();
                }
            }
        });

        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, untrimmed, and the field is not cleared
                // here.
                if (sendClickListener != null) {
                    String input = inputEdt.getText().toString();
                    sendClickListener.sendClick(input);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns the image and camera options off.
     */
    public void setBottomClickListener(BottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    public interface BottomClickListener {
        void selectImage();

        void takePhoto();
    }

    /**
     * Replaces any earlier listener, and passing null makes the send button do nothing.
     */
    public void setSendClickListener(SendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    public interface SendClickListener {
        void sendClick(String message);
    }
}
