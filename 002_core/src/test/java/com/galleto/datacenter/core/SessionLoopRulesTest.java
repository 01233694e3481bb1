/*
 * Drives decision sessions end to end through SessionCore.opendSession and reRun, then checks
 * where each workflow answer from the engine ends up: in the session record, in its stored values,
 * and in the calls made on FlowBizApplyFacade. Each test picks the engine's answers through the
 * system properties listed in ENGINE, and tearDown clears them again. Before each test, setUp puts
 * a dynamic proxy for FlowBizApplyFacade into the RPC proxy map. That proxy records every call in
 * flowCalls and throws while flowFailures still holds a positive count for that method. The
 * helpers first save a session record and then open it. They read results back through
 * SessionCore, and waitFor polls for outcomes that arrive later, such as retried calls.
 */
package com.galleto.datacenter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.core.bean.DecisionBean;
import com.galleto.datacenter.core.impl.RiskEngineComandCoreImpl;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.dal.dao.DataExtConfMongoDao;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.model.DataExtConfBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.deploy.facade.request.ExceptionTradeInfoSaveRequest;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.flow.facade.FlowBizApplyFacade;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.flow.pojo.request.OutBoundCallbackRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.exception.impl.GalletoRpcException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;
import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestException;
import org.tinygroup.three.directrpc.proxy.TinyServiceProxy;

/**
 * The decision loop from SessionCore.opendSession through the engine stand-in to each command's handler, its
 * limits, and the compensations through the dispatch stand-in. The flow service is a recorder that can fail.
 */
public class SessionLoopRulesTest {

    /**
     * The properties that steer the engine's answers. tearDown clears every one of them, so no
     * answer carries over into the next test. The autocall switch is not in this list, so the test
     * that sets it clears it in its own finally block.
     */
    private static final String[] ENGINE = {"riskengine.workflow", "riskengine.workflow.next", "riskengine.outsideDataKey",
        "riskengine.res.OUT_NEXTINTERFACE1", "riskengine.res.T90_D_REFUSE_CODE1"};

    /**
     * Looked up once for the whole class in start. Per-test state is set up in setUp instead.
     */
    private static ApplicationContext ctx;
    private static SessionCore sessions;
    /**
     * The proxy map object taken by reflection from the RPC proxy singleton. setUp and tearDown
     * add and remove the FlowBizApplyFacade entry in this same object, and the flow assertions
     * rely on service lookups reading it.
     */
    private static Map<Class<?>, Object> services;

    /** flow service calls, as [method, param] */
    private final List<Object[]> flowCalls = Collections.synchronizedList(new ArrayList<Object[]>());
    /** calls of the flow service still to fail, per method */
    private final Map<String, AtomicInteger> flowFailures = new HashMap<>();

    /**
     * The cast is unchecked because ReflectionTestUtils.getField returns Object.
     */
    @SuppressWarnings("unchecked")
    @BeforeClass
    public static void start() throws Exception {
        ctx = CoreContext.get();
        sessions = ctx.getBean(SessionCore.class);
        services = (Map<Class<?>, Object>) ReflectionTestUtils.getField(TinyServiceProxy.getInstance(), "proxies");
    }

