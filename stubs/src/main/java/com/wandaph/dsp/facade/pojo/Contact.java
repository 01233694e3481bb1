package com.wandaph.dsp.facade.pojo;

import java.io.Serializable;

/**
 * Stand-in for the contact bean of the BQS report upload of the platform's data service (dsp);
 * called members only.
 */
public class Contact implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String mobile;

    private String relation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
