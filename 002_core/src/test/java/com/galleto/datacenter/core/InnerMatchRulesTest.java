/*
 * Drives the inner variable matchers against data written through the Spring DAOs and raw Mongo
 * collections, then checks the computed variables by key. Each test starts from
 * CoreContext.reset("000") and writes records with times offset from the shared NOW. It then runs
 * either the whole InnerDataMatchCoreImpl or a single AbstractExecuteMatch, and flattens the
 * List<InnerVar> result into a map with toMap. Absent data must give the defaults 999999, "NA" or
 * "0". ProxySwitch.enable is a static field, so the "0" left by the proxy test stays in place for
 * tests that run after it in the same JVM.
 */
package com.galleto.datacenter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.impl.InnerDataMatchCoreImpl;
import com.galleto.datacenter.core.impl.inner.match.AbstractExecuteMatch;
import com.galleto.datacenter.core.impl.inner.match.FacLoginSum;
import com.galleto.datacenter.core.impl.inner.match.LoanApplyHistory;
import com.galleto.datacenter.core.impl.inner.match.M13;
import com.galleto.datacenter.core.impl.inner.match.M14;
import com.galleto.datacenter.core.impl.inner.match.M22;
import com.galleto.datacenter.core.impl.inner.proxy.ProxySwitch;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.EtlDataDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.impl.DevInfoDaoImpl;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.StepResult;
import com.galleto.datacenter.dal.dao.model.etl.LoanReturnRepay;
import com.galleto.datacenter.dal.dao.model.etl.UserApplyCreditLast;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.mongodb.MongoClient;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The inner matchers: the run as a whole over events saved through the DAOs (cglib timing proxy on and
 * off), then the rules of the matchers written for the run, and the ETL data of a session.
 */
public class InnerMatchRulesTest {

    /**
     * The context and the raw EventDao are shared by all tests and fetched once in start; the raw
     * type lets one DAO save every event model used here.
     */
    private static ApplicationContext ctx;
    @SuppressWarnings("rawtypes")
    private static EventDao events;
    /**
     * Reference instant for every relative timestamp, fixed when the class loads, so day offsets
     * such as -3 count from the same moment in all tests.
     */
    private static final Date NOW = new Date();

    @BeforeClass
    public static void start() throws Exception {
        ctx = CoreContext.get();
        // The event DAO is looked up by the bean name collectEventMongoDao, not by type.
        events = (EventDao) ctx.getBean("collectEventMongoDao");
    }

