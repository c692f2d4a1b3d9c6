/*
 * Static helpers that turn epoch-millisecond timestamps into display strings, day and month
 * boundaries, and weekday labels, and back again. getCalendar supplies a calendar for the current
 * moment in GMT+8, and the day, week and month helpers build on it. Most formatters create their
 * own SimpleDateFormat and set it to GMT+8. getTime, getDateString and the generic
 * string/Date/long converters instead use the device default zone. Several results include
 * localized text read through App.mContext. In getWeek, getYesterdayWeek, getWeekString and
 * getStringWeek, weekday numbers run from 1 for Monday to 7 for Sunday.
 */
package com.melvivex.familyguardian.newcode.util;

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
     * A fixed 24-hour day. Code that steps or divides by it ignores days lengthened or shortened
     * by a daylight-saving change.
     */
    public static final long DAY_IN_MILLIS = 86400000L;
    /**
     * One formatter shared by every getDateString call. It has no zone set, so it formats in the
     * device default zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("M-d-yyyy");

    /**
     * Logs the current instant twice as epoch milliseconds and once as a GMT+8 string with
     * milliseconds. It returns nothing.
     */
    public static void currentTimeMillis1() {
        Calendar calendar = getCalendar();
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        Log.e(TAG, "currentTimeMillis1: => " + calendar.getTimeInMillis());
        Log.e(TAG, "currentTimeMillis1: => " + calendar.getTime().getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        simpleDateFormat.setTimeZone(timeZone);
        String time = simpleDateFormat.format(calendar.getTime());
        Log.e(TAG, "currentTimeMillis1: => " + time);
    }


    /**
     * 当前时间戳
     */
    public static long currentTimeMillis() {
        // Setting a time zone on the calendar changes only its field values, not the epoch
        // milliseconds, so this equals the system clock.
        return getCalendar().getTimeInMillis();
    }

    /**
     * 时间戳转字符串
     */
    public static String stampToDate(String lt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        // lt must be a decimal long; otherwise the Long constructor throws NumberFormatException
        // to the caller.
        Long ld = new Long(lt);
        String date = simpleDateFormat.format(new Date(ld));
        return date;
    }

    /**
     * 时间戳转字符串
     */
    public static String stampLongToDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        String date = simpleDateFormat.format(new Date(time));
        return date;
    }

    /**
     * 时间戳转字符串
     */
    public static String getTimeDetail(long lt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        String date = simpleDateFormat.format(new Date(lt));
        return date;
    }

    public static String stampToHourAndMinute(long lt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        String date = simpleDateFormat.format(new Date(lt));
        return date;
    }


    /**
     * 转换消息时间
     */
    public static String getChatTime(long currentTime) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = new Date(currentTime);
            String headDateTime = dateFormat.format(date);
            // Formatting to yyyy-MM-dd and parsing back truncates the timestamp to GMT+8 midnight.
            // The subtraction below then counts whole calendar days, not elapsed hours.
            Date dataDiff = dateFormat.parse(headDateTime);
            Date nowDate = dateFormat.parse(dateFormat.format(new Date()));
            long diff = nowDate.getTime() - dataDiff.getTime();
            // For example, a message at 23:50 yesterday and a call at 00:10 today give midnights
            // one day apart, so day is 1 even though only 20 minutes passed.
            long day = diff / DAY_IN_MILLIS;

            // Timestamps later today and timestamps in the future both give day below 1, so only
            // the time is shown.
            if (day < 1) {
                SimpleDateFormat hsdate = new SimpleDateFormat("HH:mm");
                hsdate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                Date dateNow = date;
                return hsdate.format(dateNow);
            } else if (day == 1) {
                SimpleDateFormat hsdate = new SimpleDateFormat("HH:mm");
                hsdate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                Date dateNow = date;
                return App.mContext.getString(R.string.yesterday) + hsdate.format(dateNow);
            } else if (day < 7) {
                // EEEE prints the full weekday name in the default locale, for messages two to six
                // days old.
                SimpleDateFormat hsdate = new SimpleDateFormat("EEEE HH:mm");
                hsdate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                Date dateNow = date;
                return hsdate.format(dateNow);
            } else {
                SimpleDateFormat hsdate = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                hsdate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                Date dateNow = date;
                return hsdate.format(dateNow);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If anything above throws, the full date and time is returned instead of a relative
            // form.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
            String date = simpleDateFormat.format(currentTime);
            return date;
        }
    }


    /**
     * 将开始和结束时间戳 自动替换成同一天
     */
    public static long getStartTimestamp(long lt) {
        //decomposition
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
        // Only the GMT+8 time of day is kept from lt. It is then re-parsed on 1970-01-01 GMT+8, so
        // two timestamps from different days become comparable.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        Long ld = new Long(lt);
        String date = simpleDateFormat.format(new Date(ld));
        // For example, 08:30 gives 1970-01-01 08:30 GMT+8, which is 1,800,000 ms. Times before
        // 08:00 give negative values, such as 07:00 giving -3,600,000.
        String property = "1970-01-01 " + date;
        //Composition
        SimpleDateFormat stringToDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        stringToDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        Date d = null;
        // Stays 0 if parsing fails, which is the same as the result for exactly 08:00.
        long dateLong = 0;
        try {
            d = stringToDate.parse(property);
            dateLong = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    /**
     * 获取当前时间 HH:mm
     */
    public static String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // No zone is set, so this uses the device default zone rather than GMT+8.
        return simpleDateFormat.format(new Date());
    }

    public static String getTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // DateFormat.format(Object) accepts a Number as epoch milliseconds. The device default
        // zone applies here, while getTimeWithSecond uses GMT+8.
        return simpleDateFormat.format(time);
    }

    public static String getTimeWithSecond(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        return simpleDateFormat.format(time);
    }

    /**
     * 时间戳，上午/下午:时:分
     */
    public static String getApmTime(long time) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(time);
        // Calendar.HOUR runs 0 to 11, and AM_PM is 0 for the morning.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int ampm = calendar.get(Calendar.AM_PM);
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        // Hour 0 becomes 12 only in the afternoon branch, so 12:05 prints as pm followed by 12:05.
        // In the morning branch the hour is printed as read.
        return ampm == 0 ? App.mContext.getString(R.string.am) + hour + ":" + minuteStr : App.mContext.getString(R.string.pm) + (hour == 0 ? 12 : hour) + ":" + minuteStr;
    }

    /**
     * 获取当前时间 yyyy/MM/dd 周
     */
    public static String getDateAndWeek() {
        Calendar calendar = getCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        simpleDateFormat.setTimeZone(calendar.getTimeZone());//时区
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is a filler that is
        // never selected.
        String[] weekDays = {"Error",
                App.mContext.getString(R.string.sunday),
                App.mContext.getString(R.string.monday),
                App.mContext.getString(R.string.tuesday),
                App.mContext.getString(R.string.wednesday),
                App.mContext.getString(R.string.thursday),
                App.mContext.getString(R.string.friday),
                App.mContext.getString(R.string.saturday)};
        // 获取指定日期转换成对应的星期
        return simpleDateFormat.format(calendar.getTime()) + " " + weekDays[calendar.get(Calendar.DAY_OF_WEEK)];
    }

    /**
     * 时间戳转字符串 "yyyy-MM-dd HH:mm:ss"
     */
    public static String stampToDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        String date = simpleDateFormat.format(new Date(time));
        return date;
    }

    /**
     * 把输入时间的时分秒毫秒套到今天，返回对应时间戳
     */
    public static long getTodayTimestamp(long time) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(time);
        // Reads the hour, minute, second and millisecond of time in GMT+8 and places them on
        // today's GMT+8 date.
        return getTodayStartStamp(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));
    }


    /**
     * 返回今天指定时分秒毫秒的时间戳
     */
    public static long getTodayStartStamp(int hour, int minute, int second, int millisecond) {
        Calendar calendar = getCalendar();
        // The fields set below are read in GMT+8, so hour 8 means 08:00 in GMT+8 on today's GMT+8
        // date.
        calendar.setTimeInMillis(currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取日期当天零点的long值
     */
    public static long getZeroClockTimestamp(long time) {
        int offset = TimeZone.getDefault().getRawOffset();
        // Uses the device zone's raw offset, without daylight saving. With an offset of 28,800,000
        // and time 86,400,000, the remainder is 28,800,000 and the result is 57,600,000, which is
        // midnight in that zone.
        return time - (time + offset) % DAY_IN_MILLIS;
    }


    /**
     * 返回输入参数距离今天x天 那天 00:00的时间戳
     */
    public static long getPastStartLongDate(int days) {
        Calendar calendar = getCalendar();
        // Adding to DAY_OF_YEAR rolls over month and year ends. A negative days value moves
        // forward instead.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return dateToLong(calendar.getTime());
    }

    /**
     * 返回输入参数距离今天x天 那天 23:59:59SSS的时间戳
     */
    public static long getPastEndLongDate(int days) {
        Calendar calendar = getCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        // The last millisecond of that GMT+8 day, so a range from getPastStartLongDate(n) to this
        // value covers the whole day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return dateToLong(calendar.getTime());
    }

    /**
     * 返回7天的 M-d-yyyy 时间
     */
    public static ArrayList<String> getSearchDays() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Index 0 is today, and index 6 is six days ago.
            list.add(getDateString(i));
        }
        return list;
    }

    /**
     * 返回指定天数前 的 M-d-yyyy 格式字符串
     */
    public static String getDateString(int beforeDay) {
        // beforeDay is widened to long by the multiplication, so large values do not overflow int.
        // Each step is exactly 24 hours back from now.
        long time = currentTimeMillis() - beforeDay * DAY_IN_MILLIS;
        return dateFormat.format(time);
    }


    public static String getWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
        // Shifts Sunday (1) down to 0, which is reported as 7, so Monday becomes 1 and Saturday
        // becomes 6.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? "7" : week + "";
    }


    /**
     * 1=星期一  7 =星期日
     */
    public static String getYesterdayWeek() {
        Calendar calendar = getCalendar();
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // On Sunday, yesterday was Saturday (6). On Monday, yesterday was Sunday (7). Otherwise
        // DAY_OF_WEEK minus 2 gives yesterday, so Wednesday (4) gives 2 for Tuesday.
        if (week == 0) {
            return "6";
        } else if (week == 1) {
            return "7";
        }
        return (calendar.get(Calendar.DAY_OF_WEEK) - 2) + "";
    }


    /**
     * 加上时区偏移
     */
    public static long getZeroTime(long time) {
        Calendar calendar = getCalendar();
        // The offsets are read while the calendar still holds the current moment, so the GMT+8
        // offset at now is added, not the offset at time. In GMT+8 this adds 28,800,000 ms.
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.MILLISECOND, zoneOffset + dstOffset);
        return calendar.getTimeInMillis();
    }

    public static String getZeroTime1(long time) {
        Calendar calendar = getCalendar();
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.setTimeInMillis(time);
        // Subtracts the same current GMT+8 offset, then formats the result as HH:mm:ss in GMT+8.
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        return getTimeWithSecond(calendar.getTimeInMillis());
    }


    /**
     * 1,2,3,4,5,6,7
     */
    public static String getWeekString(String week) {
        if (TextUtils.isEmpty(week)) {
            return "";
        }
        // Only these exact strings map to the preset labels. Different ordering or spacing falls
        // through to per-day names.
        if (week.equals("1,2,3,4,5")) {
            return App.mContext.getString(R.string.school_day);
        } else if (week.equals("6,7")) {
            return App.mContext.getString(R.string.weekend);
        } else if (week.equals("1,2,3,4,5,6,7")) {
            return App.mContext.getString(R.string.every_day);
        }
        //否则针对天数
        String[] fs = week.split(",");
        StringBuffer fsbuffer = new StringBuffer();
        for (String aFs : fs) {
            switch (aFs) {
                case "1":
                    fsbuffer.append(App.mContext.getString(R.string.monday) + " ");
                    break;

                case "2":
                    fsbuffer.append(App.mContext.getString(R.string.tuesday) + " ");
                    break;

                case "3":
                    fsbuffer.append(App.mContext.getString(R.string.wednesday) + " ");
                    break;

                case "4":
                    fsbuffer.append(App.mContext.getString(R.string.thursday) + " ");
                    break;

                case "5":
                    fsbuffer.append(App.mContext.getString(R.string.friday) + " ");
                    break;

                case "6":
                    fsbuffer.append(App.mContext.getString(R.string.saturday) + " ");
                    break;

                case "7":
                    // Sunday gets no trailing space, unlike the other days.
                    fsbuffer.append(App.mContext.getString(R.string.sunday));
                    break;
            }
        }
        return fsbuffer.toString();
    }

    public static String getWeek(int week) {
        // Any value outside 1 to 7 returns an empty string.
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
     * 将秒 转换为 时分秒
     */
    public static String formatTimeS(long ss) {
        StringBuffer buffer = new StringBuffer();
        // For example, 3725 gives "1小时2分钟". Exactly 3600 gives "1小时", with no minute
        // part.
        if (ss >= 3600) {
            long value = ss / 3600;
            if (value < 10) {
                buffer.append("" + (int) value + "小时");
            } else {
                buffer.append("" + (int) value + "小时");
            }
            long mm = (ss % 3600) / 60;
            if (mm > 0) {
                changeSeconds(ss, (int) mm, buffer);
            }
        } else if (ss == 0) {
            buffer.append("0分钟");
        } else {
            // Under an hour, whole minutes are shown, and anything below one minute is shown as
            // 1分钟, so 30 gives 1分钟 and 150 gives 2分钟.
            long mm = (ss % 3600) / 60;
            changeSeconds(ss, (int) mm, buffer);
        }
        return buffer.toString();
    }

    private static void changeSeconds(long ss, int mm, StringBuffer buffer) {
        // Rounds a zero-minute remainder up to 1分钟. The ss argument does not affect the text.
        buffer.append(mm < 1 ? "1分钟" : mm + "分钟");
    }

    public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        final long interval = ms1 - ms2;
        // The interval check rejects pairs a full day or more apart before the day numbers are
        // compared.
        return interval < DAY_IN_MILLIS && interval > -DAY_IN_MILLIS
                && toDay(ms1) == toDay(ms2);
    }

    private static long toDay(long ms) {
        // Adds the device zone's offset at that instant, including daylight saving, then divides
        // to get a local day number.
        return (ms + TimeZone.getDefault().getOffset(ms)) / DAY_IN_MILLIS;
    }

    public static long getMinuteSurplus(long ss) {
        // Milliseconds to the nearest minute using float arithmetic, so 90,000 gives 1.5, which
        // rounds to 2.
        return Math.round(ss / 1000f / 60);
    }

    public static long stringToLong(String strTime, String formatType) {
        Date date = null;
        date = stringToDate(strTime, formatType); // String类型转成date类型
        // A string that fails to parse gives 0 rather than an exception.
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    public static Date stringToDate(String strTime, String formatType)  {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            // Parses in the device default zone. It returns null when the text does not match
            // formatType.
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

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

    public static Date longToDate(long currentTime, String formatType)  {
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        // The format-then-parse round trip drops everything finer than formatType, so yyyy-MM-dd
        // yields midnight in the device default zone.
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }

    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    public static long getPastlongDate(long time, int number) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(time);
        // Steps back number calendar days in GMT+8 and keeps the time of day.
        calendar.add(Calendar.DAY_OF_YEAR, number * -1);
        return dateToLong(calendar.getTime());
    }

    public static String getTimeLast(long currentTime, long otherTime) {
        long time = (currentTime - otherTime) / 1000;
        // Anything up to 60 seconds in the future still counts as 刚刚, and further ahead gives 未知.
        // The comparisons are strict, so exactly 3600 seconds gives 60分钟前 and 7200 gives 2小时前.
        if (time >= -60) {
            if (time > 60 * 60 * 24) {
                return time / (60 * 60 * 24) + "天前";
            } else if (time > 60 * 60) {
                return time / (60 * 60) + "小时前";
            } else if (time > 60) {
                return time / 60 + "分钟前";
            } else {
                return "刚刚";
            }
        } else {
            return "未知";
        }
    }


    /**
     * 获取 输入月后的过去月份,并返回格式为年.月 ，如2022.7
     * @param month  后几个月，如输入当前月份后两个月,month = 2
     * 返回字符串， 年.月
     */
    public static String getYearAndMonth(long time,int month) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(time);
        // A negative month moves back. Adding rolls the year, so November plus 2 becomes January
        // of the next year.
        calendar.add(Calendar.MONTH, month);
        int year = calendar.get(Calendar.YEAR);
        int moon = calendar.get(Calendar.MONTH);
        // Calendar.MONTH starts at 0, so 1 is added for display.
        return year + "."+(moon+1);
    }

    /**
     * 获取 输入月后的过去月份,并返回 时间戳
     * @param month  后几个月，如输入当前月份后两个月,month = 2
     * 返回时间戳
     */
    public static long getYearAndMonthTimestamp(long time,int month) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.MONTH, month);
        return calendar.getTimeInMillis();
    }

    /**
     * 根据year，month，day，返回时间戳
     */
    public static long getYearAndMonthAndDayTimestamp(long time,int day) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(time);
        // Keeps the time of day. The calendar is lenient by default, so a day past the month's end
        // rolls into the next month.
        calendar.set(Calendar.DAY_OF_MONTH,day);
        return calendar.getTimeInMillis();
    }

    /**
     * 判断时间千秒是否今天
     */
    public static boolean isToday(long timestamp) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(timestamp);

        Calendar calendar1 = getCalendar();
        // Compares the year, month and day fields, both read in GMT+8.
        return calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断时间所在月份是否不早于当前月份
     */
    public static boolean isOverMonth(long timestamp) {
        Calendar timeCalendar = getCalendar();
        timeCalendar.setTimeInMillis(timestamp);

        Calendar nowCalendar = getCalendar();
        int timeYear = timeCalendar.get(Calendar.YEAR);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        // True for the current GMT+8 month or any later month.
        return timeYear > nowYear || (timeYear == nowYear && timeCalendar.get(Calendar.MONTH) >= nowCalendar.get(Calendar.MONTH));
    }

    public static boolean isEarlyMonth(long timestamp) {
        Calendar timeCalendar = getCalendar();
        timeCalendar.setTimeInMillis(timestamp);
        int timeYear = timeCalendar.get(Calendar.YEAR);
        // True for any earlier year, or for months 1 to 7 of the year written here, with months
        // counted from 1 after adding 1.
        return timeYear < 2022 || (timeYear == 2022 && timeCalendar.get(Calendar.MONTH)+1 <= 7);
    }

    public static Calendar getCalendar(){
        // Each call returns a new calendar for the current moment, so callers may change it
        // freely.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return calendar;
    }

    public static String getUsageAppTime(String hour, String minutes) {
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minutes)) {
            return null;
        } else {
            try {
                Integer hourValue = Integer.parseInt(hour);
                Integer minutesValue = Integer.parseInt(minutes);

                // The zero checks use the parsed numbers, but the text echoes the original
                // strings, so "05" stays "05". Empty input gives null, and non-numeric input gives
                // an empty string.
                if (hourValue == 0) {
                    if (minutesValue == 0) {
                        return "限时" + 0 + "分钟";
                    } else {
                        return "限时" + minutes + "分钟";
                    }
                } else {
                    if (minutesValue == 0) {
                        return "限时" + hour + "小时";
                    } else {
                        return "限时" + hour + "小时" + minutes + "分钟";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getTotalTime(int startHour, int startMinute, int endHour, int endMinute) {
        long startTime = getTodayStartStamp(startHour, startMinute, 0 ,0);
        long endTime = getTodayStartStamp(endHour, endMinute, 0 ,0);
        long intervalTime = 0;
        if (startTime <= endTime) {
            intervalTime = (endTime - startTime) / 60 / 1000;
        } else {
            // An end before the start is treated as the next day. For 22:00 to 06:30 this gives
            // 1440 - 1320 + 390 = 510 minutes, shown as 8小时30分钟.
            intervalTime = 24 * 60 - startHour * 60 - startMinute + endHour*60 + endMinute;
        }
        return intervalTime / 60 + "小时" + intervalTime % 60 + "分钟";
    }

    public static String getStringWeek(int weak) {
        String week = "";
        // Maps 1 to 7 to Chinese day numerals, with 7 as Sunday. Other values give an empty
        // string.
        switch (weak) {
            case 1:
                week ="一";
                break;
            case 2:
                week ="二";
                break;
            case 3:
                week ="三";
                break;
            case 4:
                week ="四";
                break;
            case 5:
                week ="五";
                break;
            case 6:
                week ="六";
                break;
            case 7:
                week ="日";
                break;
        }
        return week;
    }
}
