/*
 * Computes a user's credit amounts from the user's credit-amount records, which are expected to
 * hold one record per product. All records are loaded once, then queryCreditAmtEventBean picks one
 * by product id: the caller's product for the headline figures, and four configured product ids
 * for per-product figures. For each product the total is the stored credit amount plus the used
 * amount, the available figure is the stored credit amount, and null amounts are read as 0. It
 * also sums the credit amounts over all records, counts the records, and queries credit
 * applications to flag whether the owners-loan product is held.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.CreditAmtEventBean;
import com.galleto.datacenter.core.bean.event.CreditApplyEventBean;
import com.galleto.datacenter.service.calculate.bean.CreditAmtCalculateBean;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 用户授信额度事件特征计算
 *
 */
@Component
public class CreditAmtEventCalculateService implements CreditAmtEventCalculate {

    private static final Log log = TenantLog.get(CreditAmtEventCalculateService.class);

    @Autowired
    @Qualifier(value = "creidtAmtEventCore")
    private QueryEventCore<CreditAmtEventBean> queryEventCore;

    @Autowired
    @Qualifier(value = "creditApplyBindEventCore")
    private QueryEventCore<CreditApplyEventBean> queryApplyEventCore;

    /**
     * Product ids are injected from properties. Each one selects a single record below, and a
     * blank id selects none.
     */
    @Value("${weloan.product.id}")
    private String WELOAN_PRODUCT_ID;

    @Value("${danlu.product.id}")
    private String DANLU_PRODUCT_ID;

    @Value("${ownersloan.product.id}")
    private String OWNERSLOAN_PRODUCT_ID;

    @Value("${bdd.product.id}")
    private String BDD_PRODUCT_ID;

