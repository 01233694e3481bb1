package com.galleto.lang.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the maker's base library (com.galleto.lang): date arithmetic and formatting.
 */
public class DateUtil {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentDateStr() {
        return getDate(new Date(), DATE_TIME_PATTERN);
    }

    /** The day, as yyyy-MM-dd; null for null. */
    public static String getDate(Date date) {
        return getDate(date, DATE_PATTERN);
    }

    public static String getDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Parses the text with the pattern; null for blank or unparsable text. */
    public static Date getDate(String date, String pattern) {
        if (StringUtil.isBlank(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date moved by the given number of days (negative goes back). */
    public static Date addDate(Date date, int days) {
        return addDate(date, (long) days);
    }

    public static Date addDate(Date date, long days) {
        return new Date(date.getTime() + TimeUnit.DAYS.toMillis(days));
    }

    /** The date moved back by the given number of months. */
    public static Date dateReduceMonth(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -months);
        return c.getTime();
    }

    /** 00:00:00.000 of the date's day. */
    public static Date getDayBegin(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 23:59:59.999 of the date's day. */
    public static Date getDayEnd(Date date) {
        return new Date(getDayBegin(date).getTime() + TimeUnit.DAYS.toMillis(1) - 1);
    }

    /** Whole calendar days from start to end (negative when end is earlier). */
    public static Integer getBetweenDays(Date start, Date end) {
        long diff = getDayBegin(end).getTime() - getDayBegin(start).getTime();
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }
}
