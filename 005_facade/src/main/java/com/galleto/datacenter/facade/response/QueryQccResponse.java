/*
 * Response holding a single personal investment result object, which stays null until setResult is
 * called.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.pojo.qcc.PersonalInvestmentPojo;

import java.io.Serializable;

public class QueryQccResponse implements Serializable {

    private PersonalInvestmentPojo result;

    public PersonalInvestmentPojo getResult() {
        return result;
    }

    public void setResult(PersonalInvestmentPojo result) {
        this.result = result;
    }
}
