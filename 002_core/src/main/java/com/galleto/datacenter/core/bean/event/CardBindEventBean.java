/*
 * Event bean for binding a bank card, adding card number and type, request and success times,
 * branch name and the reserved mobile to the common event fields.
 */
package com.galleto.datacenter.core.bean.event;

/**
 * 绑卡事件
 */
public class CardBindEventBean extends BaseEventBean {

    private String cardNo; //银行卡号
    private String cardType; //卡类型
    /**
     * Times are kept as strings, so their format is set by whoever fills them and nothing here
     * parses or orders them.
     */
    private String bindTime; //绑卡时间
    private String bindSuccessTime; //绑卡成功时间
    private String branchName; //绑卡分行名称
    /**
     * Same name and type as relationMobile in CreditApplyEventBean, so name-based copying moves it
     * between them.
     */
    private String relationMobile; //预留手机号

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getBindSuccessTime() {
        return bindSuccessTime;
    }

    public void setBindSuccessTime(String bindSuccessTime) {
        this.bindSuccessTime = bindSuccessTime;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getRelationMobile() {
        return relationMobile;
    }

    public void setRelationMobile(String relationMobile) {
        this.relationMobile = relationMobile;
    }
}
