/*
 * Supplies score thresholds. The photo-comparison bounds are injected once from properties, and
 * the H5 bounds are read from the configuration center on every call. Spring creates one instance
 * eagerly, and afterPropertiesSet stores it in a static field. An instance made with new
 * afterwards copies the dependency and both bounds from it; one made before that keeps all three
 * null.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 商汤比对得分阈值: 照片比对取 semsetime.min.score/semsetime.max.score, H5(视频)活体取配置中心
 */
@Component
@Lazy(false)
public class SemseConf implements InitializingBean {

    /**
     * 容器创建的实例, new 出的实例由它取注入的依赖与配置
     */
    private static SemseConf prototype;

    @Autowired
    private DeployIntegration deployIntegration;

    @Value("${semsetime.min.score}")
    private Double minScore;

    @Value("${semsetime.max.score}")
    private Double maxScore;

    /**
     * The Spring instance runs this before injection, while prototype is still null, so its own
     * fields come only from injection.
     */
    public SemseConf() {
        if (prototype != null) {
            this.deployIntegration = prototype.deployIntegration;
            this.minScore = prototype.minScore;
            this.maxScore = prototype.maxScore;
        }
    }

    public Double getMinScore() {
        return minScore;
    }

    public Double getMaxScore() {
        return maxScore;
    }

    /**
     * Parses the configured string with Double.valueOf on every call, so a non-numeric value
     * throws NumberFormatException at the caller.
     */
    public Double getH5MinScore() {
        return Double.valueOf(deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.SEMSETIME_H5_MIN_SCORE, true));
    }

    public Double getH5MaxScore() {
        return Double.valueOf(deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.SEMSETIME_H5_MAX_SCORE, true));
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Each time this runs, the static field is overwritten, so later copies take their values
        // from the last instance initialized.
        prototype = this;
    }
}
