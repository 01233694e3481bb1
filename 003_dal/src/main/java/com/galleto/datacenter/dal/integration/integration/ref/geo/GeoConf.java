/*
 * Reads Geo credentials and login settings from the deploy center on every call and packs them
 * into ordered maps for building requests. Once Spring has injected its fields, the Spring-built
 * instance stores itself in the static prototype. Any later instance made with new copies that
 * instance's DeployIntegration in its constructor. Such instances therefore only work after Spring
 * has initialised this bean; before that their field is null and every getter throws.
 */
package com.galleto.datacenter.dal.integration.integration.ref.geo;

import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * @description: 获取集奥参数配置
 */
@Component
@Lazy(false)
public class GeoConf implements InitializingBean{

	/**
	 * Set in afterPropertiesSet and read only by the constructor, so new GeoConf() can reach the
	 * injected DeployIntegration.
	 */
	private static GeoConf prototype;
	
	@Autowired
	private DeployIntegration deployIntegration;
	
	public GeoConf() {
		
		if(prototype != null ) {
			this.deployIntegration = prototype.deployIntegration;
		}
	}
	
	public String getMapLogin() {
		String value = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.JIAO_MAPLOGIN,Boolean.TRUE);
		return value;
	}

	public String getMapPasswd() {
		String value = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.JIAO_MAPPASSWD,Boolean.TRUE);
		return value;
	}
	  public Map<String, Object> toMap() {
		   Map<String, Object> map = new LinkedHashMap<>();
		   map.put("mapLogin", getMapLogin());
		   map.put("mapPasswd", getMapPasswd());
		   return map;
	 }
	  
	 public String getUserName() {
			String value = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.JI_AO_USER_NAME,Boolean.TRUE);
			return value;
	}

	public String getPassword() {
		String value = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.JI_AO_USER_PASSWORD,Boolean.TRUE);
		return value;
	}

	public String getUno() {
		String value = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.JI_AO_UNO,Boolean.TRUE);
		return value;
	}	
	/**
	 * Fixed trstoken, iw and loginChannel values are sent alongside the three deploy-center
	 * values, and LinkedHashMap keeps this insertion order.
	 */
	public Map<String, Object> getAuthMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("username", getUserName());
		map.put("password", getPassword());
		map.put("uno", getUno());
		map.put("trstoken", "1");
		map.put("iw", "3");
		map.put("loginChannel", "0");
		return map;
	}
	
	
	@Override
	public void afterPropertiesSet() throws Exception {
		prototype = this;
	}
	
}
