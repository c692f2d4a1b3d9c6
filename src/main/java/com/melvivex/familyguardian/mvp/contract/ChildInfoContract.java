/*
 * Edits a child's profile and looks up cities. The Presenter's two calls correspond to the Model's
 * two Flowables, ChildInfo and CityBean, and the View receives each through its own success and
 * error callbacks, with one shared loading pair. Beyond name, gender, age, dob and device, the
 * profile call carries stdCode, blocCode, workId and avatar as Strings and a boxed trailId.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;

import io.reactivex.Flowable;

public interface ChildInfoContract {

    interface View extends BaseView {
        void onSuccess(ChildInfo logoffBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

        void onGetCitySuccess(CityBean cityBean);

        void onGetCityError(Throwable throwable);
    }


    interface Presenter {
        /**
         * childId is a boxed Long and may be null, but age and deviceId are primitives. A caller
         * holding boxed values must unbox them, and a null there throws NullPointerException
         * before the call.
         */
        void addOrModifyChildrenInfo(String token,
                                     String userId,
                                     Long childId,
                                     String childName,
                                     String gender,
                                     int age,
                                     String dob,
                                     long deviceId,
                                     String stdCode,
                                     String blocCode,
                                     String workId,
                                     String avatar,
                                     Integer trailId);

        /**
         * Takes the token, an int and a parent code; the int is named page here and level in the
         * Model's getCity.
         */
        void getCity(String token, int page, String parentCode);
    }

    interface Model {
        Flowable<ChildInfo> addOrModifyChildrenInfo(String token,
                                                    String userId,
                                                    Long childId,
                                                    String childName,
                                                    String gender,
                                                    int age,
                                                    String dob,
                                                    long deviceId,
                                                    String stdCode,
                                                    String blocCode,
                                                    String workId,
                                                    String avatar,
                                                    Integer trailId);


        Flowable<CityBean> getCity(String token, int level, String parentCode);
    }
}
