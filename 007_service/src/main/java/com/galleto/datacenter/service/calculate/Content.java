/*
 * Holds millisecond lengths of a day, hour, minute and second, e.g. _DAY is 86,400,000.
 */
package com.galleto.datacenter.service.calculate;

public interface Content {
	public static final long _DAY = 60*60*1000*24;
	public static final long _HOURS = 60*60*1000;
	public static final long _MIN = 60*1000;
	public static final long _SEC = 1000;

}
