/*
 * Hashes the UTF-8 bytes of a string with MessageDigest MD5 and writes each of the 16 digest bytes
 * as two lowercase hex digits, giving 32 characters.
 */
package com.galleto.datacenter.dal.integration.integration.ref.mf.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 以UTF-8编码, 输出32位小写十六进制
 */
public class MD5Utils {

    private MD5Utils() {
    }

    public static String getMD5Str(String str) {
        try {
            // A null input throws NullPointerException from getBytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which prints as
                // "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5", e);
        }
    }
}
