/*
 * Builds per-call parameter sets for the risk decision service. The container creates one eager
 * instance, and its afterPropertiesSet stores that instance in a static field. getInstance then
 * makes a plain new object that copies the injected service address and environment flag from that
 * instance. It reads the merchant credentials and the event's rule config fresh from the config
 * store on each call. getInstance therefore works only after the container has initialised this
 * bean; called earlier, it throws a NullPointerException.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import com.galleto.datacenter.dal.dao.model.TdEventConf;
import com.galleto.datacenter.dal.dao.model.TdRuleConfig;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.enums.TongdunConstants;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;

import java.util.ArrayList;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 同盾调用参数: 商户凭证取自配置中心(TongdunConstants 中的变量名), 接口地址取自 tongdun.service,
 * 事件的回溯规则配置(TdEventConf)按变量集编码取自配置中心
 */
@Component
@Lazy(false)
public class TongdunBaseParm implements InitializingBean {

    /**
     * 容器创建的实例, getInstance 由它取注入的依赖与配置
     */
    private static TongdunBaseParm prototype;

    /**
     * Injected only into the container's instance; objects made by getInstance leave it null and
     * use the stored instance's copy.
     */
    @Autowired
    private DeployIntegration deployIntegration;

    /** 同盾接口地址 */
    @Value("${tongdun.service}")
    private String serviceUrl;

    /** 是否调用同盾生产环境 */
    @Value("${tongdun.product}")
    private Boolean isProduct;

    private String partnerCode;

    private String partnerKey;

    private String appName;

    private String secretKey;

    private String eventId;

    /**
     * Never null once getInstance returns, and its rule list is never null either.
     */
    private TdEventConf event;

    /**
     * 按变量集编码取同盾参数, 每次调用都从配置中心重新读取
     */
    public static TongdunBaseParm getInstance(String varsCode) {
        // Built with new, outside the container, so injection does not run on it; every value must
        // be copied or read explicitly below.
        TongdunBaseParm parm = new TongdunBaseParm();
        DeployIntegration deploy = prototype.deployIntegration;
        parm.serviceUrl = prototype.serviceUrl;
        parm.isProduct = prototype.isProduct;
        // Each credential is read again on every call, so config changes apply to the next
        // getInstance without a restart.
        parm.partnerCode = deploy.getDeployBeanByValName(String.class, TongdunConstants.PARTNER_CODE, true);
        parm.partnerKey = deploy.getDeployBeanByValName(String.class, TongdunConstants.PARTNER_KEY, true);
        parm.appName = deploy.getDeployBeanByValName(String.class, TongdunConstants.APP_NAME, true);
        parm.secretKey = deploy.getDeployBeanByValName(String.class, TongdunConstants.APP_SECRET_KEY, true);
        // The variable set code doubles as the event id sent in the request.
        parm.eventId = varsCode;
        TdEventConf event = deploy.getDeployBeanByValName(TdEventConf.class, varsCode, false);
        // 未配置回溯规则时不解析规则详情变量
        if (event == null) {
            event = new TdEventConf();
        }
        // An empty list replaces a null one so callers can loop over the rules without a null
        // check.
        if (event.getRules() == null) {
            event.setRules(new ArrayList<TdRuleConfig>());
        }
        parm.event = event;
        return parm;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public Boolean getIsProduct() {
        return isProduct;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getEventId() {
        return eventId;
    }

    public TdEventConf getEvent() {
        return event;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs once after injection, and eager loading makes it run at startup, so getInstance can
        // rely on this field afterwards.
        prototype = this;
    }
}
