/*
 * Lists a device's electronic fences and lets the attached view delete or edit one. Listing shows
 * the regular loader and reports through its own callbacks. Removal and modification both use the
 * delete-loading indicator and share onSuccess and onError. Each method returns early without a
 * view and subscribes to the model's Flowable through RxScheduler's transformer and the view's
 * auto-dispose binding. It passes every response code to ActivityManager.errorToken before
 * notifying the view; for the two writes, a code of 1 also swaps in a localized message.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.FenceBean;
import com.melvivex.familyguardian.mvp.contract.FenceListContract;
import com.melvivex.familyguardian.mvp.model.FenceListModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class FenceListPresenter extends BasePresenter<FenceListContract.View> implements FenceListContract.Presenter {
    private FenceListContract.Model model = new FenceListModel();

    @Override
    public void getElectronicFenceList(String token, String device_id, Integer page_index, Integer page_size) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // page_index and page_size are boxed Integers forwarded unchanged, so a null reaches the
        // model as is.
        model.getElectronicFenceList(token, device_id, page_index, page_size)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<FenceBean>() {
                    @Override
                    public void accept(FenceBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.ongetElectronicFenceListSuccess(bean);
                        // The list read pairs showLoading with hideLoading, unlike the two writes
                        // below.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.ongetElectronicFenceListError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void removeElectronicFence(String token, String device_id, Long id) {
        if (!isViewAttached())
            return;
        // Deletion opens showDeleteLoading rather than showLoading, so both the success and the
        // error path below must close it with hideDeleteLoading.
        mView.showDeleteLoading();
        model.removeElectronicFence(token, device_id, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // Code 1 gets the localized delete_success text; other codes keep the
                        // server's msg.
                        if (bean.getCode() == 1) {
                            bean.setMsg(App.mContext.getString(R.string.delete_success));
                        }
                        mView.onSuccess(bean);
                        mView.hideDeleteLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideDeleteLoading();
                    }
                });
    }

    @Override
    public void modifyElectronicFence(String token, String device_id, String name, String longitude, String latitude, String address, Long radius, String shape, String points, String remind_time, int enabled, Long id) {
        if (!isViewAttached())
            return;
        // Editing from the list also shows the delete-loading indicator, so both outcomes below
        // hide it with hideDeleteLoading to keep the pair matched.
        mView.showDeleteLoading();
        model.modifyElectronicFence(token, device_id, name, longitude, latitude, address, radius, shape, points, remind_time, enabled, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // As in EditFencePresenter.modifyElectronicFence, a code of 1 becomes the
                        // localized modify_success message.
                        if (bean.getCode() == 1){
                            bean.setMsg(App.mContext.getString(R.string.modify_success));
                        }
                        mView.onSuccess(bean);
                        mView.hideDeleteLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        // If onSuccess throws on the success path, RxJava routes the exception
                        // here, so the delete loader is still hidden.
                        mView.hideDeleteLoading();
                    }
                });
    }
}
