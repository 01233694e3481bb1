package com.wandaph.dsp.facade.pojo.request;

import com.wandaph.dsp.facade.pojo.Contact;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the BQS report upload request of the platform's data service (dsp); called members
 * only.
 */
public class BqsZxyReportExtReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String certNo;

    private String mobile;

    private List<Contact> contacts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
