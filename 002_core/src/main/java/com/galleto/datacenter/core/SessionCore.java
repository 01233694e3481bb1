/*
 * Declares the session-centred contract of the decision flow: look up loan and credit apply events
 * and credit ids, open sessions from a DecisionBean or from a session id plus request, read
 * sessions, their steps and collection records, run compensation steps keyed by session id, apply
 * a manual review callback, and rerun a session with new inputs.
 */
package com.galleto.datacenter.core;

import com.galleto.datacenter.core.bean.DecisionBean;
import com.galleto.datacenter.core.bean.ManualCallBackBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.lang.common.base.GalletoRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Class Name: SessionCore
 *
 */
public interface SessionCore {

    public String queryCreditId(String loanApplyId);

    public LoanApplyEventModel queryLoanEventModel(String loanApplyId);

    public CreditApplyEventModel queryCreditEvent(String creditApplyId);

    /**
     * Returns a bare Object looked up by key, so callers must cast it to the type they expect.
     */
    public Object getDefaultVal(String key);

    public String opendSessionAsyn(DecisionBean decison);

    public String opendSession(final String sessionId, final GalletoRequest requset);

    public String opendSessionTrialAsyn(DecisionBean decison);

    public String opendSessionTrial(final String sessionId, final GalletoRequest requset);

    public DecisionSession querySession(String sessionId);

    public List<DecisionStep> querySessionStep(String sessionId);

    /**
     * Overloads the list form to fetch a single step by its step id within the session.
     */
    public DecisionStep querySessionStep(String sessionId, String stepId);

    public List<SupCollections> queryCollection(String sessionId);

    public void creditCompenstate(String sessionId);

    public void workFlowCompenstate(String sessionId);

    public void riskEngineCompenstate(String sessionId);

    public void manualCallBack(ManualCallBackBean bean);

    public void reRun(String sessionId, Map<String, Object> input);

	public List<SupCollections> queryDanluCollection(String sessionId);

	public List<SupCollections> queryBqsCollection(String id2Card, Date start, Date end);
}
