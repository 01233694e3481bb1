/*
 * States of a single session step. The step states reuse the session-level codes "0" to "2" but
 * give "3" to a failed submission, not to a system error.
 */
package com.galleto.datacenter.facade.enums;

public enum EnumSessionStepStatus {

    /* 定义状态类型*/
    UN_SUBMIT("0", "未发起"),
    HANDLING("1", "处理中"),
    DONE("2", "已经完成"),
    SUBMIT_FAIL("3", "发起失败");

    /**
     * Null or unknown codes give null. The codes overlap with the session-level enum, so a session
     * code passed here turns "3" into SUBMIT_FAIL.
     */
    public static EnumSessionStepStatus find(String code) {
        for (EnumSessionStepStatus frs : EnumSessionStepStatus.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    private String code;
    private String description;

    EnumSessionStepStatus(String code, String description) {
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
