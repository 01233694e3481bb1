package com.wandaph.dsp.facade.pojo.response.datakey;

import java.io.Serializable;

/**
 * Stand-in for the data key (51) user answer of the platform's data service (dsp); its variables
 * are @VarTagExt fields read by reflection, none of them named by the callers, so none is declared
 * here.
 */
public class DevUserResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
