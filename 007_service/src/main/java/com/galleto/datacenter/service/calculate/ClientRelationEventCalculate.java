/*
 * Declares the calculation of user-relation event features for one tenant and user.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.service.calculate.bean.ClientRelationEventCalculateBean;

/**
 * 用户关系事件特征计算
 */
public interface ClientRelationEventCalculate {

	public ClientRelationEventCalculateBean calculate(String tenantId, String userId);
}
