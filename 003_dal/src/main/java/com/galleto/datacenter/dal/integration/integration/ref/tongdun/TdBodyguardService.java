package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import com.galleto.datacenter.dal.integration.integration.ref.tongdun.bodyguard.BankScoreResponse;

import java.util.Map;

/**
 * 同盾信贷保镖(银行分)
 */
public interface TdBodyguardService {

    /**
     * 查询银行分
     * @param param 业务参数: account_mobile, id_number, biz_code
     */
    BankScoreResponse load(Map<String, Object> param);
}
