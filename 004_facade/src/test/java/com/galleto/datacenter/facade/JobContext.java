package com.galleto.datacenter.facade;

import com.galleto.datacenter.core.CoreContext;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.enums.EnumModuleCode;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import standin.VendorStandIn;

/**
 * The started program for the job tests: CoreContext's context (memory Mongo and redis-server on free
 * ports) with the vendor stand-in on the port the settings name; the facades are taken from it as
 * the RPC host gets them, wrapped by the call log and @FacadeCommonHandler.
 */
public final class JobContext {

    private static VendorStandIn vendors;

    private JobContext() {
    }

    public static synchronized AnnotationConfigApplicationContext get() throws Exception {
        if (vendors == null) {
            vendors = new VendorStandIn("127.0.0.1", VendorStandIn.PORT);
            Runtime.getRuntime().addShutdownHook(new Thread(vendors::close));
        }
        return CoreContext.get();
    }

    public static <T> T facade(Class<T> type) throws Exception {
        return get().getBean(type);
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
