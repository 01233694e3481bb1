package com.galleto.datacenter.core;

import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;

import java.util.List;

/**
 * Class Name: EtlDataCore
 *
 */
public interface EtlDataCore {
    
    /**
     * 根据会话编号，请求ETL接口拉取额外的变量数据
     * @param sessionId
     */
    public List<DecisionSessionVal>  queryEtlData(DecisionSession sessionId);
}
