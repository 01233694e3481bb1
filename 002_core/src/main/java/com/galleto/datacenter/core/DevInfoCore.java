package com.galleto.datacenter.core;

import com.galleto.datacenter.dal.dao.model.DevInfoModel;

/**
 * Class Name: DevInfoCore
 *
 */
public interface DevInfoCore {
	
	/**
	 * 设备信息录入
	 * @param devInfoModel
	 */
	public void addInfo(DevInfoModel devInfoModel);

}
