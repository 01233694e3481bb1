package com.galleto.lang.aop.utils;

import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;

/**
 * Stand-in for the maker's base library (com.galleto.lang): builds facade responses.
 */
public class ResultUtils {

    private ResultUtils() {
    }

    /** A success carries no response code: callers read a non-blank code as a failure. */
    public static <T> GalletoResponse<T> getSuccessResponse(T returnObject) {
        return getResponse(null, EnumResponseType.SUCCESS.getDescription(), EnumResponseType.SUCCESS, returnObject);
    }

    /** A success response carrying the object. */
    public static <T> GalletoResponse<T> getResponse(T returnObject) {
        return getSuccessResponse(returnObject);
    }

    public static <T> GalletoResponse<T> getResponse(String respCode, String respMsg, EnumResponseType responseType,
            T returnObject) {
        GalletoResponse<T> response = new GalletoResponse<>();
        response.setRespCode(respCode);
        response.setRespMsg(respMsg);
        response.setResponseType(responseType);
        response.setReturnObject(returnObject);
        return response;
    }
}
