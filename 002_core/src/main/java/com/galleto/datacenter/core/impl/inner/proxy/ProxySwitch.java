/*
 * Reads inner.match.proxy.enable into a static field so that getInstance can decide, without a
 * bean reference, whether to return a timing proxy (value "1") or the object itself.
 */
package com.galleto.datacenter.core.impl.inner.proxy;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(value = false)
public class ProxySwitch {

    @Value("${inner.match.proxy.enable}")
    private String value;
    private static String enable;

    public static  <T> T getInstance(T t){
        // Switching on a null String throws NullPointerException, so this must only be called
        // after the PostConstruct method has run.
        switch (enable){
            case "1" :
                return new CountSpendTime<>(t).getInstance();
            default:
                return t;
        }
    }

    @PostConstruct
    public void afterPropertiesSet() throws Exception{
        enable =value ;
    }
}
