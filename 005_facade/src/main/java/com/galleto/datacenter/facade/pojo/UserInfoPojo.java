/*
 * Holds one applicant's record as a mutable, Serializable bean of wrapper-typed fields, grouped by
 * banner comments into channel user data, application behaviour, device, contact list, GPS, phone
 * basics, installed apps, black-list and grey-list hits, multi-lending counts and review and
 * marketing data. Each field carries an @Alias giving a Chinese label (aliNameCN) and a key string
 * (aliNames), and the key's prefix, such as T01, T02, T05 or T08, mostly follows the banner group.
 * There is no logic: every method is a plain getter or setter, nothing is validated, and every
 * field starts as null. Because no serialVersionUID is declared, Java computes one from the class
 * shape, so adding, removing or retyping a field changes the serialized form's identity.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * @description: 渠道用户信息pojo
 */

public class UserInfoPojo implements Serializable{
    /**
     * 用户ID
     */
    /*****************************************************************************************************************
     *                                               渠道用户信息
     ****************************************************************************************************************/
    @Alias(aliNameCN = "用户编号",aliNames = "USER_ID")
    private String userId;
    /**
     * 客户姓名
     */
    @Alias(aliNameCN = "用户名称",aliNames = "T01_USER_NAME")
    private String userName;
    /**
     * 年龄
     */
    @Alias(aliNameCN = "年龄",aliNames = "T01_AGE")
    private Integer age;
    /**
     * 性别
     */
    @Alias(aliNameCN = "性别",aliNames = "T01_SEX")
    private String sex;
    /**
     *月薪
     */
    @Alias(aliNameCN = "月薪",aliNames = "T01_MONTHLY_PAY")
    private  String monthlyPay;
    /**
     *出生地
     */
    @Alias(aliNameCN = "出生地",aliNames = "T01_BIRTHPLACE")
    private  String birthplace;
    /**
     *QQ号
     */
    @Alias(aliNameCN = "QQ号",aliNames = "T01_QQ")
    private  String qq;
    /**
     *户籍-本外地1
     */
    @Alias(aliNameCN = "户籍-本外地1",aliNames = "T01_HOUSEHOLD_REGISTRATION")
    private Boolean householdRegistrationMatch;
    /**
     * 籍贯-本外地2
     */
    @Alias(aliNameCN = "籍贯-本外地2",aliNames = "T01_ORIGN_PLACE")
    private Boolean orignPlaceMatch;
    /**
     *籍贯-省份
     */
    @Alias(aliNameCN = "籍贯-省份",aliNames = "T01_ORIGN_PROVINCE")
    private  String orignProvince;
    /**
     *籍贯-城市
     */
    @Alias(aliNameCN = "籍贯-城市",aliNames = "T01_ORIGN_CITY")
    private String orignCity;
    /**
     *农户-常用地址
     */
    @Alias(aliNameCN = "农户-常用地址",aliNames = "T01_ORIGN_ADDR")
    private  Boolean orignAddr;

    /**
     * 户籍-农户/非农户
     */
    @Alias(aliNameCN = "户籍-农户/非农户",aliNames = "T01_ORIGN_KIND")
    private Boolean orignKindMatch;
    /**
     * 婚姻状况
     */
    @Alias(aliNameCN = "婚姻状况",aliNames = "T01_MARRIED")
    private String married;
    /**
     * 证件有效期
     */
    @Alias(aliNameCN = "证件有效期",aliNames = "T01_INVALID_DATE")
    private Date invalidDate;
    /**
     *常驻地类型
     */
    @Alias(aliNameCN = "常驻地类型",aliNames = "T01_HOUSEHOLD_KIND")
    private  String householdKind;
    /**
     *学历
     */
    @Alias(aliNameCN = "学历",aliNames = "T01_EDUCATION")
    private String education;
    /**
     *职业
     */
    @Alias(aliNameCN = "职业",aliNames = "T01_PROFESSION")
    private String profession;
    /**
     *本人手机号
     */
    @Alias(aliNameCN = "本人手机号",aliNames = "T01_PHONE")
    private String phone;
    /**
     *联系人手机号
     */
    @Alias(aliNameCN = "联系人手机号",aliNames = "T01_CONTACT_PHONE")
    private String contactPhone;
    /**
     *常驻地省份
     */
    @Alias(aliNameCN = "常驻地省份",aliNames = "T01_RESIDENT_PROVINCE")
    private String residentProvince;

    /**
     *常驻地城市
     */
    @Alias(aliNameCN = "常驻地城市",aliNames = "T01_RESIDENT_CITY")
    private String residentCity;

    /**
     *常驻地址区
     */
    @Alias(aliNameCN = "常驻地址区",aliNames = "T01_RESIDENT_AREA")
    private String residentArea;

    /**
     *户籍地-省份
     */
    @Alias(aliNameCN = "户籍地-省份",aliNames = "T01_HOUSEHOLD_PROVINCE")
    private String householdProvince;
    /**
     *户籍地-城市
     */
    @Alias(aliNameCN = "户籍地-城市",aliNames = "T01_HOUSEHOLD_CITY")
    private String householdCity;
    /**
     *用户状态
     */
    @Alias(aliNameCN = "用户状态",aliNames = "T01_ALIPAY_USER_STATUS")
    private String alipayUserStatus;
    /**
     * 常驻地址
     */
    @Alias(aliNameCN = "常驻地址",aliNames = "T01_RESIDENT_ADDR")
    private String residentAddress;
    /**
     * 紧急联系人关系
     */
    @Alias(aliNameCN = "紧急联系人关系",aliNames = "T01_EMERGENCY_CONTACT")
    private String emergencyContact;

    /**
     *客户当前不良标识
     */
    @Alias(aliNameCN = "客户当前不良标识",aliNames = "T01_USER_BADFLAG")
    private String userBadflag;

    /**
     *账户当前不良标识
     */
    @Alias(aliNameCN = "账户当前不良标识",aliNames = "T01_ACCOUNT_BADFLAG")
    private String accountBadflag;
    /**
     *信维代码
     */
    @Alias(aliNameCN = "信维代码",aliNames = "T01_CREDIT_CODE")
    private String creditCode;
    /**
     *信维代码
     */
    @Alias(aliNameCN = "信维代码",aliNames = "T01_DUN_CODE")
    private String dunCode;
    /**
     *客户不良备注
     */
    @Alias(aliNameCN = "客户不良备注",aliNames = "T01_USER_BADDESC")
    private String userBaddesc;
    /**
     *客户不良备注
     */
    @Alias(aliNameCN = "客户不良备注",aliNames = "T01_USER_LAST_BADDESC")
    private String userLastBaddesc;
    /**
     *账户上一个不良标识
     */
    @Alias(aliNameCN = "账户上一个不良标识",aliNames = "T01_ACCOUNT_LAST_BADDESC")
    private String accountLastBaddesc;
    /**
     *客户当前循环产品个数
     */
    @Alias(aliNameCN = "客户当前循环产品个数",aliNames = "T01_PRODUCT_CYCLE_COUNT")
    private Integer productCycleCount;
    /**
     *客户当前非循环产品个数
     */
    @Alias(aliNameCN = "客户当前非循环产品个数",aliNames = "T01_PRODUCT_UNCYCLE_COUNT")
    private Integer productUncycleCount;
    /**
     * 开户时长
     */
    @Alias(aliNameCN = "开户时长",aliNames = "T01_ACCOUNT_OPEN_TIME")
    private Long accountOpenTime;
    /**
     *距离上一次额度调升/调降时长
     */
    @Alias(aliNameCN = "距离上一次额度调升/调降时长",aliNames = "T01_CREDIT_AMOUNT_MODIFYTIME")
    private Long creditAmountModifytime;

    /**
     *客户上一次额度调整幅度
     */
    @Alias(aliNameCN = "客户上一次额度调整幅度",aliNames = "T01_CREDIT_AMOUNT_MODIFY")
    private String creditAmountModify;
    /**
     *客户上一次额度调升/调降类型
     */
    @Alias(aliNameCN = "客户上一次额度调升/调降类型",aliNames = "T01_CREDIT_AMOUNT_MODITYTYPE")
    private BigDecimal creditAmountModitytype;
    /**
     *客户第一笔放款距今月份数
     */
    @Alias(aliNameCN = "客户第一笔放款距今月份数",aliNames = "T01_LOAN_MONTHTIME")
    private Integer loanMonthtime;
    /**
     *非循环未使用额度
     */
    @Alias(aliNameCN = "非循环未使用额度",aliNames = "T01_CREDIT_UNCYLEAMOUNT_UNUSED")
    private BigDecimal creditUncyleamountUnused;
    /**
     *客户未使用额度
     */
    @Alias(aliNameCN = "客户未使用额度",aliNames = "T01_CREDIT_AMOUNT_UNUSED")
    private BigDecimal creditAmountUnused;
    /**
     *客户综合授信额度
     */
    @Alias(aliNameCN = "客户综合授信额度",aliNames = "T01_CREDIT_AMOUNT")
    private BigDecimal creditAmount;
    /**
     *循环额度
     */
    @Alias(aliNameCN = "循环额度",aliNames = "T01_CREDIT_CYCLEAMOUNT")
    private BigDecimal creditCycleamount;

    /**
     *客户循环可用额度
     */
    @Alias(aliNameCN = "客户循环可用额度",aliNames = "T01_CREDIT_ACMOUNT_INVALID")
    private BigDecimal creditAcmountInvalid;
    /**
     *当前合同授信额度
     */
    @Alias(aliNameCN = "当前合同授信额度",aliNames = "T01_CREDIT_CONTRACT_AMOUNT")
    private BigDecimal creditContractAmount;
    /**
     *支付宝地址信息.省份
     */
    @Alias(aliNameCN = "地址信息.省份",aliNames = "T01_ALIPAY_PROVINCE")
    private String alipayProvince;
    /**
     *支付宝地址信息.城市
     */
    @Alias(aliNameCN = "地址信息.城市",aliNames = "T01_ALIPAY_CITY")
    private String alipayCity;
    /**
     *支付宝保用户类型
     */
    @Alias(aliNameCN = "支付保用户类型",aliNames = "T01_ALIPAY_USERTYPE")
    private String alipayType;
    /**
     *账户共享信息.是否通过实名认证
     */
    @Alias(aliNameCN = "账户共享信息.是否通过实名认证",aliNames = "T01_ALIPAY_ISREALNAME")
    private String alipayIsrealname;
    /**
     *账户共享信息.是否是学生
     */
    @Alias(aliNameCN = "账户共享信息.是否是学生",aliNames = "T01_ALIPAY_ISSTUDENT")
    private String alipayIsstudent;
    /**
     *账户共享信息.是否为银行卡认证
     */
    @Alias(aliNameCN = "账户共享信息.是否为银行卡认证",aliNames = "T01_ALIPAY_ISBANKVALID")
    private String alipayIsbankvalid;
    /**
     *账户共享信息.是否为手机号认证
     */
    @Alias(aliNameCN = "账户共享信息.是否为手机号认证",aliNames = "T01_ALIPAY_ISPHONEVALID")
    private String alipayIsphonevalid;
    /**
     *账户共享信息.省份名称
     */
    @Alias(aliNameCN = "账户共享信息.省份名称",aliNames = "T01_ALIPAY_SHARE_PROVINCE")
    private String alipayShareProvince;
    /**
     *账户共享信息.市名称
     */
    @Alias(aliNameCN = "账户共享信息.市名称",aliNames = "T01_ALIPAY_SHARE_CITY")
    private String alipayShareCity;
    /**
     *账户共享信息.详细地址
     */
    @Alias(aliNameCN = "账户共享信息.详细地址",aliNames = "T01_ALIPAY_ADDR")
    private  String alipayAddr;
    /**
     *账户共享信息.身份证号
     */
    @Alias(aliNameCN = "账户共享信息.身份证号",aliNames = "T01_ALIPAY_IDNO")
    private String alipayIdno;
    /**
     *注册页面完成耗时
     */
    @Alias(aliNameCN = "注册页面完成耗时",aliNames = "T01_ALIPAY_REGISTER_TIME")
    private Long alipayRegisterTime;
    /**
     *申请资料页面完成耗时
     */
    @Alias(aliNameCN = "申请资料页面完成耗时",aliNames = "T01_ALIPAY_COMPLETE_TIME")
    private Long alipayCompleteTime;
    /**
     *推荐人手机号码
     */
    @Alias(aliNameCN = "推荐人手机号码",aliNames = "T01_USER_BDD_REFE_PHONE")
    private String policyRefePhone;
    /*****************************************************************************************************************
     *                                               渠道用户行为信息摘要表
     ****************************************************************************************************************/
    /**
     *申请编号
     */
    @Alias(aliNameCN = "申请编号",aliNames = "T02_APPLY_ID")
    private String applyId;
    /**
     *creditId编号
     */
    @Alias(aliNameCN = "CREDITID编号",aliNames = "CREDIT_APPLY_ID")
    private String creditApplyId;
    /**
     *申请产品id
     */
    @Alias(aliNameCN = "申请产品id",aliNames = "T02_PRODUCT_ID")
    private String productId;
    /**
     * 事件类型
     */
    @Alias(aliNameCN = "事件类型",aliNames = "T02_EVENT_TYPE")
    private String eventType;

