package com.galleto.icdm.facade.pojo;

import com.galleto.icdm.facade.enums.EnumListLibraryType;

import java.io.Serializable;

/**
 * Stand-in for a list library of the platform's list library service (icdm); called members only.
 */
public class ListLibraryPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String listLibraryId;

    private EnumListLibraryType listLibraryType;

    public String getListLibraryId() {
        return listLibraryId;
    }

    public EnumListLibraryType getListLibraryType() {
        return listLibraryType;
    }
}
