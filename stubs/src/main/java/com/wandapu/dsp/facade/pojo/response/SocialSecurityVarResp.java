package com.wandapu.dsp.facade.pojo.response;

import java.io.Serializable;

/**
 * Stand-in for the social security variables answer of the platform's data service (dsp); its
 * variables are @VarTagExt fields read by reflection, none of them named by the callers, so none
 * is declared here.
 */
public class SocialSecurityVarResp implements Serializable {

    private static final long serialVersionUID = 1L;
}
