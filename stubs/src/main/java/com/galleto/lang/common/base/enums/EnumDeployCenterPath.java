package com.galleto.lang.common.base.enums;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the deploy centre paths of the platform-wide settings.
 */
public enum EnumDeployCenterPath {

    BR_USER_NAME("/common/br_user_name", "百融用户名"),
    BR_PASSWORD("/common/br_password", "百融密码"),
    BR_W_USER_NAME("/common/br_w_user_name", "百融白名单用户名"),
    BR_W_PASSWORD("/common/br_w_password", "百融白名单密码"),
    IS_OPEN_TO_OUTSIDE("/common/is_open_to_outside", "是否对外开放"),
    JIAO_MAPLOGIN("/common/jiao_maplogin", "集奥登录账号"),
    JIAO_MAPPASSWD("/common/jiao_mappasswd", "集奥登录密码"),
    JI_AO_UNO("/common/ji_ao_uno", "集奥用户编号"),
    JI_AO_USER_NAME("/common/ji_ao_user_name", "集奥用户名"),
    JI_AO_USER_PASSWORD("/common/ji_ao_user_password", "集奥用户密码"),
    WDZX_ACCOUNT_ID("/common/wdzx_account_id", "万达征信账号"),
    WDZX_HEX_AES("/common/wdzx_hex_aes", "万达征信密钥");

    private final String code;

    private final String description;

    EnumDeployCenterPath(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
