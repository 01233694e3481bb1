package com.galleto.datacenter;

import com.ccs.riskengine.standin.RiskEngineStandIn;
import com.galleto.datacenter.common.redis.RedisClusterNodeConfig;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.dal.integration.integration.ref.mq.MqConf;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.dispatch.task.facade.TaskFacade;
import com.galleto.mq.Producer;
import com.galleto.zk.serial.DistributedSerial;
import com.googlecode.asyn4j.service.AsynService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;

/**
 * 数据中心的Spring配置: 扫描 com.galleto.datacenter, 读取 datacenter.properties, 并定义无注解的bean
 */
@Configuration
@ComponentScan("com.galleto.datacenter")
@PropertySource("classpath:datacenter.properties")
public class DataCenterConfig {

    @Bean
    public static PropertySourcesPlaceholderConfigurer propertyConfigurer() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    @Bean(name = "zkSerial")
    public DistributedSerial zkSerial() {
        return new DistributedSerial();
    }

    @Bean
    public RedisClusterNodeConfig redisClusterNodeConfig(@Value("${risk.redis.ips}") String riskRedisIps) {
        RedisClusterNodeConfig config = new RedisClusterNodeConfig();
        config.setRiskRedisIps(riskRedisIps);
        return config;
    }

    /**
     * 配置中心
     */
    @Bean(name = "deployIntegration")
    public DeployIntegration deployIntegration() {
        return new DeployIntegrationStandIn();
    }

    /**
     * 决策引擎
     */
    @Bean
    public RiskEngineIntegration riskEngineIntegration() {
        return new RiskEngineStandIn();
    }

    /**
     * 会话开启消息的生产者, 消费者由订阅加入
     */
    @Bean(name = "openSessionProducer", destroyMethod = "shutdown")
    public Producer openSessionProducer(MqConf mqConf) {
        return new Producer(mqConf.getSessionProducerGroup());
    }

    /**
     * 异步任务
     */
    @Bean(destroyMethod = "close")
    public AsynService asynService(@Value("${asyn.work.threads}") int threads) {
        return new AsynService(threads);
    }

    /**
     * 调度中心的补偿任务服务
     */
    @Bean
    public TaskFacade compensateTaskFacade() {
        return TinyServiceProxyUtil.getServiceBean(TaskFacade.class);
    }
}
