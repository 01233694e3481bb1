/*
 * Holds the five Zhima settings injected from zmxy.* properties and passes them to instances made
 * with plain new. The container instance stores itself in a static field once injection is done.
 * Every later constructor call copies its values. @Lazy(false) makes the container build the bean
 * while the context starts, so instances made with new after that point have the settings.
 */
package com.galleto.datacenter.dal.integration.integration.ref.zmxy;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 芝麻信用调用参数, 取自 zmxy.* 配置; new 出的实例沿用容器实例的配置
 */
@Component
@Lazy(false)
public class ZmCreditThreeParamBean implements InitializingBean {

    /**
     * Null until the container instance finishes initialization; an instance made with new before
     * then keeps all five fields null.
     */
    private static ZmCreditThreeParamBean prototype;

    /** 芝麻网关地址 */
    @Value("${zmxy.server.url}")
    private String serverUrl;

    /** 芝麻 appId */
    @Value("${zmxy.app.id}")
    private String appId;

    /** 商户私钥 */
    @Value("${zmxy.private.key}")
    private String privateKey;

    /** 芝麻网关公钥 */
    @Value("${zmxy.public.key}")
    private String zmxyPublicKey;

    /** 合约标识码 */
    @Value("${zmxy.contract.flag}")
    private String contractFlag;

    public ZmCreditThreeParamBean() {
        if (prototype != null) {
            this.serverUrl = prototype.serverUrl;
            this.appId = prototype.appId;
            this.privateKey = prototype.privateKey;
            this.zmxyPublicKey = prototype.zmxyPublicKey;
            this.contractFlag = prototype.contractFlag;
        }
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getZmxyPublicKey() {
        return zmxyPublicKey;
    }

    public String getContractFlag() {
        return contractFlag;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs after @Value injection, so the stored instance already holds its settings; a second
        // context holding this bean would replace it.
        prototype = this;
    }
}
