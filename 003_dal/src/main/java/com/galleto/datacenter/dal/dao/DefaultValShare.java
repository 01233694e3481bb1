/*
 * Exposes the default-value configuration as a map, plus DataFieldBean lookups by code.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.DataFieldBean;

import java.util.Map;

public interface DefaultValShare {

    public Map<String,Object> getDefaultConf();

    public DataFieldBean getDefaultValBean(String code);

}
