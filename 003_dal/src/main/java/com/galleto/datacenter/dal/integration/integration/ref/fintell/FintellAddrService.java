package com.galleto.datacenter.dal.integration.integration.ref.fintell;

import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.ref.fintell.response.FintellAddrResponse;

/**
 * 融慧金科地址层验证
 */
public interface FintellAddrService {

	/**
	 * 按查询信息中的客户要素与地址参数查询, 不抛异常, 失败以状态返回
	 */
	FintellAddrResponse fintellAddrSign(QMsg msg);
}
