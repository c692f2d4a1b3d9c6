/*
 * Loads the usage tutorial for the given token through CourseModel, running the stream through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose converter. Without an attached view
 * nothing is requested; otherwise loading is shown, the CourseBean's code goes to
 * ActivityManager.errorToken, and the bean reaches onSuccess, or the failure reaches onError, with
 * hideLoading after either.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.CourseBean;
import com.melvivex.familyguardian.mvp.contract.CourseContract;
import com.melvivex.familyguardian.mvp.model.CourseModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class CoursePresenter extends BasePresenter<CourseContract.View> implements CourseContract.Presenter {

    /**
     * Created once in the constructor and used for the single request.
     */
    private CourseContract.Model model;

    public CoursePresenter(){
        model = new CourseModel();
    }

    @Override
    public void getUseTutorial(String token) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getUseTutorial(token)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CourseBean>() {
                    @Override
                    public void accept(CourseBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // onSuccess receives the bean whatever its code, so the view must check
                        // the code before showing the tutorial.
                        mView.onSuccess(data);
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
