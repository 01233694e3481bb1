/*
 * Names of the RSA algorithms, encodings and sizes used for signing and encryption.
 */
package com.galleto.datacenter.common.util;

/**
 * RSA相关的常量
 */
public final class RsaConst {
    public static final String ENCODE = "UTF-8"; // 数据的编码
    public static final String KEY_X509 = "X509"; // 证书编码
    public static final String KEY_PKCS12 = "PKCS12"; // PKCS12编码
    public static final String KEY_ALGORITHM = "RSA"; // 非对称密钥算法成
    public static final String CER_ALGORITHM = "MD5WithRSA"; // 签名算法
    public static final String RSA_CHIPER = "RSA/ECB/PKCS1Padding"; // 加密/解密算法/工作模式/填充方式
    public static final int KEY_SIZE = 1024; // 密钥长度
    /**
     * A 1024-bit key makes each RSA block 128 bytes. PKCS#1 v1.5 padding uses 11 of them, leaving
     * 117 bytes of plaintext per encryption block, while decryption reads whole 128-byte blocks.
     */
    public static final int ENCRYPT_KEYSIZE = 117; // 加密块大小
    public static final int DECRYPT_KEYSIZE = 128; // 解密块打下
}
