package com.galleto.datacenter.dal.integration.integration.ref.geo;

/**
 * 集奥响应体; 代码中仅作类型引用, 无成员被读写
 */
public class GeoBody {
}
