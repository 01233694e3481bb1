/*
 * Links each data source in EnumDataComp to a collection name and a description, and finds an
 * entry by either key. Each constant copies its code from the matching EnumDataComp constant, so
 * the codes stay in step with that enum. Loading this enum first initialises EnumDataComp, which
 * does not refer back to it. EnumDataComp constants such as ETL, USERINTO, EVENT and CALL have no
 * entry here.
 */
package com.galleto.datacenter.common;

public enum EnumCollections {

    TONGDUN_CREDIT(EnumDataComp.TONGDUN_CREDIT.getCode(), "TD", "同盾"),

    ZMXY(EnumDataComp.ZMXY.getCode(), "ZMCREDIT", "芝麻信用"),
    FICO(EnumDataComp.FICO.getCode(), "FICO", "FICO"),
    WDCREDIT(EnumDataComp.WDCREDIT.getCode(), "WDCREDIT", "万达征信"),
    SEMSETIME(EnumDataComp.SEMSETIME.getCode(), "FACE", "人脸识别"),
    BR(EnumDataComp.BR.getCode(), "BR", "百融"),
    BQS(EnumDataComp.BQS.getCode(), "BQS", "白骑士"),
    DANLU(EnumDataComp.DANLU.getCode(), "DANLU", "丹露"),
    BAIDU(EnumDataComp.BAIDU.getCode(), "BAIDU", "百度磐石"),
    //    备注： 两个不同的枚举，指向同一个collection
    ZZC_CREDIT(EnumDataComp.ZZC_CREDIT.getCode(), "ZZC_CREDIT", "中智诚"),
    /**
     * Uses the same collection name as ZZC_CREDIT above. As a result,
     * findByCollectionName("ZZC_CREDIT") always returns ZZC_CREDIT, which is declared first, and
     * IDATA_GZ can only be reached through findByCode with code 9.
     */
    IDATA_GZ(EnumDataComp.IDATA_GZ.getCode(), "ZZC_CREDIT", "中智诚"),
    QCC(EnumDataComp.QCC.getCode(), "QCC", "企查查"),
    VQ(EnumDataComp.VQ.getCode(), "VQ", "房讯通"),
    LINK_AGE(EnumDataComp.LINK_AGE.getCode(), "LINK_AGE", "联动优势"),
    FINTELL(EnumDataComp.FINTELL.getCode(), "FINTELL", "融慧"),
    XIN_YAN(EnumDataComp.XIN_YAN.getCode(), "XINYAN", "新颜负面拉黑"),
    XIN_YAN_RADAR(EnumDataComp.XIN_YAN_RADAR.getCode(), "XIN_YAN_RADAR", "新颜信用雷达"),
    TONGDUN_BODYGUARD(EnumDataComp.TONGDUN_BODYGUARD.getCode(), "TONGDUN_BODYGUARD", "同盾网贷保镖"),
    HT_ST_IDVS(EnumDataComp.HT_ST_IDVS.getCode(), "HT_ST_IDVS", "红塔调用商汤人脸"),
    TX_ANTI_FRAUD(EnumDataComp.TX_ANTI_FRAUD.getCode(), "TX_ANTI_FRAUD", "腾讯反欺诈"),
    ALIOTH(EnumDataComp.ALIOTH.getCode(), "ALIOTH", "京东玉衡"),
    /**
     * The constant name differs from the EnumDataComp constant it takes its code from, YZT, so
     * search by YZT when tracing it.
     */
    YZT_RSKDOO(EnumDataComp.YZT.getCode(), "YZT", "一账通好信分"),
    QCC_BUSINESS(EnumDataComp.QCC_BUSINESS.getCode(), "QCC_BUSINESS", "企查查工商数据"),
    MF_CODE(EnumDataComp.MF_CODE.getCode(), "MF_CODE", "墨霏");

    String code;
    String collectionName;
    String desc;

    EnumCollections(String code, String collectionName, String desc) {
        this.code = code;
        this.desc = desc;
        this.collectionName = collectionName;
    }

    /**
     * Scans in declaration order and returns the first match. It returns null when no name matches
     * or the argument is null.
     */
    public static EnumCollections findByCollectionName(String collectionName) {
        for (EnumCollections frs : EnumCollections.values()) {
            if (frs.getCollectionName().equals(collectionName))
                return frs;
        }
        return null;
    }

    /**
     * The codes in this enum are all distinct, so at most one constant matches. A code with no
     * entry, such as ETL or 20, returns null.
     */
    public static EnumCollections findByCode(String code) {
        for (EnumCollections frs : EnumCollections.values()) {
            if (frs.getCode().equals(code))
                return frs;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getCollectionName() {
        return collectionName;
    }
}
