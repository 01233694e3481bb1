/*
 * Computes social-security variables for one user, but only when the session's product id equals a
 * product id read from deploy configuration. The constructor replaces the inherited input map with
 * the given entries, and preCheck requires a non-blank USER_ID. invokeMatch reads the user, tenant
 * and phone from that map, resolves the configured id, and returns without adding anything when
 * the ids don't match. Otherwise it fills a request with the company name from a Mongo user
 * collection and the resident address from the session, then calls the remote facade.
 * parseBeanVars turns each VarTagExt-annotated field of the reply into an InnerVar in result.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.pojo.response.datakey.EnumVarDataType;
import com.wandaph.dsp.facade.pojo.response.datakey.VarTagExt;
import com.wandaph.dsp.facade.society.SocietySecurityFacade;
import com.wandapu.dsp.facade.pojo.request.SocialSecurityRequest;
import com.wandapu.dsp.facade.pojo.response.SocialSecurityVarResp;

import java.lang.reflect.Field;
import java.util.Map;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.bson.conversions.Bson;
import org.springframework.util.StringUtils;

/**
 * @desp 社保变量计算
 */

public class  SocialSecurityLoan extends AbstractExecuteMatch {
	private final String name = "社保变量";
	/**
	 * Name of the user basic-info collection; COMPANY_NAME is read from it.
	 */
	private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
	private SessionContextWrapper sessionContextWrapper;

	/**
	 * Instance fields overwritten by every invokeMatch call, so an instance holds only the values
	 * from its latest run.
	 */
	private String userId = "";
	private String tenantid = "";


	public SocialSecurityLoan() {
		setName(name);
	}

	/**
	 * Clears input before copying inputMap, so no earlier entries survive. A null wrapper leaves
	 * productId null, which makes invokeMatch stop at the product check.
	 */
	public SocialSecurityLoan(String name, Map<String, Object> inputMap, SessionContextWrapper sessionContextWrapper) {
		this.sessionContextWrapper = sessionContextWrapper;
		setName(name);
		input.clear();
		input.putAll(inputMap);
	}

	@Override
	public boolean preCheck() {
		// A missing key or a blank value fails the check; the cast assumes the value is a String.
		if ((!input.containsKey("USER_ID")) || StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		}
		return true;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void invokeMatch() {
		long startTime = System.currentTimeMillis();
		userId = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");
		String telphone = (String) input.get("TELEPHONE");
		String productId = null;
		// Reuses the thread's current request when there is one. Its tenant is then forced to
		// "000", and it is bound back through setRequest before the deploy lookup.
		GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
		if (galletoRequest == null) {
			galletoRequest = new GalletoRequest();
		}
		//绑定租户信息
		galletoRequest.setTenantId("000");
		//绑定产品信息
		if (sessionContextWrapper != null){
			productId = sessionContextWrapper.getProductId();
		}
		String ggjSbProductId = null;
		// Any failure to get the bean or the setting leaves ggjSbProductId null, and the next
		// check then skips the computation.
		try{
			AppParmUtil.setRequest(galletoRequest);
			DeployIntegration deployIntegration = (DeployIntegration) SpringContextUtil.getBean("deployIntegration");
			ggjSbProductId = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.GGJ_SB_PRODUCT_ID, false);
		}catch (Exception e){
		}

		// Example: session product "P1" with configured "P1" proceeds, while "P2" against "P1", or
		// either id empty, logs and returns with result unchanged.
		if(StringUtils.isEmpty(productId) || StringUtils.isEmpty(ggjSbProductId) || !(productId.equals(ggjSbProductId))){
			log.info("SocialSecurityLoan非社保公积金贷产品，不计算社保变量，userId:{},productId:{},ggjSbProductId:{}",userId,productId,ggjSbProductId);
			return;
		}
		SocialSecurityRequest socialSecurityRequest = new SocialSecurityRequest();
		socialSecurityRequest.setUserId(userId);
		socialSecurityRequest.setRegTelphone(telphone);
		try {
			//创建接口代理
			SocietySecurityFacade  societySecurityservice = (SocietySecurityFacade)TinyServiceProxyUtil.getServiceBean(SocietySecurityFacade.class);
			//获取申请公司
			Bson querycompany =  Filters.and(Filters.eq("USER_ID", userId),Filters.eq("TENANT_ID",tenantid));
			// The company is matched on USER_ID and TENANT_ID together, using the tenant taken
			// from input rather than the forced "000".
			String applyCompany =  getValueByCollectionQuerySimpleType(collectionName_user, querycompany,"COMPANY_NAME");
			socialSecurityRequest.setApplyCompany(applyCompany);
			//获取户籍地址
			DecisionSessionVal RESIDENT_ADDR = sessionContextWrapper.getVal(SessionContextWrapper.T01_RESIDENT_ADDR);
			// The address is sent only when present and different from the CHAR type's default
			// value.
			if(RESIDENT_ADDR!=null&& !EnumIcdmDataType.CHAR.getDefaultVal().equals(RESIDENT_ADDR.getVal())) {
				   socialSecurityRequest.setProtectedAddress((String)RESIDENT_ADDR.getVal());
	        }
			// The call uses the same request object, which carries the "000" tenant.
			GalletoResponse<SocialSecurityVarResp>  resp = societySecurityservice.querySocialSecurityVars(galletoRequest, socialSecurityRequest);
		    SocialSecurityVarResp socialSecurityBean = resp.getReturnObject();
		    parseBeanVars(socialSecurityBean);
		    log.info("socialsecurityloan社保变量计算结束耗时:{}ms，userId:{},productId:{}, mobile:{},result:{}",System.currentTimeMillis()-startTime,userId,productId, input.get("TELEPHONE"), JSON.toJSONString(socialSecurityBean));
		}catch(Exception e) {
			log.error("socialsecurityloan社保变量计算异常，userId:{}, mobile:{}",userId, input.get("TELEPHONE"));
			e.printStackTrace();
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public void postProcess() {
	}
	/**
	 * 解析变量
	 * @param t 泛型变量类
	 */
	private <T> void parseBeanVars(T t){
		// Only fields declared on the reply's own class are scanned, not inherited ones.
		Field[] fields = t.getClass().getDeclaredFields();
		for (Field field : fields) {
	            try {
	            	VarTagExt  varTagExt = field.getAnnotation(VarTagExt.class);
	                if(varTagExt!=null){
	                	InnerVar innerVar = new InnerVar();
	                	innerVar.setKey(varTagExt.key());
	                	innerVar.setKeyCn(varTagExt.keyCn());
	                	// Forces access, so private fields are read too.
	                	Object fieldVal = FieldUtils.readField(field, t, true);
	                	// A null or "" value is replaced by type. For example, an empty NUM field
	                	// becomes 999999 and an empty CHAR field becomes "NA", while other types
	                	// keep the empty value.
	                	if(StringUtils.isEmpty(fieldVal)) {
	                		if(varTagExt.type()==EnumVarDataType.NUM) { fieldVal = 999999; }
	                		if(varTagExt.type()==EnumVarDataType.CHAR) { fieldVal = "NA"; }
	                	}
	                	innerVar.setVal(fieldVal);
	                	this.result.add(innerVar);
	                }
	            } catch (Exception e) {
	            	log.error("解析社保变量出错,变量类：{}, field:{}, error:{}",t.getClass().getName(), field.getName(),e);
	            }
	        }
	}
}
