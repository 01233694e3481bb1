/*
 * Result of one data collection. It records the kind of data, the source that produced it, summary
 * descriptions, raw JSON and a data URL, plus a list of name, label and value rows. There are only
 * plain getters and setters, so no field is filled in or checked here.
 */
package com.galleto.datacenter.facade.pojo;

import com.galleto.datacenter.facade.enums.EnumDatacenterDataKind;

import java.io.Serializable;
import java.util.List;

public class CollectionPojo implements Serializable {
	/**
	 * Typed as EnumDatacenterDataKind, so only that enum's four constants or null can be stored.
	 */
	private EnumDatacenterDataKind kind;
	private String compName;
	private String compCode;
	private String collectionName;
	private String finalDescion;
	private String desc;
	/**
	 * Two raw JSON slots side by side; nothing here links one to the other or parses either.
	 */
	private String origJson;
	private String origJson1;
	private String dataUrl;
	/**
	 * The list reference is stored as passed and may be null. getDetail returns that same list, so
	 * a caller's edits change this object.
	 */
	private List<CollectionDetailPojo> detail;
	
	public String getOrigJson1() {
		return origJson1;
	}

	public void setOrigJson1(String origJson1) {
		this.origJson1 = origJson1;
	}

	public String getDataUrl() {
		return dataUrl;
	}
	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}
	public String getOrigJson() {
		return origJson;
	}
	public void setOrigJson(String origJson) {
		this.origJson = origJson;
	}
	public void setCompCode(String compCode) {
		this.compCode = compCode;
	}
	public EnumDatacenterDataKind getKind() {
		return kind;
	}
	public String getCompCode() {
		return compCode;
	}
	public void setKind(EnumDatacenterDataKind kind) {
		this.kind = kind;
	}
	public String getCompName() {
		return compName;
	}
	public void setCompName(String compName) {
		this.compName = compName;
	}
	public String getCollectionName() {
		return collectionName;
	}
	public void setCollectionName(String collectionName) {
		this.collectionName = collectionName;
	}
	public String getFinalDescion() {
		return finalDescion;
	}
	public void setFinalDescion(String finalDescion) {
		this.finalDescion = finalDescion;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public List<CollectionDetailPojo> getDetail() {
		return detail;
	}
	public void setDetail(List<CollectionDetailPojo> detail) {
		this.detail = detail;
	}
}
