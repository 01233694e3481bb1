/*
 * Computes in-loan risk variables for a cash-withdrawal decision session. invokeMatch loads the
 * session and all of the user's loan invoices. It derives each variable from that invoice list and
 * from repayment plans, repayment flows, credit records and loan-apply records in MongoDB, and
 * stores the values in a LoanApplyVar. putVals then turns that holder's @Alias fields into
 * InnerVar results. Spring builds one bean whose afterPropertiesSet stores it in a static
 * prototype, and instances created with new copy their DAOs from it in init, so that bean must be
 * initialized before any such instance runs.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.galleto.asset.facade.enums.EnumHandlerStatus;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.common.util.NumberUtil;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.bean.event.LoanInvoiceEventBean;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.core.tag.EnumLoanInvoiceStatus;
import com.galleto.datacenter.core.tag.EnumRepayPlanStatus;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.LoanApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.RepayPlanUpdateEventDao;
import com.galleto.datacenter.dal.dao.RepaySerialEventDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.event.CreditAmtEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepaySerialEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * @Description 贷中变量
 */
@Component
@Lazy(false)
public class LoaninEvent extends AbstractExecuteMatch implements InitializingBean {

    /**
     * Static handle to the Spring-managed instance, set in afterPropertiesSet. init reads it so
     * that instances built with new get the injected DAOs; otherwise their DAO fields would stay
     * null.
     */
    private static LoaninEvent prototype;

    /**
     * getName is overridden to return this constant.
     */
    private final String name ="贷中变量";

    /**
     * Loan invoice query service. invokeMatch uses it to load every invoice of the user, and
     * getRepayDayLoanTimesNday uses it to load a single invoice by its id.
     */
    @Autowired
    @Qualifier("loaninvoiceEventCore")
    private  QueryEventCore<LoanInvoiceEventBean> queryEventCore;

    /**
     * Repayment plan DAO, used for date-range plan queries, status-filtered plan queries and
     * per-invoice plan lookups.
     */
    @Autowired
    private RepayPlanUpdateEventDao repayPlanUpdateEventModelEventDao;

    /**
     * Repayment flow DAO, used for query-by-example lookups sorted by trade time and for the
     * amount-threshold lookup.
     */
    @Autowired
    private RepaySerialEventDao repaySerialEventModelEventDao;

    /**
     * Looks up the DecisionSession for sessionId at the start of invokeMatch.
     */
    @Autowired
    private DecisionSessionMongoDao decisionSessionMongoDao;

    /**
     * Both this field and creditAmtEventMongoDao name the same "collectEventMongoDao" bean, so one
     * DAO instance serves both element types.
     */
    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<CreditApplyEventModel> creditEventMongoDao;
    
    /**
     * Loan-apply DAO, used for query-by-example lookups and for date-range lookups of a user's
     * withdrawal applications.
     */
    @Autowired
    private LoanApplyBindMongoDao loanApplyBindMongoDao;
    
    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<CreditAmtEventModel> creditAmtEventMongoDao;

    /**
     * Event type read from the "EVENT_TYPE" input entry. preCheck compares it with GETCASH.
     */
    private String eventCode;

    /**
     * Key used in invokeMatch to fetch the decision session.
     */
    private String sessionId;

    /**
     * Formats the window bounds in getloanTimesAtDates. SUBMIT_TIME is compared as a string, and
     * this fixed-width, zero-padded pattern makes string order match time order.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Repay operator types that hasNormalRepay12Month counts as a normal repayment, provided the
     * handler status is "1".
     */
    private static List<String> normalRepayTypes = Lists.newArrayList("2", "3", "4", "5", "7");

    /**
     * Repay operator types that break a run in isRepay3p; any window of three flows containing one
     * of these does not count.
     */
    private static List<String> overRepayTypes = Lists.newArrayList("1", "6");

    /**
     * Handler statuses whose flows hasNormalRepay3Period drops before grouping.
     */
    private static List<String> repayStatus = Lists.newArrayList("2", "3");

    /**
     *申请拒绝
     */
    private String loanrefuseState ="07";

    /**
     *申请成功
     */
    String loansuccessState ="09";


    /**
     * Collection name for loan-apply documents. getloanTimesAtDates pairs it with the inherited
     * dbName when it counts directly through MongoUtil.
     */
    private final String collectionName_loanApply = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
		/**
		 * Lets the calculation run only for the GETCASH event type. A null eventCode also fails
		 * the equals test, so it logs and returns false.
		 */
		@Override
    public boolean preCheck() {
        if (!EnumCreditEventType.GETCASH.getCode().equals(eventCode)) {
            log.info("授信事件不计算贷中变量，eventCode:{}", eventCode);
            return false;
        }
        return true;
    }

    /**
     * Spring calls this constructor. When the first bean is built, prototype is still null, so
     * init copies nothing and field injection fills the DAOs afterwards.
     */
    public LoaninEvent() {
        init();
    }


    /**
     * Builds a per-request instance. It replaces the inherited input map with the entries of m.
     * EVENT_TYPE is cast to String, so a non-String value throws ClassCastException here. init
     * must run last so that the DAOs come from the prototype.
     */
    public LoaninEvent(String name, Map<String,Object> m, String sessionId) {
        this.sessionId =sessionId;
        this.setName(name);
        this.input.clear();
        this.input.putAll(m);
        eventCode = (String) this.input.get("EVENT_TYPE");
        init();
    }

    /**
     * Copies all seven DAO references from the prototype bean. If no prototype has been published
     * yet, the fields are left as they are, which is null for an instance built with new.
     */
    private void init() {
        if (prototype != null) {
            queryEventCore = prototype.queryEventCore;
            repayPlanUpdateEventModelEventDao = prototype.repayPlanUpdateEventModelEventDao;
            repaySerialEventModelEventDao = prototype.repaySerialEventModelEventDao;
            decisionSessionMongoDao = prototype.decisionSessionMongoDao;
            creditEventMongoDao = prototype.creditEventMongoDao;
        	loanApplyBindMongoDao =prototype.loanApplyBindMongoDao;
        	creditAmtEventMongoDao = prototype.creditAmtEventMongoDao;
        }
    }


