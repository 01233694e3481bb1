/*
 * Flat response carrying selected outputs of a risk decision engine, each as a nullable String
 * named after its output. Nothing here parses or checks the values. Scores, income and levels all
 * arrive as text, and any conversion falls to the caller. A field that was never set reads back as
 * null.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

/**
 * 查询风险决策输出结果
 */
public class QueryRiskEngineOutPutResponse  implements Serializable {
    private String outZdXl;

    /**
     * Like every output here, this is held as text, so any arithmetic on it needs a parse first.
     */
    private String outZdMonthincom;

    private String outZdTdscore;

    private String outZdRisklevel;

    /**
     * Unlike its neighbours, this field has no out prefix. It is still a plain String, not a
     * boolean, so its allowed values depend on whoever fills it.
     */
    private String isLivenessVerify;

    private String outMarried;

    /**
     * Both score-named fields here are strings; compare them only after converting, since string
     * order differs from numeric order, for example "9" sorts after "10".
     */
    private String outTdCreditScore;

    private String outZmscore;

    private String outHtStIDVs;

    public String getOutZdXl() {
        return outZdXl;
    }

    public void setOutZdXl(String outZdXl) {
        this.outZdXl = outZdXl;
    }

    public String getOutZdMonthincom() {
        return outZdMonthincom;
    }

    public void setOutZdMonthincom(String outZdMonthincom) {
        this.outZdMonthincom = outZdMonthincom;
    }

    public String getOutZdTdscore() {
        return outZdTdscore;
    }

    public void setOutZdTdscore(String outZdTdscore) {
        this.outZdTdscore = outZdTdscore;
    }

    public String getOutZdRisklevel() {
        return outZdRisklevel;
    }

    public void setOutZdRisklevel(String outZdRisklevel) {
        this.outZdRisklevel = outZdRisklevel;
    }

    public String getIsLivenessVerify() {
        return isLivenessVerify;
    }

    public void setIsLivenessVerify(String isLivenessVerify) {
        this.isLivenessVerify = isLivenessVerify;
    }

    public String getOutMarried() {
        return outMarried;
    }

    public void setOutMarried(String outMarried) {
        this.outMarried = outMarried;
    }

    public String getOutTdCreditScore() {
        return outTdCreditScore;
    }

    public void setOutTdCreditScore(String outTdCreditScore) {
        this.outTdCreditScore = outTdCreditScore;
    }

    public String getOutZmscore() {
        return outZmscore;
    }

    public void setOutZmscore(String outZmscore) {
        this.outZmscore = outZmscore;
    }

    public String getOutHtStIDVs() {
        return outHtStIDVs;
    }

    public void setOutHtStIDVs(String outHtStIDVs) {
        this.outHtStIDVs = outHtStIDVs;
    }
}
