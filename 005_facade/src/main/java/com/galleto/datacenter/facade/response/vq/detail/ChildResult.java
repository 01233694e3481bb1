package com.galleto.datacenter.facade.response.vq.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 区域树节点（省、市、区）
 */
public class ChildResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id; //区域编号

    private String name; //区域名称

    /**
     * Same type as the node itself, so nesting depth is whatever the data holds; nothing here
     * bounds it or guards against a node listing itself.
     */
    private List<ChildResult> children; //下级区域

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildResult> getChildren() {
        return children;
    }

    public void setChildren(List<ChildResult> children) {
        this.children = children;
    }
}
