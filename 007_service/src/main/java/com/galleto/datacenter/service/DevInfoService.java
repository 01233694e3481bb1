package com.galleto.datacenter.service;

import com.galleto.datacenter.facade.request.AddDevInfoRequest;

/**
 * 扫描设备信息
 */
public interface DevInfoService {

    /*
     * 扫描设备
     */
    void addDevInfo(AddDevInfoRequest request);

}
