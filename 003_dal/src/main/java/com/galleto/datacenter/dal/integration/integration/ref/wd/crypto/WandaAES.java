/*
 * Encrypts text and decrypts bytes with the transformation named by
 * AESConstants.CIPHER_ALGORITHM_CBC. The key and IV are fixed when the object is built. Both
 * public methods go through doFinal, which turns any failure into WandaCryptoAESException.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.crypto;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 万达征信报文加解密: AES/CBC/PKCS5Padding, 密钥为配置中心十六进制密钥解码后的字节, IV 为 AESConstants.DEFAULT_ROOT_IV
 */
public class WandaAES {

    private final SecretKeySpec key;

    private final IvParameterSpec iv;

    public WandaAES(byte[] key) {
        this.key = new SecretKeySpec(key, AESConstants.ALGORITHM_AES);
        // The IV bytes are the constant string encoded in AESConstants.DEFAULT_CHARSET. Their
        // length must equal the cipher block size, or cipher.init fails inside doFinal.
        this.iv = new IvParameterSpec(AESConstants.DEFAULT_ROOT_IV.getBytes(Charset.forName(AESConstants.DEFAULT_CHARSET)));
    }

    /**
     * 加密文本(UTF-8)
     */
    public byte[] encrypt(String data) throws WandaCryptoAESException {
        return doFinal(Cipher.ENCRYPT_MODE, data.getBytes(Charset.forName(AESConstants.DEFAULT_CHARSET)));
    }

    public byte[] decrypt(byte[] data) throws WandaCryptoAESException {
        return doFinal(Cipher.DECRYPT_MODE, data);
    }

    private byte[] doFinal(int mode, byte[] data) throws WandaCryptoAESException {
        try {
            // Each call gets a new Cipher, so no cipher state is shared between threads that use
            // the same instance.
            Cipher cipher = Cipher.getInstance(AESConstants.CIPHER_ALGORITHM_CBC);
            cipher.init(mode, key, iv);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // A bad key length, a bad IV, bad padding on decrypt or an unknown transformation all
            // end here as one exception, whose message depends only on the mode.
            throw new WandaCryptoAESException(mode == Cipher.ENCRYPT_MODE ? "AES加密失败" : "AES解密失败", e);
        }
    }
}
