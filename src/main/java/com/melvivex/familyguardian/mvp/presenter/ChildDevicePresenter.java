/*
 * Drives the child-device screen: each method forwards its arguments to a ChildDeviceModel
 * request, runs the returned stream through RxScheduler.Flo_io_main and the view's bindAutoDispose
 * converter, and hands the single result back to the attached view. Every call returns early when
 * no view is attached, shows the loading indicator before subscribing, and hides it in both the
 * success and the error consumer, after the view callback. Every response except the city lookup
 * has its code passed to ActivityManager.errorToken before the view sees it. The edit, unbind and
 * switch paths replace the server message with a localized string when the code is 1.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.bean.LogoffBean;
import com.melvivex.familyguardian.mvp.contract.ChildDeviceContract;
import com.melvivex.familyguardian.mvp.model.ChildDeviceModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 我的儿童  手表界面
 */
public class ChildDevicePresenter extends BasePresenter<ChildDeviceContract.View> implements ChildDeviceContract.Presenter {

    /**
     * Model that builds the network streams; it is created once in the constructor and shared by
     * every request this presenter makes.
     */
    private ChildDeviceContract.Model model;

    public ChildDevicePresenter() {
        // Fixed to the concrete ChildDeviceModel, so each presenter owns its own model instance.
        model = new ChildDeviceModel();
    }


    @Override
    public void getDeviceList(String token) {
        // Without an attached view, mView could not be used by showLoading or the callbacks, so
        // the request is not even started.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getDeviceList(token)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DeviceList>() {
                    @Override
                    public void accept(DeviceList data) throws Exception {
                        // errorToken sees the code first, but onSuccess runs whatever the code is,
                        // so the view must inspect the code itself to tell a rejected request from
                        // a good one.
                        ActivityManager.getInstance().errorToken(data.getCode());
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures arrive here instead of the success consumer above;
                        // hideLoading still follows, so the indicator does not stay up after an
                        // error.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addOrModifyChildrenInfo(String token,
                                        String name,
                                        Long id,
                                        String avatar,
                                        String birthday,
                                        Integer gender,
                                        String height,
                                        Long deviceId,
                                        String school,
                                        String grade,
                                        String city,
                                        String remark,
                                        Integer status) {
        // Same guard as the other requests: with no view there is no request and no loading
        // indicator.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Arguments go through unchanged; id, gender, deviceId and status are boxed here, so null
        // may reach the model, unlike the primitive gender and deviceId taken by the child-info
        // screen's presenter.
        model.addOrModifyChildrenInfo(token, name, id, avatar, birthday, gender, height, deviceId, school, grade, city, remark, status)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ChildInfo>() {
                    @Override
                    public void accept(ChildInfo data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // Only code 1 gets its message replaced; for example a response with code
                        // 1 reaches onEditSuccess carrying the modify_success text, while any
                        // other code keeps the server's own message.
                        if (data.getCode() == 1){
                            data.setMsg(App.mContext.getString(R.string.modify_success));
                        }
                        // Edit results use the onEditSuccess and onEditError pair, so the view can
                        // tell them apart from the device-list results sent to onSuccess.
                        mView.onEditSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onEditError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void removeBindDevice(String token, Long id, String mUserId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Unbinding sends the device id together with mUserId; the model decides how they map onto
        // the request.
        model.removeBindDevice(token, id, mUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LogoffBean>() {
                    @Override
                    public void accept(LogoffBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // Code 1 turns the message into the delete_success text before
                        // onDeleteSuccess sees it; other codes keep the server's message.
                        if (data.getCode() == 1){
                            data.setMsg(App.mContext.getString(R.string.delete_success));
                        }
                        mView.onDeleteSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeleteError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void switchDevice(String token, String mNewDeviceId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The new device id is passed as a String, whereas removeBindDevice takes a Long id.
        model.switchDevice(token, mNewDeviceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // Code 1 replaces the message with the switch_success text; other codes
                        // leave it as sent.
                        if (data.getCode() == 1){
                            data.setMsg(App.mContext.getString(R.string.switch_success));
                        }
                        mView.onSwitchSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSwitchError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void bindDevice(String token, String deviceCode, String imei, String dateOfBirth) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.bindDevice(token, deviceCode, imei, dateOfBirth)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // Unlike edit, unbind and switch, no message is rewritten here, so the
                        // view gets the server's message and code as they arrived.
                        mView.onBindSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onBindError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getCity(String token, int level, String cityId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // level and cityId select which part of the region list the model asks for; the presenter
        // only forwards them.
        model.getCity(token, level, cityId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean data) throws Exception {
                        // The city response skips errorToken entirely and goes straight to the
                        // view.
                        mView.onGetCitySuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetCityError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
