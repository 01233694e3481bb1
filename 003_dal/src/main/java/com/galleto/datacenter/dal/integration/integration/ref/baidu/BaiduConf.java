/*
 * Reads the Baidu service number and API key from the deploy center on each call, through an
 * injected DeployIntegration. afterPropertiesSet publishes the Spring-built bean in a static
 * field, so copies made later with new can borrow its DeployIntegration.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class BaiduConf implements InitializingBean{
	
	@Autowired
	private DeployIntegration deployIntegration;
	
	
	private static BaiduConf confProtype = null;
	
	public BaiduConf(){
		init();
	}
	
	
	private void init(){		
		// Before afterPropertiesSet has run, the static is still null, and the field stays unset
		// until Spring injects it.
		if(null != confProtype){
			this.deployIntegration = confProtype.deployIntegration;
		}
		
	}
	

	
	public String getSpNo(){
		String spno = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.BAIDU_SPNO, true);
		return spno;
	}
	
	public String getApiKey(){
		String key = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.BAIDU_KEY, true);
		return key;
	}
	
	
	

	@Override
	public void afterPropertiesSet() throws Exception {
		// 赋一个静态的值，供构造器中是初始化使用
		confProtype = this;
		
	}

}
