package com.wandaph.dsp.facade.pojo.response.teleMarketing;

import java.io.Serializable;

/**
 * Stand-in for the tele-marketing white list answer of the platform's data service (dsp); its
 * variables are @Alias fields read by reflection, none of them named by the callers, so none is
 * declared here.
 */
public class TeleMarketingWhiteListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
