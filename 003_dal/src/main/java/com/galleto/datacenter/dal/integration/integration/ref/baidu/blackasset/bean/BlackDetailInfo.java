/*
 * Plain holder, reached through BlackResult's detail field, for the first-, second- and
 * third-degree linked black-account hit counts of a Baidu black-industry lookup. Each count stays
 * a String exactly as parsed, so any numeric conversion is left to the code that reads it.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean;

/***
 * 
 * 百度黑产服务细节信息
 * 
 */
public class BlackDetailInfo {
	// 一度关联黑户命中总数
	private String level1BlackCount;
	// 二度关联黑户命中总数
	private String level2BlackCount;
	// 三度关联黑户命中总数
	private String level3BlackCount;

	public String getLevel1BlackCount() {
		return level1BlackCount;
	}

	public void setLevel1BlackCount(String level1BlackCount) {
		this.level1BlackCount = level1BlackCount;
	}

	public String getLevel2BlackCount() {
		return level2BlackCount;
	}

	public void setLevel2BlackCount(String level2BlackCount) {
		this.level2BlackCount = level2BlackCount;
	}

	public String getLevel3BlackCount() {
		return level3BlackCount;
	}

	public void setLevel3BlackCount(String level3BlackCount) {
		this.level3BlackCount = level3BlackCount;
	}

}
