/*
 * Derives loan-invoice variables for one user from the user's loan invoice events. calculate loads
 * every invoice for the user and folds them into four values on the result bean: an overdue flag,
 * the summed remaining principal, whether any settled invoice was created within 12 months, and
 * whether any such invoice also has a total credit of at most twice its loan amount. The last
 * check calls getCreditAmt, which sums the user's credit events. The private helpers compute
 * further indicators from the same invoice list, mostly as string codes, using the repay serial
 * and repay plan DAOs. In those codes "-1" means the list was null or empty, and other negative
 * values mark cases such as "not yet due".
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.LoanInvoiceEventBean;
import com.galleto.datacenter.core.tag.EnumLoanInvoiceStatus;
import com.galleto.datacenter.core.tag.EnumRepayPlanStatus;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.RepayPlanUpdateEventDao;
import com.galleto.datacenter.dal.dao.RepaySerialEventDao;
import com.galleto.datacenter.dal.dao.model.event.CreditAmtEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepaySerialEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.service.calculate.bean.LoanInvoiceCalculateBean;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class LoanInvoiceCalculateService implements LoanInvoiceCalculate {

    private static final Log log = TenantLog.get(LoanInvoiceCalculateService.class);

    /**
     * Queried by userId only, so the list covers invoices of every product the user has.
     */
    @Autowired
    @Qualifier("loaninvoiceEventCore")
    private QueryEventCore<LoanInvoiceEventBean> queryEventCore;

    /**
     * Read only by getCreditAmt, which sums every credit event found for a user.
     */
    @Autowired
    private EventDao<CreditAmtEventModel> queryCreditEventCore;

    @Autowired
    private RepaySerialEventDao repaySerialEventModelEventDao;

    @Autowired
    private RepayPlanUpdateEventDao repayPlanUpdateEventModelEventDao;

    /**
     * Compared with the invoice status in calculate. The other helpers compare against
     * EnumLoanInvoiceStatus.SETTLE instead.
     */
    private static final String OVERDUE = "2";

    @Override
    public LoanInvoiceCalculateBean calculate(String userId, String productId) {

        // productId is logged but nothing in calculate uses it.
        log.info("[借据变量计算]userid:{} productId:{}", userId, productId);

        LoanInvoiceEventBean condition = new LoanInvoiceEventBean();
        condition.setUserId(userId);
        List<LoanInvoiceEventBean> loanInvoiceEventBeans = queryEventCore.queryList(condition);

        // Turning a null result into an empty list keeps the loops and size() free of null checks.
        // An empty list gives overdue false, principal 0.0 and both settle flags false.
        if (loanInvoiceEventBeans == null) {
            loanInvoiceEventBeans = new ArrayList<LoanInvoiceEventBean>();
        }
        log.info("[借据变量计算]用户{} 获取到{}笔借据", userId, loanInvoiceEventBeans.size());

        LoanInvoiceCalculateBean bean = new LoanInvoiceCalculateBean();
        Boolean isOverdue = false;

        // Stops at the first invoice with the OVERDUE status, since one is enough to set the flag.
        for (LoanInvoiceEventBean eventBean : loanInvoiceEventBeans) {
            String loanInvoiceStatus = eventBean.getLoanInvoiceStatus();
            if (OVERDUE.equals(loanInvoiceStatus)){
                isOverdue = true;
                break;
            }
        }

        bean.setOverDUE(isOverdue);

        //累计剩余本金
        Double leftPrincple = 0.0;
        // Invoices with a null leftPrinciple are skipped, not counted as zero. For example,
        // 1000.0, null and 250.5 sum to 1250.5.
        for (LoanInvoiceEventBean eventBean : loanInvoiceEventBeans) {
            Double leftPrinciple = eventBean.getLeftPrinciple();
            if (leftPrinciple != null) {
                leftPrincple = leftPrincple + leftPrinciple;
            }
        }
        bean.setLeftPrinciple(leftPrincple);

        //最近12月内有结清借据
        List<LoanInvoiceEventBean> settleList = listAllSettleLoanInvoice12Month(loanInvoiceEventBeans);
        bean.setSettle(!settleList.isEmpty());

        //最近12月内有结清借据且授信额度不超过借款金额2倍
        List<LoanInvoiceEventBean> settleList12Th = listAllSettleLoanInvoice12MonthGtHalf(loanInvoiceEventBeans);
        bean.setSettle12mon(!settleList12Th.isEmpty());

        log.info("计算借据信息结果{}", GsonUtil.objectToJsonString(bean));
        return bean;
    }

    /**
     * 最近12个月内是否有已还款的还款计划
     */
    private String isFullPay12Month(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return "-1";
        }

        // The cutoff is twelve months before now, passed through DateUtil.getDateToDay before the
        // query uses it.
        Date date = DateUtil.addMonthAndNow(-12);
        date = DateUtil.getDateToDay(date);

        List<String> status = new ArrayList<String>(Arrays.asList(EnumRepayPlanStatus.REPAY.getCode(), EnumRepayPlanStatus.OVERDUE_REPAY.getCode(), EnumRepayPlanStatus.SETTLE.getCode()));

        // The query filters by user and by the three paid or settled plan statuses. The invoice
        // list only gates the "-1" case and is not otherwise used.
        List<RepayPlanUpdateEventModel> repayPlanUpdateEventModels = repayPlanUpdateEventModelEventDao.queryPepqyPlan(date, userId, status, 1);

        if (repayPlanUpdateEventModels == null || repayPlanUpdateEventModels.isEmpty()) {
            return EnumBoolean.FALSE.getCode();
        } else {
            return EnumBoolean.TRUE.getCode();
        }
    }

    /**
     * 是否有金额超过500的还款
     */
    private String isRepayGt500(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        // The over-500 serial query runs only when isRepay answers TRUE. Its other answers ("-1",
        // "-2" or FALSE) are passed back unchanged.
        String repay = isRepay(userId, loanInvoiceEventBeans);
        if (EnumBoolean.TRUE.getCode().equals(repay)) {
            List<RepaySerialEventModel> repaySerialEventModels = repaySerialEventModelEventDao.queryGtAmt(userId, new Double(500.0), 1);
            if (repaySerialEventModels == null || repaySerialEventModels.isEmpty()) {
                return EnumBoolean.FALSE.getCode();
            } else {
                return EnumBoolean.TRUE.getCode();
            }
        } else {
            return repay;
        }
    }

    /**
     * 是否有过还款
     */
    private String isRepay(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        String result = EnumBoolean.FALSE.getCode();
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            result = "-1";
        } else {
            // Checks run in order and stop at the first hit: any settled invoice gives TRUE, then
            // any repay serial for the user gives TRUE, then the first invoice's repay plan
            // decides between "-2" and FALSE.
            List<LoanInvoiceEventBean> loanInvoiceEventBeans1 = listAllSettleLoaninvoice(loanInvoiceEventBeans);
            if (loanInvoiceEventBeans1 != null && !loanInvoiceEventBeans1.isEmpty()) {
                result = EnumBoolean.TRUE.getCode();
            } else {

                RepaySerialEventModel condition = new RepaySerialEventModel();
                condition.setUserId(userId);
                // Only whether at least one serial exists matters, so the content of the serials
                // is ignored.
                List<RepaySerialEventModel> repaySerialEventModels = repaySerialEventModelEventDao.queryList(condition, null, 1);
                if (repaySerialEventModels != null && repaySerialEventModels.size() > 0) {
                    result = EnumBoolean.TRUE.getCode();
                } else {

                    //还款计划中
                    LoanInvoiceEventBean loanInvoiceEventBean = loanInvoiceEventBeans.get(0);
                    String loanInvoiceId = loanInvoiceEventBean.getLoanInvoiceId();

                    RepayPlanUpdateEventModel planCondition = new RepayPlanUpdateEventModel();
                    planCondition.setLoanInvoiceId(loanInvoiceId);
                    List<RepayPlanUpdateEventModel> repayPlanUpdateEventModels = repayPlanUpdateEventModelEventDao.queryList(planCondition, "mid", 1);
                    if (repayPlanUpdateEventModels == null || repayPlanUpdateEventModels.isEmpty()) {
                        result = EnumBoolean.FALSE.getCode();
                    } else {
                        RepayPlanUpdateEventModel repayPlanUpdateEventModel = repayPlanUpdateEventModels.get(0);
                        Date preRepayDate = repayPlanUpdateEventModel.getPreRepayDate();
                        // A due date still in the future gives "-2", meaning no repayment was due
                        // yet. A missing or past due date gives FALSE.
                        if (preRepayDate != null && System.currentTimeMillis() < preRepayDate.getTime()) {
                            result = "-2";
                        } else {
                            result = EnumBoolean.FALSE.getCode();
                        }
                    }

                }
            }
        }
        return result;
    }

    /**
     * 12个月内指定产品的结清借据数
     */
    private Integer productSettleNum(List<LoanInvoiceEventBean> loanInvoiceEventBeans, String productId) {

        // A blank productId or an empty list gives 0. Otherwise the method counts settled invoices
        // from the 12-month filter whose productId equals productId, skipping those with a blank
        // productId.
        if (StringUtil.isBlank(productId)) {
            return 0;
        }

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return 0;
        }
        List<LoanInvoiceEventBean> settleLoaninvoice = listAllSettleLoanInvoice12Month(loanInvoiceEventBeans);
        Integer result = 0;
        for (LoanInvoiceEventBean bean : settleLoaninvoice) {
            String productId1 = bean.getProductId();
            if (StringUtil.isBlank(productId1)) {
                continue;
            }
            if (productId1.equals(productId)) {
                result++;
            }
        }

        return result;
    }

    /**
     * 获取1个月内全部结清的次数
     */
    private Integer getAllSettle1Month(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return -1;
        }

        // Newest settlements come first, but every entry is still visited, so the order does not
        // change the count.
        List<LoanInvoiceEventBean> allSettleLoaninvoiceBeanDesc = getAllSettleLoaninvoiceBeanDesc(loanInvoiceEventBeans);

        if (allSettleLoaninvoiceBeanDesc == null || allSettleLoaninvoiceBeanDesc.isEmpty()) {
            return -2;
        }

        // Starts as null, not 0. When invoices exist but none qualify, the method returns null
        // rather than 0. It returns -1 for an empty list and -2 when nothing is settled.
        Integer result = null;
        Date date1MonAgo = DateUtil.addMonthAndNow(-1);
        date1MonAgo = DateUtil.getDateToDay(date1MonAgo);
        for (LoanInvoiceEventBean bean : allSettleLoaninvoiceBeanDesc) {
            boolean allSettleInDate = false;
            Date settleDate = bean.getSettleDate();
            if (settleDate == null) {
                continue;
            }
            if (settleDate.getTime() < date1MonAgo.getTime()) {
                continue;
            }

            // A settle date counts only when every invoice created on or before it is settled now.
            // For example, A is created on day 1 and settled on day 10, B is created on day 5 and
            // settled on day 20, and C is created on day 15 and still open. A's date counts
            // because B is settled, and B's date fails because of C, so the count is 1.
            allSettleInDate = isAllSettleInDate(settleDate, loanInvoiceEventBeans);
            if (allSettleInDate) {
                if (result == null) {
                    result = 1;
                } else {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * 最近一次全部结清距今的天数
     */
    private Integer getLastAllSettleDays(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return -1;
        }

        // No null check is needed because getAllSettleLoaninvoiceBeanDesc always returns a list.
        // An empty one falls through to -2.
        List<LoanInvoiceEventBean> allSettleLoaninvoiceBeanDesc = getAllSettleLoaninvoiceBeanDesc(loanInvoiceEventBeans);
        for (LoanInvoiceEventBean bean : allSettleLoaninvoiceBeanDesc) {
            boolean allSettleInDate = false;
            Date settleDate = bean.getSettleDate();
            if (settleDate == null) {
                continue;
            }

            allSettleInDate = isAllSettleInDate(settleDate, loanInvoiceEventBeans);
            if (allSettleInDate) {
                // The first qualifying date in newest-first order is the latest full settlement,
                // so returning here gives the smallest day count.
                return DateUtil.getDayOfMonthBetween(settleDate, new Date());
            }

        }

        return -2;
    }

    /**
     * 结清借据按照结清时间倒序排列
     */
    private List<LoanInvoiceEventBean> getAllSettleLoaninvoiceBeanDesc(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        List<LoanInvoiceEventBean> settleLoaninvoice = listAllSettleLoaninvoice(loanInvoiceEventBeans);
        LoanInvoiceEventBean[] arr = new LoanInvoiceEventBean[settleLoaninvoice.size()];
        arr = settleLoaninvoice.toArray(arr);
        // Arrays.sort on objects is stable, and an invoice with a null settleDate compares equal
        // to any other invoice. Later dates return -1 so they sort first.
        Arrays.sort(arr, new Comparator<LoanInvoiceEventBean>() {
            @Override
            public int compare(LoanInvoiceEventBean o1, LoanInvoiceEventBean o2) {
                Date settleDate1 = o1.getSettleDate();
                Date settleDate2 = o2.getSettleDate();

                if (settleDate1 == null || settleDate2 == null) {
                    return 0;
                }
                if (settleDate1.getTime() > settleDate2.getTime()) {
                    return -1;
                } else if (settleDate1.getTime() < settleDate2.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Wraps the sorted array in a new mutable list, so callers can change it without touching
        // the input list.
        return new ArrayList<LoanInvoiceEventBean>(Arrays.asList(arr));
    }

    /**
     * date及之前创建的所有借据是否都已结清
     */
    private boolean isAllSettleInDate(Date date, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        // Uses each invoice's current status, not its status at that date. Invoices with no
        // createTime are ignored, and the creation cutoff includes the date itself.
        boolean isAllSettle = true;
        for (LoanInvoiceEventBean bean : loanInvoiceEventBeans) {
            Date createTime = bean.getCreateTime();
            if (createTime == null) {
                continue;
            }
            if (createTime.getTime() <= date.getTime() && !EnumLoanInvoiceStatus.SETTLE.getCode().equals(bean.getLoanInvoiceStatus())) {
                isAllSettle = false;
                break;
            }
        }
        return isAllSettle;
    }

    /**
     * 获取结清借据
     */
    private List<LoanInvoiceEventBean> listAllSettleLoaninvoice(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        // Never returns null: null or empty input gives a new empty list.
        List<LoanInvoiceEventBean> result = new ArrayList<LoanInvoiceEventBean>();
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return result;
        }

        for (LoanInvoiceEventBean bean : loanInvoiceEventBeans) {
            if (EnumLoanInvoiceStatus.SETTLE.getCode().equals(bean.getLoanInvoiceStatus())) {
                result.add(bean);
            }
        }

        return result;
    }

    /**
     * 计算个人当前借据是否全部结清
     */
    private String isAllSettleStr(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        String isAllSettle = null;

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            isAllSettle = "-1";
        } else {

            // isAllSettle returns null only for an empty list, and that case is handled above. The
            // null-match fallback to EnumIcdmDataType.CHAR's default applies only when
            // EnumBoolean.match finds no entry.
            Boolean allSettle = isAllSettle(loanInvoiceEventBeans);
            EnumBoolean match = EnumBoolean.match(allSettle);
            isAllSettle = match == null ? EnumIcdmDataType.CHAR.getDefaultVal().toString() : match.getCode();

        }

        return isAllSettle;
    }

    /**
     * 计算个人当前借据是否全部结清
     */
    private Boolean isAllSettle(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        // Returns null for no invoices, so unboxing the result without a check would throw. The
        // loop does not break, but the result is the same either way.
        Boolean isAllSettle = null;

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            isAllSettle = null;
        } else {
            isAllSettle = true;
            for (LoanInvoiceEventBean bean : loanInvoiceEventBeans) {
                if (!EnumLoanInvoiceStatus.SETTLE.getCode().equals(bean.getLoanInvoiceStatus())) {
                    isAllSettle = false;
                }
            }
        }

        return isAllSettle;
    }

    /**
     * 12个月内创建的结清借据
     */
    protected List<LoanInvoiceEventBean> listAllSettleLoanInvoice12Month(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return new ArrayList<LoanInvoiceEventBean>();
        }
        List<LoanInvoiceEventBean> result = new ArrayList<LoanInvoiceEventBean>();
        for (LoanInvoiceEventBean loaninvoice : loanInvoiceEventBeans) {
            Date createTime = loaninvoice.getCreateTime();
            if (createTime == null) {
                log.warn("借据{}获取不到借款时间createTime,影响到【客户是否有结清借据】变量计算");
                continue;
            }
            // Both dates pass through getDateToDay before getMonthBetween compares them. Only a
            // gap above 12 is dropped, so a difference of exactly 12 is kept.
            Date dateToDay = DateUtil.getDateToDay(createTime);
            Date now = DateUtil.getDateToDay(new Date());
            int monthBetween = DateUtil.getMonthBetween(dateToDay, now);
            if (monthBetween > 12) {
                continue;
            }
            if (EnumLoanInvoiceStatus.SETTLE.getCode().equals(loaninvoice.getLoanInvoiceStatus())) {
                result.add(loaninvoice);
            }
        }

        return result;
    }

    /**
     * 12个月内创建、且授信额度不超过借款金额2倍的结清借据
     */
    protected List<LoanInvoiceEventBean> listAllSettleLoanInvoice12MonthGtHalf(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return new ArrayList<LoanInvoiceEventBean>();
        }
        List<LoanInvoiceEventBean> result = new ArrayList<LoanInvoiceEventBean>();
        for (LoanInvoiceEventBean loaninvoice : loanInvoiceEventBeans) {
            // The status is checked first, so the credit query below runs only for settled
            // invoices inside the window.
            if (EnumLoanInvoiceStatus.SETTLE.getCode().equals(loaninvoice.getLoanInvoiceStatus())) {
                Date createTime = loaninvoice.getCreateTime();
                if (createTime == null) {
                    log.warn("借据{}获取不到借款时间createTime,影响到【客户是否有结清借据】变量计算");
                    continue;
                }
                Date dateToDay = DateUtil.getDateToDay(createTime);
                Date now = DateUtil.getDateToDay(new Date());
                int monthBetween = DateUtil.getMonthBetween(dateToDay, now);
                if (monthBetween > 12) {
                    continue;
                }

                // Credit is looked up by the invoice's own userId, so invoices of the same user
                // repeat the same query.
                Double totalCreditAmt = getCreditAmt(loaninvoice.getUserId());
                if (totalCreditAmt == null) {
                    log.warn("借据{}获取不到借款授信额度,影响到【客户是否有结清借据】变量计算");
                    continue;
                }
                Double loanAmt = loaninvoice.getLoanAmt();
                if (loanAmt == null) {
                    log.warn("借据{}获取不到借款金额,影响到【客户是否有结清借据】变量计算");
                    continue;
                }

                // An invoice is kept when total credit is at most twice the loan amount. With
                // credit 3000, a loan of 2000 gives 3000 <= 4000 and is kept, while a loan of 1000
                // gives 3000 > 2000 and is skipped.
                if (totalCreditAmt.compareTo(loanAmt * 2) > 0) {
                    continue;
                }

                result.add(loaninvoice);
            }
        }
        return result;
    }

    /**
     * Returns null for a blank userId or when there are no credit events, and callers skip the
     * invoice in that case.
     */
    protected Double getCreditAmt(String userId) {
        if (StringUtil.isBlank(userId)) {
            return null;
        }

        CreditAmtEventModel condition = new CreditAmtEventModel();
        condition.setUserId(userId);
        List<CreditAmtEventModel> creditAmtEventModels = queryCreditEventCore.queryList(condition, "-mid");
        if (creditAmtEventModels == null || creditAmtEventModels.isEmpty()) {
            return null;
        }

        Double totalCrditAmt = 0.0;
        // Adds creditAmt and useCreditAmt from every event, counting null as 0. For example,
        // events (5000, 1000) and (null, 2000) total 8000. The "-mid" ordering has no effect on
        // the sum.
        for (CreditAmtEventModel creditAmtEventBean : creditAmtEventModels) {
            Double creditAmt = creditAmtEventBean.getCreditAmt() == null ? 0 : creditAmtEventBean.getCreditAmt().doubleValue();
            Double useCreditAmt = creditAmtEventBean.getUseCreditAmt() == null ? 0 : creditAmtEventBean.getUseCreditAmt().doubleValue();
            totalCrditAmt += creditAmt + useCreditAmt;
        }
        return totalCrditAmt;

    }

}
