/*
 * Holds the outcome of a whitelist call as a success flag and the decrypted reply text. The flag
 * is a primitive that reads false until set, so a new instance reads as a failed call.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b224;

/**
 * 万达征信白名单应答: 调用是否成功及解密后的应答报文
 */
public class WdzxResBean {

    /** 调用是否成功 */
    private boolean status;

    /** 解密后的应答报文 */
    private String originData;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }
}
