/*
 * Wraps an object in a cglib subclass proxy whose interceptor times each call to a method
 * annotated with SpendTime and logs those running longer than the annotation's limit. Calls to any
 * other method pass straight through to the superclass code.
 */
package com.galleto.datacenter.core.impl.inner.proxy;

import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Method;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.springframework.beans.BeanUtils;

public class CountSpendTime<T> implements MethodInterceptor {
    private final Log log= TenantLog.get(this.getClass()) ;

    private T t;

    public CountSpendTime(T t) {
        this.t = t;
    }

    public T getInstance() {
        // 获得cglib代理对象
        Enhancer enhancer = new Enhancer();
        // The proxy subclasses the target's runtime class, so create() needs a constructor of that
        // class it can call and runs it.
        enhancer.setSuperclass(t.getClass());
        enhancer.setCallback(this);
        T obj= (T) enhancer.create();
        // 拷贝属性 否则原来对象的属性不会存在
        BeanUtils.copyProperties(t,obj);
        return  obj;
    }


    @Override
    public Object intercept(Object obj, Method method, Object[] args,MethodProxy proxy) throws Throwable {
        SpendTime spendTime=method.getAnnotation(SpendTime.class);
        Object returnObj;
        if (spendTime != null) {
            long start = System.currentTimeMillis();
            // 执行目标对象的方法
            returnObj = proxy.invokeSuper(obj, args);
            long end = System.currentTimeMillis();
            long limit = spendTime.value();
            long interval = end - start;
            // The comparison is strict: with the default of 500, a 500 ms call stays silent and a
            // 501 ms call is logged.
            if (interval > limit) {
                log.info( t.getClass().getName()+"."+method.getName()+"方法耗时统计spent=" + interval + "ms,超过了"+limit);
            }
        } else {
            returnObj = proxy.invokeSuper(obj, args);
        }
        return returnObj;
    }

}
