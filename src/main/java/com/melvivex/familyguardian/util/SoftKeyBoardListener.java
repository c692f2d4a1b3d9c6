/*
 * Watches the window's visible frame on every global layout pass. It reports the keyboard opening
 * when the visible height shrinks by more than 200 pixels, and closing when it grows by more than
 * 200. The first pass only records the height as a baseline. setListener is the only way to create
 * a watcher, and the watcher stays registered on the decor view.
 */
package com.melvivex.familyguardian.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, by a change of over 200 px in the window's visible height.
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > 200) {
                    // Example: a height of 1800 falling to 1000 calls keyBoardShow(800) and makes
                    // 1000 the new baseline. A change of 200 or less leaves the baseline as it is.
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
