/*
 * Base activity that, on API 23 and above, lets content draw under a transparent status bar with
 * dark status-bar icons. Below API 23 the window is left unchanged.
 */
package com.melvivex.familyguardian.newcode.devicecode.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass that calls super first gets these window
        // flags before it sets its own content.
        initStatusBar();
    }

    /**
     * 沉浸式状态栏
     */
    private void initStatusBar() {
        //代码的意思是 app全屏显示（界面的坐标系从屏幕坐标系左上角开始，而不是状态栏以下），
        // 不过我们可以给最外层布局设定marginTop为状态栏高度来解决底层标题栏冲突问题，
        Window window = getWindow();
        // The gate matches SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which exists only from API 23.
        // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is not, which is why the translucent flag is cleared again
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //23即6.0
            //透明状态栏 根据需要    去掉这个状态栏的半透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置全屏显示，状态栏使用深色图标
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //解决透明状态栏后 顶部有个浅灰色遮罩
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 将状态栏颜色透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
