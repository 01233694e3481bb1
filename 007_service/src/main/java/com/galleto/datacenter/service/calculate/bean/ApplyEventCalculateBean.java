/*
 * Holds the apply-event values for one credit application as plain boxed fields, each labelled
 * with an alias key and a Chinese caption through @Alias. Values come in through one of two
 * constructors or the setters and are read back through the getters; no method computes or checks
 * anything. The longer constructor delegates to the shorter one and then fills the five channel
 * levels and the start time, so the shorter one leaves those six fields null. No no-argument
 * constructor is declared, so Java generates none and every instance must come from one of the
 * two.
 */
package com.galleto.datacenter.service.calculate.bean;

import com.galleto.datacenter.common.annotation.Format;
import com.galleto.datacenter.facade.pojo.Alias;

import java.util.Date;

public class ApplyEventCalculateBean {
    /**
     * Boolean wrapper rather than boolean, so a flag that was never worked out stays null instead
     * of reading as false; the same holds for every Boolean field here.
     */
    @Alias(aliNames = "T07_A_ISFIRSTTIME", aliNameCN = "是否是首次申请")
    private Boolean ifFirstApply;//是否是首次申请
    /**
     * Long time difference between first application and registration; this class fixes no unit,
     * so whoever sets and reads it must agree on one.
     */
    @Alias(aliNames = "T07_A_TIME_SINCEREGISTER", aliNameCN = "首次提交申请和注册成功日期之间的时间差")
    private Long betweenFirstApplyAndRegisterTime;
    @Alias(aliNames = "T07_A_UNIFORMDATE_APPLY_REGISTER", aliNameCN = "申请日期和客户注册日期是否一致")
    private Boolean applyDateIsRegisterDate;//申请日期和注册日期是否一致
    /**
     * Kept as the code string it is given; nothing here ranks or validates it.
     */
    @Alias(aliNames = "T07_AH_CHEATCODE_WORST", aliNameCN = "历史申请欺诈拒绝中，最严重的欺诈代码")
    private String seriousRejectCode;//最严重的欺诈拒绝编码

    @Alias(aliNames = "T07_A_TIME", aliNameCN = "申请时间(最近一次)")
    @Format
    private Date lastApplyDate;

    @Alias(aliNames = "T07_A_ISINHISTORY_DEVICEID", aliNameCN = "本次提交申请设备ID是否在历史设备ID中")
    private Boolean sameThisCreditApplyDeviceWithBeforeDevice;

    @Alias(aliNames = "T07_A_ISINHISTORY_CITY", aliNameCN = "本次提交申请地是否在历史出现地")
    private Boolean sameCityThisCreditApplyWithBeforeCreditApply;
    @Alias(aliNames = "T02_PRODUCT_CODE", aliNameCN = "产品代码")
    private String currentProductId;

    private String applyStartTime;


    /**
     * These channel accessors sit above their fields; Java lets a method body use an instance
     * field declared later in the class.
     */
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

    /**
     * Five independent channel-level strings, level 1 to 5, each with its own alias key; nothing
     * links them, so a deeper level can be set while a shallower one is null.
     */
    @Alias(aliNames = "T02_APPLY_CHANNLE_LEVEL1", aliNameCN = "渠道层级1")
    private String channelLevel1;
    @Alias(aliNames = "T02_APPLY_CHANNLE_LEVEL2", aliNameCN = "渠道层级2")
    private String channelLevel2;
    @Alias(aliNames = "T02_APPLY_CHANNLE_LEVEL3", aliNameCN = "渠道层级3")
    private String channelLevel3;
    @Alias(aliNames = "T02_APPLY_CHANNLE_LEVEL4", aliNameCN = "渠道层级4")
    private String channelLevel4;
    @Alias(aliNames = "T02_APPLY_CHANNLE_LEVEL5", aliNameCN = "渠道层级5")
    private String channelLevel5;

