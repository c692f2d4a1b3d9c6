/*
 * Shows, hides and toggles the on-screen keyboard through the system InputMethodManager, using one
 * shared instance whose context comes from the most recent init call.
 */
package com.melvivex.familyguardian.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示隐藏键盘
 */

public class SoftInputUtil {
    /**
     * Static, and replaced on every init call, so every method uses the most recently passed
     * context; the reference is held until the next init.
     */
    private static Context mContext;
    private static SoftInputUtil softInputUtil;

    /**
     * Double-checked locking creates the instance once, but the context is replaced on every call,
     * even when the instance already exists.
     */
    public static SoftInputUtil init(Context context) {
        mContext = context;
        if (softInputUtil == null) {
            synchronized (SoftInputUtil.class) {
                if (softInputUtil == null)
                    softInputUtil = new SoftInputUtil();
            }
        }

        return softInputUtil;
    }

    /**
     * 显示键盘（如果当前是隐藏键盘的情况）
     * 隐藏键盘（如果当前是显示键盘的情况）
     **/
    public void showOrHideSoft() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows with no flags when the keyboard is hidden; HIDE_NOT_ALWAYS keeps a keyboard that
        // showForceSoft opened with SHOW_FORCED from being hidden by this toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘,view 传入 等待输入的edittext控件
     */
    public void showForceSoft(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘，view 传入当前界面的任意控件
     */
    public void hideForceSoft(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view attached to the window will do.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断软键盘是否激活
     */
    public boolean softIsOpen() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no argument, isActive reports whether any view is currently active in the input
        // method, and that answer is returned as is.
        if (imm.isActive())
            return true;

        return false;
    }
}
