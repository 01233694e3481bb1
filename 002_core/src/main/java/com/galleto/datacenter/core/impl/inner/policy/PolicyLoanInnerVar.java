/*
 * Groups ten InnerVar values about one insurance policy so that policy-loan routing can pass them
 * around as one object. There is no logic beyond the all-arguments constructor and plain
 * accessors: nothing is checked or defaulted. Each slot therefore holds exactly the reference it
 * was given, null included, and later changes made to those InnerVar objects elsewhere are visible
 * through this holder.
 */
package com.galleto.datacenter.core.impl.inner.policy;

import com.galleto.datacenter.core.bean.InnerVar;

/**
 * 保单贷路由使用参数
 */
public class PolicyLoanInnerVar {
    /**
     * 保单生效时长
     */
    private InnerVar userBddEffDate;

    /**
     * 保险公司名称
     */
    private InnerVar userBddInsuCmpNm;

    /**
     * 保单类型
     */
    private InnerVar userBddInsuType;

    /**
     * 缴费方式
     */
    private InnerVar userBddPayMth;

    /**
     * 交费期限
     */
    private InnerVar userBddPayTrm;


    /**
     * 期缴保费金额
     */
    private InnerVar userBddTrmPmtAmt;

    /**
     * 已缴费次数
     */
    private InnerVar userBddPayTms;


    /**
     * 保单当前状态
     */
    private InnerVar userBddCurSts;

    /**
     * 保单是否贷款
     */
    private InnerVar userBddPlcyLoan;

    /**
     * 领款方式（保险单）
     */
    private InnerVar userBddPlcyGetType;

    /**
     * All ten parameters share the type InnerVar, so passing two in the wrong order still compiles
     * and silently swaps those values. The order matches the field order, from effective date
     * through payout type, and callers must follow it exactly.
     */
    public PolicyLoanInnerVar(InnerVar userBddEffDate, InnerVar userBddInsuCmpNm, InnerVar userBddInsuType, InnerVar userBddPayMth, InnerVar userBddPayTrm, InnerVar userBddTrmPmtAmt, InnerVar userBddPayTms, InnerVar userBddCurSts, InnerVar userBddPlcyLoan, InnerVar userBddPlcyGetType) {
        this.userBddEffDate = userBddEffDate;
        this.userBddInsuCmpNm = userBddInsuCmpNm;
        this.userBddInsuType = userBddInsuType;
        this.userBddPayMth = userBddPayMth;
        this.userBddPayTrm = userBddPayTrm;
        this.userBddTrmPmtAmt = userBddTrmPmtAmt;
        this.userBddPayTms = userBddPayTms;
        this.userBddCurSts = userBddCurSts;
        this.userBddPlcyLoan = userBddPlcyLoan;
        this.userBddPlcyGetType = userBddPlcyGetType;
    }

    /**
     * The getters and setters below read and replace single slots independently; a setter swaps
     * only the reference, so an InnerVar also held elsewhere stays shared.
     */
    public InnerVar getUserBddEffDate() {
        return userBddEffDate;
    }

    public void setUserBddEffDate(InnerVar userBddEffDate) {
        this.userBddEffDate = userBddEffDate;
    }

    public InnerVar getUserBddInsuCmpNm() {
        return userBddInsuCmpNm;
    }

    public void setUserBddInsuCmpNm(InnerVar userBddInsuCmpNm) {
        this.userBddInsuCmpNm = userBddInsuCmpNm;
    }

    public InnerVar getUserBddInsuType() {
        return userBddInsuType;
    }

    public void setUserBddInsuType(InnerVar userBddInsuType) {
        this.userBddInsuType = userBddInsuType;
    }

    public InnerVar getUserBddPayMth() {
        return userBddPayMth;
    }

    public void setUserBddPayMth(InnerVar userBddPayMth) {
        this.userBddPayMth = userBddPayMth;
    }

    public InnerVar getUserBddPayTrm() {
        return userBddPayTrm;
    }

    public void setUserBddPayTrm(InnerVar userBddPayTrm) {
        this.userBddPayTrm = userBddPayTrm;
    }

    public InnerVar getUserBddTrmPmtAmt() {
        return userBddTrmPmtAmt;
    }

    public void setUserBddTrmPmtAmt(InnerVar userBddTrmPmtAmt) {
        this.userBddTrmPmtAmt = userBddTrmPmtAmt;
    }

    public InnerVar getUserBddPayTms() {
        return userBddPayTms;
    }

    public void setUserBddPayTms(InnerVar userBddPayTms) {
        this.userBddPayTms = userBddPayTms;
    }

    public InnerVar getUserBddCurSts() {
        return userBddCurSts;
    }

    public void setUserBddCurSts(InnerVar userBddCurSts) {
        this.userBddCurSts = userBddCurSts;
    }

    public InnerVar getUserBddPlcyLoan() {
        return userBddPlcyLoan;
    }

    public void setUserBddPlcyLoan(InnerVar userBddPlcyLoan) {
        this.userBddPlcyLoan = userBddPlcyLoan;
    }

    public InnerVar getUserBddPlcyGetType() {
        return userBddPlcyGetType;
    }

    public void setUserBddPlcyGetType(InnerVar userBddPlcyGetType) {
        this.userBddPlcyGetType = userBddPlcyGetType;
    }
}
