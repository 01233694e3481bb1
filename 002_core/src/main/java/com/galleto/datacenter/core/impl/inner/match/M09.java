/*
 * Computes how many other users in the same tenant registered successfully with a phone number
 * sharing the first seven digits of this request's TELEPHONE. invokeMatch copies USER_ID,
 * TENANT_ID and TELEPHONE from the inherited input map into fields. getPhoneNum then reads those
 * fields to build a single count query on the registration collection. The count is emitted as one
 * InnerVar on the inherited result list, and preCheck requires all three input values to be
 * present and non-blank.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.util.Map;
import java.util.regex.Pattern;

import org.bson.Document;
import org.bson.conversions.Bson;

public class M09 extends AbstractExecuteMatch {
    
    private final String name = InnerMatchTaskName.M09.getKey();
    private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    /**
     * Per-call state set by invokeMatch and read by getPhoneNum and getPhonePre, so those helpers
     * depend on invokeMatch having run first.
     */
    private String uid = "";
    private String tenantid = "";
    private String phone_num = "";
    
    public M09(){
        setName(name);
    }
    
    public M09(String name, Map<String,Object> input) {
        setName(name);
        this.input.clear();
        this.input.putAll(input);
    }

    @Override
    public void invokeMatch() {
        long start_time = System.currentTimeMillis();
        
        // Stays 0 when TELEPHONE is blank, in which case no query runs.
        int T08_PS_CUSNUM_REGISTER = 0;
        this.uid = (String) input.get("USER_ID");
        this.tenantid = (String) input.get("TENANT_ID");
        this.phone_num = (String) input.get("TELEPHONE");
        
        if(StringUtil.isNotBlank(this.phone_num)){
            T08_PS_CUSNUM_REGISTER = getPhoneNum();
        }
        log.info("手机号前7位一致的注册客户数"+T08_PS_CUSNUM_REGISTER);
        InnerVar PS_CUSNUM_REGISTER = new InnerVar();
        PS_CUSNUM_REGISTER.setKey(InnerMatchVarKey.T08_PS_CUSNUM_REGISTER.getKey());
        PS_CUSNUM_REGISTER.setKeyCn(InnerMatchVarKey.T08_PS_CUSNUM_REGISTER.getKeyCn());
        PS_CUSNUM_REGISTER.setVal(T08_PS_CUSNUM_REGISTER);
        this.result.add(PS_CUSNUM_REGISTER);
        
        log.info("添加手机号前7位一致的注册客户数耗时"+(System.currentTimeMillis()-start_time));
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - start_time, InnerMatchTaskName.M09.getKey());
    }
    
    /**
     * Counts matching documents, not distinct users, so a user with several successful
     * registrations under the prefix adds more than once. The long from count is narrowed to int.
     * The number needs at least 7 characters, since substring(0,7) throws otherwise. Example:
     * 13812345678 gives the prefix 1381234, which Pattern.quote makes literal and ^ anchors, so
     * only numbers starting with it match.
     */
    private int getPhoneNum() {
        int pscr = 0;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_reg);
        // successful registrations of other users whose phone shares the first 7 digits
        pscr = (int)coll.count(Filters.and(
                Filters.eq("TENANT_ID", this.tenantid),
                Filters.regex("TELEPHONE",Pattern.compile("^"+Pattern.quote(this.phone_num.substring(0,7)))),
                Filters.eq("IS_SUCCESS", "1"),
                Filters.ne("USER_ID",uid)
                ));
        
        return pscr;
    }
    
    /**
     * Reads the TELEPHONE stored for this user and tenant in the registration collection through
     * the inherited single-field lookup; it needs uid and tenantid to be set already.
     */
    private String getPhonePre() {
        Bson query = Filters.and(Filters.eq("USER_ID", this.uid),Filters.eq("TENANT_ID",this.tenantid));
        return getValueByCollectionQuerySimpleType(collectionName_reg,query,"TELEPHONE");
    }

    @Override
    public void postProcess() {
    }

    @Override
    public boolean preCheck() {
        if((!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID")))){
            return false;
        }
        if((!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID")))){
            return false;
        }
        // TELEPHONE is required as well because the count is keyed on its seven-digit prefix.
        if((!input.containsKey("TELEPHONE") || StringUtil.isBlank((String) input.get("TELEPHONE")))){
            return false;
        }
        return true;
    }

}
