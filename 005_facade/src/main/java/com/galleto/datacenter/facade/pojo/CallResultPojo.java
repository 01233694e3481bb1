/*
 * A serializable holder for the result of an outbound call: when it connected and when it ended,
 * who hung up, how many calls were made and how many connected, and one verification question with
 * its expected answer and the user's answer. Plain getters and setters, with no checks.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 外呼结果
 */
public class CallResultPojo implements Serializable {

    /**
     * The version is fixed at 1L, so Java serialization treats instances written before a field
     * change as compatible; changing the value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Date connectTime; //接通时间

    private Date callEndTime; //呼叫结束时间

    private String ownerHangup; //主叫挂断

    /**
     * The call counts are Integer rather than int, so an unset count stays null instead of
     * becoming 0.
     */
    private Integer callTotalTimes; //呼叫次数

    private Integer callConnectTimes; //接通次数

    private String question1; //问题1

    private String answer1; //问题1正确答案

    private String userAnswer1; //问题1回答

    public Date getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(Date connectTime) {
        this.connectTime = connectTime;
    }

    public Date getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(Date callEndTime) {
        this.callEndTime = callEndTime;
    }

    public String getOwnerHangup() {
        return ownerHangup;
    }

    public void setOwnerHangup(String ownerHangup) {
        this.ownerHangup = ownerHangup;
    }

    public Integer getCallTotalTimes() {
        return callTotalTimes;
    }

    public void setCallTotalTimes(Integer callTotalTimes) {
        this.callTotalTimes = callTotalTimes;
    }

    public Integer getCallConnectTimes() {
        return callConnectTimes;
    }

    public void setCallConnectTimes(Integer callConnectTimes) {
        this.callConnectTimes = callConnectTimes;
    }

    public String getQuestion1() {
        return question1;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getUserAnswer1() {
        return userAnswer1;
    }

    public void setUserAnswer1(String userAnswer1) {
        this.userAnswer1 = userAnswer1;
    }
}
