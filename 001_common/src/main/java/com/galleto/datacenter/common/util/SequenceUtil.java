/*
 * Builds tenant-prefixed serial numbers from a distributed serial counter through a static method.
 * Spring creates the bean eagerly and afterPropertiesSet stores it in the static field. So
 * getTyepdSerialNo works only after the context has initialized this bean.
 */
package com.galleto.datacenter.common.util;

import com.galleto.datacenter.common.EnumSerialModalName;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.zk.serial.DistributedSerial;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Sequence工具类
 * 
 */
@Component
@Lazy(false)
public class SequenceUtil implements InitializingBean {

	@Autowired
	@Qualifier("zkSerial")
	private DistributedSerial serial;

	public static SequenceUtil sequenceUtil;
	public static String getTyepdSerialNo() {
		// The result is the tenant id, then the module code, then the number issued for a counter
		// path built from the tenant id and the module type.
		return AppParmUtil.getTenantId() + EnumSerialModalName.DATA_CENTER.getCode() + sequenceUtil.serial
		.getSerialNum("/" + AppParmUtil.getTenantId() + "/galleto/credit/serial/" + EnumSerialModalName.DATA_CENTER.getType() + "intoapply/number");
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		sequenceUtil = this;
	}
}
