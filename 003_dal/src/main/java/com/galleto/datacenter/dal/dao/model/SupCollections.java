/*
 * Morphia maps each instance to one document describing a single external data call. The document
 * records who the call was for (session, apply, user, identity and phone fields), which source and
 * collection it concerns, the request URL, status, sequence id, timing, the parsed parameters and
 * variables, and the raw response text. The @Entity annotation names no collection, so Morphia's
 * default, the simple class name, applies unless the saving code names a collection explicitly.
 * noClassnameStored keeps the class name out of each document. The class only holds values and
 * does no filling or checking.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.annotations.Embedded;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 三方数据采集结果, 按 EnumCollections 存入各自的集合
 */
@Entity(noClassnameStored = true)
public class SupCollections extends CommonKey {

    @Property("SESSION_ID")
    private String sessionId;

    @Property("APPLY_ID")
    private String applyId;

    @Property("USER_NAME")
    private String userName;

    @Property("ID_NO")
    private String idNo;

    @Property("MOBILE_TEL")
    private String mobileTel;

    @Property("COMP_CODE")
    private String compCode;

    @Property("COMP_NAME")
    private String compName;

    /**
     * An ordinary stored field: setting it does not by itself send the document to that
     * collection. The target collection is chosen by the code that saves it.
     */
    @Property("COLLECTION_NAME")
    private String collectionName;

    @Property("URL")
    private String url;

    @Property("STATUS")
    private String status;

    @Property("SEQ_ID")
    private String seqId;

    /**
     * Declared as Object, so the stored form follows whatever runtime type is assigned, such as a
     * string, a number or a nested map. Readers must check the type before casting.
     */
    @Property("FINAL_DESCION")
    private Object finalDescion;

    /**
     * A boxed Integer, so a missing timing reads back as null instead of 0.
     */
    @Property("RESP_TIME")
    private Integer respTime;

    /**
     * Each CollectionsParm element is written as a nested subdocument under PARAMS. An empty list
     * and a null list are different values to callers.
     */
    @Embedded("PARAMS")
    private List<CollectionsParm> params;

    @Embedded("VARS")
    private List<CollectionsVar> vars;

    /**
     * There are two raw-text slots, ORIGIN_DATA and ORIGIN_DATA1. This class sets no rule on which
     * content goes in which.
     */
    @Property("ORIGIN_DATA")
    private String originData;

    @Property("ORIGIN_DATA1")
    private String originData1;

    @Property("CREATE_TIME")
    private Date createTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public Object getFinalDescion() {
        return finalDescion;
    }

    public void setFinalDescion(Object finalDescion) {
        this.finalDescion = finalDescion;
    }

    public Integer getRespTime() {
        return respTime;
    }

    public void setRespTime(Integer respTime) {
        this.respTime = respTime;
    }

    /**
     * Returns the held list itself, not a copy, so adding to it changes what the next save writes.
     * The same holds for getVars.
     */
    public List<CollectionsParm> getParams() {
        return params;
    }

    public void setParams(List<CollectionsParm> params) {
        this.params = params;
    }

    public List<CollectionsVar> getVars() {
        return vars;
    }

    public void setVars(List<CollectionsVar> vars) {
        this.vars = vars;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public String getOriginData1() {
        return originData1;
    }

    public void setOriginData1(String originData1) {
        this.originData1 = originData1;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
