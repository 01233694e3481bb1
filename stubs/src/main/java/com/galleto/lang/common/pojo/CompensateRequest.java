package com.galleto.lang.common.pojo;

import java.io.Serializable;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the request of a compensation call,
 * naming the serial number of the call to make good and its saved parameter text.
 */
public class CompensateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serialNo;

    private String param;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
