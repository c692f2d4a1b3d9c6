/*
 * Serves the child-profile screen with two requests, saving the child's details and loading
 * cities, both built by a ChildInfoModel and routed through RxScheduler.Flo_io_main and the view's
 * bindAutoDispose converter. Each returns at once without an attached view, shows loading before
 * subscribing, and hides it after the success or error callback. The save result passes its code
 * to ActivityManager.errorToken and then reaches onSuccess unchanged, with no message rewrite.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.mvp.contract.ChildInfoContract;
import com.melvivex.familyguardian.mvp.model.ChildInfoModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 儿童档案界面
 */
public class ChildInfoPresenter extends BasePresenter<ChildInfoContract.View> implements ChildInfoContract.Presenter {

    /**
     * Built once in the constructor and used by both requests.
     */
    private ChildInfoContract.Model model;

    public ChildInfoPresenter(){
        model = new ChildInfoModel();
    }

    /**
     * gender and deviceId are primitives here, so neither can be null and callers must always
     * supply a value; id and status stay boxed and may be null.
     */
    @Override
    public void addOrModifyChildrenInfo(String token,
                                        String name,
                                        Long id,
                                        String avatar,
                                        String birthday,
                                        int gender,
                                        String height,
                                        long deviceId,
                                        String school,
                                        String grade,
                                        String city,
                                        String remark,
                                        Integer status) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.addOrModifyChildrenInfo(token, name, id, avatar, birthday, gender, height, deviceId, school, grade, city, remark, status)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ChildInfo>() {
                    @Override
                    public void accept(ChildInfo data) throws Exception {
                        // onSuccess follows whatever code errorToken checked, so a rejected save
                        // still reaches onSuccess and the view must read the code.
                        ActivityManager.getInstance().errorToken(data.getCode());
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Save failures land in onError while city failures use onGetCityError, so
                        // the two requests never share an error callback.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getCity(String token, int level, String cityId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCity(token, level, cityId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean data) throws Exception {
                        // City results bypass errorToken and go straight to the view.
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