    @Before
    public void setUp() {
        // Runs every test under tenant T1, the same tenant the saved SemsetimeBean and
        // DecisionStep carry.
        CoreContext.reset("T1");
        // A new proxy for each test, bound to this instance's flowCalls and flowFailures, so
        // neither recordings nor pending failures pass from one test to the next.
        services.put(FlowBizApplyFacade.class, Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {FlowBizApplyFacade.class}, (proxy, method, args) -> {
                // Only args[1] is kept. call(method, index) later casts it to the request type of
                // that method, for example FlowConfirmCallback for confirmCallback.
                flowCalls.add(new Object[] {method.getName(), args[1]});
                AtomicInteger fail = flowFailures.get(method.getName());
                // getAndDecrement returns the count before lowering it, so a counter of 1 fails
                // the first call only and lets the second through. The call is recorded either
                // way, which is why count reaches 2 after one failure and one retry.
                if (fail != null && fail.getAndDecrement() > 0) {
                    throw new TinyRequestException("flow down");
                }
                // Every call that does not fail answers SUCCESS, whichever method it is.
                GalletoResponse<Boolean> response = new GalletoResponse<>();
                response.setResponseType(EnumResponseType.SUCCESS);
                return response;
            }));
    }

    @After
    public void tearDown() {
        // Removes this test's recorder from the shared map.
        services.remove(FlowBizApplyFacade.class);
        for (String key : ENGINE) {
            System.clearProperty(key);
        }
        // Puts the RiskEngineIntegration bean back into sessionCoreImpl, undoing any wrapper
        // installed by engine(...). Without this, an engine that throws would stay in place for
        // the tests that follow.
        ReflectionTestUtils.setField(ctx.getBean("sessionCoreImpl"), "riskEngineIntegration", ctx.getBean(RiskEngineIntegration.class));
        AppParmUtil.removeRequest();
    }

    /**
     * Opens one session per workflow code and checks the handler each one reaches. A ends DONE
     * with result A and a confirmCallback. D also gets a confirmCallback, whose risk info carries
     * the refuse code. R sends applyCallback with biz type 0 and leaves the session UN_SUBMIT. C
     * sends outBoundCallback and stores T06_WH_FLOW_STATUS as 1.
     */
    @Test
    public void eachCommandReachesItsHandler() {
        String approved = open("A");
        assertEquals(EnumSessionStatus.DONE.getCode(), session(approved).getStatus());
        assertEquals("A", session(approved).getFinalResult());
        // Index 0 among the confirmCallback calls. The refusal below is index 1 because indexes
        // count calls to a method across the whole test.
        assertEquals(approved, ((FlowConfirmCallback) call("confirmCallback", 0)).getSessionId());

        // Set before open("D") so that the refusal's first risk info carries R01 as its error
        // code.
        System.setProperty("riskengine.res.T90_D_REFUSE_CODE1", "R01");
        String refused = open("D");
        assertEquals("D", session(refused).getFinalResult());
        FlowConfirmCallback refusal = (FlowConfirmCallback) call("confirmCallback", 1);
        assertEquals(refused, refusal.getSessionId());
        assertEquals("R01", refusal.getRiskInfo().get(0).getErrorCode());

        String manual = open("R");
        FlowBizApplyCallbackRequest turned = (FlowBizApplyCallbackRequest) call("applyCallback", 0);
        assertEquals(manual, turned.getSessionId());
        assertEquals("0", turned.getBizType());
        assertEquals(EnumSessionStatus.UN_SUBMIT.getCode(), session(manual).getStatus());

        String called = open("C");
        assertEquals(called, ((OutBoundCallbackRequest) call("outBoundCallback", 0)).getSessionId());
        assertEquals("1", val(called, "T06_WH_FLOW_STATUS"));
        // switched off, the customer is not called
        System.setProperty("/datacenter/autocall_on_off", "0");
        try {
            String notCalled = open("C");
            assertEquals(1, count("outBoundCallback"));
            assertNull(val(notCalled, "T06_WH_FLOW_STATUS"));
        } finally {
            // Cleared here because this property is not in ENGINE, so tearDown would leave it set.
            System.clearProperty("/datacenter/autocall_on_off");
        }
    }

    /**
     * Saves a face-comparison record and a DataExtConfBean for ST_IDVS, then makes the engine's
     * first answer DATA, with OUT_NEXTINTERFACE1 naming ST_IDVS. The session loads that outside
     * data, asks the engine again, receives A from riskengine.workflow.next, and ends DONE after 2
     * steps. The loaded score 0.93 is expected under T06_FA_STATUS_SIMILARITY.
     */
    @Test
    public void outsideDataIsLoadedAndTheEngineAskedAgainAsOnAReRun() {
        SemsetimeBean face = new SemsetimeBean();
        face.setTenantId("T1");
        face.setIdNo("110101199001011234");
        face.setImgPath("face.jpg");
        face.setVerificationScore("0.93");
        face.setCreateTime(new Date());
        // The record uses the same tenant and id number as the DecisionBean in newSession, so a
        // lookup by idNo (the configured param mapping) can match it.
        ctx.getBean(SemsetimeDao.class).save(face);
        DataExtConfBean conf = new DataExtConfBean();
        conf.setVarsCode("ST_IDVS");
        conf.setVarsName("公安部底图比对");
        conf.setCompCode("3");
        conf.setParamMapping("idNo");
        conf.setResultMapping("T06_FA_STATUS");
        ctx.getBean(DataExtConfMongoDao.class).save(conf);
        // The engine's answer names its outside-data key, and that key's value, ST_IDVS, is the
        // varsCode of the configuration saved above.
        System.setProperty("riskengine.outsideDataKey", "OUT_NEXTINTERFACE1");
        System.setProperty("riskengine.res.OUT_NEXTINTERFACE1", "ST_IDVS");
        System.setProperty("riskengine.workflow.next", "A");

        String sessionId = open("DATA");
        DecisionSession session = session(sessionId);
        assertEquals(EnumSessionStatus.DONE.getCode(), session.getStatus());
        assertEquals(2, session.getStepNum().intValue());
        assertEquals("0.93", val(sessionId, "T06_FA_STATUS_SIMILARITY"));

        // a re-run adds a step with the new values and asks the engine again
        System.setProperty("riskengine.workflow", "A");
        sessions.reRun(sessionId, Collections.<String, Object>singletonMap("T02_RERUN", "1"));
        assertEquals(3, session(sessionId).getStepNum().intValue());
        assertEquals("1", val(sessionId, "T02_RERUN"));
        // reRun can return before the third step reaches status 2, so the test polls for that
        // status instead of asserting it at once.
        waitFor(() -> steps(sessionId) == 3 && "2".equals(step(sessionId, 3).getStatus()));
    }

    /**
     * Covers three ways a session ends in ERROR: the engine answering DATA again after the outside
     * data is loaded, a dispatch past MAX_RISK steps, and an engine that throws.
     */
    @Test
    public void repeatedResultsTheStepLimitAndEngineErrorsEndTheSession() throws Exception {
        System.setProperty("riskengine.outsideDataKey", "OUT_NEXTINTERFACE1");
        System.setProperty("riskengine.res.OUT_NEXTINTERFACE1", "ST_IDVS");
        DataExtConfBean conf = new DataExtConfBean();
        conf.setVarsCode("ST_IDVS");
        conf.setCompCode("3");
        conf.setResultMapping("T06_FA_STATUS");
        ctx.getBean(DataExtConfMongoDao.class).save(conf);
        // The first and second answers are both DATA, so the second step repeats the first and the
        // loop raises DATA_BIZ_CYCLE.
        System.setProperty("riskengine.workflow.next", "DATA");
        try {
            open("DATA");
            fail("the same answer twice is stopped");
        } catch (GalletoCheckException expected) {
            assertEquals(EnumDataCenterErrCode.DATA_BIZ_CYCLE.getCode(), expected.getCode());
        }
        // open throws before returning the session id, so the record is taken from queryList with
        // an empty condition, on the basis that this session is the first one listed.
        DecisionSession cycled = ctx.getBean(DecisionSessionMongoDao.class).queryList(new DecisionSession()).get(0);
        assertEquals(EnumSessionStatus.ERROR.getCode(), cycled.getStatus());
        // The session stops at step 2, the step where the answer repeated.
        assertEquals(2, cycled.getStepNum().intValue());

        // This session is saved but never opened. Its step count is pushed past MAX_RISK by hand,
        // together with a matching step, so dispatch finds the limit already exceeded.
        String sessionId = newSession();
        DecisionSession session = session(sessionId);
        session.setStepNum(RiskEngineComandCoreImpl.MAX_RISK + 1);
        ctx.getBean(DecisionSessionMongoDao.class).update(session);
        DecisionStep step = new DecisionStep();
        step.setTenantId("T1");
        step.setSessionId(sessionId);
        step.setStepId("S51");
        step.setStepNum(RiskEngineComandCoreImpl.MAX_RISK + 1);
        ctx.getBean(DecisionStepMongoDao.class).save(step);
        RiskEngineServiceResp answer = new RiskEngineServiceResp();
        // A mutable map holding only OUT_WORKFLOWCODE A. Followed, this answer would approve the
        // session, but the limit is checked first, so no final result is set.
        answer.setResMap(new HashMap<>(Collections.singletonMap("OUT_WORKFLOWCODE", "A")));
        try {
            ctx.getBean(RiskEngineComandCore.class).dispatch(answer, sessionId);
            fail("past 50 calls the engine's answer is not followed");
        } catch (GalletoCheckException expected) {
            assertEquals(EnumDataCenterErrCode.DATA_BIZ_MAXLIMIT.getCode(), expected.getCode());
        }
        assertEquals(EnumSessionStatus.ERROR.getCode(), session(sessionId).getStatus());
        assertNull(session(sessionId).getFinalResult());

        // From here on, every engine call throws. Opening still returns, and the failure is
        // expected among the exception records of DeployIntegrationStandIn, with a param that
        // contains the session id.
        engine(() -> {
            throw new IllegalStateException("engine broken");
        });
        String broken = open("A");
        DeployIntegrationStandIn deploy = ctx.getBean(DeployIntegrationStandIn.class);
        ExceptionTradeInfoSaveRequest record = null;
        // If several records mention the session id, the last one found is used.
        for (ExceptionTradeInfoSaveRequest req : deploy.getExceptions()) {
            if (req.getParam() != null && req.getParam().contains(broken)) {
                record = req;
            }
        }
        // If no record matched, record is still null and this line fails with a
        // NullPointerException rather than an assertion message.
        assertEquals("-1", record.getErrCode());
        assertTrue(record.getErrMsg(), record.getErrMsg().endsWith("描述:调用决策异常"));
    }

    /**
     * The engine fails once with an RPC exception, and the first confirmCallback fails once. The
     * session still reaches DONE and a second confirmCallback arrives. For workflow R, a failed
     * applyCallback is sent again.
     */
    @Test
    public void failedCallsAreCompensatedThroughTheTaskCentre() {
        // With a counter of 1, only the first engine call throws. Later calls return null, which
        // engine(...) turns into the RiskEngineIntegration bean's answer built from the
        // properties.
        AtomicInteger engineDown = new AtomicInteger(1);
        engine(() -> {
            if (engineDown.getAndDecrement() > 0) {
                throw new GalletoRpcException("engine down", "999998", getClass());
            }
            return null;
        });
        // Fails only the first confirmCallback, so count reaches 2 once it is sent again.
        flowFailures.put("confirmCallback", new AtomicInteger(1));
        String sessionId = open("A");
        // the engine is asked again by reRiskEngine, its answer is followed, and the failed decision
        // callback is sent again by reCallBackCredit
        waitFor(() -> EnumSessionStatus.DONE.getCode().equals(session(sessionId).getStatus()) && count("confirmCallback") == 2);
        // Index 1 is the repeated call, which carries the same session id.
        assertEquals(sessionId, ((FlowConfirmCallback) call("confirmCallback", 1)).getSessionId());

        // This counter affects applyCallback only. The confirmCallback counter is already used up.
        flowFailures.put("applyCallback", new AtomicInteger(1));
        String manual = open("R");
        // the manual review is handed over again by reSubmitWorkFlow
        waitFor(() -> count("applyCallback") == 2);
        FlowBizApplyCallbackRequest again = (FlowBizApplyCallbackRequest) call("applyCallback", 1);
        assertEquals(manual, again.getSessionId());
        assertEquals("0", again.getBizType());
    }

    /** The engine of SessionCoreImpl: the given behaviour, then the stand-in when it returns null. */
    private static void engine(EngineCall call) {
        RiskEngineIntegration standIn = ctx.getBean(RiskEngineIntegration.class);
        // Each call runs the given behaviour first. An exception it throws reaches
        // sessionCoreImpl, a non-null response is returned as is, and null falls through to the
        // bean captured above.
        RiskEngineIntegration engine = (code, params, ext) -> {
            RiskEngineServiceResp resp = call.call();
            return resp != null ? resp : standIn.doRisk(code, params, ext);
        };
        // Only the field of sessionCoreImpl is replaced, and tearDown sets it back.
        ReflectionTestUtils.setField(ctx.getBean("sessionCoreImpl"), "riskEngineIntegration", engine);
    }

    /**
     * One call per engine request. Returning null means the answer comes from the
     * RiskEngineIntegration bean.
     */
    interface EngineCall {
        RiskEngineServiceResp call();
    }

    /**
     * Builds a credit-event DecisionBean with fixed user data and an empty params map. It then
     * saves the session record that SessionContextWrapper derives from it, without starting the
     * session, since open does that separately.
     */
    private static String newSession() {
        DecisionBean bean = new DecisionBean();
        bean.setUserId("U1");
        bean.setUserName("张三");
        bean.setIdNO("110101199001011234");
        bean.setMobile("13800000000");
        bean.setDecisionCode("D1");
        bean.setEventType(EnumCreditEventType.CREDIT);
        bean.setCreditApplyId("A1");
        bean.setParams(new HashMap<String, Object>());
        // nanoTime gives each session its own id within a run, so lookups by id never mix
        // sessions.
        String sessionId = "S" + System.nanoTime();
        SessionContextWrapper wrapper = new SessionContextWrapper(bean, sessionId);
        ctx.getBean(DecisionSessionMongoDao.class).save(wrapper.getSession());
        return sessionId;
    }

    /**
     * The workflow property is set before the session opens, so the engine's first answer is the
     * given code.
     */
    private static String open(String workflow) {
        System.setProperty("riskengine.workflow", workflow);
        String sessionId = newSession();
        // The first answer is handled before this returns. Retries can still follow later, which
        // is why the tests use waitFor.
        sessions.opendSession(sessionId, AppParmUtil.getGalletoRequest());
        return sessionId;
    }

    private static DecisionSession session(String sessionId) {
        return sessions.querySession(sessionId);
    }

    /**
     * Returns the stored value as text through String.valueOf, or null when the key is absent, so
     * assertions compare strings such as "1" or "0.93".
     */
    private static Object val(String sessionId, String key) {
        DecisionSessionVal val = new SessionContextWrapper(session(sessionId)).getVal(key);
        return val == null ? null : String.valueOf(val.getVal());
    }

    private static int steps(String sessionId) {
        return sessions.querySessionStep(sessionId).size();
    }

    /**
     * Scans the steps for the given step number and returns null when none has it.
     */
    private static DecisionStep step(String sessionId, int num) {
        for (DecisionStep step : sessions.querySessionStep(sessionId)) {
            if (step.getStepNum().intValue() == num) {
                return step;
            }
        }
        return null;
    }

    /**
     * Collects the second argument of every recorded call to method, in call order, and returns
     * the one at index. An index past the recorded calls throws IndexOutOfBoundsException.
     */
    private Object call(String method, int index) {
        List<Object> params = new ArrayList<>();
        // Iterating a synchronizedList needs the list's own lock, because calls can be recorded
        // from other threads while retries run.
        synchronized (flowCalls) {
            for (Object[] call : flowCalls) {
                if (call[0].equals(method)) {
                    params.add(call[1]);
                }
            }
        }
        return params.get(index);
    }

    private int count(String method) {
        // Held for the same reason as in call: streaming over the list iterates it.
        synchronized (flowCalls) {
            return (int) flowCalls.stream().filter(call -> call[0].equals(method)).count();
        }
    }

    /**
     * Polls every 50 ms for up to 10 seconds. For example, a condition that turns true after 300
     * ms returns after about seven checks. Past the deadline, the test fails.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("not reached in time");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
