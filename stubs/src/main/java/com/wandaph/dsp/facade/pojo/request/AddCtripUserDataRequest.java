package com.wandaph.dsp.facade.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the Ctrip user data request of the platform's data service (dsp); no member is
 * called.
 */
public class AddCtripUserDataRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
