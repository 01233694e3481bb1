package com.galleto.datacenter.dal.integration.integration.ref.geo;

/**
 * 集奥标签; 代码中仅作类型引用, 无成员被读写
 */
public class GeoTag {
}
