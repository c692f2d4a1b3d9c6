/*
 * Shows a one-button notice dialog whose text, outside-touch behaviour and button action are
 * chosen by an integer "type" extra. onCreate inflates the layout, binds the two text views and
 * then runs initData, which must come after binding because it writes to those views. initData
 * stores the type in a field so that onViewClicked can later choose between re-login, going to the
 * main screen, or just closing. Back presses are swallowed, so the dialog closes only through its
 * button or, for some types, a touch outside.
 */
package com.melvivex.familyguardian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.util.ActivityManager;

public class AdminUnbindActivity extends Activity {

    private static final String TAG = AdminUnbindActivity.class.getSimpleName();

    @BindView(R.id.remove_title)
    TextView removeTitle;
    @BindView(R.id.sure)
    TextView sure;
    private Unbinder unBinder;

    /**
     * Dialog type passed in the "type" extra; selects the message, button text and click action
     */
    int type = 1;

    /**
     * 初始化数据
     */
    protected void initData() {

        //根据类型判断是否可以点击外部关闭
        type = getIntent().getIntExtra("type", 1);
        // msg is read for every type, but only types 11 to 18 display it; lower types use fixed
        // string resources.
        String msg = getIntent().getStringExtra("msg");
        // Types 1 to 8 form one else-if chain, and 9 and above are separate checks that each test
        // one value, so at most one branch runs. A type with no branch, such as 10, keeps the
        // layout's own text and the default outside-touch behaviour. Types 1, 2 and 9 block
        // closing by an outside touch, while 3 to 8 allow it.
        if (type == 1) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(getString(R.string.login_again));
            sure.setText(getString(R.string.sure));
        } else if (type == 2) {
            setFinishOnTouchOutside(false);
            sure.setText(getString(R.string.sure));
            removeTitle.setText(getString(R.string.removed_as_administrator));

        } else if (type == 3) {
            setFinishOnTouchOutside(true);
            sure.setText(getString(R.string.i_know));
            removeTitle.setText(getString(R.string.phone_is_off));

        } else if (type == 4) {
            setFinishOnTouchOutside(true);
            sure.setText(getString(R.string.i_know));
            removeTitle.setText(getString(R.string.failed_off_or_network));

        } else if (type == 5) {
            setFinishOnTouchOutside(true);
            sure.setText(getString(R.string.i_know));
            removeTitle.setText(getString(R.string.over_five));

        } else if (type == 6) {
            setFinishOnTouchOutside(true);
            sure.setText(getString(R.string.i_know));
            removeTitle.setText(getString(R.string.failed_ten_second));

        } else if (type == 7) {
            setFinishOnTouchOutside(true);
            sure.setText(getString(R.string.i_know));
            removeTitle.setText(getString(R.string.otherwise_some_functions));

        } else if (type == 8) {
            setFinishOnTouchOutside(true);
            sure.setText(getString(R.string.i_know));
            removeTitle.setText(getString(R.string.otherwise_some_functions));

        }
        if (type == 9) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(getString(R.string.cancel_login_again));
            sure.setText(getString(R.string.sure));
        }
        if (type == 11) {
            // Types 11 and 17 also set the shared App.isFresh flag; no other type touches it.
            App.isFresh = true;
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            sure.setText(getString(R.string.i_know));
        }
        if (type == 12) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            sure.setText(getString(R.string.i_know));
        }
        if (type == 13) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            sure.setText(getString(R.string.i_know));
        }

        if (type == 14) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            sure.setText(getString(R.string.i_know));

        }

        if (type == 15) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            sure.setText(getString(R.string.i_know));
        }

        if (type == 16) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            sure.setText(getString(R.string.i_know));
        }
        if (type == 17) {
            App.isFresh = true;
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            sure.setText(getString(R.string.i_know));
        }

        if (type == 18) {
            setFinishOnTouchOutside(false);
            removeTitle.setText(msg);
            // Type 18 keeps the passed message but relabels the button; a tap on it still goes to
            // the main screen.
            sure.setText(getString(R.string.view_device_information));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_adminremove);
        unBinder = ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // This clears the bound view fields and must run only once, since a second unbind throws.
        unBinder.unbind();
    }

    /**
     * The type stored by initData picks the action. For example, type 9 calls reLogin, type 16
     * calls toMain, and type 2 or 17 only closes the dialog. In each case the activity finishes
     * after the ActivityManager call.
     */
    @OnClick(R.id.sure)
    public void onViewClicked() {
        if (type == 1 || type == 9) {
            ActivityManager.getInstance().reLogin();
            finish();
        } else if (type == 14 || type == 11 || type == 13 || type == 16 || type == 18) {
            ActivityManager.getInstance().toMain();
            finish();
        } else {
            finish();
        }
    }

    /**
     * Returning true consumes the back key, so it never reaches the default handling that would
     * finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
