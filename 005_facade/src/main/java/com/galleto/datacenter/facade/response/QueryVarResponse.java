/*
 * Response wrapping a list of CollectionPojo results; the setter keeps the caller's list, so both
 * sides see later changes.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.pojo.CollectionPojo;

import java.io.Serializable;
import java.util.List;

public class QueryVarResponse implements Serializable{

    private List<CollectionPojo> result;

    public List<CollectionPojo> getResult() {
        return result;
    }

    public void setResult(List<CollectionPojo> result) {
        this.result = result;
    }
}
