package com.galleto.credit.facade.request;

import java.io.Serializable;

/**
 * Stand-in for the credit service's facade (com.galleto.credit): the data center's decision callback
 * (deprecated), replayed from its JSON form.
 */
public class DataCenterCallBackReq implements Serializable {

    private static final long serialVersionUID = 1L;
}