    /**
     * 申请渠道
     */
    @Alias(aliNameCN = "申请渠道",aliNames = "T02_APPLY_CHANNEL")
    private String applyChannel;
    /**
     * 申请通路
     */
    @Alias(aliNameCN = "申请通路",aliNames = "T02_APPLY_WAY")
    private String applyWay;
    /**
     * 申请设备
     */
    @Alias(aliNameCN = "申请设备",aliNames = "T02_APPLY_DEV")
    private String applyDev;
    /**
     *提现金额
     */
    @Alias(aliNameCN = "提现金额",aliNames = "T02_LOAN_AMOUNT")
    private BigDecimal loanAmount;
    /**
     *提现金额
     */
    @Alias(aliNameCN = "提现金额",aliNames = "T02_LOAN_NUM")
    private Integer loanNum;
    /**
     * 是否为重审申请
     */
    @Alias(aliNameCN = "是否为重审申请",aliNames = "T02_IS_MUTIPLE_APPLY")
    private Boolean isMutipleApply;
    /**
     * 是否为重审申请
     */
    @Alias(aliNameCN = "是否为重审申请",aliNames = "T02_IS_REAPPLY")
    private Boolean isReapply;

    /**
     *申请产品类型
     */
    @Alias(aliNameCN = "申请产品类型",aliNames = "T02_APPLY_PRODUCT_TYPE")
    private String applyProductType;

    /**
     * 距离上一次申请拒绝的天数
     */
    @Alias(aliNameCN = "距离上一次申请拒绝的天数",aliNames = "T02_LAST_REFUSE_DAY")
    private Date lastRefuseDays;
    /**
     * 距离上一次提现申请拒绝的时间
     */
    @Alias(aliNameCN = "距离上一次提现申请拒绝的时间",aliNames = "T02_LAST_REFUSE_TIME")
    private Date lastRefuseTime;
    /**
     * 历史最严重拒绝代码
     */
    @Alias(aliNameCN = "历史最严重拒绝代码",aliNames = "T02_LAST_WORST_CODE")
    private String lastWorstCode;
    /**
     *上一次申请产品的渠道
     */
    @Alias(aliNameCN = "上一次申请产品的渠道",aliNames = "T02_LAST_APPLY_CHANNEL")
    private String lastApplyChannel;
    /**
     * 上一次申请产品的审批结果
     */
    @Alias(aliNameCN = "上一次申请产品的审批结果",aliNames = "T02_LAST_PRODUCT_APPLY_RESULT")
    private String lastProductApplyResult;
    /**
     * 上一次申请产品的通路
     */
    @Alias(aliNameCN = "上一次申请产品的通路",aliNames = "T02_LAST_APPLY_WAY")
    private String lastApplyWay;
    /**
     * 上一次申请审批额度
     */
    @Alias(aliNameCN = "上一次申请审批额度",aliNames = "T02_LAST_APPLY_AMOUNT")
    private BigDecimal lastApplyAmount;

    /**
     *上一次审批拒绝代码1
     */
    @Alias(aliNameCN = "上一次审批拒绝代码1",aliNames = "T02_LAST_REFUSE_CODE1")
    private String lastRefuseCode1;

    /**
     *上一次审批拒绝代码2
     */
    @Alias(aliNameCN = "上一次审批拒绝代码2",aliNames = "T02_LAST_REFUSE_CODE2")
    private String lastRefuseCode2;
    /**
     *上一次审批拒绝代码2
     */
    @Alias(aliNameCN = "上一次审批拒绝代码2",aliNames = "T02_LAST_REFUSE_CODE3")
    private String lastRefuseCode3;

    /**
     * 上一次提现审批额度
     */
    @Alias(aliNameCN = "上一次提现审批额度",aliNames = "T02_LAST_LOAN_AMOUNT")
    private BigDecimal lastLoanAmount;
    /**
     * 上一次提现审批结果
     */
    @Alias(aliNameCN = "上一次提现审批结果",aliNames = "T02_LAST_APPLY_RESULT")
    private String lastApplyResult;

    /**
     * 上一次提现审批结果
     */
    @Alias(aliNameCN = "上一次提现审批结果",aliNames = "T02_IS_MANUAL")
    private String isManual;
    /**
     * 上一次申请产品类型
     */
    @Alias(aliNameCN = "上一次申请产品类型",aliNames = "T02_LAST_APPLY_PRODUCTKIND")
    private String lastApplyProductkind;
    /**
     * 万x货资产类型
     */
    @Alias(aliNameCN = "万x货资产类型",aliNames = "T01_USER_WXD_ASSET_TYPE")
    private String userWxdAssetType;

    /*****************************************************************************************************************
     *                                           渠道设备
     ****************************************************************************************************************/

    /**
     *设备编号
     */
    @Alias(aliNameCN = "设备编号",aliNames = "DEVICE_ID")
    private String deviceId;

    /*****************************************************************************************************************
     *                                               手机通讯录
     ****************************************************************************************************************/

    /**
     *手机通讯录总记录条数
     */
    @Alias(aliNameCN = "手机通讯录总记录条数",aliNames = "T05_EPC_NUM")
    private Integer epcNum;

    /**
     *紧急联系人号码是否在通讯录中
     */
    @Alias(aliNameCN = "紧急联系人号码是否在通讯录中",aliNames = "T05_EPC_ISCONTAIN_PHONENUM_EMC")
    private Boolean epcIscontainPhonenumEmc;


    /**
     *紧急联系人姓名是否与通讯录匹配
     */
    @Alias(aliNameCN = "紧急联系人姓名是否与通讯录匹配",aliNames = "T05_EPC_ISCONTAIN_NAME_EMC")
    private Boolean epcIscontainNameEmc;

    /*****************************************************************************************************************
     *                                               手机位置信息GPS
     ****************************************************************************************************************/

    /**
     *提现时GPS位置是否和申请时一致
     */
    @Alias(aliNameCN = "提现时GPS位置是否和申请时一致",aliNames = "T05_EPG_ISUNIFORM_CASHADVANCE_APPLY")
    private Boolean epgIsuniformCashadvanceApply;


    /*****************************************************************************************************************
     *                                               手机基础信息
     ****************************************************************************************************************/

    /**
     *MAC地址
     */
    @Alias(aliNameCN = "MAC地址",aliNames = "T05_EPI_MAC")
    private String epi_mac;
    /**
     *IMEI
     */
    @Alias(aliNameCN = "IMEI",aliNames = "T05_EPI_IMEI")
    private String epiImei;

    /**
     *IP地址
     */
    @Alias(aliNameCN = "IP地址",aliNames = "T05_EPI_IP")
    private String epiIp;
    /**
     *GPS经度
     */
    @Alias(aliNameCN = "GPS经度",aliNames = "T05_EPI_LONGITUDE")
    private Double epiLongitude;
    /**
     * GPS维度
     */
    @Alias(aliNameCN = "GPS维度",aliNames = "T05_EPI_LATITUDE")
    private Double epiLatitude;
    /**
     *经纬度转换：省
     */
    @Alias(aliNameCN = "经纬度转换：省",aliNames = "T05_EPI_PROVINCE")
    private String epiProvince;
    /**
     *经纬度转换：市
     */
    @Alias(aliNameCN = "经纬度转换：市",aliNames = "T05_EPI_CITY")
    private String epiCity;
    /**
     *经纬度转换：详细地址
     */
    @Alias(aliNameCN = "经纬度转换：详细地址",aliNames = "T05_EPI_DETAILEDADRESS")
    private String epiDetailedadress;
    /**
     *手机品牌
     */
    @Alias(aliNameCN = "手机品牌",aliNames = "T05_EPI_BRAND")
    private String epiBrand;
    /**
     *手机版本
     */
    @Alias(aliNameCN = "手机版本",aliNames = "T05_EPI_VERSION")
    private String epiVersion;
    /**
     *手机型号
     */
    @Alias(aliNameCN = "手机型号",aliNames = "T05_EPI_TYPE")
    private String epiType;
    /**
     *手机系统
     */
    @Alias(aliNameCN = "手机系统",aliNames = "T05_EPI_OS")
    private String epiOs;
    /**
     *手机是否越狱
     */
    @Alias(aliNameCN = "手机是否越狱",aliNames = "T05_EPI_ISWPTILE")
    private Boolean epiIswptile;


    /*****************************************************************************************************************
     *                                               手机APP信息
     ****************************************************************************************************************/

    /**
     *客户手机安装贷款类应用的个数
     */
    @Alias(aliNameCN = "客户手机安装贷款类应用的个数",aliNames = "T05_EPA_LOANAPP_NUM")
    private Integer epaLoanappNum;


    /**
     *客户手机是否安装改号软件
     */
    @Alias(aliNameCN = "客户手机是否安装改号软件",aliNames = "T05_EPA_ISINSTALL_CHANGEPHONEAPP")
    private Boolean epaIsinstallChangephoneapp;

    /**
     *客户手机是否安装修改位置软件
     */
    @Alias(aliNameCN = "客户手机是否安装修改位置软件",aliNames = "T05_EPA_ISINSTALL_CHANGEPOSITIONAPP")
    private Boolean epaIsinstallChangepositionapp;
    /**
     *手机是否安装轰炸机类APP
     */
    @Alias(aliNameCN = "手机是否安装轰炸机类APP",aliNames = "T05_EPA_ISINSTALL_BOMBAPP")
    private Boolean epaIsinstallBombapp;


    /*****************************************************************************************************************
     *                                               客户黑名单命中情况
     ****************************************************************************************************************/

    /**
     *设备是否匹配中各类黑名单
     */
    @Alias(aliNameCN = "设备是否匹配中各类黑名单",aliNames = "T08_BLV_ISMATCH_DEVICEBL")
    private Boolean blvIsmatchDevicebl;

    /**
     *设备匹配中各类黑名单的入库原因
     */
    @Alias(aliNameCN = "设备匹配中各类黑名单的入库原因",aliNames = "T08_BLV_MATCH_DEVICEBL_REASON")
    private String blvMatchDeviceblReason;

