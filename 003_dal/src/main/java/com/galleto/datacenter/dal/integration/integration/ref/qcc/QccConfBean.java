/*
 * Spring bean that reads the provider app key from the deploy configuration on every getAppKey
 * call, without caching. Instances made with new borrow the DeployIntegration of the container
 * instance, which registers itself as prototype once injection is done.
 */
package com.galleto.datacenter.dal.integration.integration.ref.qcc;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class QccConfBean implements InitializingBean {

	private static QccConfBean prototype;

	@Autowired
	private DeployIntegration deployIntegration;

	public QccConfBean() {
		init();
	}

	/**
	 * 获取注册的AppKey
	 */
	public String getAppKey() {
		String val = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.QCC_APPKEY, true);
		return val;
	}

	/** 手动创建的实例沿用容器实例注入的依赖 */
	private void init() {
		// Needs the container bean to be initialized first; before that prototype is null and
		// deployIntegration stays unset.
		if (prototype != null) {
			this.deployIntegration = prototype.deployIntegration;
		}
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		prototype = this;
	}
	
	
}
