package com.wandaph.dsp.facade.pojo.response.pboc;

import java.io.Serializable;

/**
 * Stand-in for the credit report (PBOC) summary answer of the platform's data service (dsp); its
 * variables are @Alias fields read by reflection, none of them named by the callers, so none is
 * declared here.
 */
public class Sum implements Serializable {

    private static final long serialVersionUID = 1L;
}