    @Override
    public CreditAmtCalculateBean calculate(String userId, String productId) {
        CreditAmtCalculateBean bean = new CreditAmtCalculateBean();
        //用该用户信息去查询，用户在每个授信产品上各有一条记录
        CreditAmtEventBean condition = new CreditAmtEventBean();
        condition.setUserId(userId);
        List<CreditAmtEventBean> creditAmtEventBeans = queryEventCore.queryList(condition);

        // A null query result becomes an empty list so the loop and size call below work. Every
        // product lookup then returns an empty bean.
        if (creditAmtEventBeans == null) {
            creditAmtEventBeans = new ArrayList<>();
        }
        //若传入有产品编号，则产品计算使用用户在该产品上的信息
        CreditAmtEventBean creditAmtEventBean = queryCreditAmtEventBean(creditAmtEventBeans, userId, productId);

        //总计可用额度：可用授信金额 + 已用授信金额
        //授信金额(剩余额度)、已用授信金额(贷款已占用额度)
        Double creditAmt = creditAmtEventBean.getCreditAmt() == null ? 0 : creditAmtEventBean.getCreditAmt();
        // Null amounts count as 0, so a record with 3000 available and no used amount gives a
        // total of 3000.
        Double useCreditAmt = creditAmtEventBean.getUseCreditAmt() == null ? 0 : creditAmtEventBean.getUseCreditAmt();

        // The total is available plus used, e.g. 3000 available and 2000 used set creditAmt to
        // 5000, while creditAmtAvaliable below stays 3000.
        bean.setCreditAmt(creditAmt + useCreditAmt);
        bean.setCreditLeftAmt(useCreditAmt);

        //多产品可用额度
        Double totalCreditAmt = 0.0;
        // Sums only the credit amounts over every product record, e.g. 1000, null and 500 give
        // 1500. Used amounts are not included.
        for (CreditAmtEventBean eventBean : creditAmtEventBeans) {
            Double mutilUseCreditAmt = eventBean.getCreditAmt() == null ? 0 : eventBean.getCreditAmt();
            totalCreditAmt += mutilUseCreditAmt;
        }

        bean.setCreditAmtMutilProductAvaliable(totalCreditAmt);
        bean.setCreditAmtAvaliable(creditAmt);

        //计算不贷还薪剩余额度
        CreditAmtEventBean bddCreditAmtEventBean = queryCreditAmtEventBean(creditAmtEventBeans, userId, BDD_PRODUCT_ID);

        Double bddCreditAmt = bddCreditAmtEventBean.getCreditAmt() == null ? 0 : bddCreditAmtEventBean.getCreditAmt();
        Double bddUseCreditAmt = bddCreditAmtEventBean.getUseCreditAmt() == null ? 0 : bddCreditAmtEventBean.getUseCreditAmt();
        // The same total and available split applies to each configured product; with no record
        // for that product, both figures come from an empty bean.
        bean.setBddCreditAmt(bddCreditAmt + bddUseCreditAmt);
        bean.setBddCreditAvaliableAmt(bddCreditAmt);

        //计算微贷剩余额度
        CreditAmtEventBean weCreditAmtEventBean = queryCreditAmtEventBean(creditAmtEventBeans, userId, WELOAN_PRODUCT_ID);

        Double weCreditAmt = weCreditAmtEventBean.getCreditAmt() == null ? 0 : weCreditAmtEventBean.getCreditAmt();
        Double weUseCreditAmt = weCreditAmtEventBean.getUseCreditAmt() == null ? 0 : weCreditAmtEventBean.getUseCreditAmt();
        bean.setWeLoanCreditAmt(weCreditAmt + weUseCreditAmt);
        bean.setWeLoanAvailAmt(weCreditAmt);

        //计算单辘剩余额度
        CreditAmtEventBean danluCreditAmtEventBean = queryCreditAmtEventBean(creditAmtEventBeans, userId, DANLU_PRODUCT_ID);

        Double danluCreditAmt = danluCreditAmtEventBean.getCreditAmt() == null ? 0 : danluCreditAmtEventBean.getCreditAmt();
        Double danluUseCreditAmt = danluCreditAmtEventBean.getUseCreditAmt() == null ? 0 : danluCreditAmtEventBean.getUseCreditAmt();
        bean.setDanluCreditAmt(danluCreditAmt + danluUseCreditAmt);
        bean.setDanluAvilableAmt(danluCreditAmt);

        //用户持有产品个数
        bean.setUserHoldProdNum(creditAmtEventBeans.size());

        //优钱贷剩余额度获取
        CreditAmtEventBean ownerCreditAmtEventBean = queryCreditAmtEventBean(creditAmtEventBeans, userId, OWNERSLOAN_PRODUCT_ID);

        Double ownerCreditAmt = ownerCreditAmtEventBean.getCreditAmt() == null ? 0 : ownerCreditAmtEventBean.getCreditAmt();
        Double ownerUseCreditAmt = ownerCreditAmtEventBean.getUseCreditAmt() == null ? 0 : ownerCreditAmtEventBean.getUseCreditAmt();
        bean.setOwnerCreditAmt(ownerCreditAmt + ownerUseCreditAmt);
        bean.setOwnerAvilableAmt(ownerCreditAmt);

        //是否持有优钱贷，0否1是
        CreditApplyEventBean conditionYzd = new CreditApplyEventBean();
        conditionYzd.setUserId(userId);
        // The status code "06" and the owners-loan product id narrow the application query to
        // matching records.
        conditionYzd.setApplyStatus("06");
        conditionYzd.setProductId(OWNERSLOAN_PRODUCT_ID);
        List<CreditApplyEventBean> creditApplyEventBeansYzd = queryApplyEventCore.queryList(conditionYzd);
        // Any matching application sets the flag to 1; an empty list gives 0.
        bean.setIsHoldOwnersLoan(creditApplyEventBeansYzd.size() > 0 ? 1 : 0);

        log.info("计算授信额度结果：{}", GsonUtil.objectToJsonString(bean));
        return bean;
    }

    /**
     * 根据productID 获取产品相关信息
     *
     * @param creditAmtEventBeans
     * @param userId
     * @param productId
     * @return
     */
    private CreditAmtEventBean queryCreditAmtEventBean(List<CreditAmtEventBean> creditAmtEventBeans, String userId, String productId) {
        // A blank or null product id matches nothing and yields a new empty bean rather than null,
        // so callers can read its amounts without a null check.
        if (StringUtil.isBlank(productId)) {
            return new CreditAmtEventBean();
        }

        // A warning is logged only when the record list is empty. A non-empty list that lacks the
        // product returns an empty bean without logging.
        if (creditAmtEventBeans == null || creditAmtEventBeans.isEmpty()) {
            log.warn("未获取到用户{}产品编号{}", userId, productId);
            CreditAmtEventBean creditAmtEventBean = new CreditAmtEventBean();
            return creditAmtEventBean;
        }

        // The first record whose creditProductId equals the requested id wins; later duplicates
        // are ignored.
        for (CreditAmtEventBean bean : creditAmtEventBeans) {
            if (productId.equals(bean.getCreditProductId())) {
                return bean;
            }
        }
        return new CreditAmtEventBean();
    }
}
