package com.wandaph.dsp.facade.pojo.request;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the address book request of the platform's data service (dsp); called members only.
 */
public class UserAddressBookRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private List<String> contactTelphones;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getContactTelphones() {
        return contactTelphones;
    }

    public void setContactTelphones(List<String> contactTelphones) {
        this.contactTelphones = contactTelphones;
    }
}
