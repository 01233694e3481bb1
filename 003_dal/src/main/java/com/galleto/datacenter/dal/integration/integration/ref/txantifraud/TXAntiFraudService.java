/*
 * Declares the remote anti-fraud lookup that the index handler calls from its cache loader with
 * the sorted request map.
 */
package com.galleto.datacenter.dal.integration.integration.ref.txantifraud;

import com.galleto.datacenter.dal.integration.integration.ref.txantifraud.bean.AntiFraudResponse;

import java.util.Map;

/**
 * 腾讯反欺诈接口
 */
public interface TXAntiFraudService {
    AntiFraudResponse getAntiFraudInfo(Map<String,String> params);
}
