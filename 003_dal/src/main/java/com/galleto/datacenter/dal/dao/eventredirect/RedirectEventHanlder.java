/*
 * Base class for forwarding event models. redirectEvent(Object) checks a configuration switch,
 * looks up the model's topic via EnumTopiMap, serializes the model to JSON and passes both to the
 * subclass's transport method. Exceptions from lookup, serialization or sending are logged and
 * swallowed.
 */
package com.galleto.datacenter.dal.dao.eventredirect;

import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import org.springframework.beans.factory.annotation.Value;

/**
 * 事件转发处理器
 */
public abstract class RedirectEventHanlder {
    private static final Log log = TenantLog.get(RedirectEventHanlder.class);
    @Value("${event.data.redirect}")
    private String redirectEnable;

    /**
     * 判断数据转发是否开启
     * @return
     */
    protected boolean redirectEnable(){
        // Any result other than EnumBoolean.TRUE, including no match for the configured string,
        // disables forwarding.
        final EnumBoolean enumBoolean = EnumBoolean.find(redirectEnable);
        if(enumBoolean==EnumBoolean.TRUE){
            return true;
        }
        return false;
    }
    /**
     * 转发数据
     * <p>
     *     1、对model数据自动匹配到对应topic
     *     2、转发(判断是否需要转发)
     * @param model
     */
    public void redirectEvent(Object model){
        if(!redirectEnable()){
            log.debug("数据转发未开启");
            return;
        }
        // Declared outside the try so that the catch can log the JSON when sending fails; it is
        // still null if serialization itself threw.
        String value = null;
        try{
            if(model==null){
                return;
            }
            final String topic = EnumTopiMap.mapTopic(model.getClass());
            if(topic==null){
                log.warn("type:{}未匹配到topic", model.getClass().getName());
                return;
            }
            value = GsonUtil.objectToJsonString(model);
            redirectEvent(topic,value);
        }catch (Exception e){
            log.warn(e,"数据转发异常:{}",value);
        }
    }

    /**
     * 将数据转发
     * @param topic  消息队列主题
     * @param model  数据
     */
    protected abstract void redirectEvent(String topic,String model);

}
