/*
 * Maps documents of loan_avg_report, carrying loan totals and averages alongside the CommonReport
 * fields; documents are stored without the class name. Sums and averages are independent fields,
 * and nothing here derives an average from its sum. A caller that changes one must set the
 * matching value itself if the two are to agree.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 借款统计
 *
 */
@Entity(value = "loan_avg_report",noClassnameStored=true)
public class LoanAvgReport  extends CommonReport{
	/**
	 * 借款总笔数
	 */
	@Property("LOAN_INVOICE_ID_COUNT")
	private Double loanInvoiceIdCount;
	/**
	 * 累计还款期数
	 */
	@Property("REPAY_NUM_SUM")
	private Double repayNumSum;
	/**
	 * 借款总金额
	 */
	@Property("LOAN_AMT_SUM")
	private Double loanAmtSum;
	/**
	 * 人均借款笔数
	 */
	@Property("LOAN_INVOICE_ID_P_AVG")
	private Double loanInvoiceIdPAvg;
	/**
	 * 借款人数
	 */
	@Property("BORROWER_ID_COUNT")
	private Integer borrowerIdCount;
	/**
	 * 人均执行利率
	 */
	@Property("EXECUTE_RATE_AVG")
	private Double executeRateAvg;
	/**
	 * 笔均借款金额
	 */
	@Property("LOAN_AMT_AVG")
	private Double loanAmtAvg;
	/**
	 * 笔均还款期数
	 */
	@Property("REPAY_NUM_AVG")
	private Double repayNumAvg;
	/**
	 * 人均借款金额
	 */
	@Property("LOAN_AMT_P_AVG")
	private Double loanAmtPAvg;
	
	/**
	 * 执行利率总和
	 */
	@Property("EXECUTE_RATE_SUM")
	private Double executeRateSum;
	
	
	
	
	
	
	
	
	
	public Double getLoanAmtSum() {
		return loanAmtSum;
	}
	public void setLoanAmtSum(Double loanAmtSum) {
		this.loanAmtSum = loanAmtSum;
	}
	/**
	 * The invoice count is a Double although it counts loans, so integer use needs conversion; for
	 * example, intValue() on 12.0 gives 12.
	 */
	public Double getLoanInvoiceIdCount() {
		return loanInvoiceIdCount;
	}
	public void setLoanInvoiceIdCount(Double loanInvoiceIdCount) {
		this.loanInvoiceIdCount = loanInvoiceIdCount;
	}
	public Double getRepayNumSum() {
		return repayNumSum;
	}
	public void setRepayNumSum(Double repayNumSum) {
		this.repayNumSum = repayNumSum;
	}
	public Double getLoanInvoiceIdPAvg() {
		return loanInvoiceIdPAvg;
	}
	public void setLoanInvoiceIdPAvg(Double loanInvoiceIdPAvg) {
		this.loanInvoiceIdPAvg = loanInvoiceIdPAvg;
	}
	/**
	 * This is the only count here typed Integer, while the other counts and totals in this class
	 * are Double, so mixing them in arithmetic promotes the result to double.
	 */
	public Integer getBorrowerIdCount() {
		return borrowerIdCount;
	}
	public void setBorrowerIdCount(Integer borrowerIdCount) {
		this.borrowerIdCount = borrowerIdCount;
	}
	public Double getExecuteRateAvg() {
		return executeRateAvg;
	}
	public void setExecuteRateAvg(Double executeRateAvg) {
		this.executeRateAvg = executeRateAvg;
	}
	public Double getLoanAmtAvg() {
		return loanAmtAvg;
	}
	public void setLoanAmtAvg(Double loanAmtAvg) {
		this.loanAmtAvg = loanAmtAvg;
	}
	public Double getRepayNumAvg() {
		return repayNumAvg;
	}
	public void setRepayNumAvg(Double repayNumAvg) {
		this.repayNumAvg = repayNumAvg;
	}
	public Double getLoanAmtPAvg() {
		return loanAmtPAvg;
	}
	public void setLoanAmtPAvg(Double loanAmtPAvg) {
		this.loanAmtPAvg = loanAmtPAvg;
	}
	/**
	 * Setting the rate sum does not update executeRateAvg, and setting the average does not update
	 * the sum; keep both in step when writing a report.
	 */
	public Double getExecuteRateSum() {
		return executeRateSum;
	}
	public void setExecuteRateSum(Double executeRateSum) {
		this.executeRateSum = executeRateSum;
	}
	
	
	
}
