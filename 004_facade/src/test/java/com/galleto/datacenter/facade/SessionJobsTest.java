/*
 * Drives the session and compensation facades end to end on the context JobContext starts, and
 * checks what the sessions send out to the flow and credit services. setUp replaces the cached RPC
 * proxies of those services with recording proxies. Each recording proxy logs the method name and
 * the call's second argument into calls, can fail one chosen method once, and otherwise delegates
 * to the proxy it replaced. Sessions are finished by consumers on other threads, so the tests poll
 * with waitFor until the session status and the recorded callbacks reach the expected counts.
 * tearDown puts the proxies, the riskengine.workflow property and the engine back, so each test
 * starts from the same wiring.
 */
package com.galleto.datacenter.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galleto.credit.facade.marketing.MarketingFacade;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.datacenter.facade.request.ManualRequest;
import com.galleto.datacenter.facade.request.OpendSessionRequest;
import com.galleto.datacenter.facade.request.QuerySessionInfoRequest;
import com.galleto.datacenter.facade.request.ReRunRequest;
import com.galleto.datacenter.facade.request.WorkFlowCallRequest;
import com.galleto.datacenter.facade.response.OpendSessionResponse;
import com.galleto.datacenter.facade.response.QuerySessionInfoResponse;
import com.galleto.flow.facade.FlowBizApplyFacade;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.pojo.CompensateRequest;
import com.galleto.lang.common.pojo.CompensateResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;
import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestException;
import org.tinygroup.three.directrpc.proxy.TinyServiceProxy;

/**
 * J01-J09: the session facade and the compensation facade as the RPC host and the task centre call them; the
 * sessions run through the MQ consumers and the engine stand-in, the flow and credit stand-ins are recorded.
 */
public class SessionJobsTest {

    /**
     * The services whose cached proxies setUp wraps; tearDown removes exactly these keys from the
     * same map, so no recording wrapper outlives a test.
     */
    private static final Class<?>[] RECORDED = {FlowBizApplyFacade.class, MarketingFacade.class};

