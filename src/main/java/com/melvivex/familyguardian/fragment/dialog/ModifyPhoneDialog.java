/*
 * A dialog for changing a phone number with a verification code. onCreateView reads the title and
 * initial phone from the arguments and wires three buttons. The code button checks the phone
 * format and forwards the number, confirm requires both fields to be non-empty and forwards both,
 * and cancel only notifies. A text watcher restyles the code button as the phone field changes.
 * The public cutdown method swaps the code button for a seconds countdown driven by a Handler and
 * restores the button when the count runs out.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.ToastUtil;

public class ModifyPhoneDialog extends DialogFragment {

    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;
    private OnGetVCClickListener listener3;

    EditText et_phone;
    EditText et_vc;
    TextView tvTitle, secound_cut;
    Button getVc;
    /**
     * Only title and content are filled in this class, both from the arguments.
     */
    String title, des, hinit, content, nodata;
    /**
     * Set after the first fill of the phone field, so onStart writes the initial number at most
     * once per view.
     */
    private boolean textSet;

    /**
     * A new instance via fragment factory methods it is.
     */
    public static ModifyPhoneDialog newInstance() {
        ModifyPhoneDialog fragment = new ModifyPhoneDialog();
        return fragment;
    }

    public ModifyPhoneDialog() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);

            // "content" is written into the phone field at the first onStart only, so text typed
            // before the dialog is restarted stays.
            if (!textSet) {
                textSet = true;
                if (!TextUtils.isEmpty(content)) {
                    et_phone.setText(content);
                } else {
                    et_phone.setText("");
                }
            }
            tvTitle.setText(title);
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
        View view = inflater.inflate(R.layout.fragment_modifyphone, container, false);
        tvTitle = view.findViewById(R.id.title);
        et_phone = view.findViewById(R.id.edit_phone);
        et_vc = view.findViewById(R.id.edit_vc);
        secound_cut = view.findViewById(R.id.secound_cut);
        getVc = view.findViewById(R.id.get_ver);
        // When recreated from saved state, the phone field keeps its restored text instead of
        // being refilled.
        textSet = savedInstanceState != null;

        TextView sureView = view.findViewById(R.id.sure);
        TextView cancelView = view.findViewById(R.id.cancel);

        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            content = arguments.getString("content");
        }

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                String vcode = et_vc.getText().toString().trim();
                // The phone is checked before the code, so with both empty only the phone prompt
                // is shown.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.user_phone));
                    return;
                }
                if (TextUtils.isEmpty(vcode)) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.input_vc));
                    return;
                }
                if (listener1 != null) {
                    listener1.onClick(phone, vcode);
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
        getVc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, this path validates and forwards the untrimmed text, so
                // surrounding spaces reach StringUtils.isPhoneNumber as typed.
                String s = et_phone.getText().toString();
                // 判断手机号是否合理
                if (!StringUtils.isPhoneNumber(s)) {
                    ToastUtil.showLongToast(getContext(), getString(R.string.hinit_input_right_phone));
                    return;
                }
                if (listener3 != null) {
                    listener3.onClick(s);
                }
            }
        });

        //添加TextWatcher 监听输入框已输入的内容变化
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is added before onStart runs, so the initial text written there also
                // passes through it, and a prefilled number starts the button in the blue style.
                String account = et_phone.getText().toString();
                if (account.length() > 0) {
                    getVc.setBackgroundResource(R.drawable.rectangle_shape_blue);
                    getVc.setTextColor(App.mContext.getColor(R.color.green_end));
                } else {
                    getVc.setBackgroundResource(R.drawable.rectangle_shape_gray);
                    getVc.setTextColor(App.mContext.getColor(R.color.c999999));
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
        void onClick(String phone, String vcode);
    }

    public interface OnCancelViewClickListener {
        void onClick(View v);
    }

    public interface OnGetVCClickListener {
        void onClick(String phone);
    }

    public void setOnSureViewClickListener(ModifyPhoneDialog.OnSureViewClickListener listener1) {
        this.listener1 = listener1;
    }

    public void setOnCancelViewClickListener(ModifyPhoneDialog.OnCancelViewClickListener listener2) {
        this.listener2 = listener2;
    }

    public void setOnGetVCClickListener(ModifyPhoneDialog.OnGetVCClickListener listener3) {
        this.listener3 = listener3;
    }

    /**
     * VC_COUNT is the message code for countdown ticks; vccount holds the seconds left.
     */
    private final int VC_COUNT = 1;
    private int vccount = 60;

    /**
     * Must be called after the view exists, since it touches secound_cut and getVc. It resets the
     * count to 60 and posts an immediate tick, so "60S" is replaced almost at once by "59S".
     */
    public void cutdown() {
        secound_cut.setVisibility(View.VISIBLE);
        getVc.setVisibility(View.GONE);
        vccount = 60;
        secound_cut.setText(vccount + "S");
        handler.sendEmptyMessage(VC_COUNT);
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * dialog, and the ticks run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VC_COUNT:
                    // Each tick decrements and schedules the next one 1000 ms later: 59 at the
                    // start, 0 after 59 s, and the tick a second later hides the label and brings
                    // back the button, about 60 s in all.
                    if (vccount > 0) {
                        vccount--;
                        handler.sendEmptyMessageDelayed(VC_COUNT, 1000);
                        secound_cut.setText(vccount + "S");
                    } else {
                        // Drops any tick still queued under VC_COUNT once the countdown has ended.
                        handler.removeMessages(VC_COUNT);
                        secound_cut.setVisibility(View.GONE);
                        getVc.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

}
