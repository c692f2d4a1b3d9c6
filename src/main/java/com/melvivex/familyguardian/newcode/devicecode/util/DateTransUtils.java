/*
 * Converts between epoch milliseconds, Date objects and display strings, and works out day
 * boundaries, weekday numbers and relative-time labels. Most methods build a new SimpleDateFormat
 * or Calendar on each call and pin it to the fixed GMT+8 zone, either through getCalendar or
 * through setTimeZone. getTime, getDateAndWeek's date part, getDateString, stringToDate,
 * dateToString, getZeroClockTimestamp and toDay use the device default zone instead, so mixing the
 * two groups can shift results by the difference between the zones. Methods that produce localized
 * words read string resources through App.mContext, so that context must be set before they run.
 */
package com.melvivex.familyguardian.newcode.devicecode.util;

import android.text.TextUtils;
import android.util.Log;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTransUtils {

    private static final String TAG = DateTransUtils.class.getSimpleName();
    /**
     * The last factor is a long literal, so the product is long; its value is 86,400,000.
     */
    public static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000l;
    /**
     * The only static formatter, shared by every getDateString call; it has no zone set, so it
     * formats in the device default zone, with month and day not zero-padded.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("M-d-yyyy");

    /**
     * Logs the current instant twice as raw milliseconds and once as GMT+8 text with milliseconds,
     * at error level; it returns nothing.
     */
    public static void currentTimeMillis1() {
        Calendar calendar = getCalendar();
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        Log.e(TAG, "currentTimeMillis1: => " + calendar.getTimeInMillis());
        Log.e(TAG, "currentTimeMillis1: => " + calendar.getTime().getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        simpleDateFormat.setTimeZone(timeZone);
        Log.e(TAG, "currentTimeMillis1: => " + simpleDateFormat.format(calendar.getTime()));
    }

    /**
     * The Calendar's zone affects only field reads, not the epoch value, so this equals the system
     * clock in milliseconds.
     */
    public static long currentTimeMillis() {
        Calendar calendar = getCalendar();
        return calendar.getTimeInMillis();
    }

    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String res;
        // The text must be a decimal millisecond count; null or non-numeric text throws
        // NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String stampLongToDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(new Date(time));
    }

    public static String getTimeDetail(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(new Date(time));
    }

    public static String stampToHourAndMinute(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(new Date(time));
    }

    public static String stampToHourAndMinute(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(date);
    }

    /**
     * Both instants are cut down to their GMT+8 midnight by formatting and then re-parsing with a
     * date-only pattern, and the difference is divided by one day. For example, a message at 23:50
     * yesterday seen at 00:10 today gives midnights 86,400,000 apart, so days is 1 and the result
     * is the yesterday label plus "23:50". A future timestamp gives a negative count and falls
     * into the time-only branch.
     */
    public static String getChatTime(long timesamp) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String result;
            Date date = new Date(timesamp);
            // Despite the names, today holds the midnight of the given timestamp's day and
            // otherDay holds the midnight of the current day.
            Date today = simpleDateFormat.parse(simpleDateFormat.format(date));
            Date otherDay = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            long temp = otherDay.getTime() - today.getTime();
            // GMT+8 has no daylight saving, so the two midnights always differ by whole days and
            // the division is exact.
            long days = temp / DAY_IN_MILLIS;
            if (days < 1) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                result = simpleDateFormat1.format(date);
            } else if (days == 1) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                result = App.mContext.getString(R.string.yesterday) + simpleDateFormat1.format(date);
            } else if (days < 7) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEEE HH:mm");
                simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                result = simpleDateFormat1.format(date);
            } else {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                result = simpleDateFormat1.format(date);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing App.mContext, falls back to the full date; format
            // accepts the long boxed as a Number.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return simpleDateFormat2.format(timesamp);
        }
    }

    /**
     * Keeps only the GMT+8 time of day and re-anchors it to 1970-01-01 GMT+8, so the result is
     * milliseconds since local midnight minus eight hours. For example, 09:30 gives 5,400,000,
     * while 07:00 gives -3,600,000. A parse failure returns 0.
     */
    public static long getStartTimestamp(long date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss:SSS");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date2 = new Date(new Long(date));
        String time = format.format(date2);
        String dateTime = "1970-01-01 " + time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date da = null;
        try {
            da = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return da != null ? da.getTime() : 0;
    }

    /**
     * Unlike most methods here, no zone is set, so this is the device-local clock time.
     */
    public static String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date();
        String time = formatter.format(curDate);
        return time;
    }

    public static String getTime(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String time = formatter.format(date);
        return time;
    }

    /** getTime(long) of a time the backend sends as text (ClassTime's), its milliseconds. */
    public static String getTime(String date) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text.
        return getTime(Long.parseLong(date));
    }

    public static String getTimeWithSecond(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String time = formatter.format(date);
        return time;
    }


    public static String getApmTime(long date) {
        String result;
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(date);

        // HOUR runs 0 to 11. In the AM branch, the first hour after midnight prints as 0, for
        // example "0:05". In the PM branch, 0 maps to 12, so 12:05 prints as 12:05 and 13:07
        // prints as 1:07.
        int hour = calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);
        int am_pm = calendar.get(Calendar.AM_PM);

        String temp = min < 10 ? "0" + min : min + "";

        if (am_pm == 0) {
            result = App.mContext.getString(R.string.am) + hour + ":" + temp;
        } else {
            result = App.mContext.getString(R.string.pm) + (hour == 0 ? 12 : hour) + ":" + temp;
        }

        return result;
    }

    public static String getDateAndWeek() {
        Calendar calendar = getCalendar(); 
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Slot 0 is a placeholder, because DAY_OF_WEEK counts from 1 (Sunday) to 7 (Saturday).
        String[] weekDays = {"Error", App.mContext.getString(R.string.sunday), App.mContext.getString(R.string.monday), App.mContext.getString(R.string.tuesday), App.mContext.getString(R.string.wednesday), App.mContext.getString(R.string.thursday), App.mContext.getString(R.string.friday), App.mContext.getString(R.string.saturday)};
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        Date curDate = new Date();
        String date = sdf.format(curDate);
        return date + " " + weekDays[week];
    }

    public static String stampToDate(long lt) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 获取今天与给定时间戳同一时刻（时分秒毫秒）的时间戳
     *
     * @param timestamp
     * @return
     */
    public static long getTodayTimestamp(long timestamp) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(timestamp);
        // The time of day is read in GMT+8 and then applied to today's GMT+8 date. For example, a
        // stamp from last week at 08:15 gives today at 08:15.
        return getTodayStartStamp(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND));
    }

    /**
     * 获取当天某个时间
     *
     * @param hours
     * @param minutes
     * @param seconds
     * @param millisenconds
     * @return
     */
    public static long getTodayStartStamp(int hours, int minutes, int seconds, int millisenconds) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(currentTimeMillis());
        // The Calendar is lenient by default, so out-of-range values roll over; hours = 25 lands
        // at 01:00 on the next day.
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, seconds);
        calendar.set(Calendar.MILLISECOND, millisenconds);
        return calendar.getTimeInMillis();
    }

    /**
     * 根据给的时间戳 返回该天的零点时间戳
     *
     * @param timeInMillis
     * @return
     */
    public static long getZeroClockTimestamp(long timeInMillis) {
        //获取当前时区等于当天的开始时间、截止时间
        TimeZone tz = TimeZone.getDefault();
        //左右两边同时加上一个偏移量
        long currentTimeLong = timeInMillis + tz.getRawOffset();
        //相除往下取整、再乘
        long zeroTime = currentTimeLong / DAY_IN_MILLIS * DAY_IN_MILLIS;
        //再减去偏移量
        return zeroTime - tz.getRawOffset();
    }

    /**
     * 获取过去开始时间时间戳
     *
     * @param pastDays
     * @return
     */
    public static long getPastStartLongDate(int pastDays) {
        Calendar calendar = getCalendar();
        // Steps back whole calendar days from now in GMT+8 and then zeroes the time. pastDays 0
        // gives today's midnight, and a negative value gives a future day.
        calendar.add(Calendar.DAY_OF_YEAR, -pastDays);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return dateToLong(calendar.getTime());
    }

    /**
     * 获取过去结束时间时间戳
     *
     * @param pastDays
     * @return
     */
    public static long getPastEndLongDate(int pastDays) {
        Calendar calendar = getCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, -pastDays);
        // Paired with getPastStartLongDate for the same pastDays, this gives an inclusive range
        // that covers the whole GMT+8 day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return dateToLong(calendar.getTime());
    }

    /**
     * 获取当前日期开始往前7天的日期
     *
     * @return
     */
    public static ArrayList<String> getSearchDays() {
        ArrayList<String> searchDays = new ArrayList<>();
        // Index 0 is today and index 6 is six days ago, each formatted as M-d-yyyy.
        for (int i = 0; i < 7; i++) {
            searchDays.add(getDateString(i));
        }
        return searchDays;
    }

    /**
     * 获取当前向前的几天
     *
     * @param i
     * @return
     */
    public static String getDateString(int i) {
        long current = currentTimeMillis();
        // Subtracts whole 24-hour spans from the current instant; because i is multiplied by a
        // long, the arithmetic is done in long.
        long currentDate = current - i * DAY_IN_MILLIS;
        return dateFormat.format(currentDate);
    }

    /**
     * 获取当前的周几  周日与周一调换顺序
     *
     * @return
     */
    public static String getWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Renumbers weekdays so that Monday is 1 and Sunday is 7. Sunday (DAY_OF_WEEK 1) gives
        // position 0, which becomes "7".
        int position = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (position == 0) {
            return "7";
        }
        return position + "";
    }

    /*
     * 获取前一天的周几  周日与周一调换顺序
     */
    public static String getYesterdayWeek() {
        Calendar calendar = getCalendar();
        // Uses the same Monday=1 to Sunday=7 numbering for the day before today. On Sunday it
        // returns "6", on Monday it returns "7", and on Wednesday (DAY_OF_WEEK 4) it returns 4 - 2
        // = "2".
        int position = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (position == 0) {
            return "6";
        }

        if (position == 1) {
            return "7";
        }

        return (calendar.get(Calendar.DAY_OF_WEEK) - 2) + "";
    }

    /**
     * 给时间戳加上当前时区的偏移量（含夏令时）
     *
     * @param timestamp
     * @return
     */
    public static long getZeroTime(long timestamp) {
        Calendar calendar = getCalendar();
        // The offsets are read for the current instant before setTimeInMillis. The zone is fixed
        // GMT+8, so they sum to 28,800,000 and the DST part is 0.
        int zoneOffset = calendar.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(java.util.Calendar.DST_OFFSET);
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.MILLISECOND, zoneOffset + dstOffset);
        return calendar.getTimeInMillis();
    }

    public static String getZeroTime1(long timestamp) {
        Calendar calendar = getCalendar();
        int zoneOffset = calendar.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(java.util.Calendar.DST_OFFSET);
        calendar.setTimeInMillis(timestamp);
        // Undoes the eight-hour shift before formatting in GMT+8, so the output is the UTC clock
        // time; timestamp 0 gives "00:00:00".
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        return getTimeWithSecond(calendar.getTimeInMillis());
    }


    /**
     * 将星期字符串（如 "1,2,3"）转为显示文字
     *
     * @param week
     * @return
     */
    public static String getWeekString(String week) {
        if (TextUtils.isEmpty(week)) {
            return "";
        }
        // The three presets match only the exact ascending text. "5,4,3,2,1" falls through to the
        // per-day list.
        if (week.equals("1,2,3,4,5")) {
            return App.mContext.getString(R.string.school_day);
        } else if (week.equals("6,7")) {
            return App.mContext.getString(R.string.weekend);
        } else if (week.equals("1,2,3,4,5,6,7")) {
            return App.mContext.getString(R.string.every_day);
        }
        String[] temp = week.split(",");
        StringBuffer buffer = new StringBuffer();
        // Tokens 1 to 7 map from Monday to Sunday in the order given, and unknown tokens are
        // dropped. Every name except Sunday gets a trailing space, so "1,3" gives Monday, a space,
        // Wednesday, and a space.
        for (String s : temp) {
            switch (s) {
                case "1":
                    buffer.append(App.mContext.getString(R.string.monday) + " ");
                    break;
                case "2":
                    buffer.append(App.mContext.getString(R.string.tuesday) + " ");
                    break;
                case "3":
                    buffer.append(App.mContext.getString(R.string.wednesday) + " ");
                    break;
                case "4":
                    buffer.append(App.mContext.getString(R.string.thursday) + " ");
                    break;
                case "5":
                    buffer.append(App.mContext.getString(R.string.friday) + " ");
                    break;
                case "6":
                    buffer.append(App.mContext.getString(R.string.saturday) + " ");
                    break;
                case "7":
                    buffer.append(App.mContext.getString(R.string.sunday));
                    break;
            }
        }
        return buffer.toString();
    }

    public static String getWeek(int week) {
        // Uses the same 1 = Monday to 7 = Sunday numbering as getWeekString; values outside 1 to 7
        // return an empty string.
        switch (week) {
            case 1:
                return App.mContext.getString(R.string.monday) + " ";
            case 2:
                return App.mContext.getString(R.string.tuesday) + " ";
            case 3:
                return App.mContext.getString(R.string.wednesday) + " ";
            case 4:
                return App.mContext.getString(R.string.thursday) + " ";
            case 5:
                return App.mContext.getString(R.string.friday) + " ";
            case 6:
                return App.mContext.getString(R.string.saturday) + " ";
            case 7:
                return App.mContext.getString(R.string.sunday);
        }
        return "";
    }

    /**
     * @param totalSeconds 秒
     * @return
     */
    public static String formatTimeS(long totalSeconds) {
        String formatTime;
        StringBuffer sb = new StringBuffer();
        String str = "小时";
        // Hours appear from 3600 s. The minutes are the remainder rounded down, so 3725 s
        // gives "1小时2分钟", and whole hours have no minutes part: 3600 s gives "1小时".
        if (totalSeconds >= HOUR) {
            long time = totalSeconds / 60 / 60;
            if (time < 10) {
                sb.append((int) time + str);
            } else {
                sb.append((int) time + str);
            }
            int seconds = (int) (totalSeconds % HOUR);
            int minutes = seconds / 60;
            if (minutes > 0) {
                changeSeconds(totalSeconds, minutes, sb);
            }
        } else {
            // Below one hour, 0 gives "0分钟". Any other value shows whole minutes rounded down,
            // with a minimum of 1, so 30 s gives "1分钟" and 150 s gives "2分钟".
            if (totalSeconds == 0) {
                sb.append("0分钟");
            } else {
                int seconds = (int) (totalSeconds % HOUR);
                int minutes = seconds / 60;
                changeSeconds(totalSeconds, minutes, sb);
            }
        }
        formatTime = sb.toString();
        return formatTime;
    }

    /**
     * Appends the minute count with the 分钟 suffix and raises a count below 1 to 1.
     */
    private static void changeSeconds(long totalSeconds, int minutes, StringBuffer sb) {
        String str = "分钟";
        if (minutes < 1) {
            sb.append("1" + str);
        } else {
            sb.append(minutes + str);
        }
    }

    /**
     * 判断给出的时间戳是否在同一天
     *
     * @param newTimeStamp
     * @param oldTimeStamp
     * @return
     */
    public static boolean isSameDayOfMillis(long newTimeStamp, long oldTimeStamp) {
        final long interval = newTimeStamp - oldTimeStamp;
        // The 24-hour window check rejects far-apart stamps before the day numbers are compared.
        // For example, 23:00 and 01:00 two hours later pass the window but differ in local day, so
        // the result is false.
        return interval < DAY_IN_MILLIS && interval > -1L * DAY_IN_MILLIS && toDay(newTimeStamp) == toDay(oldTimeStamp);
    }

    /**
     * 按默认时区计算自1970年起的第几天
     *
     * @param timeStamp
     * @return
     */
    private static long toDay(long timeStamp) {
        // getOffset includes daylight saving at that instant, so the day number follows the
        // device's local midnight.
        return (timeStamp + TimeZone.getDefault().getOffset(timeStamp)) / (DAY_IN_MILLIS);
    }

    /**
     * These units are seconds, not milliseconds, and are used by formatTimeS and getTimeLast.
     */
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * 60;
    private static final long DAY = 24 * 60 * 60;

    /**
     * 获取分钟剩下的时间
     *
     * @param timeStamp
     * @return
     */
    public static long getMinuteSurplus(long timeStamp) {   // 给出的时间戳

        // Converts milliseconds to minutes rounded to the nearest minute, so 90,000 ms gives 1.5
        // and then 2.
        float a = (float) timeStamp / 1000 / 60;
        return Math.round(a);
    }

    /**
     * 将字符串转为时间戳
     *
     * @param user_time
     * @return
     */
    public static long stringToLong(String user_time, String style) {

        Date d = stringToDate(user_time, style);
        // An unparseable string yields 0 instead of throwing.
        if (d == null) return 0;
        return dateToLong(d);
    }

    /**
     * 将字符串转日期格式
     */
    public static Date stringToDate(String user_time, String style) {
        // Parses in the device default zone. On failure it prints the stack trace and returns
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat(style);

        Date d = null;
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 日期格式转long
     *
     * @param date
     * @return
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 将long转String
     *
     * @param time  毫秒
     * @param style 时间样式
     * @return 时间
     */
    public static String longToString(long time, String style) {
        Date d = null;
        try {
            // The value goes through a format-and-parse round trip, which drops the fields the
            // style does not show, and is then formatted again.
            d = longToDate(time, style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateToString(d, style);
    }

    /**
     * 将long转日期格式
     *
     * @param time  毫秒
     * @param style 时间格式
     * @return 返回时间
     */
    public static Date longToDate(long time, String style) {
        // Truncates to the style's precision in the default zone; for example, "yyyy-MM-dd" gives
        // local midnight of that day.
        Date dt2 = stringToDate(dateToString(new Date(time), style), style);
        return dt2;
    }

    /**
     * 将Date转String格式
     *
     * @param date
     * @param style
     * @return
     */
    public static String dateToString(Date date, String style) {
        SimpleDateFormat sdf = new SimpleDateFormat(style);
        return sdf.format(date);
    }

    public static Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        // The custom GMT+8 zone has a fixed offset and no daylight saving, so field reads are
        // always eight hours ahead of UTC.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return c;
    }

    /**
     * 获取相应天数前的日期
     *
     * @param date   要转换的日期
     * @param pastdd 过去几天
     * @return 时间戳
     */

    public static long getPastlongDate(long date, int pastdd) {

        Calendar cd = getCalendar();
        cd.setTimeInMillis(date);
        // Moves back by calendar days in GMT+8, keeping the time of day; a negative pastdd moves
        // forward.
        cd.add(Calendar.DAY_OF_YEAR, pastdd * -1);
        return dateToLong(cd.getTime());
    }

    /**
     * 返回几天前几分钟前的
     *
     * @param lastModifyTime 要转换的时间戳
     * @param currentTime    当前的时间戳
     * @return
     */
    public static String getTimeLast(long lastModifyTime, long currentTime) {
        // The value is positive when lastModifyTime is later than currentTime. The thresholds are
        // strict, so exactly 3600 s gives "60分钟前", 7200 s plus one gives "2小时前", and -30 s gives
        // "刚刚". Anything more than 60 s negative returns "未知".
        long normalT = (lastModifyTime - currentTime) / 1000;
        if (normalT >= -60) {
            if (normalT > DAY) {
                return (normalT / DAY) + "天前";
            } else if (normalT > HOUR) {
                return (normalT / HOUR) + "小时前";
            } else if (normalT > MINUTE) {
                return (normalT / MINUTE) + "分钟前";
            } else {
                return "刚刚";
            }
        } else {
            return "未知";
        }
    }

    /**
     * 获取多少个月后的年月，格式为 年.月
     *
     * @param timeStamp
     * @param month
     * @return
     */
    public static String getYearAndMonth(long timeStamp, int month) {
        Calendar c = getCalendar();
        c.setTimeInMillis(timeStamp);
        c.add(Calendar.MONTH, month);
        int year = c.get(Calendar.YEAR);
        // MONTH is zero-based, hence the +1. Adding months rolls the year over, and the month is
        // not zero-padded, so a December stamp plus 1 gives the next year followed by ".1".
        int mm = c.get(Calendar.MONTH) + 1;
        return year + "." + mm;
    }

    /**
     * 获取多少个月后的日期戳
     *
     * @param timeStamp
     * @param month
     * @return
     */
    public static long getYearAndMonthTimestamp(long timeStamp, int month) {
        Calendar c = getCalendar();
        c.setTimeInMillis(timeStamp);
        // Calendar clamps the day when the target month is shorter, so the 31st plus one month
        // lands on the last day of the next month.
        c.add(Calendar.MONTH, month);
        return c.getTimeInMillis();
    }

    /**
     * 获取这个月的几号
     *
     * @param timeStamp
     * @param day
     * @return
     */
    public static long getYearAndMonthAndDayTimestamp(long timeStamp, int day) {
        Calendar c = getCalendar();
        c.setTimeInMillis(timeStamp);
        // The lenient Calendar rolls out-of-range days over, so 0 gives the last day of the
        // previous month; the time of day is kept.
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    /**
     * 判断是否是今天
     *
     * @param timeStamp
     * @return
     */
    public static boolean isToday(long timeStamp) {
        Calendar cd = getCalendar();
        cd.setTimeInMillis(timeStamp);
        Calendar cdd = getCalendar();
        return cd.get(Calendar.YEAR) == cdd.get(Calendar.YEAR)
                && cd.get(Calendar.MONTH) == cdd.get(Calendar.MONTH)
                && cd.get(Calendar.DAY_OF_MONTH) == cdd.get(Calendar.DAY_OF_MONTH);
    }


    public static boolean isOverMonth(long timeStamp) {
        Calendar cd = getCalendar();
        cd.setTimeInMillis(timeStamp);
        Calendar cdd = getCalendar();
        // True when the stamp's GMT+8 month is the current month or any later month.
        return cd.get(Calendar.YEAR) > cdd.get(Calendar.YEAR)
                || (cd.get(Calendar.YEAR) == cdd.get(Calendar.YEAR)
                && cd.get(Calendar.MONTH) >= cdd.get(Calendar.MONTH));
    }

    /**
     * 年份不晚于2022且月份不晚于7月
     *
     * @param dateMillis
     * @return
     */
    public static boolean isEarlyMonth(long dateMillis) {
        Calendar cd = getCalendar();
        cd.setTimeInMillis(dateMillis);
        int year = cd.get(Calendar.YEAR);
        int month = cd.get(Calendar.MONTH) + 1;
        return year <= 2022 && month <= 7;
    }

    public static String getUsageAppTime(String hour, String minute) {
        // Empty input returns null, while non-numeric input is caught and returns an empty string.
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minute)) {
            return null;
        }
        String time = "";
        try {
            Integer hour_int = Integer.parseInt(hour);
            Integer minute_int = Integer.parseInt(minute);
            // Zero is tested numerically, but the label reuses the original text. So "00" counts
            // as zero, and hour "1" with minute "05" gives "限时1小时05分钟".
            if (hour_int == 0) {
                if (minute_int == 0) {
                    time = "限时0分钟";
                } else {
                    time = "限时" + minute + "分钟";
                }
            } else {
                if (minute_int == 0) {
                    time = "限时" + hour + "小时";
                } else {
                    time = "限时" + hour + "小时" + minute + "分钟";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
