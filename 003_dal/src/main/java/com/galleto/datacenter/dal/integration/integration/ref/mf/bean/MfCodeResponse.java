/*
 * Holds a parsed score reply: the top-level reply fields, the nested ScoreModel, and inherited
 * status, origin data, search date and request id, which MfCodeServiceImpl fills in after binding.
 */
package com.galleto.datacenter.dal.integration.integration.ref.mf.bean;

import com.galleto.datacenter.dal.integration.integration.ref.baidu.CommonResp;

import java.io.Serializable;

public class MfCodeResponse extends CommonResp implements Serializable {
    private String funcode;
    private String transid;
    private String datetime;
    /**
     * Drives reqStatus in parseResponse. An empty or unlisted code yields ERROR.
     */
    private String retcode;
    private String sign;
    /**
     * May be null, in which case the handler leaves the score and stream variables unset.
     */
    private ScoreModel model;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public ScoreModel getModel() {
        return model;
    }

    public void setModel(ScoreModel model) {
        this.model = model;
    }
}
