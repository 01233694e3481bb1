package com.wandaph.dsp.facade.pojo.response;

import java.io.Serializable;

/**
 * Stand-in for the BQS report upload answer of the platform's data service (dsp); no member is
 * called.
 */
public class BqsZxyReportExtRes implements Serializable {

    private static final long serialVersionUID = 1L;
}
