/*
 * Holds a parsed anti-fraud reply: the result flags and the risk score as plain ints, plus a list
 * of risk code and level pairs. The request status and the raw reply text are filled in afterwards
 * by the caller. The class and its nested detail type are both Serializable with a fixed version
 * id, so stored instances stay readable only while the field layout stays compatible.
 */
package com.galleto.datacenter.dal.integration.integration.ref.txantifraud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 腾讯反欺诈应答, 字段名与应答报文一致; reqStatus 与 orginData 由调用方填写
 */
public class AntiFraudResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 业务返回码, 0为成功 */
    private int code;

    /** 检验记录查询成功标识 */
    private int found;

    /** 身份证查询成功标识 */
    private int idFound;

    /** 风险评分 */
    private int riskScore;

    /** 风险明细 */
    private List<RiskDetail> riskInfo;

    /** 请求状态 ExtDataStatus */
    private String reqStatus;

    /** 原始报文 */
    private String orginData;

    /**
     * Because code is a primitive int, an instance whose code was never set reads 0, the same
     * value the field comment gives for success. A caller that must tell a missing code apart from
     * success has to look at the raw reply text.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFound() {
        return found;
    }

    public void setFound(int found) {
        this.found = found;
    }

    public int getIdFound() {
        return idFound;
    }

    public void setIdFound(int idFound) {
        this.idFound = idFound;
    }

    public int getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(int riskScore) {
        this.riskScore = riskScore;
    }

    /**
     * Returns the stored list itself, so it is null until set, and changes made through it show up
     * in this object.
     */
    public List<RiskDetail> getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(List<RiskDetail> riskInfo) {
        this.riskInfo = riskInfo;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(String reqStatus) {
        this.reqStatus = reqStatus;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    /**
     * 风险明细: 风险码及其风险等级
     */
    public static class RiskDetail implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 风险码 */
        private int riskCode;

        /** 风险等级 */
        private int riskCodeValue;

        /**
         * Both values are ints, so a detail whose code or level was never set reads 0.
         */
        public int getRiskCode() {
            return riskCode;
        }

        public void setRiskCode(int riskCode) {
            this.riskCode = riskCode;
        }

        public int getRiskCodeValue() {
            return riskCodeValue;
        }

        public void setRiskCodeValue(int riskCodeValue) {
            this.riskCodeValue = riskCodeValue;
        }
    }
}
