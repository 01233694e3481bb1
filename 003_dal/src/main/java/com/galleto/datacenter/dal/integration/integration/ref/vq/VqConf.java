/*
 * Supplies the service appId and appKey, both read through DeployIntegration on every call. Spring
 * creates one injected instance, and afterPropertiesSet stores it in a static field. Instances
 * built later with new copy that injected dependency in their constructor.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 功能描述: 房讯通调用参数
 */
@Component
@Lazy(false)
public class VqConf implements InitializingBean {

    /**
     * Holds the Spring-initialized instance; it is null until afterPropertiesSet has run.
     */
    private static VqConf prototype;

    @Autowired
    private DeployIntegration deployIntegration;

    public VqConf() {
        init();
    }

    private void init() {
        // Before Spring's instance is registered, a plain new VqConf keeps a null
        // DeployIntegration, so the getters would throw NullPointerException.
        if (prototype != null) {
            deployIntegration = prototype.deployIntegration;
        }
    }

    /**
     * 功能描述: 获取appId
     *
     * @return appid
     */
    public String getAppId() {
        // Looked up on every call, so a changed deployed value takes effect on the next request.
        String val = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.VQ_QUERY_APPID, true);
        return val;
    }

    /**
     * 功能描述: 获取appKey
     *
     * @return appkey
     */
    public String getAppKey() {
        String val = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.VQ_QUERY_APPKEY, true);
        return val;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Registers this injected instance for later copies; @Lazy(false) makes Spring create it
        // at startup.
        prototype = this;
    }
}
