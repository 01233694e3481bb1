/*
 * Declares the contract for saving and querying call results, applying a CallResultBean to a
 * DecisionSession, and running a call for an AutoCallList entry.
 */
package com.galleto.datacenter.core;

import com.galleto.datacenter.dal.dao.model.AutoCallList;
import com.galleto.datacenter.dal.dao.model.CallResultBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.facade.request.CallResultRequset;
import com.galleto.datacenter.facade.request.QueryCallResultRequest;
import com.galleto.datacenter.facade.response.QueryCallResultResponse;

public interface AutoCallCore {

    public void saveCallResult(CallResultRequset callResultRequset);

    public QueryCallResultResponse queryCallResult(QueryCallResultRequest queryCallResultRequest);

    public void autoCalldoRisk(DecisionSession session, CallResultBean callResultBean);

    /**
     * Returns a boolean whose meaning is left to the implementation.
     */
    boolean doAutoCall(AutoCallList autoCallList);
    
    
}
