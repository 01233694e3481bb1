/*
 * Morphia entity for the collection wdzx_verify, holding one verification result per document:
 * mobile, a hit flag, raw response text, create and update dates, a code and a return message,
 * each set and read without checks.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "wdzx_verify",noClassnameStored = true)
public class WdzxBean extends CommonKey{


	@Property("MOBIEL")
	private String mobile;

	@Property("ISHIT")
	private Boolean isHit ;


	@Property("ORIGIN_DATA")
	private String originData;

	@Property("CREATE_TIEM")
	private Date createTiem ;

	@Property("UPDATE_TIME")
	private Date updateTime ;

	@Property("CODE")
	private String code;

	/**
	 * The field retmsg is stored under the key TET_MSG; queries against stored documents must use
	 * that key.
	 */
	@Property("TET_MSG")
	private String retmsg;

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getCreateTiem() {
		return createTiem;
	}

	public void setCreateTiem(Date createTiem) {
		this.createTiem = createTiem;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getOriginData() {
		return originData;
	}

	public void setOriginData(String originData) {
		this.originData = originData;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Returns the Boolean as stored, so null is possible besides true and false.
	 */
	public Boolean getHit() {
		return isHit;
	}

	public void setHit(Boolean hit) {
		isHit = hit;
	}
}
