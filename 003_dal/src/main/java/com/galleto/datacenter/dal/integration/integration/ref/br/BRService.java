package com.galleto.datacenter.dal.integration.integration.ref.br;

import java.util.Map;

/**
 * urlName selects the remote interface and parameters become its request fields.
 */
public interface BRService {
		
	/**
	 * 执行
	 * @param urlName
	 * @param parameters
	 * @return
	 */
	public BRResponse execute(String urlName,Map<String,Object> parameters);
}
