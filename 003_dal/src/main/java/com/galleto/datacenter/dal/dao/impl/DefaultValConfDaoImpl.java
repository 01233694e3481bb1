/*
 * Reads field default-value configuration, stored as DataFieldBean, either for one field key or as
 * the whole set. getDefaultVal builds on getDefaultValBean, which takes the first entry matching
 * the key. listAllDefaultVar loads every entry into a DataFieldBeanWrapper, and getDefaultConf
 * turns that wrapper into a map through tomap.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DefaultValConfDao;
import com.galleto.datacenter.dal.dao.DefaultValShare;
import com.galleto.datacenter.dal.dao.bean.DataFieldBeanWrapper;
import com.galleto.datacenter.dal.dao.model.DataFieldBean;

import java.util.List;
import java.util.Map;

/**
 * 变量默认值配置 Mongo Implement, 读 DataFieldBean
 */
public class DefaultValConfDaoImpl extends AbstractMongoDao<DataFieldBean> implements DefaultValConfDao, DefaultValShare {

    @Override
    public Object getDefaultVal(String fieldCode) {
        DataFieldBean bean = getDefaultValBean(fieldCode);
        // Null both when no entry exists and when the configured default is itself null, so
        // callers cannot tell the two cases apart.
        return bean == null ? null : bean.getDefaultVal();
    }

    /**
     * 按字段代码取配置, 没有时返回null
     */
    @Override
    public DataFieldBean getDefaultValBean(String fieldCode) {
        DataFieldBean condition = new DataFieldBean();
        condition.setFieldKey(fieldCode);
        List<DataFieldBean> list = queryList(condition, null, 1);
        // A null or empty result gives null. If several entries share the key, only the first is
        // used.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public DataFieldBeanWrapper listAllDefaultVar() {
        DataFieldBeanWrapper wrapper = new DataFieldBeanWrapper();
        wrapper.setAllField(listAll(DataFieldBean.class));
        return wrapper;
    }

    @Override
    public Map<String, Object> getDefaultConf() {
        // Reloads every entry on each call, since nothing is cached here.
        return listAllDefaultVar().tomap();
    }
}
