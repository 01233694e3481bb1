/*
 * Spring AOP advice that logs each intercepted call with its arguments as JSON, its result or
 * exception message, and its elapsed milliseconds. before builds a LogParam holding the start time
 * and adds it to a static queue keyed by target class name, method name and the runtime classes of
 * the arguments. afterReturning and afterThrowing rebuild the same key through getKey and pass it
 * to writeLog, which polls the oldest entry of that queue and logs it. The queues live in one
 * static table shared by every instance, so before must run for a call before either completion
 * advice does.
 */
package com.galleto.datacenter.facade.interceptor;

import com.galleto.lang.common.util.GsonUtil;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.AfterReturningAdvice;
import org.springframework.aop.MethodBeforeAdvice;
import org.springframework.aop.ThrowsAdvice;

public class LogParamInterceptor  implements MethodBeforeAdvice,
        AfterReturningAdvice, ThrowsAdvice {

    /**
     * Maps each call key to its pending LogParam entries in FIFO order; writeLog's poll removes
     * entries, but the queues themselves stay in the table.
     */
    private static Hashtable<String, ConcurrentLinkedQueue<LogParam>> hashtable = new Hashtable<String, ConcurrentLinkedQueue<LogParam>>();
    private static final Logger logger = LoggerFactory.getLogger(LogParamInterceptor.class);

    @Override
    public void before(Method method, Object[] params, Object target)
            throws Throwable {
        StringBuilder stringBuilder = new StringBuilder();
        String reqParamsType = "";
        for (int i = 0; i < params.length; i++) {
            // Key uses runtime argument classes, and getKey must build it identically.
            reqParamsType += (params[i] == null ? "null" : params[i].getClass().getName()) + "_";
            // Each argument becomes "paramN:<json>" followed by a tab, so two arguments give
            // "param0:...\tparam1:...\t".
            stringBuilder.append("param" + i + ":" + GsonUtil.objectToJsonString(params[i]));
            stringBuilder.append("\t");
        }
        LogParam logParam = new LogParam();
        logParam.setReqInstance(target.getClass().getName());
        logParam.setReqMethod(method.getName());
        logParam.setReqParams(stringBuilder.toString());
        // takeMillis holds the start timestamp here; writeLog later overwrites it with the elapsed
        // time.
        logParam.setTakeMillis(System.currentTimeMillis());
        logParam.setReqParamsType(reqParamsType);
        addToQueue(logParam);
    }

    @Override
    public void afterReturning(Object returnValue, Method method,
                               Object[] params, Object target) throws Throwable {
        writeLog(getKey(method, params, target), GsonUtil.objectToJsonString(returnValue));
    }

    private void addToQueue(LogParam logParam) {
        // Uses the same concatenation as getKey: a target class com.x.Svc, method find and one
        // String argument give "com.x.Svcfindjava.lang.String_".
        String key = logParam.getReqInstance() + logParam.getReqMethod() + logParam.getReqParamsType();
        ConcurrentLinkedQueue<LogParam> queue = null;
        try {
            // A missing key makes get return null and add throw, which falls through to creating
            // the queue; when two first calls race, only one queue is kept and both entries go
            // into it.
            queue = hashtable.get(key);
            queue.add(logParam);
        } catch (NullPointerException e) {
            queue = new ConcurrentLinkedQueue<LogParam>();
            ConcurrentLinkedQueue<LogParam> existing = hashtable.putIfAbsent(key, queue);
            (existing != null ? existing : queue).add(logParam);
        }
    }

    private void writeLog(String key, String resParam) {
        ConcurrentLinkedQueue<LogParam> queue = hashtable.get(key);
        // poll takes the oldest pending entry for this key, so overlapping calls with the same key
        // are paired first-in first-out, not by identity.
        LogParam logParam = queue.poll();
        logParam.setResParams(resParam);
        // Elapsed time is now minus the start stored in before; a start of 1000 and a now of 1250
        // give 250.
        logParam.setTakeMillis(System.currentTimeMillis() - logParam.getTakeMillis());
        logger.info("请求类为:{};\t请求方法为:{};\t请求参数为:{}" +
                        "请求结果为:{};\t耗时:{}毫秒\t",
                logParam.getReqInstance(),
                logParam.getReqMethod(),
                logParam.getReqParams(),
                logParam.getResParams(),
                logParam.getTakeMillis()
        );
    }

    /**
     * Spring finds this method by its signature because ThrowsAdvice declares none; only the
     * exception message is logged, serialized as JSON.
     */
    public void afterThrowing(Method method, Object[] params, Object target, Exception ex) {
        writeLog(getKey(method, params, target), GsonUtil.objectToJsonString(ex.getMessage()));
    }

    private String getKey(Method method, Object[] params, Object target) {
        String reqParamsType = "";
        for (int i = 0; i < params.length; i++) {
            reqParamsType += (params[i] == null ? "null" : params[i].getClass().getName()) + "_";
        }
        // Must match the key built in addToQueue exactly, or writeLog finds no queue for the call.
        String key = target.getClass().getName() + method.getName() + reqParamsType;
        return key;
    }
}
