/*
 * Converts between epoch milliseconds, Date objects and pattern-formatted strings. It builds
 * zero-padded picker lists of hours, minutes, years, months and days, and renders durations and
 * elapsed times as display text. Most methods create a fresh SimpleDateFormat per call in the
 * default locale and time zone. Parse failures are printed rather than thrown, and come back as
 * null from stringToDate or 0 from stringToLong. The long-based getHour and getMinute go through
 * longToString, longToDate and stringToDate, so a value is formatted, reparsed and formatted
 * again. Several text methods read string resources through App.mContext, so that context must be
 * set before they run.
 */
package com.melvivex.familyguardian.util;

import android.text.TextUtils;
import android.util.Log;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtil {

    /**
     * Multiplies the seconds by 1000 to get milliseconds, then subtracts eight hours (8 * 3600 *
     * 1000 ms) before formatting as yyyy-MM-dd in the default zone. For example, 86400 seconds
     * becomes 86,400,000 minus 28,800,000, which is 57,600,000 ms.
     */
    public static String chargeSecondsToStringTime(long secondsSince1970) {
        Date date = new Date(secondsSince1970 * 1000 - 8 * 3600 * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getTime(Date date, String timeFormat) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        return sdf.format(date);
    }

    /**
     * longToString catches exceptions itself, so the declared ParseException cannot actually come
     * out of this call.
     */
    public static String chargeLongToHourMinute(long time) throws ParseException {
        String format = "HH:mm";
        return longToString(time, format);
    }

    /**
     * A non-matching string returns 0, so 0 is both the failure value and the epoch instant.
     */
    public static long stringToLong(String strTime, String formatType) {
        Date date = stringToDate(strTime, formatType);
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date);
            return currentTime;
        }
    }

    /**
     * Parses and reformats with the same pattern, which normalises the text; for example "9:5"
     * with "HH:mm" becomes "09:05".
     */
    public static String stringToString(String strTime, String formatType) {
        Date date = stringToDate(strTime, formatType);
        return getTime(date, formatType);
    }

    /**
     * The part before the first colon is parsed, so "07:30" gives 7.
     */
    public static int getHour(String strTime) {
        String[] split = strTime.split(":");
        return Integer.parseInt(split[0]);
    }

    /**
     * The part after the first colon is parsed; input with no colon throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getMinute(String strTime) {
        String[] split = strTime.split(":");
        return Integer.parseInt(split[1]);
    }

    /**
     * Formats the instant as HH:mm in the default time zone and reads the hour back, so an instant
     * at 14:05 local time gives 14.
     */
    public static int getHour(long time) {
        String strTime = null;
        try {
            strTime = chargeLongToHourMinute(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String[] split = strTime.split(":");
        return Integer.parseInt(split[0]);
    }

    public static int getMinute(long time) {
        String strTime = null;
        try {
            strTime = chargeLongToHourMinute(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String[] split = strTime.split(":");
        return Integer.parseInt(split[1]);
    }

    /**
     * Goes through longToDate, so the value is first cut down to the fields formatType keeps; with
     * "HH:mm" the seconds are gone before the final format.
     */
    public static String longToString(long currentTime, String formatType) {
        Date date = null;
        try {
            date = longToDate(currentTime, formatType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strTime = dateToString(date, formatType);
        return strTime;
    }

    /**
     * Round-trips through text, so the returned Date keeps only the fields in formatType. With
     * "HH:mm" it carries that hour and minute, and every other field falls back to the epoch
     * defaults.
     */
    public static Date longToDate(long currentTime, String formatType) {
        Date dateOld = new Date(currentTime);
        String sDateTime = dateToString(dateOld, formatType);
        Date date = stringToDate(sDateTime, formatType);
        return date;
    }

    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    /**
     * DateFormat.parse(String) ignores any trailing text after a match. When the start of strTime
     * does not match, it returns null instead of throwing, and stringToLong checks for that.
     */
    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Yields "01" through "24", unlike getHourList, which yields "00" through "23".
     */
    public static List<String> getHour() {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 24; i++) {
            if (i <= 9) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }

        }
        return list;
    }

    /**
     * Yields the same 60 values, "00" through "59", as getMinuteList.
     */
    public static List<String> getMinute() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i <= 9) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }

    /**
     * Always returns the fixed years 2000 through 2039, each followed by 年, whatever the current
     * date.
     */
    public static List<String> getYearList() {
        Date date = new Date();
        int year = getCurrentYear(date);
        List<String> list = new ArrayList<String>();
        for (int i = 2000; i <= 2039; i++) {
            list.add(i + "年");
        }
        return list;
    }

    public static List<String> getMonthList() {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            if (i <= 9) {
                list.add("0" + i + "月");
            } else {
                list.add("" + i + "月");
            }

        }
        return list;
    }

    /**
     * month is 1-based, as getMonthDay expects, and a month outside 1..12 gives 0 days and so an
     * empty list. Each entry is the zero-padded number followed by the day string resource.
     */
    public static List<String> getDayList(int year, int month) {
        List<String> list = new ArrayList<String>();
        int monthDay = TimeUtil.getMonthDay(year, month);
        for (int i = 1; i <= monthDay; i++) {
            if (i <= 9) {
                list.add("0" + i + App.mContext.getString(R.string.day));
            } else {
                list.add(i + App.mContext.getString(R.string.day));
            }
        }
        return list;
    }


    /**
     * Applies the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So year
     * 2000 gives February 29 days and 1900 gives 28; months outside 1..12 return 0.
     */
    public static int getMonthDay(int year, int month) {
        int day = 0;
        boolean leayyear = false;
        if (month == 2) {
            leayyear = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
            day = leayyear ? 29 : 28;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            day = 30;
        } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            day = 31;
        }
        return day;
    }

    /**
     * Works on the current year from Calendar.getInstance() and sets the 0-based month (month -
     * 1). Calendar.set is lazy, so setting DATE to 1 before any read stops a current day such as
     * 31 from spilling into the next month. roll(DATE, -1) then wraps within that month to its
     * last day without changing the month; month 2 gives 28 or 29 depending on the current year.
     */
    public static int getDaysByYearMonth(int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    public static List<String> getHourList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i <= 9) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }

        }
        return list;
    }

    public static List<String> getMinuteList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i <= 9) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }

        }
        return list;
    }

    /**
     * Reads the field by formatting with a one-field pattern in the default zone and parsing the
     * digits. The sibling getters work the same way, and HH gives an hour from 0 to 23.
     */
    public static int getCurrentYear(Date date) {
        String currentYearStr = new SimpleDateFormat("yyyy").format(date);
        return Integer.parseInt(currentYearStr);
    }

    public static int getCurrentMonth(Date date) {
        String currentMonthStr = new SimpleDateFormat("MM").format(date);
        return Integer.parseInt(currentMonthStr);
    }

    public static int getCurrentDay(Date date) {
        String currentDayStr = new SimpleDateFormat("dd").format(date);
        return Integer.parseInt(currentDayStr);
    }

    public static int getCurrentMinute(Date date) {
        String currentMinuteStr = new SimpleDateFormat("mm").format(date);
        return Integer.parseInt(currentMinuteStr);
    }

    public static int getCurrentHour(Date date) {
        String currentHourStr = new SimpleDateFormat("HH").format(date);
        return Integer.parseInt(currentHourStr);
    }

    /**
     * Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12"; the three
     * sibling methods do the same.
     */
    public static String getStrCurrentMonth(int currentMonth) {
        return currentMonth <= 9 ? "0" + currentMonth : "" + currentMonth;
    }

    public static String getStrCurrentDay(int currentDay) {
        return currentDay <= 9 ? "0" + currentDay : "" + currentDay;
    }

    public static String getStrCurrentMinute(int currentMinute) {
        Date date = new Date();
        return currentMinute <= 9 ? "0" + currentMinute : "" + currentMinute;
    }

    public static String getStrCurrentHour(int currentHour) {
        return currentHour <= 9 ? "0" + currentHour : "" + currentHour;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 获取包括今天在内的最近几天日期（今天在前）
     *
     * @param last 天数
     */
    public static ArrayList<String> get7Days(int last) {
        // Collects dates from last - 1 days ago down to today, then reverses the list. With last =
        // 3 the result is today, yesterday, then two days ago, each as MM月dd日; a last of 0 or less
        // gives an empty list.
        ArrayList<String> list = new ArrayList<>();
        for (int i = last - 1; i >= 0; i--) {
            String past = getPastDate(i);
            list.add(past);
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * Steps back by setting DAY_OF_YEAR below its current value, which keeps the current time of
     * day. The default lenient Calendar carries a value below 1 into the previous year, so past =
     * 10 on the third day of a year lands in late December.
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)
                - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String result = format.format(today);
        return result;
    }

    /**
     * Uses the same day arithmetic as getPastDate but returns epoch milliseconds instead of text.
     */
    public static long getPastlongDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)
                - past);
        Date today = calendar.getTime();
        return dateToLong(today);
    }

    /**
     * Counts back from the given instant rather than from now; add carries across month and year
     * boundaries.
     */
    public static long getPastlongDate(long currentTime, int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        calendar.add(Calendar.DAY_OF_YEAR, -1 * past);
        Date today = calendar.getTime();
        return dateToLong(today);
    }


    /**
     * Returns true when the current local time is strictly after timeStr, and now includes
     * seconds. At 07:05:00.000 it equals "07:05" and gives false, while a second later it gives
     * true. timeStr must be two-digit HH:mm, otherwise LocalTime.parse throws
     * DateTimeParseException.
     */
    public static boolean timeCompare(String timeStr) {
        DateTimeFormatter df2 = DateTimeFormatter.ofPattern("HH:mm");
        LocalTime time2 = LocalTime.parse(timeStr, df2);//转换
        LocalTime now = LocalTime.now();
        return now.isAfter(time2);
    }


    /**
     * Shifts today by distanceDay, which is negative for the past, then formats and parses with
     * yyyy-MM-dd to drop the time of day. The result is local midnight of that day in epoch
     * milliseconds, so -1 gives the midnight that starts yesterday.
     */
    public static Long getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String s = dft.format(endDate);
        return TimeUtil.stringToLong(s, "yyyy-MM-dd");
    }


    /**
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public static int getMinutesDiff(String beginTime, String endTime) {
        // Null or empty input gives 0, the same result as two equal times.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return 0;
        }
        String[] begins = beginTime.split(":");
        String[] ends = endTime.split(":");

        // Strips one leading zero from each field, so "08:05" gives hour 8 and minute 5.
        if (begins[0].startsWith("0")) {
            begins[0] = begins[0].substring(1);
        }
        if (begins[1].startsWith("0")) {
            begins[1] = begins[1].substring(1);
        }
        if (ends[0].startsWith("0")) {
            ends[0] = ends[0].substring(1);
        }
        if (ends[1].startsWith("0")) {
            ends[1] = ends[1].substring(1);

        }
        // Converts to minutes since midnight: 08:05 to 09:00 gives 485 and 540, a diff of 55. An
        // end earlier on the clock than the begin gives a negative value.
        int begin = Integer.parseInt(begins[0]) * 60 + Integer.parseInt(begins[1]);
        int end = Integer.parseInt(ends[0]) * 60 + Integer.parseInt(ends[1]);
        int diff = end - begin;
        return diff;
    }

    /**
     * 判断间隔时间是否不少于半个小时
     */
    public static boolean rightTime(String begin, String end) {
        //半小时
        int minutesDiff = getMinutesDiff(begin, end);
        // A negative difference, such as 23:50 to 00:10, returns true whatever the span. Empty
        // input gives 0 and so false, and exactly 30 minutes passes.
        if (minutesDiff < 0) {
            return true;
        } else {
            return minutesDiff >= 30;
        }
    }


    /**
     * 判断间隔时间是否大于4小时
     */
    public static boolean Timebig4Hour(String begin, String end) {
        //4小时
        int minutesDiff = getMinutesDiff(begin, end);
        // The check is strictly more than 240 minutes, so exactly 4 hours is false and 241 minutes
        // is true. A negative difference returns true, and empty input returns false.
        if (minutesDiff < 0) {
            return true;
        } else {
            return minutesDiff > 240;
        }
    }


    /**
     * 判断日期是早于还是晚于今日
     */
    public static boolean isPastDate(String pTime, String pattern) {
        // Compares against the current instant, not today's midnight, so with yyyy-MM-dd today's
        // date parses to its midnight and counts as past. Null, empty or unparsable pTime returns
        // false.
        boolean isPastDate = false;
        Date current_date = new Date();//系统当前时间
        SimpleDateFormat simpleFormatter = new SimpleDateFormat(pattern, Locale.CHINA);
        if (pTime != null && !"".equals(pTime)) {
            Date SpecifySystemTime;
            try {
                SpecifySystemTime = simpleFormatter.parse(pTime);
                if (SpecifySystemTime.before(current_date)) {
                    isPastDate = true;
                    System.out.println("该日期早于今日");
                } else {
                    System.out.println("该日期晚于今日");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("日期参数不可为空");
        }
        return isPastDate;
    }


    /**
     * 系统时间增加余量
     *
     * @param systemTime 时间 written in HH:mm
     * @param increase   余量 written in minutes
     */
    public static String TimeAdd(String systemTime, String increase) {
        // increase must be a decimal integer string, otherwise NumberFormatException propagates
        // out of the method.
        int increasePeriod = Integer.valueOf(increase);

        String dataStr = systemTime;
        DateFormat newFormat = new SimpleDateFormat("HH:mm");
        Date sysdate;
        String correspondenceDate = "";
        try {
            sysdate = newFormat.parse(dataStr);
            // Parsing HH:mm gives an instant on the epoch day, so adding minutes and reformatting
            // wraps past midnight: "23:50" plus "20" gives "00:10". An unparsable systemTime
            // returns the empty string.
            correspondenceDate = newFormat.format(sysdate.getTime() + increasePeriod * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return correspondenceDate;
    }


    /**
     * Under one hour the result is mm:ss, so 125 gives "02:05". From one hour up it joins
     * zero-padded hours, minutes and seconds with the unit resources, so 3725 gives 01, 02 and 05.
     * Over 99 hours it returns empty, and 0 seconds returns "0" plus the second unit.
     */
    public static String getTimeDes(Long time) {
        //换算时：每3600秒表示1小时
        //每60秒表示1分钟
        int seconds = time.intValue();
        String timeDes = "";
        if (seconds / 60 < 60) {
            int minute = seconds / 60;

            seconds -= minute * 60;
            timeDes = unitFormat(minute) + ":" + unitFormat(seconds);

        } else if ((seconds / 60) >= 60) {
            int hour = (seconds / 60) / 60;

            if (hour > 99) {
                return "";
            }

            int minute = (seconds / 60) % 60;
            seconds = seconds - hour * 60 * 60 - minute * 60;
            timeDes = unitFormat(hour) + App.mContext.getString(R.string.hour) + unitFormat(minute) + App.mContext.getString(R.string.minute) + unitFormat(seconds) + App.mContext.getString(R.string.second);
        }
        if (timeDes.equals("00:00")) {
            return "0" + App.mContext.getString(R.string.second);
        } else {
            return timeDes;
        }
    }


    /**
     * Drops seconds and padding: 125 gives 2 plus the minute unit, and 3725 gives 1 hour unit and
     * 2 minute units. Over 99 hours it returns the empty string.
     */
    public static String getTimeMinuteDes(Long time) {
        //换算时：每3600秒表示1小时
        //每60秒表示1分钟
        int seconds = time.intValue();
        String timeDes = "";
        if (seconds / 60 < 60) {
            int minute = seconds / 60;

            seconds -= minute * 60;

            timeDes = minute + App.mContext.getString(R.string.minute);

        } else if ((seconds / 60) >= 60) {
            int hour = (seconds / 60) / 60;

            if (hour > 99) {
                return "";
            }

            int minute = (seconds / 60) % 60;
            timeDes = hour + App.mContext.getString(R.string.hour) + minute + App.mContext.getString(R.string.minute);
        }
        if (timeDes.equals("00:00")) {
            return "0" + App.mContext.getString(R.string.second);
        } else {
            return timeDes;
        }
    }


    /**
     * Like getTimeDes, except the under-an-hour branch also uses unit resources, so 125 gives 02
     * minutes and 05 seconds. The zero case returns a literal instead of a resource.
     */
    public static String getTimeDes2(Long time) {
        //换算时：每3600秒表示1小时
        //每60秒表示1分钟
        int seconds = time.intValue();
        String timeDes = "";
        if (seconds / 60 < 60) {
            int minute = seconds / 60;


            seconds -= minute * 60;
            timeDes = unitFormat(minute) + App.mContext.getString(R.string.minute) + unitFormat(seconds) + App.mContext.getString(R.string.second);

        } else if ((seconds / 60) >= 60) {
            int hour = (seconds / 60) / 60;

            if (hour > 99) {
                return "";
            }

            int minute = (seconds / 60) % 60;
            seconds = seconds - hour * 60 * 60 - minute * 60;
            timeDes = unitFormat(hour) + App.mContext.getString(R.string.hour) + unitFormat(minute) + App.mContext.getString(R.string.minute) + unitFormat(seconds) + App.mContext.getString(R.string.second);
        }
        if (timeDes.equals("00:00")) {
            return "0秒";
        } else {
            return timeDes;
        }
    }

    /**
     * Pads 0 to 9 to two digits; negative and larger values are written as they are.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 聊天对话时间显示
     */
    public static String getChatTime(long lastTimeMills) {
        // Truncates both the message time and now to local midnight through yyyy-MM-dd, so day
        // counts whole calendar days. The same day shows HH:mm, one day back adds the 昨天 prefix,
        // two to six days show the weekday name and HH:mm, and older messages use the
        // year_date_format resource. A future message gives a negative day and shows as HH:mm.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date lastDate = new Date(lastTimeMills);
            String todayStr = sdf.format(lastDate);
            Date today = sdf.parse(todayStr);
            String oldStr = sdf.format(new Date());
            Date old = sdf.parse(oldStr);
            long oldTime = old.getTime();
            long todayTime = today.getTime();
            long day;
            day = (oldTime - todayTime) / (60 * 60 * 1000 * 24);
            if (day < 1) {
                sdf = new SimpleDateFormat("HH:mm");
                return sdf.format(lastDate);
            } else if (day == 1) {
                sdf = new SimpleDateFormat("HH:mm");
                return "昨天 " + sdf.format(lastDate);
            } else if (day < 7) {
                sdf = new SimpleDateFormat("EEEE HH:mm");
                return sdf.format(lastDate);
            } else {
                sdf = new SimpleDateFormat(App.mContext.getString(R.string.year_date_format));
                return sdf.format(lastDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // DateFormat.format(Object) accepts the long as a Number and formats it as epoch
            // milliseconds.
            return new SimpleDateFormat(App.mContext.getString(R.string.year_date_format)).format(lastTimeMills);
        }
    }


    /**
     * 时间处理
     */
    public static String getTimeLast(long time) {

        // Seconds elapsed since time. Up to 60 seconds in the future still shows 刚刚, and further
        // in the future gives 未知.
        long result_time = System.currentTimeMillis();
        long define_time = result_time - time;

        define_time = define_time / 1000;

        if (define_time < -60) {
            return "未知";
        }

        // The thresholds are strict and use integer division: 90000 s gives 1天前, exactly 86400 s
        // falls through to 24小时前, and 3599 s gives 59分钟前.
        if (define_time > 24 * 60 * 60) {
            return (define_time / (24 * 60 * 60)) + "天前";
        } else if (define_time > 60 * 60) {
            return (define_time / (60 * 60)) + "小时前";
        } else if (define_time > 60) {
            return (define_time / 60) + "分钟前";
        } else {
            return "刚刚";
        }

    }

}
