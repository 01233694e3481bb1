/*
 * Holds the five levels of the channel a customer came from at registration, as plain Strings,
 * each exposed under a T02 code through @Alias. The setters and getters only store and return
 * values, so an unset level reads as null.
 */
package com.galleto.datacenter.service.calculate.bean;

import com.galleto.datacenter.facade.pojo.Alias;

public class RegisterEventCalculateBean {
    /**
     * Levels run from 1 to 5 in fields named by number; nothing here requires a deeper level to be
     * set only when a shallower one is.
     */
    @Alias(aliNames = "T02_CHANNLE_LEVEL1",aliNameCN = "渠道层级1")
    private String channelLevel1;
    @Alias(aliNames = "T02_CHANNLE_LEVEL2",aliNameCN = "渠道层级2")
    private String channelLevel2;
    @Alias(aliNames = "T02_CHANNLE_LEVEL3",aliNameCN = "渠道层级3")
    private String channelLevel3;
    @Alias(aliNames = "T02_CHANNLE_LEVEL4",aliNameCN = "渠道层级4")
    private String channelLevel4;
    @Alias(aliNames = "T02_CHANNLE_LEVEL5",aliNameCN = "渠道层级5")
    private String channelLevel5;

    public String getChannelLevel1() {
        return channelLevel1;
    }

    public void setChannelLevel1(String channelLevel1) {
        this.channelLevel1 = channelLevel1;
    }

    public String getChannelLevel2() {
        return channelLevel2;
    }

    public void setChannelLevel2(String channelLevel2) {
        this.channelLevel2 = channelLevel2;
    }

    public String getChannelLevel3() {
        return channelLevel3;
    }

    public void setChannelLevel3(String channelLevel3) {
        this.channelLevel3 = channelLevel3;
    }

    public String getChannelLevel4() {
        return channelLevel4;
    }

    public void setChannelLevel4(String channelLevel4) {
        this.channelLevel4 = channelLevel4;
    }

    public String getChannelLevel5() {
        return channelLevel5;
    }

    public void setChannelLevel5(String channelLevel5) {
        this.channelLevel5 = channelLevel5;
    }
}
