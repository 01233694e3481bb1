/*
 * Plain holder that BRService.execute returns for a BR call: the raw returned data and a status
 * string, both null until set.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br;

/**
 * BR返回封装类
 */
public class BRResponse {

    private String orginData;
    private String status;

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
