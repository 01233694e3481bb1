/*
 * Static date helpers on java.util.Date and Calendar. They shift the current or a given moment by
 * months or days, cut a date down to midnight, and format or parse with a pattern. They also count
 * whole days, or started months, between two dates. Cutting to midnight (getDateToDay) formats to
 * yyyyMMdd and parses back in the default time zone, and addDay and getMonthBetween build on it.
 * Each call makes its own Calendar or SimpleDateFormat, so calls share no state.
 */
package com.galleto.datacenter.common.util;

import com.galleto.lang.common.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 类说明：日期计算
 */
public class DateUtil {
	
	private DateUtil(){}
	
	/**
	 * 根据当前日期向前或期后推算出MONTH月之后的日期
	 * @Param Month 月数
	 * @return Date 相应月数之前或之后的日期
	 */
	public static Date addMonth(int month){
		// Shifts the current moment by whole months and keeps the time of day; Calendar clamps to
		// the last day of the month when the target month is shorter.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.MONTH, month);
		Date time = calendar.getTime();
		return time;
	}
	
	/**
	 * 根据当前日期向前或期后推算出MONTH月之后的日期  向前 需要加1天
	 * @Param Month 月数
	 * @return Date 相应月数之前或之后的日期
	 */
	public static Date addMonthAndNow(int month){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.MONTH, month);
		// Forward shifts end one day early; backward or zero shifts end one day late. So month 1
		// gives one month ahead minus a day, month -1 gives one month back plus a day, and month 0
		// gives tomorrow.
		int dayStep = 1;
		if(month > 0){
			dayStep = -1;
		}
		calendar.add(Calendar.DATE,dayStep);
		Date time = calendar.getTime();
		return time;
	}
	
	/**
	 * 根据当前日期向前或期后推算出DAY天之后的日期
	 * @Param day 天数
	 * @return Date 相应天数之前或之后的日期
	 */
	public static Date addDay(int day){
		// The millisecond offset is then cut to midnight, so the result has no time of day;
		// addDayTime below does the same without cutting.
		long mil = System.currentTimeMillis() + day*24*60*60*1000L;
		Date date = new Date(mil);
		Date dateToDay = getDateToDay(date);
		return dateToDay;
	}
	/**
	 * 根据 指定日期向前或期后推算出DAY天之后的日期
	 * @Param day 天数
	 * @return Date 相应天数之前或之后的日期
	 */
	public static Date addDay(Date sourceDate,int day){
		long mil = sourceDate.getTime() + day*24*60*60*1000L;
		Date date = new Date(mil);
		Date dateToDay = getDateToDay(date);
		return dateToDay;
	}
	/**
	 * 根据当前日期向前或期后推算出DAY天之后的日期
	 * @Param day 天数
	 * @return Date 相应天数之前或之后的日期
	 */
	public static Date addDayTime(int day){
		long mil = System.currentTimeMillis() + day*24*60*60*1000L;
		Date date = new Date(mil);
		return date;
	}

	/**
	 * 日期转为字符串(带格式)
	 */
	public static String formatDate(Date date,String pattern){
		if(date == null){
			return null;
		}
		if(StringUtil.isBlank(pattern)){
			return null;
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		String result = simpleDateFormat.format(date);
		return result;
	}
	
	/**
	 * 获取日期只有年月日 没有时分秒
	 */
	public static Date getDateToDay(Date date){
		try {
			// Formatting to yyyyMMdd and parsing it back drops hours, minutes, seconds and
			// milliseconds, which leaves midnight in the default time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			String ysStr = format.format(date);
			Date dateToDay = format.parse(ysStr);
			return dateToDay;
		} catch (ParseException e) {
			throw new RuntimeException("日期解析异常",e);
		}
	}
	
	
	/**
	 * 根据字符串转为时间
	 */
	public static Date parse(String date,String pattern){
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			Date dateToDay = format.parse(date);
			return dateToDay;
		} catch (ParseException e) {
			throw new RuntimeException("日期解析异常:"+date+" pattern:"+pattern,e);
		}
	}

    /**
     * 获取两个日期之间的月份差
     */
    public static int getMonthBetween(Date d1, Date d2) {
    	// Any started month counts in full, and the order of the arguments does not matter. The
    	// end is moved back one day and one month, then stepped back a month on each pass while it
    	// is not before the start; the last check adds one more month. Example: start on the 10th
    	// and end on the 11th two months later. The end becomes the 10th one month later, the loop
    	// counts 1 and 2, and the check adds 1, giving 3. The same day on both sides gives 0.
    	d1 = getDateToDay(d1);
    	d2 = getDateToDay(d2);
    	Date minDate = null;
    	Date maxDate = null;
    	if(d1.getTime() >= d2.getTime()){
    		minDate = d2;
    		maxDate = d1;
    	}else{
    		minDate = d1;
    		maxDate = d2;
    	}
        Calendar minDateCal = Calendar.getInstance();
        minDateCal.setTime(minDate);
        Calendar maxDateCal = Calendar.getInstance();
        maxDateCal.setTime(maxDate);
        maxDateCal.add(Calendar.DAY_OF_MONTH, -1);
        maxDateCal.add(Calendar.MONTH, -1);
        int monthSubMonth = 0;
        while(minDateCal.compareTo(maxDateCal) <= 0){
        	monthSubMonth++;
        	maxDateCal.add(Calendar.MONTH, -1);
        }

        if(minDateCal.compareTo(maxDateCal) > 0){
        	maxDateCal.add(Calendar.MONTH,1);
        	if(minDateCal.compareTo(maxDateCal) <= 0){
        		monthSubMonth++;
        	}
        }

        return monthSubMonth;
    }
    /**
     * 计算两个日期的天数差
     * @param d1 当前日期
     * @param d2 结束日期
     */
    public static int getDayOfMonthBetween(Date d1,Date d2) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			String ysStr = format.format(d1);
			Date yesterday = format.parse(ysStr);
			String nowStr = format.format(d2);
			Date nowday = format.parse(nowStr);
			// Both dates are first cut to midnight, so dividing the millisecond difference by one
			// day (86400000 ms) counts calendar days; the sign is then dropped.
			long day = (nowday.getTime() - yesterday.getTime()) / (24 * 60 * 60 * 1000);
			if(day<0){
				day = 0-day;
			}
			return (int) day;
		} catch (ParseException e) {
			throw new RuntimeException("日期解析异常",e);
		}
	}
}
