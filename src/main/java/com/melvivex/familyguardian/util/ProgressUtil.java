/*
 * Keeps one shared ProgressDialog for the app. Each show call first closes the current dialog,
 * then builds a new one on the given context and records that context as its owner.
 * dismiss(Context) closes the dialog only for that owner, so a screen that ends cannot close a
 * dialog another screen has opened since.
 */
package com.melvivex.familyguardian.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time, shown while a request runs.
 */
public class ProgressUtil {

    private static final ProgressUtil instance = new ProgressUtil();

    private ProgressDialog dialog;
    private Context owner;

    public static ProgressUtil getInstance() {
        return instance;
    }

    public void show(Context context) {
        show(context, "加载中", false);
    }

    public void show(Context context, String message) {
        show(context, message, false);
    }

    public void show(Context context, boolean cancelable) {
        show(context, "加载中", cancelable);
    }

    private void show(Context context, String message, boolean cancelable) {
        // Closing the previous dialog first keeps at most one on screen.
        dismiss();
        dialog = new ProgressDialog(context);
        owner = context;
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void dismiss(Context context) {
        if (dialog != null && owner == context) {
            dismiss();
        }
    }
}
