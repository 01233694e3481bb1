/*
 * Computes one user's housing-fund variables and appends them as InnerVar entries to the inherited
 * result list. invokeMatch reads tenant and user ids from the inherited input map. It continues
 * only when the session's product id equals a product id fetched from deploy config; otherwise it
 * returns without adding anything. It then fetches the user's crawled fund record through a remote
 * facade and emits each fund field, falling back to the CHAR default when a field is absent. Last,
 * it derives cross-check variables that compare fund data with the Mongo registration phone, the
 * Mongo relation record and the session's resident address and city.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.pojo.request.af.MoxieAccumulationFundResponse;
import com.wandaph.dsp.facade.society.AccumulationFundFacade;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.springframework.util.StringUtils;

/**
 * 魔蝎公积金
 */
public class MoxieProvidentFund extends AbstractExecuteMatch {
    public final Log log = TenantLog.get(getClass());
    /**
     * Collection read by getRegMobile for the registration phone. Both collection names are used
     * together with the inherited dbName.
     */
    private final String registerEventCol = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    /**
     * Collection read by getclientRelationCity for the applicant's email and company name.
     */
    private final String clientRelationEventCol = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

    /**
     * Codes written into the cross-check variables: 0 means mismatch and 1 means match. For the
     * mobile check, 3 means the fund mobile is missing and 4 means the authorization flag came
     * back as "0".
     */
    private static final int DEFAULT_INT_VAL0 = 0;
    private static final int DEFAULT_INT_VAL1 = 1;
    private static final int DEFAULT_INT_VAL3 = 3;
    private static final int DEFAULT_INT_VAL4 = 4;
    /**
     * uid and tenantId are written at the start of every invokeMatch call and read later in the
     * same call. One instance therefore carries per-call state and should not run two matches at
     * once.
     */
    private String uid = null;
    private String applyType = null;
    private String tenantId = null;
    /**
     * Set only by the three-argument constructor. When it is null, productId stays null and
     * invokeMatch returns at the product check without adding any variable.
     */
    private SessionContextWrapper sessionContextWrapper; // session变量对象

    @Override
    public boolean preCheck() {
        if (input == null) {
            return false;
        }
        if (null != input.get("USER_ID") && !"".equals(input.get("USER_ID"))) {
            return true;
        }
        return false;
    }

    /**
     * Leaves input as inherited and sessionContextWrapper null.
     */
    public MoxieProvidentFund() {
    }

    /**
     * input is cleared before m is copied in, so entries from an earlier use are dropped and only
     * m's mappings remain.
     */
    public MoxieProvidentFund(String n, Map<String, Object> m, SessionContextWrapper sessionContextWrapper) {
        this.input.clear();
        this.sessionContextWrapper = sessionContextWrapper;
        this.input.putAll(m);
        this.setName(n);
    }

    /**
     * Without a session wrapper, an instance built here always stops at the product check in
     * invokeMatch.
     */
    public MoxieProvidentFund(Map<String, Object> m) {
        this.input.clear();
        this.input.putAll(m);
    }

