/*
 * Describes a service call to run later: subclasses supply the work in setupMethod, while the
 * fields name the tenant, serial number, service and facade and set delay, spacing and number of
 * executions. build fills the identifying fields in one chained call.
 */
package com.galleto.datacenter.core.bean;

import com.galleto.lang.common.base.GalletoResponse;

import java.io.Serializable;

public abstract class SetupCallbackBean implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable across compatible class changes;
     * changing it makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7435440012576472451L;
    
    // 默认提供一个方法，由调用方写处理逻辑
    public abstract GalletoResponse setupMethod();
    
    private String tenantId;
    
    private String serialNo;
    
    private String serviceId;
    
    private String serviceFacade;
    // 延迟执行时间
    private Integer delayExecTime;
    // 每次执行之间间隔的时间
    private Integer apartExecTime;
    // 执行次数
    private Integer execNum;
    // 接口名称
    private String serviceName = "信贷业务查证";
    
    private String param;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceFacade() {
        return serviceFacade;
    }

    public void setServiceFacade(String serviceFacade) {
        this.serviceFacade = serviceFacade;
    }
    
    /**
     * Sets the five identifying fields and returns this for chaining; it overwrites serviceName,
     * so passing null drops the default name, and it leaves the timing fields and param unchanged.
     */
    public SetupCallbackBean build(String tenantId, String serialNo, String serviceId,String serviceFacade,String serviceName) {
        
        this.tenantId = tenantId;
        this.serialNo = serialNo;
        this.serviceId = serviceId;
        this.serviceFacade = serviceFacade;
        this.serviceName = serviceName;
        return this;
    }

    /**
     * The timing and count fields are boxed Integers that stay null until set, so callers must
     * check them before unboxing.
     */
    public Integer getDelayExecTime() {
        return delayExecTime;
    }

    public void setDelayExecTime(Integer delayExecTime) {
        this.delayExecTime = delayExecTime;
    }

    public Integer getApartExecTime() {
        return apartExecTime;
    }

    public void setApartExecTime(Integer apartExecTime) {
        this.apartExecTime = apartExecTime;
    }

    public Integer getExecNum() {
        return execNum;
    }

    public void setExecNum(Integer execNum) {
        this.execNum = execNum;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

}
