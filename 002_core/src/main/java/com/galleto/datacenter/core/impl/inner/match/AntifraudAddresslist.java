/*
 * Gathers anti-fraud address-book feature variables for one user from a remote facade. preCheck
 * needs a non-blank USER_ID. invokeMatch passes that id to doAntifraudContactService and then
 * converts the response into InnerVar entries by reflection. Each field declared on the response
 * class that carries an Alias annotation becomes one variable, named by the annotation's English
 * and Chinese names.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.StringUtil;
import com.wandaph.dsp.facade.antifraud.AntifraudContactVarsFacade;
import com.wandaph.dsp.facade.pojo.Alias;
import com.wandaph.dsp.facade.pojo.antifraud.response.AntifraudContactVarsResp;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 反欺诈通讯录特征变量
 */
public class AntifraudAddresslist extends AbstractExecuteMatch {

    /**
     * Uses the enum constant's name() as the task name, not a key property.
     */
    private final String name = InnerMatchTaskName.AntifraudAddresslist.name();

    public AntifraudAddresslist() {
        setName(name);
    }

    /**
     * Copies the map's entries instead of keeping the caller's map.
     */
    public AntifraudAddresslist(String name, Map<String, Object> map) {
        setName(name);
        this.input.clear();
        this.input.putAll(map);
    }

    @Override
    public boolean preCheck() {
        if (!this.input.containsKey("USER_ID") || StringUtil.isBlank((String) this.input.get("USER_ID"))) {
            return false;
        }
        return true;
    }

    @Override
    public void invokeMatch() {

        // The response is never null from the service method except when the facade's return
        // object is null. addVars2Result checks for null, so either case is handled.
        AntifraudContactVarsResp response = doAntifraudContactService((String) this.input.get("USER_ID"));

        addVars2Result(response);
    }

    /*
     * 将响应中带 Alias 注解的字段作为风控变量加入结果，空值取默认值 999999
     */
    private void addVars2Result(AntifraudContactVarsResp response) {
        if (null != response) {
            // getDeclaredFields covers only fields declared on the response class itself, not
            // inherited ones. Reflection guarantees no field order, so the order of result entries
            // may vary.
            for (Field f : response.getClass().getDeclaredFields()) {
                // Allows private fields of the response to be read.
                f.setAccessible(true);
                Alias alis = f.getAnnotation(Alias.class);
                if (alis != null) {
                    InnerVar var = new InnerVar();
                    var.setKey(alis.nameEN());
                    var.setKeyCn(alis.nameCN());
                    try {
                        Object v = f.get(response);
                        // A null field becomes Integer 999999 so every annotated variable carries
                        // a value. For example, a null count field is reported as 999999.
                        var.setVal(v == null ? Integer.valueOf(999999) : v);
                    } catch (IllegalAccessException e) {
                        // On a failed read the variable is still added, with its value left unset.
                        e.printStackTrace();
                    }
                    this.result.add(var);
                }
            }
        }
    }

    @Override
    public void postProcess() {

    }

    @SpendTime
    protected AntifraudContactVarsResp doAntifraudContactService(String userId) {
        GalletoResponse<AntifraudContactVarsResp> response = null;
        try {
            // 调用接口提供风控变量
            AntifraudContactVarsFacade facade = TinyServiceProxyUtil.getServiceBean(AntifraudContactVarsFacade.class);
            log.info("调用DSP模块[com.wandaph.dsp.facade.antifraud.AntifraudContactVarsFacade.processVars]接口请求[{}]", userId);
            response = facade.processVars(new GalletoRequest(), userId);
            log.info("调用DSP模块[com.wandaph.dsp.facade.antifraud.AntifraudContactVarsFacade.processVars]接口响应[{}]", JSON.toJSONString(response));
        } catch (Exception e) {
            // Failures are logged at info level and swallowed, leaving response null.
            log.info("调用DSP模块[com.wandaph.dsp.facade.antifraud.AntifraudContactVarsFacade.processVars]接口异常[userId:{},{}]", userId, e);
        }
        // A failed call yields a fresh empty response, so its null annotated fields are later
        // reported as 999999.
        return (response != null) ? response.getReturnObject() : new AntifraudContactVarsResp();
    }
}
