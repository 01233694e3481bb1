package com.galleto.datacenter.facade;

import com.galleto.datacenter.core.CoreContext;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.enums.EnumModuleCode;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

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
            vendors = startVendors();
            Runtime.getRuntime().addShutdownHook(new Thread(vendors::close));
        }
        return CoreContext.get();
    }

    /** The vendor stand-in on a free port, with the vendor addresses of both settings files moved to it. */
    public static VendorStandIn startVendors() throws Exception {
        VendorStandIn started = new VendorStandIn("127.0.0.1", 0);
        String configured = "127.0.0.1:" + VendorStandIn.PORT;
        for (String file : new String[] {"/datacenter.properties", "/deploy-center.properties"}) {
            Properties settings = new Properties();
            try (Reader in = new InputStreamReader(JobContext.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
                settings.load(in);
            }
            settings.forEach((key, value) -> {
                if (value.toString().contains(configured)) {
                    System.setProperty(key.toString(), value.toString().replace(configured, "127.0.0.1:" + started.getPort()));
                }
            });
        }
        return started;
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
