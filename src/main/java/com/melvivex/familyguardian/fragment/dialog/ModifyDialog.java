/*
 * A reusable single-line edit dialog. onCreateView inflates the layout and copies the title,
 * description, hint, empty-input message, initial text and maximum length from the arguments
 * bundle. onStart pushes those values into the views each time the dialog becomes visible. The
 * confirm button hands the trimmed text to the sure listener only when it is non-empty; otherwise
 * it shows the empty-input message as a toast. No code here dismisses the dialog, so closing it is
 * left to the registered listeners, and arguments must be set before the view is created because
 * they are read only there.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.util.ToastUtil;

public class ModifyDialog extends DialogFragment {

    /**
     * Both listeners are optional; a click with no listener registered does nothing.
     */
    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;

    EditText et_content;
    TextView tvTitle, tvDes;
    /**
     * Filled from the arguments bundle in onCreateView. A missing key leaves the field null, which
     * the views show as empty text or no hint.
     */
    String title, des, hinit, content,nodata;
    int length;
    /**
     * Set once the initial text has been written, so later onStart calls don't overwrite what the
     * user typed.
     */
    private boolean textSet;

    /**
     * A new instance via fragment factory methods it is.
     */
    public static ModifyDialog newInstance() {
        ModifyDialog fragment = new ModifyDialog();
        return fragment;
    }

    public ModifyDialog() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);

            // A null or empty "content" clears the field, at the first onStart only, so text
            // typed since then stays.
            if (!textSet) {
                textSet = true;
                if (!TextUtils.isEmpty(content)) {
                    et_content.setText(content);
                } else {
                    et_content.setText("");
                }
            }
            // Bundle.getInt returns 0 for a missing "length" key, so 0 means no limit. With 11,
            // typed or pasted input is cut off at 11 characters.
            if (length != 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(length)};
                et_content.setFilters(filters);
            }
            tvTitle.setText(title);
            tvDes.setText(des);
            et_content.setHint(hinit);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_modify, container, false);
        et_content = view.findViewById(R.id.edit_content);
        tvTitle = view.findViewById(R.id.title);
        tvDes = view.findViewById(R.id.des);
        // A saved state means the fragment is being recreated, so the initial text is skipped and
        // the text restored into the field is kept.
        textSet = savedInstanceState != null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            des = arguments.getString("des");
            hinit = arguments.getString("hinit");
            nodata = arguments.getString("nodata");
            content = arguments.getString("content");
            length = arguments.getInt("length");
        }

        TextView sureView = view.findViewById(R.id.sure);
        TextView cancelView = view.findViewById(R.id.cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; "  abc " reaches the
                // listener as "abc".
                String text = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showLongToast(getActivity(),nodata);
                    return;
                }
                if (listener1 != null) {
                    listener1.onClick(text);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public interface OnSureViewClickListener {
        void onClick(String content);
    }

    public interface OnCancelViewClickListener {
        void onClick(View v);
    }

    public void setOnSureViewClickListener(ModifyDialog.OnSureViewClickListener listener1) {
        this.listener1 = listener1;
    }

    public void setOnCancelViewClickListener(ModifyDialog.OnCancelViewClickListener listener2) {
        this.listener2 = listener2;
    }


}
