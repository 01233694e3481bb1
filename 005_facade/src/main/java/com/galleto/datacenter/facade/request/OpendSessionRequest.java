/*
 * Carries what is needed to open a decision session: the user's id, name, card number and phone,
 * the decision code, the callback service, a message to return unchanged on callback, and a map of
 * session parameters. Only the parameter map is constrained; every other field may be null when
 * validated.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;
import java.util.Map;

import net.sf.oval.constraint.NotNull;

/**
 * 开启决策会话请求
 */
public class OpendSessionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId; //用户编号

    private String userName; //用户姓名

    /**
     * Spelled idNO, so the bean property is accessed through getIdNO and setIdNO.
     */
    private String idNO; //身份证号

    private String mobile; //手机号

    private String decisionCode; //决策编码

    private String serviceId; //回调服务

    /**
     * Spelled returnJosn, with accessors getReturnJosn and setReturnJosn; it is held as a plain
     * string.
     */
    private String returnJosn; //回调时原样返回的报文

    /**
     * NotNull fails with code "000001" only when the map is null, so an empty map passes
     * validation.
     */
    @NotNull(errorCode = "000001",message = "参数")
    private Map<String, Object> params; //会话参数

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
}
