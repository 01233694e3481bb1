/*
 * Records device information by copying the request's fields into a new DevInfoModel with
 * BeansUtil.beanCopyWithoutNull and passing that model to DevInfoCore.addInfo.
 */
package com.galleto.datacenter.service.impl;

import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.DevInfoCore;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.facade.request.AddDevInfoRequest;
import com.galleto.datacenter.service.DevInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DevInfoServiceImpl implements DevInfoService {

    @Autowired
    private DevInfoCore core;

    @Override
    public void addDevInfo(AddDevInfoRequest request) {
        DevInfoModel model = new DevInfoModel();

        BeansUtil.beanCopyWithoutNull(model, request);

        core.addInfo(model);
    }
}
