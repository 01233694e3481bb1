package com.galleto.datacenter.facade.pojo.qcc;

import java.io.Serializable;

/**
 * 企业法人股东关联数据封装类
 */
public class RyPosShaInfoListPojo implements Serializable {

      /**
        *  关联股东	RyName	String	必返		
        *  关联企业名称	EntName	String	必返		
        *  工商注册号	RegNo	String	必返		
        *  企业类型	EntType	String	选返		
        *  注册资本数字	RegCap	Int	选返	如果源数据注册资本没有对导，则返回0		
        *  货币类型 cny=人民币；usd=美元；hkd=港币；ntd=新台币；mop=澳门币	RegCapCur	String	选返	货币类型代码		
        *  关联企业状态	EntStatus	String	选返	(在营、吊销、注销等)		
        *  认缴出资额数字	SubConAmt	Int	选返	认缴出资额		
          * 货币类型 cny=人民币；usd=美元；hkd=港币；ntd=新台币；mop=澳门币	Currency	String	选返	货币类型代码		
        **/

    private String RyName;//	String	必返
    private String EntName;//	String	必返
    private String RegNo;//	String	必返
    private String EntType;//	String	选返
    /**
     * May hold "0" when the source capital could not be mapped, so a zero does not prove the
     * enterprise has no registered capital.
     */
    private String RegCap;//	Int	选返
    private String RegCapCur;//	String	选返
    private String EntStatus;//	String	选返
    /**
     * SubConAmt is documented as an Int but stored as a String, like RegCap; parse it before
     * summing contributions.
     */
    private String SubConAmt;//	Int	选返
    /**
     * Currency belongs to SubConAmt, while RegCapCur belongs to RegCap; the two codes may differ
     * and must not be swapped.
     */
    private String Currency;//	String	选返

    public String getRyName() {
        return RyName;
    }

    /**
     * Unlike the sibling classes, these setters use parameters with the same name as the field, so
     * the "this." qualifier is needed; without it the value would be assigned to the parameter and
     * lost.
     */
    public void setRyName(String RyName) {
        this.RyName = RyName;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String EntName) {
        this.EntName = EntName;
    }

    public String getRegNo() {
        return RegNo;
    }

    public void setRegNo(String RegNo) {
        this.RegNo = RegNo;
    }

    public String getEntType() {
        return EntType;
    }

    public void setEntType(String EntType) {
        this.EntType = EntType;
    }

    public String getRegCap() {
        return RegCap;
    }

    public void setRegCap(String RegCap) {
        this.RegCap = RegCap;
    }

    public String getRegCapCur() {
        return RegCapCur;
    }

    public void setRegCapCur(String RegCapCur) {
        this.RegCapCur = RegCapCur;
    }

    public String getEntStatus() {
        return EntStatus;
    }

    public void setEntStatus(String EntStatus) {
        this.EntStatus = EntStatus;
    }

    public String getSubConAmt() {
        return SubConAmt;
    }

    public void setSubConAmt(String SubConAmt) {
        this.SubConAmt = SubConAmt;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }
}
