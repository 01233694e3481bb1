/*
 * Lists the two internal credit-apply outcomes, approved ("06") and refused ("08"), each with an
 * inner and an outer description, which are identical for both, and maps a status code back to its
 * constant.
 */
package com.galleto.datacenter.core.common;

public enum EnumInnerCreditApplyStatus {

    CREDIT_PASS("06", "授信通过", "授信通过"),
    CREDIT_REFUSE("08", "已拒绝", "已拒绝");

    private String code;
    private String description;

    private String outDescription;

    EnumInnerCreditApplyStatus(String code, String description, String outDescription) {
        this.code = code;
        this.description = description;
        this.outDescription = outDescription;
    }

    /**
     * Matches codes exactly; any other code, for example "07", or null returns null rather than
     * throwing.
     */
    public static EnumInnerCreditApplyStatus find(String code) {
        for (EnumInnerCreditApplyStatus frs : EnumInnerCreditApplyStatus.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getOutDescription() {
        return outDescription;
    }
}
