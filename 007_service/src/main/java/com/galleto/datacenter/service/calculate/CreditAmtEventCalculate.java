package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.service.calculate.bean.CreditAmtCalculateBean;

/**
 * Inherits the millisecond constants from Content.
 */
public interface CreditAmtEventCalculate extends Content {
    /**
     * 计算一个用户的各类额度
     *
     * @param userId
     * @param productId 若传入有产品编号，则产品计算使用用户在该产品上的信息，计算 creditAmt, creditLeftAmt
     * @return
     */
    CreditAmtCalculateBean calculate(String userId, String productId);

}
