/*
 * Checks input formats and converts values for display: phone-number and password tests, turning a
 * digit list of weekdays into day names with shorthand labels, building a site's favicon address
 * from a URL, and mapping between twelve grade labels and the numbers 1 to 12. The day names come
 * from App.mContext resources, so that context must be ready before replaceWeek runs.
 */
package com.melvivex.familyguardian.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;

import java.net.URI;

public class StringUtils {
    /**
     * Accepts exactly 11 ASCII digits that start with 1: "12345678901" passes, while "+1234567890"
     * or any ten-digit number fails.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            if(!phoneNumber.startsWith("1"))return false;
            String result = phoneNumber;
            if (result.length() == 11) {
                for (int i = 0; i < 11; i++) {
                    if (!PhoneNumberUtils.isISODigit(result.charAt(i)))
                        return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
    /**
     * Requires 8 to 16 ASCII letters and digits with at least one of each: "abc12345" passes, but
     * "abcdefgh" and "abc 1234" fail; a null input throws.
     */
    public static boolean isPassWord(String inputStr){
        boolean flag = false;
        boolean haveNum = false;
        boolean haveStr = false;
        for (int i = 0; i < inputStr.length(); i++) {
            if(Character.isDigit(inputStr.charAt(i))){
                haveNum = true;
            }else if(Character.isLetter(inputStr.charAt(i))){
                haveStr = true;
            }
        }
        if(haveNum&&haveStr&&inputStr.matches("^[a-zA-Z0-9]{8,16}$"))
            flag = true;
       return flag;
    }

    /**
     * Expects days as the digits 1 to 7, optionally comma-separated; each digit becomes a day name
     * plus a space, except Sunday, and then the commas are removed. For example, "6,7" yields the
     * weekend label and all seven digits the every-day label; a multi-digit token such as "12"
     * would count as two days.
     */
    public static String replaceWeek(String weekStr){
        if (weekStr.contains("1")){
            weekStr = weekStr.replace("1", App.mContext.getString(R.string.monday)+" ");
        }
        if (weekStr.contains("2")){
            weekStr = weekStr.replace("2", App.mContext.getString(R.string.tuesday)+" ");
        }
        if (weekStr.contains("3")){
            weekStr = weekStr.replace("3", App.mContext.getString(R.string.wednesday)+" ");
        }
        if (weekStr.contains("4")){
            weekStr = weekStr.replace("4", App.mContext.getString(R.string.thursday)+" ");
        }
        if (weekStr.contains("5")){
            weekStr = weekStr.replace("5", App.mContext.getString(R.string.friday)+" ");
        }
        if (weekStr.contains("6")){
            weekStr = weekStr.replace("6", App.mContext.getString(R.string.saturday)+" ");
        }
        if (weekStr.contains("7")){
            weekStr = weekStr.replace("7", App.mContext.getString(R.string.sunday));
        }
        if (weekStr.contains(",")){
            weekStr = weekStr.replace(",", "");
        }
        if (weekStr.equals(App.mContext.getString(R.string.monday)+" "+App.mContext.getString(R.string.tuesday)+ " "+
                App.mContext.getString(R.string.wednesday)+ " " + App.mContext.getString(R.string.thursday)+ " " +
                App.mContext.getString(R.string.friday)+ " " + App.mContext.getString(R.string.saturday)+ " " +App.mContext.getString(R.string.sunday))){
            weekStr = App.mContext.getString(R.string.every_day);
        }
        if (weekStr.equals(App.mContext.getString(R.string.saturday)+ " " +App.mContext.getString(R.string.sunday))){
            weekStr = App.mContext.getString(R.string.weekend) ;
        }
        // "1,2,3,4,5" leaves a trailing space after Friday, which this pattern includes, so only
        // exactly Monday to Friday becomes the school-day label.
        if (weekStr.equals(App.mContext.getString(R.string.monday)+" "+App.mContext.getString(R.string.tuesday)+ " "+
                App.mContext.getString(R.string.wednesday)+ " " + App.mContext.getString(R.string.thursday)+ " " +
                App.mContext.getString(R.string.friday)+ " ")){
            weekStr = App.mContext.getString(R.string.school_day) ;
        }
        // A result equal to the week resource string is returned as empty.
        if (weekStr.equals(App.mContext.getString(R.string.week))){
            weekStr = "";
        }
        return weekStr;
    }
    public static String getWebIcon(String url){
        String ico = "";
        try {
            String host = new URI(url).toURL().getHost();
            ico = "https://"+host+"/favicon.ico";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ico;
    }
    /**
     * Maps each of twelve fixed labels to 1 through 12 in order, returns null for any other text,
     * and throws for a null argument.
     */
    public static Integer getGrade(String grade){

        if (grade.equals("一年级"))return 1;
        if (grade.equals("二年级"))return 2;
        if (grade.equals("三年级"))return 3;
        if (grade.equals("四年级"))return 4;
        if (grade.equals("五年级"))return 5;
        if (grade.equals("六年级"))return 6;
        if (grade.equals("七年级"))return 7;
        if (grade.equals("八年级"))return 8;
        if (grade.equals("九年级"))return 9;
        if (grade.equals("高中一年级"))return 10;
        if (grade.equals("高中二年级"))return 11;
        if (grade.equals("高中三年级"))return 12;
        return null;
    }
    /**
     * Reverses the mapping above for 1 to 12 and returns a fallback label for any other number; a
     * null argument throws when unboxed.
     */
    public static String getGrade(Integer grade){
        if (grade==1)return "一年级";
        if (grade==2)return "二年级";
        if (grade==3)return "三年级";
        if (grade==4)return "四年级";
        if (grade==5)return "五年级";
        if (grade==6)return "六年级";
        if (grade==7)return "七年级";
        if (grade==8)return "八年级";
        if (grade==9)return "九年级";
        if (grade==10)return "高中一年级";
        if (grade==11)return "高中二年级";
        if (grade==12)return "高中三年级";
        return "未知";
    }
}
