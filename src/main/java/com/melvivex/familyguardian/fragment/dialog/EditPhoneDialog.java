package com.melvivex.familyguardian.fragment.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.BlackBook;
import com.melvivex.familyguardian.util.ToastUtil;

/**
 * Adds or edits a call-blacklist number and its remark. The "phone" argument is the entry to edit;
 * no arguments means adding. Sure reports whether it was an edit, then the two fields; the number
 * (for EditWebDialog, which reuses this for websites, the address) must not be empty.
 */
public class EditPhoneDialog extends DialogFragment {

    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;

    public static EditPhoneDialog newInstance() {
        return new EditPhoneDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_black, container, false);
        EditText first = view.findViewById(R.id.edit_content);
        EditText second = view.findViewById(R.id.edit_remark);
        // The instance is shown again for other rows: the fields keep no text from the last showing.
        first.setSaveEnabled(false);
        second.setSaveEnabled(false);
        boolean isEdit = bind(getArguments(), view.findViewById(R.id.title), first, second);
        EditText required = this instanceof EditWebDialog ? second : first;
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            if (required.getText().toString().trim().isEmpty()) {
                ToastUtil.showLongToast(getActivity(), required.getHint().toString());
                return;
            }
            if (listener1 != null) listener1.onClick(isEdit, first.getText().toString().trim(), second.getText().toString().trim());
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener2 != null) listener2.onClick(v);
        });
        return view;
    }

    /**
     * Fills the title and fields from the arguments; returns true when an entry is being edited.
     */
    protected boolean bind(Bundle arguments, TextView title, EditText first, EditText second) {
        BlackBook.DataBean.ListBean phone = arguments == null ? null : arguments.getParcelable("phone");
        title.setText(phone == null ? "添加黑名单" : "修改黑名单");
        first.setHint(R.string.user_phone);
        first.setInputType(InputType.TYPE_CLASS_PHONE);
        second.setHint("请输入备注");
        if (phone != null) {
            first.setText(phone.getPhone());
            second.setText(phone.getRemark());
        }
        return phone != null;
    }

    public interface OnSureViewClickListener {
        void onClick(boolean isEdit, String first, String second);
    }

    public interface OnCancelViewClickListener {
        void onClick(View v);
    }

    public void setOnSureViewClickListener(OnSureViewClickListener listener1) {
        this.listener1 = listener1;
    }

    public void setOnCancelViewClickListener(OnCancelViewClickListener listener2) {
        this.listener2 = listener2;
    }
}