    /**
     *手机号是否匹配中各类黑名单
     */
    @Alias(aliNameCN = "手机号是否匹配中各类黑名单",aliNames = "T08_BLV_ISMATCH_TELBL")
    private Boolean blvIsmatchTelb;

    /**
     *手机号匹配中各类黑名单的入库原因
     */
    @Alias(aliNameCN = "手机号匹配中各类黑名单的入库原因",aliNames = "T08_BLV_MATCH_TELBL_REASON")
    private String blvMatchTelblReason;

    /**
     *身份证号是否匹配各类黑名单
     */
    @Alias(aliNameCN = "身份证号是否匹配各类黑名单",aliNames = "T08_BLV_ISMATCH_IDBL")
    private Boolean blvIsmatchIdbl;

    /**
     *身份证号匹配各类黑名单的入库原因
     */
    @Alias(aliNameCN = "身份证号匹配各类黑名单的入库原因",aliNames = "T08_BLV_MATCH_IDBL_REASON")
    private String blvMatchIdblReason;

    /**
     *一联系人手机号是否匹配各类黑名单
     */
    @Alias(aliNameCN = "一联系人手机号是否匹配各类黑名单",aliNames = "T08_BLV_ISMATCH_TELBL_FIRSTCP")
    private Boolean blvIsmatchTelblFirstcp;

    /**
     *第一联系人手机号是否匹配各类黑名单
     */
    @Alias(aliNameCN = "第一联系人手机号是否匹配各类黑名单",aliNames = "T08_BLV_MATCH_TELBL_FIRSTCP_REASON")
    private String blvMatchTelblFirstcpReason;

    /**
     *第二联系人手机号是否匹配中黑名单
     */
    @Alias(aliNameCN = "第二联系人手机号是否匹配中黑名单",aliNames = "T08_BLV_ISMATCH_TELBL_SECONDCP")
    private Boolean blvIsmatchTelblSecondcp;

    /**
     *第二联系人手机号是否匹配中黑名单的入库原因
     */
    @Alias(aliNameCN = "第二联系人手机号是否匹配中黑名单的入库原因",aliNames = "T08_BLV_MATCH_TELBL_SECONDCP_REASON")
    private String blvMatchTelblSecondcpReason;

    /**
     *是否匹配IP黑名单
     */
    @Alias(aliNameCN = "是否匹配IP黑名单",aliNames = "T08_BLV_ISMATCH_IPBL")
    private Boolean blvIsmatchIpbl;

    /**
     *IP匹配中IP黑名单的入库原因
     */
    @Alias(aliNameCN = "IP匹配中IP黑名单的入库原因",aliNames = "T08_BLV_MATCH_IPBL_REASON")
    private String blvMatchIpblReason;

    /**
     *是否匹配公司黑名单
     */
    @Alias(aliNameCN = "是否匹配公司黑名单",aliNames = "T08_BLV_ISMATCH_COMPANYBL")
    private Boolean blvIsmatchCompanybl;

    /**
     *公司匹配中黑名单的入库原因
     */
    @Alias(aliNameCN = "公司匹配中黑名单的入库原因",aliNames = "T08_BLV_MATCH_COMPANYBL_REASON")
    private String blvMatchCompanyblReason;


    /*****************************************************************************************************************
     *                                              客户灰名单命中情况
     ****************************************************************************************************************/

    /**
     *设备是否匹配中各类灰名单
     */
    @Alias(aliNameCN = "设备是否匹配中各类灰名单",aliNames = "T08_GLV_ISMATCH_DEVICEGL")
    private Boolean glvIsmatchDevicegl;

    /**
     * 设备匹配中各类灰名单的入库原因
     */
    @Alias(aliNameCN = "设备匹配中各类灰名单的入库原因",aliNames = "T08_GLV_MATCH_DEVICEGL_REASON")
    private String glvMatchDeviceglReason;

    /**
     * 手机号是否匹配中各类灰名单
     */
    @Alias(aliNameCN = "手机号是否匹配中各类灰名单",aliNames = "T08_GLV_ISMATCH_TELGL")
    private Boolean glvIsmatchTelgl;

    /**
     *手机号匹配中各类灰名单的入库原因
     */
    @Alias(aliNameCN = "手机号匹配中各类灰名单的入库原因",aliNames = "T08_GLV_MATCH_TELGL_REASON")
    private String glvMatchTelglReason;

    /**
     *身份证号是否匹配各类灰名单
     */
    @Alias(aliNameCN = "身份证号是否匹配各类灰名单",aliNames = "T08_GLV_ISMATCH_IDGL")
    private Boolean glvIsmatchIdgl;

    /**
     *身份证号匹配各类灰名单的入库原因
     */
    @Alias(aliNameCN = "身份证号匹配各类灰名单的入库原因",aliNames = "T08_GLV_MATCH_IDGL_REASON")
    private String glvMatchIdglReason;

    /**
     * 一联系人手机号是否匹配各类灰名单
     */
    @Alias(aliNameCN = "第一联系人手机号是否匹配各类灰名单",aliNames = "T08_GLV_ISMATCH_TELGL_FIRSTCP")
    private Boolean glvIsmatchTelglFirstcp;

    /**
     *第一联系人手机号匹配各类灰名单的入库原因
     */
    @Alias(aliNameCN = "第一联系人手机号匹配各类灰名单的入库原因",aliNames = "T08_GLV_MATCH_TELGL_FIRSTCP_REASON")
    private String glvMatchTelglFirstcpReason;

    /**
     *第二联系人手机号是否匹配中灰名单
     */
    @Alias(aliNameCN = "第二联系人手机号是否匹配中灰名单",aliNames = "T08_GLV_ISMATCH_TELGL_SECONDCP")
    private Boolean glvIsmatchTelglSecondcp;

    /**
     *第二联系人手机号匹配中灰名单的入库原因
     */
    @Alias(aliNameCN = "第二联系人手机号匹配中灰名单的入库原因",aliNames = "T08_GLV_MATCH_TELGL_SECONDCP_REASON")
    private String glvMatchTelglSecondcpReason;
    /**
     *是否匹配IP灰名单
     */
    @Alias(aliNameCN = "是否匹配IP灰名单",aliNames = "T08_GLV_ISMATCH_IPGL")
    private Boolean glvIsmatchIpgl;

    /**
     *是否匹配IP灰名单
     */
    @Alias(aliNameCN = "是否匹配IP灰名单",aliNames = "T08_GLV_MATCH_IPGL_REASON")
    private String glvMatchIpglReason;
    /**
     *公司灰名单
     */
    @Alias(aliNameCN = "公司灰名单",aliNames = "T08_GLV_ISMATCH_COMPANYGL")
    private Boolean glvIsmatchCompanygl;

    /**
     *公司匹配中灰名单的入库原因
     */
    @Alias(aliNameCN = "公司匹配中灰名单的入库原因",aliNames = "T08_GLV_MATCH_COMPANYGL_REASON")
    private String glvMatchCompanyglReason;

    /*****************************************************************************************************************
     *                                              客户多头借贷情况
     ****************************************************************************************************************/

    /**
     *手机号
     */
    @Alias(aliNameCN = "手机号",aliNames = "TELPHONENUMBER")
    private String telphonenumber;
    /**
     *个人手机号作为其他客户联系人手机号的个数
     */
    @Alias(aliNameCN = "个人手机号作为其他客户联系人手机号的个数",aliNames = "T08_CPHC_NUM_APPLY")
    private Integer cphcNumApply;

    /**
     *个人手机号作为其他客户联系人手机号的个数
     */
    @Alias(aliNameCN = "个人手机号作为其他客户联系人手机号的个数",aliNames = "T08_CPHC_NUM_REFUSE")
    private Integer cphcNumRefuse;

    /**
     *单位名称
     */
    @Alias(aliNameCN = "单位名称",aliNames = "COMPANYNAME")
    private String companyname;

    /**
     *单位电话
     */
    @Alias(aliNameCN = "单位电话",aliNames = "OFFICE_TEL")
    private String officeTel;
    /**
     *同一单位电话注册客户数
     */
    @Alias(aliNameCN = "同一单位电话注册客户数",aliNames = "T08_CNC_CUSNUM_REGISTER")
    private Integer cncCusnumRegister;

    /**
     *联系人若为客户，注册日期距今的天数
     */
    @Alias(aliNameCN = "联系人若为客户，注册日期距今的天数",aliNames = "T08_CPEC_NUM_AS_OTHERCUS")
    private Integer cpecNumAsOthercus;
    /**
     *上述个数中，逾期的客户数量
     */
    @Alias(aliNameCN = "上述个数中，逾期的客户数量",aliNames = "T08_CPEC_OVERDUENUM_AS_OTHERCUS")
    private Integer cpecOverduenumAsOthercus;

    /**
     *上述个数中，逾期的客户数量
     */
    @Alias(aliNameCN = "上述个数中，逾期的客户数量",aliNames = "T08_CPEC_ISCUSTOMER")
    private String cpecIscustomer;
    /**
     * An Integer under key T08_CPEC_DAYS_SINCEREGISTER_CASCUS with no Javadoc, so the key is its
     * only description; it stays null until setCpecDaysSinceregisterCascus runs.
     */
    @Alias(aliNameCN = "",aliNames = "T08_CPEC_DAYS_SINCEREGISTER_CASCUS")
    private Integer cpecDaysSinceregisterCascus;

    /**
     *联系人若为客户，是否逾期
     */
    @Alias(aliNameCN = "联系人若为客户，是否逾期",aliNames = "T08_CPEC_ISOVERDUE_CASCUS")
    private Boolean cpecIsoverdueXascus;

    /**
     *同一设备注册的客户数
     */
    @Alias(aliNameCN = "同一设备注册的客户数",aliNames = "T08_DC_NUM")
    private Integer dcNum;
    /**
     *IP
     */
    @Alias(aliNameCN = "IP",aliNames = "IP")
    private String ip;

    /**
     * Kept as a String, so any value under key T08_IPC_NUM arrives as text and must be parsed
     * before any arithmetic; its aliNameCN repeats the key instead of a Chinese label.
     */
    @Alias(aliNameCN = "T08_IPC_NUM",aliNames = "T08_IPC_NUM")
    private String ipcNum;
    /**
     *身份证号
     */
    @Alias(aliNameCN = "身份证号",aliNames = "ID")
    private String idNo;

    /**
     *身份证前6位一致的客户量
     */
    @Alias(aliNameCN = "身份证前6位一致的客户量",aliNames = "T08_IDC_NUM")
    private String idcNum;

    /**
     *地址
     */
    @Alias(aliNameCN = "地址",aliNames = "ADRESS")
    private String adress;

    /**
     *同一地址注册的客户数
     */
    @Alias(aliNameCN = "同一地址注册的客户数",aliNames = "T08_RAC_NUM")
    private String racNum;
    /**
     *邮箱ID
     */
    @Alias(aliNameCN = "邮箱ID",aliNames = "EMAIL")
    private String email;

    /**
     *申请
     */
    @Alias(aliNameCN = "申请",aliNames = "T08_E_APPLY")
    private String eApply;

    /**
     *手机号前七位
     */
    @Alias(aliNameCN = "手机号前七位",aliNames = "TELPHONE_SEVEN")
    private String telphoneSeven;

    /**
     *手机号前7位一致的注册客户数
     */
    @Alias(aliNameCN = "手机号前7位一致的注册客户数",aliNames = "T08_PS_CUSNUM_REGISTER")
    private Integer psCusnumRegister;

    /**
     *事件ID
     */
    @Alias(aliNameCN = "事件ID",aliNames = "EVENT_ID")
    private String eventId;


