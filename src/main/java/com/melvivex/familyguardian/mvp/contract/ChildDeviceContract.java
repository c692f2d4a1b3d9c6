/*
 * Manages a device screen that lists devices, binds, switches and removes devices, saves a child's
 * profile and looks up cities. Presenter methods return nothing; results arrive through a success
 * and error pair per result type. The types are DeviceList for the list, ChildInfo for edit,
 * BaseObjectBean for bind and switch, LogoffBean for delete and CityBean for cities, matching the
 * Model's Flowable types. A single loading pair is declared for all of them.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.bean.LogoffBean;

import io.reactivex.Flowable;

public interface ChildDeviceContract {

    interface View extends BaseView {
        void onSuccess(DeviceList deviceList);

        void onError(Throwable throwable);

        void onEditSuccess(ChildInfo childInfo);

        void onBindSuccess(BaseObjectBean baseObjectBean);

        void onEditError(Throwable throwable);

        void onBindError(Throwable throwable);

        void onSwitchSuccess(BaseObjectBean baseObjectBean);

        void onSwitchError(Throwable throwable);

        /**
         * The only LogoffBean result in this contract; LoginOffUserContract's logoffDevice returns
         * the same type.
         */
        void onDeleteSuccess(LogoffBean logoffBean);

        void onDeleteError(Throwable throwable);

        void showLoading();

        void hideLoading();

        void onGetCitySuccess(CityBean cityBean);

        void onGetCityError(Throwable throwable);

    }


    interface Presenter {
        /**
         * Takes only the token, with no user id.
         */
        void getDeviceList(String token);

        void bindDevice(String token, String userId, String imei, String deviceName);

        void switchDevice(String token, String userId);

        /**
         * Every argument is boxed or a String, so any may be null at this layer. ChildInfoContract
         * declares the same operation with primitive int age and long deviceId, which cannot be
         * null.
         */
        void addOrModifyChildrenInfo(String token,
                                     String userId,
                                     Long childId,
                                     String childName,
                                     String gender,
                                     Integer age,
                                     String dob,
                                     Long deviceId,
                                     String stdCode,
                                     String blocCode,
                                     String workId,
                                     String avatar,
                                     Integer trailId);

        /**
         * Identifies the account by a Long and the device by a String id, whereas bindDevice
         * identifies the device by IMEI.
         */
        void removeBindDevice(String token, Long accountId, String deviceId);

        void getCity(String token, int page, String parentCode);
    }

    interface Model {
        Flowable<DeviceList> getDeviceList(String token);

        Flowable<BaseObjectBean> bindDevice(String token, String userId, String imei, String deviceName);

        Flowable<BaseObjectBean> switchDevice(String token, String userId);

        Flowable<ChildInfo> addOrModifyChildrenInfo(String token,
                                                    String userId,
                                                    Long childId,
                                                    String childName,
                                                    String gender,
                                                    Integer age,
                                                    String dob,
                                                    Long deviceId,
                                                    String stdCode,
                                                    String blocCode,
                                                    String workId,
                                                    String avatar,
                                                    Integer trailId);


        Flowable<LogoffBean> removeBindDevice(String token, Long accountId, String deviceId);

        Flowable<CityBean> getCity(String token, int level, String parentCode);
    }
}
