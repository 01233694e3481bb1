/*
 * Carries the outcome of one call: the comp, a seqId, the url, the key-value results as ThreeKV
 * items, the raw payloads, a final decision object and a status code. isNeedRetry combines an
 * explicit flag with the status code.
 */
package com.galleto.datacenter.dal.integration.integration.bean;

import com.galleto.datacenter.common.EnumDataComp;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * [主题]: 本项目用到的 三三 的集合，从url到最终判定。
 * </pre>
 */
public class ThreeCollections {

    private EnumDataComp comp;
    private String              seqId;
    private String              url;
    private Object              finalDescion;
    /**
     * Starts as an empty list, so getKvs returns non-null unless setKvs(null) is called.
     */
    private List<ThreeKV> kvs = new ArrayList<ThreeKV>();
    private String              orginData;// 原始报文
    private String              originData1;// 原始报文
    private String              status;//调用状态
    /**
     * Null means no explicit choice, and isNeedRetry then falls back to status.
     */
    private Boolean             needRetry;//是否重试

    @Override
    public String toString() {
        return "ThreeCollections [comp=" + comp + ", url=" + url + ", finalDescion=" + finalDescion + ", kvs=" + kvs
                       + ", orginData=" + orginData + ", originData1=" + originData1 + ", status=" + status + "]";
    }


    /**
     * An explicit needRetry wins. Otherwise the result is true only for status "400" (FAIL). "500"
     * (ERROR), "300" (NODATA) or a null status give false.
     */
    public boolean isNeedRetry() {
        if (needRetry != null) {
            return needRetry;
        } else {
            return ExtDataStatus.FAIL.getCode().equals(getStatus()) ? true : false;
        }
    }

    public void setNeedRetry(Boolean needRetry) {
        this.needRetry = needRetry;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOriginData1() {
        return originData1;
    }

    public void setOriginData1(String originData1) {
        this.originData1 = originData1;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    public EnumDataComp getComp() {
        return comp;
    }

    public void setComp(EnumDataComp comp) {
        this.comp = comp;
    }

    public Object getFinalDescion() {
        return finalDescion;
    }

    public void setFinalDescion(Object finalDescion) {
        this.finalDescion = finalDescion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ThreeKV> getKvs() {
        return kvs;
    }

    public void setKvs(List<ThreeKV> kvs) {
        this.kvs = kvs;
    }

}
