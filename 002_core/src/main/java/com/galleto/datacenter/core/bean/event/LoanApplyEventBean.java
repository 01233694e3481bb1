/*
 * Carries one loan application's data on top of BaseEventBean: identifiers tying it to a credit
 * application and a product, submit and check times, status and reject code, five channel levels,
 * a marketing-variables string and device and network details, all held as String fields with one
 * getter and setter each.
 */
package com.galleto.datacenter.core.bean.event;

/**
 * Every field is a String, times and identifiers included, so the class converts nothing, and a
 * time written with and without trailing seconds compares unequal as text.
 */
public class LoanApplyEventBean extends BaseEventBean{

    private String serialNo;

    private String loanApplyId;

    /**
     * creditApplyId sits beside loanApplyId with no link enforced here; either one can be set
     * while the other stays null.
     */
    private String creditApplyId;

    private String submitTime;

    private String checkTime;

    /**
     * applyStatus and rejectCode are free text, so nothing here ties a reject code to any
     * particular status; a rejectCode can be present whatever applyStatus holds.
     */
    private String applyStatus;

    private String rejectCode;

    private String productId;

    private String borrowUsage;

    /**
     * marketVarJsonstr is kept as an unparsed String; nothing here parses or validates it, so
     * malformed text is stored as is.
     */
    private String marketVarJsonstr;

    /**
     * The five channel levels are separate fields with no ordering rule, so a deeper level can be
     * set while a shallower one is null.
     */
    private String channelLevel1;

    private String channelLevel2;

    private String channelLevel3;

    private String channelLevel4;

    private String channelLevel5;

    private String platformApi;

    /**
     * imei, idfa, wifiMac and wifiName are stored as given with no normalising of case or
     * separators, so "AA-BB" and "aa:bb" stay distinct strings.
     */
    private String imei;

    private String idfa;

    private String wifiMac;

    private String wifiName;

    /**
     * mobile is plain text with no format or length check.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getPlatformApi() {
        return platformApi;
    }

    public void setPlatformApi(String platformApi) {
        this.platformApi = platformApi;
    }

    public String getMarketVarJsonstr() {
        return marketVarJsonstr;
    }

    public void setMarketVarJsonstr(String marketVarJsonstr) {
        this.marketVarJsonstr = marketVarJsonstr;
    }

    public String getChannelLevel1() {
        return channelLevel1;
    }

    public void setChannelLevel1(String channelLevel1) {
        this.channelLevel1 = channelLevel1;
    }

    public String getChannelLevel2() {
        return channelLevel2;
    }

    public void setChannelLevel2(String channelLevel2) {
        this.channelLevel2 = channelLevel2;
    }

    public String getChannelLevel3() {
        return channelLevel3;
    }

    public void setChannelLevel3(String channelLevel3) {
        this.channelLevel3 = channelLevel3;
    }

    public String getChannelLevel4() {
        return channelLevel4;
    }

    public void setChannelLevel4(String channelLevel4) {
        this.channelLevel4 = channelLevel4;
    }

    public String getChannelLevel5() {
        return channelLevel5;
    }

    public void setChannelLevel5(String channelLevel5) {
        this.channelLevel5 = channelLevel5;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getLoanApplyId() {
        return loanApplyId;
    }

    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
    }

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getRejectCode() {
        return rejectCode;
    }

    public void setRejectCode(String rejectCode) {
        this.rejectCode = rejectCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBorrowUsage() {
        return borrowUsage;
    }

    public void setBorrowUsage(String borrowUsage) {
        this.borrowUsage = borrowUsage;
    }
}
