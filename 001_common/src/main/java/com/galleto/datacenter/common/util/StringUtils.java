/*
 * Null-or-empty test; a string of spaces counts as non-empty.
 */
package com.galleto.datacenter.common.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
