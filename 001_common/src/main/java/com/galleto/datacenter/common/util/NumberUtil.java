/*
 * Rounds a Double to two decimals by formatting with #.00 and parsing the text back, so 3.14159
 * becomes 3.14.
 */
package com.galleto.datacenter.common.util;

import java.text.DecimalFormat;

public class NumberUtil {
    /**
     * 保留两位小数
     */
    public static Double twoDecimals(Double number) {
        return Double.parseDouble(new DecimalFormat("#.00").format(number));
    }
}
