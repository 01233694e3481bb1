/*
 * Applies the raw-result handling to interface code SCqry0006. Spring creates the no-argument
 * instance eagerly, with a null message, and it registers as the prototype for instances created
 * with a QMsg.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler;

import com.galleto.datacenter.dal.integration.integration.bean.QMsg;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * SCqry0006: 只记录查询状态与原始报文
 */
@Component
@Lazy(false)
public class SCqry0006VarHandler extends RawVarHandler {

    public SCqry0006VarHandler() {
        super(null);
    }

    public SCqry0006VarHandler(QMsg msg) {
        super(msg);
    }

    @Override
    protected String getFunc() {
        return "SCqry0006";
    }
}
