/*
 * Saves device environment records like any other Mongo entity. Once a save returns an id, it
 * passes the model to RedirectEventHanlder for forwarding.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DevInfoDao;
import com.galleto.datacenter.dal.dao.eventredirect.RedirectEventHanlder;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 设备环境信息 Mongo Implement
 */
public class DevInfoDaoImpl extends AbstractMongoDao<DevInfoModel> implements DevInfoDao {

    @Autowired
    private RedirectEventHanlder redirectEventHanlder;

    /**
     * 设备信息也是事件: 保存成功后转发到 dev_info (event.data.redirect 为1时)
     */
    @Override
    public String save(DevInfoModel model) {
        String id = super.save(model);
        // A null id means nothing was stored, so nothing is forwarded. The id is returned
        // unchanged either way.
        if (id != null) {
            redirectEventHanlder.redirectEvent(model);
        }
        return id;
    }
}
