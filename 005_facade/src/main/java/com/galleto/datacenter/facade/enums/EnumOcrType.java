/*
 * Classifies how an OCR image was captured, using codes "0" to "5". find turns a code into its
 * constant, or into null when nothing matches.
 */
package com.galleto.datacenter.facade.enums;

/**
 * @desc Ocr图片类型
 */
public enum EnumOcrType {

    NORMAL("0", "正常拍摄"),
    PHOTOCOPY("1","复印件"),
    PS("2","ps"),
    REVERSION("3", "屏幕翻拍"),
    OTHER("4", " 其他"),
    UNKNOWN("5", "未知");

    /**
     * Exact, case-sensitive match. "5" gives UNKNOWN, while null or "6" gives null, which is a
     * different result from the UNKNOWN constant.
     */
    public static EnumOcrType find(String code) {
        for (EnumOcrType frs : EnumOcrType.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    private String code;
    private String description;

    EnumOcrType(String code, String description) {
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
