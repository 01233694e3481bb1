/*
 * Serves the BQS connection settings, namely verify key, invoke URL and app id, in one set for the
 * default calls and one for the operator calls. Each getter fetches its value from
 * deployIntegration on every call, so nothing is cached. Spring creates this bean eagerly and
 * afterPropertiesSet stores it in the static conf. Any instance built later with new copies the
 * injected deployIntegration from conf. An instance built with new before that point has a null
 * deployIntegration, and its getters would throw NullPointerException.
 */
package com.galleto.datacenter.dal.integration.integration.ref.bqs;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * BQS 配置信息
 *
 */
@Component
@Lazy(false)
public class BqsConf implements InitializingBean {

    /**
     * Injected only into the Spring-managed instance. Other instances get it through the
     * constructor copy from conf.
     */
    @Autowired
    private DeployIntegration deployIntegration;

    // 已初始化的实例，后续新建的实例从中复用依赖
    public static BqsConf conf;

    public static final String partnerId = "PARTNER_ID_PLACEHOLDER";
    public static final String P_BQS_SCORE = "bqsScore";
    public static final String P_BQS_OPERATOR = "bqsOperator";

    /**
     * Reuses the dependency of the published instance. When conf is still null, the field stays
     * null unless Spring injects it afterwards.
     */
    public BqsConf() {
        if (conf != null) {
            this.deployIntegration = conf.deployIntegration;
        }
    }

    /**
     * 获取密钥
     */
    public String getVerifyKey() {
        // Each call asks deployIntegration for a String under its own path key, so a changed
        // setting is seen on the next call.
        String deployBean = deployIntegration.getDeployBeanForDc(String.class,
                EnumDeployCenterPathForDc.BQS_VERIFY_KEY, true);
        return deployBean;
    }

    /**
     * 获取访问地址
     */
    public String getInvokeUrl() {
        String deployBean = deployIntegration.getDeployBeanForDc(String.class,
                EnumDeployCenterPathForDc.BQS_INVOKE_URL, true);
        return deployBean;
    }

    /**
     * 获取appId
     */
    public String getAppId() {
        String deployBean = deployIntegration.getDeployBeanForDc(String.class,
                EnumDeployCenterPathForDc.BQS_APPID, true);
        return deployBean;
    }
	/* 运营商相关 */
    /**
     * 获取密钥
     */
    public String getVerifyKeyForOperator() {
        // The operator settings use separate path keys, so they can differ from the default verify
        // key, URL and app id.
        String deployBean = deployIntegration.getDeployBeanForDc(String.class,
                EnumDeployCenterPathForDc.BQS_OPERATOR_VERIFY_KEY, true);
        return deployBean;
    }

    /**
     * 获取访问地址(运营商)
     */
    public String getInvokeUrlForOperator() {
        String deployBean = deployIntegration.getDeployBeanForDc(String.class,
                EnumDeployCenterPathForDc.BQS_OPERATOR_INVOKE_URL, true);
        return deployBean;
    }

    /**
     * 获取appId
     */
    public String getAppIdForOperator() {
        String deployBean = deployIntegration.getDeployBeanForDc(String.class,
                EnumDeployCenterPathForDc.BQS_OPERATOR_APPID, true);
        return deployBean;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs after injection, so the instance published in conf already holds deployIntegration
        // when later constructors copy it.
        conf = this;
    }

}
