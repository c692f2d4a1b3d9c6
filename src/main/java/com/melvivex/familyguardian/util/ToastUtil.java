/*
 * Shows a custom-layout toast centred on screen and keeps at most one in the static mToast. Each
 * call cancels and drops the previous toast, inflates a fresh view, builds a new Toast on the
 * application context and shows it. A static Handler reposts cancelToastTask, which cancels and
 * clears the current toast 3000 ms after the latest call. The Handler is created on the thread
 * that loads the class, and that thread must have a Looper.
 */
package com.melvivex.familyguardian.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvivex.familyguardian.R;

//在屏幕正中弹出显示
public class ToastUtil {
    private static Toast mToast;
    private static Handler mHandler = new Handler();
    /**
     * Sets mToast to null after cancelling, so the next call builds a new Toast instead of reusing
     * a cancelled one.
     */
    private static Runnable cancelToastTask = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    public static void showLongToast(Context instance, String text) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        View view = LayoutInflater.from(instance).inflate(R.layout.toast, null);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        tvToast.setText(text);
        if (mToast != null)
            mHandler.postDelayed(cancelToastTask, 3000);
        else {
            mToast = new Toast(instance.getApplicationContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 50);
            mToast.setView(view);
        }
        // Removing the pending task before reposting keeps only one cancel queued, so rapid calls
        // restart the 3-second window from the last call.
        mHandler.removeCallbacks(cancelToastTask);
        mHandler.postDelayed(cancelToastTask, 3000);
        if (mToast != null)
            mToast.show();
    }


    //在屏幕正中弹出显示, 附带提示图片
    public static void showLongToast(Context instance, String text, boolean success) {
        // The boolean picks the yes or no drawable. Otherwise it matches the text-only version,
        // except the toast is centred at a vertical offset of 0 instead of 50.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        View view = LayoutInflater.from(instance).inflate(R.layout.toast2, null);
        ImageView img = (ImageView) view.findViewById(R.id.toast_pic);
        if (success) {
            img.setImageDrawable(instance.getResources().getDrawable(R.drawable.yes));   //设置图片
        } else {
            img.setImageDrawable(instance.getResources().getDrawable(R.drawable.no));   //设置图片
        }
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        tvToast.setText(text);
        if (mToast != null)
            mHandler.postDelayed(cancelToastTask, 3000);
        else {
            mToast = new Toast(instance.getApplicationContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(view);
        }
        mHandler.removeCallbacks(cancelToastTask);
        mHandler.postDelayed(cancelToastTask, 3000);
        mToast.show();
    }
}
