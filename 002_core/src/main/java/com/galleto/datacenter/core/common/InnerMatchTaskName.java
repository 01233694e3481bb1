/*
 * Names the inner-match tasks and pairs each constant with a Chinese label that describes what the
 * task checks. The list starts with M01 to M28 and continues with named tasks such as overdue
 * info, device info and anti-fraud variables. The constant name is the identifier, and the class
 * offers no lookup by label, so Enum.valueOf with the exact constant name is the built-in way to
 * get from text to a constant.
 */
package com.galleto.datacenter.core.common;

public enum InnerMatchTaskName {
    M01("客户手机号与客户数"),
    M02("单位名称与客户数"),
    M03("单位电话与客户数"),
    M04("联系人手机号与客户"),
    M05("设备与客户数"),
    M06("身份证与客户数"),
    M07("同一地址与客户数"),
    M08("邮箱校验"),
    M09("手机号涉嫌"),
    M10("历史校验"),
    M11("交叉校验"),
    M12("拒绝代码"),
    M13("上一次申请拒绝天数"),
    M14("上一次审批结果"),
    M15("集奥名单库"),
    M16("个人联系信息前后对比"),
    M17("环境相关信息"),
    M18("屏幕横竖屏相关"),
    M19("登录事件"),
    M20("登陆密码修改"),
    M21("户籍地址与客户数"),
    M22("提交额度申请过程中，用户做过人脸识别的次数"),
    M23("申请（授信、提现）与人脸识别次数"),
    M24("联系人手机号归属地城市与客户各种地址的城市"),
    M25("当日同IP（注册、申请授信、申请提现）的客户数"),
    M26("客户单位（电话、名称）一致检验"),
    M27("客户提现次数"),
    M28("客户与联系人授信提现次数"),
    MOverdueInfo("用户逾期信息"),
    ApplyEvent("申请事件"),
    SameIpRegisterIn24Hours("24小时内同一IP注册的客户数"),
    MauthorizeGps("是否授权GPS"),
    SamePhoneOrIdnoRepeatRegister("根据手机号码和身份证号码判断客户是否重复注册"),
    MgmRecommendUserCrossVar("MGM推荐人信息相关交叉变量计算"),
    PbocInfo("人行征信信息"),
    PolicyLoan("保单贷"),
    TeleMarketing("电销信息"),
    LoanApplyHis("历史提现信息"),
    SecondContact("第二联系人与客户"),
    JC("金财信息"),
    VehicleInfo("公平价车信息"),
    FacLoginSum("最近登陆同一设备的客户数"),
    LoanPreEvent("贷款历史提现事件"),
    AmbintEvent("环境信息通讯录第二联系人"),
    UserClimbSumInfo("用户爬取（通话、通讯录等）汇总信息"),
    BankCard("银行卡"),
    LoanChannelEvent("提现渠道信息"),
    ProductContact("万e贷授信第二联系人"),
    MobilePhoneLocation("联系人手机号、固话归属地-省份、城市"),
    SameCompanyDifferentCity("同单位名称，不同单位城市的客户数"),
    DataKeyInfo("51导流信息"),
    AntifraudAddresslist("反欺诈通讯录变量"),
    AppMountInfo("用户app信息,装载app数量"),
    CommissionerInfo("营销员/专员信息"),
    CustomerPlatformInfo("公共api"),
    SameDevApply("同一IMEI/IDFA/WIFI_MAC近1月申请（授信、提现）的客户数"),
    DeviceInfo("设备信息"),
    AntifraudVars("反欺诈");

    /**
     * A descriptive label, not an identifier; nothing here requires the labels to be unique.
     */
    private String key;

    InnerMatchTaskName(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Constants are shared singletons, so this replaces the label for every user of the constant
     * across the JVM.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
