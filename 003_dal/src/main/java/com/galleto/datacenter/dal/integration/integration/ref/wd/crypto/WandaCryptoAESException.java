/*
 * Checked exception for the AES tools that keeps the failing exception as its cause.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.crypto;

/**
 * 通用AES算法工具异常类
 */
public class WandaCryptoAESException extends Exception {

    public WandaCryptoAESException(String message, Exception e) {
        super(message, e);
    }
}
