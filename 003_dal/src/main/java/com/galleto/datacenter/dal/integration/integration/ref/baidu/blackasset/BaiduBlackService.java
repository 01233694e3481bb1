package com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset;

import com.galleto.datacenter.dal.integration.integration.ref.baidu.BaiduConf;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean.BlackResponse;

import java.util.Map;

/***
 * 
 * 百度黑产服务
 * 
 */
public interface BaiduBlackService {
	
	/**
	 * 获取百度黑产数据
	 * 
	 * @param userName 用户姓名
	 * @param idNo 用户身份证号码
	 * @param mobile 用户手机号
	 * @return BlackResponse 百度黑产信息
	 */
	public BlackResponse getBlackData(String userName, String idNo, String mobile,Map<String,String> extParam,BaiduConf conf);

}
