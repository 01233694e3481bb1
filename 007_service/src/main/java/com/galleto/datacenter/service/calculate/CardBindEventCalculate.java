/*
 * Declares the card-binding event calculation, which takes a user and tenant id and returns a
 * CardBindEventCalculateBean.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.service.calculate.bean.CardBindEventCalculateBean;

public interface CardBindEventCalculate extends Content {

    /**
     * 卡绑定事件运算
     * @param userId
     * @param tenantId
     * @return
     */
    CardBindEventCalculateBean calculateCardBindEvent(String userId,String tenantId);
}
