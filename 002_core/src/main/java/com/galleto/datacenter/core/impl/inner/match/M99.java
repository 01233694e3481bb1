/*
 * Finds the first document in the APPLY collection of MATCH_DB whose name equals the input value
 * "name" and only logs it; nothing is added to result. preCheck always passes, so this lookup runs
 * for any input.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.dal.dao.MongoUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;

import java.util.Map;

import org.bson.Document;

public class M99 extends AbstractExecuteMatch {

    private final String name = "测试使用";
    private final String collectionName = "APPLY";

    public M99() {
        this.setName(name);
    }

    public M99(String matchName, Map<String, Object> inputMap) {
        this.setName(matchName);
        this.input.clear();
        this.input.putAll(inputMap);
    }

    @Override
    public void invokeMatch() {
        String sname = (String) this.input.get("name");
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection("MATCH_DB", "APPLY");
        // If "name" is absent the filter value is null, which in MongoDB also matches documents
        // that lack the field.
        BasicDBObject filter = new BasicDBObject("name", sname);
        FindIterable<Document> docs = coll.find(filter);
        Document doc = docs.first();
        // doc is null when no document matches
        log.info("M99:" + doc);
    }

    @Override
    public boolean preCheck() {
        return true;
    }

    @Override
    public void postProcess() {
    }
}
