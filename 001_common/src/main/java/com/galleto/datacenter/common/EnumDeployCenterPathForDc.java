/*
 * Pairs each constant with a path string and a Chinese description. Every path starts with
 * /datacenter, and most name a credential, an address or a threshold. find turns a path string
 * back into its constant.
 */
package com.galleto.datacenter.common;

public enum EnumDeployCenterPathForDc {

    BAIDU_SPNO("/datacenter/baidu_sp_no", "百度磐石账号"),
    BAIDU_KEY("/datacenter/baidu_sp_key", "百度磐石KEY"),
    BQS_VERIFY_KEY("/datacenter/bqs_fqz_verify_key", "白骑士反欺诈分校验码"),
    BQS_APPID("/datacenter/bqs_fqz_appid", "白骑士反欺诈分用户号"),
    BQS_INVOKE_URL("/datacenter/bqs_fqz_invokeurl", "白骑士反欺诈分接口地址"),
    BQS_OPERATOR_VERIFY_KEY("/datacenter/bqs_operator_verify_key", "白骑士运营商校验码"),
    BQS_OPERATOR_APPID("/datacenter/bqs_operator_appid", "白骑士运营商用户号"),
    BQS_OPERATOR_INVOKE_URL("/datacenter/bqs_operator_invokeurl", "白骑士运营商接口地址"),
    WDZX_WHITE_ACCOUNT_ID("/datacenter/wdzx_white_account_id", "账号"),
    WDZX_WHITE_HEX_AES("/datacenter/wdzx_white_hex_aes", "密码"),
    RH_WHITE_AK("/datacenter/rh_white_ak", "融慧白名单接口访问公钥key"),
    RH_WHITE_SK("/datacenter/rh_white_sk", "融慧白名单接口访问私钥key"),
    RH_WHITE_URL("/datacenter/rh_white_url", "融慧白名单接口访问链接key"),
    BR_API_CODE("/datacenter/br_api_code", "百融api编号"),
    BR_API_NAME("/datacenter/br_api_name", "百融apiname"),
    BR_LOGIN_API_NAME("/datacenter/br_login_api_name", "百融登录apiname"),
    BR_W_APICODE("/datacenter/br_w_apicode", "百融白名单apicode"),
    IDDATA_GZ_CORPID("/datacenter/iddata_gz_corpid", "广州智数据账号"),
    IDDATA_GZ_APPSECRET("/datacenter/iddata_gz_appsecret", "广州智数据密码"),
    QCC_APPKEY("/datacenter/qcc_appkey", "企查查API KEY值"),
    VQ_QUERY_APPID("/datacenter/vq_query_appid", "房讯通appid"),
    VQ_QUERY_APPKEY("/datacenter/vq_query_appkey", "房讯通key"),
    SEMSETIME_H5_MIN_SCORE("/datacenter/semsetime_h5_min_score", "H5最小匹配度"),
    SEMSETIME_H5_MAX_SCORE("/datacenter/semsetime_h5_max_score", "H5最大匹配度"),
    AUTOCALL_ON_OFF("/datacenter/autocall_on_off", "自动外呼开关"),
    YZT_SECRET_KEY("/datacenter/yzt_secret_key", "一账通加解密KEY"),
    YZT_ORG_CODE("/datacenter/yzt_org_code", "一账通机构代码"),
    YZT_CHNLID_ID("/datacenter/yzt_chnlid_id", "一账通接入系统ID"),
    YZT_AUTH_CODE("/datacenter/yzt_auth_code", "一账通授权码"),
    YZT_USER_NAME("/datacenter/yzt_user_name", "一账通用户名"),
    YZT_USER_PASSWORD("/datacenter/yzt_user_password", "一账通密码"),
    /**
     * This path sits one level deeper than the others and is written in upper case. find compares
     * exactly and is case-sensitive, so callers must pass it in exactly this form.
     */
    GGJ_SB_PRODUCT_ID("/datacenter/PRODUCT_ID/GGJ_SB_PRODUCT_ID", "公积金社保贷PRODUCT_ID");

    /**
     * The path string serves as the lookup key. All codes are distinct, so find can match at most
     * one constant.
     */
    private String code;
    private String description;

    private EnumDeployCenterPathForDc(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and returns the constant whose code equals the argument.
     * It returns null when nothing matches, including for a null argument, because
     * code.equals(null) is false. Callers must check the result for null.
     */
    public static EnumDeployCenterPathForDc find(String code) {
        for (EnumDeployCenterPathForDc frs : values()) {
            if (frs.getCode().equals(code))
                return frs;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
