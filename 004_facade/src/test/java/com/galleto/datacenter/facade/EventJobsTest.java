/*
 * Runs the event, device, outbound-call and tag facades end to end against the started program's
 * Spring context, taken from JobContext. Each test first writes records directly through the DAOs,
 * then calls a facade obtained from JobContext.facade with the caller built by
 * JobContext.request(). It checks both the response type and what ended up in the stores. Several
 * checks read get(0) or exact counts, so they depend on the stores holding only what the test
 * itself wrote after setUp. The call-result test also swaps in a recording engine list, and
 * tearDown clears it.
 */
package com.galleto.datacenter.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.bean.DecisionBean;
import com.galleto.datacenter.dal.dao.AutoCallListDao;
import com.galleto.datacenter.dal.dao.BatchTaskRecordDao;
import com.galleto.datacenter.dal.dao.CallResultDao;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.DevInfoDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.UserTagDao;
import com.galleto.datacenter.dal.dao.UserTagHistoryDao;
import com.galleto.datacenter.dal.dao.model.AutoCallList;
import com.galleto.datacenter.dal.dao.model.BatchTaskRecordModel;
import com.galleto.datacenter.dal.dao.model.CallResultBean;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.event.CardBindEventModel;
import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditAmtEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.RegisterEventModel;
import com.galleto.datacenter.dal.dao.model.event.SmsVerifyCodeEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagHistoryModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.enums.EnumEventType;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.datacenter.facade.pojo.CallResultPojo;
import com.galleto.datacenter.facade.pojo.EventJsonPojo;
import com.galleto.datacenter.facade.pojo.EventPojo;
import com.galleto.datacenter.facade.pojo.SmsVerifyCodeEventPojo;
import com.galleto.datacenter.facade.pojo.TagPojo;
import com.galleto.datacenter.facade.pojo.UserRealNameEventPojo;
import com.galleto.datacenter.facade.request.AddDevInfoRequest;
import com.galleto.datacenter.facade.request.CallResultRequset;
import com.galleto.datacenter.facade.request.CommonEventRequest;
import com.galleto.datacenter.facade.request.EventRequest;
import com.galleto.datacenter.facade.request.QueryCallResultRequest;
import com.galleto.datacenter.facade.request.QueryTagRequest;
import com.galleto.datacenter.facade.request.TagRequest;
import com.galleto.datacenter.service.calculate.bean.CardBindEventCalculateBean;
import com.galleto.datacenter.service.calculate.bean.RegisterEventCalculateBean;
import com.galleto.datacenter.service.impl.TagServiceImpl;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * J10-J15, J18-J19: event variables, event collection, common events, device info, outbound-call results and user
 * tags, through the facades of the started program.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class EventJobsTest {

    // Shared context; event reads and writes go through the bean named collectEventMongoDao,
    // fetched once per test.
    private ApplicationContext ctx;
    private EventDao events;

    @Before
    public void setUp() throws Exception {
        ctx = JobContext.get();
        events = (EventDao) ctx.getBean("collectEventMongoDao");
        // Runs after the DAO lookup and before each test body, so every test's count and get(0)
        // checks see only its own writes.
        JobContext.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including failed ones, so the recording engine list installed in
        // j14 is not left set for the tests that follow.
        JobContext.engine(null);
    }

    // Always uses tenant T1, which the storage tests later expect on saved records. The mid may be
    // null, and the JSON text uses single-quoted keys.
    private static EventRequest<EventJsonPojo> event(String mid, String userId, EnumEventType type, String json) {
        EventJsonPojo pojo = new EventJsonPojo();
        pojo.setMid(mid);
        pojo.setTenantId("T1");
        pojo.setUserId(userId);
        pojo.setEventType(type);
        pojo.setEventJsonContext(json);
        EventRequest<EventJsonPojo> request = new EventRequest<>();
        request.setEventMsg(pojo);
        return request;
    }

    @Test
    public void j10EventCalculatePicksTheCalculatorOfTheType() throws Exception {
        CalculateEventFacade<EventJsonPojo> facade = JobContext.facade(CalculateEventFacade.class);
        RegisterEventModel register = new RegisterEventModel();
        register.setUserId("U10");
        register.setChannelLevel1("c1");
        register.setTelephone("13800000010");
        events.save(register);
        CardBindEventModel card = new CardBindEventModel();
        card.setUserId("U10");
        card.setBindSuccessTime("2024-01-02 10:00:00");
        card.setRelationMobile("13800000010");
        events.save(card);

        // The request carries only {}, yet the result holds c1. So the register variables come
        // from the stored register event of U10, not from the request body.
        Object vars = facade.eventCalculate(event(null, "U10", EnumEventType.REGISTER, "{}")).getReturnObject();
        assertEquals("c1", ((RegisterEventCalculateBean) vars).getChannelLevel1());
        vars = facade.eventCalculate(event(null, "U10", EnumEventType.CARDBIND, "{}")).getReturnObject();
        assertEquals("13800000010", ((CardBindEventCalculateBean) vars).getRelationMobile());
        // An event type without a calculator still answers SUCCESS, with a null return object
        // instead of an error.
        GalletoResponse<Object> other = facade.eventCalculate(event(null, "U10", EnumEventType.SENDSMSCODE, "{}"));
        assertEquals(EnumResponseType.SUCCESS, other.getResponseType());
        assertNull(other.getReturnObject());
        try {
            // fail throws AssertionError, which is not a RuntimeException. It therefore escapes
            // the catch, and the test fails if the call without a user id returns normally.
            facade.eventCalculate(event(null, null, EnumEventType.REGISTER, "{}"));
            fail("a user id is required");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void j11EventListenStoresAndEventConfirmUpdatesTheEventOfItsCode() throws Exception {
        CollectEventFacade<EventJsonPojo> facade = JobContext.facade(CollectEventFacade.class);
        // Listening returns the new stored id. The confirm call that follows, with the same mid
        // A11, must return that same id.
        String id = facade.eventListen(JobContext.request(),
            event("A11", "U11", EnumEventType.CREDIT_APPLY, "{'creditApplyId':'A11','applyStatus':'1'}")).getReturnObject();
        assertNotNull(id);
        GalletoResponse<String> confirmed = facade.eventConfirm(JobContext.request(),
            event("A11", "U11", EnumEventType.CREDIT_APPLY, "{'creditApplyId':'A11','applyStatus':'2'}"));
        assertEquals(id, confirmed.getReturnObject());
        CreditApplyEventModel condition = new CreditApplyEventModel();
        condition.setCreditApplyId("A11");
        List<CreditApplyEventModel> stored = events.queryList(condition);
        // Exactly one record with status 2 shows that the confirm overwrote the listened event
        // instead of inserting a second one. The user id U11 from the first write is kept.
        assertEquals(1, stored.size());
        assertEquals("2", stored.get(0).getApplyStatus());
        assertEquals("U11", stored.get(0).getUserId());
        // a confirmation without a mid updates no stored application
        assertNull(facade.eventConfirm(JobContext.request(),
            event(null, "U12", EnumEventType.CREDIT_APPLY, "{'creditApplyId':'A12','applyStatus':'3'}")).getReturnObject());
        // The unmatched confirm (mid null, application A12) must leave A11 at status 2.
        assertEquals("2", ((CreditApplyEventModel) events.queryList(condition).get(0)).getApplyStatus());
        // the credit amount keeps its start date, by which the loan apply variables take the newest
        facade.eventListen(JobContext.request(), event("C11", "U11", EnumEventType.CREDITAMT,
            "{'creditProductNo':'P11','startDate':'2024-01-02 10:00:00'}"));
        // An empty condition model matches every stored credit amount event. get(0) is the one
        // written just above.
        assertNotNull(((CreditAmtEventModel) events.queryList(new CreditAmtEventModel()).get(0)).getStartDate());
        // the common event codes are not collected here
        assertEquals(EnumResponseType.SYS_ERR,
            facade.eventListen(JobContext.request(), event("M", "U11", EnumEventType.SENDSMSCODE, "{}")).getResponseType());
    }

    // Unlike event, this helper sets no tenant. The tenant check in j12 therefore comes from the
    // caller's request.
    private static <T extends EventPojo> CommonEventRequest<T> common(T pojo) {
        CommonEventRequest<T> request = new CommonEventRequest<>();
        request.setEventMsg(pojo);
        return request;
    }

    @Test
    public void j12AddEventMergesRealNamePerUserAndStoresOtherEventsInTheCallersTenant() throws Exception {
        EventFacade facade = JobContext.facade(EventFacade.class);
        UserRealNameEventPojo realName = new UserRealNameEventPojo();
        realName.setUserId("U12");
        realName.setIdNo("110101199001011234");
        realName.setHouseholdAddress("北京市");
        // First real-name event for U12; it carries the household address that the merge must
        // keep.
        assertEquals(EnumResponseType.SUCCESS, facade.addEvent(JobContext.request(), common(realName)).getResponseType());
        realName = new UserRealNameEventPojo();
        realName.setUserId("U12");
        realName.setIdNo("110101199001011244");
        // Second real-name event for the same user, with a different id number and no address.
        facade.addEvent(JobContext.request(), common(realName));
        List<UserRealNameEventModel> names = events.queryList(new UserRealNameEventModel());
        // One record after two real-name events for U12: the second is merged into the first. The
        // address from the first survives, and the record carries sex 2.
        assertEquals(1, names.size());
        assertEquals("北京市", names.get(0).getHouseholdAddress());
        assertEquals("2", names.get(0).getSex());

        SmsVerifyCodeEventPojo sms = new SmsVerifyCodeEventPojo();
        sms.setUserId("U12");
        // The pojo names tenant OTHER, but the stored record must carry T1. The tenant is taken
        // from the caller, not from the event.
        sms.setTenantId("OTHER");
        facade.addEvent(JobContext.request(), common(sms));
        List<CommonEventModel> stored = events.queryList(new SmsVerifyCodeEventModel());
        assertEquals("U12", stored.get(0).getUserId());
        assertEquals("T1", stored.get(0).getTenantId());

        // A bare EventJsonPojo, with no user and no specific event type, is refused as BIZ_ERR
        // instead of being stored.
        GalletoResponse<Void> rejected = facade.addEvent(JobContext.request(), common(new EventJsonPojo()));
        assertEquals(EnumResponseType.BIZ_ERR, rejected.getResponseType());
    }

    @Test
    public void j13AddDevInfoStoresTheDevice() throws Exception {
        AddDevInfoRequest request = new AddDevInfoRequest();
        request.setUserId("U13");
        request.setDeviceId("D13");
        // The request sets neither tenant nor create time. The stored device gets T1 from the
        // caller, and the create time is filled during the add.
        assertEquals(EnumResponseType.SUCCESS,
            JobContext.facade(DevInfoFacade.class).addDevInfo(JobContext.request(), request).getResponseType());
        List<DevInfoModel> stored = ctx.getBean(DevInfoDao.class).queryList(new DevInfoModel());
        assertEquals(1, stored.size());
        assertEquals("D13", stored.get(0).getDeviceId());
        assertEquals("T1", stored.get(0).getTenantId());
        assertNotNull(stored.get(0).getCreateTime());
    }

    @Test
    public void j14CallResultCallbackContinuesTheDecisionOnce() throws Exception {
        DecisionBean bean = new DecisionBean();
        bean.setUserId("U14");
        bean.setIdNO("110101199001011234");
        bean.setMobile("13800000014");
        bean.setDecisionCode("D1");
        bean.setEventType(EnumCreditEventType.CREDIT);
        bean.setCreditApplyId("A14");
        bean.setParams(new HashMap<String, Object>());
        // The session is saved under id S14 with credit application A14. That application id is
        // how the call result for A14 is later tied back to the session.
        ctx.getBean(DecisionSessionMongoDao.class).save(new SessionContextWrapper(bean, "S14").getSession());
        DecisionStep step = new DecisionStep();
        step.setSessionId("S14");
        step.setStepId("P14");
        step.setStepNum(1);
        // One existing step P14 with step number 1. After the callback continues the decision, the
        // session must reach step number 2.
        ctx.getBean(DecisionStepMongoDao.class).save(step);
        AutoCallList called = new AutoCallList();
        called.setApplyId("A14");
        called.setMobile("13800000014");
        called.setUserId("U14");
        called.setCallStatus("1");
        // A pending call row for A14 with status 1. The callback must move it to 0.
        ctx.getBean(AutoCallListDao.class).save(called);

        CallResultRequset result = new CallResultRequset();
        result.setApplyId("A14");
        result.setMobile("13800000014");
        result.setCallResult("1");
        result.setUserAnswer1("011234");
        AutoCallFacade facade = JobContext.facade(AutoCallFacade.class);
        // the engine is down at first: the compensation asks it again with the same params
        List<Map<String, Object>> asked = JobContext.engine(new Vector<Map<String, Object>>());
        assertEquals(EnumResponseType.SUCCESS, facade.callResultCallback(JobContext.request(), result).getResponseType());
        assertEquals("0", ctx.getBean(AutoCallListDao.class).queryList(new AutoCallList()).get(0).getCallStatus());
        List<CallResultBean> saved = ctx.getBean(CallResultDao.class).queryList(new CallResultBean());
        // The saved call result carries session S14, found through application A14, although the
        // request named only the application and mobile.
        assertEquals("S14", saved.get(0).getSessionId());
        SessionCore sessions = ctx.getBean(SessionCore.class);
        // the engine stand-in answers A: the new step's answer is followed to the end of the session
        long deadline = System.currentTimeMillis() + 10000;
        while (!EnumSessionStatus.DONE.getCode().equals(sessions.querySession("S14").getStatus())) {
            assertTrue("session not done in time", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
        assertEquals(2, sessions.querySession("S14").getStepNum().intValue());
        assertEquals("A", sessions.querySession("S14").getFinalResult());
        // The session's variables must now hold the answer check set from the callback's answer,
        // with value 1.
        assertEquals("1", new SessionContextWrapper(sessions.querySession("S14")).getVal("T06_WH_QUESTION_1_IS_CORRECT").getVal());
        // Index 1 is the second recorded engine request. Reading it proves the engine was asked at
        // least twice, and the repeat carries session S14.
        assertEquals("S14", asked.get(1).get("SESSION_ID"));

        // A repeated callback for the same application must neither save a second call result nor
        // add a third step.
        facade.callResultCallback(JobContext.request(), result);
        assertEquals(1, ctx.getBean(CallResultDao.class).queryList(new CallResultBean()).size());
        assertEquals(2, sessions.querySessionStep("S14").size());
    }

    @Test
    public void j15QueryCallResultAddsTheQuestionAndExpectedAnswer() throws Exception {
        CallResultBean bean = new CallResultBean();
        bean.setApplyId("A15");
        bean.setIdNo("110101199001011234");
        bean.setUserAnswer1("011234");
        // Only the user's answer is stored. The query must add the question and the expected
        // answer itself.
        ctx.getBean(CallResultDao.class).save(bean);
        AutoCallFacade facade = JobContext.facade(AutoCallFacade.class);
        QueryCallResultRequest request = new QueryCallResultRequest();
        request.setApplyId("A15");
        List<CallResultPojo> found = facade.queryCallResult(JobContext.request(), request).getReturnObject().getCallResults();
        assertEquals(1, found.size());
        assertEquals("011234", found.get(0).getAnswer1());
        // In this setup the expected answer equals the user's answer, 011234.
        assertEquals("011234", found.get(0).getUserAnswer1());
        assertNotNull(found.get(0).getQuestion1());
        // A whitespace-only application id counts as missing and is answered with VALIDATE_ERR.
        request.setApplyId(" ");
        assertEquals(EnumResponseType.VALIDATE_ERR, facade.queryCallResult(JobContext.request(), request).getResponseType());
    }

    @Test
    public void j18RunTagRecordsTheBatchAndSchedulesTheRunThatRetiresStaleTags() throws Exception {
        UserTagModel stale = new UserTagModel();
        stale.setUserId("U18");
        stale.setTagCode("PD");
        ctx.getBean(UserTagDao.class).save(stale);
        // The scheduler is read by reflection from the static field excutor. Its queue is cleared
        // so that the only queued task afterwards is the one runTag schedules.
        ScheduledThreadPoolExecutor scheduler = (ScheduledThreadPoolExecutor) ReflectionTestUtils.getField(TagServiceImpl.class, "excutor");
        scheduler.getQueue().clear();

        assertEquals(EnumResponseType.SUCCESS,
            JobContext.facade(TagFacade.class).runTag(JobContext.request(), new TagRequest()).getResponseType());
        BatchTaskRecordDao records = ctx.getBean(BatchTaskRecordDao.class);
        BatchTaskRecordModel record = records.queryList(new BatchTaskRecordModel()).get(0);
        assertEquals("T1", record.getTenantId());
        // Right after runTag the batch record exists for tenant T1 but has no finish time; the
        // real work is still queued.
        assertNull(record.getFinishTime());
        // the run waits three minutes on the scheduler: it is taken from there and run now
        RunnableScheduledFuture<?> run = (RunnableScheduledFuture<?>) scheduler.getQueue().iterator().next();
        // The queued run waits three minutes, 180 seconds. Checking for more than 170 leaves up to
        // 10 seconds for the time spent between scheduling and this check.
        assertTrue(run.getDelay(TimeUnit.SECONDS) > 170);
        // The task is removed first so the scheduler cannot run it a second time. get() then
        // rethrows any failure of the run as an ExecutionException.
        scheduler.remove(run);
        run.run();
        run.get();

        List<BatchTaskRecordModel> done = records.queryList(new BatchTaskRecordModel());
        // Still one batch record, now finished and without an error code. The run updated the
        // record written by runTag instead of adding another.
        assertEquals(1, done.size());
        assertNotNull(done.get(0).getFinishTime());
        assertNull(done.get(0).getErrorCode());
        // The stale tag PD of U18 is gone from the live tags and shows up in the tag history for
        // U18.
        assertTrue(ctx.getBean(UserTagDao.class).queryList(new UserTagModel()).isEmpty());
        assertEquals("U18", ctx.getBean(UserTagHistoryDao.class).queryList(new UserTagHistoryModel()).get(0).getUserId());
    }

    @Test
    public void j19QueryTagAnswersTheUsersTags() throws Exception {
        UserTagModel tag = new UserTagModel();
        tag.setUserId("U19");
        tag.setTagCode("CP");
        tag.setTagName("逾期");
        tag.setLevel("2");
        ctx.getBean(UserTagDao.class).save(tag);
        TagFacade facade = JobContext.facade(TagFacade.class);
        QueryTagRequest request = new QueryTagRequest();
        request.setUserId("U19");
        List<TagPojo> tags = facade.queryTag(JobContext.request(), request).getReturnObject().getResult();
        assertEquals(1, tags.size());
        assertEquals("CP", tags.get(0).getTagCode());
        assertEquals("2", tags.get(0).getLevel());
        request.setUserId("U0");
        // A user with no tags gets an empty result list, not an error response.
        assertTrue(facade.queryTag(JobContext.request(), request).getReturnObject().getResult().isEmpty());
        request.setUserId("");
        // An empty user id is refused with VALIDATE_ERR before any lookup.
        assertEquals(EnumResponseType.VALIDATE_ERR, facade.queryTag(JobContext.request(), request).getResponseType());
    }
}
