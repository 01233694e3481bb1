package com.galleto.icdm.facade.enums;

/**
 * Stand-in for the list type (what kind of value a list holds) of the platform's list library
 * service (icdm); called members only.
 */
public enum EnumListType {

    COMPANY,

    MOBILE,

    OFFICE_TEL,

    WIFI_MAC
}
