package com.galleto.datacenter.dal.integration.integration.ref.wd;

import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b224.WdzxResBean;

/**
 * 万达征信白名单
 */
public interface WdzxWhiteListService{

	/**
	 * 查询手机号是否在白名单
	 * @param mobile 手机号
	 * @return
	 */
	WdzxResBean queryWhitelist(String mobile);

}
