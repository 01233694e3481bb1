package com.galleto.icdm.facade.pojo;

import java.io.Serializable;

/**
 * Stand-in for a list entry of the platform's list library service (icdm); called members only.
 */
public class ListInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String listLibraryId;

    public String getListLibraryId() {
        return listLibraryId;
    }
}
