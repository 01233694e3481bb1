package com.wandaph.dsp.facade.pojo.response;

import java.io.Serializable;

/**
 * Stand-in for the top-level address book user data answer of the platform's data service (dsp);
 * no member is called by name (the caller copies its properties by name into UserDataUtilBean), so
 * none is declared here.
 */
public class QueryUserDataResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
