/*
 * Carries five values (loan apply id, credit apply id, product id, idNO and loan amount) as a
 * mutable bean with plain getters and setters and no validation.
 */
package com.galleto.datacenter.facade.impl.bean;

public class EventParseParm   {

	private String loanApplyId;
	
	private String creditApplyId;
	
	private String productId;
	
	private String idNO;
	
	/**
	 * A boxed Double, so an unset amount reads back as null rather than 0.
	 */
	private Double loanAmount;

	public String getLoanApplyId() {
		return loanApplyId;
	}

	public void setLoanApplyId(String loanApplyId) {
		this.loanApplyId = loanApplyId;
	}

	public String getCreditApplyId() {
		return creditApplyId;
	}

	public void setCreditApplyId(String creditApplyId) {
		this.creditApplyId = creditApplyId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getIdNO() {
		return idNO;
	}

	public void setIdNO(String idNO) {
		this.idNO = idNO;
	}

	public Double getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(Double loanAmount) {
		this.loanAmount = loanAmount;
	}
	
	

}
