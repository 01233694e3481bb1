package com.galleto.flow.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): a work order to start.
 */
public class NewOrderRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String processId;

    private String operator;

    private String orderContent;

    private String orderAttachment;

    private String orderOther;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String getOrderAttachment() {
        return orderAttachment;
    }

    public void setOrderAttachment(String orderAttachment) {
        this.orderAttachment = orderAttachment;
    }

    public String getOrderOther() {
        return orderOther;
    }

    public void setOrderOther(String orderOther) {
        this.orderOther = orderOther;
    }
}
