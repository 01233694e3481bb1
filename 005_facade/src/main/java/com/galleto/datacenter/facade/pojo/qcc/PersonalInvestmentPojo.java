/*
 * Holds a personal investment query result: a status, a message and a nested ResultPojo. The
 * fields are capitalised to match the keys of the returned message, while the accessors follow
 * normal bean naming such as getStatus and setResult.
 */
package com.galleto.datacenter.facade.pojo.qcc;

import java.io.Serializable;

/**
 * 企查查个人投资查询结果，字段名与返回报文的键一致
 */
public class PersonalInvestmentPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String Status; //返回状态

    private String Message; //返回信息

    private ResultPojo Result; //查询结果

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ResultPojo getResult() {
        return Result;
    }

    public void setResult(ResultPojo Result) {
        this.Result = Result;
    }
}
