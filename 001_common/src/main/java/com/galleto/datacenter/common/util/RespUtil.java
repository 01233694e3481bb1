/*
 * Small checks on the results of remote calls: whether a response type is SUCCESS, and whether an
 * exception is one of the two request failure types.
 */
package com.galleto.datacenter.common.util;

import com.google.common.base.Objects;
import com.galleto.lang.common.base.enums.EnumResponseType;

import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestException;
import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestTimeOutException;

/**
 * 返回工具箱
 */
public class RespUtil {

    /**
     * 是否成功
     */
    public static boolean respSucc(EnumResponseType responseType){
        // Guava's Objects.equal accepts null, so a null type simply counts as not successful.
        if(Objects.equal(EnumResponseType.SUCCESS,responseType)){
            return true;
        }
        return false;
    }

    /**
     * 是否请求超时或请求异常
     */
    public static boolean isTimeOutException(Exception e){
        if(e instanceof TinyRequestTimeOutException||e instanceof TinyRequestException){
            return true;
        }
        return false;
    }
}
