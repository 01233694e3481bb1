/*
 * Holds the signature value returned with a response; it stays null until its setter is called.
 */
package com.galleto.datacenter.dal.integration.integration.ref.yizhangtong.response;

public class RskdooRespSecurityInfo {
    //签名值
    private String signatureValue;

    public String getSignatureValue() {
        return signatureValue;
    }

    public void setSignatureValue(String signatureValue) {
        this.signatureValue = signatureValue;
    }
}
