/*
 * Maps the photo-type string returned by the OCR service to the system's EnumOcrType, looking each
 * constant up by exact string.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean;

import com.galleto.datacenter.facade.enums.EnumOcrType;

/**
 * 商汤身份证照片类型与本系统 OCR 照片类型的对应
 */
public enum EnumOcrSemseType {

    NORMAL("normal", EnumOcrType.NORMAL),
    PHOTOCOPY("photocopy", EnumOcrType.PHOTOCOPY),
    PS("PS", EnumOcrType.PS),
    REVERSION("reversion", EnumOcrType.REVERSION),
    OTHER("other", EnumOcrType.OTHER),
    UNKNOWN("unknown", EnumOcrType.UNKNOWN);

    /** 商汤返回的照片类型 */
    private final String type;

    private final EnumOcrType enumOcrType;

    EnumOcrSemseType(String type, EnumOcrType enumOcrType) {
        this.type = type;
        this.enumOcrType = enumOcrType;
    }

    /**
     * 未知或为空的类型返回null
     */
    public static EnumOcrSemseType find(String type) {
        for (EnumOcrSemseType item : values()) {
            // The match is exact and case-sensitive: "PS" matches, but "ps" or "Normal" gives
            // null. Because equals is called on the constant's string, a null argument returns
            // null instead of throwing.
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }

    public EnumOcrType getEnumOcrType() {
        return enumOcrType;
    }
}
