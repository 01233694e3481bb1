package com.wandapu.dsp.facade.pojo.response;

import java.io.Serializable;

/**
 * Stand-in for the vehicle archive answer of the platform's data service (dsp); called members
 * only.
 */
public class VehicleArchiveRes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;

    private boolean wf;

    private String vin;

    private String volume;

    private String owner;

    public String getStatus() {
        return status;
    }

    public boolean isWf() {
        return wf;
    }

    public String getVin() {
        return vin;
    }

    public String getVolume() {
        return volume;
    }

    public String getOwner() {
        return owner;
    }
}
