/*
 * Declares only reads of field defaults: a default value or its DataFieldBean looked up by field
 * code, or all defaults in one DataFieldBeanWrapper.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.bean.DataFieldBeanWrapper;
import com.galleto.datacenter.dal.dao.model.DataFieldBean;

/**
 * <p>数据默认值配置Dao层</p>
 *
 */
public interface DefaultValConfDao {
    /**
     * 根据代码获取默认值
     * @param fieldCode
     * @return
     */
    public Object getDefaultVal(String fieldCode);

    /**
     * 根据代码获取实例对象
     * @param fieldCode
     * @return
     */
    public DataFieldBean getDefaultValBean(String fieldCode);

    public DataFieldBeanWrapper listAllDefaultVar();
}
