/*
 * Data holder for one customer's company, delivery, verification, registration, identity and login
 * details, plus three blocks of order statistics. Every scalar is a String, so numbers, amounts
 * and times are kept as received, and callers must handle any arithmetic or date parsing. Jackson
 * fills the object through its setters. The class and its nested OrderStats both implement
 * Serializable, so the whole object graph can be serialized together.
 */
package com.galleto.datacenter.dal.integration.integration.ref.danlu;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * JSON keys that have no matching property are skipped rather than failing deserialization, so
 * extra fields in the input do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DanluCustomerInfo implements Serializable {

	/**
	 * Null until set; no default or validation is applied to any scalar field.
	 */
	private String companyStatus;
	private String deliveryName;
	private String deliveryPhone;
	private String addressDetail;
	private String addressZipCode;
	/**
	 * The Varify spelling is part of the property names, so the JSON keys must match it as
	 * written: platformVarify, varifyContent and varifyResult.
	 */
	private String platformVarify;
	private String varifyContent;
	private String varifyResult;
	/**
	 * Times are plain strings; no format is enforced here.
	 */
	private String registerTime;
	private String registerPhone;
	private String registerPassTime;
	private String realName;
	private String idCard;
	private String userPhone;
	private String licenceCode;
	private String loginOs;
	private String loginNetwork;
	private String loginTime;
	/**
	 * Each window is created up front, so getOrder30, getOrder90 and getOrder180 return a non-null
	 * object on a fresh instance, and its fields can be set directly. That no longer holds if the
	 * JSON carries null for the key or a setter is called with null.
	 */
	private OrderStats order30 = new OrderStats();
	private OrderStats order90 = new OrderStats();
	private OrderStats order180 = new OrderStats();

	/**
	 * Counts and amounts for one order window, grouped into totals, online pay, refunds, POS,
	 * Alipay and WeChat. Most are Nums/Amt pairs, such as posNums with posAmt. onLinePay,
	 * phoneNums and addressNums stand alone.
	 */
	public static class OrderStats implements Serializable {
		/**
		 * Held as strings, so a count of 12 arrives as "12", and a missing key leaves null rather
		 * than zero.
		 */
		private String orderNums;
		private String orderAmt;
		private String phoneNums;
		private String addressNums;
		/**
		 * The only payment field without a Nums/Amt pair; because of its capital L, its JSON key
		 * is onLinePay.
		 */
		private String onLinePay;
		private String refundNums;
		private String refundAmt;
		private String posNums;
		private String posAmt;
		private String alipayNums;
		private String alipayAmt;
		private String wechatNums;
		private String wechatAmt;

		public String getOrderNums() {
			return orderNums;
		}

		public void setOrderNums(String orderNums) {
			this.orderNums = orderNums;
		}

		public String getOrderAmt() {
			return orderAmt;
		}

		public void setOrderAmt(String orderAmt) {
			this.orderAmt = orderAmt;
		}

		public String getPhoneNums() {
			return phoneNums;
		}

		public void setPhoneNums(String phoneNums) {
			this.phoneNums = phoneNums;
		}

		public String getAddressNums() {
			return addressNums;
		}

		public void setAddressNums(String addressNums) {
			this.addressNums = addressNums;
		}

		public String getOnLinePay() {
			return onLinePay;
		}

		public void setOnLinePay(String onLinePay) {
			this.onLinePay = onLinePay;
		}

		public String getRefundNums() {
			return refundNums;
		}

		public void setRefundNums(String refundNums) {
			this.refundNums = refundNums;
		}

		public String getRefundAmt() {
			return refundAmt;
		}

		public void setRefundAmt(String refundAmt) {
			this.refundAmt = refundAmt;
		}

		public String getPosNums() {
			return posNums;
		}

		public void setPosNums(String posNums) {
			this.posNums = posNums;
		}

		public String getPosAmt() {
			return posAmt;
		}

		public void setPosAmt(String posAmt) {
			this.posAmt = posAmt;
		}

		public String getAlipayNums() {
			return alipayNums;
		}

		public void setAlipayNums(String alipayNums) {
			this.alipayNums = alipayNums;
		}

		public String getAlipayAmt() {
			return alipayAmt;
		}

		public void setAlipayAmt(String alipayAmt) {
			this.alipayAmt = alipayAmt;
		}

		public String getWechatNums() {
			return wechatNums;
		}

		public void setWechatNums(String wechatNums) {
			this.wechatNums = wechatNums;
		}

		public String getWechatAmt() {
			return wechatAmt;
		}

		public void setWechatAmt(String wechatAmt) {
			this.wechatAmt = wechatAmt;
		}
	}

	public String getCompanyStatus() {
		return companyStatus;
	}

	public void setCompanyStatus(String companyStatus) {
		this.companyStatus = companyStatus;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public String getDeliveryPhone() {
		return deliveryPhone;
	}

	public void setDeliveryPhone(String deliveryPhone) {
		this.deliveryPhone = deliveryPhone;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getAddressZipCode() {
		return addressZipCode;
	}

	public void setAddressZipCode(String addressZipCode) {
		this.addressZipCode = addressZipCode;
	}

	public String getPlatformVarify() {
		return platformVarify;
	}

	public void setPlatformVarify(String platformVarify) {
		this.platformVarify = platformVarify;
	}

	public String getVarifyContent() {
		return varifyContent;
	}

	public void setVarifyContent(String varifyContent) {
		this.varifyContent = varifyContent;
	}

	public String getVarifyResult() {
		return varifyResult;
	}

	public void setVarifyResult(String varifyResult) {
		this.varifyResult = varifyResult;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getRegisterPhone() {
		return registerPhone;
	}

	public void setRegisterPhone(String registerPhone) {
		this.registerPhone = registerPhone;
	}

	public String getRegisterPassTime() {
		return registerPassTime;
	}

	public void setRegisterPassTime(String registerPassTime) {
		this.registerPassTime = registerPassTime;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getLicenceCode() {
		return licenceCode;
	}

	public void setLicenceCode(String licenceCode) {
		this.licenceCode = licenceCode;
	}

	public String getLoginOs() {
		return loginOs;
	}

	public void setLoginOs(String loginOs) {
		this.loginOs = loginOs;
	}

	public String getLoginNetwork() {
		return loginNetwork;
	}

	public void setLoginNetwork(String loginNetwork) {
		this.loginNetwork = loginNetwork;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * Returns the live object, so any change made through it shows in this instance.
	 */
	public OrderStats getOrder30() {
		return order30;
	}

	/**
	 * Passing the same OrderStats to two of these setters makes both windows share one object.
	 */
	public void setOrder30(OrderStats order30) {
		this.order30 = order30;
	}

	public OrderStats getOrder90() {
		return order90;
	}

	public void setOrder90(OrderStats order90) {
		this.order90 = order90;
	}

	public OrderStats getOrder180() {
		return order180;
	}

	public void setOrder180(OrderStats order180) {
		this.order180 = order180;
	}
}
