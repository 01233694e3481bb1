package com.galleto.icdm.facade.pojo.response;

import com.galleto.icdm.facade.pojo.ListLibraryPojo;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the list libraries of a type of the platform's list library service (icdm); called
 * members only.
 */
public class QueryListLibraryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListLibraryPojo> list;

    public List<ListLibraryPojo> getList() {
        return list;
    }

    public void setList(List<ListLibraryPojo> list) {
        this.list = list;
    }
}
