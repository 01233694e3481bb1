/*
 * Checks integration helpers without any remote service or Spring context. It covers how
 * GalletoDataCenterBaseIntegration maps remote exceptions to error codes and how
 * FlowIntegrationImpl rewrites business types. It also covers how MqIntegrationImpl routes session
 * messages to the topics named in MqConf, and how ThreeIndexHandler turns @VarTag fields into
 * typed variables. Objects are built directly, and their private fields are injected with
 * ReflectionTestUtils.
 */
package com.galleto.datacenter.dal.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.common.VarTag;
import com.galleto.datacenter.dal.integration.integration.ref.FlowIntegrationImpl;
import com.galleto.datacenter.dal.integration.integration.ref.MqIntegrationImpl;
import com.galleto.datacenter.dal.integration.integration.ref.mq.MqConf;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexFactory;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.pojo.MqOpenSessionBean;
import com.galleto.datacenter.facade.pojo.MqOpenSessionTrialBean;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.lang.common.base.enums.EnumErrorType;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.mq.Action;
import com.galleto.mq.Producer;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;
import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestException;
import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestTimeOutException;

public class IntegrationRulesTest {

    static class Integration extends GalletoDataCenterBaseIntegration {
        /**
         * Calls the inherited executeException and returns the code of the GalletoRpcException it
         * throws; it fails if executeException returns normally instead.
         */
        String codeOf(Exception e) {
            try {
                executeException(e, getClass());
            } catch (GalletoRpcException rpc) {
                return rpc.getCode();
            }
            throw new AssertionError("executeException returned");
        }
    }

    @Test
    public void remoteFailuresMapToErrorCodes() {
        Integration integration = new Integration();
        String rpc = EnumErrorType.RPC_ERR.getCode();
        String sys = EnumErrorType.SYS_ERR.getCode();
        assertEquals(rpc, integration.codeOf(new TinyRequestTimeOutException("timeout")));
        assertEquals(rpc, integration.codeOf(new TinyRequestException("refused")));
        assertEquals(rpc, integration.codeOf(new UndeclaredThrowableException(new Exception("proxy"))));
        assertEquals(sys, integration.codeOf(new ClassNotFoundException("x")));
        assertEquals(sys, integration.codeOf(new IllegalStateException("x")));
    }

    @Test
    public void flowCallbacksTranslateTheBusinessType() {
        FlowIntegrationImpl flow = new FlowIntegrationImpl();
        FlowBizApplyCallbackRequest cash = new FlowBizApplyCallbackRequest();
        cash.setBizType(EnumCreditEventType.GETCASH.getCode());
        // trunManual rewrites bizType in place: GETCASH becomes "1" and CREDIT becomes "0".
        flow.trunManual(cash);
        assertEquals("1", cash.getBizType());
        FlowBizApplyCallbackRequest credit = new FlowBizApplyCallbackRequest();
        credit.setBizType(EnumCreditEventType.CREDIT.getCode());
        flow.trunManual(credit);
        assertEquals("0", credit.getBizType());
        // creatWorkFlow must return a non-empty string for non-empty arguments.
        assertTrue(flow.creatWorkFlow("content", "attachment", "others", "process", "user").length() > 0);
    }

    @Test
    public void sessionMessagesGoToTheTopicsOfTheSettings() throws Exception {
        MqConf conf = new MqConf();
        conf.setSessionTopic("SESSION");
        conf.setSessionConsumerTags("OPEN");
        conf.setSessionTrialTopic("TRIAL");
        conf.setSessionTrialConsumerTags("OPEN");
        // Producer of group G subscribes to the same topic and tag names set in MqConf, so a
        // message arrives only if the sender uses the configured topic.
        Producer producer = new Producer("G");
        // Handlers run on another thread and pass their results through the queue; poll waits at
        // most five seconds and returns null, failing the assertion, if nothing arrives.
        BlockingQueue<String> delivered = new LinkedBlockingQueue<>();
        producer.subscribe("SESSION", "OPEN", (message, context) -> {
            delivered.add("SESSION " + message.getObjBody(MqOpenSessionBean.class).getSessionId());
            return Action.CommitMessage;
        });
        producer.subscribe("TRIAL", "OPEN", (message, context) -> {
            delivered.add("TRIAL");
            return Action.CommitMessage;
        });
        MqIntegrationImpl mq = new MqIntegrationImpl();
        // The producer and settings are injected straight into the private fields in place of
        // Spring wiring.
        ReflectionTestUtils.setField(mq, "producer", producer);
        ReflectionTestUtils.setField(mq, "mqConf", conf);
        MqOpenSessionBean bean = new MqOpenSessionBean();
        bean.setSessionId("S1");
        mq.sendOpendSession(bean);
        assertEquals("SESSION S1", delivered.poll(5, TimeUnit.SECONDS));
        mq.sendOpendSessionTrial(new MqOpenSessionTrialBean());
        assertEquals("TRIAL", delivered.poll(5, TimeUnit.SECONDS));
        producer.shutdown();
    }

    /**
     * One field per conversion: a padded NUM, a NUM that is not a number, a blank CHAR, a DATE
     * with a format, and a long above the int range.
     */
    static class Vars {
        @VarTag(enumExtVar = EnumExtVarKey.T06_FICO_SCORE, type = EnumIcdmDataType.NUM)
        private String score = " 42 ";
        @VarTag(enumExtVar = EnumExtVarKey.T06_FICO_REASON, type = EnumIcdmDataType.NUM)
        private String reason = "abc";
        @VarTag(enumExtVar = EnumExtVarKey.T06_FICO_STATUS, type = EnumIcdmDataType.CHAR)
        private String status = " ";
        @VarTag(enumExtVar = EnumExtVarKey.FICO_SCOREID, type = EnumIcdmDataType.DATE, format = "yyyyMMdd")
        private Date scoreId = new Date(0);
        @VarTag(enumExtVar = EnumExtVarKey.T06_WDZX_XF_LAST_1M_POST_AMT, type = EnumIcdmDataType.NUM)
        private long amount = 3000000000L;
    }

    @Test
    public void varBeansBecomeTypedVariablesWithDefaults() {
        Map<String, Object> vals = new java.util.HashMap<>();
        for (ThreeKV kv : ThreeIndexHandler.parseVarBean(new Vars())) {
            vals.put(kv.getKey(), kv.getValue());
        }
        // " 42 " is trimmed and parsed to Integer 42, "abc" falls back to 999999, and the blank
        // CHAR becomes "NA".
        assertEquals(42, vals.get("T06_FICO_SCORE"));
        assertEquals(999999, vals.get("T06_FICO_REASON"));
        assertEquals("NA", vals.get("T06_FICO_STATUS"));
        // The expected value formats the same epoch date with the same pattern in the default time
        // zone.
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(new Date(0)), vals.get("FICO_SCOREID"));
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the value stays a Long.
        assertEquals(3000000000L, vals.get("T06_WDZX_XF_LAST_1M_POST_AMT"));
        // A QMsg for QCC makes loadThreeData throw GalletoCheckException with DATA_SYS_ERROR;
        // reaching fail means the call returned instead.
        QMsg msg = new QMsg();
        msg.setCompCode(EnumDataComp.QCC);
        try {
            new ThreeIndexFactory().loadThreeData(msg);
            fail();
        } catch (GalletoCheckException e) {
            assertEquals(EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(), e.getCode());
        }
    }
}