    @Before
    public void clean() {
        // Runs before each test; tenant "000" matches the TENANT_ID that input() hands to the
        // matchers.
        CoreContext.reset("000");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theRunComputesTheVariablesWithAndWithoutTheTimingProxy() {
        // 同一专员C1: U1 三天前授信被拒, U2 昨天授信通过
        events.save(creditApply("U1", "08", -3, null));
        events.save(creditApply("U2", "06", -1, "1000"));
        // 设备D1上: U1 昨天登录, U2 今天, U3 十天前
        events.save(login("U1", -1));
        events.save(login("U2", 0));
        events.save(login("U3", -10));
        // Links U1 to device D1 and an IMEI that T05_EPI_IMEI must echo back.
        DevInfoModel dev = new DevInfoModel();
        dev.setUserId("U1");
        dev.setDeviceId("D1");
        dev.setImei("860000000000001");
        ctx.getBean(DevInfoDaoImpl.class).save(dev);
        // U1 五天前的提现会话转过人工并通过
        loanSession("S0", -5, "ADOPT");

        Map<String, Object> proxied = run("1");
        Map<String, Object> plain = run("0");
        assertEquals(proxied, plain);
        assertEquals(3, plain.get("T02_LAST_REFUSE_DAY"));
        // No LoanApplyEventModel is saved in this test, so the refusal time keeps its 999999
        // default.
        assertEquals(999999, plain.get("T02_LAST_REFUSE_TIME"));
        // The users other than U1 who logged in on D1 number 1 within three days (U2, today) and 2
        // within a month (U2, and U3 ten days ago).
        assertEquals(1, plain.get("T07_LOGIN_PAST_3DAY_DEV_NUM"));
        assertEquals(2, plain.get("T07_LOGIN_PAST_1MON_DEV_NUM"));
        // LoanApplyHistory 与 ApplyRDays 读同一个转人工会话
        assertEquals("1", plain.get("T07_CD_HIS_IS_MANUAL"));
        assertEquals("1", plain.get("T07_CD_LAST_IS_MANUAL_PASSED"));
        assertEquals(5, plain.get("T03_APPLY_R_DAYS"));
        // CommissionerInfo 按专员号统计授信申请, M17 取设备环境中的IMEI
        assertEquals(2, plain.get("T02_SALESMAN_APPLY_SUM_7D"));
        assertEquals(1000.0, plain.get("T02_SALESMAN_APPLY_P_AMOUNT_7D"));
        assertEquals("860000000000001", plain.get("T05_EPI_IMEI"));
        // 没有记录: 引擎输入输出、金财、保单
        assertEquals("NA", plain.get("T02_LAST_APPLY_RESULT"));
        assertEquals("NA", plain.get("T06_JC_BELONG_CODE"));
        assertEquals(999999, plain.get("T01_USER_BDD_TRM_PMT_AMT1"));

        try {
            // A CREDIT event with a null credit apply id (the fourth argument) must throw
            // GalletoBizException; reaching fail means it did not.
            new InnerDataMatchCoreImpl(null, "U1", "LA1", null, "13800000001", EnumCreditEventType.CREDIT, "D1", "S1", "C1")
                    .innerMatch();
            fail("a credit event without its apply number is refused");
        } catch (GalletoBizException expected) {
        }
    }

    @Test
    public void lastLoanDecisionGivesItsCodesAmountResultAndManualFlag() {
        // With nothing in riskengine_io, the manual flag falls back to "NA".
        assertEquals("NA", vars(new M14("", input())).get("T02_IS_MANUAL"));
        MongoClient client = ctx.getBean(MongoClient.class);
        // Three records at -2, -1 and 0 days. The append on the newest replaces its EVENT_TYPE
        // with CREDIT, so the latest GETCASH record is the one at -1 day, with workflow R and a
        // null reject code.
        client.getDatabase("datacore").getCollection("riskengine_io").insertMany(java.util.Arrays.asList(
                engineRecord(-2, "D", "A01"), engineRecord(-1, "R", null),
                engineRecord(0, "D", "F02").append("EVENT_TYPE", EnumCreditEventType.CREDIT.getCode())));
        Map<String, Object> last = vars(new M14("", input()));
        // From that record come result R, manual "1", the 3000 cash credit limit under output, and
        // "NA" in place of the null reject code.
        assertEquals("R", last.get("T02_LAST_APPLY_RESULT"));
        assertEquals("1", last.get("T02_IS_MANUAL"));
        assertEquals(3000, last.get("T02_LAST_LOAN_AMOUNT"));
        assertEquals("NA", last.get("T02_LAST_REFUSE_CODE1"));
        // A GETCASH record at NOW with workflow D becomes the latest, switching manual to "0" and
        // exposing its reject code A01.
        client.getDatabase("datacore").getCollection("riskengine_io").insertOne(engineRecord(0, "D", "A01"));
        last = vars(new M14("", input()));
        assertEquals("0", last.get("T02_IS_MANUAL"));
        assertEquals("A01", last.get("T02_LAST_REFUSE_CODE1"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void historyWithoutDataKeepsDefaultsAndTheLatestReviewDecides() {
        Map<String, Object> none = vars(new LoanApplyHistory("", input()));
        assertEquals("0", none.get("T07_CD_HIS_IS_MANUAL"));
        assertEquals("NA", none.get("T07_CD_LAST_IS_MANUAL_PASSED"));
        assertEquals(999999, vars(new FacLoginSum("", input())).get("T07_LOGIN_PAST_1DAY_DEV_NUM"));
        assertEquals(999999, vars(new M13("", input())).get("T02_LAST_REFUSE_DAY"));

        // Two sessions: ADOPT 30 days ago and REFUSE 2 days ago. The expected "0" shows that the
        // newer REFUSE session decides.
        loanSession("S1", -30, "ADOPT");
        loanSession("S2", -2, "REFUSE");
        assertEquals("0", vars(new LoanApplyHistory("", input())).get("T07_CD_LAST_IS_MANUAL_PASSED"));
        // Loan apply with status "07" submitted four days before NOW; its submit time uses the
        // yyyyMMddHHmmss pattern, and the expected refusal time is that age, 4.
        LoanApplyEventModel refused = new LoanApplyEventModel();
        refused.setUserId("U1");
        refused.setApplyStatus("07");
        refused.setSubmitTime(DateUtil.getDate(DateUtil.addDate(NOW, -4), "yyyyMMddHHmmss"));
        events.save(refused);
        assertEquals(4, vars(new M13("", input())).get("T02_LAST_REFUSE_TIME"));
    }

    /**
     * The timeout makes the test fail instead of hanging if M22 does not return within 20 seconds.
     */
    @Test(timeout = 20000)
    public void basicInfoWithAnEmptyIdNumberKeepsTheFaceCountDefault() {
        // Relation record for U1 with ID_NO set explicitly to null, written straight into
        // clientRelation_event; the face-verification count must stay at 999999.
        ctx.getBean(MongoClient.class).getDatabase("datacore").getCollection("clientRelation_event").insertOne(
                new Document("USER_ID", "U1").append("TENANT_ID", "000").append("ID_NO", null));
        Map<String, Object> applicant = input();
        applicant.put("TELEPHONE", "13800000001");
        assertEquals(999999, vars(new M22("", applicant)).get("T07_A_FACE_V_COUNT"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void etlDataOfTheUserIsReadFromEachModelsOwnCollection() {
        // The one raw EtlDataDao stores both entity types, each in its own model's collection.
        EtlDataDao etl = ctx.getBean(EtlDataDao.class);
        UserApplyCreditLast credit = new UserApplyCreditLast();
        credit.setUserId("U1");
        credit.setCreditApplyId("CA1");
        credit.setApplyAmount("5000");
        etl.save(credit);
        LoanReturnRepay repay = new LoanReturnRepay();
        repay.setUserId("U1");
        repay.setLrnRepayToatlLastissue("800");
        etl.save(repay);
        // A CREDIT session whose CREDIT_APPLY_ID context value is CA1, the id of the credit record
        // saved above; queryEtlData resolves the ETL data from the session and returns key/value
        // pairs.
        DecisionSession session = new DecisionSession();
        session.setUserId("U1");
        session.setApplyType(EnumCreditEventType.CREDIT.getCode());
        DecisionSessionVal applyId = new DecisionSessionVal();
        applyId.setKey("CREDIT_APPLY_ID");
        applyId.setVal("CA1");
        session.setConextVal(new java.util.ArrayList<DecisionSessionVal>(Collections.singletonList(applyId)));
        Map<String, Object> vals = new HashMap<String, Object>();
        // If a key repeats, the later value overwrites the earlier one in the map.
        for (DecisionSessionVal val : ctx.getBean(EtlDataCore.class).queryEtlData(session)) {
            vals.put(val.getKey(), val.getVal());
        }
        assertEquals("5000", vals.get("APPLY_AMOUNT"));
        assertEquals("800", vals.get("LRN_REPAY_TOATL_LASTISSUE"));
    }

    private static Map<String, Object> run(String proxy) {
        // Sets the static enable field, then runs a GETCASH match for U1 with loan apply LA1,
        // credit apply CA1, phone, device D1, session S1 and commissioner C1.
        ReflectionTestUtils.setField(ProxySwitch.class, "enable", proxy);
        return toMap(new InnerDataMatchCoreImpl(null, "U1", "LA1", "CA1", "13800000001", EnumCreditEventType.GETCASH,
                "D1", "S1", "C1").innerMatch());
    }

    /**
     * Calls the matcher synchronously through call() and wraps any checked exception in an
     * AssertionError that keeps the cause, so the test fails with it.
     */
    private static Map<String, Object> vars(AbstractExecuteMatch match) {
        try {
            return toMap(match.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Flattens the results by key; when a key repeats, the last InnerVar wins.
     */
    private static Map<String, Object> toMap(List<InnerVar> result) {
        Map<String, Object> vars = new HashMap<String, Object>();
        for (InnerVar var : result) {
            vars.put(var.getKey(), var.getVal());
        }
        return vars;
    }

    /**
     * Minimal matcher input, user U1 under tenant "000"; a new mutable map on each call, so a test
     * can add keys such as TELEPHONE.
     */
    private static Map<String, Object> input() {
        Map<String, Object> input = new HashMap<String, Object>();
        input.put("USER_ID", "U1");
        input.put("TENANT_ID", "000");
        return input;
    }

    /**
     * riskengine_io document for U1 of type GETCASH, timed days from NOW. The workflow code sits
     * at the top level, while the reject code and a fixed 3000 cash credit limit sit under output.
     */
    private static Document engineRecord(int days, String workFlow, String rejectCode) {
        return new Document("USER_ID", "U1").append("EVENT_TYPE", EnumCreditEventType.GETCASH.getCode())
                .append("BEGIN_TIME", DateUtil.addDate(NOW, days)).append("OUT_WORKFLOWCODE", workFlow)
                .append("output", new Document("OUT_REJECTCODE1", rejectCode).append("OUT_CASHCREDITLIMIT", 3000));
    }

    /**
     * Saves a GETCASH session with stepNum 2 and final decision T03_FINALDECISION = approve, plus
     * one step under the same session id whose OUT_WORKFLOWCODE is R.
     */
    private static void loanSession(String sessionId, int days, String approve) {
        DecisionSession session = new DecisionSession();
        session.setSessionId(sessionId);
        session.setUserId("U1");
        session.setApplyType(EnumCreditEventType.GETCASH.getCode());
        session.setStepNum(2);
        session.setBeginTime(DateUtil.addDate(NOW, days));
        DecisionSessionVal val = new DecisionSessionVal();
        val.setKey("T03_FINALDECISION");
        val.setVal(approve);
        session.setConextVal(Collections.singletonList(val));
        ctx.getBean(DecisionSessionMongoDao.class).save(session);
        DecisionStep step = new DecisionStep();
        step.setSessionId(sessionId);
        StepResult manual = new StepResult();
        manual.setKey("OUT_WORKFLOWCODE");
        manual.setVal("R");
        step.setStepResult(Collections.singletonList(manual));
        ctx.getBean(DecisionStepMongoDao.class).save(step);
    }

    /**
     * Credit apply whose id is "CA-" plus the user id, with a start time days from NOW,
     * commissioner C1 and an amount that may be null.
     */
    private static CreditApplyEventModel creditApply(String userId, String status, int days, String amount) {
        CreditApplyEventModel apply = new CreditApplyEventModel();
        apply.setUserId(userId);
        apply.setCreditApplyId("CA-" + userId);
        apply.setApplyStatus(status);
        apply.setApplyStartTime(DateUtil.getDate(DateUtil.addDate(NOW, days), DateUtil.DATE_TIME_PATTERN));
        apply.setCommissionerNo("C1");
        apply.setCreditAmount(amount);
        return apply;
    }

    /**
     * Login by the given user on device D1, days from NOW.
     */
    private static UserLoginEventModel login(String userId, int days) {
        UserLoginEventModel login = new UserLoginEventModel();
        login.setUserId(userId);
        login.setDeviceId("D1");
        login.setLoginTime(DateUtil.getDate(DateUtil.addDate(NOW, days), DateUtil.DATE_TIME_PATTERN));
        return login;
    }
}
