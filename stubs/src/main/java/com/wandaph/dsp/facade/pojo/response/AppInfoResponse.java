package com.wandaph.dsp.facade.pojo.response;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the installed-apps (app mount) answer of the platform's data service (dsp); called
 * members only.
 */
public class AppInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> resultMap;

    public Map<String, Object> getResultMap() {
        return resultMap;
    }
}
