/*
 * Static helpers. encode emits standard Base64 without line breaks, while decode uses the MIME
 * decoder so that wrapped input is also accepted.
 */
package com.galleto.datacenter.dal.integration.integration.common.util;

import java.util.Base64;

/**
 * Base64编解码
 */
public class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * 忽略报文中的换行等空白字符
     */
    public static byte[] decode(String data) {
        return Base64.getMimeDecoder().decode(data);
    }
}
