package com.galleto.datacenter;

import com.galleto.datacenter.common.redis.RedisClusterNodeConfig;
import com.galleto.zk.serial.DistributedSerial;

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
}
