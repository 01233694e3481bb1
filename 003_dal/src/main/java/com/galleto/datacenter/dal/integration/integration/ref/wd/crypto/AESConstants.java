/*
 * Shared string and size constants for AES work: the algorithm name, the CBC transformation with
 * PKCS5 padding, a default IV string, the Bouncy Castle provider name, the charset name and a
 * 128-bit key size.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.crypto;

/**
 * 通用AES算法工具常量类
 */
public class AESConstants {
    /**
     * AES
     */
    public static final String ALGORITHM_AES = "AES";
    /**
     * Cipher Algorithm CBC
     */
    public static final String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    /**
     * CBC的IV值
     */
    public static final String DEFAULT_ROOT_IV = "0000000000000000";

    /**
     * bouncy castle provider
     */
    public static final String BC_PROVIDER = "BC";

    public static  final String DEFAULT_CHARSET = "UTF-8";

    /** AES加密密钥长度 */
    public static final Integer AES_SIZE_128 = 128;
}
