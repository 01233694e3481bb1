/*
 * Supplies two deploy-centre settings, corpID and appsecret, read through DeployIntegration.
 * Because of @Lazy(false), Spring builds and wires this bean at startup, and afterPropertiesSet
 * then stores it in the static confProtype. Each later constructor call copies that bean's
 * DeployIntegration, so an instance made with new works only after this step has run.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class IDataGZConf implements InitializingBean {

	@Autowired
	private DeployIntegration deployIntegration;

	private static IDataGZConf confProtype = null;

	public IDataGZConf(){
		init();
	}
	// 复用已初始化实例的依赖
	private void init(){
		// confProtype stays null until the Spring bean finishes its setup. An instance made before
		// then keeps a null deployIntegration, and its getters throw NullPointerException.
		if(confProtype!=null){
			this.deployIntegration = confProtype.deployIntegration;
		}
	}

	public String getCorpID(){
		return this.deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.IDDATA_GZ_CORPID, true);
	}

	public String getAppsecret(){
		return this.deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.IDDATA_GZ_APPSECRET, true);
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		confProtype = this;
	}
}
