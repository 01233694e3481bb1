/*
 * Turns an IDATA_GZ integration message into indicator key-values by choosing a variable parser
 * from the message's url and returning the ThreeCollections that parser builds. It is a Spring
 * component created eagerly (Lazy(false)) that extends ThreeIndexHandler, and getCom tells callers
 * which data source it serves. Each call constructs a new parser bound to the message and calls
 * parse once, so no parse state carries over between messages.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.IDataGZService;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SCEdu0001VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SCEdu0003VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SCdtcp001VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SComni011VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SComni012VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SCqry0004VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SCqry0006VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SCtrvd003VarHandler;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler.SCvld0008VarHandler;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 按接口地址分发的指标处理类
 * </p>
 */
@Component
@Lazy(false)
public class IDataGZHandler extends ThreeIndexHandler {
    @Autowired
    private IDataGZService iDataGZService;

    /**
     * 解析参数
     *
     */
    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        // The url must not be null, because equalsIgnoreCase is called on it; a null url throws
        // NullPointerException before any parser is chosen.
        String url = msg.getUrl();
        // Codes are matched ignoring case, so "sctrvd003" and "SCTRVD003" both pick
        // SCtrvd003VarHandler. The listed codes are all distinct, so the order of these checks
        // does not change which branch runs.
        if(url.equalsIgnoreCase("SCTrvd003")) {
            SCtrvd003VarHandler scTrvd003 = new SCtrvd003VarHandler(msg);
            // Whatever parse returns is handed straight to the caller, and any exception it throws
            // propagates through the declared throws clause; this method adds nothing to the
            // collections.
            ThreeCollections collections = scTrvd003.parse();
            return collections;
        }else if(url.equalsIgnoreCase("SCEdu0001")) {
            SCEdu0001VarHandler scEdu0001 = new SCEdu0001VarHandler(msg);
            ThreeCollections collections = scEdu0001.parse();
            return collections;
        }else if(url.equalsIgnoreCase("SCEdu0003")) {
            SCEdu0003VarHandler scEdu0003 = new SCEdu0003VarHandler(msg);
            ThreeCollections collections = scEdu0003.parse();
            return collections;
        }else if(url.equalsIgnoreCase("SCvld0008")) {
            SCvld0008VarHandler scvld008 = new SCvld0008VarHandler(msg);
            ThreeCollections collections = scvld008.parse();
            return collections;
        }else if(url.equalsIgnoreCase("SCqry0004")) {
            SCqry0004VarHandler scQry0004 = new SCqry0004VarHandler(msg);
            ThreeCollections collections = scQry0004.parse();
            return collections;
        }else if(url.equalsIgnoreCase("SCqry0006")) {
            SCqry0006VarHandler scQry0006 = new SCqry0006VarHandler(msg);
            ThreeCollections collections = scQry0006.parse();
            return collections;
        }else if(url.equalsIgnoreCase("SComni012")) {
            SComni012VarHandler scOmni012 = new SComni012VarHandler(msg);
            ThreeCollections collections = scOmni012.parse();
            return collections;
        }else if(url.equalsIgnoreCase("SComni011")) {
            SComni011VarHandler scOmni011 = new SComni011VarHandler(msg);
            ThreeCollections collections = scOmni011.parse();
            return collections;
        }else //其他接口默认处理
        {
            // Any url not listed above falls through to SCdtcp001VarHandler, so an unknown or
            // misspelled interface code is parsed with these default rules instead of being
            // rejected. A new dedicated parser needs its own branch before this else.
            SCdtcp001VarHandler scdtcp001 = new SCdtcp001VarHandler(msg);
            ThreeCollections collections = scdtcp001.parse();
            return collections;
        }
    }

    /**
     * Reports IDATA_GZ, the data source whose messages this handler parses.
     */
    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.IDATA_GZ;
    }
}
