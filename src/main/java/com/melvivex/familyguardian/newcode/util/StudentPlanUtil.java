/*
 * Holds a context and turns a class period number into a Chinese ordinal label such as 第三节. init
 * lazily creates one shared instance.
 */
package com.melvivex.familyguardian.newcode.util;

import android.content.Context;

public class StudentPlanUtil {
    private static StudentPlanUtil studentPlanUtil;
    private Context mContext;

    public static StudentPlanUtil init(Context context) {
        // Double-checked creation under the class lock. Later calls return the existing instance
        // and ignore their context argument.
        if (null == studentPlanUtil) {
            synchronized (StudentPlanUtil.class) {
                if (null == studentPlanUtil) {
                    studentPlanUtil = new StudentPlanUtil(context);
                }
            }
        }
        return studentPlanUtil;
    }

    /**
     * The constructor is public, so instances can also be made without init, each with its own
     * context.
     */
    public StudentPlanUtil(Context context) {
        mContext = context;
    }

    public String getClassNo(int classNo) {
        String strClassNo = "";
        switch (classNo) {
            case 1:
                strClassNo = "第一节";
                break;

            case 2:
                strClassNo = "第二节";
                break;

            case 3:
                strClassNo = "第三节";
                break;

            case 4:
                strClassNo = "第四节";
                break;

            case 5:
                strClassNo = "第五节";
                break;

            case 6:
                strClassNo = "第六节";
                break;
            case 7:
                strClassNo = "第七节";
                break;
            case 8:
                strClassNo = "第八节";
                break;
            case 9:
                strClassNo = "第九节";
                break;
            case 10:
                strClassNo = "第十节";
                break;
            // Numbers outside 1 to 10 use digits, so 11 gives 第11节 and 0 gives 第0节.
            default:
                strClassNo = "第" + classNo + "节";
                break;
        }
        return strClassNo;
    }
}
