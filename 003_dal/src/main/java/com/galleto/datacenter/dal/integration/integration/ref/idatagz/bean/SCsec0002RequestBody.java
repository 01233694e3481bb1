/*
 * Body of the second handshake step, holding corpID, pubKey and signMsg as Strings. No signing
 * happens here, so the caller must fill signMsg before sending.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * //安全交互接口，用于交互交互随机数，获取访问令牌
 *
 */
public class SCsec0002RequestBody {
    private String corpID;
    private String pubKey;
    private String signMsg;

    public String getCorpID() {
        return corpID;
    }

    public void setCorpID(String corpID) {
        this.corpID = corpID;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }
}
