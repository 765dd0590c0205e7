/*
 * Formats durations as hh:mm:ss, pulls the month out of a timestamp string, and turns epoch
 * milliseconds into a relative label. Labels run from "just now", through minutes and hours, to a
 * short or full date.
 */
package com.talbevio.news.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * The input is in seconds. For 3725: hour 1, remainder 125, minute 2, second 5, giving
     * "01:02:05". Hours above 99 print with more digits.
     */
    public static String formatDuration(long duration) {
        long hour = duration / 3600;
        duration = duration % 3600;
        long minute = duration / 60;
        duration = duration % 60;
        long second = duration;

        StringBuilder builder = new StringBuilder();
        builder.append(hour > 9 ? String.valueOf(hour) : "0" + hour);
        builder.append(":");
        builder.append(minute > 9 ? String.valueOf(minute) : "0" + minute);
        builder.append(":");
        builder.append(second > 9 ? String.valueOf(second) : "0" + second);
        return builder.toString();
    }

    public static int parseMonth(String dateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(dateTime);
            // Date.getMonth is zero-based, so +1 gives 1–12. Unparseable input returns 0 instead.
            return date.getMonth() + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatRelativeTime(long time) {
        long now = System.currentTimeMillis();
        if (time == 0) {//时间值为0
            return "不久前";
        }

        // Whole minutes elapsed. A future time gives a negative value and falls into the "just
        // now" branch.
        long mn = (now - time) / 1000 / 60;
        if (mn <= 0) {//前后时间相差不超过1分钟
            return "刚刚";
        }

        if (mn < 60) {//不超过1小时的记录
            return mn + "分钟前";
        }

        // For 90 minutes, mn=90 and hn=1, giving the one-hour label.
        long hn = mn / 60;
        if (hn < 24) {//不超过1天（24小时）的记录
            return hn + "小时前";
        }

        long dn = hn / 24;
        // Months are approximated as 30 days, so anything under 360 days uses the short format
        // without a year.
        long mdn = dn / 30;
        if (mdn < 12) {//不超过1年的记录
            return shortDateTimeFormat.format(new Date(time));
        }
        //超过1年的记录，精确查看
        return dateTimeFormat.format(new Date(time));
    }
}
