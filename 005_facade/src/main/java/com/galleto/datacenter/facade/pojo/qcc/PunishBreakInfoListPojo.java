package com.galleto.datacenter.facade.pojo.qcc;

import java.io.Serializable;

/**
 * 失信被执行人
 *
 */
public class PunishBreakInfoListPojo implements Serializable {

    /**
     *   案例编码	CaseCode	String	必返	调用详情接口的入参		
     *   姓名或名称	Name	String	必返			
     *   类型	Type	String	必返	1-企业 、2-个人		
     *   性别	Sex	String	选返	1-男、0-女, 仅当Type=2,该字段有内容		
     *   年龄	Age	String	选返	仅当Type=2,该字段有内容		
     *   身份证号码/工商注册号	CardNum	String	必返	仅当Type=2和Type=1,该字段有内容		
     *   执行法院	Ysfzd	String	选返	执行法院		
     *   法定代表人	BusinessEntity	String	选返	仅当Type=1,该字段有内容		
     *   立案时间	RegDateClean	String	必返	立案时间		
     *   发布时间	PublishDateClean	String	选返	发布时间		
     *   法官办案系统号	CourtName	String	必返	法院名称		
     *   区域	AreaNameClean	String	必送	省份名称		
     *   执行依据文号	GistId	String	必返	执行依据文号		
     *   作出执行依据单位	GistUnit	String	必返	作出执行依据单位		
     *   执行标的	Duty	String	必返	执行标的		
     *   失信行为	DisruptTypeName	String	必返	失信行为		
     *   执行情况	Performance	String	选返	执行情况		
     *   已履行部分	PerformedPart	String	选返	已履行部分		
     *   未履行部分	UnperformPart	String	选返	未履行部分		
     *   重点关注标志（C=仅监测 S=一般监测）	FocusNumber	String	必返	重点关注标志（C=仅监测 S=一般监测）		
     */
    private String CaseCode;
    /**
     * Fields keep the capitalised names of the upstream payload (Name, Type, CardNum); any mapper
     * that binds by field name depends on that casing, so renaming a field to camelCase can
     * silently leave it null.
     */
    private String Name;
    /**
     * Per the field table, "1" means an enterprise and "2" an individual; Sex and Age are filled
     * only when this is "2", and BusinessEntity only when it is "1".
     */
    private String Type;
    /**
     * Kept as the raw code string, "1" for male and "0" for female, and not converted to an enum
     * or boolean; it is empty or null for enterprises.
     */
    private String Sex;
    /**
     * Held as a String like the rest, so an absent age is null, not 0; parse it only after a null
     * check.
     */
    private String Age;
    private String CardNum;
    private String Ysfzd;
    private String BusinessEntity;
    /**
     * RegDateClean is documented as always returned, while PublishDateClean may be absent; code
     * that sorts or compares by date should use this one.
     */
    private String RegDateClean;
    private String PublishDateClean;
    private String CourtName;
    private String AreaNameClean;
    private String GistId;
    private String GistUnit;
    private String Duty;
    private String DisruptTypeName;
    private String Performance;
    private String PerformedPart;
    private String UnperformPart;
    /**
     * Per the field table, "C" means monitor only and "S" means general monitoring; it is kept as
     * the raw letter.
     */
    private String FocusNumber;

    public String getCaseCode() {
        return CaseCode;
    }

    /**
     * Setters assign the incoming value unchanged, with no trimming or validation, so null and
     * empty strings are stored as they are.
     */
    public void setCaseCode(String caseCode) {
        CaseCode = caseCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String cardNum) {
        CardNum = cardNum;
    }

    public String getYsfzd() {
        return Ysfzd;
    }

    public void setYsfzd(String ysfzd) {
        Ysfzd = ysfzd;
    }

    public String getBusinessEntity() {
        return BusinessEntity;
    }

    public void setBusinessEntity(String businessEntity) {
        BusinessEntity = businessEntity;
    }

    public String getRegDateClean() {
        return RegDateClean;
    }

    public void setRegDateClean(String regDateClean) {
        RegDateClean = regDateClean;
    }

    public String getPublishDateClean() {
        return PublishDateClean;
    }

    public void setPublishDateClean(String publishDateClean) {
        PublishDateClean = publishDateClean;
    }

    public String getCourtName() {
        return CourtName;
    }

    public void setCourtName(String courtName) {
        CourtName = courtName;
    }

    public String getAreaNameClean() {
        return AreaNameClean;
    }

    public void setAreaNameClean(String areaNameClean) {
        AreaNameClean = areaNameClean;
    }

    public String getGistId() {
        return GistId;
    }

    public void setGistId(String gistId) {
        GistId = gistId;
    }

    public String getGistUnit() {
        return GistUnit;
    }

    public void setGistUnit(String gistUnit) {
        GistUnit = gistUnit;
    }

    public String getDuty() {
        return Duty;
    }

    public void setDuty(String duty) {
        Duty = duty;
    }

    public String getDisruptTypeName() {
        return DisruptTypeName;
    }

    public void setDisruptTypeName(String disruptTypeName) {
        DisruptTypeName = disruptTypeName;
    }

    public String getPerformance() {
        return Performance;
    }

    public void setPerformance(String performance) {
        Performance = performance;
    }

    public String getPerformedPart() {
        return PerformedPart;
    }

    public void setPerformedPart(String performedPart) {
        PerformedPart = performedPart;
    }

    public String getUnperformPart() {
        return UnperformPart;
    }

    public void setUnperformPart(String unperformPart) {
        UnperformPart = unperformPart;
    }

    public String getFocusNumber() {
        return FocusNumber;
    }

    public void setFocusNumber(String focusNumber) {
        FocusNumber = focusNumber;
    }
}
