/*
 * Carries five user counts on top of BaseReport: registered, applied, approved, funded and not
 * fully repaid. The counts are boxed Long values set one at a time. The class does not check that
 * a later count is no larger than an earlier one.
 */
package com.galleto.datacenter.facade.pojo.report;

/**
 * 注册用户报表POJO
 */
public class UserSumReportPojo extends BaseReport {
    /**
     * 注册用户总数统计
     */
    private Long regeditUserNum;
    /**
     * 提交申请用户总数统计
     */
    private Long creditApplyUserNum;
    /**
     * 通过申请用户总数统计
     */
    private Long creditApplyPassUserNum;
    /**
     * 成功放款用户总数统计
     */
    private Long loanUserNum;
    /**
     * 未还清贷款用户总数统计
     */
    private Long unRepayLoanUserNum;

    public Long getUnRepayLoanUserNum() {
        return unRepayLoanUserNum;
    }

    /**
     * Stored independently of loanUserNum. For instance, 120 funded users with 30 unpaid are just
     * two separate values here.
     */
    public void setUnRepayLoanUserNum(Long unRepayLoanUserNum) {
        this.unRepayLoanUserNum = unRepayLoanUserNum;
    }

    public Long getRegeditUserNum() {
        return regeditUserNum;
    }

    public void setRegeditUserNum(Long regeditUserNum) {
        this.regeditUserNum = regeditUserNum;
    }

    public Long getCreditApplyUserNum() {
        return creditApplyUserNum;
    }

    public void setCreditApplyUserNum(Long creditApplyUserNum) {
        this.creditApplyUserNum = creditApplyUserNum;
    }

    public Long getCreditApplyPassUserNum() {
        return creditApplyPassUserNum;
    }

    public void setCreditApplyPassUserNum(Long creditApplyPassUserNum) {
        this.creditApplyPassUserNum = creditApplyPassUserNum;
    }

    public Long getLoanUserNum() {
        return loanUserNum;
    }

    /**
     * A null count is kept as is and not treated as zero.
     */
    public void setLoanUserNum(Long loanUserNum) {
        this.loanUserNum = loanUserNum;
    }
}