    /**
     * Full constructor: the eight shared values come first, then channelLevel1 to channelLevel5,
     * then applyStartTime last, which differs from the field declaration order.
     */
    public ApplyEventCalculateBean(Boolean ifFirstApply, Long betweenFirstApplyAndRegisterTime, Boolean applyDateIsRegisterDate, String seriousRejectCode, Date lastApplyDate, Boolean sameThisCreditApplyDeviceWithBeforeDevice, Boolean sameCityThisCreditApplyWithBeforeCreditApply, String currentProductId, String channelLevel1, String channelLevel2, String channelLevel3, String channelLevel4, String channelLevel5,String applyStartTime) {
        // this(...) must be the first statement, so the eight shared fields are assigned by the
        // shorter constructor before the six extra fields below.
        this(ifFirstApply, betweenFirstApplyAndRegisterTime, applyDateIsRegisterDate, seriousRejectCode, lastApplyDate, sameThisCreditApplyDeviceWithBeforeDevice, sameCityThisCreditApplyWithBeforeCreditApply, currentProductId);
        this.channelLevel1 = channelLevel1;
        this.channelLevel2 = channelLevel2;
        this.channelLevel3 = channelLevel3;
        this.channelLevel4 = channelLevel4;
        this.channelLevel5 = channelLevel5;
        this.applyStartTime = applyStartTime;
    }

    /**
     * Eight-value constructor; channelLevel1 to channelLevel5 and applyStartTime stay null until
     * their setters are called.
     */
    public ApplyEventCalculateBean(Boolean ifFirstApply, Long betweenFirstApplyAndRegisterTime, Boolean applyDateIsRegisterDate, String seriousRejectCode, Date lastApplyDate, Boolean sameThisCreditApplyDeviceWithBeforeDevice, Boolean sameCityThisCreditApplyWithBeforeCreditApply, String currentProductId) {
        super();
        this.ifFirstApply = ifFirstApply;
        this.betweenFirstApplyAndRegisterTime = betweenFirstApplyAndRegisterTime;
        this.applyDateIsRegisterDate = applyDateIsRegisterDate;
        this.seriousRejectCode = seriousRejectCode;
        this.lastApplyDate = lastApplyDate;
        this.sameThisCreditApplyDeviceWithBeforeDevice = sameThisCreditApplyDeviceWithBeforeDevice;
        this.sameCityThisCreditApplyWithBeforeCreditApply = sameCityThisCreditApplyWithBeforeCreditApply;
        this.currentProductId = currentProductId;
    }

    public Boolean getIfFirstApply() {
        return ifFirstApply;
    }

    public void setIfFirstApply(Boolean ifFirstApply) {
        this.ifFirstApply = ifFirstApply;
    }

    public Long getBetweenFirstApplyAndRegisterTime() {
        return betweenFirstApplyAndRegisterTime;
    }

    public void setBetweenFirstApplyAndRegisterTime(Long betweenFirstApplyAndRegisterTime) {
        this.betweenFirstApplyAndRegisterTime = betweenFirstApplyAndRegisterTime;
    }

    public Boolean getApplyDateIsRegisterDate() {
        return applyDateIsRegisterDate;
    }

    public void setApplyDateIsRegisterDate(Boolean applyDateIsRegisterDate) {
        this.applyDateIsRegisterDate = applyDateIsRegisterDate;
    }

    public String getSeriousRejectCode() {
        return seriousRejectCode;
    }

    public void setSeriousRejectCode(String seriousRejectCode) {
        this.seriousRejectCode = seriousRejectCode;
    }

    public Date getLastApplyDate() {
        return lastApplyDate;
    }

    public void setLastApplyDate(Date lastApplyDate) {
        this.lastApplyDate = lastApplyDate;
    }

    public Boolean getSameThisCreditApplyDeviceWithBeforeDevice() {
        return sameThisCreditApplyDeviceWithBeforeDevice;
    }

    public void setSameThisCreditApplyDeviceWithBeforeDevice(Boolean sameThisCreditApplyDeviceWithBeforeDevice) {
        this.sameThisCreditApplyDeviceWithBeforeDevice = sameThisCreditApplyDeviceWithBeforeDevice;
    }

    public Boolean getSameCityThisCreditApplyWithBeforeCreditApply() {
        return sameCityThisCreditApplyWithBeforeCreditApply;
    }

    public void setSameCityThisCreditApplyWithBeforeCreditApply(Boolean sameCityThisCreditApplyWithBeforeCreditApply) {
        this.sameCityThisCreditApplyWithBeforeCreditApply = sameCityThisCreditApplyWithBeforeCreditApply;
    }

    public String getCurrentProductId() {
        return currentProductId;
    }

    public void setCurrentProductId(String currentProductId) {
        this.currentProductId = currentProductId;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }
}
