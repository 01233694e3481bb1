package com.galleto.lang.common.base;

import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the envelope of every facade call,
 * naming the tenant, the channel, the asking and answering modules and the call's serial number.
 */
public class GalletoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenantId;

    private String channelNo;

    private String serialNo;

    private String idemSerialNo;

    private EnumModuleCode ask;

    private EnumModuleCode answer;

    private EnumServiceScence serviceScence;

    private Date transDateTime;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getIdemSerialNo() {
        return idemSerialNo;
    }

    public void setIdemSerialNo(String idemSerialNo) {
        this.idemSerialNo = idemSerialNo;
    }

    public EnumModuleCode getAsk() {
        return ask;
    }

    public void setAsk(EnumModuleCode ask) {
        this.ask = ask;
    }

    public EnumModuleCode getAnswer() {
        return answer;
    }

    public void setAnswer(EnumModuleCode answer) {
        this.answer = answer;
    }

    public EnumServiceScence getServiceScence() {
        return serviceScence;
    }

    public void setServiceScence(EnumServiceScence serviceScence) {
        this.serviceScence = serviceScence;
    }

    public Date getTransDateTime() {
        return transDateTime;
    }

    public void setTransDateTime(Date transDateTime) {
        this.transDateTime = transDateTime;
    }
}