    /**
     * Runs the whole calculation. It fetches the session, reads the user and product, loads the
     * user's invoices once and passes that list to most of the helpers. Each variable is stored in
     * a LoanApplyVar, which putVals turns into results. If no session is found, it returns before
     * computing anything, so no result is added.
     */
    @Override
    public void invokeMatch() {
        long startTime = System.currentTimeMillis();
        //获取应用上下文对象
        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        //查询会话Id对应的session
        List<DecisionSession> decisionSessions = decisionSessionMongoDao.queryList(condition, null, 1);

        if (decisionSessions == null || decisionSessions.isEmpty()) {
            log.info("[LoaninEvent] 没有获取到session会话,sessionId:{}", sessionId);
            return;
        }
        //重新包装
        SessionContextWrapper sessionWapper = new SessionContextWrapper(decisionSessions.get(0));
        String userId = (String) this.input.get("USER_ID");
        // 产品id
        String productId = sessionWapper.getProductId();
        // 本次提现金额（原始值）
        DecisionSessionVal loadAmout = sessionWapper.getVal("T02_LOAN_AMOUNT");
        // Stays null when the session has no T02_LOAN_AMOUNT value. The cast assumes the stored
        // value is a Double. getFirstLoanAmtRatio accepts null and then yields no ratio unless it
        // replaces the amount from the invoices.
        Double loadAmt = null;
        if (loadAmout != null) {
            loadAmt = (Double) loadAmout.getVal();
        }

        log.info("[LoaninEvent]userid:{} productId:{}", userId, productId);

        LoanInvoiceEventBean conditionbean = new LoanInvoiceEventBean();
        conditionbean.setUserId(userId);
        // Only userId is set on the condition bean, so every invoice of the user is returned,
        // whatever its status.
        List<LoanInvoiceEventBean> loanInvoiceEventBeans = queryEventCore.queryList(conditionbean);

        // A null result is treated as an empty list, so later calls to size() and isEmpty() and
        // the "-1" branches of the helpers work without null checks.
        if (loanInvoiceEventBeans == null) {
            loanInvoiceEventBeans = new ArrayList<>();
        }

        LoanApplyVar loanApplyVar = new LoanApplyVar();
        log.info("[LoaninEvent]用户{} 获取到{}笔借据", userId, loanInvoiceEventBeans.size());
        // An exception thrown by any step in this block skips every later step and putVals, so no
        // variables are recorded for the session. Most helpers catch their own query errors and
        // return defaults to avoid this.
        try {
            // 本次提现时历史所有借据是否已结清
        	 loanApplyVar.setIsAllSettle(isAllSettleStr(loanInvoiceEventBeans));
        	//客户上次结清距今的天数
        	 loanApplyVar.setLastAllSettleDays(getLastAllSettleDays(loanInvoiceEventBeans));
        	//过去1个月结清次数
        	 List<LoanInvoiceEventBean> allSettleLoanInvoiceOneMonth = listAllSettleLoanInvoiceOneMonth(loanInvoiceEventBeans, -1);
            // The list passed in holds invoices of any status whose update day falls on or after
            // the start of the day one month ago. If it is empty the value is -1; otherwise
            // getAllSettle1Month counts qualifying settlements. For example, an empty invoice list
            // gives -1 here without any counting.
            loanApplyVar.setAllSettleNum1Mon(allSettleLoanInvoiceOneMonth.isEmpty() ? -1 : getAllSettle1Month(loanInvoiceEventBeans));
            //过去12个月客户是否有过足额还款
            List<LoanInvoiceEventBean> allSettleLoanInvoice12Month = listAllSettleLoanInvoiceOneMonth(loanInvoiceEventBeans, -12);
            String isFullPay12Month = isFullPay12Month(userId, allSettleLoanInvoice12Month);
            loanApplyVar.setIsFullPay12mon(isFullPay12Month);
            //历史是否有过还款
            String hasRepay = isRepay(userId, loanInvoiceEventBeans);
            loanApplyVar.setIsReturn(hasRepay);

            //单笔还款金额>=500
            String isRepayGt500 = isRepayGt500(userId, loanInvoiceEventBeans);
            loanApplyVar.setRepayGt500(isRepayGt500);
            //历史结清该产品借据的次数
            Integer integer = productSettleNum(loanInvoiceEventBeans, productId);
            loanApplyVar.setProductSettleNum(integer);
            
            //过去12个月是否有过正常还款
            String hasNormalRepay = hasNormalRepay12Month(userId, allSettleLoanInvoice12Month);
            loanApplyVar.setHasNormalRepay(hasNormalRepay);
            
            //是否有连续还款3期的（含3期）以上记录
            String hasNormalRepay3Period = this.hasNormalRepay3Period(userId, loanInvoiceEventBeans);
            loanApplyVar.setHasNormalRepay3Period(hasNormalRepay3Period);
            
            //所有借据张数-历史借据数
            Integer hisLoanNums = loanInvoiceEventBeans.size();
            loanApplyVar.setHisLoanNums(hisLoanNums);
            
            //过去90天是否有结清的借据记录
            String hasSettleInvoiceAt90d = hasSettleLoanInvoiceNday(loanInvoiceEventBeans,-90);
            loanApplyVar.setHasSettleInvoiceAt90d(hasSettleInvoiceAt90d);
            
            //过去180天是否有结清的借据记录
            String hasSettleInvoiceAt180d = hasSettleLoanInvoiceNday(loanInvoiceEventBeans,-180);
            loanApplyVar.setHasSettleInvoiceAt180d(hasSettleInvoiceAt180d);
            
            //过去90天是否有提前还款行为
            String hasReturnAt90d = hasEarlyRepayNday(userId,loanInvoiceEventBeans,-90);
            loanApplyVar.setHasReturnAt90d(hasReturnAt90d);
            
            //近180天是否有提前还款行为
            String hasReturnAt180d = hasEarlyRepayNday(userId,loanInvoiceEventBeans,-180);
            loanApplyVar.setHasReturnAt180d(hasReturnAt180d);
            
            //客户账龄
            Integer creditApplyDays =getUserCreditApplyDays(userId);
            loanApplyVar.setCreditApplyDays(creditApplyDays);
            
            //近180天内累计被拒绝次数
            Integer refuseTime = getLoanRefuseTimeNday(userId, -180);
            loanApplyVar.setLoanRefuseTimes(refuseTime);
            
            //近180天内凌晨1~5点累计提现次数
            Integer loanTimes180d = getLoanTimeForNday(userId, -180);
             loanApplyVar.setLoanTimesFor180d(loanTimes180d);
             
             //近90天内凌晨1~5点累计提现次数
             Integer loanTime90d = getLoanTimeForNday(userId, -90);
             loanApplyVar.setLoanTimesFor90d(loanTime90d);
             
             //近180天内出现还款日前后一天发起提现的次数
             Integer repayDayLoanTimes180d = getRepayDayLoanTimesNday(userId, -180);
             loanApplyVar.setRepayDayLoanTimes180d(repayDayLoanTimes180d);
             //近90天内出现还款日前后一天发起提现的次数
             Integer repayDayLoanTimes90d = getRepayDayLoanTimesNday(userId, -90);
             loanApplyVar.setRepayDayLoanTimes90d(repayDayLoanTimes90d);
             
             //首次提现金额占总额度比例
             String loanAmtRatio = getFirstLoanAmtRatio(userId, loadAmt, loanInvoiceEventBeans);
             loanApplyVar.setLoanAmtRatio(loanAmtRatio);
             
             //客户标签 1.首次借款， 2.当前全部结清，3.有在途借据
             String userTag = ("1".equals(isAllSettleStr(loanInvoiceEventBeans)) ? "2" : (loanInvoiceEventBeans.isEmpty()) ? "1" : "3");
             loanApplyVar.setIsSettleFlag(userTag);
             //结清借据数，本次借款前结清的借据数
             Integer loanSettleNums = countLoanInvoiceSettleNums(userId);
             loanApplyVar.setUserSettleCnt(loanSettleNums);
             //客户最近一次申请被拒 日期
             //客户最近一次申请被拒 原因
             LoanApplyEventModel userLastLoanInfo = getUserLastLoanInfo(userId);
              String submitTime = userLastLoanInfo.getCheckTime();
              if (StringUtils.isNotBlank(submitTime)) {
                  // Keeps the text before the first space, so a "yyyy-MM-dd HH:mm:ss" value
                  // becomes its yyyy-MM-dd part.
                  String checkDateStr = submitTime.split(" ")[0];
                  loanApplyVar.setLastLoanRefusedDate(checkDateStr);
              }
              String rejectCode = userLastLoanInfo.getRejectCode();
              // A null code is left in place; putVals later replaces it with the String default.
              loanApplyVar.setLastLoanRefusedCode(rejectCode);
              
           log.info("[LoaninEvent]贷中变量计算结束,mobile:{},结果：{}", this.input.get("TELEPHONE"), JSON.toJSONString(loanApplyVar));

           // Must run after every setter, because it reads the fields once, reflectively, and
           // appends one InnerVar per annotated field.
           putVals(loanApplyVar);
        } catch (Exception e) {
            // Only the message is logged, so the stack trace does not reach the log.
            log.error("[LoaninEvent]贷中变量计算异常,异常信息：{}", e.getMessage());
            e.getStackTrace();
        }
        log.info("[LoaninEvent]会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",  this.input.get("TELEPHONE"), (System.currentTimeMillis() - startTime), "贷中变量");
    }


    /**
     * 查询用户最近的一次提现申请（和征信时点一致）
     *
     * @param userId
     * @return
     */
	@SpendTime
	protected LoanApplyEventModel getUserLastLoanInfo(String userId) {
		// Query by example on userId and loanrefuseState. The "-submitTime" sort with limit 1
		// returns the single newest rejected apply.
		LoanApplyEventModel loanApplyEventModel = new LoanApplyEventModel();
		List<LoanApplyEventModel> loanApplyList = null;
		try {
			loanApplyEventModel.setUserId(userId);
			loanApplyEventModel.setApplyStatus(loanrefuseState);
			// An exception here leaves loanApplyList null, which falls through to the empty-model
			// branch below.
			loanApplyList = this.loanApplyBindMongoDao.queryList(loanApplyEventModel, "-submitTime", 1);
		} catch (Exception e) {
			log.error("[LoaninEvent]查询用户最近一次提现信息异常,用户手机号：{},异常信息：{}", this.input.get("TELEPHONE"),
					e.getMessage());
		}

		if (loanApplyList == null || loanApplyList.isEmpty()) {
			return new LoanApplyEventModel();
		} else {
			return loanApplyList.get(0);
		}
	}

