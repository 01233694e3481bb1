/*
 * Fetches risk variables through ListRiskVars when the risk.vars.enable property is on, then
 * converts each returned map entry into a DecisionSessionVal. Missing values and Chinese names are
 * filled from the full default-value configuration, loaded once per call and looked up by the
 * original key. After that lookup, each key has its first T0 replaced by T1 before it is stored.
 */
package com.galleto.datacenter.core.vars.impl;

import com.galleto.datacenter.core.vars.StormRiskVar;
import com.galleto.datacenter.dal.dao.DefaultValConfDao;
import com.galleto.datacenter.dal.dao.bean.DataFieldBeanWrapper;
import com.galleto.datacenter.dal.dao.model.DataFieldBean;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.varredis.ListRiskVars;
import com.galleto.datacenter.dal.dao.varredis.RiskParams;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 从风控中获取变量，变量key中的首个T0替换为T1
 */
@Component
public class StormRiskVarWithRenameImpl implements StormRiskVar {

    private static final Log log = TenantLog.get(StormRiskVarWithRenameImpl.class);

    /**
     * Any value for which EnumBoolean.find does not return TRUE leaves the feature off, and list
     * then returns an empty list.
     */
    @Value(value = "${risk.vars.enable}")
    protected String                             riskVarsEnable;

    @Autowired
    private DefaultValConfDao defaultValConfDao;

    @Autowired
    private ListRiskVars listRiskVars;

    private boolean isEnable(){
        if (EnumBoolean.find(riskVarsEnable)==EnumBoolean.TRUE){
            return true;
        }
        return false;
    }

    @Override
    public List<DecisionSessionVal> list(RiskParams riskParams) {
        if (!isEnable()){
            log.debug("从新风控中获取变量未开启");
            return new ArrayList<>();
        }
        Map<String, Object> list = listRiskVars.list(riskParams);
        Set<Map.Entry<String, Object>> entries = list.entrySet();
        // Loading all defaults up front lets each entry be resolved with getDefaultConf on the
        // wrapper, instead of one DAO call per key.
        DataFieldBeanWrapper dataFieldBeanWrapper = defaultValConfDao.listAllDefaultVar();
        List<DecisionSessionVal> result= new ArrayList<>();
        for (Map.Entry<String, Object> entry:entries){
            String key = entry.getKey();
            Object value = entry.getValue();
            DataFieldBean defaultConf = dataFieldBeanWrapper.getDefaultConf(key);
            String keyCn = "";
            // Unlike the address-book path, an entry with a null value and no default is still
            // emitted, with a null value.
            if (defaultConf!=null && value==null){
                value = defaultConf.getDefaultVal();
            }
            if (defaultConf!=null){
                keyCn = defaultConf.getFieldCn();
            }
            DecisionSessionVal val = new DecisionSessionVal();

            // Only the first occurrence changes: T0_A_T0 becomes T1_A_T0. The default lookup above
            // has already used the unrenamed key.
            if (key.contains("T0")){
                key = key.replaceFirst("T0", "T1");
            }

            val.setKey(key);
            val.setVal(value);
            val.setKeyCn(keyCn);
            result.add(val);
        }
        return result;
    }
}
