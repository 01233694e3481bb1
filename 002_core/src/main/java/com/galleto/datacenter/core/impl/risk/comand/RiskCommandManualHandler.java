/*
 * Handles the risk engine's MANUAL command by passing the decision to the workflow service through
 * trunManual. handle loads the decision session by its id and builds a callback request from the
 * session's event type and the engine's credit limit, cash limit and fraud risk level. If sending
 * fails with a GalletoRpcException, a compensation bean carrying the session id is handed to
 * WorkFlowCompenstate instead.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.core.bean.ReWorkFlowBean;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.WorkFlowCompenstate;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.core.impl.risk.RiskCommandHandler;
import com.galleto.datacenter.dal.dao.DataFieldMongoDao;
import com.galleto.datacenter.dal.dao.VarWrapperDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.integration.integration.service.FlowIntegration;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("riskCommandManualHandler")
@Lazy(false)
public class RiskCommandManualHandler extends RiskCommandHandler {

    private static final Log log = TenantLog.get(RiskCommandManualHandler.class);

    @Autowired
    private VarWrapperDao threeVarWrapperDao;

    @Autowired
    private FlowIntegration flowIntegration;

    @Autowired
    private DataFieldMongoDao dataFieldDao;

    @Override
    public EnumRiskCommand getCommand() {
        return EnumRiskCommand.MANUAL;
    }

    @Override
    public void handle(RiskEngineServiceResp resp,String sessionId) {
        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        // Queried by session id only, without a tenant filter.
        List<DecisionSession> query = decisionSessionDao.queryList(condition);


        // The first match is used; an empty result throws IndexOutOfBoundsException before any
        // request is built.
        DecisionSession decisionSession = query.get(0);

        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);

        try {
            FlowBizApplyCallbackRequest request = new FlowBizApplyCallbackRequest();
            EnumCreditEventType eventType = wrapper.getEventType();
            request.setBizType(eventType.getCode());
            request.setSessionId(sessionId);
            Map<String, Object> resMap = resp.getResMap();
            Object out_creditlimit = resMap.get(RiskResultKey.OUT_CREDITLIMIT.getKey());
            // A missing amount becomes an empty string; a present one is converted with toString
            // and trimmed, so a value of 5000 is sent as "5000".
            String out_creditlimitStr = out_creditlimit ==null?"":out_creditlimit.toString().trim();
            request.setCreditAmount(out_creditlimitStr);

            Object out_cashcreditlimit = resMap.get(RiskResultKey.OUT_CASHCREDITLIMIT.getKey());

            Object out_fraudrisklevel = resMap.get(RiskResultKey.OUT_FRAUDRISKLEVEL.getKey());
            // The risk level is converted without trimming, unlike the two amounts.
            String levl = out_fraudrisklevel == null ? "" : out_fraudrisklevel.toString();
            request.setLevel(levl);

            String out_cashcreditlimitStr = out_cashcreditlimit ==null?"":out_cashcreditlimit.toString().trim();
            request.setCashAmount(out_cashcreditlimitStr);
            flowIntegration.trunManual(request);
        }catch (GalletoRpcException e){
            log.error(e,"调用工单异常，将进行补偿");
            WorkFlowCompenstate compenstate = new WorkFlowCompenstate();
            ReWorkFlowBean callback = new ReWorkFlowBean();
            callback.setSessionId(sessionId);
            compenstate.compenstate(callback);
        }
    }
}
