/*
 * Ties the raw-result handling to interface code SCtrvd003. The eager Spring instance, built with
 * a null message, registers as the prototype from which message-specific instances take their
 * dependencies.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler;

import com.galleto.datacenter.dal.integration.integration.bean.QMsg;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * SCtrvd003: 只记录查询状态与原始报文
 */
@Component
@Lazy(false)
public class SCtrvd003VarHandler extends RawVarHandler {

    public SCtrvd003VarHandler() {
        super(null);
    }

    public SCtrvd003VarHandler(QMsg msg) {
        super(msg);
    }

    @Override
    protected String getFunc() {
        return "SCtrvd003";
    }
}
