package com.galleto.deploy.standin;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.deploy.facade.request.ExceptionTradeInfoSaveRequest;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.exception.impl.GalletoBizException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the deploy centre (com.galleto.deploy), the platform's configuration and exception
 * registry. Values come from deploy-center.properties (stubs/src/main/resources), keyed by the
 * deploy path or, for getDeployBeanByValName, by the variable name; a system property of the
 * same name wins. A missing value is an error
 * when the caller needs it configured (needConfig), null otherwise. Exception trades sent to
 * addException are kept in memory.
 */
public class DeployIntegrationStandIn implements DeployIntegration {

    private static final Logger log = LoggerFactory.getLogger(DeployIntegrationStandIn.class);

    public static final String NOT_CONFIGURED = "DEPLOY_NOT_CONFIGURED";

    private final Properties values = new Properties();

    private final List<ExceptionTradeInfoSaveRequest> exceptions = new CopyOnWriteArrayList<>();

    public DeployIntegrationStandIn() {
        try (InputStream in = DeployIntegrationStandIn.class.getClassLoader().getResourceAsStream("deploy-center.properties")) {
            if (in != null) {
                values.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("deploy-center.properties", e);
        }
    }

    @Override
    public <T> T getDeployBean(Class<T> clazz, EnumDeployCenterPath path, boolean needConfig) {
        return value(clazz, path.getCode(), needConfig);
    }

    @Override
    public <T> T getDeployBeanForDc(Class<T> clazz, EnumDeployCenterPathForDc path, boolean needConfig) {
        return value(clazz, path.getCode(), needConfig);
    }

    @Override
    public <T> T getDeployBeanByValName(Class<T> clazz, String valName, boolean needConfig) {
        return value(clazz, valName, needConfig);
    }

    @Override
    public void addException(ExceptionTradeInfoSaveRequest req) {
        log.info("[deploy centre stand-in] exception trade recorded: {}", GsonUtil.objectToJsonString(req));
        exceptions.add(req);
    }

    /** The exception trades received so far. */
    public List<ExceptionTradeInfoSaveRequest> getExceptions() {
        return exceptions;
    }

    private <T> T value(Class<T> clazz, String key, boolean needConfig) {
        String val = System.getProperty(key, values.getProperty(key));
        if (val == null) {
            if (needConfig) {
                throw new GalletoBizException("配置中心未配置" + key, NOT_CONFIGURED, DeployIntegrationStandIn.class);
            }
            return null;
        }
        if (clazz == String.class) {
            return clazz.cast(val);
        }
        return GsonUtil.jsonStringToObject(val, clazz);
    }
}
