/*
 * Pairs error codes with messages and finds a constant by its code.
 */
package com.galleto.datacenter.common;

/**
 * 数据中心的异常信息
 */
public enum EnumDataCenterErrCode {

    DEPLOY_NOT_EXISTS("999229", "配置不存在"),
    THREE_ERROR("999246", "第三方数据源调用异常"),
    CONNECT_EXCETPION("999703", "连接异常"),
    DATA_PARSE_ERROR("999704", "报文解析异常"),
    DATA_UNKNOW_COM("999705", "未知厂商实现"),
    DATA_SYS_ERROR("999706", "系统异常"),
    DATA_PARAM_ERROR("999707", "参数异常"),
    /**
     * Shares code 999707 with DATA_PARAM_ERROR. Because find scans in declaration order,
     * find("999707") returns DATA_PARAM_ERROR and never this constant.
     */
    DATA_CONF_ERROR("999707", "配置异常"),
    DATA_BIZ_CYCLE("999708", "系统循环"),
    DATA_BIZ_MAXLIMIT("999709", "超出大次数限制"),
    DATA_SEMSE_CONFIGERROR("999710", "商汤配置信息异常"),
    DATA_SEMSE_ERROR("999711", "商汤调用异常"),
    DATA_VERIFY_ERROR("999712", "商汤校验异常"),
    DATA_VERIFY_PATHERROR("999713", "文件路径不存在"),
    DATA_VERIFY_IMGERROR("999714", "文件读取异常"),
    DATA_UNKNOW_TYPE("999715", "未知的事件类型"),
    DATA_ZMXY_AUTH_FAIL("999716", "芝麻信用获取授权信息失败"),
    DATA_ZMXY_UNKNOWURL("999717", "未知芝麻信用URL"),
    DATA_SEMSE_AUTHFAIL("999718", "商汤人脸识别失败"),
    DATA_EXT_WHITE_NOTHIT("999719", "外部白名单未命中"),
    DATA_DEFAULTCONF_CACHE_ERROR("999720", "从缓存获取默认值配置异常"),
    ZMXY_USERAUTH_ERROR("999721", "认证授权初始化异常"),
    DATA_MAPPER_ERROR("999722", "对象转换异常"),
    DATA_THREE_ERROR("999723", "外部数据获取异常"),
    DATA_THREE_OCR_CHECK("999724", "OCR照片识别异常")
    ;

    EnumDataCenterErrCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private String code;
    private String msg;


    public String getCode() {
        return code;
    }

    /**
     * Scans in declaration order and returns the first match. It returns null for an unknown code
     * or a null argument.
     */
    public static EnumDataCenterErrCode find(String code) {
        for (EnumDataCenterErrCode frs : EnumDataCenterErrCode.values()) {
            if (frs.getCode().equals(code))
                return frs;
        }
        return null;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Each enum constant is a single shared instance, so a new msg set here is seen by every
     * caller in the JVM. From then on, getMsg no longer returns the declared text.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