    /** calls of the recorded services, as ["Service.method", param] */
    private final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());
    /** method of a recorded service that fails once */
    private volatile String failing;
    /**
     * Taken from the context as the RPC host gets them, so calls pass through the same wrappers a
     * remote caller would hit.
     */
    private SessionFacade sessions;
    private DataCenterCompensateFacade compensate;
    /**
     * Reads sessions, steps and values straight from the core, bypassing the facade, to check what
     * the asynchronous processing stored.
     */
    private SessionCore core;

    /**
     * The facades are fetched before reset because JobContext.facade starts the context, and reset
     * needs the started databases.
     */
    @SuppressWarnings("unchecked")
    @Before
    public void setUp() throws Exception {
        sessions = JobContext.facade(SessionFacade.class);
        compensate = JobContext.facade(DataCenterCompensateFacade.class);
        core = JobContext.facade(SessionCore.class);
        JobContext.reset();
        // Reaches into the proxy factory's private map and assumes it maps service interfaces to
        // proxy objects, hence the unchecked cast.
        Map<Class<?>, Object> proxies = (Map<Class<?>, Object>) ReflectionTestUtils.getField(TinyServiceProxy.getInstance(), "proxies");
        for (Class<?> type : RECORDED) {
            // Fetched before the put below, so each wrapper holds the proxy it replaces and can
            // delegate to it.
            Object standIn = TinyServiceProxy.getInstance().getProxy(type);
            proxies.put(type, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
                String name = type.getSimpleName() + "." + method.getName();
                // Only the second argument is kept; sent and callOf later read a sessionId getter
                // from it.
                calls.add(new Object[] {name, args[1]});
                // failing is cleared before the throw, so only the first matching call fails; it
                // is volatile because the callbacks run on consumer threads.
                if (name.equals(failing)) {
                    failing = null;
                    throw new TinyRequestException("down");
                }
                // Method.invoke wraps the callee's exception; rethrowing the cause lets the caller
                // see the same exception type a direct call would throw.
                try {
                    return method.invoke(standIn, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }));
        }
    }

    /**
     * Also undoes what a test may have left behind: the engine's workflow answer and the failing
     * engine installed by j03 and j06.
     */
    @SuppressWarnings("unchecked")
    @After
    public void tearDown() throws Exception {
        ((Map<Class<?>, Object>) ReflectionTestUtils.getField(TinyServiceProxy.getInstance(), "proxies")).keySet()
            .removeAll(Arrays.asList(RECORDED));
        System.clearProperty("riskengine.workflow");
        // Puts the original engine integration back into both cores, replacing the wrapper that
        // fails on its first call.
        JobContext.engine(null);
    }

    /**
     * Waits for the DONE status and exactly one confirm callback, then checks that the request's
     * params were stored and that one step was run.
     */
    @Test
    public void j01OpenSessionAnswersAtOnceAndTheConsumerFollowsTheEngine() throws Exception {
        // tenant T1 with a commissioner: the inner cross-checks run on their own threads
        OpendSessionRequest request = request("J01");
        request.getParams().put("T02_SALESMAN_NO_F", "S001");
        GalletoResponse<OpendSessionResponse> response = sessions.opendSession(JobContext.request(), request);
        assertEquals(EnumResponseType.SUCCESS, response.getResponseType());
        String sessionId = response.getReturnObject().getSessionId();
        waitFor(() -> done(sessionId) && sent("FlowBizApplyFacade.confirmCallback", sessionId) == 1);
        assertEquals("A", session(sessionId).getFinalResult());
        assertEquals("SQ", val(sessionId, "T02_EVENT_TYPE"));
        assertEquals(1, core.querySessionStep(sessionId).size());
    }

    /**
     * A trial session reports to the marketing service, so the flow service must have received no
     * confirm callback for it.
     */
    @Test
    public void j02TrialSessionIsCalledBackToCredit() throws Exception {
        GalletoResponse<OpendSessionResponse> response = sessions.opendSessionTrial(JobContext.request(), request("J02"));
        String sessionId = response.getReturnObject().getSessionId();
        waitFor(() -> done(sessionId) && sent("MarketingFacade.confirmCallback", sessionId) == 1);
        assertTrue(session(sessionId).getTrial());
        assertEquals(0, sent("FlowBizApplyFacade.confirmCallback", sessionId));
    }

    /**
     * open leaves one confirm callback, so the count of 2 means the rerun produced exactly one
     * more.
     */
    @Test
    public void j03ReRunAddsAStepWithTheNewVarsAndAsksTheEngineAgain() throws Exception {
        String sessionId = open("J03", "A");
        System.setProperty("riskengine.workflow", "D");
        ReRunRequest request = new ReRunRequest();
        request.setSessionId(sessionId);
        request.setNewVar(Collections.<String, Object>singletonMap("T02_RERUN", "1"));
        // the engine is down at first: the compensation asks it again with the same params
        List<Map<String, Object>> asked = JobContext.engine(new Vector<Map<String, Object>>());
        assertEquals(EnumResponseType.SUCCESS, sessions.reRun(JobContext.request(), request).getResponseType());
        waitFor(() -> "D".equals(session(sessionId).getFinalResult()) && sent("FlowBizApplyFacade.confirmCallback", sessionId) == 2);
        assertEquals(2, core.querySessionStep(sessionId).size());
        assertEquals("1", val(sessionId, "T02_RERUN"));
        assertEquals("1", asked.get(1).get("T02_RERUN"));
    }

    /**
     * Covers three cases: a known session, an unknown id (success with an empty answer,
     * getSessionId null) and a blank id (validation error).
     */
    @Test
    public void j04QuerySessionInfoGivesTheParamsAndTheEngineOutput() throws Exception {
        String sessionId = open("J04", "A");
        QuerySessionInfoRequest request = new QuerySessionInfoRequest();
        request.setSessionId(sessionId);
        QuerySessionInfoResponse info = sessions.querySessionInfo(JobContext.request(), request).getReturnObject();
        assertEquals(sessionId, info.getSessionId());
        assertEquals("T0001", info.getParam().get("T02_APPLY_WAY"));
        assertEquals("A", info.getOutParam().get("OUT_WORKFLOWCODE"));

        request.setSessionId("J04-none");
        GalletoResponse<QuerySessionInfoResponse> none = sessions.querySessionInfo(JobContext.request(), request);
        assertEquals(EnumResponseType.SUCCESS, none.getResponseType());
        assertNull(none.getReturnObject().getSessionId());
        request.setSessionId(" ");
        assertEquals(EnumResponseType.VALIDATE_ERR, sessions.querySessionInfo(JobContext.request(), request).getResponseType());
    }

    /**
     * The callback is only answered: no flow or credit call is recorded, and a missing result is
     * rejected before any work.
     */
    @Test
    public void j05WorkFlowCallBackOnlyAnswers() throws Exception {
        WorkFlowCallRequest request = new WorkFlowCallRequest();
        request.setContent("J05");
        request.setResult("ADOPT");
        assertEquals(EnumResponseType.SUCCESS, sessions.workFlowCallBack(JobContext.request(), request).getResponseType());
        request.setResult(null);
        assertEquals(EnumResponseType.VALIDATE_ERR, sessions.workFlowCallBack(JobContext.request(), request).getResponseType());
        assertTrue(calls.isEmpty());
    }

    /**
     * Opened on the manual-review path (workflow R), so open waited for the apply callback. The
     * confirm callback only comes after the review answer below.
     */
    @Test
    public void j06ManualCallBackContinuesTheDecision() throws Exception {
        String sessionId = open("J06", "R");
        // the engine is down at first: the compensation asks it again with the params and the review's answer
        List<Map<String, Object>> asked = JobContext.engine(new Vector<Map<String, Object>>());
        ManualRequest request = new ManualRequest();
        request.setSessionId(sessionId);
        request.setResult("ADOPT");
        request.setVars(Collections.<String, Object>singletonMap("T03_MANUAL_NOTE", "ok"));
        assertEquals(EnumResponseType.SUCCESS, sessions.manualCallBack(JobContext.request(), request).getResponseType());
        waitFor(() -> done(sessionId) && sent("FlowBizApplyFacade.confirmCallback", sessionId) == 1);
        assertEquals("A", session(sessionId).getFinalResult());
        assertEquals("ADOPT", val(sessionId, "T03_FINALDECISION"));
        assertEquals("ok", val(sessionId, "T03_MANUAL_NOTE"));
        assertEquals(2, core.querySessionStep(sessionId).size());
        // Two engine calls: the one that failed and the compensation's retry. The retry also
        // carries the review's vars.
        assertEquals(2, asked.size());
        assertEquals("ok", asked.get(1).get("T03_MANUAL_NOTE"));
    }

    /**
     * J07-1 and J07-2 are never opened as sessions; the callback is still sent, keyed by the id in
     * the compensation param.
     */
    @Test
    public void j07ReCallBackCreditSendsTheDecisionAgainAndReportsAFailedCall() throws Exception {
        GalletoResponse<CompensateResponse> response = compensate.reCallBackCredit(JobContext.request(), param("J07-1"));
        assertTrue(response.getReturnObject().isResult());
        assertEquals(1, sent("FlowBizApplyFacade.confirmCallback", "J07-1"));
        // Set before the second call, so that call's confirm callback throws once in the recording
        // proxy.
        failing = "FlowBizApplyFacade.confirmCallback";
        // a failed call is answered as failed, so that the task centre calls again
        response = compensate.reCallBackCredit(JobContext.request(), param("J07-2"));
        assertEquals(EnumResponseType.BIZ_ERR, response.getResponseType());
        assertEquals(EnumDataCenterErrCode.CONNECT_EXCETPION.getCode(), response.getRespCode());
    }

    /**
     * The first apply callback came from open, so a count of 2 means exactly one resend.
     */
    @Test
    public void j08ReSubmitWorkFlowHandsTheManualReviewOverAgain() throws Exception {
        String sessionId = open("J08", "R");
        assertTrue(compensate.reSubmitWorkFlow(JobContext.request(), param(sessionId)).getReturnObject().isResult());
        assertEquals(2, sent("FlowBizApplyFacade.applyCallback", sessionId));
        // callOf returns the last recorded call for the session, which here is the resent apply
        // callback.
        assertEquals("0", ((FlowBizApplyCallbackRequest) callOf(sessionId)).getBizType());
    }

    /**
     * The compensation param names the first step and the same decision code D1 that request()
     * uses. The engine now answers D, which turns the review session into a final D with one
     * confirm callback.
     */
    @Test
    public void j09ReRiskEngineAsksTheEngineAgainAndFollowsItsAnswer() throws Exception {
        String sessionId = open("J09", "R");
        String stepId = core.querySessionStep(sessionId).get(0).getStepId();
        System.setProperty("riskengine.workflow", "D");
        CompensateRequest request = new CompensateRequest();
        request.setParam("{\"sessionId\":\"" + sessionId + "\",\"stepId\":\"" + stepId + "\",\"decisionCode\":\"D1\",\"allParam\":{}}");
        assertTrue(compensate.reRiskEngine(JobContext.request(), request).getReturnObject().isResult());
        waitFor(() -> done(sessionId) && sent("FlowBizApplyFacade.confirmCallback", sessionId) == 1);
        assertEquals("D", session(sessionId).getFinalResult());
    }

    /**
     * The apply id is also used in the user id, so sessions from different tests stay apart.
     */
    private static OpendSessionRequest request(String applyId) {
        OpendSessionRequest request = new OpendSessionRequest();
        request.setUserId("U-" + applyId);
        request.setUserName("张三");
        request.setIdNO("110101199001011234");
        request.setMobile("13800000000");
        request.setDecisionCode("D1");
        Map<String, Object> params = new HashMap<>();
        params.put("T02_APPLY_ID", applyId);
        params.put("T02_EVENT_TYPE", "SQ");
        request.setParams(params);
        return request;
    }

    /** Opens a session through the facade with the engine's command and waits until the command is followed. */
    private String open(String applyId, String workflow) throws Exception {
        System.setProperty("riskengine.workflow", workflow);
        String sessionId = sessions.opendSession(JobContext.request(), request(applyId)).getReturnObject().getSessionId();
        String method = "R".equals(workflow) ? "FlowBizApplyFacade.applyCallback" : "FlowBizApplyFacade.confirmCallback";
        waitFor(() -> sent(method, sessionId) == 1 && (!"A".equals(workflow) || done(sessionId)));
        return sessionId;
    }

    /**
     * Builds the JSON text the compensation facade reads; only sessionId is set.
     */
    private static CompensateRequest param(String sessionId) {
        CompensateRequest request = new CompensateRequest();
        request.setParam("{\"sessionId\":\"" + sessionId + "\"}");
        return request;
    }

    private DecisionSession session(String sessionId) {
        return core.querySession(sessionId);
    }

    private boolean done(String sessionId) {
        return EnumSessionStatus.DONE.getCode().equals(session(sessionId).getStatus());
    }

    /**
     * Returns the value as text, so callers compare against strings, and null when the session has
     * no such key.
     */
    private Object val(String sessionId, String key) {
        DecisionSessionVal val = new SessionContextWrapper(session(sessionId)).getVal(key);
        return val == null ? null : String.valueOf(val.getVal());
    }

    /** How many times the method was called for the session. */
    private int sent(String method, String sessionId) {
        // Streaming a synchronized list is not guarded by the list itself, so the lock is held
        // while consumer threads may still add calls.
        synchronized (calls) {
            // Counts calls of that method whose recorded param's sessionId getter returns the
            // given id.
            return (int) calls.stream().filter(c -> c[0].equals(method) && sessionId.equals(ReflectionTestUtils.invokeGetterMethod(c[1], "sessionId"))).count();
        }
    }

    /** The param of the last recorded call for the session. */
    private Object callOf(String sessionId) {
        Object last = null;
        synchronized (calls) {
            // Any method counts; the last match wins because calls are appended in order.
            for (Object[] call : calls) {
                if (sessionId.equals(ReflectionTestUtils.invokeGetterMethod(call[1], "sessionId"))) {
                    last = call[1];
                }
            }
        }
        return last;
    }

    /**
     * Polls every 50 ms for up to 15 seconds. The condition is checked before the deadline, so a
     * condition that becomes true on the last poll still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws, so the loop never sleeps past the deadline.
                fail("not reached in time");
            }
            Thread.sleep(50);
        }
    }
}
