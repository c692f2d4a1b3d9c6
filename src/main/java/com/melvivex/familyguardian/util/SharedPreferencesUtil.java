/*
 * Keeps the app's login, user and current-device state in one private preferences file named
 * "config". Static put and get helpers each open the file lazily through App.mContext and write
 * with a synchronous commit. putUserInfo(LoginBean) stores the login reply, picks which device is
 * current and hands that device to putDeviceInfo. Every putDeviceInfo overload writes the same set
 * of device keys, and clearDeviceInfo blanks them when no device is left. Short getters read those
 * keys back with fixed defaults, and a JSON pair saves and restores a notice object through Gson;
 * App.mContext must be set before the first call.
 */
package com.melvivex.familyguardian.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.bean.NoticeStatistics;

import java.util.List;

public class SharedPreferencesUtil {

    /**
     * Cached handle shared by every method; it stays null until the first call opens the file, and
     * all later calls reuse it.
     */
    private static SharedPreferences sharedPreferences;
    private static final String PREFERENCE_NAME = "config";
    public static final String APK_VERSION = "APK_VERSION";
    public static final String APK_DOWNLOAD_URL = "APK_DOWNLOAD_URL";
    //存入boolean值
    public static void putBoolean(String key, boolean b){
        if(sharedPreferences == null)
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and its boolean result is dropped; each put makes its own
        // commit, so putDeviceInfo makes nine separate writes.
        sharedPreferences.edit().putBoolean(key, b).commit();
    }
    //获取boolean值
    public static boolean getBoolean(String key, boolean defValue){
        if(sharedPreferences == null)
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }
    //存入字符串
    public static void putString(String key,String value){
        if(sharedPreferences == null){
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(key,value).commit();
    }
    //获取字符串
    public static String getString(String key,String defaultValue){
        if(sharedPreferences == null){
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key,defaultValue);
    }
    //存入long
    public static void putLong(String key,long value){
        if(sharedPreferences == null){
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putLong(key,value).commit();
    }
    //存入int
    public static void putInt(String key,int value){
        if(sharedPreferences == null){
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key,value).commit();
    }
    //获取Int
    public static int getInt(String key,int defaulvalue){
        if(sharedPreferences == null)
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key,defaulvalue);
    }
    //获取long
    public static long getLong(String key,long defaultvalue){
        if(sharedPreferences == null){
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
        }
        return sharedPreferences.getLong(key,defaultvalue);
    }
    /**
     * When the handle is still null, this method opens the file through the passed context instead
     * of App.mContext; once the handle is cached, the argument is ignored.
     */
    public static void remove(Context context, String key) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }

