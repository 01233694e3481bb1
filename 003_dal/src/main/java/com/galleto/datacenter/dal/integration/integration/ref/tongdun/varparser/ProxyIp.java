/*
 * Paser subclass for the proxy_ip condition type, found by the Paser class scan; its parse returns
 * a new empty list, so it adds no variables.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;

import java.util.ArrayList;
import java.util.List;

public class ProxyIp extends Paser {

	/**
	 * 类型（类变量）
	 * 
	 */
	private static final String type = "proxy_ip";

	@Override
	public String getType() {
		return type;
	}

	@Override
	public List<ThreeKV> parse() {

		List<ThreeKV> kvs = new ArrayList<ThreeKV>();
		
		
			
		return kvs;
	}

}
