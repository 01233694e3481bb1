/*
 * Constant key names for the partner code, partner key, application name and secret key settings
 * used with the risk-service client.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.enums;

public class TongdunConstants {

    /**合作商户号*/
    public static final String PARTNER_CODE = "partner_code";

    public static final String PARTNER_KEY = "partner_key";

    /**
     * 应用名称，用于区分您在同盾的接入方应用
     */
    public static final String APP_NAME = "app_name";

    /**
     * 密钥
     */
    public static final String APP_SECRET_KEY = "secret_key";


}
