package com.galleto.icdm.facade.enums;

/**
 * Stand-in for the list library type of the platform's list library service (icdm); called members
 * only.
 */
public enum EnumListLibraryType {

    BLACK_LIST,

    WHITE_LIST
}
