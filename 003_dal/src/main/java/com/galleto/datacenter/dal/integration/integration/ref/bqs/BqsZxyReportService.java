package com.galleto.datacenter.dal.integration.integration.ref.bqs;

import com.alibaba.fastjson.JSONObject;

/**
 * 白骑士咨询云上传
 */
public interface BqsZxyReportService {

    /**
     * 上传用户及其联系人信息, 入参需含 name、mobile、certNo
     */
    void excute(JSONObject params);
}
