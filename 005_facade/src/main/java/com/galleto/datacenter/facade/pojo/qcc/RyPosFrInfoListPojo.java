package com.galleto.datacenter.facade.pojo.qcc;

import java.io.Serializable;

/**
 *  法定代表或主要负责人关联
 */
public class RyPosFrInfoListPojo implements Serializable {
    
    /**
    *    关联人员名称	RyName	String	必返		
    *    关联企业名称	EntName	String	必返		
    *    工商注册号	RegNo	String	必返		
    *    企业类型	EntType	String	选返		
    *    注册资本数字	RegCap	Int	选返	如果源数据注册资本没有对导，则返回0		
    *    货币类型 cny=人民币；usd=美元；hkd=港币；ntd=新台币；mop=澳门币	RegCapCur	String	选返	货币类型代码		
    *    企业状态	EntStatus	String	选返	(在营、吊销、注销等)		
     */
    private String RyName;
    private String EntName;
    private String RegNo;
    private String EntType;
    /**
     * Documented as an Int that is 0 when the source amount could not be mapped, but stored as a
     * String; "0" here may mean unknown rather than zero capital.
     */
    private String RegCap;
    /**
     * Holds a lower-case currency code, for example cny or usd, and is only meaningful together
     * with RegCap.
     */
    private String RegCapCur;
    private String EntStatus;

    public String getRyName() {
        return RyName;
    }

    public void setRyName(String ryName) {
        RyName = ryName;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    public String getRegNo() {
        return RegNo;
    }

    public void setRegNo(String regNo) {
        RegNo = regNo;
    }

    public String getEntType() {
        return EntType;
    }

    public void setEntType(String entType) {
        EntType = entType;
    }

    public String getRegCap() {
        return RegCap;
    }

    public void setRegCap(String regCap) {
        RegCap = regCap;
    }

    public String getRegCapCur() {
        return RegCapCur;
    }

    public void setRegCapCur(String regCapCur) {
        RegCapCur = regCapCur;
    }

    public String getEntStatus() {
        return EntStatus;
    }

    public void setEntStatus(String entStatus) {
        EntStatus = entStatus;
    }
}
