package com.galleto.credit.facade.pojo;

import java.io.Serializable;

/**
 * Stand-in for the credit service's facade (com.galleto.credit): a risk code reported with a decision.
 */
public class RiskInfoPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode;
}
