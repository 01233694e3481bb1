/*
 * Maps documents of the regedit_user collection, adding one registered-user count to the
 * CommonReport fields, with no class name stored.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 注册用户人数统计
 *
 */
@Entity(value = "regedit_user",noClassnameStored=true)
public class UserSumReport extends CommonReport {
	
	/**
	 * 注册用户人数
	 */
	@Property("REGEDIT_USER_NUM")
	private Long regeditUserNum;

	/**
	 * The count may be null, so check it before unboxing.
	 */
	public Long getRegeditUserNum() {
		return regeditUserNum;
	}

	public void setRegeditUserNum(Long regeditUserNum) {
		this.regeditUserNum = regeditUserNum;
	}

}
