package com.wandapu.dsp.facade.pojo.response;

import java.io.Serializable;

/**
 * Stand-in for the data service's (dsp) answer on whether a vehicle's frame number belongs to its
 * owner (the Jincai check); called members only.
 */
public class VehicleBelongRes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;

    private boolean wf;

    private String belongCode;

    public String getStatus() {
        return status;
    }

    public boolean isWf() {
        return wf;
    }

    public String getBelongCode() {
        return belongCode;
    }
}
