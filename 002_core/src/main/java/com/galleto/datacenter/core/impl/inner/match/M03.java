/*
 * Counts how many other users in the same tenant list the current user's office phone number, and
 * reports that count together with the number itself as InnerVars appended to result. invokeMatch
 * reads USER_ID and TENANT_ID and fetches OFFICE_TEL into the cp field. It queries the count only
 * when the number passes a plausibility filter, and the count aggregation reads uid, tenantid and
 * cp from the instance fields set just before it.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 同一单位电话的注册客户数
 */
public class M03 extends AbstractExecuteMatch {

    private final String name = InnerMatchTaskName.M03.getKey();

    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

    private String uid = "";
    private String tenantid = "";
    /**
     * cp holds the OFFICE_TEL found for uid, and the count query compares it exactly.
     */
    private String cp = "";

    public M03() {
        this.setName(name);
    }


    public M03(String n, Map<String, Object> m) {
        this.setName(n);
        input.clear();
        input.putAll(m);
    }

    @Override
    public void invokeMatch() {

        long startTime1 = System.currentTimeMillis();
        // Stays 999999 when the phone number is rejected below, since the count is then never
        // queried.
        int T08_CPHC_NUM_REGISTER = 999999;    // 同一单位电话注册客户数

        uid = (String) input.get("USER_ID");
        tenantid = (String) input.get("TENANT_ID");

        cp = this.getCompanyPhoneNum();
        InnerVar t01_company_phone = new InnerVar();
        t01_company_phone.setKey(InnerMatchVarKey.T01_COMPANY_PHONE.getKey());
        t01_company_phone.setKeyCn(InnerMatchVarKey.T01_COMPANY_PHONE.getKeyCn());
        // The phone variable starts at the CHAR type's default value and is replaced by cp only
        // when cp is accepted.
        t01_company_phone.setVal(EnumIcdmDataType.CHAR.getDefaultVal());

        // Accepts cp only when it is not blank, is longer than one character, does not start with
        // "0000", contains no "null" anywhere (which also covers the two prefix checks) and is not
        // "-". For example, "0000123" is rejected, leaving the count at 999999 and the phone at
        // its default.
        if(StringUtil.isNotBlank(cp) && cp.length() > 1 && !cp.startsWith("0000") && !cp.startsWith("null")
                && !cp.startsWith("（null）") && !cp.contains("null") && !cp.equals("-")){
            T08_CPHC_NUM_REGISTER = this.getCphcNumRegster();
            t01_company_phone.setVal(cp);
        }

        InnerVar CPHC_NUM_REGISTER = new InnerVar();
        CPHC_NUM_REGISTER.setKey(InnerMatchVarKey.T08_CPHC_NUM_REGISTER.getKey());
        CPHC_NUM_REGISTER.setKeyCn(InnerMatchVarKey.T08_CPHC_NUM_REGISTER.getKeyCn());
        CPHC_NUM_REGISTER.setVal(T08_CPHC_NUM_REGISTER);
        result.add(CPHC_NUM_REGISTER);

        // The count is appended before the phone variable, so result holds them in that order.
        result.add(t01_company_phone);

        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis()-startTime1 , InnerMatchTaskName.M03.getKey());
    }


    /**
     * 公司电话号码
     *
     * @return cp 公司电话号码
     */
    @SpendTime
    protected String getCompanyPhoneNum() {
        Bson query = Filters.and(
                Filters.eq("USER_ID", uid)
                , Filters.eq("TENANT_ID", tenantid)
        );

        String cn_v = getValueByCollectionQuerySimpleType(collectionName_user, query, "OFFICE_TEL");
        return cn_v;
    }



    /**
     * 同一单位电话注册客户数（不含本人）
     *
     * @return res 同一单位电话注册客户数
     */
    @SpendTime
    protected int getCphcNumRegster() {
        long start_time = System.currentTimeMillis();
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        int res = 0;
        // Grouping by USER_ID before counting counts each other user once, however many profile
        // documents share the number. The null-_id group returns one document, or none when
        // nothing matches, which leaves res at 0.
        List<Document> pipeline = Arrays.asList(new Document("$match",
                        new Document("OFFICE_TEL", cp)
                                .append("TENANT_ID", tenantid)
                                .append("USER_ID", new Document("$ne", uid))), new Document("$group",
                        new Document("_id", "$USER_ID")), new Document("$group",
                        new Document("_id", null)
                                .append("count", new Document("$sum", Integer.valueOf(1)))));

        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();// 开启聚合处理
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString() , "");
            res = _doc.getInteger("count");
        }
        cursor.close(); // 释放连接
        log.info("同一单位电话注册客户数"+res);
        log.info("同一单位电话注册客户数耗时"+(System.currentTimeMillis()-start_time));
        return res;
    }

    @Override
    public void postProcess() {

    }

    @Override
    public boolean preCheck() {
        // Both USER_ID and TENANT_ID must be present and non-blank, since invokeMatch casts them
        // to String and queries with them.
        if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {
            if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID"))) {
                return true;
            }
        }
        return false;
    }
}
