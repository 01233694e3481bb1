/*
 * Spring bean, created eagerly, that reads BR interface settings from the configuration centre
 * through DeployIntegration. Each getter performs a fresh lookup and caches nothing. Once
 * injection is done, afterPropertiesSet publishes the instance in the static conf. A later
 * instance built with new then copies conf's DeployIntegration in its constructor. The type-taking
 * overloads choose whitelist credentials when the type is WhiteList_ch and otherwise fall back to
 * the default user name and password.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * BR配置，从配置中心读取
 * 
 */
@Component
@Lazy(false)
public class BRConf implements InitializingBean {

	@Autowired
	private DeployIntegration deployIntegration;
	
	/**
	 * Assigned in afterPropertiesSet; until then it is null and the constructor copies nothing.
	 */
	public static BRConf conf;
	public static final String LOGIN_APINAME = "LoginApi";
	public static final String P_SCORE = "scorepettycashv1";
	/**
	 * Same text as the literal compared in getUserName(String) and getPassword(String).
	 */
	public static final String B_SCORE = "WhiteList_ch";
	public static final String B_SCORE_APICODE = "3500002";
	public static final String B_SCORE_APINAME = "LightSwornApi";
	public static final String B_SCORE_REG = "WhiteList_v";
	
	/**
	 * Instances made with new after Spring has initialised the bean share its DeployIntegration,
	 * so their getters work without injection.
	 */
	public BRConf() {
		if (conf != null) {
			// 复用已初始化实例的配置中心访问对象
			this.deployIntegration = conf.deployIntegration;
		}

		
	}
	
	
	/**
	 * The first three getters read DC-specific paths through getDeployBeanForDc, while the
	 * credential getters read shared paths through getDeployBean.
	 */
	public String getLoginApiName(){
		String deployBean = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.BR_LOGIN_API_NAME, true);
		
		return deployBean;
	}
	
	public String getApiName(){
		String deployBean = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.BR_API_NAME, true);
		
		return deployBean;
	}
	
	public String getApiCode(){
		String deployBean = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.BR_API_CODE, true);
		
		return deployBean;
	}
	
	/**
	 * 用户名
	 */
	public String getUserName() {

		String deployBean = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.BR_USER_NAME, true);

		return deployBean;
	}

	/**
	 * 密码
	 */
	public String getPassword() {

		String deployBean = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.BR_PASSWORD, true);

		return deployBean;
	}
	
	/**
	 * 不同接口使用不同的用户名密码
	 */
	public String getUserName(String type) {
		String deployBean = null;
		// The match ignores case, so "whitelist_ch" also selects the whitelist user; null or any
		// other type uses the default user name.
		if(type!=null && type.equalsIgnoreCase("WhiteList_ch")) {
			deployBean = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.BR_W_USER_NAME, true);
		}
		else {
			deployBean = getUserName();
		}
		return deployBean;
	}
	
	/**
	 * 不同接口使用不同的用户名密码
	 */
	public String getPassword(String type) {
		String deployBean = null;
		// Mirrors getUserName(String), so a given type always gets a user name and password from
		// the same set.
		if(type!=null && type.equalsIgnoreCase("WhiteList_ch")) {
			deployBean = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.BR_W_PASSWORD, true);
		}
		else {
			deployBean = getPassword();
		}
		return deployBean;
	}
	/**
	 * 获取白名单接口的apicode
	 */
	public String geWhiteListApicode() {

		return deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.BR_W_APICODE, true);
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		// Runs after injection, so conf only ever holds a bean whose deployIntegration is set.
		conf=this;		
	}

}
