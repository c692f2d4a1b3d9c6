/*
 * A phone-number variant of the single-line edit dialog, with an extra contact image whose click
 * goes to a third listener. Arguments are read in onCreateView and applied in onStart, where the
 * field is filled once: first from "content", then replaced by the phone given to setData if there
 * is one. setData can be called at any time; it writes into the field at once when the view
 * exists, or its value waits for the first onStart. Confirm trims the text and forwards it only
 * when non-empty, otherwise it toasts the "nodata" message.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.util.ToastUtil;

public class ModifyDialogPhone extends DialogFragment {

    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;
    /**
     * Receives clicks on the contact image; optional like the other two listeners.
     */
    private OnGetContactViewClickListener listener3;

    EditText et_content;
    TextView tvTitle, tvDes;
    /**
     * childphone is set only through setData, never from the arguments, and wins over content at
     * the first onStart.
     */
    String title, des, hinit, content, nodata, childphone;
    int length;
    /**
     * Guards the one-time fill in onStart, so a restart of the dialog keeps edited text.
     */
    private boolean textSet;

    /**
     * A new instance via fragment factory methods it is.
     */
    public static ModifyDialogPhone newInstance() {
        ModifyDialogPhone fragment = new ModifyDialogPhone();
        return fragment;
    }

    public ModifyDialogPhone() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);

            if (!textSet) {
                textSet = true;
                if (!TextUtils.isEmpty(content)) {
                    et_content.setText(content);
                } else {
                    et_content.setText("");
                }

                // This runs after the content step, so a non-empty childphone replaces "content"
                // at the first onStart.
                if (!TextUtils.isEmpty(childphone)) {
                    et_content.setText(childphone);
                }
            }

            // A missing "length" argument reads as 0 and adds no filter; with 11, longer input is
            // cut at 11 characters.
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
        View view = inflater.inflate(R.layout.fragment_modify_phone, container, false);
        et_content = view.findViewById(R.id.edit_content);
        tvTitle = view.findViewById(R.id.title);
        tvDes = view.findViewById(R.id.des);
        // When restored from saved state, the initial fill is skipped and the text the field
        // restored stays.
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
        // The image looked up by R.id.tongxunlu is the one whose click reaches listener3.
        ImageView img_getContact = view.findViewById(R.id.tongxunlu);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and triggers the toast instead of the
                // listener.
                String text = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showLongToast(getActivity(), nodata);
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
        img_getContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener3 != null) {
                    // Passes the dialog's root view, not the tapped image, so the listener
                    // receives the whole layout.
                    listener3.onClick(view);
                }
            }
        });
        return view;
    }

    /**
     * Only the phone is kept, and name is just logged. The field shows it at once, or at the first
     * onStart when called before show.
     */
    public void setData(String name, String childphone) {
        Log.e("name", "name = " + name + "phone = " + childphone);
        this.childphone = childphone;
        if (et_content != null) et_content.setText(childphone);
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

    public interface OnGetContactViewClickListener {
        void onClick(View v);
    }

    public void setOnSureViewClickListener(OnSureViewClickListener listener1) {
        this.listener1 = listener1;
    }

    public void setOnCancelViewClickListener(ModifyDialogPhone.OnCancelViewClickListener listener2) {
        this.listener2 = listener2;
    }

    public void setOnGetContactViewClickListener(ModifyDialogPhone.OnGetContactViewClickListener listener3) {
        this.listener3 = listener3;
    }


}
