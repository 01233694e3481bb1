/*
 * Maps the whitelist reply: a numeric status, a message and a nested Data object whose isWhiteList
 * flag carries the answer, plus orginData, which RHList sets. All fields are boxed types, so a
 * missing value reads as null, and comparing it with 1 needs a null-safe check.
 */
package com.galleto.datacenter.dal.integration.integration.ref.rh.bean.res;

import java.io.Serializable;

/**
 * 融慧白名单应答; orginData 为原始报文, 由调用方填写
 */
public class RHResBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 应答状态 */
    private Integer status;

    /** 应答信息 */
    private String msg;

    /** 查询结果 */
    private Data data;

    /** 原始报文 */
    private String orginData;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null unless set, so check it before reading isWhiteList.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    /**
     * 白名单查询结果
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 是否在白名单, 1为在 */
        private Integer isWhiteList;

        /**
         * Returns Integer rather than int; unboxing a null value throws NullPointerException.
         */
        public Integer getIsWhiteList() {
            return isWhiteList;
        }

        public void setIsWhiteList(Integer isWhiteList) {
            this.isWhiteList = isWhiteList;
        }
    }
}
