/*
 * Zhima channel types with no extra data, so the constant name serves as the value.
 */
package com.galleto.datacenter.dal.integration.integration.ref.zmxy.zmenum;

/**
 * 芝麻授权渠道, 以常量名提交
 */
public enum EnumIcdmChannelType {

    APPSDK
}