    /**
     * Counts the user's invoices with LOAN_INVOICE_STATUS "3" straight from the loan invoice
     * collection, outside the DAO layer. It returns 0 when the collection is unavailable or the
     * count fails. The long count is cast to int.
     */
    @SpendTime
    protected Integer countLoanInvoiceSettleNums(String userId) {
        int settleNums = 0;
        try {
            String dbName = EnumInnerMatchMongnDB.MONGODB_DATABASE_NAME.getKey();
            String collectionName = EnumInnerMatchMongnDB.LOAN_INVOICE.getKey();
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
            if (coll != null) {
                //select count(*) from loan_invoice where user_id=? and loan_invoice_status = '3'
                settleNums = (int) coll.count(Filters.and(Filters.eq("USER_ID", userId), Filters.eq("LOAN_INVOICE_STATUS", "3")));
            }
        } catch (Exception e) {
            log.error("[LoaninEvent]查询用户历史结清交易笔数异常,用户手机号：{},异常信息：{}", this.input.get("TELEPHONE"), e.getMessage());
        }

        return settleNums;
    }

    /**
     * 返回首次提现占总额度比例 保留两位
     * 默认返回空
     * @param userId
     * @return
     */
    private String  getFirstLoanAmtRatio(String userId, Double loadAmt, List<LoanInvoiceEventBean> loanInvoices) {
        long runStartTime = System.currentTimeMillis();
        String firstLoanRatio = null;
        try {
            //获取总额度
            CreditAmtEventModel creditAmtEventModel = new CreditAmtEventModel();
            creditAmtEventModel.setUserId(userId);
            // The ascending "startDate" sort with limit 1 picks the earliest credit record.
            List<CreditAmtEventModel> creditAmtList = this.creditAmtEventMongoDao.queryList(creditAmtEventModel, "startDate", 1);
            if (creditAmtList == null || creditAmtList.isEmpty()) {
                log.warn("[LoaninEvent]用户授信额度为空，无法计算首次提现占额度比例变量，mobile:{}", this.input.get("TELEPHONE"));
                return null;
            }

            //首次提现金额
            LoanApplyEventModel loanApplyEventModel = new LoanApplyEventModel();
            loanApplyEventModel.setUserId(userId);
            loanApplyEventModel.setApplyStatus(loansuccessState);
            // This query only decides whether the session amount is replaced. Its own record is
            // not read.
            List<LoanApplyEventModel> loanApplyList = this.loanApplyBindMongoDao.queryList(loanApplyEventModel, "submitTime", 1);

            // When the user already has a successful apply and at least one invoice, the first
            // invoice in the list, in the order the query service returned it, supplies the amount
            // instead of the session value.
            if (loanApplyList != null && !loanApplyList.isEmpty()) {
                if (!loanInvoices.isEmpty()) {
                    loadAmt = loanInvoices.get(0).getLoanAmt();
                }
            }

            //首次提现金额 除以 可用+占用额度
            if (loadAmt != null && creditAmtList.get(0) != null) {
                CreditAmtEventModel fristCredtitAmt = creditAmtList.get(0);
                Double ratio = loadAmt / (fristCredtitAmt.getCreditAmt() + fristCredtitAmt.getUseCreditAmt());
                firstLoanRatio = NumberUtil.twoDecimals(ratio).toString();
            }
        } catch (Exception e) {
            log.error("[LoaninEvent]查询用户首次提现占额度比例异常,用户手机号：{},异常信息：{}", this.input.get("TELEPHONE"), e.getMessage());
        }

        log.info("[LoaninEvent]用户手机号：{},查询用户首次提现占额度比例是：{}次,耗时：{}ms", this.input.get("TELEPHONE"), firstLoanRatio, System.currentTimeMillis() - runStartTime);
        return firstLoanRatio;
    }


    /**
     * 近nday天内出现还款日前后一天发起提现的次数
     * @param userId
     * @param nday
     * @return
     */
    public Integer getRepayDayLoanTimesNday(String userId, int nday) {
        long runStartTime = System.currentTimeMillis();
        Date nDayDate = DateUtil.addDay(nday);

        RepayPlanUpdateEventModel repayPlanUpdateEventModel = new RepayPlanUpdateEventModel();
        repayPlanUpdateEventModel.setUserId(userId);

        Integer countTimes = 0; //提现总次数
        Set<Date> dateSets = Sets.newHashSet();
        try {
            //设置终止时间，到明天结束为止
            Date tomorrow = DateUtil.addDay(1);
            Date tomorrowLastTime = com.galleto.lang.common.util.DateUtil.getDayEnd(tomorrow);
            //查询还款计划
            List<RepayPlanUpdateEventModel> repayPlanList = this.repayPlanUpdateEventModelEventDao.queryListByDateRange(userId, nDayDate, tomorrowLastTime);

            if (repayPlanList == null || repayPlanList.isEmpty()) {
                log.warn("查询一段时间还款日前后提现的次数-没有还款计划,userid:{}", userId);
                return 0;
            }

            // Caches the last fetched invoice. A query is saved only when consecutive plans belong
            // to the same invoice; plans of one invoice that are split up in the list trigger a
            // new lookup each time.
            String oloanInvoiceId = "";
            LoanInvoiceEventBean loanInvoice = null;
            for (RepayPlanUpdateEventModel rpuem : repayPlanList) {
                Date preRepayDate = rpuem.getPreRepayDate();
                LoanInvoiceEventBean conditionbean = new LoanInvoiceEventBean();
                conditionbean.setUserId(userId);
                conditionbean.setLoanInvoiceId(rpuem.getLoanInvoiceId());
                if (loanInvoice == null || !oloanInvoiceId.equals(rpuem.getLoanInvoiceId())) {
                    loanInvoice = queryEventCore.queryOne(conditionbean);
                }
                oloanInvoiceId = rpuem.getLoanInvoiceId();

                // Without an invoice or an update time the settled check is skipped, and the
                // plan's dates are always counted.
                if (loanInvoice != null && loanInvoice.getUpdateTime() != null) {
                    Date updateTimeC = DateUtil.getDateToDay(loanInvoice.getUpdateTime());
                    Date preRepayDateC = DateUtil.getDateToDay(preRepayDate);
                    //如果借据已经结清 且 结清日期 <= 还款计划日期，则代表本次还款计划已经完成
                    if (EnumLoanInvoiceStatus.SETTLE.getCode().equals(loanInvoice.getLoanInvoiceStatus()) && updateTimeC.getTime() <= preRepayDateC.getTime()) {
                        continue;
                    }
                }

                Date dateToDay = DateUtil.getDateToDay(preRepayDate);
                Date preDay = DateUtil.addDay(preRepayDate, -1);
                Date afterDay = DateUtil.addDay(preRepayDate, 1);

                // The set removes Date values that are equal. For example, two plans with the same
                // due value add their three days once rather than twice.
                dateSets.add(dateToDay);
                dateSets.add(preDay);
                dateSets.add(afterDay);

            }

            //查询命中的日期
            for (Date dt : dateSets) {
                // Each collected date is widened to its full day. The null status passed below
                // counts applies of every status.
                Date dayBegin = com.galleto.lang.common.util.DateUtil.getDayBegin(dt);
                Date dayEnd = com.galleto.lang.common.util.DateUtil.getDayEnd(dt);

                countTimes += getloanTimesAtDates(userId, dayBegin, dayEnd, null);
            }

        } catch (Exception e) {
            log.error("[LoaninEvent]查询还款日前后提现的次数异常,用户手机号:{},异常信息：{}", this.input.get("TELEPHONE"), e.getMessage());
        }

        log.info("[LoaninEvent]用户手机号：{},nday:{} 查询还款日前后提现的次数是：{}次,耗时：{}ms", this.input.get("TELEPHONE"), nday, countTimes, System.currentTimeMillis() - runStartTime);
        return countTimes;
    }


