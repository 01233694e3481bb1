package com.wandaph.dsp.facade.pojo.response.callRecord;

import java.io.Serializable;

/**
 * Stand-in for the call record answer of the platform's data service (dsp); its variables are
 * @Alias fields read by reflection, none of them named by the callers, so none is declared here.
 */
public class CallRecordInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
