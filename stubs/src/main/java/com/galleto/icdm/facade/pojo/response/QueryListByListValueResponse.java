package com.galleto.icdm.facade.pojo.response;

import com.galleto.icdm.facade.pojo.ListInfoResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the list entries holding a value of the platform's list library service (icdm);
 * called members only.
 */
public class QueryListByListValueResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListInfoResponse> list;

    public List<ListInfoResponse> getList() {
        return list;
    }

    public void setList(List<ListInfoResponse> list) {
        this.list = list;
    }
}