    /**
     * 凌晨1-5点发起提现次数
     * 默认返回0
     * @param userId
     * @param nday
     * @return
     */
    private Integer getLoanTimeForNday(String userId, int nday) {
        long runStartTime = System.currentTimeMillis();
        Integer loanTimes = 0;
        String time1h = "01:00:00";
        String time5h = "05:59:59";

        try {
            //取近nday天内提现时间
            Date startDate= DateUtil.addDay(nday);
            Date endDate= new Date();
            
            List<LoanApplyEventModel> queryList = this.loanApplyBindMongoDao.queryListByDateRange(userId, startDate, endDate);
            if (queryList != null && !queryList.isEmpty()) {
                //迭代判断时间
                for (LoanApplyEventModel laem : queryList) {
                    if (StringUtils.isBlank(laem.getSubmitTime())) {
                        continue;
                    }

                    // Takes the text after the first space. A non-blank value without a space
                    // throws, and the catch below ends the loop.
                    String timeStr = laem.getSubmitTime().split(" ")[1];
                    //大于1小时 且 小于5小时+59分钟+59秒"
                    if (timeStr.compareTo(time1h) >= 0 && timeStr.compareTo(time5h) <= 0) {
                        loanTimes++;
                    }
                }
            }
            log.info("[LoaninEvent]用户手机号：{},nday:{} 凌晨1-5点发起提现的次数是：{}次,耗时：{}ms", this.input.get("TELEPHONE"), nday, loanTimes, System.currentTimeMillis() - runStartTime);

        } catch (Exception e) {
            log.error("[LoaninEvent]查询凌晨1-5点发起提现的次数异常,用户手机号:{},异常信息：{}", this.input.get("TELEPHONE"), e.getMessage());
        }

        return loanTimes;
    }


    /**
     * 查询一段时间内提现被拒绝次数
     * @param userId
     * @param nday
     * @return
     */
    private Integer getLoanRefuseTimeNday(String userId, int nday) {
        Date startDate= DateUtil.addDay(nday);
        Date endDate= new Date();
        return getloanTimesAtDates(userId , startDate, endDate, loanrefuseState);
    }

    /**
     * id: USER_ID+SUBMIT_TIME+APPLY_STATUS
     * createTime:SUBMIT_TIME
     */
    private Integer getloanTimesAtDates(String userId, Date startDate, Date endDate, String status) {
        long runStartTime = System.currentTimeMillis();
        Integer countTimes =0;
        try {
            //查询提现个数
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(this.dbName, this.collectionName_loanApply);
            if (coll == null) {
                return countTimes;
            }

            Bson bUserId = Filters.eq("USER_ID", userId);
            Bson bStartTime = Filters.gte("SUBMIT_TIME", sdf.format(startDate));
            Bson bEndTime = Filters.lte("SUBMIT_TIME", sdf.format(endDate));
            List<Bson> conditons= Lists.newArrayList();

            // A blank status adds no status filter, so applies of every status are counted.
            if (StringUtils.isNotBlank(status)) {
                Bson bStatus = Filters.eq("APPLY_STATUS", status);
                conditons.add(bStatus);
            }

            conditons.add(bUserId);
            conditons.add(bStartTime);
            conditons.add(bEndTime);

            // All collected filters are joined with and. The long count is narrowed to int.
            countTimes = (int) coll.count(Filters.and(conditons));

            log.info("[LoaninEvent]用户手机号：{},status:{} 提现次数是：{}次,耗时：{}ms",
                    this.input.get("TELEPHONE"), status, countTimes, System.currentTimeMillis() - runStartTime);
        } catch (Exception e) {
            log.error("[LoaninEvent]查询一段时间内提现次数异常 , error:{},mobile:{},startDate:{},endDate:{}",
                    e, this.input.get("TELEPHONE"), startDate, endDate);
        }

        return countTimes;
    }



    /**
     * Gives "-1" for no invoices, "1" when at least one settled invoice has its update day on or
     * after the start of the day nday days ago, and "0" otherwise.
     */
    private String hasSettleLoanInvoiceNday(List<LoanInvoiceEventBean> loanInvoiceEventBeans, int nday) {

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return "-1";
        }

