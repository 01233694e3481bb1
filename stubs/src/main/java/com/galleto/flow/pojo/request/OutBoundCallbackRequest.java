package com.galleto.flow.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): an outbound call started for a
 * session.
 */
public class OutBoundCallbackRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
