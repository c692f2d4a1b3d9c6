/*
 * Keeps a separately built AlertDialog that holds a text field with cancel and confirm buttons.
 * showDialog and dismiss act on that inner dialog, not on this instance. Cancel closes it, while
 * confirm passes the trimmed text to EditDialogResult and leaves it open. Only the one-argument
 * constructor runs init, so with the protected constructors alertDialog stays null and showDialog
 * and dismiss do nothing.
 */
package com.melvivex.familyguardian.newcode.devicecode.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvivex.familyguardian.R;

public class EditDialog extends AlertDialog {

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private EditDialogResult editDialogResult;

    public void setEditDialogResult(EditDialogResult editDialogResult) {
        this.editDialogResult = editDialogResult;
    }

    public EditDialog(Context context) {
        super(context);
        init(context);
    }

    protected EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // 初始化布局
    private void init(Context context) {
        if (builder == null) {
            // The builder uses the dialogNoBg style, so the look comes from edit_dialog_layout.
            builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
        }
        View rootView = View.inflate(context, R.layout.edit_dialog_layout, null);
        TextView cancelTv = rootView.findViewById(R.id.edit_dialog_cancel_tv);
        TextView sureTv = rootView.findViewById(R.id.edit_dialog_sure_tv);
        EditText editText = rootView.findViewById(R.id.edit_dialog_context_tv);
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
                if (editDialogResult != null) {
                    // Text such as "  hi " arrives as "hi". The listener is read at click time, so
                    // it may be set after construction, and the listener decides whether to
                    // dismiss.
                    editDialogResult.onSure(editText.getText().toString().trim());
                }
            }
        });
        builder.setView(rootView); // 自定义加载布局
        builder.setCancelable(true); // 是设置否支持返回键取消
        // Created once, so repeated showDialog calls reuse the same views and keep the typed text.
        alertDialog = builder.create();  // 创建AlertDialog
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

    public interface EditDialogResult {
        void onSure(String content);
    }
}
