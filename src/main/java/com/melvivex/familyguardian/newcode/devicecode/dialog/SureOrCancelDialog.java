/*
 * Keeps a separately built AlertDialog that shows a message with cancel and confirm buttons.
 * showDialog and dismiss act on that inner dialog rather than on this instance. Cancel closes it,
 * while confirm only calls SureOrCancelDialogResult.onSure and leaves closing to the caller. Only
 * the one-argument constructor runs init, which sets alertDialog and contentTv. With the protected
 * constructors, showDialog and dismiss do nothing and setContent has no text view to write to.
 */
package com.melvivex.familyguardian.newcode.devicecode.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melvivex.familyguardian.R;

public class SureOrCancelDialog extends AlertDialog {

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private SureOrCancelDialogResult listener;
    /**
     * Kept as a field so the message can be changed after the dialog is built.
     */
    private TextView contentTv;

    public void setSureOrCancelDialogResult(SureOrCancelDialogResult listener) {
        this.listener = listener;
    }

    public SureOrCancelDialog(Context context) {
        super(context);
        init(context);
    }

    protected SureOrCancelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected SureOrCancelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // 初始化布局
    private void init(Context context) {
        if (builder == null) {
            // The builder uses the dialogNoBg style, so the look comes from
            // sure_or_cancel_dialog_layout.
            builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
        }
        View rootView = View.inflate(context, R.layout.sure_or_cancel_dialog_layout, null);
        TextView cancelTv = rootView.findViewById(R.id.sure_or_cancel_dialog_cancel_tv);
        TextView sureTv = rootView.findViewById(R.id.sure_or_cancel_dialog_sure_tv);
        contentTv = rootView.findViewById(R.id.sure_or_cancel_dialog_context_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the inner dialog, the one that is actually shown.
                alertDialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener is read at click time, so it may be set after construction, and
                    // the dialog stays open unless the listener calls dismiss.
                    listener.onSure();
                }
            }
        });
        builder.setView(rootView); // 自定义加载布局
        builder.setCancelable(true); // 是设置否支持返回键取消
        // Created once, so setContent can update the text before or while the dialog is showing.
        alertDialog = builder.create();  // 创建AlertDialog
    }

    public void setContent(String content) {
        // Needs contentTv from init, so call it only on an instance made with the one-argument
        // constructor.
        contentTv.setText(content);
    }

    public void showDialog() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public interface SureOrCancelDialogResult {
        void onSure();
    }
}