        sharedPreferences.edit().remove(key).commit();
    }

    /**
     * Writes only the admin's call name, mobile and head icon, into the same keys that the login
     * and device writers also use, so whichever runs last wins.
     */
    public static void putUserInfo(AdminList.AdminInfo dataBean) {

        SharedPreferencesUtil.putString("callName", dataBean.getCallName());

        SharedPreferencesUtil.putString("usermobile", dataBean.getMobile());
        SharedPreferencesUtil.putString("userheadIcon", dataBean.getHeadIcon());

    }
    /**
     * 保存用户信息,设备信息
     */
    public static void putUserInfo(LoginBean dataBean){
        // The userId written here is later overwritten by putDeviceInfo with the chosen device's
        // userId whenever the device list is not empty.
        SharedPreferencesUtil.putInt("userId", dataBean.getData().getId());
        SharedPreferencesUtil.putString("token", dataBean.getData().getToken());
        SharedPreferencesUtil.putString("usernickName", dataBean.getData().getNickName());
        SharedPreferencesUtil.putInt("unionId", dataBean.getData().getUnionId());
        SharedPreferencesUtil.putString("usermobile", dataBean.getData().getMobile());
        SharedPreferencesUtil.putString("userheadIcon", dataBean.getData().getHeadIcon());

        // A selectDeviceId of 0 counts as no selection, so no value is written and any earlier
        // stored selection stays until the branches below decide.
        if (dataBean.getData().getSelectDeviceId()!=0) {
            SharedPreferencesUtil.putInt("selectDeviceId", dataBean.getData().getSelectDeviceId());
        }

        // The password is not kept on the phone, and a copy that an earlier login saved goes.
        SharedPreferencesUtil.remove(App.mContext, "password");

        int  selectDeviceId = dataBean.getData().getSelectDeviceId();

        // Example with devices [7, 9]: a selection of 0 makes device 7 current and stores its
        // fields; a selection of 9 stores device 9; a selection of 5, not in the list, stores
        // device 7 and rewrites selectDeviceId to 7. With an empty list, both branches clear the
        // device keys but leave selectDeviceId as it is.
        if (selectDeviceId==0){
            if (dataBean.getData().getDeviceList().size() > 0) {
                List<LoginBean.DataBean.DeviceListBean> deviceList = dataBean.getData().getDeviceList();
                SharedPreferencesUtil.putInt("selectDeviceId", deviceList.get(0).getDeviceId().intValue());
                SharedPreferencesUtil.putDeviceInfo(deviceList.get(0));
            }else {
                SharedPreferencesUtil.clearDeviceInfo();
            }
        }else {
            if (dataBean.getData().getDeviceList().size() > 0) {
                List<LoginBean.DataBean.DeviceListBean> deviceList = dataBean.getData().getDeviceList();
              boolean isContain=false;
              // The loop does not stop at a match, so if an id appeared twice, the fields of the
              // last match would remain.
              for (int i=0;i<deviceList.size();i++){
                  if (selectDeviceId==deviceList.get(i).getDeviceId()){
                      SharedPreferencesUtil.putDeviceInfo(deviceList.get(i));
                      isContain=true;
                  }
              }
                if (!isContain){
                    SharedPreferencesUtil.putDeviceInfo(deviceList.get(0));
                    SharedPreferencesUtil.putInt("selectDeviceId",deviceList.get(0).getDeviceId().intValue() );
                }
            }else {
                SharedPreferencesUtil.clearDeviceInfo();
            }

        }
    }
    /**
     * 保存的设备信息
     */
    public static void  putDeviceInfo(LoginBean.DataBean.DeviceListBean dataBean){
        SharedPreferencesUtil.putString("deviceIme", dataBean.getDeviceIme());
        SharedPreferencesUtil.putInt("isAdmin", dataBean.getIsAdmin());
        SharedPreferencesUtil.putInt("userId", dataBean.getUserId());
        SharedPreferencesUtil.putString("deivicenickName", dataBean.getNickName());
        SharedPreferencesUtil.putString("deiviceheadIcon", dataBean.getHeadIcon());
        SharedPreferencesUtil.putLong("birthday", dataBean.getBirthday());
        SharedPreferencesUtil.putString("deivicemobile", dataBean.getMobile());
        SharedPreferencesUtil.putString("callName", dataBean.getCallName());
        SharedPreferencesUtil.putLong("deviceid", dataBean.getDeviceId());
    }
    /**
     * Writes the same keys as the other overloads and also makes this child's device the selected
     * one.
     */
    public static void putDeviceInfo(ChildInfo dataBean){
        SharedPreferencesUtil.putString("deviceIme", dataBean.getData().getDeviceIme());
        SharedPreferencesUtil.putInt("isAdmin", dataBean.getData().getIsAdmin());
        SharedPreferencesUtil.putInt("userId", dataBean.getData().getUserId());
        SharedPreferencesUtil.putString("deivicenickName", dataBean.getData().getNickName());
        SharedPreferencesUtil.putString("deiviceheadIcon", dataBean.getData().getHeadIcon());
        SharedPreferencesUtil.putLong("birthday", dataBean.getData().getBirthday());
        SharedPreferencesUtil.putString("deivicemobile", dataBean.getData().getMobile());
        SharedPreferencesUtil.putString("callName", dataBean.getData().getCallName());
        SharedPreferencesUtil.putLong("deviceid", dataBean.getData().getDeviceId());
        SharedPreferencesUtil.putInt("selectDeviceId",dataBean.getData().getDeviceId());
    }
    /**
     * Writes the same keys and leaves selectDeviceId unchanged.
     */
    public static void putDeviceInfo(DeviceList.DataBean dataBean){
        SharedPreferencesUtil.putString("deviceIme", dataBean.getDeviceIme());
        SharedPreferencesUtil.putInt("isAdmin", dataBean.getIsAdmin());
        SharedPreferencesUtil.putInt("userId", dataBean.getUserId());
        SharedPreferencesUtil.putString("deivicenickName", dataBean.getNickName());
        SharedPreferencesUtil.putString("deiviceheadIcon", dataBean.getHeadIcon());
        SharedPreferencesUtil.putLong("birthday", dataBean.getBirthday());
        SharedPreferencesUtil.putString("deivicemobile", dataBean.getMobile());
        SharedPreferencesUtil.putString("callName", dataBean.getCallName());
        SharedPreferencesUtil.putLong("deviceid", dataBean.getDeviceId());
    }
    /**
     * Writes the same keys; selectDeviceId is set only when the id is present, converted to int
     * through its decimal text, so an id beyond int range makes parseInt throw.
     */
    public static void putDeviceInfo(com.melvivex.familyguardian.newcode.net.bean.DeviceList dataBean){
        SharedPreferencesUtil.putString("deviceIme", dataBean.getDeviceIme());
        SharedPreferencesUtil.putInt("isAdmin", dataBean.getIsAdmin());
        SharedPreferencesUtil.putInt("userId", dataBean.getUserId());
        SharedPreferencesUtil.putString("deivicenickName", dataBean.getNickName());
        SharedPreferencesUtil.putString("deiviceheadIcon", dataBean.getHeadIcon());
        SharedPreferencesUtil.putLong("birthday", dataBean.getBirthday());
        SharedPreferencesUtil.putString("deivicemobile", dataBean.getMobile());
        SharedPreferencesUtil.putString("callName", dataBean.getCallName());
        SharedPreferencesUtil.putLong("deviceid", dataBean.getDeviceId());
        if (dataBean.getDeviceId()!=null) {
            SharedPreferencesUtil.putInt("selectDeviceId",Integer.parseInt(""+dataBean.getDeviceId()));
        }
    }
    /**
     * Blanks the device keys with empty strings and zeros rather than removing them, so the
     * getters return their usual defaults; userId, callName and selectDeviceId keep their values.
     */
    public static void clearDeviceInfo(){
        if(sharedPreferences == null)
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferencesUtil.putString("deviceIme", "");
        SharedPreferencesUtil.putInt("isAdmin", 0);

        SharedPreferencesUtil.putString("deivicenickName", "");
        SharedPreferencesUtil.putString("deiviceheadIcon", "");
        SharedPreferencesUtil.putLong("birthday",0 );
        SharedPreferencesUtil.putString("deivicemobile", "");

        SharedPreferencesUtil.putLong("deviceid", 0);

    }
    public static String getDeviceIme(){
        return getString("deviceIme","");
    }
    public static String getUserMobile(){
        return getString("usermobile","");
    }
    public static String getChildName(){
        return getString("deivicenickName","");
    }
    /**
     * Returns a boxed Long that is 0 when no device was stored or after clearDeviceInfo.
     */
    public static Long getDeviceId(){
        return getLong("deviceid",0);
    }
    public static int getUseId(){
        return getInt("userId",0);
    }
    /**
     * Only a stored value of exactly 1 counts as admin; the default of 0 and any other number give
     * false.
     */
    public static boolean getIsAdmin(){
        return getInt("isAdmin",0)==1?true:false;
    }
    public static String getToken(){
        return getString("token","");
    }
    /**
     * Overwrites the token with an empty string instead of removing it; getToken then returns the
     * same empty value as for a missing token.
     */
    public static void clearToken(){
        if(sharedPreferences == null)
            sharedPreferences = App.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferencesUtil.putString("token","");
    }
    /**
     * Returns nothing: it serializes any object to JSON under "notice", and getfromJson reads that
     * back as NoticeStatistics.DataBean, so the saved object needs a matching shape.
     */
    public static void getJsonStringByEntity(Object entity) {
        String strJson = new Gson().toJson(entity);
        putString("notice", strJson);
    }

    public static NoticeStatistics.DataBean getfromJson() {
        NoticeStatistics.DataBean data;
        String json = getString("notice", "");
        // With the empty default, a missing entry reaches Gson as an empty string, and fromJson
        // returns null for that, so callers get null when nothing was saved.
        if (json != null) {
            data = new Gson().fromJson(json, new TypeToken<NoticeStatistics.DataBean>() {
            }.getType());
            return data;
        }
        return null;
    }

    public static void saveFirstStudentPlan(boolean firstStudentPlan) {
        putBoolean("is_first_student_plan", firstStudentPlan);
    }

    /**
     * Defaults to true, so the flag reads as set until saveFirstStudentPlan stores false.
     */
    public static boolean getFirstStudentPlan() {
      return getBoolean("is_first_student_plan",true);
    }

    public static void saveShowAdTime(long showAdTime) {
        putLong("show_ad_time", showAdTime);
    }

    /**
     * Reads 0 when no time was ever saved.
     */
    public static long getShowAdTime() {
        return getLong("show_ad_time",0);
    }
    public static void saveUseModel(int model) {
        putInt("use_model", model);
    }
    /**
     * Defaults to 1 when no model was saved.
     */
    public static int getUseModel() {
        return getInt("use_model",1);
    }
}
