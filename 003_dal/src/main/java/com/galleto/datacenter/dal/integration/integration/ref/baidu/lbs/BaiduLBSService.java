package com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs;

import com.galleto.datacenter.dal.integration.integration.ref.baidu.BaiduConf;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean.LBSResponse;

import java.util.Map;

/***
 * 
 * 百度LBS服务接口
 * 
 */
public interface BaiduLBSService {
	
	/**
	 * 获取百度LBS信息
	 * 
	 * @param userName 用户姓名
	 * @param idNo 用户身份证号码
	 * @param mobile 用户手机号
	 * @return LBSResponse 百度LBS信息
	 */
	public LBSResponse getLBSData(String userName, String idNo, String mobile,Map<String,String> extParam,BaiduConf conf);

}
