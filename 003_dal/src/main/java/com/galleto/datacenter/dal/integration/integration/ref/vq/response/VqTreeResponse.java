/*
 * Holds the region tree reply. Unlike the other replies, body stays as raw JSON text, and a second
 * field holds the regions once the caller has parsed that text. Each region has an id, a name and
 * its own list of child regions, so the tree can nest to any depth.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.response;

import java.util.List;

/**
 * 房讯通区域树应答: body 为区域数组的JSON文本, 由调用方解析到 childBody
 */
public class VqTreeResponse extends BaseResponse {

    /** 应答内容 */
    private String body;

    /** 解析出的区域 */
    private List<ChildBody> childBody;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * childBody is null until a caller sets it, so reading it before the body is parsed gives null
     * even when body holds data.
     */
    public List<ChildBody> getChildBody() {
        return childBody;
    }

    public void setChildBody(List<ChildBody> childBody) {
        this.childBody = childBody;
    }

    /**
     * 区域
     */
    public static class ChildBody {

        /** 区域编号 */
        private String id;

        /** 区域名称 */
        private String name;

        /** 下级区域 */
        private List<ChildBody> children;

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

        /**
         * Children use the same type as their parent, so walking the tree takes recursion or an
         * explicit stack. A region whose children were never set holds null here.
         */
        public List<ChildBody> getChildren() {
            return children;
        }

        public void setChildren(List<ChildBody> children) {
            this.children = children;
        }
    }
}
