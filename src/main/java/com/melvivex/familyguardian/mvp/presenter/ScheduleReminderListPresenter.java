package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScheduleBean;
import com.melvivex.familyguardian.mvp.contract.ScheduleReminderListContract;
import com.melvivex.familyguardian.mvp.model.ScheduleReminderListModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * The list fetch drives the loading panel, which is hidden before the result so the result's
 * panels win; remove and modify drive the base progress dialog.
 */
public class ScheduleReminderListPresenter extends BasePresenter<ScheduleReminderListContract.View> implements ScheduleReminderListContract.Presenter {
    private ScheduleReminderListContract.Model model = new ScheduleReminderListModel();

    @Override
    public void getScheduleReminder(String token, String deviceIme, Integer type) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getScheduleReminder(token, deviceIme, type)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ScheduleBean>() {
                    @Override
                    public void accept(ScheduleBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.hideLoading();
                        mView.onGetScheduleSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onGetScheduleError(throwable);
                    }
                });
    }

    @Override
    public void removeScheduleReminder(String token, String deviceIme, long recordId) {
        if (!isViewAttached()) return;
        mView.showBaseLoading();
        model.removeScheduleReminder(token, deviceIme, recordId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.getCode() == 1) {
                            bean.setMsg(App.mContext.getString(R.string.delete_success));
                        }
                        mView.onSuccess(bean);
                        mView.hideBaseLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideBaseLoading();
                    }
                });
    }

    @Override
    public void modifyScheduleReminder(String token, String deviceIme, String remindTitle, Integer status, String remindContent, Long remindDate, String remindTime, String remindCycle, long recordId) {
        if (!isViewAttached()) return;
        mView.showBaseLoading();
        model.modifyScheduleReminder(token, deviceIme, remindTitle, status, remindContent, remindDate, remindTime, remindCycle, recordId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onModifySuccess(bean);
                        mView.hideBaseLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onModifyError(throwable);
                        mView.hideBaseLoading();
                    }
                });
    }
}
