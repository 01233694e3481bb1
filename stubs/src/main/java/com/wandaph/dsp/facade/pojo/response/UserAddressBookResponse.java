package com.wandaph.dsp.facade.pojo.response;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the address book answer of the platform's data service (dsp); called members only.
 */
public class UserAddressBookResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> resultMap;

    public Map<String, Object> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, Object> resultMap) {
        this.resultMap = resultMap;
    }
}
