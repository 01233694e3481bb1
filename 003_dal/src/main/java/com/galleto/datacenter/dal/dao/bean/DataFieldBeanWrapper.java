/*
 * Holds a list of DataFieldBean field configurations and answers lookups on it by field key,
 * returning either the configured default value or the whole bean, or flattens the list into a
 * key-to-default map. Both lookups scan the list in order and stop at the first bean whose key
 * equals the argument, returning null when none matches.
 */
package com.galleto.datacenter.dal.dao.bean;

import com.galleto.datacenter.dal.dao.model.DataFieldBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataFieldBeanWrapper {
    private List<DataFieldBean> allField = new ArrayList<>();
    /**
     * 根据key获取默认值
     * @param key
     * @return
     */
    public Object getDefaultVal(String key){
        for (DataFieldBean bean : allField) {
            if(bean.getFieldKey().equals(key)){
                return bean.getDefaultVal();
            }
        }
        return null;
    }

    /**
     * 根据key获取字段配置
     * @param key
     * @return
     */
    public DataFieldBean getDefaultConf(String key){
        for (DataFieldBean bean : allField) {
            if(bean.getFieldKey().equals(key)){
                return bean;
            }
        }
        return null;
    }

    /***
     * 生成map
     * @return
     */
    public Map<String,Object> tomap(){
        Map<String, Object> map = new LinkedHashMap<>();
        if(allField==null){
            return map;
        }
        for (DataFieldBean f : allField) {
            // With duplicate keys the later bean's default overwrites the earlier one, while the
            // key keeps its first insertion position in the LinkedHashMap.
            map.put(f.getFieldKey(), f.getDefaultVal());
        }
        return map;
    }
    
    public List<DataFieldBean> getAllField() {
        return allField;
    }

    public void setAllField(List<DataFieldBean> allField) {
        this.allField = allField;
    }
}
