/*
 * Pairs a RiskResult with the day it was fetched, stored as yyyyMMdd text, so a cached result
 * carries its query day. Java serialization needs RiskResult to be serializable whenever the
 * wrapper holds a non-null result.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import cn.fraudmetrix.riskservice.object.RiskResult;

import java.io.Serializable;

/**
 * 同盾风险决策结果及其查询日期, 作为缓存内容
 */
public class RiskResultWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 风险决策结果 */
    private RiskResult riskResult;

    /** 查询日期 yyyyMMdd */
    private String searchData;

    /**
     * May be null if the wrapper was stored before any result was set.
     */
    public RiskResult getRiskResult() {
        return riskResult;
    }

    public void setRiskResult(RiskResult riskResult) {
        this.riskResult = riskResult;
    }

    public String getSearchData() {
        return searchData;
    }

    public void setSearchData(String searchData) {
        this.searchData = searchData;
    }
}
