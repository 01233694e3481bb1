package com.wandaph.dsp.facade.pojo;

import java.io.Serializable;

/**
 * Stand-in for the overdue query bean (request by USER_ID, answer with the last year's overdue
 * figures) of the platform's data service (dsp); called members only.
 */
public class OverduePojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String USER_ID;

    private int T04_LAST_1Y_MAX_OVD_DAYS;

    private int T04_LAST_1Y_MAX_OVD_AMT_DAYS;

    private int T04_LAST_1Y_OVD_NUM;

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public int getT04_LAST_1Y_MAX_OVD_DAYS() {
        return T04_LAST_1Y_MAX_OVD_DAYS;
    }

    public int getT04_LAST_1Y_MAX_OVD_AMT_DAYS() {
        return T04_LAST_1Y_MAX_OVD_AMT_DAYS;
    }

    public int getT04_LAST_1Y_OVD_NUM() {
        return T04_LAST_1Y_OVD_NUM;
    }
}
