/*
 * Body of the first security handshake step, carrying corpID and priKey as Strings. Nothing here
 * encodes or checks priKey's content.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * //安全交互接口，用于交互交互随机数，获取访问令牌
 *
 */
public class SCsec0001RequestBody {
    private String corpID;
    private String priKey;

    public String getCorpID() {
        return corpID;
    }

    public void setCorpID(String corpID) {
        this.corpID = corpID;
    }

    public String getPriKey() {
        return priKey;
    }

    public void setPriKey(String priKey) {
        this.priKey = priKey;
    }
}
