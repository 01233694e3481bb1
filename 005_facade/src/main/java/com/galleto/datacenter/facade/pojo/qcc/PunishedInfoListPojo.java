package com.galleto.datacenter.facade.pojo.qcc;

import java.io.Serializable;

/**
 *
 * 被执行人接口
 *
 */
public class PunishedInfoListPojo implements Serializable{

    /**
     *   姓名或名称	Name	String	必返			
     *   立案时间	RegDateClean	String	必返		
     *   法官办案系统号	CourtName	String	必返	法院名称		
     *   执行标的	ExecMoney	String	必返	执行标的		
     *   案号	CaseNo	String	必返	案号		
     *   性别	Sex	String	选返	1-男、0-女, 仅当Type=2,该字段有内容		
     *   年龄	Age	String	选返	仅当Type=2,该字段有内容		
     *   身份证号码/工商注册号	CardNum	String	必返	仅当Type=2和Type=1,该字段有内容		
     *   身份识别地	IdentityDeparture	string	选返	身份识别地		
     *   区域	Province	string	必送	省份名称		
     *   重点关注标志（C=仅监测 S=一般监测）	FocusNumber	String	必返			
     *   案件状态：0立案后，16执行前，35执行中，45终本后，82、79终本后，100暂停执行期间，3执行结束，17、28、53、54、77、999、185执行序结束'	CaseStatus	String	选返	'0：立案后\n16：执行前\n35：执行中\n45：终本后\n82、79：终本后\n100：暂停执行期间\n3：执行结束\n17、28、53、54、77、999、185：执行序结束'		
     */
    private String Name;
    /**
     * Same casing rule as the other payload classes: the capitalised field names mirror the
     * upstream keys and must not be renamed independently of the mapping.
     */
    private String RegDateClean;
    private String CourtName;
    /**
     * ExecMoney is stored as a String, so the amount arrives as text and must be parsed before any
     * arithmetic; no unit or currency is recorded alongside it.
     */
    private String ExecMoney;
    private String CaseNo;
    /**
     * Like the dishonest-debtor record, Sex and Age are documented as filled only for individuals,
     * even though this class has no Type field to tell which kind of record it is.
     */
    private String Sex;
    private String Age;
    private String CardNum;
    private String IdentityDeparture;
    private String Province;
    private String FocusNumber;
    /**
     * Holds a numeric status code as text. The field table maps several codes to the same stage
     * (82 and 79 both mean after final closure), so test for sets of codes, not a single value.
     */
    private String CaseStatus;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRegDateClean() {
        return RegDateClean;
    }

    public void setRegDateClean(String regDateClean) {
        RegDateClean = regDateClean;
    }

    public String getCourtName() {
        return CourtName;
    }

    public void setCourtName(String courtName) {
        CourtName = courtName;
    }

    public String getExecMoney() {
        return ExecMoney;
    }

    public void setExecMoney(String execMoney) {
        ExecMoney = execMoney;
    }

    public String getCaseNo() {
        return CaseNo;
    }

    public void setCaseNo(String caseNo) {
        CaseNo = caseNo;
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

    public String getIdentityDeparture() {
        return IdentityDeparture;
    }

    public void setIdentityDeparture(String identityDeparture) {
        IdentityDeparture = identityDeparture;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getFocusNumber() {
        return FocusNumber;
    }

    public void setFocusNumber(String focusNumber) {
        FocusNumber = focusNumber;
    }

    public String getCaseStatus() {
        return CaseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        CaseStatus = caseStatus;
    }
}
