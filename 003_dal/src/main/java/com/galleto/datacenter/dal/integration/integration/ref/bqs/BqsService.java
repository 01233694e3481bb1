package com.galleto.datacenter.dal.integration.integration.ref.bqs;

import java.util.Map;

/**
 * BQS 服务
 */
public interface BqsService {

    /**
     * 调用 BQS 服务
     */
    BqsResponse execute(String productType, Map<String, Object> params);

}
