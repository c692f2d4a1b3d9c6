/*
 * Shows a one-button confirm box through a separate inner AlertDialog built from a Builder with
 * the dialogNoBg style and a custom layout. showDialog and dismiss act on that inner dialog, not
 * on this object's own window. setContent writes into the layout's message view, and
 * setSureOrCancelDialogResult registers the callback the button fires. Only the Context
 * constructor calls init, so setContent and showDialog need a dialog made that way.
 */
package com.melvivex.familyguardian.newcode.parent.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvivex.familyguardian.R;

public class SureDialog extends AlertDialog {
    /**
     * May stay null; the button then only closes the dialog.
     */
    private SureOrCancelDialogResult listener;
    private AlertDialog.Builder builder;
    /**
     * The window that is actually shown, created once in init.
     */
    private AlertDialog alertDialog;
    private TextView contentTv;

    public SureDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    protected SureDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected SureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public void setSureOrCancelDialogResult(SureOrCancelDialogResult listener){
        this.listener=listener;
    }

    private void init(final Context context){
        if(builder==null){
            builder=new Builder(context,R.style.dialogNoBg);
        }
        View view=View.inflate(context,R.layout.sure_dialog_layout,null);
        TextView cancelTv=view.findViewById(R.id.sure_or_cancel_dialog_cancel_tv);
        contentTv=view.findViewById(R.id.sure_or_cancel_dialog_context_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one button confirms: it tells the listener, if one is set, and closes the
                // inner dialog.
                if (listener != null) {
                    listener.onSure();
                }
                alertDialog.dismiss();
            }
        });

        builder.setView(view);
        builder.setCancelable(true);
        // Created after setView, so the inner dialog holds this layout and setContent edits its
        // text view.
        alertDialog=builder.create();
    }

    public void setContent(String msg){
        // Works before or after showDialog, since contentTv lives in the inner dialog's view.
        contentTv.setText(msg);
    }
    public void showDialog(){
        if(alertDialog!=null){
            alertDialog.show();
        }
    }
    /**
     * Closes the inner dialog, the one showDialog opened.
     */
    public void dismiss() {
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
    }

    public interface SureOrCancelDialogResult{
        void onSure();
    }
}
