package com.wandaph.dsp.facade.pojo.request.callRecord;

import java.io.Serializable;

/**
 * Stand-in for the call record request of the platform's data service (dsp); called members only.
 */
public class CallRecordInfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String relationPhone;

    private String relationName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRelationPhone() {
        return relationPhone;
    }

    public void setRelationPhone(String relationPhone) {
        this.relationPhone = relationPhone;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }
}
