/*
 * Adds fallback values for missing data, 999999, -1 and "NA", on top of the time-unit constants.
 */
package com.galleto.datacenter.service.calculate;

public interface DefaultContext extends Content {
	public static final Long DEFAULT_NUMBER = new Long(999999);
	public static final Long DEFAULT_NUMBER_2 = new Long(-1);
	public static final String DEFAULT_STRING = "NA";
}
