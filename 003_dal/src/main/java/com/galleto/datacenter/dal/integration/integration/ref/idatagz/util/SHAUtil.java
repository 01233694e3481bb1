/*
 * Computes SHA-256 digests of text as lowercase hex strings and joins parameter values into one
 * source string. Callers can join header and body values with getHeadAndBodyInfo and then hash the
 * joined string with getSHA. Every method is static, and no state is shared except the logger.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.util;

import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.security.MessageDigest;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * SHA-256 算法
 */
public class SHAUtil {
    private static Log log = TenantLog.get(SHAUtil.class);

    private static final String TYPE = "SHA-256";

    /**
     * 根据SHA-256的编码规则计算摘要
     *
     * @param message
     * @return String
     */
    public static String getSHA(String message) {
        // Empty or whitespace-only input returns null instead of the digest of an empty string.
        if (StringUtils.isEmpty(message.trim())) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(TYPE);
            if (digest == null) {
                return null;
            }
            // Encoding as UTF-8 fixes the bytes that are hashed, so the same text gives the same
            // digest whatever the platform's default charset is.
            byte[] msgs = message.getBytes("UTF-8");
            digest.update(msgs);
            byte[] digestMsgs = digest.digest();
            String result = getDigestStr(digestMsgs);
            return result;
        } catch (Exception e) {
            log.error(e, "%mSHA256 编码错误~");
            return null;
        }
    }

    /**
     * 将加密后的字节数据转换成字符串
     *
     * @param origBytes
     * @return String
     */
    private static String getDigestStr(byte[] origBytes) {
        String tempStr = null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < origBytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending: byte -1 becomes 255 and
            // prints "ff", not "ffffffff".
            tempStr = Integer.toHexString(origBytes[i] & 0xFF);
            // Single-digit values are left-padded, so 0x0A prints "a" and becomes "0a". This keeps
            // two characters per byte, and a 32-byte SHA-256 digest always gives 64 characters.
            if (tempStr.length() == 1) {
                builder.append("0");
            }
            builder.append(tempStr);
        }
        return builder.toString();
    }

    /**
     * 将多个参数的值 拼接成一个字符串（源数据）
     *
     * @param params
     * @return
     */
    public static String getHeadAndBodyInfo(String[] params) {
        StringBuilder context = new StringBuilder();
        for (String param : params) {
            context = context.append(param);
        }
        return context.toString();
    }

    /**
     * 将多个个参数的值 拼接成一个字符串（源数据）
     *
     * @param params
     * @return
     */
    public static String getHeadAndBodyInfo(List<String> params) {
        // Unlike the array overload, an empty list returns null rather than "". For example,
        // ["a","b"] gives "ab".
        String context = null;
        for (String param : params) {
            context = context == null ? param : context + param;
        }
        return context;
    }
}
