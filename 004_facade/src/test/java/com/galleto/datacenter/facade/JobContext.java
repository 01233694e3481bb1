package com.galleto.datacenter.facade;

import com.galleto.datacenter.core.CoreContext;
import com.galleto.datacenter.dal.integration.VendorContext;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.exception.impl.GalletoRpcException;

import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

import standin.VendorStandIn;

/**
 * The started program for the job tests: CoreContext's context (memory Mongo and redis-server on free
 * ports) with the vendor stand-in on a free port, the settings' vendor addresses moved to it; the facades are taken from it as
 * the RPC host gets them, wrapped by the call log and @FacadeCommonHandler.
 */
public final class JobContext {

    private static VendorStandIn vendors;

    private JobContext() {
    }

    public static synchronized AnnotationConfigApplicationContext get() throws Exception {
        if (vendors == null) {
            vendors = VendorContext.start();
            Runtime.getRuntime().addShutdownHook(new Thread(vendors::close));
        }
        return CoreContext.get();
    }

    public static <T> T facade(Class<T> type) throws Exception {
        return get().getBean(type);
    }

    /**
     * The engine of the cores that ask it: the first call fails as an RPC error, the others go to the stand-in; the
     * params of each call are kept. engine(null) puts the stand-in back.
     */
    public static List<Map<String, Object>> engine(List<Map<String, Object>> params) throws Exception {
        RiskEngineIntegration standIn = get().getBean(RiskEngineIntegration.class);
        RiskEngineIntegration engine = params == null ? standIn : (code, param, ext) -> {
            params.add(param);
            // The size is checked after the add, so only the first call fails, whichever thread
            // makes it.
            if (params.size() == 1) {
                throw new GalletoRpcException("engine down", "999998", JobContext.class);
            }
            return standIn.doRisk(code, param, ext);
        };
        for (String core : new String[] {"sessionCoreImpl", "autoCallCoreImpl"}) {
            ReflectionTestUtils.setField(get().getBean(core), "riskEngineIntegration", engine);
        }
        // The engine is called from the consumer threads, so the caller has to pass a synchronized
        // list, as the tests do with Vector.
        return params;
    }

    /** Empties both databases; the facade sets the tenant from the request. */
    public static void reset() {
        CoreContext.reset("T1");
    }

    /** The envelope an RPC caller sends. */
    public static GalletoRequest request() {
        GalletoRequest request = new GalletoRequest();
        request.setTenantId("T1");
        request.setChannelNo("APP");
        request.setSerialNo("S1");
        request.setAsk(EnumModuleCode.CREDIT);
        request.setAnswer(EnumModuleCode.DATACENTER);
        return request;
    }
}
