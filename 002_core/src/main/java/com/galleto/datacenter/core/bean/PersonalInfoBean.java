/*
 * Holds a contact's name, relation, phone and profession plus province and city for residence and
 * household registration, all as strings.
 */
package com.galleto.datacenter.core.bean;

public class PersonalInfoBean {
	
	/**
	 * Each field starts as an empty string rather than null, so an unset field reads as empty,
	 * though a setter can still store null.
	 */
	String contact_name = "";//联系人
	
	String contact_relation = "";//联系人关系
	
	String contact_phone = "";//手机号
	
	String contact_profession = "";//职业类型
	
	String resident_provice = "";//居住地址-省
	
	String resident_city = "";//居住地址-市
	
	String household_provice = "";//户口所在地-省
	
	String household_city = "";//户口所在地-市

	/**
	 * Accessors keep the underscored field names, so JavaBeans introspection reports properties
	 * such as contact_name; the fields have package access and other classes in this package can
	 * bypass the setters.
	 */
	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_relation() {
		return contact_relation;
	}

	public void setContact_relation(String contact_relation) {
		this.contact_relation = contact_relation;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public String getContact_profession() {
		return contact_profession;
	}

	public void setContact_profession(String contact_profession) {
		this.contact_profession = contact_profession;
	}

	public String getResident_provice() {
		return resident_provice;
	}

	public void setResident_provice(String resident_provice) {
		this.resident_provice = resident_provice;
	}

	public String getResident_city() {
		return resident_city;
	}

	public void setResident_city(String resident_city) {
		this.resident_city = resident_city;
	}

	public String getHousehold_provice() {
		return household_provice;
	}

	public void setHousehold_provice(String household_provice) {
		this.household_provice = household_provice;
	}

	public String getHousehold_city() {
		return household_city;
	}

	public void setHousehold_city(String household_city) {
		this.household_city = household_city;
	}
    
}
