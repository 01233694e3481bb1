/*
 * Fetches a remote service proxy for the given interface from the shared TinyServiceProxy
 * instance, and fails with a business exception when none comes back.
 */
package com.galleto.datacenter.common.util;

import com.google.common.base.Objects;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.lang.exception.impl.GalletoBizException;

import org.tinygroup.three.directrpc.proxy.TinyServiceProxy;

public class TinyServiceProxyUtil {
	
@SuppressWarnings("all")
public static <T> T getServiceBean(Class<T> classz) throws GalletoBizException{
		
		Object obj = TinyServiceProxy.getInstance().getProxy(classz);
		if(Objects.equal(null, obj)){
			// A missing proxy is reported as a connection failure with that error's message and
			// code, so callers never receive null.
			throw new GalletoBizException(EnumDataCenterErrCode.CONNECT_EXCETPION.getMsg(), 
					EnumDataCenterErrCode.CONNECT_EXCETPION.getCode(), TinyServiceProxyUtil.class);
			
		}
		// Unchecked cast that relies on the proxy being built for classz.
		return (T) obj;
	}

}
