/*
 * Lists four reply outcomes, each keyed by a type string equal to its constant name, with a
 * Chinese label; find maps a type string back to its constant.
 */
package com.galleto.datacenter.common;

import java.io.Serializable;

public enum EnumReply implements Serializable {
    ADOPT("ADOPT", "通过"),
    REJECT("REJECT", "驳回"),
    REPULSE("REPULSE", "打回"),
    REFUSE("REFUSE", "拒绝");

    private String description;
    private String type;

    private EnumReply(String type, String description) {
        this.description = description;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    /**
     * The match is exact and case-sensitive, so "adopt" finds nothing. It returns null for unknown
     * or null input.
     */
    public static EnumReply find(String type) {
        for (EnumReply frs : values()) {
            if (frs.getType().equals(type)) {
                return frs;
            }
        }
        return null;
    }

}
