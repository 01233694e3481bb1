/*
 * Lists the two face-comparison event kinds, each pairing the vars code carried on a message with
 * a short label.
 */
package com.galleto.datacenter.core.three.ssemsetime;

public enum EnumEventCode {

    SEMSE_IMG_VERIFY("ST_IMGVS", "图片比对"), // vars_code 人脸识别-图片
    SEMSE_ID_VERIFY("ST_IDVS", "公安部底图比对"), // vars_code 人脸识别-公安部底图
    ;

    private String code;

    private String remark;

    EnumEventCode(String code, String remark) {
        this.code = code;
        this.remark = remark;
    }

    /**
     * Scans the constants in declaration order and returns null when no constant's code equals the
     * argument, which includes a null argument.
     */
    public static EnumEventCode match(String code) {
        EnumEventCode[] values = EnumEventCode.values();
        for (EnumEventCode engine : values) {
            if (engine.getCode().equals(code)) {
                return engine;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }
}
