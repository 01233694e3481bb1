/*
 * Gathers a user's variables for the matching step. invokeMatch asks VqIndexHandler for the
 * key/value set of the stored userId and appends each entry to the inherited result list as an
 * InnerVar. The Spring-created instance stores itself as a static prototype once its properties
 * are set. Instances built with new copy the handler from that prototype in init, so the Spring
 * bean must be initialized before any other instance is constructed.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.VqIndexHandler;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 房讯通变量
 *
 */
@Component
@Lazy(value = false)
public class VqVars extends AbstractExecuteMatch implements InitializingBean {
    private static final Log log= TenantLog.get(VqVars.class) ;
    private String userId;
    @Autowired
    private VqIndexHandler vqIndexHandler;

    public VqVars() {
        init();
    }

    public VqVars(String name,String userId) {
        setName(name);
        this.userId = userId;
        init();
    }

    /**
     * Instances created with new get no injection, so they borrow the handler from the Spring
     * bean; while prototype is still null the field keeps its current value.
     */
    private void init(){
        if (null != prototype) {
            vqIndexHandler = prototype.vqIndexHandler;
        }
    }

    @Override
    public boolean preCheck() {
        // Rejects a blank id, and also an id equal to the CHAR data type's default value, logging
        // it as an empty user id.
        if (StringUtil.isBlank(this.userId)||EnumIcdmDataType.CHAR.getDefaultVal().equals(this.userId)){
            log.info("[房讯通变量]用户编号为空");
            return false;
        }
        return true;
    }

    @Override
    @SpendTime
    public void invokeMatch() {
        try {
            ThreeCollections threeCollections=vqIndexHandler.parVqVars(this.userId);
            List<ThreeKV> kvs = threeCollections.getKvs();
            if (kvs != null) {
                for(ThreeKV kv : kvs) {
                    InnerVar innerVar = new InnerVar();
                    innerVar.setKey(kv.getKey());
                    innerVar.setKeyCn(kv.getKeyCn());
                    innerVar.setVal(kv.getValue());
                    result.add(innerVar);
                }
            }
        }catch(Exception e){
            // Any failure, including a null collection from the handler, is logged with the user
            // id and swallowed, so result keeps only the entries added before it.
            log.warn(e,"[房讯通变量]用户{}计算异常",this.userId);
        }
    }


    @Override
    public void postProcess() {
        // nothing
    }

    private static VqVars prototype;

    @Override
    public void afterPropertiesSet() throws Exception{
        prototype = this ;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
