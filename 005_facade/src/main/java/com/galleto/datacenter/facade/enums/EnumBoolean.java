/*
 * Two-way mapping between the string codes "0"/"1" and a boolean flag. find looks a constant up by
 * its code, and match converts a nullable Boolean. Both return null instead of throwing when there
 * is no answer.
 */
package com.galleto.datacenter.facade.enums;

/**
 * Boolean 枚举
 */
public enum EnumBoolean {

    FALSE("0", "FALSE"),
    TRUE("1", "TRUE");

    private String code;

    private String description;

    EnumBoolean(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Does a linear scan over values() and calls equals on the constant's code. A null argument
     * therefore gives null, and so does an unknown code such as "2".
     */
    public static EnumBoolean find(String code) {
        for (EnumBoolean frs : EnumBoolean.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    /**
     * Null in gives null out. The unboxing in the if below is reached only after this null check,
     * so it cannot throw.
     */
    public static EnumBoolean match(Boolean code) {
        if (code == null) {
            return null;
        }
        if (code) {
            return TRUE;
        }
        return FALSE;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

}
