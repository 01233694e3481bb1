/*
 * Checks the session and report view facades against records saved in the shapes the session loop
 * and vendor handlers write: decision sessions and steps, vendor collections, events, liveness and
 * OCR records, and credit reports. Helper methods build those records and save them through the
 * DAOs, or insert raw documents into the datacore database. Each test then calls a facade method
 * with JobContext.request() and unwraps the result with ok, which fails the test unless the
 * response is SUCCESS. Every timestamp comes from at, so ordering and date windows can be traced
 * by minute counts. The last test captures the facade call log with a logback ListAppender.
 */
package com.galleto.datacenter.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.DevInfoDao;
import com.galleto.datacenter.dal.dao.RepayPlanUpdateEventDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.ReportDao;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.SemsetimeOcrRecordDao;
import com.galleto.datacenter.dal.dao.VarWrapperDao;
import com.galleto.datacenter.dal.dao.model.CollectionsParm;
import com.galleto.datacenter.dal.dao.model.CollectionsVar;
import com.galleto.datacenter.dal.dao.model.CommonKey;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;
import com.galleto.datacenter.dal.dao.model.StepResult;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;
import com.galleto.datacenter.dal.dao.model.report.CommonReport;
import com.galleto.datacenter.dal.dao.model.report.CreditReport;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.interceptor.LogParamInterceptor;
import com.galleto.datacenter.facade.pojo.CollectionPojo;
import com.galleto.datacenter.facade.pojo.ApplyDevListPojo;
import com.galleto.datacenter.facade.pojo.RiskLevInfoPojo;
import com.galleto.datacenter.facade.pojo.report.CreditReportPojo;
import com.galleto.datacenter.facade.request.QueryApplyDevRequest;
import com.galleto.datacenter.facade.request.QueryCreditCodeRequest;
import com.galleto.datacenter.facade.request.QueryQccRequest;
import com.galleto.datacenter.facade.request.QueryRiskEngineOutPutRequest;
import com.galleto.datacenter.facade.request.QueryRiskLevRequest;
import com.galleto.datacenter.facade.request.QuerySemseiteRecordRequest;
import com.galleto.datacenter.facade.request.QueryVarRequest;
import com.galleto.datacenter.facade.request.report.BaseReportRequest;
import com.galleto.datacenter.facade.request.report.ListReportRequest;
import com.galleto.datacenter.facade.response.QueryApplyDevResponse;
import com.galleto.datacenter.facade.response.QueryCreditCodeResponse;
import com.galleto.datacenter.facade.response.QueryRiskEngineOutPutResponse;
import com.galleto.datacenter.facade.response.QueryVarResponse;
import com.galleto.datacenter.facade.response.UserLoanRiskInfoResponse;
import com.galleto.datacenter.facade.view.ReportViewFacade;
import com.galleto.datacenter.facade.view.SessionViewFacade;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.mongodb.MongoClient;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.junit.Before;
import org.junit.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

/**
 * J24-J31: the report and session views over data written as the session loop and vendors store it, and the
 * facade call log.
 */
public class ViewJobsTest {

    /**
     * Facade under test, fetched again before every test.
     */
    private SessionViewFacade views;

    @Before
    public void setUp() throws Exception {
        views = JobContext.facade(SessionViewFacade.class);
        // Session, apply and user ids differ per test (S25, S26, U27 and so on), so a query keyed
        // on them sees only records saved by that test.
        JobContext.reset();
    }

    private static <T> T bean(Class<T> type) throws Exception {
        return JobContext.get().getBean(type);
    }

    /**
     * Looks the DAO up by bean name because several event models share the collectEventMongoDao
     * bean; the cast is unchecked, so a bean that is not a MongoDao fails with ClassCastException
     * at this line.
     */
    @SuppressWarnings("unchecked")
    private static <T extends CommonKey> T save(String dao, T model) throws Exception {
        ((MongoDao<T>) JobContext.get().getBean(dao)).save(model);
        return model;
    }

