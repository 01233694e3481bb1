/*
 * Maps one reject code and its level to a document in credit_reject_code, with no class name
 * stored.
 */
package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 授信拒绝原因code及其等级
 */
@Entity(value = "credit_reject_code", noClassnameStored = true)
public class CreditRejectCodeBean extends CommonKey {

    @Property("CODE")
    private String code;

    /**
     * The level is a string, so any numeric comparison needs parsing first.
     */
    @Property("LEVEL")
    private String level;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