        List<LoanInvoiceEventBean> loanInvoices = listAllSettleLoanInvoiceNday(loanInvoiceEventBeans, nday);
        return (loanInvoices.size() == 0 ? "0" : "1");
    }


    /**
     * 过去n天借据是否有提前还款行为
     *
     * @param userId
     * @param allInvoiceEventBeans 所有借据
     * @param nDay                 n天
     *
     * @return
     *
     *
     * */
    @SpendTime
    protected String hasEarlyRepayNday(String userId, List<LoanInvoiceEventBean> allInvoiceEventBeans, Integer nDay) {
        try {
        	 List<LoanInvoiceEventBean> loanInvoiceEventBeans = listAllLoanInvoiceNday(allInvoiceEventBeans, nDay);

            if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
                return "-1";
            }

            for (LoanInvoiceEventBean lieb : loanInvoiceEventBeans) {
                Date settleDate = lieb.getSettleDate();
                Date updateTime = lieb.getUpdateTime();

                //若结清日期、更新时间为空 或者 状态非已结清
                if (settleDate == null ||  updateTime == null
                        || !EnumLoanInvoiceStatus.SETTLE.getCode().equals(lieb.getLoanInvoiceStatus()) ) {
                    continue;
                }

                RepaySerialEventModel condition = new RepaySerialEventModel();
                condition.setUserId(userId);
                condition.setLoanInvoiceId(lieb.getLoanInvoiceId());

                // The "-tradeTime" sort with limit 1 returns only the latest flow of this invoice,
                // so an earlier flow of that type does not count.
                List<RepaySerialEventModel> repaySerialEventModels = this.repaySerialEventModelEventDao.queryList(condition, "-tradeTime", 1);

                //如果最后一条还款流水是 提前还款 操作流水，则返回true
                if (repaySerialEventModels != null && !repaySerialEventModels.isEmpty()
                        && "3".equals(repaySerialEventModels.get(0).getRepayOperatorType())) {
                    return EnumBoolean.TRUE.getCode();
                }
            }

        } catch (Exception e) {
            log.error("[LoaninEvent]查询是否有过提前还款行为异常 , error:{},mobile:{},nMonth:{}",
                    e, this.input.get("TELEPHONE"), nDay);
        }

        return EnumBoolean.FALSE.getCode();
    }


    /**
     * 找出用户的账龄
     *
     * @param userId
     *
     * @return
     */
    @SpendTime
    protected Integer getUserCreditApplyDays(String userId) {
        long runStartTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CreditApplyEventModel caem = new CreditApplyEventModel();
        caem.setUserId(userId);
        caem.setApplyStatus("06");

        Integer applyAge = 0;

        try {
            // The ascending sort with limit 1 returns the earliest matching application.
            List<CreditApplyEventModel> creditApplyEvents = this.creditEventMongoDao.queryList(caem, "applyEndTime", 1);
            if (creditApplyEvents != null && !creditApplyEvents.isEmpty()) {
                CreditApplyEventModel creditApplyEventModel = creditApplyEvents.get(0);
                if (creditApplyEventModel.getApplyEndTime() != null) {
                    Date creditDate = sdf.parse(creditApplyEventModel.getApplyEndTime());
                    applyAge = DateUtil.getDayOfMonthBetween(new Date(), creditDate);
                }
            }
        } catch (Exception e) {
            log.error("[LoaninEvent]查询客户账龄异常 , error:{},mobile:{}",
                    e, this.input.get("TELEPHONE"));
        }
        log.info("[LoaninEvent]用户手机号：{} 查询客户账龄是：{}天,耗时：{}ms", this.input.get("TELEPHONE"), applyAge, System.currentTimeMillis() - runStartTime);
        return applyAge;

    }

    /**
     * 过去12个月客户是否有过正常还款
     *
     * @param userId
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    @SpendTime
    protected String hasNormalRepay12Month(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return "-1";
        }

        RepaySerialEventModel condition = new RepaySerialEventModel();
        condition.setUserId(userId);
        Date date = DateUtil.addMonthAndNow(-12);
        date = DateUtil.getDateToDay(date);

        try {
            // Only the 500 newest flows are considered, so older flows beyond that limit are never
            // seen.
            List<RepaySerialEventModel> repaySerialList = this.repaySerialEventModelEventDao.queryList(condition, "-tradeTime", 500);
            //找出过去12个月的还款流水
            List<RepaySerialEventModel> repaySerialList12Month = findRepaySerialListNMonth(repaySerialList, -12);
            if (repaySerialList12Month == null || repaySerialList12Month.isEmpty()) {
                return "0";
            }

            for (RepaySerialEventModel rsem : repaySerialList12Month) {
                if (normalRepayTypes.contains(rsem.getRepayOperatorType()) && "1".equals(rsem.getHandlerStatus())) {
                    return "1";
                }
            }

        } catch (Exception e) {
            log.error("[LoaninEvent]查询客户是否有过正常还款 , error:{},mobile:{}",
                    e, this.input.get("TELEPHONE"));
            return "0";
        }

        return "0";
    }


    /**
     * Returns null for a null or empty input, and callers check for null. Flows with no trade time
     * are dropped. The cutoff is the start of the day n months from now, inclusive.
     */
    private List<RepaySerialEventModel> findRepaySerialListNMonth(List<RepaySerialEventModel> repaySerialList, int n) {
        //最近n月的还款流水
        if (repaySerialList != null && !repaySerialList.isEmpty()) {
            Date date = DateUtil.addMonthAndNow(n);
            date = DateUtil.getDateToDay(date);
            List<RepaySerialEventModel> repaySerials = Lists.newArrayList();
            for (RepaySerialEventModel rsem : repaySerialList) {
                if (rsem.getTradeTime() == null) {
                    continue;
                }
                if (rsem.getTradeTime().getTime() < date.getTime()) {
                    continue;
                }
                repaySerials.add(rsem);
            }
            return repaySerials;
        }

        return null;
    }

    /**
     * 贷中指标： 是否有连续正常还款3期的（含3期）以上记录
     *
     * @param userId
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    @SpendTime
    protected String hasNormalRepay3Period(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return "-1";
        }

        RepaySerialEventModel condition = new RepaySerialEventModel();
        condition.setUserId(userId);

        try {
            List<RepaySerialEventModel> repaySerialList = this.repaySerialEventModelEventDao.queryList(condition, "-tradeTime", 500);
            if (repaySerialList == null || repaySerialList.isEmpty()) {
                return "0";
            }
            //按借据id分组 -- 分组结果集
            Map<String, List<RepaySerialEventModel>> repaylistMap = Maps.newHashMap();
            for (RepaySerialEventModel rsem : repaySerialList) {
                //1.跳过处理状态在repayStatus中的记录
                if (StringUtils.isBlank(rsem.getLoanInvoiceId()) || rsem.getRepayOperatorType() == null || repayStatus.contains(rsem.getHandlerStatus())) {
                    continue;
                }

                // Creates the group list the first time an invoice id appears and writes it back
                // into the map each time.
                List<RepaySerialEventModel> repayList = repaylistMap.get(rsem.getLoanInvoiceId());
                if (repayList == null) {
                    repayList = Lists.newArrayList();
                }
                repayList.add(rsem);
                repaylistMap.put(rsem.getLoanInvoiceId(), repayList);
            }

            Collection<List<RepaySerialEventModel>> repayLists = repaylistMap.values();

            for (List<RepaySerialEventModel> list : repayLists) {
                //2.某一借据下的还款流水，是否有连续正常还款3期的（含3期）以上记录
                if (isRepay3p(list)) {
                    return "1";
                }
            }

        } catch (Exception e) {
            log.error("[LoaninEvent]查询客户是否有连续正常还款3期 , error:{},mobile:{}",
                    e, this.input.get("TELEPHONE"));
            return "0";
        }

        return "0";
    }
    
    
   /**
    * 按交易时间倒序后，判断是否存在连续3条还款流水都不属于overRepayTypes
    * @param repaySerialList
    * @return
    */
    public boolean isRepay3p(List<RepaySerialEventModel> repaySerialList) {
        if (repaySerialList== null || repaySerialList.size() < 3) {
            return false;
        }
        Comparator<RepaySerialEventModel> comparator = new Comparator<RepaySerialEventModel>() {
			@Override
			public int compare(RepaySerialEventModel o1, RepaySerialEventModel o2) {
				Date applyTime1 = o1.getTradeTime();
				Date applyTime2 = o2.getTradeTime();
				if (applyTime1 != null && applyTime2 != null) {
					if (applyTime1.getTime() > applyTime2.getTime()) {
						return -1;
					} else if (applyTime1.getTime() < applyTime2.getTime()) {
						return 1;
					} else {
						return 0;
					}
				} else {
					return 0;
				}
			}
		};
        Collections.sort(repaySerialList, comparator);
        // Stops at size minus 3 so the last window ends on the last element; a list of exactly
        // three has a single window.
        for (int i = 0; i <= repaySerialList.size() - 3; i++) {
            List<RepaySerialEventModel> repayList = repaySerialList.subList(i, i + 3);
            boolean isNormal3per = true;
            for (RepaySerialEventModel rsem : repayList) {
                if (StringUtils.isBlank(rsem.getRepayOperatorType())) {
                    continue;
                }
                //还款类型属于overRepayTypes，则这3期不算连续正常还款
                if (overRepayTypes.contains(rsem.getRepayOperatorType())) {
                    isNormal3per=false;
                    break;
                }
            }
            if (isNormal3per) {
                return true;
            }
        }

        return false;
    }


    /**
     * 将带有@Alias注解的字段转换为变量结果
     * @params [bean]
     */
    public void putVals(Object bean) throws IllegalArgumentException, IllegalAccessException {

        if (bean != null) {
            for (Field f : bean.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Alias alis = f.getAnnotation(Alias.class);
                if (alis != null) {
                    String[] aliNames = alis.aliNames();
                    String[] aliNameCN = alis.aliNameCN();
                    f.setAccessible(true);
                    InnerVar var = new InnerVar();
                    var.setKey(aliNames[0]);
                    var.setKeyCn(aliNameCN[0]);

                    Object fieldVar = f.get(bean);
                    //如果为null,设置默认值
                    if (fieldVar == null) {
                        setDefaultVal(var, f);
                    } else {
                        var.setVal(fieldVar);
                    }
                    this.result.add(var);
                }
            }
        }
    }


    /**
     * A null String field gets "NA" and a null Integer field gets 999999. Every annotated field of
     * LoanApplyVar is one of these two types, so each null there receives a default. Fields of any
     * other type keep an unset value.
     */
    public void setDefaultVal(InnerVar var, Field f) {
        if (f.getGenericType().equals(String.class)) {
            var.setVal("NA");
        } else if (f.getGenericType().equals(Integer.class)) {
            var.setVal(999999);
        }
    }


    class LoanApplyVar {

        //贷中变量
        @Alias(aliNames = "T04_LRU_IS_SETTLE_HISTORY", aliNameCN = "本次提现时历史所有借据是否已结清")
        private String isAllSettle;

        /**
         * -1 means no invoices, and -2 means no settled invoice marks a point where every invoice
         * was settled.
         */
        @Alias(aliNames = "T04_LRU_LAST_SETTLE_DAYS", aliNameCN = "客户上次结清距今的天数")
        private Integer lastAllSettleDays;

        /**
         * -1 means no invoice was updated in the past month, and -2 means none of those updates
         * qualifies as an all-settled point.
         */
        @Alias(aliNames = "T04_LRU_LAST_MON_SETTLE_TIMES", aliNameCN = "过去1个月结清次数")
        private Integer allSettleNum1Mon;

        /**
         * Besides the EnumBoolean codes, it can be "-1" for no invoices or "-2" when the earliest
         * plan of the first invoice is not yet due.
         */
        @Alias(aliNames = "T04_LRU_IS_RETURN", aliNameCN = "客户是否有过还款行为")
        private String isReturn;

        @Alias(aliNames = "T04_LRU_IS_RETURN_GREATER_500", aliNameCN = "客户是否有过单笔还款金额大于500元")
        private String repayGt500;

        @Alias(aliNames = "T04_LRU_SETTLE_LOANS", aliNameCN = "历史结清借据数")
        private Integer productSettleNum;

        @Alias(aliNames = "T04_LRU_IS_FULL_PAY_12MON", aliNameCN = "过去12个月客户是否有过足额还款")
        private String isFullPay12mon;

        @Alias(aliNames = "T04_LRU_IS_RETURN_3TIMES", aliNameCN = "客户是否有连续正常还款3期（含）以上")
        private String hasNormalRepay3Period;

        @Alias(aliNames = "T04_LRU_IS_RETURN_12MON", aliNameCN = "过去12个月客户是否有过正常还款")
        private String hasNormalRepay;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_HIS_DEBIT", aliNameCN = "历史借据数")
        private Integer hisLoanNums;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_TQ_RETURN_90D", aliNameCN = "近90天是否有提前还款行为")
        private String hasReturnAt90d;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_JQ_IOUS_90D", aliNameCN = "近90天内是否有结清借据")
        private String hasSettleInvoiceAt90d;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_TQ_RETURN_180D", aliNameCN = "近180天内是否有提前还款行为")
        private String hasReturnAt180d;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_JQ_IOUS_180D", aliNameCN = "近180天内是否有结清借据")
        private String hasSettleInvoiceAt180d;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_CUSTOMER_AGING", aliNameCN="客户账龄（天）")
        private Integer creditApplyDays;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_B_5C_TX_R_180D",aliNameCN="近180天内提现被拒绝的次数")
        private Integer loanRefuseTimes;


        @Alias(aliNames = "T04_LRU_IS_SETTLE_B_5C_TX_180D",aliNameCN="近180天内凌晨1~5点发起提现的次数")
        private  Integer loanTimesFor180d;


        @Alias(aliNames = "T04_LRU_IS_SETTLE_B_5C_TX_90D",aliNameCN="近90天内凌晨1~5点发起提现的次数")
        private Integer loanTimesFor90d;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_TX_180D",aliNameCN = "近180天内出现还款日前后一天发起提现的次数")
        private Integer repayDayLoanTimes180d;


        @Alias(aliNames = "T04_LRU_IS_SETTLE_TX_90D",aliNameCN="近90天内出现还款日前后一天发起提现的次数")
        private Integer repayDayLoanTimes90d;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_F_TX_A_RATE",aliNameCN = "首次提现占额度比例")
        private String loanAmtRatio;

        /**
         * Holds "1", "2" or "3" as set by the user tag in invokeMatch.
         */
        @Alias(aliNames = "T04_LRU_IS_SETTLE_FLAG",aliNameCN = "客户标志")
        private String isSettleFlag;

        @Alias(aliNames = "T04_LRU_IS_SETTLE_CNT",aliNameCN = "结清借据数")
        private Integer userSettleCnt;

        @Alias(aliNames = "T07_CD_LAST_LOAN_REFUSED_DATE",aliNameCN="客户最近一次提现被拒绝的日期")
        private String lastLoanRefusedDate;

        @Alias(aliNames = "T07_CD_LAST_LOAN_REFUSED_CODE",aliNameCN="客户最近一次提现被拒绝的拒绝原因码")
        private String lastLoanRefusedCode;


		public String getIsSettleFlag() {
			return isSettleFlag;
		}

		public void setIsSettleFlag(String isSettleFlag) {
			this.isSettleFlag = isSettleFlag;
		}

		public Integer getUserSettleCnt() {
			return userSettleCnt;
		}

		public void setUserSettleCnt(Integer userSettleCnt) {
			this.userSettleCnt = userSettleCnt;
		}

		public String getLastLoanRefusedDate() {
			return lastLoanRefusedDate;
		}

		public void setLastLoanRefusedDate(String lastLoanRefusedDate) {
			this.lastLoanRefusedDate = lastLoanRefusedDate;
		}

		public String getLastLoanRefusedCode() {
			return lastLoanRefusedCode;
		}

		public void setLastLoanRefusedCode(String lastLoanRefusedCode) {
			this.lastLoanRefusedCode = lastLoanRefusedCode;
		}

		public Integer getHisLoanNums() {
            return hisLoanNums;
        }

        public void setHisLoanNums(Integer hisLoanNums) {
            this.hisLoanNums = hisLoanNums;
        }

        public String getHasReturnAt90d() {
            return hasReturnAt90d;
        }

        public void setHasReturnAt90d(String hasReturnAt90d) {
            this.hasReturnAt90d = hasReturnAt90d;
        }

        public String getHasSettleInvoiceAt90d() {
            return hasSettleInvoiceAt90d;
        }

        public void setHasSettleInvoiceAt90d(String hasSettleInvoiceAt90d) {
            this.hasSettleInvoiceAt90d = hasSettleInvoiceAt90d;
        }

        public String getHasReturnAt180d() {
            return hasReturnAt180d;
        }

        public void setHasReturnAt180d(String hasReturnAt180d) {
            this.hasReturnAt180d = hasReturnAt180d;
        }

        public String getHasSettleInvoiceAt180d() {
            return hasSettleInvoiceAt180d;
        }

        public void setHasSettleInvoiceAt180d(String hasSettleInvoiceAt180d) {
            this.hasSettleInvoiceAt180d = hasSettleInvoiceAt180d;
        }

        public Integer getCreditApplyDays() {
            return creditApplyDays;
        }

        public void setCreditApplyDays(Integer creditApplyDays) {
            this.creditApplyDays = creditApplyDays;
        }

        public Integer getLoanRefuseTimes() {
            return loanRefuseTimes;
        }

        public void setLoanRefuseTimes(Integer loanRefuseTimes) {
            this.loanRefuseTimes = loanRefuseTimes;
        }

        public Integer getLoanTimesFor180d() {
            return loanTimesFor180d;
        }

        public void setLoanTimesFor180d(Integer loanTimesFor180d) {
            this.loanTimesFor180d = loanTimesFor180d;
        }

        public Integer getLoanTimesFor90d() {
            return loanTimesFor90d;
        }

        public void setLoanTimesFor90d(Integer loanTimesFor90d) {
            this.loanTimesFor90d = loanTimesFor90d;
        }

        public Integer getRepayDayLoanTimes180d() {
            return repayDayLoanTimes180d;
        }

        public void setRepayDayLoanTimes180d(Integer repayDayLoanTimes180d) {
            this.repayDayLoanTimes180d = repayDayLoanTimes180d;
        }

        public Integer getRepayDayLoanTimes90d() {
            return repayDayLoanTimes90d;
        }

        public void setRepayDayLoanTimes90d(Integer repayDayLoanTimes90d) {
            this.repayDayLoanTimes90d = repayDayLoanTimes90d;
        }

        public String getLoanAmtRatio() {
            return loanAmtRatio;
        }

        public void setLoanAmtRatio(String loanAmtRatio) {
            this.loanAmtRatio = loanAmtRatio;
        }

        public String getHasNormalRepay3Period() {
            return hasNormalRepay3Period;
        }

        public void setHasNormalRepay3Period(String hasNormalRepay3Period) {
            this.hasNormalRepay3Period = hasNormalRepay3Period;
        }

        public String getHasNormalRepay() {
            return hasNormalRepay;
        }

        public void setHasNormalRepay(String hasNormalRepay) {
            this.hasNormalRepay = hasNormalRepay;
        }

        public String getIsFullPay12mon() {
            return isFullPay12mon;
        }

        public void setIsFullPay12mon(String isFullPay12mon) {
            this.isFullPay12mon = isFullPay12mon;
        }

        public String getRepayGt500() {
            return repayGt500;
        }

        public void setRepayGt500(String repayGt500) {
            this.repayGt500 = repayGt500;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public Integer getProductSettleNum() {
            return productSettleNum;
        }

        public void setProductSettleNum(Integer productSettleNum) {
            this.productSettleNum = productSettleNum;
        }

        public String getIsAllSettle() {
            return isAllSettle;
        }

        public void setIsAllSettle(String isAllSettle) {
            this.isAllSettle = isAllSettle;
        }

        public Integer getLastAllSettleDays() {
            return lastAllSettleDays;
        }

        public void setLastAllSettleDays(Integer lastAllSettleDays) {
            this.lastAllSettleDays = lastAllSettleDays;
        }

        public Integer getAllSettleNum1Mon() {
            return allSettleNum1Mon;
        }

        public void setAllSettleNum1Mon(Integer allSettleNum1Mon) {
            this.allSettleNum1Mon = allSettleNum1Mon;
        }
}

    /**
     * 所有借据是否结清 （true 结清 false未结清）
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    private String isAllSettleStr(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        String isAllSettle = null;
        if (loanInvoiceEventBeans != null && !loanInvoiceEventBeans.isEmpty()) {

            Boolean allSettle = isAllSettle(loanInvoiceEventBeans);

            EnumBoolean match = EnumBoolean.match(allSettle);

            isAllSettle = match == null ? EnumIcdmDataType.CHAR.getDefaultVal().toString() : match.getCode();
        } else {
            isAllSettle = "-1";
        }

        return isAllSettle;
    }

    /**
     * 所有借据是否结清 （true 结清 false未结清）
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    private Boolean isAllSettle(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return null;
        }

        boolean isAllSettle = true;
        //遍历借据
        for (LoanInvoiceEventBean bean : loanInvoiceEventBeans) {
            if (!EnumLoanInvoiceStatus.SETTLE.getCode().equals(bean.getLoanInvoiceStatus())) {
                isAllSettle = false;
            }
        }

        return isAllSettle;
    }


    /**
     * 客户上次结清距今的天数（当前日期-客户上次结清日期）
     * 历史上如果有多个结清借据，取最后一个按日期倒排最新一个结清点的借据为准。
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    private Integer getLastAllSettleDays(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        Integer nums = -1;
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return nums;
        }

        List<LoanInvoiceEventBean> allSettleLoaninvoiceBeanDesc = getAllSettleLoaninvoiceBeanDesc(loanInvoiceEventBeans);

        //遍历借据
        for (LoanInvoiceEventBean bean : allSettleLoaninvoiceBeanDesc) {

            // The invoice update time is treated as its settlement time throughout these helpers.
            Date settleDate = bean.getUpdateTime();

            if (settleDate == null) {
                continue;
            }

            boolean allSettleInDate = isAllSettleInDate(settleDate, loanInvoiceEventBeans);
            if (allSettleInDate) {
                return DateUtil.getDayOfMonthBetween(settleDate, new Date());
            }
        }

        // -2 separates "invoices exist but no settlement point qualifies" from -1, "no invoices at
        // all".
        return -2;
    }


    /**
     * 当前借据日期时是否已结清：
     *  1.如果借款日期 小于查询日期 且 查询日期介于借款日期和还款日期 代表未结清
     *  2.如果借款日期 小于查询日期 且 状态不等于结清 代表未结清
     * @param date 结清日期
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    private boolean isAllSettleInDate(Date date, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {

        boolean isAllSettle = true;
        for (LoanInvoiceEventBean bean : loanInvoiceEventBeans) {
            Date createTime = bean.getCreateTime();
            Date updateTime = bean.getUpdateTime();
            if (createTime == null) {
                continue;
            }
            //1.如果借款日期 小于查询日期 且 查询日期介于借款日期和还款日期 代表未结清
            if (updateTime != null && createTime.getTime() < date.getTime() && date.getTime() < updateTime.getTime()) {
                isAllSettle = false;
                break;
            }
            //2.如果借款日期 小于查询日期 且 状态不等于结清 代表未结清
            if (createTime.getTime() < date.getTime() && !EnumLoanInvoiceStatus.SETTLE.getCode().equals(bean.getLoanInvoiceStatus())) {
                isAllSettle = false;
                break;
            }

        }

        return isAllSettle;
    }


    /**
     * 获取到已结清借据，并按照结清时间排序
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    private List<LoanInvoiceEventBean> getAllSettleLoaninvoiceBeanDesc(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        //取到所有已结清的借据，按照结清日期进行倒排
        List<LoanInvoiceEventBean> settleLoaninvoice = listAllSettleLoaninvoice(loanInvoiceEventBeans);
        // Copies into an array, sorts it there, and returns a new mutable ArrayList, so callers
        // may change it without touching the source list.
        LoanInvoiceEventBean[] arr = new LoanInvoiceEventBean[settleLoaninvoice.size()];
        arr = settleLoaninvoice.toArray(arr);
        //按照结算日期倒排
        Arrays.sort(arr, new Comparator<LoanInvoiceEventBean>() {
            @Override
            public int compare(LoanInvoiceEventBean o1, LoanInvoiceEventBean o2) {
                // A null update time compares as equal to anything, so such invoices keep no
                // defined position.
                Date settleDate1 = o1.getUpdateTime();
                Date settleDate2 = o2.getUpdateTime();
                if (settleDate1 != null && settleDate2 != null) {
                    if (settleDate1.getTime() > settleDate2.getTime()) {
                        return -1;
                    } else if (settleDate1.getTime() < settleDate2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }

            }
        });
        return new ArrayList<>(Arrays.asList(arr));
    }

    /**
     * 获取所有已结清借据数据
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    private List<LoanInvoiceEventBean> listAllSettleLoaninvoice(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        List<LoanInvoiceEventBean> result = new ArrayList<>();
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
     * 过去1个月结清次数
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    private Integer getAllSettle1Month(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        Set<Long> settleTimes = new HashSet<Long>();

        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return -1;
        }

        List<LoanInvoiceEventBean> allSettleLoaninvoiceBeanDesc = getAllSettleLoaninvoiceBeanDesc(loanInvoiceEventBeans);

        if (allSettleLoaninvoiceBeanDesc == null || allSettleLoaninvoiceBeanDesc.isEmpty()) {
            return -2;
        }
        Integer result = -2;

        Date date1MonAgo = DateUtil.addMonthAndNow(-1);

        date1MonAgo = DateUtil.getDateToDay(date1MonAgo);
        //遍历借据
        for (LoanInvoiceEventBean bean : allSettleLoaninvoiceBeanDesc) {
            Date settleDate = bean.getUpdateTime();
            if (settleDate == null || settleDate.getTime() < date1MonAgo.getTime()) {
                continue;
            }
            boolean allSettleInDate = isAllSettleInDate(settleDate, loanInvoiceEventBeans);
            if (allSettleInDate) {
                settleTimes.add(getSecondTimestamp(settleDate));
                // This counter only matters when the set stays empty, and in that case it is still
                // -2.
                result = (result == -2 ? 1 : result + 1);
            }
        }

        return settleTimes.size() == 0 ? result : settleTimes.size();
    }

    /**
     * 过去12个月客户是否有过足额还款
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    @SpendTime
    protected String isFullPay12Month(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return "-1";
        }

        Date date = DateUtil.addMonthAndNow(-12);
        date = DateUtil.getDateToDay(date);

        List<String> status = new ArrayList<>(Arrays.asList(
                EnumRepayPlanStatus.REPAY.getCode(),
                EnumRepayPlanStatus.OVERDUE_REPAY.getCode(),
                EnumRepayPlanStatus.SETTLE.getCode()));

        List<RepayPlanUpdateEventModel> repayPlanUpdateEventModels = repayPlanUpdateEventModelEventDao.queryPepqyPlan(date, userId, status,1);
        if (repayPlanUpdateEventModels == null || repayPlanUpdateEventModels.isEmpty()) {
            return EnumBoolean.FALSE.getCode();
        }

        return EnumBoolean.TRUE.getCode();
    }

    /**
     * 客户是否有过还款行为
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    @SpendTime
    protected String isRepay(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return "-1";
        }
        //判断历史借据中 是否有结清的借据
        List<LoanInvoiceEventBean> loanInvoiceEventBeans1 = listAllSettleLoaninvoice(loanInvoiceEventBeans);
        if (loanInvoiceEventBeans1 != null && !loanInvoiceEventBeans1.isEmpty()) {
            return EnumBoolean.TRUE.getCode();
        }

        //实际还款流水中 查询客户是否有成功交易
        RepaySerialEventModel condition = new RepaySerialEventModel();
        condition.setUserId(userId);
        condition.setHandlerStatus(EnumHandlerStatus.SUCCESS.getCode());
        List<RepaySerialEventModel> repaySerialEventModels = this.repaySerialEventModelEventDao.queryList(condition, null, 1);
        if (repaySerialEventModels != null && repaySerialEventModels.size() > 0) {
            return EnumBoolean.TRUE.getCode();
        }

        //如果没还款流水记录，查询还款计划中 客户是否有过还款记录
        LoanInvoiceEventBean loanInvoiceEventBean = loanInvoiceEventBeans.get(0);
        String loanInvoiceId = loanInvoiceEventBean.getLoanInvoiceId();

        RepayPlanUpdateEventModel planCondition = new RepayPlanUpdateEventModel();
        planCondition.setLoanInvoiceId(loanInvoiceId);

        // The ascending "preRepayDate" sort with limit 1 returns that invoice's earliest due plan.
        List<RepayPlanUpdateEventModel> repayPlanUpdateEventModels = this.repayPlanUpdateEventModelEventDao.queryList(planCondition, "preRepayDate", 1);
        if (repayPlanUpdateEventModels == null || repayPlanUpdateEventModels.isEmpty()) {
            return EnumBoolean.FALSE.getCode();
        }

        RepayPlanUpdateEventModel repayPlanUpdateEventModel = repayPlanUpdateEventModels.get(0);
        Date preRepayDate = repayPlanUpdateEventModel.getPreRepayDate();

        //如果 当前日期<还款日期 且还款日期不为空 代表期数尚未到期，返回-2
        Date dateToDay = DateUtil.getDateToDay(new Date());
        Date preRepayDate2 = DateUtil.getDateToDay(preRepayDate);
        if (preRepayDate != null && dateToDay.getTime() < preRepayDate2.getTime()) {
            return "-2";
        }

        return EnumBoolean.FALSE.getCode();
    }

    /**
     * 客户是否有过单笔还款金额大于500元 true false
     *
     * @param loanInvoiceEventBeans
     *
     * @return
     */
    @SpendTime
    protected String isRepayGt500(String userId, List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
        String repay = isRepay(userId, loanInvoiceEventBeans);
        //如果客户有过还款 查询客户流水中是否有单笔大于500的情况
        if (EnumBoolean.TRUE.getCode().equals(repay)) {
            List<RepaySerialEventModel> repaySerialEventModels = this.repaySerialEventModelEventDao.queryGtAmt(userId, 500d, 1);
            if (repaySerialEventModels == null || repaySerialEventModels.isEmpty()) {
                return EnumBoolean.FALSE.getCode();
            }

            return EnumBoolean.TRUE.getCode();
        }
        return repay;
    }


    /**
     * 过去12个月结清该产品借据的次数
     * 默认返回0；
     * @param loanInvoiceEventBeans
     * @param productId
     * @return
     */
    private Integer productSettleNum(List<LoanInvoiceEventBean> loanInvoiceEventBeans, String productId) {
        if (StringUtil.isBlank(productId)) {
            //no productId
            return 0;
        }
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return 0;
        }


        List<LoanInvoiceEventBean> settleLoaninvoice = listAllSettleLoanInvoice12Month(loanInvoiceEventBeans, -12);
        Integer result = 0;
        //遍历借据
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
     * 获取到最近nMonths个月内的所有已结清借据，时间以借据更新时间为准
     *
     * @param loanInvoiceEventBeans
     * @param nMonths
     *
     * @return
     */
    private List<LoanInvoiceEventBean> listAllSettleLoanInvoice12Month(List<LoanInvoiceEventBean> loanInvoiceEventBeans, Integer nMonths) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return new ArrayList<>();
        }

        List<LoanInvoiceEventBean> result = new ArrayList<>();
        for (LoanInvoiceEventBean loaninvoice : loanInvoiceEventBeans) {
            Date createTime = loaninvoice.getUpdateTime();
            if (createTime == null) {
                log.warn("借据{}获取不到借款时间createTime,影响到【客户是否有结清借据】变量计算");
                continue;
            }
            Date dateToDay = DateUtil.getDateToDay(createTime);
            Date date = DateUtil.addMonthAndNow(nMonths);
            date = DateUtil.getDateToDay(date);
            if (dateToDay.getTime() < date.getTime()) {
                continue;
            }

            if (EnumLoanInvoiceStatus.SETTLE.getCode().equals(loaninvoice.getLoanInvoiceStatus())) {
                result.add(loaninvoice);
            }
        }

        return result;
    }


    /**
     * 获取到最近时间天数内的所有已结清借据，时间以借据结清时间为准
     *
     * @param loanInvoiceEventBeans
     * @param nday
     *
     * @return
     */
    private List<LoanInvoiceEventBean> listAllSettleLoanInvoiceNday(List<LoanInvoiceEventBean> loanInvoiceEventBeans, Integer nday) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return new ArrayList<>();
        }

        List<LoanInvoiceEventBean> result = new ArrayList<>();
        for (LoanInvoiceEventBean loaninvoice : loanInvoiceEventBeans) {
            Date createTime = loaninvoice.getUpdateTime();
            if (createTime == null) {
                log.warn("借据{}获取不到借款时间createTime,影响到【客户是否有结清借据】变量计算");
                continue;
            }
            Date dateToDay = DateUtil.getDateToDay(createTime);
            Date date = DateUtil.addDay(nday);
            date = DateUtil.getDateToDay(date);
            if (dateToDay.getTime() < date.getTime()) {
                continue;
            }

            if (EnumLoanInvoiceStatus.SETTLE.getCode().equals(loaninvoice.getLoanInvoiceStatus())) {
                result.add(loaninvoice);
            }
        }

        return result;
    }

    /**
     * 获取到最近nums个月内的所有借据，时间以借据更新时间为准
     *
     * @param loanInvoiceEventBeans
     * @param nums
     *
     * @return
     */
    private List<LoanInvoiceEventBean> listAllSettleLoanInvoiceOneMonth(List<LoanInvoiceEventBean> loanInvoiceEventBeans, Integer nums) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return new ArrayList<>();
        }

        List<LoanInvoiceEventBean> result = new ArrayList<>();
        for (LoanInvoiceEventBean loaninvoice : loanInvoiceEventBeans) {
            Date createTime = loaninvoice.getUpdateTime();
            if (createTime == null) {
                log.warn("借据{}获取不到借款时间createTime,影响到【客户是否有结清借据】变量计算");
                continue;
            }
            Date dateToDay = DateUtil.getDateToDay(createTime);
            Date date1MonAgo = DateUtil.addMonthAndNow(nums);
            date1MonAgo = DateUtil.getDateToDay(date1MonAgo);
            if (dateToDay.getTime() < date1MonAgo.getTime()) {
                continue;
            }
            result.add(loaninvoice);
        }

        return result;
    }

    /**
     * 获取到最近时间天数内的所有借据，时间以借据更新时间为准
     *
     * @param loanInvoiceEventBeans
     * @param nday
     *
     * @return
     */
    private List<LoanInvoiceEventBean> listAllLoanInvoiceNday(List<LoanInvoiceEventBean> loanInvoiceEventBeans, Integer nday) {
        if (loanInvoiceEventBeans == null || loanInvoiceEventBeans.isEmpty()) {
            return new ArrayList<>();
        }

        List<LoanInvoiceEventBean> result = new ArrayList<>();
        for (LoanInvoiceEventBean loaninvoice : loanInvoiceEventBeans) {
            Date createTime = loaninvoice.getUpdateTime();
            if (createTime == null) {
                log.warn("借据{}获取不到借款时间createTime,影响到【客户是否有结清借据】变量计算");
                continue;
            }
            Date dateToDay = DateUtil.getDateToDay(createTime);
            Date date1MonAgo = DateUtil.addDay(nday);
            if (dateToDay.getTime() < date1MonAgo.getTime()) {
                continue;
            }
            result.add(loaninvoice);
        }

        return result;
    }




    /**
     *
     * @description 获取10位时间戳，精确到秒
     * @param date
     * @return
     */
    public static long getSecondTimestamp(Date date) {
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }


    /**
     * Nothing is done after matching; results are already in the inherited result list once
     * putVals returns.
     */
    @Override
    public void postProcess() {

    }

    /**
     * Spring calls this once injection is done. It publishes this bean as the prototype that init
     * copies DAOs from.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        prototype = this;
    }
    /**
     * Always returns the constant name field, not a value set through setName.
     */
    @Override
    public String getName() {
        return name;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
