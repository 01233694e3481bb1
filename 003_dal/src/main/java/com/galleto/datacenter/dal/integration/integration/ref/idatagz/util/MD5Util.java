package com.galleto.datacenter.dal.integration.integration.ref.idatagz.util;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5摘要
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * UTF-8 文本的MD5, 32位小写十六进制
     */
    public static String toMd5(String text) {
        return DigestUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
