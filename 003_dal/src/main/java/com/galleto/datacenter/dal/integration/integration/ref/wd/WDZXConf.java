/*
 * Spring component that reads account IDs and hex-encoded AES keys for two sets of credentials
 * from the deploy center through DeployIntegration, and holds product codes as constants. After
 * Spring injects it, afterPropertiesSet publishes the instance in the static conf field. A
 * WDZXConf built later with new copies that instance's DeployIntegration, so code outside the
 * container can still read the settings.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 万达征信接口配置
 * 
 */
@Component
@Lazy(false)
public class WDZXConf implements InitializingBean {

	@Autowired
	private DeployIntegration deployIntegration;

	/**
	 * 参考程序CONF类的注入方法的实现
	 */
	public static WDZXConf conf;

	/**
	 * Product and interface codes; the whitelist query sends P_C_B224 as both inf_id and prod_id.
	 */
	public final static String P_C_B040 = "P_C_B040";
	
	public final static String P_C_B150 = "P_C_B150";
	
	public final static String P_C_B224 = "P_C_B224";
	
	public final static String P_C_B103 = "P_C_B103";

	/**
	 * If this runs before afterPropertiesSet has run, conf is null and deployIntegration stays
	 * unset until Spring autowires it.
	 */
	public WDZXConf() {
		if (conf != null) {
			this.deployIntegration = conf.deployIntegration;
		}
	}

	/**
	 * No value is cached in this class; each getter asks deployIntegration on every call, so a
	 * changed setting is seen on the next call.
	 */
	public String getAccountId() {
		String deployBean = deployIntegration.getDeployBean(String.class,
				EnumDeployCenterPath.WDZX_ACCOUNT_ID, true);
		return deployBean;
	}

	public String getPassword() {
		String deployBean = deployIntegration.getDeployBean(String.class,
				EnumDeployCenterPath.WDZX_HEX_AES, true);
		return deployBean;
	}
	
	/**
	 * The white-list pair is read through getDeployBeanForDc with the data-center path enum,
	 * unlike the two getters above, which use EnumDeployCenterPath.
	 */
	public String getAccountIdForWhite() {
		String deployBean = deployIntegration.getDeployBeanForDc(String.class,
				EnumDeployCenterPathForDc.WDZX_WHITE_ACCOUNT_ID, true);
		return deployBean;
	}

	public String getPasswordForWhite() {
		String deployBean = deployIntegration.getDeployBeanForDc(String.class,
				EnumDeployCenterPathForDc.WDZX_WHITE_HEX_AES, true);
		return deployBean;
	}

	/**
	 * Runs once injection is done, so conf only ever points at a fully wired instance.
	 */
	public void afterPropertiesSet() throws Exception {
		conf = this;
	}
}