    /**
     * 交叉变量组装
     */
    @Override
    public void invokeMatch() {
        // The start time feeds the elapsed-time log at the end, which is reached only when the
        // product check passes.
        long startTime1 = System.currentTimeMillis();
        String productId = null;
        String ggjSbProductId = null;
        // These casts throw ClassCastException if the input holds a non-String under these keys.
        tenantId = (String) input.get("TENANT_ID");
        uid = (String) input.get("USER_ID");
        applyType = (String) input.get("APPLY_LOAN_TYPE");
        log.info("公积金爬虫入参：{}", GsonUtil.objectToJsonString(input));
        if (sessionContextWrapper != null) {
            productId = sessionContextWrapper.getProductId();//获得产品编码
        }
        // The request already held by AppParmUtil is reused when present, so the tenant override
        // below also changes that shared object.
        GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
        if (galletoRequest == null) {
            galletoRequest = new GalletoRequest();
        }
        // The tenant is forced to "000" on the shared request before the config lookup. The same
        // galletoRequest object is later passed to queryAccumulationFundForDc, so that call also
        // carries tenant "000".
        galletoRequest.setTenantId("000");
        // Any failure in the config lookup is swallowed and leaves ggjSbProductId null. That null
        // then sends control to the early return below.
        try {
            // The modified request is stored through AppParmUtil before the lookup, so the lookup
            // sees tenant "000".
            AppParmUtil.setRequest(galletoRequest);
            DeployIntegration deployIntegration = (DeployIntegration) SpringContextUtil.getBean("deployIntegration");
            ggjSbProductId = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.GGJ_SB_PRODUCT_ID, false);
        } catch (Exception e) {
        }
        // Returns early unless both ids are non-empty and equal. For example, productId "P1"
        // against a configured "P2" returns, and so does a missing session product id. In either
        // case result gets no variables from this class.
        if (StringUtils.isEmpty(productId) || StringUtils.isEmpty(ggjSbProductId) || !(productId.equals(ggjSbProductId))) {
            log.info("SocialSecurityLoan非社保公积金贷产品，不计算社保变量，userId:{},productId:{},ggjSbProductId:{}", uid, productId, ggjSbProductId);
            return;
        }
        // The facade bean is resolved on every call. If the remote call below fails, returnObject
        // stays null and every variable keeps its default.
        AccumulationFundFacade accumulationFundFacade = TinyServiceProxyUtil.getServiceBean(AccumulationFundFacade.class);
        MoxieAccumulationFundResponse returnObject = null;
        try {
            log.info("公积金爬虫调用dsp模块[accumulationFundFacade.queryAccumulationFundForDc]接口成功,入参为{}+{}", galletoRequest, uid);
            GalletoResponse<MoxieAccumulationFundResponse> moxieAccumulationFundResponse =
                    accumulationFundFacade.queryAccumulationFundForDc(galletoRequest, uid);
            log.info("公积金爬虫调用dsp模块[accumulationFundFacade.queryAccumulationFundForDc]接口成功,出参为{}", moxieAccumulationFundResponse);
            // Spring's StringUtils.isEmpty(Object) is true only for null or "". On a response
            // object it therefore acts as a null check.
            if (!StringUtils.isEmpty(moxieAccumulationFundResponse)) {
                returnObject = moxieAccumulationFundResponse.getReturnObject();
            }
        } catch (Exception e) {
            log.error("公积金爬虫调用dsp模块[accumulationFundFacade.queryAccumulationFundForDc]接口错误", e);
        }
        log.info("公积金爬虫初始化参数---------------");
        // status starts as "NA", while every other field starts as the CHAR default. When a record
        // is returned but its status is null, status becomes the CHAR default instead of "NA".
        Object status = "NA";//状态（NORMAL:正常,FROZEN:冻结,DEALING:处理中）
        Object name = EnumIcdmDataType.CHAR.getDefaultVal();
        Object idCard = EnumIcdmDataType.CHAR.getDefaultVal();
        Object mobile = EnumIcdmDataType.CHAR.getDefaultVal();//(用于和注册手机号做对比）
        Object emailGjj = EnumIcdmDataType.CHAR.getDefaultVal();//（用于和申请单的电子信息做对比）
        Object homeAddress = EnumIcdmDataType.CHAR.getDefaultVal();//(用于家庭登记地址与常穿地址做对比)
        Object birtthday = EnumIcdmDataType.CHAR.getDefaultVal();//(用于判断客户年龄）
        Object description = EnumIcdmDataType.CHAR.getDefaultVal();//公积金缴纳地区（用于判断是否与所在地区或常住地一致）
        Object compayType = EnumIcdmDataType.CHAR.getDefaultVal();//(公司类型)
        Object payStatus = EnumIcdmDataType.CHAR.getDefaultVal();//状态(NORMAL:缴纳,OTHERS:其他)
        Object beginDate = EnumIcdmDataType.CHAR.getDefaultVal();//住房公积金缴纳开始时间（用于判断公积金开户时间与当前谈话日期差值）
        Object monthlyTotalIncome = EnumIcdmDataType.CHAR.getDefaultVal();//公积金单月交纳总额（最新月）
        Object baseNumber = EnumIcdmDataType.CHAR.getDefaultVal();//(用作贷款额度与所报单位两个月工资差值）
        Object fundBalance = EnumIcdmDataType.CHAR.getDefaultVal();//公积金账户余额
        Object payDate = EnumIcdmDataType.CHAR.getDefaultVal();//(用于和当前日期间隔天数比较）
        Object earlyestTime = EnumIcdmDataType.CHAR.getDefaultVal();//最早缴纳时间（用于和当前日期间隔天数比较）
        Object corporationNameNum = EnumIcdmDataType.CHAR.getDefaultVal();//公司历史登记名称个数
        Object loanAmount = EnumIcdmDataType.CHAR.getDefaultVal();//贷款额度
        Object loanPeriods = EnumIcdmDataType.CHAR.getDefaultVal();//贷款总期数
        Object loanRemainAmount = EnumIcdmDataType.CHAR.getDefaultVal();//贷款剩余总额
        Object unMonth6 = EnumIcdmDataType.CHAR.getDefaultVal();//流动月份(30天内/次数)-6个月
        Object income6 = EnumIcdmDataType.CHAR.getDefaultVal();//流动额度-6个月
        Object unMonth12 = EnumIcdmDataType.CHAR.getDefaultVal();//流动月份(30天内/次数)-12个月
        Object income12 = EnumIcdmDataType.CHAR.getDefaultVal();//流动额度-12个月
        Object maxMonth12 = EnumIcdmDataType.CHAR.getDefaultVal();//单月缴纳的最大次数-12个月
        Object maxMonth6 = EnumIcdmDataType.CHAR.getDefaultVal();//单月缴纳的最大次数-6个月
        Object repayMonth6 = EnumIcdmDataType.CHAR.getDefaultVal();//连续缴纳次数-6个月
        Object repayMonth12 = EnumIcdmDataType.CHAR.getDefaultVal();//连续缴纳次数-12个月
        Object delayRepayRatio6 = EnumIcdmDataType.CHAR.getDefaultVal();//延缴次数-6个月
        Object delayRepayRatio12 = EnumIcdmDataType.CHAR.getDefaultVal();//延缴次数-12个月
        Object repayAmount6 = EnumIcdmDataType.CHAR.getDefaultVal();//连续缴纳总额-6个月
        Object repayAmount12 = EnumIcdmDataType.CHAR.getDefaultVal();//连续缴纳总额-12个月
        Object corporationName = EnumIcdmDataType.CHAR.getDefaultVal();//公司最新登记名称


