/*
 * Carries an ID number and a name for one query; both start null, and this class applies no checks
 * or formatting to them.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * SComni011 查询的客户要素
 */
public class SComni011Request {

    private String idNo;

    private String userName;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
