/*
 * Uses a signing service to create and open signed digital envelopes as base64 strings. All
 * callers share one service instance, created lazily under a lock. Calls must run in order on the
 * same object: signEnvelop reads and keeps the base64 private certificate, and verifyEnvelop
 * reuses it. Before any signEnvelop call, verifyEnvelop passes null as the certificate.
 */
package com.galleto.datacenter.common.util;

import com.wangyin.aks.security.sign.SignEnvelopService;
import com.wangyin.aks.security.sign.SignEnvelopServiceImpl;
import com.wangyin.aks.security.sign.util.Base64;
import com.wangyin.aks.security.sign.util.FileUtil;

/**
 * 类说明：签名/验签数字信封，最后返回签名后base64编码字符串
 */
public class SignEnvelopUtil {
    private static SignEnvelopService signEnvelopService = null;
    // 私钥证书(base64编码)，在signEnvelop中读取
    private String priCert = null;

    /**
     * 创建签名数字信封.<br/>
     *
     * @param pfxPath      签名证书路径
     * @param certPath     公钥路径
     * @param pwd          签名密码
     * @param srcData      原始数据
     * @return 签名信封报文(base64编码的字符串)<br/>
     */
    public String signEnvelop(String pfxPath, String certPath,
                              String pwd, byte[] srcData) {
        // 读取文件对象
        priCert = Base64.encode(FileUtil.readFile(pfxPath));
        // The public certificate file is used as text in the platform default charset, while the
        // private certificate file is passed base64-encoded.
        String pubCert = new String(FileUtil.readFile(certPath));
        SignEnvelopService signEnvelopService = getSignEnvelop();
        String signedEvpDataB64FromWD = signEnvelopService.signEnvelop(priCert, pwd, pubCert, srcData);
        return signedEvpDataB64FromWD;
    }

    /**
     * 验证签名信封.<br/>
     *
     * @param password              pfx密码
     * @param signedEvpDataB64FromJD 返回的base64字符串
     * @return 解密后的数据
     */
    public String verifyEnvelop(String password, String signedEvpDataB64FromJD) {
        SignEnvelopService signEnvelopService = getSignEnvelop();
        byte[] cleartxt = signEnvelopService.verifyEnvelop(priCert, password, signedEvpDataB64FromJD);
        // The opened payload is decoded with the platform default charset.
        return new String(cleartxt);
    }

    /**
     * 获取安全控件加密对象<br/>
     */
    private static synchronized SignEnvelopService getSignEnvelop() {
        // The check and the creation both run inside the synchronized method, so concurrent first
        // calls make only one instance.
        if (signEnvelopService == null) {
            signEnvelopService = new SignEnvelopServiceImpl();
        }
        return signEnvelopService;
    }
}
