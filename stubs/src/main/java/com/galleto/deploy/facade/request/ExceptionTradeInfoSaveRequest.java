package com.galleto.deploy.facade.request;

import com.galleto.deploy.facade.enums.EnumExceptionStatus;
import com.galleto.deploy.facade.enums.EnumExceptionType;
import com.galleto.lang.common.base.enums.EnumChannel;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the deploy centre's facade (com.galleto.deploy): an exception trade to record, the
 * failed call with its service, parameters and error.
 */
public class ExceptionTradeInfoSaveRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date bizTime;

    private String errCode;

    private String errMsg;

    private String param;

    private String serialNo;

    private String serviceFacade;

    private String serviceId;

    private String serviceName;

    private EnumExceptionStatus status;

    private EnumChannel terminal;

    private EnumExceptionType type;

    public Date getBizTime() {
        return bizTime;
    }

    public void setBizTime(Date bizTime) {
        this.bizTime = bizTime;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getServiceFacade() {
        return serviceFacade;
    }

    public void setServiceFacade(String serviceFacade) {
        this.serviceFacade = serviceFacade;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public EnumExceptionStatus getStatus() {
        return status;
    }

    public void setStatus(EnumExceptionStatus status) {
        this.status = status;
    }

    public EnumChannel getTerminal() {
        return terminal;
    }

    public void setTerminal(EnumChannel terminal) {
        this.terminal = terminal;
    }

    public EnumExceptionType getType() {
        return type;
    }

    public void setType(EnumExceptionType type) {
        this.type = type;
    }
}
