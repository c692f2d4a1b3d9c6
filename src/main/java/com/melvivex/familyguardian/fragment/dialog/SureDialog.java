/*
 * Shows a confirmation dialog whose title, description, button labels, button colour and button
 * layout all come from fragment arguments read in onCreateView. onStart then writes the stored
 * title and description into views that onCreateView looked up, so the fragment lifecycle order
 * (onCreateView before onStart) is required. Clicks are only forwarded: the sure text and the
 * single-button row both go to the sure listener, the cancel text goes to the cancel listener, and
 * a listener that was never set makes the click do nothing.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;

public class SureDialog extends DialogFragment {
    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;
    TextView tvSure, tvDes, tvTitle;
    String stsure, title, des, cancel;
    /**
     * Defaults to 1, the two-button row, when there are no arguments or no "type" key.
     */
    int type = 1;

    public static SureDialog newInstance() {
        SureDialog f = new SureDialog();
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);

            // tvTitle and tvDes are assigned in onCreateView, which runs before onStart, so they
            // are non-null here.
            tvTitle.setText(title);
            tvDes.setText(des);
            // The sure label is replaced only when non-empty, so the layout's own text stays
            // otherwise; onCreateView already applied the same value.
            if (!TextUtils.isEmpty(stsure)) {
                tvSure.setText(stsure);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sure, container, false);
        LinearLayout llSure = v.findViewById(R.id.ll_sure);
        LinearLayout llKnow = v.findViewById(R.id.ll_know);
        tvSure = v.findViewById(R.id.sure);

        TextView tvCancel = v.findViewById(R.id.cancel);
        tvTitle = v.findViewById(R.id.title);
        tvDes = v.findViewById(R.id.des);

        Bundle mArgument = getArguments();
        // Stays 0 when there are no arguments, so neither colour branch below applies and the
        // layout colours remain.
        int color = 0;
        if (mArgument != null) {
            title = mArgument.getString("title");
            cancel = mArgument.getString("cancel");
            if (!TextUtils.isEmpty(cancel)) {
                tvCancel.setText(cancel);
            }

            // Hiding the title when it is empty avoids a blank title row above the description.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            des = mArgument.getString("des");
            stsure = mArgument.getString("sure");
            if (!TextUtils.isEmpty(stsure)) {
                tvSure.setText(stsure);
            }

            type = mArgument.getInt("type", 1);
            color = mArgument.getInt("colortype", 0);

        }
        //color 2:绿色
        if (color == 3) {
            tvSure.setTextColor(App.mContext.getResources().getColor(R.color.cFF3D3C));
        }else if(color == 2){
            tvSure.setTextColor(App.mContext.getResources().getColor(R.color.color_04b44a));
            tvCancel.setTextColor(App.mContext.getResources().getColor(R.color.color_04b44a));
        }
        // Example: type 1 shows ll_sure, 999 hides both button rows and leaves only the text, and
        // type 2 or any other value shows the ll_know row.
        if (type == 1) {//左右
            llKnow.setVisibility(View.GONE);
            llSure.setVisibility(View.VISIBLE);
        } else if (type == 999) {//只显示内容
            llKnow.setVisibility(View.GONE);
            llSure.setVisibility(View.GONE);
        } else {//知道了
            llKnow.setVisibility(View.VISIBLE);
            llSure.setVisibility(View.GONE);
        }

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener1 != null) {
                    listener1.onClick(view);
                }
            }
        });
        // The single-button row reports to the same sure listener as tvSure, so callers see both
        // as a confirmation.
        llKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener1 != null) {
                    listener1.onClick(view);
                }
            }
        });

        // These handlers only forward the click; dismissing the dialog is left to the listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener2 != null) {
                    listener2.onClick(view);
                }
            }
        });

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * The handlers read the field at click time, so a listener set after the dialog is shown still
     * receives clicks.
     */
    public void setOnSureViewClickListener(OnSureViewClickListener listener) {
        this.listener1 = listener;
    }

    public void setOnCancelViewClickListener(OnCancelViewClickListener listener) {
        this.listener2 = listener;
    }

    public interface OnSureViewClickListener {
        void onClick(View view);
    }

    public interface OnCancelViewClickListener {
        void onClick(View view);
    }



    private OnDownloadClickListener onDownloadClickListener;

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public interface OnDownloadClickListener {
        void onDownload();

        void onReUpload();

        void onCancel();
    }

}
