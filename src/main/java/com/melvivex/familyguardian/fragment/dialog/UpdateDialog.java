/*
 * Shows an update prompt with a version label and description taken from fragment arguments.
 * onCreateView reads the arguments, hides the cancel button when "isCancel" is 1 and wires both
 * buttons to caller-set listeners. onStart then applies cancelability and fills the two text
 * views, so it depends on onCreateView having run first. With isCancel equal to 1 the dialog
 * becomes mandatory: there is no cancel button, and back or an outside touch does not close it.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;

public class UpdateDialog extends DialogFragment {
    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;
    TextView versionTv, contentTv;
    String version, des;
    /**
     * 1 marks a forced update; any other value, including the 0 read when the key is missing,
     * allows cancelling.
     */
    int isCancel;

    public static UpdateDialog newInstance() {
        UpdateDialog f = new UpdateDialog();
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Combined with the hidden cancel button, setCancelable(false) leaves the update
            // button as the only action.
            if(isCancel == 1){
                dialog.setCancelable(false);
            }else {
                dialog.setCancelable(true);
            }
            // The version is shown with a "v" prefix, e.g. "2.1.0" becomes "v2.1.0".
            versionTv.setText("v" + version);
            contentTv.setText(des);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_update, container, false);
        versionTv = v.findViewById(R.id.update_version_tv);
        contentTv = v.findViewById(R.id.update_content_tv);
        TextView updateTv = v.findViewById(R.id.update_update_tv);
        TextView cancelTv = v.findViewById(R.id.update_cancel_tv);

        Bundle mArgument = getArguments();
        if (mArgument != null) {
            version = mArgument.getString("version");
            des = mArgument.getString("des");
            // getInt without a default returns 0 for a missing key, which counts as cancellable.
            isCancel = mArgument.getInt("isCancel");
            if(isCancel == 1){
                cancelTv.setVisibility(View.GONE);
            }else {
                cancelTv.setVisibility(View.VISIBLE);
            }
        }

        // The update button only forwards to the sure listener; nothing here dismisses the dialog
        // or starts a download.
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener1 != null) {
                    listener1.onClick(view);
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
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

    public interface OnDownLoadViewClickListener {
        void onClick(View view);
    }

}
