package com.galleto.lang.common.util;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoUserRequest;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the request of the running call,
 * held per thread, with its tenant, channel and serial number. A thread holds a copy of the
 * request it is given and threads it starts hold none, so a change on one thread reaches no other.
 */
public class AppParmUtil {

    private static final ThreadLocal<GalletoRequest> REQUEST = new ThreadLocal<>();

    private AppParmUtil() {
    }

    public static void setRequest(GalletoRequest request) {
        GalletoRequest copy = null;
        if (request != null) {
            try {
                copy = request.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            BeanUtil.copyProperties(request, copy);
        }
        REQUEST.set(copy);
    }

    public static void removeRequest() {
        REQUEST.remove();
    }

    public static GalletoRequest getGalletoRequest() {
        return REQUEST.get();
    }

    /** The request when it carries a user's authentication, else null. */
    public static GalletoUserRequest getGalletoUserRequest() {
        GalletoRequest request = REQUEST.get();
        return request instanceof GalletoUserRequest ? (GalletoUserRequest) request : null;
    }

    public static String getTenantId() {
        GalletoRequest request = REQUEST.get();
        return request == null ? null : request.getTenantId();
    }

    public static String getChannelNo() {
        GalletoRequest request = REQUEST.get();
        return request == null ? null : request.getChannelNo();
    }

    public static String getSerialNo() {
        GalletoRequest request = REQUEST.get();
        return request == null ? null : request.getSerialNo();
    }
}
