/*
 * Records each third-party data call as one ExtDataSerialModel saved through ExtDataSerialDao,
 * stamped with the current tenant and a creation time. It is an eager singleton created outside
 * Spring, so it looks up the DAO from the Spring context on every call. The context must therefore
 * be running before addSerial is used.
 */
package com.galleto.datacenter.dal.integration.integration.common;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.dal.dao.ExtDataSerialDao;
import com.galleto.datacenter.dal.dao.model.ExtDataSerialModel;
import com.galleto.lang.common.util.AppParmUtil;

import java.util.Date;

/**
 * 三方数据调用流水登记: 每次调用记为一条 ExtDataSerialModel
 */
public class ExtSerialHandler {

    private static final ExtSerialHandler instance = new ExtSerialHandler();

    private ExtSerialHandler() {
    }

    public static ExtSerialHandler getInstance() {
        return instance;
    }

    /**
     * @param comp     数据公司
     * @param url      接口(或产品编码)
     * @param seqId    调用流水号
     * @param reqTime  请求时间
     * @param data     响应报文
     * @param success  是否调用成功
     */
    public void addSerial(EnumDataComp comp, String url, String seqId, Date reqTime, String data, Boolean success) {
        ExtDataSerialModel serial = new ExtDataSerialModel();
        serial.setTenantId(AppParmUtil.getTenantId());
        // A null company is stored as a null code instead of throwing.
        serial.setCompCode(comp == null ? null : comp.getCode());
        serial.setUrl(url);
        serial.setSeqId(seqId);
        serial.setReqTime(reqTime);
        serial.setData(data);
        serial.setSuccess(success);
        // createTime is when this record is written, distinct from the reqTime the caller supplies
        // for the call itself.
        serial.setCreateTime(new Date());
        ExtDataSerialDao dao = SpringContextUtil.getApplicationContext().getBean(ExtDataSerialDao.class);
        dao.save(serial);
    }
}
