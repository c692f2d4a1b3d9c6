/*
 * Lets the user mark the selected device as lost, or remove that mark, with one toggle button.
 * initData asks the presenter for the device list, and onGetDeviceListSuccess sets isLost and the
 * button from the selected device's status. A tap sends lossDevice with 1 or 0, chosen by isLost.
 * onSuccess flips isLost and the button only when the server returns code 1, so the button follows
 * the last confirmed state.
 */
package com.melvivex.familyguardian.activity.manage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.mvp.contract.LostDeviceContract;
import com.melvivex.familyguardian.mvp.presenter.LostDevicePresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.List;

public class LostActivity extends BaseMvpActivity<LostDevicePresenter> implements LostDeviceContract.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lost)
    Button lost;
    /**
     * Mirrors the state shown on the button, and stays false when the selected device is not found
     * in the list.
     */
    boolean isLost=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lost;
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.lost_help));
        mPresenter = new LostDevicePresenter();
        mPresenter.attachView(this);
        mPresenter.getDeviceList(SharedPreferencesUtil.getToken());
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btn_back, R.id.lost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.lost:
                // The flag picks the value sent: 1 while isLost is true, 0 otherwise.
                if(isLost){
                    mPresenter.lossDevice(SharedPreferencesUtil.getToken(),SharedPreferencesUtil.getDeviceIme(),1);
                }else{
                    mPresenter.lossDevice(SharedPreferencesUtil.getToken(),SharedPreferencesUtil.getDeviceIme(),0);
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        if(bean.getCode()==1){
            // After a flip to false the button turns blue with the lost text, and after a flip to
            // true it turns yellow with the cancel text.
            if(isLost){
                isLost=false;
                lost.setText(getString(R.string.lost));
                lost.setBackground(getResources().getDrawable(R.drawable.button_circle_shape_blue_selector));
            }else{
                isLost=true;
                lost.setText(getString(R.string.cancel_lost));
                lost.setBackground(getResources().getDrawable(R.drawable.button_circle_shape_yellow_selector));
            }
        }else{
            ToastUtil.showLongToast(this,bean.getMsg(),false);
        }
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // isLost is not changed on error, so the next tap sends the same value again.
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
    }

    @Override
    public void onGetDeviceListSuccess(DeviceList list) {
        if(list.getCode() == 1) {
            if (list.getData().size() > 0) {
                DeviceList.DataBean dataBean = null;
                List<DeviceList.DataBean> list1 = list.getData();
                // The selected device id comes from preferences, and 0 is used when none is
                // stored.
                int deviceid = SharedPreferencesUtil.getInt("selectDeviceId", 0);
                // The loop has no break, so when several entries share the id the last one is
                // used.
                for (int i = 0; i < list1.size(); i++) {
                    if (deviceid == list1.get(i).getDeviceId()) {
                        dataBean = list1.get(i);
                    }
                }
                // With no match, the button keeps its layout state and isLost stays false.
                if (dataBean == null) {
                    return;
                }
                // Status 1 gives the lost option; any other status, such as 0 or 2, gives the
                // cancel option.
                if (dataBean.getStatus()==1) {
                    isLost=false;
                    lost.setText(getString(R.string.lost));
                    lost.setBackground(getResources().getDrawable(R.drawable.button_circle_shape_blue_selector));
                } else {
                    isLost=true;
                    lost.setText(getString(R.string.cancel_lost));
                    lost.setBackground(getResources().getDrawable(R.drawable.button_circle_shape_yellow_selector));
                }
            }
        }else{
            ToastUtil.showLongToast(this,list.getMsg(),false);
        }
    }

    @Override
    public void onGetDeviceListError(Throwable e) {
        ToastUtil.showLongToast(this,getString(R.string.failed_binding_status),false);
    }
}
