/*
 * Shows an input dialog for a phone number and hands the result back through listeners that the
 * host sets. The host registers the three listeners and answers the contacts button by picking a
 * contact, then calls setData to fill the field. Pressing sure checks the trimmed text and passes
 * it, with a name, to the first listener. Closing the dialog is left to the host, since none of
 * these clicks dismisses it.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.os.Bundle;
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

/**
 * Invites an admin by phone number, typed or picked from the contacts (setData). Like
 * ModifyDialogPhone, but the sure listener also gets the picked contact's name.
 */
public class AddManagerDialog extends DialogFragment {

    /**
     * The listeners live only in these fields, so after the system recreates the fragment they are
     * null until set again, and clicks on their buttons then do nothing.
     */
    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;
    private OnGetContactViewClickListener listener3;

    EditText et_content;
    String name, phone;

    public static AddManagerDialog newInstance() {
        return new AddManagerDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the modify-phone layout and rewrites its title and hint, so that layout must
        // contain the edit_content, title, sure, cancel and tongxunlu views.
        View view = inflater.inflate(R.layout.fragment_modify_phone, container, false);
        et_content = view.findViewById(R.id.edit_content);
        ((TextView) view.findViewById(R.id.title)).setText("添加管理员");
        et_content.setHint(R.string.user_phone);
        // Each showing starts empty.
        name = "";
        phone = null;
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            String number = et_content.getText().toString().trim();
            // A blank or space-only entry shows the phone hint as a toast and stops without
            // calling the listener.
            if (TextUtils.isEmpty(number)) {
                ToastUtil.showLongToast(getActivity(), getString(R.string.user_phone));
                return;
            }
            if (listener1 != null) {
                // The contact's name goes along only while the picked number is unchanged.
                listener1.onClick(number, number.equals(phone) ? name : "");
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener2 != null) listener2.onClick(v);
        });
        view.findViewById(R.id.tongxunlu).setOnClickListener(v -> {
            if (listener3 != null) listener3.onClick(v);
        });
        return view;
    }

    /**
     * Call this only after the view exists: before onCreateView, et_content is null, and the reset
     * there clears name and phone anyway. For example, setData("Dad", "123") followed by sure with
     * "123" passes the name "Dad", while editing the number to "1234" passes "".
     */
    public void setData(String name, String phone) {
        this.name = name;
        this.phone = phone;
        if (et_content != null) et_content.setText(phone);
    }

    public interface OnSureViewClickListener {
        void onClick(String number, String name);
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

    public void setOnCancelViewClickListener(OnCancelViewClickListener listener2) {
        this.listener2 = listener2;
    }

    public void setOnGetContactViewClickListener(OnGetContactViewClickListener listener3) {
        this.listener3 = listener3;
    }
}
