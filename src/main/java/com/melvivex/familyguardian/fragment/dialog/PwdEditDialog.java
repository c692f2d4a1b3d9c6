/*
 * A password-entry dialog with confirm, cancel and forgot-password actions. onCreateView reads the
 * title, an optional confirm-button label and a color type from the arguments, and recolors the
 * confirm text when the type is 3. onStart re-applies the title and label whenever the dialog is
 * shown. Confirm hands the trimmed password to the sure listener without checking it, and
 * clearEditText lets the caller empty the field while the dialog stays open.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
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
import com.melvivex.familyguardian.base.App;

public class PwdEditDialog extends DialogFragment {
    String title, stsure;
    TextView tvTitle, tvSure;
    private EditText editText;

    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;
    private OnForgetViewClickListener listener3;
    /**
     * Read from the "type" argument, and 1 when that key or the whole bundle is missing.
     */
    int type = 1;


    /*
        输入密码弹窗
        colorType  颜色类型 3是红色  默认0
     */
    public static PwdEditDialog newInstance() {
        PwdEditDialog fragment = new PwdEditDialog();
        return fragment;
    }

    public PwdEditDialog() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            tvTitle.setText(title);
            // A null or empty label leaves the layout's own confirm text.
            if (!TextUtils.isEmpty(stsure)) tvSure.setText(stsure);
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
        View view = inflater.inflate(R.layout.fragment_pwd_edit, container, false);
        tvSure = view.findViewById(R.id.sure);
        TextView cancelView = view.findViewById(R.id.cancel);
        TextView tvforgetView = view.findViewById(R.id.forget_pwd);
        editText = view.findViewById(R.id.edit_content);
        tvTitle = view.findViewById(R.id.title);
        //获取到传递过来的类型和字体颜色
        int colorType = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            stsure = arguments.getString("sure");
            // The label is applied here as well, so it is in place before onStart runs.
            if (!TextUtils.isEmpty(stsure)) tvSure.setText(stsure);
            type = arguments.getInt("type", 1);
            colorType = arguments.getInt("colortype", 0);
        }
        //如果字体颜色类型为3，则改成红色
        if (colorType == 3) {
            // Uses the cFF3D3C color resource through the application context rather than the
            // fragment's.
            tvSure.setTextColor(App.mContext.getResources().getColor(R.color.cFF3D3C));
        }
        //监听确认点击事件
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener1 != null) {
                    // The trimmed text may be empty; checking it is left to the listener.
                    listener1.onClick(v, editText.getText().toString().trim());
                }
            }
        });
        //取消事件
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onClick(v);
                }
            }
        });
        //忘记密码
        tvforgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like the other two, this listener is optional and the click does nothing without
                // it.
                if (listener3 != null) {
                    listener3.onClick(v);
                }
            }
        });
        return view;
    }

    public void clearEditText() {
        // Before onCreateView, editText is still null and the call does nothing.
        if (editText != null) editText.setText("");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public interface OnSureViewClickListener {
        void onClick(View v, String password);
    }

    public interface OnCancelViewClickListener {
        void onClick(View v);
    }

    public interface OnForgetViewClickListener {
        void onClick(View v);
    }

    public void setOnSureViewClickListener(PwdEditDialog.OnSureViewClickListener listener1) {
        this.listener1 = listener1;
    }

    public void setOnCancelViewClickListener(PwdEditDialog.OnCancelViewClickListener listener2) {
        this.listener2 = listener2;
    }

    public void setOnForgetViewClickListener(PwdEditDialog.OnForgetViewClickListener listener3) {
        this.listener3 = listener3;
    }
}
