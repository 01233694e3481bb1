/*
 * Groups a person's identity fields with several arrays of address entries. It only stores and
 * returns values and does no validation, copying or filtering. Every field is null until set. The
 * list fields use LBSAddressBean for their entries, except fix_address_list, which uses
 * LBSFixAddressBean. Accessor names keep the underscored field names, so property names such as
 * home_address_list and cell_phone match the fields exactly.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean;

public class LBSResultBean {

	//姓名
	private String real_name;
	
	//证件类型
	private String id_type;
	
	//证件号
	private String id_no;
	
	//手机号码
	private String cell_phone;
	
	//百度账号
	private String baidu_account;
	
	//设备号
	private String imei;
	
	//家庭地址
	private LBSAddressBean[] home_address_list;
	
	//家静默地址
	private LBSAddressBean[] home_bdcom_address_list;
	
	//公司地址
	private LBSAddressBean[] company_address_list;
	
	//公司静默地址
	private LBSAddressBean[] company_bdcom_address_list;
	
	/**
	 * Same element type as the lists above it, and filled only through its own setter.
	 */
	private LBSAddressBean[] home_company_address_list;
	
	/**
	 * Another LBSAddressBean list, independent of the others; nothing here links or merges the
	 * lists.
	 */
	private LBSAddressBean[] home_busShop_address_list;
	
	//定居地址
	private LBSFixAddressBean[] fix_address_list;

	/**
	 * The identity getters return the stored strings unchanged, with no trimming or format checks
	 * on values such as id_no or cell_phone.
	 */
	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getCell_phone() {
		return cell_phone;
	}

	public void setCell_phone(String cell_phone) {
		this.cell_phone = cell_phone;
	}

	public String getBaidu_account() {
		return baidu_account;
	}

	public void setBaidu_account(String baidu_account) {
		this.baidu_account = baidu_account;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this bean. It
	 * is null when never set, so callers must check for null before iterating.
	 */
	public LBSAddressBean[] getHome_address_list() {
		return home_address_list;
	}

	/**
	 * Keeps the caller's array reference, so later edits the caller makes to that array show
	 * through this bean. Null and empty arrays are both accepted as given.
	 */
	public void setHome_address_list(LBSAddressBean[] home_address_list) {
		this.home_address_list = home_address_list;
	}

	public LBSAddressBean[] getHome_bdcom_address_list() {
		return home_bdcom_address_list;
	}

	public void setHome_bdcom_address_list(LBSAddressBean[] home_bdcom_address_list) {
		this.home_bdcom_address_list = home_bdcom_address_list;
	}

	public LBSAddressBean[] getCompany_address_list() {
		return company_address_list;
	}

	public void setCompany_address_list(LBSAddressBean[] company_address_list) {
		this.company_address_list = company_address_list;
	}

	public LBSAddressBean[] getCompany_bdcom_address_list() {
		return company_bdcom_address_list;
	}

	public void setCompany_bdcom_address_list(LBSAddressBean[] company_bdcom_address_list) {
		this.company_bdcom_address_list = company_bdcom_address_list;
	}

	public LBSAddressBean[] getHome_company_address_list() {
		return home_company_address_list;
	}

	public void setHome_company_address_list(LBSAddressBean[] home_company_address_list) {
		this.home_company_address_list = home_company_address_list;
	}

	public LBSAddressBean[] getHome_busShop_address_list() {
		return home_busShop_address_list;
	}

	public void setHome_busShop_address_list(LBSAddressBean[] home_busShop_address_list) {
		this.home_busShop_address_list = home_busShop_address_list;
	}

	/**
	 * Unlike the other lists, entries here are LBSFixAddressBean and carry only a visit frequency
	 * level.
	 */
	public LBSFixAddressBean[] getFix_address_list() {
		return fix_address_list;
	}

	public void setFix_address_list(LBSFixAddressBean[] fix_address_list) {
		this.fix_address_list = fix_address_list;
	}

}
