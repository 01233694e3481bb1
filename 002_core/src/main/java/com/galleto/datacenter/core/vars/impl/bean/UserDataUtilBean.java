/*
 * Holds the user-data values that DspAddressBookVarImpl.parse reads by reflection. Each field
 * tagged with Alias maps to the variable keys in aliNames, with the matching display names at the
 * same index in aliNameCN. A field whose value is null or blank falls back to the default
 * configured for each of its keys. Fields without Alias, such as household, are ignored by parse
 * even though they have accessors.
 */
package com.galleto.datacenter.core.vars.impl.bean;

import com.galleto.datacenter.facade.pojo.Alias;

/**
 * aliNames and aliNameCN must line up index by index. A field with several aliases would emit one
 * variable per alias, all carrying the same value. If two fields share an alias, only the one
 * found first is emitted.
 */
public class UserDataUtilBean {
    /**证件起始日期*/
    @Alias(aliNames = {"T01_ID_CARD_START_DATE"},
        aliNameCN = {"证件起始日期"})
    private String cardStartDate;
    /**证件有效期时效 */
    @Alias(aliNames = {"T01_ID_CARD_AGING"},
        aliNameCN = {"证件有效期时效"} )
    private String idCardAging;
    /**家庭地址 省份 */
    @Alias(aliNames = {"T01_HOME_ADDR_PROVINCE"},
        aliNameCN = {"家庭地址-省"} )
    private String homeAddrProvince;
    /** '市' */
    @Alias(aliNames = {"T01_HOME_ADDR_CITY"},
        aliNameCN = {"家庭地址-市"} )
    private String homeAddrCity;
    /** '区' */
    @Alias(aliNames = {"T01_HOME_ADDR_DISTRICT"},
        aliNameCN = {"家庭地址-区"} )
    private String homeAddrDistrict;
    /** '县' */
    @Alias(aliNames = {"T01_HOME_ADDR_COUNTY"},aliNameCN = {"家庭地址-县"} )
    private String homeAddrCounty;
    /** '详细地址'*/
    @Alias(aliNames = {"T01_HOME_ADDR"},aliNameCN = {"家庭地址-详细"} )
    private String homeAddr;

    /**
     * household carries no Alias, so parse never turns it into a variable even when it holds a
     * value; adding an Alias would make it one.
     */
    public String getHousehold() {
        return household;
    }

    public void setHousehold(String household) {
        this.household = household;
    }

    /** '户籍' */
    private String household;
    /** '学校' */
    @Alias(aliNames = {"T01_SCHOOL"},aliNameCN = {"学校"} )
    private String school;
    /** '第二联系人关系' */
    @Alias(aliNames = {"T01_SEC_CONTACT_CON"},aliNameCN = {"第二联系人关系"} )
    private String secContactCon;
    /** '第二联系方式' */
    @Alias(aliNames = {"T01_SEC_CONTACT_PHONE"},aliNameCN = {"第二联系人电话"} )
    private String secContactPhone;
    /** '发起渠道' */
    @Alias(aliNames = {"T02_LOAN_CHANNEL"},aliNameCN = {"本次提现发起渠道"})
    private String loanChannel;

    public String getCardStartDate() {
        return cardStartDate;
    }

    public void setCardStartDate(String cardStartDate) {
        this.cardStartDate = cardStartDate;
    }

    public String getIdCardAging() {
        return idCardAging;
    }

    public void setIdCardAging(String idCardAging) {
        this.idCardAging = idCardAging;
    }

    public String getHomeAddrProvince() {
        return homeAddrProvince;
    }

    public void setHomeAddrProvince(String homeAddrProvince) {
        this.homeAddrProvince = homeAddrProvince;
    }

    public String getHomeAddrCity() {
        return homeAddrCity;
    }

    public void setHomeAddrCity(String homeAddrCity) {
        this.homeAddrCity = homeAddrCity;
    }

    public String getHomeAddrDistrict() {
        return homeAddrDistrict;
    }

    public void setHomeAddrDistrict(String homeAddrDistrict) {
        this.homeAddrDistrict = homeAddrDistrict;
    }

    public String getHomeAddrCounty() {
        return homeAddrCounty;
    }

    public void setHomeAddrCounty(String homeAddrCounty) {
        this.homeAddrCounty = homeAddrCounty;
    }

    public String getHomeAddr() {
        return homeAddr;
    }

    public void setHomeAddr(String homeAddr) {
        this.homeAddr = homeAddr;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSecContactCon() {
        return secContactCon;
    }

    public void setSecContactCon(String secContactCon) {
        this.secContactCon = secContactCon;
    }

    public String getSecContactPhone() {
        return secContactPhone;
    }

    public void setSecContactPhone(String secContactPhone) {
        this.secContactPhone = secContactPhone;
    }

    /**
     * loanChannel is the only field here keyed under a T02 name; like the others, its value is
     * read only through its Alias key during parse.
     */
    public String getLoanChannel() {
        return loanChannel;
    }

    public void setLoanChannel(String loanChannel) {
        this.loanChannel = loanChannel;
    }
}
