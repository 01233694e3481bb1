/*
 * Declares the registration-event variable calculation, keyed by user and tenant, that
 * RegisterEventCalculateService implements.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.service.calculate.bean.RegisterEventCalculateBean;

public interface RegisterEventCalculate extends Content {

    /**
     * 计算注册事件变量
     */
    public RegisterEventCalculateBean calculateRegisterEvent(String userId, String tenantId);

}
