package com.galleto.icdm.facade.pojo.request;

import com.galleto.icdm.facade.enums.EnumListLibraryType;
import com.galleto.icdm.facade.enums.EnumListType;

import java.io.Serializable;

/**
 * Stand-in for the request for the list libraries of a type of the platform's list library service
 * (icdm); called members only.
 */
public class QueryListLibraryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private EnumListType listType;

    private EnumListLibraryType listLibraryType;

    public EnumListType getListType() {
        return listType;
    }

    public void setListType(EnumListType listType) {
        this.listType = listType;
    }

    public EnumListLibraryType getListLibraryType() {
        return listLibraryType;
    }

    public void setListLibraryType(EnumListLibraryType listLibraryType) {
        this.listLibraryType = listLibraryType;
    }
}
