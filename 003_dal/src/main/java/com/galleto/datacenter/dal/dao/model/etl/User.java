/*
 * Maps the user collection through Morphia, holding a customer's profile: name, sex, education
 * level, religion, age, marital status, real-name flag and an update time. Every field is a String
 * whose @Alias equals its @Property key, so the alias and the document use the same name.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "user", noClassnameStored = true)
public class User  extends EtlCommon{
	@Alias(aliNames = "CLIENT_NAME", aliNameCN = "客户姓名")
	@Property("CLIENT_NAME")
	private String clientName;

	@Alias(aliNames = "SEX", aliNameCN = "性别")
	@Property("SEX")
	private String sex;

	@Alias(aliNames = "EDU_LEVEL", aliNameCN = "教育程度")
	@Property("EDU_LEVEL")
	private String eduLevel;

	@Alias(aliNames = "RELIGION", aliNameCN = "宗教")
	@Property("RELIGION")
	private String religion;

	/**
	 * Age is kept as text, so a range check such as age >= 18 needs a parse first and fails on a
	 * non-numeric value.
	 */
	@Alias(aliNames = "CLIENT_AGE_NUM", aliNameCN = "客户年龄")
	@Property("CLIENT_AGE_NUM")
	private String clientAgeNum;

	@Alias(aliNames = "MARRIAGE_STATUS", aliNameCN = "婚姻状况")
	@Property("MARRIAGE_STATUS")
	private String marriageStatus;

	/**
	 * The update time is a String, so how it sorts depends on the text format written into it;
	 * this class does not validate it.
	 */
	@Alias(aliNames = "UPDATE_TIME", aliNameCN = "修改日期")
	@Property("UPDATE_TIME")
	private String updateTime;
	
	/**
	 * The real-name flag is a String rather than a boolean, so callers compare it against whatever
	 * flag values the data uses.
	 */
	@Alias(aliNames = "REALNAME_FLAG", aliNameCN = "是否实名")
	@Property("REALNAME_FLAG")
	private String realnameFlag;


	public String getRealnameFlag() {
		return realnameFlag;
	}

	public void setRealnameFlag(String realnameFlag) {
		this.realnameFlag = realnameFlag;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEduLevel() {
		return eduLevel;
	}

	public void setEduLevel(String eduLevel) {
		this.eduLevel = eduLevel;
	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getClientAgeNum() {
		return clientAgeNum;
	}

	public void setClientAgeNum(String clientAgeNum) {
		this.clientAgeNum = clientAgeNum;
	}

	public String getMarriageStatus() {
		return marriageStatus;
	}

	public void setMarriageStatus(String marriageStatus) {
		this.marriageStatus = marriageStatus;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
