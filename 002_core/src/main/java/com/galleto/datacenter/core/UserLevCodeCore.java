package com.galleto.datacenter.core;

import com.galleto.datacenter.dal.dao.model.UserLevCode;

/**
 * 用户生命周期标识码
 * Class Name: UserLevCodeCore
 *
 */
public interface UserLevCodeCore {
	
    /**
     * 获取用户标识
     * @param tenantId
     * @return
     */
    @Deprecated
	public UserLevCode randomUserLevCode(String tenantId);
	
    /**
     * 获取用户标识
     * @param tenantId
     * @param stageCode
     * @return
     */
    public UserLevCode randomUserLevCode(String tenantId,String stageCode);

}
