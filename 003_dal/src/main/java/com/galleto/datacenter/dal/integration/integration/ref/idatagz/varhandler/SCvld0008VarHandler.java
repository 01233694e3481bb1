/*
 * Uses the raw-result handling for interface code SCvld0008. The no-argument constructor, with a
 * null message, serves Spring's eager instance, which then acts as the prototype for instances
 * built with a QMsg.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler;

import com.galleto.datacenter.dal.integration.integration.bean.QMsg;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * SCvld0008: 只记录查询状态与原始报文
 */
@Component
@Lazy(false)
public class SCvld0008VarHandler extends RawVarHandler {

    public SCvld0008VarHandler() {
        super(null);
    }

    public SCvld0008VarHandler(QMsg msg) {
        super(msg);
    }

    @Override
    protected String getFunc() {
        return "SCvld0008";
    }
}
