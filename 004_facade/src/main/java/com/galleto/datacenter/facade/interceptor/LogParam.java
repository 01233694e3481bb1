/*
 * Holds the details of one facade call for logging: the target class and method, the arguments and
 * their types as text, the result text and a single long time field. The class has only plain
 * getters and setters with no checks. Whoever fills it therefore decides the order of writes, and
 * must replace the start time with the elapsed milliseconds before the log is written.
 */
package com.galleto.datacenter.facade.interceptor;

/**
 * 一次facade调用的日志参数
 */
public class LogParam {

    private String reqInstance;//请求类

    private String reqMethod;//请求方法

    private String reqParams;//请求参数

    private String reqParamsType;//请求参数类型

    private String resParams;//请求结果

    private long takeMillis;//开始时间,写日志时为耗时

    public String getReqInstance() {
        return reqInstance;
    }

    public void setReqInstance(String reqInstance) {
        this.reqInstance = reqInstance;
    }

    public String getReqMethod() {
        return reqMethod;
    }

    public void setReqMethod(String reqMethod) {
        this.reqMethod = reqMethod;
    }

    public String getReqParams() {
        return reqParams;
    }

    public void setReqParams(String reqParams) {
        this.reqParams = reqParams;
    }

    public String getReqParamsType() {
        return reqParamsType;
    }

    public void setReqParamsType(String reqParamsType) {
        this.reqParamsType = reqParamsType;
    }

    public String getResParams() {
        return resParams;
    }

    public void setResParams(String resParams) {
        this.resParams = resParams;
    }

    public long getTakeMillis() {
        return takeMillis;
    }

    public void setTakeMillis(long takeMillis) {
        this.takeMillis = takeMillis;
    }
}
