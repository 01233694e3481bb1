/*
 * Contract for a Geo whitelist check with fused score lookup.
 */
package com.galleto.datacenter.dal.integration.integration.ref.geo;

import java.util.Map;

/**
 * @description: 集奥白名单校验及融合评分
 */
public interface GeoList {

	Map<String, Object> verify(Map<String, Object> map);
	
}
