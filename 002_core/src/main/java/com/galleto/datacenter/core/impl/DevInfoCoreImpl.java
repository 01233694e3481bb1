/*
 * Saves a device-info model through DevInfoDao after stamping both its create and update times;
 * the two separate new Date() calls can differ by a millisecond.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.core.DevInfoCore;
import com.galleto.datacenter.dal.dao.DevInfoDao;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DevInfoCoreImpl implements DevInfoCore {
	@Autowired
	private DevInfoDao devInfoDao;

	@Override
	public void addInfo(DevInfoModel model) {
		model.setUpdateTime(new Date());
		model.setCreateTime(new Date());
		devInfoDao.save(model);
	}
}
