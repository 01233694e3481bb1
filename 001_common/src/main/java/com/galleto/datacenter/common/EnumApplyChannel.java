/*
 * Fixed set of application channels, each with a short code and a display description; find maps a
 * code back to its constant.
 */
package com.galleto.datacenter.common;

/**
 * 申请渠道
 */
public enum EnumApplyChannel {

    APP("APP", "移动应用"),
    H5("H5", "H5页面"),
    PC("PC", "网页");

    private final String code;

    private final String description;

    EnumApplyChannel(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Exact match on the code; null for an unknown or null code.
     */
    public static EnumApplyChannel find(String code) {
        // Linear scan over all three constants; matching is case-sensitive, so find("app") returns
        // null while find("APP") returns APP.
        for (EnumApplyChannel channel : values()) {
            if (channel.getCode().equals(code)) {
                return channel;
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
}
