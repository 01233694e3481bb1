/*
 * Response wrapping a list of TagPojo results, returned by reference as stored and null until
 * setResult runs.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.pojo.TagPojo;

import java.io.Serializable;
import java.util.List;

public class QueryTagResponse implements Serializable{

    private List<TagPojo> result;

    public List<TagPojo> getResult() {
        return result;
    }

    public void setResult(List<TagPojo> result) {
        this.result = result;
    }
}
