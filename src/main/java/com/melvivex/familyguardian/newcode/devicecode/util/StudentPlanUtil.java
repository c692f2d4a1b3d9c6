/*
 * Turns a lesson number into its Chinese period label. A single shared instance is created lazily
 * by init with double-checked locking. Only the context passed to the first init call is stored,
 * and later calls return that same instance.
 */
package com.melvivex.familyguardian.newcode.devicecode.util;

import android.content.Context;

public class StudentPlanUtil {
    private Context mContext;
    /**
     * The constructor is public, so separate instances can also be built outside init.
     */
    public StudentPlanUtil(Context context) {
        this.mContext = context;
    }

    private static StudentPlanUtil studentPlanUtil;

    public static StudentPlanUtil init(Context context) {
        if (studentPlanUtil == null) {
            synchronized (StudentPlanUtil.class) {
                if (studentPlanUtil == null) {
                    studentPlanUtil = new StudentPlanUtil(context);
                }
            }
        }
        return studentPlanUtil;
    }

    public String getClassNo(int classType) {
        String classNo = "";
        // Numbers 1 to 10 use fixed labels. Any other value, including 0 and negatives, is built
        // as 第 + number + 节, so 12 gives "第12节".
        switch (classType) {
            case 1:
                classNo = "第一节";
                break;
            case 2:
                classNo = "第二节";
                break;
            case 3:
                classNo = "第三节";
                break;
            case 4:
                classNo = "第四节";
                break;
            case 5:
                classNo = "第五节";
                break;
            case 6:
                classNo = "第六节";
                break;
            case 7:
                classNo = "第七节";
                break;
            case 8:
                classNo = "第八节";
                break;
            case 9:
                classNo = "第九节";
                break;
            case 10:
                classNo = "第十节";
                break;
            default:
                classNo = "第" + classType + "节";
        }

        return classNo;
    }

}
