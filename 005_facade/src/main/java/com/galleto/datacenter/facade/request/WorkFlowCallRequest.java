/*
 * Carries a workflow review callback in which content and result are required, and resultExt and
 * attachments are optional strings.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotNull;

public class WorkFlowCallRequest implements Serializable{

    @NotNull( errorCode = "000001",message = "内容")
    private String content;
    private String resultExt;
    @NotNull( errorCode = "000001",message = "审核结果")
    private String result;
    private String attachments;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResultExt() {
        return resultExt;
    }

    public void setResultExt(String resultExt) {
        this.resultExt = resultExt;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }
}
