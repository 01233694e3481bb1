/*
 * Maps one user-tag definition to the tag_conf collection: a tag code with its display name and
 * level, all stored as strings under the keys given in @Property.
 */
package com.galleto.datacenter.dal.dao.model.tag;

import com.galleto.datacenter.dal.dao.model.CommonKey;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 用户标签配置
 */
@Entity(value = "tag_conf", noClassnameStored = true)
public class TagConfModel extends CommonKey {

    /**
     * The same TAG_CODE, TAG_NAME and LEVEL keys appear on UserTagModel and UserTagHistoryModel,
     * which repeat these values on each per-user record.
     */
    @Property("TAG_CODE")
    private String tagCode;

    @Property("TAG_NAME")
    private String tagName;

    @Property("LEVEL")
    private String level;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
