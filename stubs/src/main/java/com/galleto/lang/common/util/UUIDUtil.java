package com.galleto.lang.common.util;

import java.util.UUID;

/**
 * Stand-in for the maker's base library (com.galleto.lang): random ids.
 */
public class UUIDUtil {

    private UUIDUtil() {
    }

    /** 32 hex characters, without dashes. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
