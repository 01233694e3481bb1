/*
 * Spring component that stores the context it is given in a static field, letting code without
 * injection look beans up by name.
 */
package com.galleto.datacenter.common.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有运行中的Spring上下文, 供静态代码按名称取bean
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public static Object getBean(String name) {
        // Throws NullPointerException if called before Spring has set the context; an unknown name
        // raises Spring's NoSuchBeanDefinitionException.
        return applicationContext.getBean(name);
    }
}
