/*
 * Sends add, modify and remove requests for schedule reminders through ScheduleReminderManageModel
 * and reports each outcome to the view. Every request passes through RxScheduler.Flo_io_main() and
 * the view's bindAutoDispose() converter before subscribing. On a response the code first goes to
 * ActivityManager.errorToken. A code of 1 overwrites the message with a localized add, modify or
 * delete string from App.mContext, and any other code keeps the server's message. The bean then
 * goes to onSuccess and errors go to onError, each followed by hideLoading. Add and modify check
 * for an attached view and show loading first; remove does neither.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ScheduleReminderManageContract;
import com.melvivex.familyguardian.mvp.model.ScheduleReminderManageModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * <日程提醒管理界面操作事件>
 */
public class ScheduleReminderManagePresenter extends BasePresenter<ScheduleReminderManageContract.View>
        implements ScheduleReminderManageContract.Presenter {
    /**
     * It is assigned in the constructor, which sits below the request methods, and all three
     * requests read it.
     */
    private ScheduleReminderManageContract.Model model;

    /**
     * This takes content, which modify does not, and every field is forwarded to the model
     * unchanged.
     */
    @Override
    public void addScheduleReminder(String device, String userId, int type, String title, String content, long alertTime, String alertWeek, String ringPath) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .addScheduleReminder(device, userId, type, title, content, alertTime, alertWeek, ringPath)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Only code 1 counts as success here. For example, code 1 shows the
                        // localized successfully_add text instead of the server's msg, while any
                        // other code leaves msg as sent.
                        if ( baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_add));
                        }
                        mView.onSuccess(baseObjectBean);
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

    /**
     * type is a boxed Integer here, so a null can reach the model. Besides the add fields, minus
     * content, it takes id and alertId.
     */
    @Override
    public void modifyScheduleReminder(String id, String device, String userId, Integer type, String title, long alertTime, String alertWeek, String ringPath, long alertId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .modifyScheduleReminder(id, device, userId, type, title, alertTime, alertWeek, ringPath, alertId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if ( baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.modify_success));
                        }
                        mView.onSuccess(baseObjectBean);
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

    public ScheduleReminderManagePresenter() {
        this.model = new ScheduleReminderManageModel();
    }

    @Override
    public void removeScheduleReminder(String deviceId, String token, long scheduleId) {
        // There is no isViewAttached guard or showLoading call here, and mView.bindAutoDispose()
        // runs at once, so a view must already be attached. hideLoading is still called when the
        // request ends.
        model
                .removeScheduleReminder(deviceId, token, scheduleId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if ( baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.delete_success));
                        }
                        mView.onSuccess(baseObjectBean);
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
