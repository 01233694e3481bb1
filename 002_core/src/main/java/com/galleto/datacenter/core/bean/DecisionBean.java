/*
 * Serializable carrier of the inputs for opening a decision session: who applies, which decision
 * code runs, where results are called back, and the parameter map and session variables. Fields
 * are plain state with accessors and no validation, so any of them may be null.
 */
package com.galleto.datacenter.core.bean;

import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 开启决策会话的入参: 用户与申请信息、回调信息、会话参数
 */
public class DecisionBean implements Serializable {

    /**
     * Kept at 1 so instances serialized before a field is added still deserialize, the new field
     * reading as null.
     */
    private static final long serialVersionUID = 1L;

    private String userId; //用户编号
    private String userName; //用户姓名
    private String idNO; //身份证号
    private String mobile; //手机号
    private String decisionCode; //决策编码
    private String serviceId; //回调服务
    private String returnJosn; //回调时原样返回的报文
    /**
     * Values are Object, so serializing the bean needs every value put here to be serializable
     * too.
     */
    private Map<String, Object> params; //会话参数
    private List<DecisionSessionVal> vals; //环境变量定义的入参
    private String deviceId; //设备编号
    /**
     * Enum field, which Java serializes by constant name.
     */
    private EnumCreditEventType eventType; //事件类型: 授信/借款
    /**
     * Same name and type as CreditApplyEventBean.creditApplyId, so by-name copying between the two
     * carries it across.
     */
    private String creditApplyId; //授信申请单号
    private String loanApplyId; //贷款申请标识
    /**
     * Boolean wrapper allows three states; null means not set, and unboxing it into a boolean
     * throws NullPointerException.
     */
    private Boolean trial; //是否试算

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNO() {
        return idNO;
    }

    public void setIdNO(String idNO) {
        this.idNO = idNO;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDecisionCode() {
        return decisionCode;
    }

    public void setDecisionCode(String decisionCode) {
        this.decisionCode = decisionCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getReturnJosn() {
        return returnJosn;
    }

    public void setReturnJosn(String returnJosn) {
        this.returnJosn = returnJosn;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public List<DecisionSessionVal> getVals() {
        return vals;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public EnumCreditEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumCreditEventType eventType) {
        this.eventType = eventType;
    }

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getLoanApplyId() {
        return loanApplyId;
    }

    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
    }

    /**
     * Named get rather than is because JavaBeans introspection accepts the is prefix only for
     * primitive boolean, so this form keeps trial visible to property-based copying such as
     * BeansUtil.
     */
    public Boolean getTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }
}
