/*
 * Nested model section of a score reply, bound from the reply JSON. MfCodeHandler reads only score
 * and transid, copying them into its score and stream variables.
 */
package com.galleto.datacenter.dal.integration.integration.ref.mf.bean;

public class ScoreModel {
    private String funcode;
    private String transid;
    private String datetime;
    private String retcode;
    /**
     * Kept as text even though the handler tags it as a numeric variable.
     */
    private String score;

    public String getFuncode() {
        return funcode;
    }

    public void setFuncode(String funcode) {
        this.funcode = funcode;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
