/*
 * Activity base class that hides the soft keyboard when a touch starts outside the focused
 * EditText. On each ACTION_DOWN, dispatchTouchEvent asks isShouldHideInput whether the touch lies
 * outside that field's box, then dispatches the event as usual; other actions go to the window
 * first and then to onTouchEvent.
 */
package com.melvivex.familyguardian.base;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Describe: 点击其他地方隐藏键盘
 */
public class HideInputActivity extends Activity {
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, so moves and lifts never trigger hiding.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View view = getCurrentFocus();
            //判断是否需要隐藏键盘
            if (isShouldHideInput(view, event)) {
                //隐藏键盘
                InputMethodManager inputMethodManager =
                        (InputMethodManager) this.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // isShouldHideInput returns true only for a non-null EditText, so view cannot
                    // be null here.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // The down event is still dispatched, so tapping another widget both hides the
            // keyboard and reaches that widget.
            return super.dispatchTouchEvent(event);
        }
        // Non-down events follow the default route: the window's views first, then onTouchEvent if
        // none consumed it.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断是否需要隐藏键盘
     *
     * @param view  当前获得焦点的View
     * @param event 触摸事件
     * @return true 需要 false 不需要
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            //EditText的坐标信息
            int[] leftTop = {
                    0,
                    0
            };
            // Example: an EditText at (40,200) sized 300x60 spans x 40..340 and y 200..260, so a
            // touch at (100,230) keeps the keyboard and (100,300) hides it. The comparisons are
            // strict, so a touch exactly on an edge such as x=40 counts as outside.
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top)
                    && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
