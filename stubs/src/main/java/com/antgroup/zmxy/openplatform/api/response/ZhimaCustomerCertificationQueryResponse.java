package com.antgroup.zmxy.openplatform.api.response;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * certification result; called members only.
 */
public class ZhimaCustomerCertificationQueryResponse extends ZhimaResponse {

    /** 是否通过 */
    private String passed;

    /** 认证身份信息 */
    private String identityInfo;

    /** 各渠道认证状态 */
    private String channelStatuses;

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public String getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(String identityInfo) {
        this.identityInfo = identityInfo;
    }

    public String getChannelStatuses() {
        return channelStatuses;
    }

    public void setChannelStatuses(String channelStatuses) {
        this.channelStatuses = channelStatuses;
    }
}