    /**
     * The assertion runs before the return object is read, so a failed call stops the test here
     * instead of causing a NullPointerException later.
     */
    private static <T> T ok(GalletoResponse<T> response) {
        assertEquals(EnumResponseType.SUCCESS, response.getResponseType());
        return response.getReturnObject();
    }

    /**
     * Minutes past the fixed instant 1700000000000 ms: at(1440) is exactly one day later and at(5)
     * five minutes later, so time order and time windows can be checked by minute count alone.
     */
    private static Date at(long minutes) {
        return new Date(1700000000000L + minutes * 60000L);
    }

    /** A decision session as SessionContextWrapper stores it, with context values key, val, ... */
    private static DecisionSession session(String sessionId, String applyId, String userId, String idNo, Object... vals)
            throws Exception {
        DecisionSession session = new DecisionSession();
        session.setSessionId(sessionId);
        session.setApplyId(applyId);
        session.setUserId(userId);
        session.setIdNo(idNo);
        // The GETCASH code is stored here, and j27 expects it back as EnumCreditEventType.GETCASH.
        session.setApplyType(EnumCreditEventType.GETCASH.getCode());
        session.setFinalResult("A");
        session.setStepNum(2);
        session.setBeginTime(at(0));
        List<DecisionSessionVal> list = new ArrayList<>();
        // vals are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < vals.length; i += 2) {
            DecisionSessionVal val = new DecisionSessionVal();
            val.setKey((String) vals[i]);
            val.setVal(vals[i + 1]);
            list.add(val);
        }
        session.setConextVal(list);
        bean(DecisionSessionMongoDao.class).save(session);
        return session;
    }

    /** A decision step with the engine's results key, val, ... */
    private static void step(String sessionId, int num, Object... results) throws Exception {
        DecisionStep step = new DecisionStep();
        step.setSessionId(sessionId);
        // The step id is the session id plus the number, e.g. S26-1, and each result carries it.
        step.setStepId(sessionId + "-" + num);
        step.setStepNum(num);
        // createTime is at(num), so step 2 is one minute newer than step 1 and step order matches
        // time order.
        step.setCreateTime(at(num));
        List<StepResult> list = new ArrayList<>();
        for (int i = 0; i < results.length; i += 2) {
            StepResult result = new StepResult();
            result.setStepId(step.getStepId());
            result.setKey((String) results[i]);
            result.setVal(results[i + 1]);
            list.add(result);
        }
        step.setStepResult(list);
        bean(DecisionStepMongoDao.class).save(step);
    }

    /** A vendor's collected data as the ThreeIndexHandlers store it through VarWrapperDao. */
    private static SupCollections collection(EnumCollections kind, String sessionId, String url, String origin) throws Exception {
        SupCollections col = new SupCollections();
        col.setSessionId(sessionId);
        col.setCompCode(kind.getCode());
        col.setCompName(kind.name());
        col.setUrl(url);
        col.setOriginData(origin);
        // Every collection is stamped at minute 5; the BQS windows in j25, at(0)..at(10) and
        // at(6)..at(10), fall on either side of this minute.
        col.setCreateTime(at(5));
        CollectionsVar var = new CollectionsVar();
        var.setKey("V_" + kind.name());
        // The value is stored as the number 7; j25 expects it back as the string "7".
        var.setVal(7);
        col.setVars(Collections.singletonList(var));
        CollectionsParm param = new CollectionsParm();
        param.setKey("name");
        // This parameter is what the BQS view returns as user_name.
        param.setVal("张三");
        col.setParams(Collections.singletonList(param));
        bean(VarWrapperDao.class).save(col, kind);
        return col;
    }

    @Test
    public void j24Reports() throws Exception {
        ReportViewFacade reports = JobContext.facade(ReportViewFacade.class);
        @SuppressWarnings("unchecked")
        ReportDao<CommonReport> dao = bean(ReportDao.class);
        // Reports fall at minutes 1440, 2880 and 4320, with credit sums "100.5", "200.5" and
        // "300.5" and user counts 1 to 3.
        for (int day = 1; day <= 3; day++) {
            CreditReport report = new CreditReport();
            report.setReportDate(at(day * 1440));
            report.setMarketingCues("M1");
            report.setCreditAmtSum(day + "00.5");
            report.setUserIdNum((long) day);
            dao.save(report);
        }
        BaseReportRequest<CreditReportPojo> one = new BaseReportRequest<>();
        one.setClazz(CreditReportPojo.class);
        // The latest report is day 3, so the string "300.5" comes back as a BigDecimal with user
        // count 3.
        CreditReportPojo latest = ok(reports.queryReportOnlyOne(JobContext.request(), one)).getResult();
        assertEquals(new BigDecimal("300.5"), latest.getCreditAmtSum());
        assertEquals(Long.valueOf(3), latest.getUserIdNum());

        ListReportRequest<CreditReportPojo> range = new ListReportRequest<>();
        range.setClazz(CreditReportPojo.class);
        range.setMarketingCues("M1");
        // The window from minute 1000 to minute 3000 covers days 1 and 2 only; the first item is
        // day 1, so results run oldest first.
        range.setStartDate(at(1000));
        range.setEndtartDate(at(3000));
        List<CreditReportPojo> list = ok(reports.queryReportList(JobContext.request(), range)).getResult();
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(1), list.get(0).getUserIdNum());
        // without a start date: only the latest period
        range = new ListReportRequest<>();
        range.setClazz(CreditReportPojo.class);
        list = ok(reports.queryReportList(JobContext.request(), range)).getResult();
        assertEquals(1, list.size());
        assertEquals(Long.valueOf(3), list.get(0).getUserIdNum());
    }

    @Test
    public void j25VendorVars() throws Exception {
        // Two collections belong to S25 and one belongs to S25x, which must not show up in the S25
        // queries.
        collection(EnumCollections.DANLU, "S25", "danlu", "{\"a\":1}");
        collection(EnumCollections.TONGDUN_CREDIT, "S25", "td", "{}");
        collection(EnumCollections.DANLU, "S25x", "danlu", "{}");
        QueryVarRequest request = new QueryVarRequest();
        request.setSessionId("S25");
        // All vendors for S25 are returned: DANLU and TONGDUN_CREDIT, 2 entries.
        List<CollectionPojo> all = ok(views.queryExtVars(JobContext.request(), request)).getResult();
        assertEquals(2, all.size());
        List<CollectionPojo> danlu = ok(views.queryDanluVars(JobContext.request(), request)).getResult();
        assertEquals(1, danlu.size());
        CollectionPojo pojo = danlu.get(0);
        // The stored compName is kind.name(), which is "DANLU", yet the view returns "丹露", so the
        // display name does not come from the stored field.
        assertEquals("丹露", pojo.getCompName());
        assertEquals("{\"a\":1}", pojo.getOrigJson());
        assertEquals("V_DANLU", pojo.getDetail().get(0).getVarName());
        assertEquals("7", pojo.getDetail().get(0).getVal());

        // Both BQS records are at minute 5; only the one with url bqsOperator is expected from the
        // BQS query.
        collection(EnumCollections.BQS, "S25b", "bqsOperator", "{}");
        collection(EnumCollections.BQS, "S25c", "other", "{}");
        List<Map<String, Object>> bqs = ok(views.queryBqsVars(JobContext.request(), "createTime", at(0), at(10)));
        assertEquals(1, bqs.size());
        assertEquals("S25b", bqs.get(0).get("session_id"));
        assertEquals("张三", bqs.get(0).get("user_name"));
        // A window that starts at minute 6 leaves out the minute 5 record, so the list is empty.
        assertTrue(ok(views.queryBqsVars(JobContext.request(), "createTime", at(6), at(10))).isEmpty());
    }

    @Test
    public void j26EngineOutput() throws Exception {
        session("S26", "L26", "U26", "ID26");
        // Step 1 joins two rule codes with a full-width comma and carries the only ZM score; step
        // 2 sets OUT_ZD_XL to "-1".
        step("S26", 1, "OUT_FRCODE", "A01，A02", "OUT_FRAUDRISKLEVEL", "F1", "OUT_ZD_XL", "2", "OUT_ZD_ZMSCORE", "600");
        step("S26", 2, "OUT_FRCODE", "A03", "OUT_FRAUDRISKLEVEL", "F2", "OUT_ZD_XL", "-1", "OUT_CREDITRISKLEVEL", "C2");
        QueryCreditCodeRequest codeRequest = new QueryCreditCodeRequest();
        codeRequest.setSessionId("S26");
        QueryCreditCodeResponse codes = ok(views.queryCreditCode(JobContext.request(), codeRequest));
        // The codes are split on the full-width comma and gathered across both steps in step
        // order.
        assertEquals(Arrays.asList("A01", "A02", "A03"), codes.getRuleCode());
        // The fraud and credit levels and the OUT_ZD_XL entry in riskOut all come from step 2, the
        // newer step.
        assertEquals("F2", codes.getFraudriskLevel());
        assertEquals("C2", codes.getCreditriskLevel());
        assertEquals("-1", codes.getRiskOut().get("OUT_ZD_XL"));

        SemsetimeBean liveness = new SemsetimeBean();
        liveness.setIdNo("ID26");
        liveness.setFinalResult(true);
        // The liveness record matches the session through idNo ID26; finalResult true is reported
        // as "1".
        bean(SemsetimeDao.class).save(liveness);
        QueryRiskEngineOutPutRequest outRequest = new QueryRiskEngineOutPutRequest();
        // The apply id L26 reaches session S26 and its steps.
        outRequest.setApplyId("L26");
        QueryRiskEngineOutPutResponse out = ok(views.queryRiskEngineOutPut(JobContext.request(), outRequest));
        assertEquals("1", out.getIsLivenessVerify());
        // the first value that is not a default, over all steps; the zm score only from the newest step
        assertEquals("2", out.getOutZdXl());
        assertNull(out.getOutZmscore());
        outRequest.setApplyId("L26x");
        // An unknown apply id still returns SUCCESS, with empty outputs.
        assertNull(ok(views.queryRiskEngineOutPut(JobContext.request(), outRequest)).getOutZdXl());
    }

    @Test
    public void j27RiskLevel() throws Exception {
        // The context keys T06_TD_GEO_IP and T06_TD_MOBILE_ADDRESS are expected back as ipAddress
        // and mobileAddress.
        session("S27", "L27", "U27", "ID27", "T06_TD_GEO_IP", "上海", "T06_TD_MOBILE_ADDRESS", "北京");
        // Step 1 holds the default "-1" for credit level and step 2 holds "C3", so the level comes
        // from step 2.
        step("S27", 1, "OUT_CREDITRISKLEVEL", "-1", "OUT_TEMPDECISION", "A");
        step("S27", 2, "OUT_CREDITRISKLEVEL", "C3", "OUT_FRAUDRISKLEVEL", "F3");
        QueryRiskLevRequest request = new QueryRiskLevRequest();
        request.setUserIds(Arrays.asList("U27", "U27x"));
        // One entry is returned per requested user, in request order; U27x has no session and gets
        // an entry with null levels.
        List<RiskLevInfoPojo> lev = ok(views.queryRiskLev(JobContext.request(), request)).getInfo();
        assertEquals(2, lev.size());
        assertEquals(EnumCreditEventType.GETCASH, lev.get(0).getEventType());
        assertEquals("C3", lev.get(0).getCreditRiskLevel());
        assertEquals("F3", lev.get(0).getFraudRiskLevel());
        assertEquals("上海", lev.get(0).getIpAddress());
        assertEquals("北京", lev.get(0).getMobileAddress());
        assertNull(lev.get(1).getCreditRiskLevel());

        // Overdue days of 3 and 9 are saved; overDays reports 9, the larger.
        for (int overdue : new int[] {3, 9}) {
            RepayPlanUpdateEventModel plan = new RepayPlanUpdateEventModel();
            plan.setUserId("U27");
            plan.setOverdueDays(overdue);
            bean(RepayPlanUpdateEventDao.class).save(plan);
        }
        MongoClient client = bean(MongoClient.class);
        // Rows go straight into datacore.loaninvoice_event with upper-case field names; of the
        // statuses "3" and "1", exactly one is counted as settled.
        for (String status : new String[] {"3", "1"}) {
            client.getDatabase("datacore").getCollection("loaninvoice_event")
                    .insertOne(new Document("USER_ID", "U27").append("LOAN_INVOICE_STATUS", status));
        }
        // An apply with status "07" and reject code R09 is what supplies lastRefuseCode.
        LoanApplyEventModel refused = new LoanApplyEventModel();
        refused.setUserId("U27");
        refused.setApplyStatus("07");
        refused.setSubmitTime("2023-01-02 10:00:00");
        refused.setCheckTime("2023-01-03 10:00:00");
        refused.setRejectCode("R09");
        save("collectEventMongoDao", refused);
        UserLoanRiskInfoResponse info = ok(views.queryUserLoanRiskInfo(JobContext.request(), "U27"));
        assertEquals(Integer.valueOf(9), info.getOverDays());
        assertEquals(Integer.valueOf(1), info.getSettleTradeNums());
        assertEquals(Integer.valueOf(3), info.getUserFlag());
        assertEquals("R09", info.getLastRefuseCode());
        assertEquals(Integer.valueOf(1), info.getCashAdmt());
        assertEquals("C3", info.getRiskLevel());
        // no session for the user: the loan part alone
        info = ok(views.queryUserLoanRiskInfo(JobContext.request(), "U27x"));
        assertEquals(Integer.valueOf(0), info.getSettleTradeNums());
        assertNull(info.getRiskLevel());
        // A user id that is only a space is rejected as VALIDATE_ERR, not treated as a real user.
        assertEquals(EnumResponseType.VALIDATE_ERR, views.queryUserLoanRiskInfo(JobContext.request(), " ").getResponseType());
    }

    @Test
    public void j28Devices() throws Exception {
        // Two applies for U28 are saved: device D28-1 with OS "1" and device D28-2 with OS "2",
        // submitted on 2023-01-01 and 2023-01-02.
        for (int i = 1; i <= 2; i++) {
            LoanApplyEventModel apply = new LoanApplyEventModel();
            apply.setUserId("U28");
            apply.setLoanApplyId("L28-" + i);
            apply.setDeviceId("D28-" + i);
            apply.setDeviceOs(String.valueOf(i));
            apply.setMobile("1380000000" + i);
            apply.setSubmitTime("2023-01-0" + i + " 10:00:00");
            save("collectEventMongoDao", apply);
        }
        // The brand is matched to the second apply through device id D28-2.
        DevInfoModel dev = new DevInfoModel();
        dev.setDeviceId("D28-2");
        dev.setEpiBrand("brand");
        dev.setCreateTime(at(0));
        bean(DevInfoDao.class).save(dev);
        // The first login device's createTime is expected to be this register date, 2022-12-31.
        bean(MongoClient.class).getDatabase("datacore").getCollection("register_event")
                .insertOne(new Document("USER_ID", "U28").append("REGISTER_TIME", "2022-12-31 08:00:00"));
        UserLoginEventModel login = new UserLoginEventModel();
        login.setDeviceId("D28-2");
        login.setMobile("13800000002");
        login.setCity("杭州");
        save("collectEventMongoDao", login);

        QueryApplyDevRequest request = new QueryApplyDevRequest();
        request.setUserId("U28");
        request.setApplyType(EnumCreditEventType.GETCASH);
        QueryApplyDevResponse response = ok(views.queryApplyDev(JobContext.request(), request));
        // One entry is returned per apply and index 1 is the second apply, whose OS code "2" is
        // shown as "IOS".
        assertEquals(2, response.getInfoList().size());
        ApplyDevListPojo second = response.getInfoList().get(1);
        assertEquals("IOS", second.getDevInfo());
        assertEquals("brand", second.getEpiBrand());
        assertEquals("D28-2", response.getFirstLoginDevInfoPojo().getDeviceId());
        assertEquals("2022-12-31", new SimpleDateFormat("yyyy-MM-dd").format(response.getFirstLoginDevInfoPojo().getCreateTime()));
        assertEquals("杭州", response.getFirstUserLoginEventPojo().getCity());

        // a required field left empty: a validation failure, not an exception
        request.setUserId("");
        GalletoResponse<QueryApplyDevResponse> invalid = views.queryApplyDev(JobContext.request(), request);
        assertEquals(EnumResponseType.VALIDATE_ERR, invalid.getResponseType());
        // A validation failure carries response code "000001".
        assertEquals("000001", invalid.getRespCode());
    }

    @Test
    public void j29FaceRecords() throws Exception {
        for (String img : new String[] {"a.jpg", "b.jpg"}) {
            SemsetimeBean record = new SemsetimeBean();
            record.setIdNo("ID29");
            record.setImgPath(img);
            record.setVerificationScore("0.9");
            bean(SemsetimeDao.class).save(record);
        }
        QuerySemseiteRecordRequest request = new QuerySemseiteRecordRequest();
        request.setIdNO("ID29");
        assertEquals(2, ok(views.querySemseRecord(JobContext.request(), request)).getResult().size());
        // The list holds an empty entry and "b.jpg"; the first result returned is b.jpg.
        request.setImgs(Arrays.asList("", "b.jpg"));
        assertEquals("b.jpg", ok(views.querySemseRecord(JobContext.request(), request)).getResult().get(0).getImgPath());

        for (int i = 1; i <= 2; i++) {
            SemsetimeOcrRecord ocr = new SemsetimeOcrRecord();
            ocr.setNumber("ID29");
            ocr.setName("名" + i);
            ocr.setAddress("地址");
            // updateTime is minute 1 and then minute 2; querySemseRecordInfo returns the newer
            // record, "名2".
            ocr.setUpdateTime(at(i));
            bean(SemsetimeOcrRecordDao.class).save(ocr);
        }
        assertEquals("名2", ok(views.querySemseRecordInfo(JobContext.request(), request)).getName());
    }

    @Test
    public void j30Qcc() throws Exception {
        // The stored origin JSON is expected back parsed into typed objects, down to
        // RyPosFrInfoList.
        collection(EnumCollections.QCC, "S30", "qcc",
                "{\"Status\":\"200\",\"Result\":{\"RyPosFrInfoList\":[{\"EntName\":\"某公司\"}]}}");
        QueryQccRequest request = new QueryQccRequest();
        request.setSessionId("S30");
        assertEquals("某公司", ok(views.queryQccRecord(JobContext.request(), request)).getResult().getResult()
                .getRyPosFrInfoList().get(0).getEntName());
        request.setSessionId("S30x");
        // An unknown session returns SUCCESS with a null result, not an error.
        assertNull(ok(views.queryQccRecord(JobContext.request(), request)).getResult());
    }

    @Test
    public void j31CallLog() throws Exception {
        // The cast needs logback as the SLF4J binding, since only a logback Logger accepts an
        // appender.
        Logger logger = (Logger) LoggerFactory.getLogger(LogParamInterceptor.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        // A logback appender that has not been started drops the events it receives.
        appender.start();
        logger.addAppender(appender);
        try {
            QueryQccRequest request = new QueryQccRequest();
            request.setSessionId("S31");
            views.queryQccRecord(JobContext.request(), request);
            // The first log event holds five arguments: the implementation class, the method name,
            // the request JSON, the response JSON, and a Long.
            Object[] args = appender.list.get(0).getArgumentArray();
            assertTrue(args[0].toString().endsWith("SessionViewFacadeImpl"));
            assertEquals("queryQccRecord", args[1]);
            assertTrue(args[2].toString().contains("\"sessionId\":\"S31\""));
            assertTrue(args[3].toString().contains("\"responseType\":\"SUCCESS\""));
            assertTrue(args[4] instanceof Long);
            // a null argument is logged too; the query cannot run without a start, and says so
            assertEquals(EnumResponseType.SYS_ERR,
                    views.queryBqsVars(JobContext.request(), "createTime", null, at(10)).getResponseType());
            assertEquals("queryBqsVars", appender.list.get(1).getArgumentArray()[1]);
        } finally {
            // Detaching in finally keeps the appender off the shared logger even when an assertion
            // fails.
            logger.detachAppender(appender);
        }
    }
}
