/*
 * Forwards to MD5Utils.getMD5Str, so the character encoding, hex format and null handling are all
 * decided there.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.util;

import com.galleto.datacenter.dal.integration.integration.ref.mf.util.MD5Utils;

/**
 * MD5 摘要(32位小写十六进制, UTF-8)
 */
public class MD5Util {

    private MD5Util() {
    }

    public static String toMd5(String str) {
        return MD5Utils.getMD5Str(str);
    }
}
