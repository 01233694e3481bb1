package com.wandaph.dsp.facade.pojo.response.userclimb;

import java.io.Serializable;

/**
 * Stand-in for the address book / call record summary answer of the platform's data service (dsp);
 * its variables are @Alias fields read by reflection, none of them named by the callers, so none
 * is declared here.
 */
public class UserClimbSumResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
