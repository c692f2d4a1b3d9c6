/*
 * Builds a chat input bar from a text field, an add button that opens and closes a bottom panel of
 * image and camera actions, and a send button. Typing hides the add button, shows the send button
 * and closes the panel; emptying the field swaps the buttons back. User actions go to one optional
 * BottomClickListener, and every call to it is skipped while none is set. The host registers it
 * with setBottomClickListener and resets the bar with clearEditText and setBottomGone.
 */
package com.melvivex.familyguardian.newcode.devicecode.view;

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
import android.widget.Toast;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.util.SoftInputUtil;

public class ChatInputView extends LinearLayout {
    private EditText inputEdt;
    private ImageView addIv;
    private TextView sendTv;
    /**
     * Bottom panel holding the image and take-photo entries; the add button shows and hides it.
     */
    private LinearLayout bottomLl;
    private LinearLayout imageLl, takePhotoLl;
    /**
     * May be null: clicks still change visibility, but nothing is notified and the send button
     * does nothing.
     */
    private BottomClickListener bottomClickListener;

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

    private void init(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_input_view_layout, this, true);
        inputEdt = view.findViewById(R.id.chat_input_edittext);
        addIv = view.findViewById(R.id.chat_input_add_iv);
        sendTv = view.findViewById(R.id.chat_input_send_tv);
        bottomLl = view.findViewById(R.id.chat_input_bottom_ll);
        imageLl = view.findViewById(R.id.chat_input_bottom_image_ll);
        takePhotoLl = view.findViewById(R.id.chat_input_bottom_take_photo_ll);

        inputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty is true for null or zero length only, so a single space
                // already counts as text and shows the send button.
                if (TextUtils.isEmpty(editable)) {
                    addIv.setVisibility(VISIBLE);
                    sendTv.setVisibility(GONE);
                } else {
                    addIv.setVisibility(GONE);
                    sendTv.setVisibility(VISIBLE);

                    // onHide fires on every non-empty edit, even when the panel was already gone.
                    bottomLl.setVisibility(GONE);
                    if (bottomClickListener != null) {
                        bottomClickListener.onHide();
                    }
                }
            }
        });
        inputEdt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomLl.setVisibility(GONE);
                if (bottomClickListener != null) {
                    bottomClickListener.onHide();
                }
            }
        });
        addIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the panel and reports the new state; in both branches the soft
                // keyboard is hidden afterwards.
                if (bottomLl.getVisibility() == VISIBLE) {
                    bottomLl.setVisibility(GONE);
                    if (bottomClickListener != null) {
                        bottomClickListener.onHide();
                    }
                } else {
                    bottomLl.setVisibility(VISIBLE);
                    if (bottomClickListener != null) {
                        bottomClickListener.onShow();
                    }
                }
                SoftInputUtil.init(context).hideForceSoft(addIv);
            }
        });
        imageLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickListener != null) {
                    bottomClickListener.selectImage();
                }
            }
        });
        takePhotoLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickListener != null) {
                    bottomClickListener.takePhoto();
                }
            }
        });
        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole check runs only with a listener set. Trimming turns input such as
                // three spaces into an empty string, which shows the toast and empties the field;
                // the watcher then brings the add button back. Non-empty text is passed trimmed,
                // and the field is not cleared here, so the host calls clearEditText after
                // sending.
                if (bottomClickListener != null) {
                    String content = inputEdt.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(context, context.getString(R.string.send_content_no_null), Toast.LENGTH_SHORT).show();
                        clearEditText();
                    } else {
                        bottomClickListener.onSendText(content);
                    }
                }
            }
        });
    }

    public void clearEditText() {
        // Skipping setText on an empty field avoids an extra watcher callback; the null check
        // covers a failed lookup in init.
        if (inputEdt != null && !TextUtils.isEmpty(inputEdt.getText().toString())) {
            inputEdt.setText("");
        }
    }

    public void setBottomGone() {
        if (bottomLl != null) {
            // Unlike the add button, this reports onHide even when the panel was already hidden.
            bottomLl.setVisibility(GONE);
            if (bottomClickListener != null) {
                bottomClickListener.onHide();
            }
        }
    }

    public void setBottomClickListener(BottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    /**
     * selectImage and takePhoto come from the panel entries, onSendText gets trimmed non-empty
     * text, and onShow and onHide follow the panel's visibility.
     */
    public interface BottomClickListener {
        void selectImage();

        void takePhoto();

        void onSendText(String content);

        void onShow();

        void onHide();
    }
}