    /**
     *客户本次申请所属城市是否在历史登陆城市中
     */
    @Alias(aliNameCN = "客户本次申请所属城市是否在历史登陆城市中",aliNames = "T08_AEV_ISINHISTORY_CITY_AHISTORY")
    private String aevIsinhistoryCityAhistory;

    /**
     *客户本次登录是否和上一次登录城市是否一致
     */
    @Alias(aliNameCN = "客户本次登录是否和上一次登录城市是否一致",aliNames = "T08_AEV_ISINHISTORY_CITY_LHISTORY")
    private Boolean aevIsinhistoryCityLhistory;
    /**
     *客户本次提现所属城市是否在历史登陆城市中
     */
    @Alias(aliNameCN = "客户本次提现所属城市是否在历史登陆城市中",aliNames = "T08_AEV_ISINHISTORY_CITY_CAHISTORY")
    private String aevIsinhistoryCityCahistory;

    /**
     *客户本次提供的单位地址是否和历史单位地址一致
     */
    @Alias(aliNameCN = "客户本次提供的单位地址是否和历史单位地址一致",aliNames = "T08_AEV_ISINHISTORY_CITY_COMHISTORY")
    private Boolean aevIsinhistoryCityComhistory;

    /**
     *客户审结结果
     */
    @Alias(aliNameCN = "信审结果",aliNames = "T03_FINALDECISION")
    private String finaldecision;

    /**
     *内部白名单
     */
    @Alias(aliNameCN = "是否内部白名单",aliNames = "T01_ISMATCH_MOBILE_WIHTELIST")
    private Boolean isMatchMobileWihteList;

    /**
     *邮箱灰名单
     */
    @Alias(aliNameCN = "是否匹配中邮箱灰名单",aliNames = "T08_GLV_MATCH_EMAILGL")
    private Boolean blvMatchEmailglReason;
    /**
     *地址黑名单
     */
    @Alias(aliNameCN = "是否匹配中地址黑名单",aliNames = "T08_BLV_MATCH_ADDRESSBL")
    private Boolean blvMatchAddressblReason;
    /**
     *邮箱黑名单
     */
    @Alias(aliNameCN = "是否匹配中邮箱黑名单",aliNames = "T08_BLV_MATCH_EMAILBL")
    private Boolean blvMatchEmailblReason;

    /**
     * 营销员姓名
     */
    @Alias(aliNameCN = "营销员姓名",aliNames = "T02_SALESMAN_NAME")
    private String salesmanName;
    /**
     * 营销员工号
     */
    @Alias(aliNameCN = "营销员工号",aliNames = "T02_SALESMAN_NO")
    private String salesmanNo;
    /**
     * 营销员手机号
     */
    @Alias(aliNameCN = "营销员手机号",aliNames = "T02_SALESMAN_PHONE")
    private String salesmanPhone;

    /**
     * 备注
     */
    @Alias(aliNameCN = "备注",aliNames = "T02_APPLY_REMARK")
    private String applyRemark;
    /**
     * 分销员姓名
     */
    @Alias(aliNameCN = "分销员姓名",aliNames = "T02_SALESMAN_NAME_F")
    private String commissionerName;
    /**
     * 分销员工号
     */
    @Alias(aliNameCN = "分销员工号",aliNames = "T02_SALESMAN_NO_F")
    private String commissionerNo;
    /**
     * 分销员手机号
     */
    @Alias(aliNameCN = "分销员手机号",aliNames = "T02_SALESMAN_PHONE_F")
    private String commissionerMobile;
    /**
     * 分销员类型
     */
    @Alias(aliNameCN = "分销员类型",aliNames = "T02_SALESMAN_TYPE")
    private String commissionerType;
    /**
     * 营销区域风险等级
     */
    @Alias(aliNameCN = "营销区域风险等级",aliNames = "T02_SALESMAN_AREA_RISK_GRADE")
    private String commissionerAreaRiskGrade;
    /**
     * 营销风险等级
     */
    @Alias(aliNameCN = "营销风险等级",aliNames = "T02_SALESMAN_RISK_GRADE")
    private String commissionerRiskGrade;

    /**
     * 录单时间
     */
    @Alias(aliNameCN = "录单时间",aliNames = "T02_FILL_APPLY_TIME")
    private String fillApplyTime;

    /**
     * 录单日期
     */
    @Alias(aliNameCN = "录单日期",aliNames = "T02_FILL_APPLY_DATE")
    private String fillApplyDate;

    /**
     * 预审批额度
     */
    @Alias(aliNameCN = "预审批额度",aliNames = "T02_PRE_CREDIT_AMT")
    private BigDecimal preCreditAmt;


    /*****************************************************
     *                         快易花 adm  信审字段
     *******************************************************/

    /*
     * memberCode
     */
    @Alias(aliNameCN = "memberCode",aliNames = "T03_APPROVE_KYH_MEMBERCODE")
    private String memberCode;


    /*
     * 快易花用户标识
     */
    @Alias(aliNameCN = "快易花用户标识",aliNames = "T03_APPROVE_KYH_CHANNEL")
    private String kyhChannel;

    /*
     * 用户提现时设置的首个还款日
     */
    @Alias(aliNameCN = "用户提现时设置的首个还款日",aliNames = "T01_USER_FIRST_REPAY_DATE")
    private String userFirstRepayDate;

    /**
     * Returns the first repayment day chosen at withdrawal as raw text, not a Date, so the caller
     * does any parsing; null until set.
     */
    public String getUserFirstRepayDate() {
        return userFirstRepayDate;
    }

    /**
     * Stores the string exactly as given, with no format check, so empty text or null is kept as
     * is.
     */
    public void setUserFirstRepayDate(String userFirstRepayDate) {
        this.userFirstRepayDate = userFirstRepayDate;
    }

    /**
     * Returns the code stored under key T03_APPROVE_KYH_MEMBERCODE, whose label only repeats the
     * field name; null until set.
     */
    public String getMemberCode() {
        return memberCode;
    }

    /**
     * Plain assignment; passing null clears the code.
     */
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * Returns the user flag string under key T03_APPROVE_KYH_CHANNEL; this class does not limit it
     * to any fixed set of values.
     */
    public String getKyhChannel() {
        return kyhChannel;
    }

    public void setKyhChannel(String kyhChannel) {
        this.kyhChannel = kyhChannel;
    }



    /**
     * Returns the work phone under key OFFICE_TEL, one of the few keys without a table prefix; the
     * count of customers registered with the same work phone is held separately in
     * cncCusnumRegister.
     */
    public String getOfficeTel() {
        return officeTel;
    }

    /**
     * No format or length check is made, so any text, including null, replaces the current phone.
     */
    public void setOfficeTel(String officeTel) {
        this.officeTel = officeTel;
    }

    /**
     * Returns the order-entry time as a String; the date part is held separately in fillApplyDate,
     * so a full timestamp needs both fields.
     */
    public String getFillApplyTime() {
        return fillApplyTime;
    }

    /**
     * Stores the text unparsed; a malformed time is accepted here and only shows up wherever it is
     * later parsed.
     */
    public void setFillApplyTime(String fillApplyTime) {
        this.fillApplyTime = fillApplyTime;
    }

    /**
     * Returns the order-entry date as a String, with the same lack of parsing as fillApplyTime.
     */
    public String getFillApplyDate() {
        return fillApplyDate;
    }

    public void setFillApplyDate(String fillApplyDate) {
        this.fillApplyDate = fillApplyDate;
    }

    /**
     * Returns the pre-approved credit amount; BigDecimal is immutable, so handing out the same
     * reference cannot change this object.
     */
    public BigDecimal getPreCreditAmt() {
        return preCreditAmt;
    }

    /**
     * Keeps the caller's scale: BigDecimal.equals compares scale, so 100 and 100.00 are not equal
     * even though compareTo gives 0 for them.
     */
    public void setPreCreditAmt(BigDecimal preCreditAmt) {
        this.preCreditAmt = preCreditAmt;
    }




    /**
     * Returns the salesman's mobile under key T02_SALESMAN_PHONE; the distributor's mobile is a
     * separate field, commissionerMobile.
     */
    public String getSalesmanPhone() {
        return salesmanPhone;
    }

    public void setSalesmanPhone(String salesmanPhone) {
        this.salesmanPhone = salesmanPhone;
    }


    /**
     * Despite the Reason suffix, returns a Boolean for an email grey-list hit under key
     * T08_GLV_MATCH_EMAILGL; null means unset, and unboxing null into a boolean throws
     * NullPointerException.
     */
    public Boolean getBlvMatchEmailglReason() {
        return blvMatchEmailglReason;
    }

    /**
     * Accepts null as well as true or false, so there are three states rather than two.
     */
    public void setBlvMatchEmailglReason(Boolean blvMatchEmailglReason) {
        this.blvMatchEmailglReason = blvMatchEmailglReason;
    }

    /**
     * Returns the Boolean for an address black-list hit under key T08_BLV_MATCH_ADDRESSBL; check
     * for null before unboxing.
     */
    public Boolean getBlvMatchAddressblReason() {
        return blvMatchAddressblReason;
    }

    /**
     * Stores the flag as given; there is no matching reason text field for the address list.
     */
    public void setBlvMatchAddressblReason(Boolean blvMatchAddressblReason) {
        this.blvMatchAddressblReason = blvMatchAddressblReason;
    }

    /**
     * Returns the Boolean for an email black-list hit under key T08_BLV_MATCH_EMAILBL; null is
     * possible.
     */
    public Boolean getBlvMatchEmailblReason() {
        return blvMatchEmailblReason;
    }

    /**
     * Plain assignment of the three-state flag.
     */
    public void setBlvMatchEmailblReason(Boolean blvMatchEmailblReason) {
        this.blvMatchEmailblReason = blvMatchEmailblReason;
    }

    /**
     * Returns the full resident address under key T01_RESIDENT_ADDR, separate from the province,
     * city and area fields that hold its parts.
     */
    public String getResidentAddress() {
        return residentAddress;
    }

    /**
     * No check that this text agrees with residentProvince, residentCity or residentArea.
     */
    public void setResidentAddress(String residentAddress) {
        this.residentAddress = residentAddress;
    }



    /**
     * The field is named isMatchMobileWihteList, but this getter makes the bean property
     * matchMobileWihteList, so tools that read fields and tools that read accessors see different
     * names.
     */
    public Boolean getMatchMobileWihteList() {
        return isMatchMobileWihteList;
    }

    /**
     * Assigns without this. and works only because the parameter name differs from the field name;
     * if the two were given the same name, the value would be assigned to the parameter and the
     * field would stay unchanged.
     */
    public void setMatchMobileWihteList(Boolean matchMobileWihteList) {
        isMatchMobileWihteList = matchMobileWihteList;
    }

    /**
     * Returns the credit apply id under key CREDIT_APPLY_ID, which sits in the T02 group but
     * carries no T02 prefix; applyId is a separate identifier.
     */
    public String getCreditApplyId() {
        return creditApplyId;
    }

    /**
     * Plain assignment; nothing links this value to applyId.
     */
    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    /**
     * Returns the applied-for product id under key T02_PRODUCT_ID.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns the credit review result text under key T03_FINALDECISION, the only T03 key outside
     * the final marketing block.
     */
    public String getFinaldecision() {
        return finaldecision;
    }

    public void setFinaldecision(String finaldecision) {
        this.finaldecision = finaldecision;
    }

    /**
     * Returns the applicant's own mobile from key T01_PHONE; telphonenumber and telphoneSeven are
     * separate fields that are not derived from it.
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Setting this does not update telphonenumber or telphoneSeven, so a caller must keep them
     * consistent itself.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the contact person's mobile under key T01_CONTACT_PHONE.
     */
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Returns the resident province text under key T01_RESIDENT_PROVINCE.
     */
    public String getResidentProvince() {
        return residentProvince;
    }

