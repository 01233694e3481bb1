/*
 * Holds card-binding results for one customer: whether the four-element phone matches the
 * registered phone, the bind count in the last month, the owning bank and the reserved mobile.
 * Each field carries an @Alias key and caption.
 */
package com.galleto.datacenter.service.calculate.bean;

import com.galleto.datacenter.facade.pojo.Alias;

public class CardBindEventCalculateBean {

    @Alias(aliNames = "T07_BC_UNIFORMPHONE_FOUR_REGISTER", aliNameCN = "四要素对应手机号是否与客户注册手机号是否一致")
    private Boolean sameTelNo;
    @Alias(aliNames = "T07_BC_BINDNUM_LATESTMONTH", aliNameCN = "最近1个月绑卡次数")
    private Integer cardBindNumInLastMonth;
    @Alias(aliNames = "T07_BC_BANKTYPE", aliNameCN = "绑定卡片所属银行")
    private String ownedBank;

    /**
     * relationMobile is not a constructor argument; it stays null unless setRelationMobile is
     * called.
     */
    @Alias(aliNames = "T07_BC_RESERVED_PHONE", aliNameCN = "客户银行卡预留手机号")
    private String relationMobile;

    public CardBindEventCalculateBean(Boolean sameTelNo, Integer cardBindNumInLastMonth, String ownedBank) {
        super();
        this.sameTelNo = sameTelNo;
        this.cardBindNumInLastMonth = cardBindNumInLastMonth;
        this.ownedBank = ownedBank;
    }

    /**
     * Leaves all four fields null, for code that fills the bean through setters.
     */
    public CardBindEventCalculateBean() {
        super();
    }

    public Boolean getSameTelNo() {
        return sameTelNo;
    }

    public void setSameTelNo(Boolean sameTelNo) {
        this.sameTelNo = sameTelNo;
    }

    public Integer getCardBindNumInLastMonth() {
        return cardBindNumInLastMonth;
    }

    public void setCardBindNumInLastMonth(Integer cardBindNumInLastMonth) {
        this.cardBindNumInLastMonth = cardBindNumInLastMonth;
    }

    public String getOwnedBank() {
        return ownedBank;
    }

    public void setOwnedBank(String ownedBank) {
        this.ownedBank = ownedBank;
    }

    public String getRelationMobile() {
        return relationMobile;
    }

    public void setRelationMobile(String relationMobile) {
        this.relationMobile = relationMobile;
    }
}
