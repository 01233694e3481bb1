/*
 * Computes one cross variable: how many other users in the same tenant are registered with this
 * user's e-mail address. invokeMatch copies USER_ID and TENANT_ID from the inherited input map
 * into fields, looks up the user's e-mail in the basic-info collection through getEmail, and runs
 * the aggregation in getEANum only when that e-mail is non-blank. The resulting number, or 999999
 * when no e-mail was found, is wrapped in an InnerVar and appended to the inherited result list.
 * preCheck accepts input only when both IDs are present and non-blank.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

public class M08 extends AbstractExecuteMatch {
    
    private final String name = InnerMatchTaskName.M08.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    /**
     * Per-call state: invokeMatch fills uid, tenantid and email before calling getEmail and
     * getEANum, which read these fields instead of taking parameters.
     */
    private String uid = "";
    private String tenantid = "";
    private String email = "";
    
    public M08(){
        setName(name);
    }
    
    /**
     * Replaces the contents of the inherited input map with the given entries, and uses the passed
     * name instead of the M08 enum key.
     */
    public M08(String name, Map<String,Object> input) {
        setName(name);
        this.input.clear();
        this.input.putAll(input);
    }

    @Override
    public void invokeMatch() {
        long start_time = System.currentTimeMillis();
        
        // 999999 is emitted only when the user has no non-blank e-mail on record; a found e-mail
        // shared by no other user yields 0 from getEANum instead.
        int T08_E_APPLY = 999999;
        this.uid = (String) input.get("USER_ID");
        this.tenantid = (String) input.get("TENANT_ID");
        
        this.email = getEmail();
        if(StringUtil.isNotBlank(email)){
            T08_E_APPLY = getEANum();
        }
        log.info("同一电子邮箱注册的客户数"+T08_E_APPLY);
        InnerVar E_APPLY = new InnerVar();
        E_APPLY.setKey(InnerMatchVarKey.T08_E_APPLY.getKey());
        E_APPLY.setKeyCn(InnerMatchVarKey.T08_E_APPLY.getKeyCn());
        E_APPLY.setVal(T08_E_APPLY);
        this.result.add(E_APPLY);
        log.info("同一电子邮箱注册的客户数耗时"+(System.currentTimeMillis()-start_time));
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - start_time, InnerMatchTaskName.M08.getKey());
    }

    @SpendTime
    protected int getEANum() {
        // Stays 0 when nothing matches, because the final $group then outputs no document and the
        // loop body never runs.
        int eaN = 0;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        // counts the distinct other users of this tenant registered with the same e-mail
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("EMAIL", this.email).append("TENANT_ID", this.tenantid).append("USER_ID", new Document("$ne", this.uid))), 
                new Document("$group", new Document("_id", "$USER_ID")), 
                new Document("$group", new Document("_id", null).append("count",new Document("$sum", 1))));

        // Example: records for user A three times and user B once give two groups after the first
        // $group, then a single {count: 2}; the loop keeps that only document's count.
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
            eaN = _doc.getInteger("count");      
        }
        cursor.close();
        return eaN;
    }
    
    @SpendTime
    protected String getEmail() {
        // Reads the EMAIL field of this user's basic-info record in the same tenant; a blank
        // result makes invokeMatch skip the count.
        Bson query = Filters.and(Filters.eq("USER_ID", this.uid),Filters.eq("TENANT_ID",this.tenantid));
        return getValueByCollectionQuerySimpleType(collectionName_user,query,"EMAIL");
    }

    @Override
    public void postProcess() {
    }

    @Override
    public boolean preCheck() {
        // USER_ID and TENANT_ID must both be present and non-blank; a non-String value fails the
        // cast with ClassCastException.
        if((!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID")))){
            return false;
        }
        if((!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID")))){
            return false;
        }
        return true;
    }

}