        // The authorization flag starts as "NA". It takes the record's isTrue value only when a
        // record exists and isTrue is non-empty. The mobile check below reads this value.
        InnerVar T08_GJJPC_AUTH = new InnerVar();//公积金爬虫授权
        T08_GJJPC_AUTH.setKey(InnerMatchVarKey.T08_GJJPC_AUTH.getKey());
        T08_GJJPC_AUTH.setKeyCn(InnerMatchVarKey.T08_GJJPC_AUTH.getKeyCn());
        T08_GJJPC_AUTH.setVal("NA");

        // Again a null check. When no record came back, every field keeps the initial value set
        // above.
        if (!StringUtils.isEmpty(returnObject)) {
            log.info("公积金爬虫参数入参returnObject = {}---------------" + returnObject);
            String isTrue = returnObject.getIsTrue();
            // Each field follows the same rule: take the record's value, or use the CHAR default
            // when the getter returns null.
            status = (returnObject.getStatus() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getStatus();//状态（NORMAL:正常,FROZEN:冻结,DEALING:处理中）
            name = (returnObject.getRealName() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getRealName();
            idCard = (returnObject.getIdCard() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getIdCard();
            mobile = (returnObject.getMobile() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getMobile();//(用于和注册手机号做对比）
            emailGjj = (returnObject.getEmail() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getEmail();//（用于和申请单的电子信息做对比）
            homeAddress = (returnObject.getHomeAddress() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getHomeAddress();//(用于家庭登记地址与常穿地址做对比)
            birtthday = (returnObject.getBirthday() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getBirthday();//(用于判断客户年龄）
            description = (returnObject.getDescription() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getDescription();//公积金缴纳地区（用于判断是否与所在地区或常住地一致）
            compayType = (returnObject.getCompayType() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getCompayType();//(公司类型)
            payStatus = (returnObject.getPayStatus() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getPayStatus();//状态(NORMAL:缴纳,OTHERS:其他)
            beginDate = (returnObject.getBeginDate() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getBeginDate();//住房公积金缴纳开始时间（用于判断公积金开户时间与当前谈话日期差值）
            monthlyTotalIncome = (returnObject.getMonthlyTotalIncome() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getMonthlyTotalIncome();//公积金单月交纳总额（最新月）
            baseNumber = (returnObject.getBaseNumber() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getBaseNumber();//(用作贷款额度与所报单位两个月工资差值）
            fundBalance = (returnObject.getFundBalance() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getFundBalance();//公积金账户余额
            payDate = (returnObject.getLastPayDate() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getLastPayDate();//(用于和当前日期间隔天数比较）
            earlyestTime = (returnObject.getEarlyestTime() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getEarlyestTime();//最早缴纳时间（用于和当前日期间隔天数比较）
            corporationNameNum = (returnObject.getCorporationNameNum() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getCorporationNameNum();//公司历史登记名称个数
            loanAmount = (returnObject.getLoanAmount() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getLoanAmount();//贷款额度
            loanPeriods = (returnObject.getLoanPeriods() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getLoanPeriods();//贷款总期数
            loanRemainAmount = (returnObject.getLoanRemainAmount() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getLoanRemainAmount();//贷款剩余总额
            unMonth6 = (returnObject.getUnMonth6() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getUnMonth6();//流动月份(30天内/次数)-6个月
            income6 = (returnObject.getIncome6() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getIncome6();//流动额度-6个月
            unMonth12 = (returnObject.getUnMonth12() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getUnMonth12();//流动月份(30天内/次数)-12个月
            income12 = (returnObject.getIncome12() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getIncome12();//流动额度-12个月
            maxMonth12 = (returnObject.getMaxMonth12() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getMaxMonth12();//单月缴纳的最大次数-12个月
            maxMonth6 = (returnObject.getMaxMonth6() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getMaxMonth6();//单月缴纳的最大次数-6个月
            repayMonth6 = (returnObject.getRepayMonth6() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getRepayMonth6();//连续缴纳次数-6个月
            repayMonth12 = (returnObject.getRepayMonth12() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getRepayMonth12();//连续缴纳次数-12个月
            delayRepayRatio6 = (returnObject.getDelayRepayRatio6() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getDelayRepayRatio6();//延缴次数-6个月
            delayRepayRatio12 = (returnObject.getDelayRepayRatio12() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getDelayRepayRatio12();//延缴次数-12个月
            repayAmount6 = (returnObject.getRepayAmount6() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getRepayAmount6();//连续缴纳总额-6个月
            repayAmount12 = (returnObject.getRepayAmount12() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getRepayAmount12();//连续缴纳总额-12个月
            corporationName = (returnObject.getCorporationName() == null) ? EnumIcdmDataType.CHAR.getDefaultVal() : returnObject.getCorporationName();//公司最新登记名称
            if (!StringUtils.isEmpty(isTrue)) {
                T08_GJJPC_AUTH.setVal(isTrue);
            }
        }
        // The authorization flag is added first. The per-field variables follow in call order, and
        // the derived cross-checks come after them. emailGjj and homeAddress are not emitted on
        // their own; they feed only the email and address checks.
        result.add(T08_GJJPC_AUTH);
        //状态（NORMAL:正常,FROZEN:冻结,DEALING:处理中）
        generateData(InnerMatchVarKey.T06_GJJPC_STATUS.getKey(), InnerMatchVarKey.T06_GJJPC_STATUS.getKeyCn(), status);
        //公积金姓名
        generateData(InnerMatchVarKey.T06_GJJPC_REAL_NAME.getKey(), InnerMatchVarKey.T06_GJJPC_REAL_NAME.getKeyCn(), name);
        //公积金身份证号
        generateData(InnerMatchVarKey.T06_GJJPC_ID_CARD.getKey(), InnerMatchVarKey.T06_GJJPC_ID_CARD.getKeyCn(), idCard);
        //公积金手机号(用于和注册手机号做对比）
        generateData(InnerMatchVarKey.T06_GJJPC_MOBILE.getKey(), InnerMatchVarKey.T06_GJJPC_MOBILE.getKeyCn(), mobile);
        //(用于判断客户年龄）
        generateData(InnerMatchVarKey.T06_GJJPC_BIRTHDAY.getKey(), InnerMatchVarKey.T06_GJJPC_BIRTHDAY.getKeyCn(), birtthday);
        //公积金缴纳地区（用于判断是否与所在地区或常住地一致）
        generateData(InnerMatchVarKey.T06_GJJPC_DESCRIPTION.getKey(), InnerMatchVarKey.T06_GJJPC_DESCRIPTION.getKeyCn(), description);
        //(公司类型)
        generateData(InnerMatchVarKey.T06_GJJPC_COMPAY_TYPE.getKey(), InnerMatchVarKey.T06_GJJPC_COMPAY_TYPE.getKeyCn(), compayType);
        //状态(NORMAL:缴纳,OTHERS:其他)
        generateData(InnerMatchVarKey.T06_GJJPC_PAY_STATUS.getKey(), InnerMatchVarKey.T06_GJJPC_PAY_STATUS.getKeyCn(), payStatus);
        //住房公积金缴纳开始时间（用于判断公积金开户时间与当前谈话日期差值）
        generateData(InnerMatchVarKey.T06_GJJPC_BEGIN_DATE.getKey(), InnerMatchVarKey.T06_GJJPC_BEGIN_DATE.getKeyCn(), beginDate);
        //公积金单月缴纳总额（最新月）
        generateData(InnerMatchVarKey.T06_GJJPC_MONTHLY_TOTAL_INCOME.getKey(), InnerMatchVarKey.T06_GJJPC_MONTHLY_TOTAL_INCOME.getKeyCn(), monthlyTotalIncome);
        //公积金缴纳基数(用作贷款额度与所报单位两个月工资差值）
        generateData(InnerMatchVarKey.T06_GJJPC_BASE_NUMBER.getKey(), InnerMatchVarKey.T06_GJJPC_BASE_NUMBER.getKeyCn(), baseNumber);
        //公积金账户余额
        generateData(InnerMatchVarKey.T06_GJJPC_FUND_BALANCE.getKey(), InnerMatchVarKey.T06_GJJPC_FUND_BALANCE.getKeyCn(), fundBalance);
        //(用于和当前日期间隔天数比较）
        generateData(InnerMatchVarKey.T06_GJJPC_LAST_PAY_DATE.getKey(), InnerMatchVarKey.T06_GJJPC_LAST_PAY_DATE.getKeyCn(), payDate);
        //最早缴纳公积金时间（用于与现在的时间做对比）
        generateData(InnerMatchVarKey.T06_GJJPC_EARLYEST_TIME.getKey(), InnerMatchVarKey.T06_GJJPC_EARLYEST_TIME.getKeyCn(), earlyestTime);
        //公司名称历史个数
        generateData(InnerMatchVarKey.T06_GJJPC_CORPORATION_NAME_NUM.getKey(), InnerMatchVarKey.T06_GJJPC_CORPORATION_NAME_NUM.getKeyCn(), corporationNameNum);
        //贷款额度
        generateData(InnerMatchVarKey.T06_GJJPC_LOAN_AMOUNT.getKey(), InnerMatchVarKey.T06_GJJPC_LOAN_AMOUNT.getKeyCn(), loanAmount);
        //贷款总期数
        generateData(InnerMatchVarKey.T06_GJJPC_LOAN_PERIODS.getKey(), InnerMatchVarKey.T06_GJJPC_LOAN_PERIODS.getKeyCn(), loanPeriods);
        //贷款剩余总额
        generateData(InnerMatchVarKey.T06_GJJPC_LOAN_REMAIN_AMOUNT.getKey(), InnerMatchVarKey.T06_GJJPC_LOAN_REMAIN_AMOUNT.getKeyCn(), loanRemainAmount);
        //流动月份(30天内/次数)-6个月
        generateData(InnerMatchVarKey.T06_GJJPC_UN_MONTH_6.getKey(), InnerMatchVarKey.T06_GJJPC_UN_MONTH_6.getKeyCn(), unMonth6);
        //流动额度-6个月
        generateData(InnerMatchVarKey.T06_GJJPC_INCOME_6.getKey(), InnerMatchVarKey.T06_GJJPC_INCOME_6.getKeyCn(), income6);
        //流动月份(30天内/次数)-12个月
        generateData(InnerMatchVarKey.T06_GJJPC_UN_MONTH_12.getKey(), InnerMatchVarKey.T06_GJJPC_UN_MONTH_12.getKeyCn(), unMonth12);
        //流动额度-12个月
        generateData(InnerMatchVarKey.T06_GJJPC_INCOME_12.getKey(), InnerMatchVarKey.T06_GJJPC_INCOME_12.getKeyCn(), income12);
        //单月缴纳的最大次数-12个月
        generateData(InnerMatchVarKey.T06_GJJPC_MAX_MONTH_12.getKey(), InnerMatchVarKey.T06_GJJPC_MAX_MONTH_12.getKeyCn(), maxMonth12);
        //单月缴纳的最大次数-6个月
        generateData(InnerMatchVarKey.T06_GJJPC_MAX_MONTH_6.getKey(), InnerMatchVarKey.T06_GJJPC_MAX_MONTH_6.getKeyCn(), maxMonth6);
        //连续缴纳次数-6个月
        generateData(InnerMatchVarKey.T06_GJJPC_REPAY_MONTH_6.getKey(), InnerMatchVarKey.T06_GJJPC_REPAY_MONTH_6.getKeyCn(), repayMonth6);
        //连续缴纳次数-12个月
        generateData(InnerMatchVarKey.T06_GJJPC_REPAY_MONTH_12.getKey(), InnerMatchVarKey.T06_GJJPC_REPAY_MONTH_12.getKeyCn(), repayMonth12);
        //延缴次数-6个月
        generateData(InnerMatchVarKey.T06_GJJPC_DELAY_REPAY_RATIO_6.getKey(), InnerMatchVarKey.T06_GJJPC_DELAY_REPAY_RATIO_6.getKeyCn(), delayRepayRatio6);
        //延缴次数-12个月
        generateData(InnerMatchVarKey.T06_GJJPC_DELAY_REPAY_RATIO_12.getKey(), InnerMatchVarKey.T06_GJJPC_DELAY_REPAY_RATIO_12.getKeyCn(), delayRepayRatio12);
        //连续缴纳总额-6个月
        generateData(InnerMatchVarKey.T06_GJJPC_REPAY_AMOUNT_6.getKey(), InnerMatchVarKey.T06_GJJPC_REPAY_AMOUNT_6.getKeyCn(), repayAmount6);
        //连续缴纳总额-12个月
        generateData(InnerMatchVarKey.T06_GJJPC_REPAY_AMOUNT_12.getKey(), InnerMatchVarKey.T06_GJJPC_REPAY_AMOUNT_12.getKeyCn(), repayAmount12);
        //公司最新登记名称
        generateData(InnerMatchVarKey.T06_GJJPC_CORPORATION_NAME.getKey(), InnerMatchVarKey.T06_GJJPC_CORPORATION_NAME.getKeyCn(), corporationName);

        // T08_REGISTER_MOBILE_EQ_GJJ：客户注册手机号码是否和公积金手机号码一致
        // 查询SYSTEM_REGIST_INFO表的TELEPHONE与公积金mobile对比，一致赋值1，不一致赋值0，无注册手机号码填NA;
        // 公积金手机号码为默认值或为空时赋值3，为NA时填NA.
        String telephone = getRegMobile(uid, tenantId);//获取注册用户手机号码
        // The mobile check's later steps override earlier ones. It starts at NA. If a registration
        // phone exists, it becomes 1 on exact equality and 0 otherwise. It becomes 3 when the fund
        // mobile is the CHAR default or empty, and NA when the fund mobile is "NA". Finally, it
        // becomes 4 when the authorization flag is "0". For example, a registered phone with no
        // fund record gives 3, and an authorization flag of "0" turns any result into 4.
        InnerVar T08_REGISTER_MOBILE_EQ_GJJ = new InnerVar();
        T08_REGISTER_MOBILE_EQ_GJJ.setKey(InnerMatchVarKey.T08_REGISTER_MOBILE_EQ_GJJ.getKey());
        T08_REGISTER_MOBILE_EQ_GJJ.setKeyCn(InnerMatchVarKey.T08_REGISTER_MOBILE_EQ_GJJ.getKeyCn());
        T08_REGISTER_MOBILE_EQ_GJJ.setVal("NA");
        if (!StringUtils.isEmpty(telephone)) {
            // String.equals against an Object is true only when mobile is a String with the same
            // characters.
            if (telephone.equals(mobile)) {
                T08_REGISTER_MOBILE_EQ_GJJ.setVal(DEFAULT_INT_VAL1);
                log.info("客户注册{}手机是否和公积金手机一致,手机号码为 {}", uid, telephone);
            } else {
                T08_REGISTER_MOBILE_EQ_GJJ.setVal(DEFAULT_INT_VAL0);
                log.info("客户注册{}手机是否和公积金手机不一致,手机号码为 {}", uid, telephone);
            }
            // This runs after the 1/0 decision, so a missing fund mobile replaces that result with
            // 3.
            if (mobile.equals(EnumIcdmDataType.CHAR.getDefaultVal()) | StringUtils.isEmpty(mobile)) {
                T08_REGISTER_MOBILE_EQ_GJJ.setVal(DEFAULT_INT_VAL3);
                log.info("未爬到客户{}社保手机,注册手机用户手机号码为 {}", uid, telephone);
            }
            if (mobile.equals("NA")) {
                T08_REGISTER_MOBILE_EQ_GJJ.setVal("NA");
            }
        }
        //公积金授权无效时赋值4
        if (String.valueOf(DEFAULT_INT_VAL0).equals(String.valueOf(T08_GJJPC_AUTH.getVal()))) {
            T08_REGISTER_MOBILE_EQ_GJJ.setVal(DEFAULT_INT_VAL4);
        }
        result.add(T08_REGISTER_MOBILE_EQ_GJJ);


        //判断用户注册的常住地址与公积金缴纳地区是否一致
        InnerVar T08_REGISTER_CITYY_EQ_GJJ = new InnerVar();
        T08_REGISTER_CITYY_EQ_GJJ.setKey(InnerMatchVarKey.T08_REGISTER_CITYY_EQ_GJJ.getKey());
        T08_REGISTER_CITYY_EQ_GJJ.setKeyCn(InnerMatchVarKey.T08_REGISTER_CITYY_EQ_GJJ.getKeyCn());
        T08_REGISTER_CITYY_EQ_GJJ.setVal("NA");
        // getclientRelationCity never returns null; it returns an empty map when no record is
        // found or the query fails. In that case email and companyName both become "" below.
        Map<String, Object> map = this.getclientRelationCity(uid, tenantId);
        log.info("获取用户关系表信息 {}", map);
        Object email = null;
        Object companyName = null;
        DecisionSessionVal RESIDENT_ADDR = null;
        // Resident address and city come from the session wrapper. Each falls back to a single
        // space when the wrapper or its value is absent.
        if (sessionContextWrapper != null)
            if (sessionContextWrapper.getVal(SessionContextWrapper.T01_RESIDENT_ADDR) != null) {
                RESIDENT_ADDR = sessionContextWrapper.getVal(SessionContextWrapper.T01_RESIDENT_ADDR);
            }
        String address = " ";
        if (RESIDENT_ADDR != null) {
            address = RESIDENT_ADDR.getVal().toString();//常住地址
        }
        String city = " ";
        DecisionSessionVal RESIDENT_ADDR_CITY = null;
        if (sessionContextWrapper != null)
            if (sessionContextWrapper.getVal(SessionContextWrapper.T01_RESIDENT_CITY) != null) {
                RESIDENT_ADDR_CITY = sessionContextWrapper.getVal(SessionContextWrapper.T01_RESIDENT_CITY);
            }
        if (RESIDENT_ADDR_CITY != null) {
            city = RESIDENT_ADDR_CITY.getVal().toString();//常住地城市
        }
        // A missing key or a null stored value both turn into "", so email and companyName are
        // never null past this point.
        if (map != null) {
            email = map.get("email") == null ? "" : map.get("email");
            companyName = map.get("companyName") == null ? "" : map.get("companyName");
        }
        // A first pass sets 1 or 0, and then an empty or "NA" region overrides it with NA. For
        // example, city "Wuhan" and region "Wuhan Centre" gives 1, because the region contains the
        // city.
        if (city != null & description != null) {
            String descriptionStr = description.toString();
            if (city.equals(descriptionStr) | descriptionStr.contains(city) | city.contains(descriptionStr) | address.contains(descriptionStr)) {
                T08_REGISTER_CITYY_EQ_GJJ.setVal(DEFAULT_INT_VAL1);
                log.info("用户{}公积金地区与常驻地城市一致  常住地城市为 {}", uid, city);
            } else {
                T08_REGISTER_CITYY_EQ_GJJ.setVal(DEFAULT_INT_VAL0);
                log.info("用户{}公积金地区与常驻地城市不一致  常住地城市为 {}", uid, city);
            }
            if (StringUtils.isEmpty(description)) {
                T08_REGISTER_CITYY_EQ_GJJ.setVal("NA");
            }
            if (description.equals("NA")) {
                T08_REGISTER_CITYY_EQ_GJJ.setVal("NA");
            }
        }
        result.add(T08_REGISTER_CITYY_EQ_GJJ);

        //判断用户注册时申请的贷款单位与公积金登记单位是否一致
        InnerVar T08_COMPANY_EQ_GJJ = new InnerVar();
        T08_COMPANY_EQ_GJJ.setKey(InnerMatchVarKey.T08_COMPANY_EQ_GJJ.getKey());
        T08_COMPANY_EQ_GJJ.setKeyCn(InnerMatchVarKey.T08_COMPANY_EQ_GJJ.getKeyCn());
        T08_COMPANY_EQ_GJJ.setVal("NA");
        // An empty companyName is contained in every string, so with no relation record the
        // variable stays NA.
        if (companyName != null & corporationName != null && !StringUtils.isEmpty(companyName)) {
            String corporationNameStr = corporationName.toString();
            String companyNameStr = companyName.toString();
            if (corporationName.equals(companyName) | corporationNameStr.contains(companyNameStr) | companyNameStr.contains(corporationNameStr)) {
                T08_COMPANY_EQ_GJJ.setVal(DEFAULT_INT_VAL1);
                log.info("用户{}公积金单位与申请单位一致  申请单位为 {}", uid, companyName);
            } else {
                T08_COMPANY_EQ_GJJ.setVal(DEFAULT_INT_VAL0);
                log.info("用户{}公积金单位与申请单位不一致  申请单位为 {}", uid, companyName);
            }
            if (StringUtils.isEmpty(corporationName)) {
                T08_COMPANY_EQ_GJJ.setVal("NA");
            }

            if (corporationName.equals("NA")) {
                T08_COMPANY_EQ_GJJ.setVal("NA");
            }
        }
        result.add(T08_COMPANY_EQ_GJJ);


        //判断用户常驻地址与公积金家庭地址是否一致
        InnerVar T08_ADDR_EQ_GJJ = new InnerVar();
        T08_ADDR_EQ_GJJ.setKey(InnerMatchVarKey.T08_ADDR_EQ_GJJ.getKey());
        T08_ADDR_EQ_GJJ.setKeyCn(InnerMatchVarKey.T08_ADDR_EQ_GJJ.getKeyCn());
        T08_ADDR_EQ_GJJ.setVal("NA");
        // The address check uses containment in both directions between the fund home address and
        // the session resident address. An empty or "NA" home address then forces NA.
        if ((address != null) & (homeAddress != null)) {
            String homeAddressStr = homeAddress.toString();
            if (homeAddressStr.equals(address) | homeAddressStr.contains(address) | address.contains(homeAddressStr)) {
                T08_ADDR_EQ_GJJ.setVal(DEFAULT_INT_VAL1);
                log.info("用户{}公积金家庭地址与常驻地址一致  常驻地址为{}", uid, address);
            } else {
                T08_ADDR_EQ_GJJ.setVal(DEFAULT_INT_VAL0);
                log.info("用户{}公积金家庭地址与常驻地址不一致  常驻地址为{}", uid, address);
            }
            if (StringUtils.isEmpty(homeAddress)) {
                T08_ADDR_EQ_GJJ.setVal("NA");
            }
            if (homeAddress.equals("NA")) {
                T08_ADDR_EQ_GJJ.setVal("NA");
            }
        }
        result.add(T08_ADDR_EQ_GJJ);

        //判断用户申请时填的电子邮箱与公积金邮箱是否一致
        InnerVar T08_EMAIL_EQ_GJJ = new InnerVar();
        T08_EMAIL_EQ_GJJ.setKey(InnerMatchVarKey.T08_EMAIL_EQ_GJJ.getKey());
        T08_EMAIL_EQ_GJJ.setKeyCn(InnerMatchVarKey.T08_EMAIL_EQ_GJJ.getKeyCn());
        T08_EMAIL_EQ_GJJ.setVal("NA");
        // Email uses exact equality only, with no containment. When no relation record exists,
        // email is "", so any non-empty fund email yields 0.
        if (emailGjj != null & email != null) {
            if (emailGjj.equals(email)) {
                T08_EMAIL_EQ_GJJ.setVal(DEFAULT_INT_VAL1);
                log.info("用户{}公积金邮箱与申请电子邮箱一致 申请电子邮箱为{}", uid, email);
            } else {
                T08_EMAIL_EQ_GJJ.setVal(DEFAULT_INT_VAL0);
                log.info("用户{}公积金邮箱与申请电子邮箱不一致 申请电子邮箱为{}", uid, email);
            }
        }
        // This sits outside the guard above, so a fund email of "NA" or "" always ends as NA,
        // whatever the comparison gave.
        if (emailGjj.equals("NA") | StringUtils.isEmpty(emailGjj)) {
            T08_EMAIL_EQ_GJJ.setVal("NA");
        }
        result.add(T08_EMAIL_EQ_GJJ);


        //公积金最早缴纳日期距今的天数
        InnerVar T08_GJJJF_TO_NOW_DAYS = new InnerVar();
        T08_GJJJF_TO_NOW_DAYS.setKey(InnerMatchVarKey.T08_GJJJF_TO_NOW_DAYS.getKey());
        T08_GJJJF_TO_NOW_DAYS.setKeyCn(InnerMatchVarKey.T08_GJJJF_TO_NOW_DAYS.getKeyCn());
        // 999999 is the value kept when the earliest payment date is "NA", empty or unparseable.
        T08_GJJJF_TO_NOW_DAYS.setVal(999999);
        if (!earlyestTime.equals("NA")) {
            // SimpleDateFormat in its default lenient mode parses a leading yyyy-MM-dd and ignores
            // trailing text. A value that does not start with a date throws and is caught below.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date beginTime = sf.parse(earlyestTime.toString());
                Date now = new Date();
                // Integer division truncates to whole days, measured from local midnight of the
                // parsed date. For example, 36 hours elapsed gives 1.
                Long day = (now.getTime() - beginTime.getTime()) / (1000 * 60 * 60 * 24);
                if (!(day == null)) {
                    T08_GJJJF_TO_NOW_DAYS.setVal(day);
                    log.info("用户{}公积金最早缴费日期距今的天数为 [{}] 天", uid, day);
                }
            } catch (Exception e) {
                log.info("用户{}公积金最早缴费日期距今的天数出错", uid);
            }
            // An empty date would already have failed to parse. This line pins the value to 999999
            // regardless.
            if (StringUtils.isEmpty(earlyestTime)) {
                T08_GJJJF_TO_NOW_DAYS.setVal(999999);
            }
        }
        result.add(T08_GJJJF_TO_NOW_DAYS);
        // The log reads TELEPHONE from input, not the registration phone fetched above.
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
                (System.currentTimeMillis() - startTime1), "魔蝎公积金");
    }

    /**
     * 获取客户关系表详细信息-用来获取客户邮箱什么的
     * CITY email  adress companyName
     */
    @SpendTime
    protected Map<String, Object> getclientRelationCity(String userId, String tenantId) {

        // Returns an empty map when no document exists or the query throws. When a document is
        // found, city and adress are always the "NA" placeholders, and only email and companyName
        // come from the record.
        Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());
        String city = "NA";
        String email = "NA";
        String adress = "NA";
        String companyName = "NA";
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, clientRelationEventCol);
            // Matches on USER_ID alone, unlike getRegMobile, which also filters by TENANT_ID.
            Bson condition = Filters.and(Filters.eq("USER_ID", userId));

            // Sorting by REGISTER_TIME descending with limit 1 selects the newest relation record.
            FindIterable<Document> documents = coll.find(condition).sort(new BasicDBObject().append("REGISTER_TIME", -1)).limit(1);
            if (documents != null && documents.iterator().hasNext()) {
                // Each iterator() call on a FindIterable opens a new cursor and reruns the query.
                // Because of the sort and limit, the check and both reads all see the same newest
                // document. getString returns null when a field is missing.
                email = documents.iterator().next().getString("EMAIL");
                companyName = documents.iterator().next().getString("COMPANY_NAME");
                map.put("city", city);
                map.put("email", email);
                map.put("adress", adress);
                map.put("companyName", companyName);
            }
        } catch (Exception e) {
            // On failure the error is logged and the map stays empty, which callers treat the same
            // as no record.
            log.error("获取用户[{}]的关系表信息失败：", userId, e);
        }
        return map;
    }

    /**
     * 获取客户事件注册表详细信息
     */
    @SpendTime
    protected String getRegMobile(String userId, String tenantId) {
        // Returns null when no document matches, when TELEPHONE is missing, or when the query
        // throws. Any of these leaves the mobile check at NA, unless the authorization override
        // sets 4.
        String telephone = null;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, registerEventCol);
            // Filters on both tenant and user, and takes the newest registration by REGISTER_TIME.
            Bson condition = Filters.and(Filters.eq("TENANT_ID", tenantId), Filters.eq("USER_ID", userId));
            FindIterable<Document> documents = coll.find(condition).sort(new BasicDBObject().append("REGISTER_TIME", -1)).limit(1);
            if (documents != null && documents.iterator().hasNext()) {
                telephone = documents.iterator().next().getString("TELEPHONE");
                log.error("获取用户[{}]的注册手机号码成功：", userId);
            }
        } catch (Exception e) {
            log.error("获取用户[{}]的注册手机号码失败  error = {}：", userId, e);
        }
        return telephone;
    }

    /**
     * Does nothing; every variable is added to result inside invokeMatch.
     */
    @Override
    public void postProcess() {

    }

    /**
     * Wraps one key, its display name and a value in an InnerVar and appends it to the inherited
     * result. The order of calls sets the order of entries in result.
     */
    private void generateData(String key, String keyCn, Object val) {
        InnerVar varInfo = new InnerVar();
        varInfo.setKey(key);
        varInfo.setKeyCn(keyCn);
        varInfo.setVal(val);
        result.add(varInfo);
    }
}
