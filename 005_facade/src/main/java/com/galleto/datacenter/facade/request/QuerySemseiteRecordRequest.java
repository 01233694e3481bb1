/*
 * Asks for face verification records by card number, which is required, with an optional list of
 * image paths.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;
import java.util.List;

import net.sf.oval.constraint.NotBlank;

/**
 * 查询人脸认证记录请求
 */
public class QuerySemseiteRecordRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(errorCode = "000001",message = "身份证号")
    private String idNO; //身份证号

    /**
     * Unconstrained, so the list may be null or empty.
     */
    private List<String> imgs; //图片路径

    public String getIdNO() {
        return idNO;
    }

    public void setIdNO(String idNO) {
        this.idNO = idNO;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
