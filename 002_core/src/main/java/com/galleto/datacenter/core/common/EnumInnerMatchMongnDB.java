/*
 * Holds the MongoDB names used for persisted data. key is the exact stored name and keyCn is a
 * Chinese label for people. MONGODB_DATABASE_NAME holds the database name "datacore", and most of
 * the other constants hold collection names: event stores for registration, login, apply, loan and
 * card binding, plus verification and device-session collections.
 */
package com.galleto.datacenter.core.common;

/**
 * 内部MONGODB持久化信息库常量类
 **/
public enum EnumInnerMatchMongnDB {
    MONGODB_DATABASE_NAME("datacore", "MongoDB数据库名"),
    MONGODB_DATABASE_THREE_NAME("datacore_three", "第三方的collection"),
    CREDIT_LOAN_DETAIL("loanApply_event", "提现信息collection"),
    CREDIT_CREDIT_APPLY_DETAIL("creditApply_event", "申请信息collection"),//申请信息
    LOAN_INVOICE("loaninvoice_event", "借据信息collection"),
    SYSTEM_REGIST_INFO("register_event", "注册信息collection"),
    CARD_BIND("cardBind_event", "绑卡信息collection"),//客户绑卡事件表
    USER_BASIC_INFO("clientRelation_event", "客户关联人collection"),//客户基本信息
    USER_BASIC_INFO_ADDRESS("clientRelation_event_address", "客户关联人collectiond地址"),//联系人地址信息
    USER_BASIC_INFO_COMPANYNAME("clientRelation_event_companyname", "客户关联人collectiond公司名"),//联系人工作单位
    /**
     * Collection names in MongoDB are case-sensitive, so this key's lowercase "clientrelation"
     * must be kept as written even though the address and company-name keys use "clientRelation".
     */
    USER_BASIC_INFO_EMAIL("clientrelation_event_email", "客户关联人collectiond邮箱地址"),//客户邮箱
    USER_BASIC_INFO_OFFICETEL("clientrelation_event_officetel", "客户关联人collectiond办公电话"),//客户办公电话
    RISKENGINE_IO_INFO("riskengine_io", "引擎输入输出信息collection"),//引擎输入输出信息表
    LOGIN_INFO("userLogin_event", "登陆信息collection"),//用户登陆信息
    USERPWD_MODIFY_EVENT("userpwd_modify_event", "登陆密码修改collection"),//用户登陆密码修改
    USER_INFO_EVENT("user_info_event", "用户信息collection"),//用户信息
    SEMSETIME_VERIFY("semsetime_verify", "商汤人脸识别collection"),//商汤验证信息
    DECISION_SESSION("decision_session", "会话信息collection"),//设备会话信息
    DECISION_STEP("decision_step", "会话步骤collection"),//设备会话步骤信息
    DEV_INFO("dev_info", "设备环境collection"),//设备环境表
    GEO_COL_INFO("geo_col", "集奥信息collection"),
    WO_COL_INFO("wo_verify", "联通信息collection"),
    BR_COL_INFO("br_verify", "百融信息collection"),
    WDZX_COL_INFO("wdzx_verify", "万达征信信息collection"),
    RH_COL_INFO("rh_verify", "融慧金科信息collection")
    ;


    private String key;
    private String keyCn;

    /**
     * 初始化参数
     */
    EnumInnerMatchMongnDB(String key, String keyCn) {
        this.key = key;
        this.keyCn = keyCn;
    }

    public String getKey() {
        return key;
    }

    /**
     * Each enum constant is a single shared instance, so setKey changes the name that every caller
     * sees for the rest of the JVM's life, not just a local copy.
     */
    public void setKey(String key) {
        this.key = key;
    }


    public String getKeyCn() {
        return keyCn;
    }

    /**
     * Changes the label in the same shared, JVM-wide way as setKey.
     */
    public void setKeyCn(String keyCn) {
        this.keyCn = keyCn;
    }
}