    public void setResidentProvince(String residentProvince) {
        this.residentProvince = residentProvince;
    }

    /**
     * Returns the resident city text under key T01_RESIDENT_CITY.
     */
    public String getResidentCity() {
        return residentCity;
    }

    public void setResidentCity(String residentCity) {
        this.residentCity = residentCity;
    }

    /**
     * Returns the household-registration province, which is distinct from the resident province
     * and the native-place province.
     */
    public String getHouseholdProvince() {
        return householdProvince;
    }

    public void setHouseholdProvince(String householdProvince) {
        this.householdProvince = householdProvince;
    }

    /**
     * Returns the household-registration city under key T01_HOUSEHOLD_CITY.
     */
    public String getHouseholdCity() {
        return householdCity;
    }

    public void setHouseholdCity(String householdCity) {
        this.householdCity = householdCity;
    }

    /**
     * Returns the user status string; this class gives it no fixed set of codes.
     */
    public String getAlipayUserStatus() {
        return alipayUserStatus;
    }

    public void setAlipayUserStatus(String alipayUserStatus) {
        this.alipayUserStatus = alipayUserStatus;
    }

    /**
     * Returns the user id under key USER_ID, which carries no table prefix; it is a String, so ids
     * with leading zeros keep them.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the customer name under key T01_USER_NAME.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the age as an Integer, which may be null; assigning it to an int throws
     * NullPointerException when it is unset.
     */
    public Integer getAge() {
        return age;
    }

    /**
     * No range check, so a negative value or null is stored unchanged.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * Returns the sex as free text; there is no enum or code check.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the monthly pay as a String, not a number, so any comparison or sum first needs
     * parsing, for example new BigDecimal(getMonthlyPay()).
     */
    public String getMonthlyPay() {
        return monthlyPay;
    }

    /**
     * Accepts any text, including text that is not numeric.
     */
    public void setMonthlyPay(String monthlyPay) {
        this.monthlyPay = monthlyPay;
    }

    /**
     * Returns the birthplace text under key T01_BIRTHPLACE.
     */
    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    /**
     * Returns the instant-messaging account number as a String, so leading zeros survive.
     */
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Returns the Boolean for the local or non-local household registration under key
     * T01_HOUSEHOLD_REGISTRATION; null means unknown.
     */
    public Boolean getHouseholdRegistrationMatch() {
        return householdRegistrationMatch;
    }

    /**
     * Three-state value: true, false or null.
     */
    public void setHouseholdRegistrationMatch(Boolean householdRegistrationMatch) {
        this.householdRegistrationMatch = householdRegistrationMatch;
    }

    /**
     * Returns the Boolean for the local or non-local native place under key T01_ORIGN_PLACE.
     */
    public Boolean getOrignPlaceMatch() {
        return orignPlaceMatch;
    }

    public void setOrignPlaceMatch(Boolean orignPlaceMatch) {
        this.orignPlaceMatch = orignPlaceMatch;
    }

    /**
     * Returns the native-place province text.
     */
    public String getOrignProvince() {
        return orignProvince;
    }

    public void setOrignProvince(String orignProvince) {
        this.orignProvince = orignProvince;
    }

    /**
     * Returns the native-place city text.
     */
    public String getOrignCity() {
        return orignCity;
    }

    public void setOrignCity(String orignCity) {
        this.orignCity = orignCity;
    }

    /**
     * Returns a Boolean for the farm-household common address under key T01_ORIGN_ADDR, not
     * address text.
     */
    public Boolean getOrignAddr() {
        return orignAddr;
    }

    public void setOrignAddr(Boolean orignAddr) {
        this.orignAddr = orignAddr;
    }

    /**
     * Returns the Boolean for the farm or non-farm registration kind; null when unset.
     */
    public Boolean getOrignKindMatch() {
        return orignKindMatch;
    }

    public void setOrignKindMatch(Boolean orignKindMatch) {
        this.orignKindMatch = orignKindMatch;
    }

    /**
     * Returns the marital status as free text.
     */
    public String getMarried() {
        return married;
    }

    public void setMarried(String married) {
        this.married = married;
    }

    /**
     * Returns the stored java.util.Date reference itself; Date is mutable, so calling setTime on
     * the result changes this object's ID-expiry value.
     */
    public Date getInvalidDate() {
        return invalidDate;
    }

