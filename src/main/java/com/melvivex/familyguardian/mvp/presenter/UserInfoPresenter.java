/*
 * Handles the profile screen's requests through UserInfoModel: logout, admin removal, transfer and
 * listing, profile, phone and call-name edits, and SMS codes. Every method returns early with no
 * attached view, shows loading and runs the model call through RxScheduler.Flo_io_main() and the
 * view's bindAutoDispose() converter. Each response code goes to ActivityManager.errorToken before
 * the view gets the bean. Several methods swap in a localized message on code 1, while safeExit,
 * removeAdmin and getAdminList pass the bean unchanged. Admin and SMS requests report through
 * their own callbacks; the rest share onSuccess and onError. Every path ends with hideLoading.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.UserInfoContract;
import com.melvivex.familyguardian.mvp.model.UserInfoModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * <个人信息界面操作事件>
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View>
        implements UserInfoContract.Presenter
{
    /**
     * It is created in the constructor, which comes after safeExit, and all eight requests share
     * it.
     */
    private UserInfoContract.Model model;

    /**
     * Only the token is sent. The response reaches onSuccess with its message untouched, whatever
     * the code.
     */
    @Override
    public void safeExit(String token  ) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .safeExit(token)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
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

    public UserInfoPresenter() {
        this.model = new UserInfoModel();
    }

    /**
     * adminId is a primitive long, while transferAdmin takes a boxed Long. Results go to
     * onRemoveSuccess or onRemoveError, and the message is never replaced.
     */
    @Override
    public void removeAdmin(String userId, String familyId, long adminId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .removeAdmin(userId, familyId, adminId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onRemoveSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onRemoveError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * oldAdminId is a boxed Long, so a null can pass through to the model.
     */
    @Override
    public void transferAdmin(String userId, String familyId, Long oldAdminId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .transferAdmin(userId, familyId, oldAdminId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Only code 1 counts as success: then the message becomes
                        // successfully_transferred from App.mContext. Any other code leaves the
                        // server's text for onTransferSuccess to show.
                        if ( baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_transferred));
                        }
                        mView.onTransferSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onTransferError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * This yields an AdminList rather than a BaseObjectBean. Its code still goes to errorToken,
     * and the list reaches onGetListSuccess unchanged.
     */
    @Override
    public void getAdminList(String deviceId, String token) {
        if (!isViewAttached()) return;
            mView.showLoading();
            model
                    .getAdminList(deviceId, token)
                    .compose(RxScheduler.Flo_io_main())
                    .as(mView.bindAutoDispose())
                    .subscribe(new Consumer<AdminList>() {
                        @Override
                        public void accept(AdminList adminList) throws Exception {
                            ActivityManager.getInstance().errorToken(adminList.getCode());
                            mView.onGetListSuccess(adminList);
                            mView.hideLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.onGetListError(throwable);
                            mView.hideLoading();
                        }
                    });
    }

    /**
     * headPortrait, nickName and birthday are forwarded as given. A code of 1 replaces the message
     * with modify_success before onSuccess.
     */
    @Override
    public void modifyUserInfo(String token, String headPortrait, String nickName, String birthday) {
        if (!isViewAttached()) return;
            mView.showLoading();
            model
                    .modifyUserInfo(token, headPortrait, nickName, birthday)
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

    /**
     * Results go through onSendSmsSuccess and onSendSmsError, which keeps them apart from the
     * profile edits that use onSuccess. operation is forwarded as the model's second argument.
     */
    @Override
    public void sendSms(String phoneNo, int operation) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .sendSms(phoneNo, operation)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if ( baseObjectBean.getCode() == 1) {
                            // For example, a response with code 1 reaches onSendSmsSuccess with
                            // send_success as its message, and the server's own text is dropped in
                            // that case.
                            baseObjectBean.setMsg(App.mContext.getString(R.string.send_success));
                        }
                        mView.onSendSmsSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSendSmsError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * code is sent together with the token and the new phoneNo. The result reaches the shared
     * onSuccess, just as modifyUserInfo and modifyCallName do.
     */
    @Override
    public void modifyUserPhone(String token, String phoneNo, String code) {
        if (!isViewAttached()) return;
            mView.showLoading();
            model
                    .modifyUserPhone(token, phoneNo, code)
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

    /**
     * counterId and callName go to the model as given. Code 1 yields modify_success, matching
     * modifyUserInfo and modifyUserPhone.
     */
    @Override
    public void modifyCallName(String token, String counterId, String callName) {
        if (!isViewAttached()) return;
            mView.showLoading();
            model
                    .modifyCallName(token, counterId, callName)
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
}
