package com.galleto.datacenter.core;

import com.galleto.datacenter.facade.enums.EnumIcdmCertType;
import com.galleto.datacenter.facade.response.ZmxyAuthQueryResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationResultResponse;

/**
 * 芝麻信用授权接口
 * Class Name: ZmxyAuthCore
 *
 */
public interface ZmxyAuthCore {
	
	/**
	 * 查询用户授权情况
	 * @param userName
	 * @param phone
	 * @return
	 */
	public ZmxyAuthQueryResponse queryUserIsAuth(String userName,String phone);

	
	/**
	 * 用户授权
	 * @param loanApplyId
	 * @param callBackUrl
	 * @return
	 */
	public String userCertification(String loanApplyId, String callBackUrl);

	
	/**
	 * 用户授权Web
	 * @param loanApplyId
	 * @param callBackUrl
	 * @return
	 */
	public String userCertificationInit(String loanApplyId, String callBackUrl);

	
	/**
	 * 获取H5认证地址
	 * @param name
	 * @param idCode 
	 */
	public String getUserAuthH5Url(String name, String idCode, EnumIcdmCertType idType, String callBackUrl);

	
	/**
	 * 获取认证信息
	 * @param certNo
	 */
    public ZmxyUserCertificationResultResponse userCertificationResult(String certNo);

    
}