    /**
     * Keeps the caller's Date instance, so later changes the caller makes to that instance show up
     * here as well.
     */
    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }

    /**
     * Returns the resident-place type text.
     */
    public String getHouseholdKind() {
        return householdKind;
    }

    public void setHouseholdKind(String householdKind) {
        this.householdKind = householdKind;
    }

    /**
     * Returns the education level text.
     */
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Returns the profession text.
     */
    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Returns the emergency contact's relationship, not a phone number; the contact's number lives
     * in contactPhone.
     */
    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    /**
     * Returns the customer's current bad-record flag as text.
     */
    public String getUserBadflag() {
        return userBadflag;
    }

    public void setUserBadflag(String userBadflag) {
        this.userBadflag = userBadflag;
    }

    /**
     * Returns the account's current bad-record flag, kept apart from the customer-level flag.
     */
    public String getAccountBadflag() {
        return accountBadflag;
    }

    public void setAccountBadflag(String accountBadflag) {
        this.accountBadflag = accountBadflag;
    }

    /**
     * Shares its Chinese label with dunCode, so only the keys T01_CREDIT_CODE and T01_DUN_CODE
     * tell the two apart.
     */
    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    /**
     * Returns the value under key T01_DUN_CODE; see creditCode for the shared label.
     */
    public String getDunCode() {
        return dunCode;
    }

    public void setDunCode(String dunCode) {
        this.dunCode = dunCode;
    }

    /**
     * Returns the customer's bad-record remark under key T01_USER_BADDESC.
     */
    public String getUserBaddesc() {
        return userBaddesc;
    }

    public void setUserBaddesc(String userBaddesc) {
        this.userBaddesc = userBaddesc;
    }

    /**
     * Carries the same Chinese label as userBaddesc; its key, T01_USER_LAST_BADDESC, is what
     * separates it.
     */
    public String getUserLastBaddesc() {
        return userLastBaddesc;
    }

    public void setUserLastBaddesc(String userLastBaddesc) {
        this.userLastBaddesc = userLastBaddesc;
    }

    /**
     * Returns the account's previous bad-record value under key T01_ACCOUNT_LAST_BADDESC.
     */
    public String getAccountLastBaddesc() {
        return accountLastBaddesc;
    }

    public void setAccountLastBaddesc(String accountLastBaddesc) {
        this.accountLastBaddesc = accountLastBaddesc;
    }

    /**
     * Returns the count of revolving products as an Integer that may be null.
     */
    public Integer getProductCycleCount() {
        return productCycleCount;
    }

    public void setProductCycleCount(Integer productCycleCount) {
        this.productCycleCount = productCycleCount;
    }

    /**
     * Returns the count of non-revolving products; nothing here ties it to productCycleCount.
     */
    public Integer getProductUncycleCount() {
        return productUncycleCount;
    }

    public void setProductUncycleCount(Integer productUncycleCount) {
        this.productUncycleCount = productUncycleCount;
    }

    /**
     * Returns the account-opening duration as a Long; this class fixes no unit for it.
     */
    public Long getAccountOpenTime() {
        return accountOpenTime;
    }

    public void setAccountOpenTime(Long accountOpenTime) {
        this.accountOpenTime = accountOpenTime;
    }

    /**
     * Returns the time since the last limit change as a Long, unit not fixed here.
     */
    public Long getCreditAmountModifytime() {
        return creditAmountModifytime;
    }

    public void setCreditAmountModifytime(Long creditAmountModifytime) {
        this.creditAmountModifytime = creditAmountModifytime;
    }

    /**
     * Returns the size of the last limit change as a String, so it must be parsed before use in
     * arithmetic.
     */
    public String getCreditAmountModify() {
        return creditAmountModify;
    }

    public void setCreditAmountModify(String creditAmountModify) {
        this.creditAmountModify = creditAmountModify;
    }

    /**
     * Returns the last limit-change type, held as a BigDecimal rather than text.
     */
    public BigDecimal getCreditAmountModitytype() {
        return creditAmountModitytype;
    }

    public void setCreditAmountModitytype(BigDecimal creditAmountModitytype) {
        this.creditAmountModitytype = creditAmountModitytype;
    }

    /**
     * Returns the number of months since the first loan as an Integer.
     */
    public Integer getLoanMonthtime() {
        return loanMonthtime;
    }

    public void setLoanMonthtime(Integer loanMonthtime) {
        this.loanMonthtime = loanMonthtime;
    }

    /**
     * Returns the unused non-revolving limit; BigDecimal keeps exact decimal amounts.
     */
    public BigDecimal getCreditUncyleamountUnused() {
        return creditUncyleamountUnused;
    }

    public void setCreditUncyleamountUnused(BigDecimal creditUncyleamountUnused) {
        this.creditUncyleamountUnused = creditUncyleamountUnused;
    }

    /**
     * Returns the customer's unused limit under key T01_CREDIT_AMOUNT_UNUSED.
     */
    public BigDecimal getCreditAmountUnused() {
        return creditAmountUnused;
    }

    public void setCreditAmountUnused(BigDecimal creditAmountUnused) {
        this.creditAmountUnused = creditAmountUnused;
    }

    /**
     * Returns the total credit limit; this class does not check it against the unused or revolving
     * amounts.
     */
    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    /**
     * No check that it is at least creditAmountUnused or creditCycleamount.
     */
    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

    /**
     * Returns the revolving limit under key T01_CREDIT_CYCLEAMOUNT.
     */
    public BigDecimal getCreditCycleamount() {
        return creditCycleamount;
    }

    public void setCreditCycleamount(BigDecimal creditCycleamount) {
        this.creditCycleamount = creditCycleamount;
    }

    /**
     * Returns the revolving available limit stored under key T01_CREDIT_ACMOUNT_INVALID.
     */
    public BigDecimal getCreditAcmountInvalid() {
        return creditAcmountInvalid;
    }

    public void setCreditAcmountInvalid(BigDecimal creditAcmountInvalid) {
        this.creditAcmountInvalid = creditAcmountInvalid;
    }

    /**
     * Returns the credit limit of the current contract.
     */
    public BigDecimal getCreditContractAmount() {
        return creditContractAmount;
    }

    public void setCreditContractAmount(BigDecimal creditContractAmount) {
        this.creditContractAmount = creditContractAmount;
    }

    /**
     * Returns the province from the address data group under key T01 with the province suffix.
     */
    public String getAlipayProvince() {
        return alipayProvince;
    }

    public void setAlipayProvince(String alipayProvince) {
        this.alipayProvince = alipayProvince;
    }

    /**
     * Returns the city from that same address data group.
     */
    public String getAlipayCity() {
        return alipayCity;
    }

    public void setAlipayCity(String alipayCity) {
        this.alipayCity = alipayCity;
    }

    /**
     * Returns the user type text from the account-sharing group.
     */
    public String getAlipayType() {
        return alipayType;
    }

    public void setAlipayType(String alipayType) {
        this.alipayType = alipayType;
    }

    /**
     * Returns the real-name verification answer as a String, not a Boolean, so any yes or no is
     * compared as text.
     */
    public String getAlipayIsrealname() {
        return alipayIsrealname;
    }

    public void setAlipayIsrealname(String alipayIsrealname) {
        this.alipayIsrealname = alipayIsrealname;
    }

    /**
     * Returns the student indicator as a String, in the same text form as the real-name check.
     */
    public String getAlipayIsstudent() {
        return alipayIsstudent;
    }

    public void setAlipayIsstudent(String alipayIsstudent) {
        this.alipayIsstudent = alipayIsstudent;
    }

    /**
     * Returns the bank-card verification indicator as a String.
     */
    public String getAlipayIsbankvalid() {
        return alipayIsbankvalid;
    }

    public void setAlipayIsbankvalid(String alipayIsbankvalid) {
        this.alipayIsbankvalid = alipayIsbankvalid;
    }

    /**
     * Returns the phone verification indicator as a String.
     */
    public String getAlipayIsphonevalid() {
        return alipayIsphonevalid;
    }

    public void setAlipayIsphonevalid(String alipayIsphonevalid) {
        this.alipayIsphonevalid = alipayIsphonevalid;
    }

    /**
     * Returns the province name from the shared account data, kept apart from the other province
     * fields.
     */
    public String getAlipayShareProvince() {
        return alipayShareProvince;
    }

    public void setAlipayShareProvince(String alipayShareProvince) {
        this.alipayShareProvince = alipayShareProvince;
    }

    /**
     * Returns the city name from the shared account data.
     */
    public String getAlipayShareCity() {
        return alipayShareCity;
    }

    public void setAlipayShareCity(String alipayShareCity) {
        this.alipayShareCity = alipayShareCity;
    }

    /**
     * Returns the detailed address from the shared account data.
     */
    public String getAlipayAddr() {
        return alipayAddr;
    }

    public void setAlipayAddr(String alipayAddr) {
        this.alipayAddr = alipayAddr;
    }

    /**
     * Returns the ID number from the shared account data, which is separate from idNo under key
     * ID.
     */
    public String getAlipayIdno() {
        return alipayIdno;
    }

    public void setAlipayIdno(String alipayIdno) {
        this.alipayIdno = alipayIdno;
    }

    /**
     * Returns the registration-page completion time as a Long; the unit is not fixed by this
     * class.
     */
    public Long getAlipayRegisterTime() {
        return alipayRegisterTime;
    }

    public void setAlipayRegisterTime(Long alipayRegisterTime) {
        this.alipayRegisterTime = alipayRegisterTime;
    }

    /**
     * Returns the application-form completion time as a Long.
     */
    public Long getAlipayCompleteTime() {
        return alipayCompleteTime;
    }

    public void setAlipayCompleteTime(Long alipayCompleteTime) {
        this.alipayCompleteTime = alipayCompleteTime;
    }

    /**
     * Returns the application id under key T02_APPLY_ID.
     */
    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Returns the event type text; eventId is a separate identifier.
     */
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Returns the application channel text.
     */
    public String getApplyChannel() {
        return applyChannel;
    }

    /**
     * Setting this leaves lastApplyChannel unchanged; the two are stored independently.
     */
    public void setApplyChannel(String applyChannel) {
        this.applyChannel = applyChannel;
    }

    /**
     * Returns the application route text under key T02_APPLY_WAY.
     */
    public String getApplyWay() {
        return applyWay;
    }

    public void setApplyWay(String applyWay) {
        this.applyWay = applyWay;
    }

    /**
     * Returns the application device text, separate from deviceId.
     */
    public String getApplyDev() {
        return applyDev;
    }

    public void setApplyDev(String applyDev) {
        this.applyDev = applyDev;
    }

    /**
     * Returns the withdrawal amount; it shares its label with loanNum, whose key is T02_LOAN_NUM.
     */
    public BigDecimal getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(BigDecimal loanAmount) {
        this.loanAmount = loanAmount;
    }

    /**
     * Returns an Integer under key T02_LOAN_NUM, which carries the same Chinese label as
     * loanAmount.
     */
    public Integer getLoanNum() {
        return loanNum;
    }

    public void setLoanNum(Integer loanNum) {
        this.loanNum = loanNum;
    }

    /**
     * The field is isMutipleApply, but this accessor gives the bean property mutipleApply, so
     * field-based and accessor-based mapping see different names.
     */
    public Boolean getMutipleApply() {
        return isMutipleApply;
    }

    /**
     * Assigns without this., which works only because the parameter name differs from the field
     * name.
     */
    public void setMutipleApply(Boolean mutipleApply) {
        isMutipleApply = mutipleApply;
    }

    /**
     * The field is isReapply, yet the bean property seen through this getter is reapply.
     */
    public Boolean getReapply() {
        return isReapply;
    }

    /**
     * Like setMutipleApply, relies on the parameter name differing from the field name.
     */
    public void setReapply(Boolean reapply) {
        isReapply = reapply;
    }

    /**
     * Returns the applied product type text.
     */
    public String getApplyProductType() {
        return applyProductType;
    }

    public void setApplyProductType(String applyProductType) {
        this.applyProductType = applyProductType;
    }

    /**
     * Returns the salesman's name under key T02_SALESMAN_NAME; the distributor's name is
     * commissionerName.
     */
    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    /**
     * Returns the salesman's staff number.
     */
    public String getSalesmanNo() {
        return salesmanNo;
    }

    public void setSalesmanNo(String salesmanNo) {
        this.salesmanNo = salesmanNo;
    }


    /**
     * Returns a java.util.Date under key T02_LAST_REFUSE_DAY, not a number; the reference is the
     * stored mutable instance.
     */
    public Date getLastRefuseDays() {
        return lastRefuseDays;
    }

    /**
     * Keeps the caller's Date object itself, so later mutation of it changes this field too.
     */
    public void setLastRefuseDays(Date lastRefuseDays) {
        this.lastRefuseDays = lastRefuseDays;
    }

    /**
     * Returns the stored Date for the last withdrawal refusal; it is mutable and shared, as with
     * lastRefuseDays.
     */
    public Date getLastRefuseTime() {
        return lastRefuseTime;
    }

    /**
     * Stores the reference without copying it.
     */
    public void setLastRefuseTime(Date lastRefuseTime) {
        this.lastRefuseTime = lastRefuseTime;
    }

    /**
     * Returns the most serious historical refusal code as text.
     */
    public String getLastWorstCode() {
        return lastWorstCode;
    }

    public void setLastWorstCode(String lastWorstCode) {
        this.lastWorstCode = lastWorstCode;
    }

    /**
     * Returns the channel of the previous product application.
     */
    public String getLastApplyChannel() {
        return lastApplyChannel;
    }

    public void setLastApplyChannel(String lastApplyChannel) {
        this.lastApplyChannel = lastApplyChannel;
    }

    /**
     * Returns the approval result of the previous product application.
     */
    public String getLastProductApplyResult() {
        return lastProductApplyResult;
    }

    public void setLastProductApplyResult(String lastProductApplyResult) {
        this.lastProductApplyResult = lastProductApplyResult;
    }

    /**
     * Returns the route of the previous product application.
     */
    public String getLastApplyWay() {
        return lastApplyWay;
    }

    public void setLastApplyWay(String lastApplyWay) {
        this.lastApplyWay = lastApplyWay;
    }

    /**
     * Returns the previously approved application amount.
     */
    public BigDecimal getLastApplyAmount() {
        return lastApplyAmount;
    }

    public void setLastApplyAmount(BigDecimal lastApplyAmount) {
        this.lastApplyAmount = lastApplyAmount;
    }

    /**
     * Returns the first of three refusal-code slots from the last review.
     */
    public String getLastRefuseCode1() {
        return lastRefuseCode1;
    }

    public void setLastRefuseCode1(String lastRefuseCode1) {
        this.lastRefuseCode1 = lastRefuseCode1;
    }

    /**
     * Returns the second refusal-code slot.
     */
    public String getLastRefuseCode2() {
        return lastRefuseCode2;
    }

    public void setLastRefuseCode2(String lastRefuseCode2) {
        this.lastRefuseCode2 = lastRefuseCode2;
    }

    /**
     * Returns the third slot, which reuses the second slot's Chinese label, so only its key
     * T02_LAST_REFUSE_CODE3 marks it as third.
     */
    public String getLastRefuseCode3() {
        return lastRefuseCode3;
    }

    public void setLastRefuseCode3(String lastRefuseCode3) {
        this.lastRefuseCode3 = lastRefuseCode3;
    }

    /**
     * Returns the previously approved withdrawal amount.
     */
    public BigDecimal getLastLoanAmount() {
        return lastLoanAmount;
    }

    public void setLastLoanAmount(BigDecimal lastLoanAmount) {
        this.lastLoanAmount = lastLoanAmount;
    }

    /**
     * Returns the last withdrawal review result under key T02_LAST_APPLY_RESULT.
     */
    public String getLastApplyResult() {
        return lastApplyResult;
    }

    public void setLastApplyResult(String lastApplyResult) {
        this.lastApplyResult = lastApplyResult;
    }

    /**
     * The field is a String named isManual, so the bean property is isManual and not manual,
     * unlike the Boolean is-fields above.
     */
    public String getIsManual() {
        return isManual;
    }

    /**
     * Stores the text as given under key T02_IS_MANUAL.
     */
    public void setIsManual(String isManual) {
        this.isManual = isManual;
    }

    /**
     * Returns the product kind of the last application.
     */
    public String getLastApplyProductkind() {
        return lastApplyProductkind;
    }

    public void setLastApplyProductkind(String lastApplyProductkind) {
        this.lastApplyProductkind = lastApplyProductkind;
    }

    /**
     * Returns the device id under key DEVICE_ID, which carries no table prefix.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the total number of contact-list entries as an Integer that may be null.
     */
    public Integer getEpcNum() {
        return epcNum;
    }

    public void setEpcNum(Integer epcNum) {
        this.epcNum = epcNum;
    }

    /**
     * Returns whether the emergency contact's number was found in the contact list; null when
     * unknown.
     */
    public Boolean getEpcIscontainPhonenumEmc() {
        return epcIscontainPhonenumEmc;
    }

    public void setEpcIscontainPhonenumEmc(Boolean epcIscontainPhonenumEmc) {
        this.epcIscontainPhonenumEmc = epcIscontainPhonenumEmc;
    }

    /**
     * Returns whether the emergency contact's name matched the contact list.
     */
    public Boolean getEpcIscontainNameEmc() {
        return epcIscontainNameEmc;
    }

    public void setEpcIscontainNameEmc(Boolean epcIscontainNameEmc) {
        this.epcIscontainNameEmc = epcIscontainNameEmc;
    }

    /**
     * Returns whether the GPS position at withdrawal matched the one at application.
     */
    public Boolean getEpgIsuniformCashadvanceApply() {
        return epgIsuniformCashadvanceApply;
    }

    public void setEpgIsuniformCashadvanceApply(Boolean epgIsuniformCashadvanceApply) {
        this.epgIsuniformCashadvanceApply = epgIsuniformCashadvanceApply;
    }

    /**
     * The underscore in the field carries into the accessor, so the bean property is epi_mac
     * rather than a camel-case name.
     */
    public String getEpi_mac() {
        return epi_mac;
    }

    /**
     * Stores the MAC text without any format check.
     */
    public void setEpi_mac(String epi_mac) {
        this.epi_mac = epi_mac;
    }

    /**
     * Returns the IMEI text under key T05_EPI_IMEI.
     */
    public String getEpiImei() {
        return epiImei;
    }

    public void setEpiImei(String epiImei) {
        this.epiImei = epiImei;
    }

    /**
     * Returns the phone-reported IP, distinct from the ip field under key IP.
     */
    public String getEpiIp() {
        return epiIp;
    }

    public void setEpiIp(String epiIp) {
        this.epiIp = epiIp;
    }

    /**
     * Returns the longitude as a Double that may be null; unboxing into a double when unset throws
     * NullPointerException.
     */
    public Double getEpiLongitude() {
        return epiLongitude;
    }

    /**
     * No range check, so values outside -180 to 180 are kept.
     */
    public void setEpiLongitude(Double epiLongitude) {
        this.epiLongitude = epiLongitude;
    }

    /**
     * Returns the latitude as a Double that may be null.
     */
    public Double getEpiLatitude() {
        return epiLatitude;
    }

    /**
     * No range check, so values outside -90 to 90 are kept.
     */
    public void setEpiLatitude(Double epiLatitude) {
        this.epiLatitude = epiLatitude;
    }

    /**
     * Returns the province derived from the coordinates, stored as given rather than computed
     * here.
     */
    public String getEpiProvince() {
        return epiProvince;
    }

    public void setEpiProvince(String epiProvince) {
        this.epiProvince = epiProvince;
    }

    /**
     * Returns the city derived from the coordinates; nothing here recomputes it when the
     * coordinates change.
     */
    public String getEpiCity() {
        return epiCity;
    }

    public void setEpiCity(String epiCity) {
        this.epiCity = epiCity;
    }

    /**
     * Returns the detailed address derived from the coordinates.
     */
    public String getEpiDetailedadress() {
        return epiDetailedadress;
    }

    public void setEpiDetailedadress(String epiDetailedadress) {
        this.epiDetailedadress = epiDetailedadress;
    }

    /**
     * Returns the phone brand text.
     */
    public String getEpiBrand() {
        return epiBrand;
    }

    public void setEpiBrand(String epiBrand) {
        this.epiBrand = epiBrand;
    }

    /**
     * Returns the phone version text.
     */
    public String getEpiVersion() {
        return epiVersion;
    }

    public void setEpiVersion(String epiVersion) {
        this.epiVersion = epiVersion;
    }

    /**
     * Returns the phone model text.
     */
    public String getEpiType() {
        return epiType;
    }

    public void setEpiType(String epiType) {
        this.epiType = epiType;
    }

    /**
     * Returns the phone operating-system text.
     */
    public String getEpiOs() {
        return epiOs;
    }

    public void setEpiOs(String epiOs) {
        this.epiOs = epiOs;
    }

    /**
     * Returns whether the phone is jailbroken, as a three-state Boolean.
     */
    public Boolean getEpiIswptile() {
        return epiIswptile;
    }

    public void setEpiIswptile(Boolean epiIswptile) {
        this.epiIswptile = epiIswptile;
    }

    /**
     * Returns the number of installed loan apps as an Integer.
     */
    public Integer getEpaLoanappNum() {
        return epaLoanappNum;
    }

    public void setEpaLoanappNum(Integer epaLoanappNum) {
        this.epaLoanappNum = epaLoanappNum;
    }

    /**
     * Returns whether a number-changing app is installed.
     */
    public Boolean getEpaIsinstallChangephoneapp() {
        return epaIsinstallChangephoneapp;
    }

    public void setEpaIsinstallChangephoneapp(Boolean epaIsinstallChangephoneapp) {
        this.epaIsinstallChangephoneapp = epaIsinstallChangephoneapp;
    }

    /**
     * Returns whether a location-changing app is installed.
     */
    public Boolean getEpaIsinstallChangepositionapp() {
        return epaIsinstallChangepositionapp;
    }

    public void setEpaIsinstallChangepositionapp(Boolean epaIsinstallChangepositionapp) {
        this.epaIsinstallChangepositionapp = epaIsinstallChangepositionapp;
    }

    /**
     * Returns whether a bomber-type app is installed.
     */
    public Boolean getEpaIsinstallBombapp() {
        return epaIsinstallBombapp;
    }

    public void setEpaIsinstallBombapp(Boolean epaIsinstallBombapp) {
        this.epaIsinstallBombapp = epaIsinstallBombapp;
    }

    /**
     * Returns whether the device hit any black list; its reason text is in blvMatchDeviceblReason.
     */
    public Boolean getBlvIsmatchDevicebl() {
        return blvIsmatchDevicebl;
    }

    public void setBlvIsmatchDevicebl(Boolean blvIsmatchDevicebl) {
        this.blvIsmatchDevicebl = blvIsmatchDevicebl;
    }

    /**
     * Returns the reason text for the device's black-list entry.
     */
    public String getBlvMatchDeviceblReason() {
        return blvMatchDeviceblReason;
    }

    public void setBlvMatchDeviceblReason(String blvMatchDeviceblReason) {
        this.blvMatchDeviceblReason = blvMatchDeviceblReason;
    }

    /**
     * Returns whether the mobile number hit a black list; the getter follows the field's spelling,
     * blvIsmatchTelb.
     */
    public Boolean getBlvIsmatchTelb() {
        return blvIsmatchTelb;
    }

    public void setBlvIsmatchTelb(Boolean blvIsmatchTelb) {
        this.blvIsmatchTelb = blvIsmatchTelb;
    }

    /**
     * Returns the reason text for the mobile-number black-list entry.
     */
    public String getBlvMatchTelblReason() {
        return blvMatchTelblReason;
    }

    public void setBlvMatchTelblReason(String blvMatchTelblReason) {
        this.blvMatchTelblReason = blvMatchTelblReason;
    }

    /**
     * Returns whether the ID number hit a black list.
     */
    public Boolean getBlvIsmatchIdbl() {
        return blvIsmatchIdbl;
    }

    public void setBlvIsmatchIdbl(Boolean blvIsmatchIdbl) {
        this.blvIsmatchIdbl = blvIsmatchIdbl;
    }

    /**
     * Returns the reason text for the ID black-list entry.
     */
    public String getBlvMatchIdblReason() {
        return blvMatchIdblReason;
    }

    public void setBlvMatchIdblReason(String blvMatchIdblReason) {
        this.blvMatchIdblReason = blvMatchIdblReason;
    }

    /**
     * Returns whether the first contact's mobile hit a black list.
     */
    public Boolean getBlvIsmatchTelblFirstcp() {
        return blvIsmatchTelblFirstcp;
    }

    public void setBlvIsmatchTelblFirstcp(Boolean blvIsmatchTelblFirstcp) {
        this.blvIsmatchTelblFirstcp = blvIsmatchTelblFirstcp;
    }

    /**
     * Returns the text under key T08_BLV_MATCH_TELBL_FIRSTCP_REASON, the reason paired with the
     * first-contact flag.
     */
    public String getBlvMatchTelblFirstcpReason() {
        return blvMatchTelblFirstcpReason;
    }

    public void setBlvMatchTelblFirstcpReason(String blvMatchTelblFirstcpReason) {
        this.blvMatchTelblFirstcpReason = blvMatchTelblFirstcpReason;
    }

    /**
     * Returns whether the second contact's mobile hit a black list.
     */
    public Boolean getBlvIsmatchTelblSecondcp() {
        return blvIsmatchTelblSecondcp;
    }

    public void setBlvIsmatchTelblSecondcp(Boolean blvIsmatchTelblSecondcp) {
        this.blvIsmatchTelblSecondcp = blvIsmatchTelblSecondcp;
    }

    /**
     * Returns the reason text for the second contact's black-list entry.
     */
    public String getBlvMatchTelblSecondcpReason() {
        return blvMatchTelblSecondcpReason;
    }

    public void setBlvMatchTelblSecondcpReason(String blvMatchTelblSecondcpReason) {
        this.blvMatchTelblSecondcpReason = blvMatchTelblSecondcpReason;
    }

    /**
     * Returns whether the IP hit the IP black list.
     */
    public Boolean getBlvIsmatchIpbl() {
        return blvIsmatchIpbl;
    }

    public void setBlvIsmatchIpbl(Boolean blvIsmatchIpbl) {
        this.blvIsmatchIpbl = blvIsmatchIpbl;
    }

    /**
     * Returns the reason text for the IP black-list entry.
     */
    public String getBlvMatchIpblReason() {
        return blvMatchIpblReason;
    }

    public void setBlvMatchIpblReason(String blvMatchIpblReason) {
        this.blvMatchIpblReason = blvMatchIpblReason;
    }

    /**
     * Returns whether the company hit the company black list.
     */
    public Boolean getBlvIsmatchCompanybl() {
        return blvIsmatchCompanybl;
    }

    public void setBlvIsmatchCompanybl(Boolean blvIsmatchCompanybl) {
        this.blvIsmatchCompanybl = blvIsmatchCompanybl;
    }

    /**
     * Returns the reason text for the company black-list entry.
     */
    public String getBlvMatchCompanyblReason() {
        return blvMatchCompanyblReason;
    }

    public void setBlvMatchCompanyblReason(String blvMatchCompanyblReason) {
        this.blvMatchCompanyblReason = blvMatchCompanyblReason;
    }

    /**
     * Returns whether the device hit a grey list; the grey-list fields mirror the black-list ones
     * with glv in place of blv.
     */
    public Boolean getGlvIsmatchDevicegl() {
        return glvIsmatchDevicegl;
    }

    public void setGlvIsmatchDevicegl(Boolean glvIsmatchDevicegl) {
        this.glvIsmatchDevicegl = glvIsmatchDevicegl;
    }

    /**
     * Returns the reason text for the device's grey-list entry.
     */
    public String getGlvMatchDeviceglReason() {
        return glvMatchDeviceglReason;
    }

    public void setGlvMatchDeviceglReason(String glvMatchDeviceglReason) {
        this.glvMatchDeviceglReason = glvMatchDeviceglReason;
    }

    /**
     * Returns whether the mobile number hit a grey list.
     */
    public Boolean getGlvIsmatchTelgl() {
        return glvIsmatchTelgl;
    }

    public void setGlvIsmatchTelgl(Boolean glvIsmatchTelgl) {
        this.glvIsmatchTelgl = glvIsmatchTelgl;
    }

    /**
     * Returns the reason text for the mobile-number grey-list entry.
     */
    public String getGlvMatchTelglReason() {
        return glvMatchTelglReason;
    }

    public void setGlvMatchTelglReason(String glvMatchTelglReason) {
        this.glvMatchTelglReason = glvMatchTelglReason;
    }

    /**
     * Returns whether the ID number hit a grey list.
     */
    public Boolean getGlvIsmatchIdgl() {
        return glvIsmatchIdgl;
    }

    public void setGlvIsmatchIdgl(Boolean glvIsmatchIdgl) {
        this.glvIsmatchIdgl = glvIsmatchIdgl;
    }

    /**
     * Returns the reason text for the ID grey-list entry.
     */
    public String getGlvMatchIdglReason() {
        return glvMatchIdglReason;
    }

    public void setGlvMatchIdglReason(String glvMatchIdglReason) {
        this.glvMatchIdglReason = glvMatchIdglReason;
    }

    /**
     * Returns whether the first contact's mobile hit a grey list.
     */
    public Boolean getGlvIsmatchTelglFirstcp() {
        return glvIsmatchTelglFirstcp;
    }

    public void setGlvIsmatchTelglFirstcp(Boolean glvIsmatchTelglFirstcp) {
        this.glvIsmatchTelglFirstcp = glvIsmatchTelglFirstcp;
    }

    /**
     * Returns the reason text for the first contact's grey-list entry.
     */
    public String getGlvMatchTelglFirstcpReason() {
        return glvMatchTelglFirstcpReason;
    }

    public void setGlvMatchTelglFirstcpReason(String glvMatchTelglFirstcpReason) {
        this.glvMatchTelglFirstcpReason = glvMatchTelglFirstcpReason;
    }

    /**
     * Returns whether the second contact's mobile hit a grey list.
     */
    public Boolean getGlvIsmatchTelglSecondcp() {
        return glvIsmatchTelglSecondcp;
    }

    public void setGlvIsmatchTelglSecondcp(Boolean glvIsmatchTelglSecondcp) {
        this.glvIsmatchTelglSecondcp = glvIsmatchTelglSecondcp;
    }

    /**
     * Returns the reason text for the second contact's grey-list entry.
     */
    public String getGlvMatchTelglSecondcpReason() {
        return glvMatchTelglSecondcpReason;
    }

    public void setGlvMatchTelglSecondcpReason(String glvMatchTelglSecondcpReason) {
        this.glvMatchTelglSecondcpReason = glvMatchTelglSecondcpReason;
    }

    /**
     * Returns whether the IP hit the IP grey list.
     */
    public Boolean getGlvIsmatchIpgl() {
        return glvIsmatchIpgl;
    }

    public void setGlvIsmatchIpgl(Boolean glvIsmatchIpgl) {
        this.glvIsmatchIpgl = glvIsmatchIpgl;
    }

    /**
     * Returns the text under key T08_GLV_MATCH_IPGL_REASON, which shares its Chinese label with
     * the IP grey-list flag.
     */
    public String getGlvMatchIpglReason() {
        return glvMatchIpglReason;
    }

    public void setGlvMatchIpglReason(String glvMatchIpglReason) {
        this.glvMatchIpglReason = glvMatchIpglReason;
    }

    /**
     * Returns whether the company hit a grey list.
     */
    public Boolean getGlvIsmatchCompanygl() {
        return glvIsmatchCompanygl;
    }

    public void setGlvIsmatchCompanygl(Boolean glvIsmatchCompanygl) {
        this.glvIsmatchCompanygl = glvIsmatchCompanygl;
    }

    /**
     * Returns the reason text for the company grey-list entry.
     */
    public String getGlvMatchCompanyglReason() {
        return glvMatchCompanyglReason;
    }

    public void setGlvMatchCompanyglReason(String glvMatchCompanyglReason) {
        this.glvMatchCompanyglReason = glvMatchCompanyglReason;
    }

    /**
     * Returns the mobile under key TELPHONENUMBER, kept apart from phone and telphoneSeven.
     */
    public String getTelphonenumber() {
        return telphonenumber;
    }

    public void setTelphonenumber(String telphonenumber) {
        this.telphonenumber = telphonenumber;
    }

    /**
     * Returns how many other customers list this mobile as a contact, under key
     * T08_CPHC_NUM_APPLY.
     */
    public Integer getCphcNumApply() {
        return cphcNumApply;
    }

    public void setCphcNumApply(Integer cphcNumApply) {
        this.cphcNumApply = cphcNumApply;
    }

    /**
     * Shares its label with cphcNumApply; its key, T08_CPHC_NUM_REFUSE, is what tells the two
     * apart.
     */
    public Integer getCphcNumRefuse() {
        return cphcNumRefuse;
    }

    public void setCphcNumRefuse(Integer cphcNumRefuse) {
        this.cphcNumRefuse = cphcNumRefuse;
    }

    /**
     * Returns the employer name under key COMPANYNAME.
     */
    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * Returns the number of customers registered with the same work phone.
     */
    public Integer getCncCusnumRegister() {
        return cncCusnumRegister;
    }

    public void setCncCusnumRegister(Integer cncCusnumRegister) {
        this.cncCusnumRegister = cncCusnumRegister;
    }

    /**
     * Returns the Integer under key T08_CPEC_NUM_AS_OTHERCUS.
     */
    public Integer getCpecNumAsOthercus() {
        return cpecNumAsOthercus;
    }

    public void setCpecNumAsOthercus(Integer cpecNumAsOthercus) {
        this.cpecNumAsOthercus = cpecNumAsOthercus;
    }

    /**
     * Returns how many of the counted customers are overdue.
     */
    public Integer getCpecOverduenumAsOthercus() {
        return cpecOverduenumAsOthercus;
    }

    public void setCpecOverduenumAsOthercus(Integer cpecOverduenumAsOthercus) {
        this.cpecOverduenumAsOthercus = cpecOverduenumAsOthercus;
    }

    /**
     * Returns a String under key T08_CPEC_ISCUSTOMER that carries the overdue-count label; it is
     * text, not a Boolean.
     */
    public String getCpecIscustomer() {
        return cpecIscustomer;
    }

    public void setCpecIscustomer(String cpecIscustomer) {
        this.cpecIscustomer = cpecIscustomer;
    }

    /**
     * Returns the Integer under key T08_CPEC_DAYS_SINCEREGISTER_CASCUS; null until set.
     */
    public Integer getCpecDaysSinceregisterCascus() {
        return cpecDaysSinceregisterCascus;
    }

    public void setCpecDaysSinceregisterCascus(Integer cpecDaysSinceregisterCascus) {
        this.cpecDaysSinceregisterCascus = cpecDaysSinceregisterCascus;
    }

    /**
     * Returns whether the contact, if a customer, is overdue; the accessor keeps the field's
     * spelling, Xascus.
     */
    public Boolean getCpecIsoverdueXascus() {
        return cpecIsoverdueXascus;
    }

    public void setCpecIsoverdueXascus(Boolean cpecIsoverdueXascus) {
        this.cpecIsoverdueXascus = cpecIsoverdueXascus;
    }

    /**
     * Returns the number of customers registered on the same device.
     */
    public Integer getDcNum() {
        return dcNum;
    }

    public void setDcNum(Integer dcNum) {
        this.dcNum = dcNum;
    }

    /**
     * Returns the IP under key IP, which is separate from epiIp.
     */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Returns the String under key T08_IPC_NUM, so it needs parsing before any numeric comparison.
     */
    public String getIpcNum() {
        return ipcNum;
    }

    public void setIpcNum(String ipcNum) {
        this.ipcNum = ipcNum;
    }

    /**
     * Returns the ID number under key ID.
     */
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * Returns, as a String, the number of customers whose ID shares the first six characters.
     */
    public String getIdcNum() {
        return idcNum;
    }

    public void setIdcNum(String idcNum) {
        this.idcNum = idcNum;
    }

    /**
     * Returns the address text under key ADRESS; the accessor keeps that spelling.
     */
    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    /**
     * Returns, as a String, the number of customers registered at the same address.
     */
    public String getRacNum() {
        return racNum;
    }

    public void setRacNum(String racNum) {
        this.racNum = racNum;
    }

    /**
     * Returns the email under key EMAIL.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The lowercase e right after get follows the field name eApply; the value comes from key
     * T08_E_APPLY.
     */
    public String geteApply() {
        return eApply;
    }

    /**
     * Stores the text as given; the method name keeps the same lowercase form.
     */
    public void seteApply(String eApply) {
        this.eApply = eApply;
    }

    /**
     * Returns the stored first seven digits of the phone; nothing here derives them from phone or
     * telphonenumber.
     */
    public String getTelphoneSeven() {
        return telphoneSeven;
    }

    /**
     * Accepts any text, with no check that it is seven characters long.
     */
    public void setTelphoneSeven(String telphoneSeven) {
        this.telphoneSeven = telphoneSeven;
    }

    /**
     * Returns the number of registered customers who share the first seven phone digits.
     */
    public Integer getPsCusnumRegister() {
        return psCusnumRegister;
    }

    public void setPsCusnumRegister(Integer psCusnumRegister) {
        this.psCusnumRegister = psCusnumRegister;
    }

    /**
     * Returns the event id under key EVENT_ID.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Returns, as a String, whether the city of this application appears among the historical
     * login cities.
     */
    public String getAevIsinhistoryCityAhistory() {
        return aevIsinhistoryCityAhistory;
    }

    public void setAevIsinhistoryCityAhistory(String aevIsinhistoryCityAhistory) {
        this.aevIsinhistoryCityAhistory = aevIsinhistoryCityAhistory;
    }

    /**
     * Returns, as a Boolean, whether this login's city matches the previous one, while the
     * neighbouring history checks are Strings.
     */
    public Boolean getAevIsinhistoryCityLhistory() {
        return aevIsinhistoryCityLhistory;
    }

    public void setAevIsinhistoryCityLhistory(Boolean aevIsinhistoryCityLhistory) {
        this.aevIsinhistoryCityLhistory = aevIsinhistoryCityLhistory;
    }

    /**
     * Returns, as a String, whether the city of this withdrawal appears among the historical login
     * cities.
     */
    public String getAevIsinhistoryCityCahistory() {
        return aevIsinhistoryCityCahistory;
    }

    public void setAevIsinhistoryCityCahistory(String aevIsinhistoryCityCahistory) {
        this.aevIsinhistoryCityCahistory = aevIsinhistoryCityCahistory;
    }

    /**
     * Returns, as a Boolean, whether the employer address matches the historical one.
     */
    public Boolean getAevIsinhistoryCityComhistory() {
        return aevIsinhistoryCityComhistory;
    }

    public void setAevIsinhistoryCityComhistory(Boolean aevIsinhistoryCityComhistory) {
        this.aevIsinhistoryCityComhistory = aevIsinhistoryCityComhistory;
    }

    /**
     * Returns the referrer's mobile, stored under key T01_USER_BDD_REFE_PHONE despite the policy
     * prefix in the field name.
     */
    public String getPolicyRefePhone() {
        return policyRefePhone;
    }

    public void setPolicyRefePhone(String policyRefePhone) {
        this.policyRefePhone = policyRefePhone;
    }

    /**
     * Returns the application remark text.
     */
    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * Returns the asset type text under key T01_USER_WXD_ASSET_TYPE, which sits in the T02 block
     * of fields.
     */
    public String getUserWxdAssetType() {
        return userWxdAssetType;
    }

    public void setUserWxdAssetType(String userWxdAssetType) {
        this.userWxdAssetType = userWxdAssetType;
    }

    /**
     * Returns the distributor's name, stored under key T02_SALESMAN_NAME_F.
     */
    public String getCommissionerName() {
        return commissionerName;
    }

    public void setCommissionerName(String commissionerName) {
        this.commissionerName = commissionerName;
    }

    /**
     * Returns the distributor's staff number under key T02_SALESMAN_NO_F.
     */
    public String getCommissionerNo() {
        return commissionerNo;
    }

    public void setCommissionerNo(String commissionerNo) {
        this.commissionerNo = commissionerNo;
    }

    /**
     * Returns the distributor's mobile under key T02_SALESMAN_PHONE_F.
     */
    public String getCommissionerMobile() {
        return commissionerMobile;
    }

    public void setCommissionerMobile(String commissionerMobile) {
        this.commissionerMobile = commissionerMobile;
    }

    /**
     * Returns the distributor type text.
     */
    public String getCommissionerType() {
        return commissionerType;
    }

    public void setCommissionerType(String commissionerType) {
        this.commissionerType = commissionerType;
    }

    /**
     * Returns the marketing-area risk grade text.
     */
    public String getCommissionerAreaRiskGrade() {
        return commissionerAreaRiskGrade;
    }

    public void setCommissionerAreaRiskGrade(String commissionerAreaRiskGrade) {
        this.commissionerAreaRiskGrade = commissionerAreaRiskGrade;
    }

    /**
     * Returns the marketing risk grade, kept separate from the area grade.
     */
    public String getCommissionerRiskGrade() {
        return commissionerRiskGrade;
    }

    public void setCommissionerRiskGrade(String commissionerRiskGrade) {
        this.commissionerRiskGrade = commissionerRiskGrade;
    }

    /**
     * Returns the resident area under key T01_RESIDENT_AREA, the finest of the resident address
     * parts.
     */
    public String getResidentArea() {
        return residentArea;
    }

    /**
     * Plain assignment; nothing here keeps it consistent with residentCity or residentAddress.
     */
    public void setResidentArea(String residentArea) {
        this.residentArea = residentArea;
    }
}
