/*
 * Sends new and edited electronic-fence definitions for the attached view to save. Both methods
 * skip the request when no view is attached, show the loader and forward every argument unchanged
 * to the model. On a response they pass its code to ActivityManager.errorToken and swap in a
 * localized message when the code is 1. They then notify the view before hiding the loader, and
 * errors go to the view's onError.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.EditFenceContract;
import com.melvivex.familyguardian.mvp.model.EditFenceModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class EditFencePresenter extends BasePresenter<EditFenceContract.View> implements EditFenceContract.Presenter {
    private EditFenceContract.Model model = new EditFenceModel();


    @Override
    public void addElectronicFence(String token, String device_id, String name, String longitude, String latitude, String address, Long radius, String shape, String points, String remind_time) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // The fence fields are forwarded in declared order with no validation here; radius is a
        // boxed Long, so a null is passed on as is, and shape, points and remind_time travel as
        // plain strings.
        model.addElectronicFence(token, device_id, name, longitude, latitude, address, radius, shape, points, remind_time)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // Only a code of 1 gets the localized successfully_add text; any other
                        // code leaves the server's own msg in the bean the view receives.
                        if (bean.getCode() == 1){
                            bean.setMsg(App.mContext.getString(R.string.successfully_add));
                        }
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modifyElectronicFence(String token, String device_id, String name, String longitude, String latitude, String address, Long radius, String shape, String points, String remind_time, int enabled, Long id) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // The same fields as addElectronicFence are forwarded in the same order, followed by
        // enabled and id. A code of 1 here gets the localized modify_success text instead.
        model.modifyElectronicFence(token, device_id, name, longitude, latitude, address, radius, shape, points, remind_time, enabled, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.getCode() == 1){
                            bean.setMsg(App.mContext.getString(R.string.modify_success));
                        }
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
