package com.wandaph.dsp.facade.pojo.antifraud.response;

import java.io.Serializable;

/**
 * Stand-in for the answer of the anti-fraud variables of the platform's data service (dsp); its
 * variables are @Alias fields read by reflection, none of them named by the callers, so none is
 * declared here.
 */
public class AntifraudVarsResp implements Serializable {

    private static final long serialVersionUID = 1L;
}
