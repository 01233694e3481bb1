/*
 * Derives contact-behaviour variables for one user from the user's second contact phone, read from
 * MongoDB collections of user info, loan invoices and registration records. preCheck validates the
 * input keys that postProcess reads; postProcess looks up the user's latest second contact number
 * and then runs the dependent queries. Each query result feeds the next: the other users listing
 * that phone give the overdue count, and a registration record for the phone gives registration
 * days and the overdue flag. The six values are appended to the inherited result list as InnerVar
 * entries, each falling back to a CHAR or NUM default when its query is skipped or finds nothing.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * T08-联系人行为
 */
public class ProductContact extends AbstractExecuteMatch {

    private final String name = InnerMatchTaskName.ProductContact.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private final String collectionName_loan = EnumInnerMatchMongnDB.LOAN_INVOICE.getKey();
    private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();

    /**
     * Status value that marks a loan invoice as overdue in both loan-collection queries.
     */
    private static final String OVERDUE = "2";

    public ProductContact() {
        this.setName(name);
    }

    /**
     * Replaces the inherited input map with the given params, so no earlier entries survive into
     * preCheck or postProcess.
     */
    public ProductContact(String taskName, Map<String, Object> params) {
        this.setName(taskName);
        this.input.clear();
        this.input.putAll(params);
    }

    @Override
    public boolean preCheck() {
        // Each of the three keys must be present and non-blank; the values are cast to String, so
        // a non-String value throws ClassCastException instead of returning false.
        if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
            return false;
        }

        if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
            return false;
        }

        if (!input.containsKey("TELEPHONE") || StringUtil.isBlank((String) input.get("TELEPHONE"))) {
            return false;
        }

        return true;
    }

    @Override
    public void invokeMatch() {

    }

    @Override
    public void postProcess() {
        String userId = (String)input.get("USER_ID");
        String tenantId = (String)input.get("TENANT_ID");

        // Starts as the CHAR default and is replaced only by a non-blank second contact number, so
        // a missing document, field or blank value all keep the default.
        String contactTel = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        EnumIcdmDataType.CHAR.getDefaultVal();

        /* 查询第二联系人手机号 */
        Document secContactInfo = queryContactInfo(userId,tenantId);
        if(secContactInfo != null){
            String mobileSec = secContactInfo.getString("RELATION_MOBILE_SEC");
            contactTel = StringUtils.isNotBlank(mobileSec) ? mobileSec : contactTel;
        }

        /* 第二联系人手机号，作为其他客户的联系人的个数；999999 表示未查询 */
        int secContactAsContactNum = 999999;
        List<Document> secContactAsOtherContact = null;
        // The "NA" check gates every lookup that needs a phone; when it fails, the count stays
        // 999999 and the later queries are skipped.
        if(!"NA".equals(contactTel)){
            secContactAsOtherContact = querySecContactAsOtherContact(userId,contactTel,tenantId);
            secContactAsContactNum = secContactAsOtherContact.size();
        }

        /* 第二联系人手机号，作为其他客户的联系人时的总的逾期个数 */
        int secContactAsContactOverdueNum = (int) EnumIcdmDataType.NUM.getDefaultVal();
        // Runs only when the other-contact query ran and found at least one user, which also
        // guarantees the list is non-null here; otherwise the NUM default is kept.
        if(secContactAsContactNum > 0 && secContactAsContactNum != 999999){
            Set<String> userIds = getUserIdsFromOtherContact(secContactAsOtherContact);
            secContactAsContactOverdueNum = queryContactTelOverdueCount(userIds,tenantId);
        }

        /* 查询第二联系人是否为客户 */
        Object secContactIsCustomer = EnumIcdmDataType.CHAR.getDefaultVal();
        int secContactAsCustomerDays = (int) EnumIcdmDataType.NUM.getDefaultVal();
        Document secContactAsCustomer = null;
        // A registration record found here drives both the customer flag ("1" found, "0" not) and
        // the registration days; a missing record keeps the NUM default for days.
        if(!"NA".equals(contactTel)){
            secContactAsCustomer = queryContactTelAsCustomer(contactTel,tenantId);
            secContactIsCustomer = (secContactAsCustomer == null) ? "0" : "1";
            secContactAsCustomerDays = (secContactAsCustomer == null) ? (int) EnumIcdmDataType.NUM.getDefaultVal() : customerRegDays(secContactAsCustomer);
        }

        /* 第二联系人是否为逾期的客户 */
        Object secContactAsCustomerIsOverdue = EnumIcdmDataType.CHAR.getDefaultVal();
        // The overdue flag is checked only for a contact who is a registered customer; otherwise
        // it keeps the CHAR default rather than "0".
        if(secContactAsCustomer != null){
            Document cusmOvdueRecord = secContactAsCusmIsOvdue(secContactAsCustomer);
            secContactAsCustomerIsOverdue = (cusmOvdueRecord == null) ? "0" : "1";
        }

        // 联系人手机号码1
        InnerVar number1 = new InnerVar();
        number1.setKey(InnerMatchVarKey.TELPHONENUMBER_1.getKey());
        number1.setKeyCn(InnerMatchVarKey.TELPHONENUMBER_1.getKeyCn());
        number1.setVal(contactTel);
        result.add(number1);

        // 联系人1手机号作为其他客户联系人个数
        InnerVar number2 = new InnerVar();
        number2.setKey(InnerMatchVarKey.T08_CPEC_NUM_AS_OTHERCUS_1.getKey());
        number2.setKeyCn(InnerMatchVarKey.T08_CPEC_NUM_AS_OTHERCUS_1.getKeyCn());
        number2.setVal(secContactAsContactNum);
        result.add(number2);

        // 联系人1手机号作为其他逾期客户联系人总数
        InnerVar number3 = new InnerVar();
        number3.setKey(InnerMatchVarKey.T08_CPEC_OVERDUENUM_AS_OTHERCUS_1.getKey());
        number3.setKeyCn(InnerMatchVarKey.T08_CPEC_OVERDUENUM_AS_OTHERCUS_1.getKeyCn());
        number3.setVal(secContactAsContactOverdueNum);
        result.add(number3);

        // 联系人1手机号是否为客户
        InnerVar number4 = new InnerVar();
        number4.setKey(InnerMatchVarKey.T08_CPEC_ISCUSTOMER_1.getKey());
        number4.setKeyCn(InnerMatchVarKey.T08_CPEC_ISCUSTOMER_1.getKeyCn());
        number4.setVal(secContactIsCustomer);
        result.add(number4);

        // 若联系人1为客户，联系人1手机号距今注册天数
        InnerVar number5 = new InnerVar();
        number5.setKey(InnerMatchVarKey.T08_CPEC_DAYS_SINCEREGISTER_CASCUS_1.getKey());
        number5.setKeyCn(InnerMatchVarKey.T08_CPEC_DAYS_SINCEREGISTER_CASCUS_1.getKeyCn());
        number5.setVal(secContactAsCustomerDays);
        result.add(number5);

        // 若联系人1为客户，客户联系人1手机号是否为逾期客户
        InnerVar isocas5 = new InnerVar();
        isocas5.setKey(InnerMatchVarKey.T08_CPEC_ISOVERDUE_CASCUS_1.getKey());
        isocas5.setKeyCn(InnerMatchVarKey.T08_CPEC_ISOVERDUE_CASCUS_1.getKeyCn());
        isocas5.setVal(secContactAsCustomerIsOverdue);
        result.add(isocas5);
    }

    /**
     * Collects the user ids from the grouped aggregation output, where each document's _id holds a
     * USER_ID produced by the $group stage.
     */
    private Set<String> getUserIdsFromOtherContact(List<Document> secContactAsOtherContact) {
        Set<String> userIds = new HashSet<>();
        for (Document doc :secContactAsOtherContact) {
            userIds.add(doc.getString("_id"));
        }
        return userIds;
    }

    /**
     * 查询作为客户的第二联系人是否有逾期借据
     * @param doc
     * @return
     */
    @SpendTime
    protected Document secContactAsCusmIsOvdue(Document doc){
        Document record = null;

        // Loan invoices are matched on the USER_ID and TENANT_ID of the contact's registration
        // record, not on the phone number.
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);

        Bson query = Filters.and(
                Filters.eq("USER_ID", doc.getString("USER_ID")),
                Filters.eq("TENANT_ID", doc.getString("TENANT_ID")),
                Filters.eq("LOAN_INVOICE_STATUS", OVERDUE));

        log.debug(input.get("USER_ID") + "，第二联系人为客户是否逾期，查询条件：" + query.toString());

        // With limit(1) the loop keeps at most one document, so the result is any single overdue
        // invoice or null.
        MongoCursor<Document> cursor = coll.find(query).limit(1).iterator();
        while (cursor.hasNext()) {
            record = cursor.next();
        }
        cursor.close();

        log.debug(input.get("USER_ID") + "，第二联系人为客户是否逾期，查询结果：" + JSON.toJSONString(record));
        return record;
    }

    /**
     * 计算客户手机号注册距今的天数
     * @param doc
     * @return
     */
    @SpendTime
    protected int customerRegDays(Document doc){
        // A blank REGISTER_TIME returns the NUM default without attempting to parse.
        String registerTime = doc.getString("REGISTER_TIME");

        if(StringUtil.isBlank(registerTime)){
            return (int) EnumIcdmDataType.NUM.getDefaultVal();
        }

        Date registerDate = new Date();
        SimpleDateFormat sdf = null;

        try{
            // The format is chosen by the presence of a dash, for example "2020-01-05 10:00:00"
            // versus "20200105100000"; on a parse error registerDate stays at the current time, so
            // the result becomes 0.
            if(registerTime.contains("-")){
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                registerDate = sdf.parse(registerTime);
            }else{
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                registerDate = sdf.parse(registerTime);
            }
        }catch(ParseException e){
            log.error(input.get("USER_ID") + "，第二联系人手机号为客户，注册距今的天数，以" + sdf + "解析注册日志异常：" + e);
        }

        // Integer division truncates partial days: a registration 36 hours ago gives 1, and one 23
        // hours ago gives 0.
        int res = ((int) ((System.currentTimeMillis() - registerDate.getTime()) / (1000*60*60*24)));
        log.debug(input.get("USER_ID") + "，第二联系人手机号为客户，注册日期距今的天数" + res);
        return res;
    }

    /**
     * 查询联系人是否为客户
     * @param contactTel
     * @param tenantId
     * @return
     */
    @SpendTime
    protected Document queryContactTelAsCustomer(String contactTel,String tenantId) {
        Document record = null;

        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_reg);

        // Only registrations with IS_SUCCESS "1" count, so a failed registration for the same
        // phone leaves the contact a non-customer.
        Bson query = Filters.and(
                Filters.eq("TELEPHONE", contactTel),
                Filters.eq("TENANT_ID", tenantId),
                Filters.eq("IS_SUCCESS", "1"));

        log.debug(input.get("USER_ID") + "，第二联系人手机号，是否为客户查询条件：" + query.toString());

        // Keeps at most one matching registration; that document is later passed to
        // customerRegDays and secContactAsCusmIsOvdue.
        MongoCursor<Document> cursor = coll.find(query).limit(1).iterator();
        while (cursor.hasNext()) {
            record = cursor.next();
        }
        cursor.close();

        log.debug(input.get("USER_ID") + "，第二联系人手机号，是否为客户查询结果：" + JSON.toJSONString(record));

        return record;
    }

    /**
     * 查询联系人作为其他客户的联系人的逾期客户个数
     * @param userIds
     * @param tenantId
     * @return
     */
    @SpendTime
    protected int queryContactTelOverdueCount(Set<String> userIds,String tenantId) {
        int res = 0;

        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);

        // The first $group reduces invoices to distinct users, and the second counts those users,
        // so a user with several overdue invoices counts once. For example, A with 3 overdue
        // invoices and B with 1 gives count 2.
        List<Document> pipeline = Arrays.asList(
                new Document("$match",
                        new Document("LOAN_INVOICE_STATUS", OVERDUE)
                                .append("TENANT_ID", tenantId)
                                .append("USER_ID", new Document("$in", userIds))),
                new Document("$group", new Document("_id", "$USER_ID")),
                new Document("$group",
                        new Document("_id", null)
                                .append("count", new Document("$sum", 1))));

        log.debug(input.get("USER_ID") + "，第二联系人手机号，统计作为其他客户联系人逾期数量条件：" + JSON.toJSONString(pipeline));

        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document record = cursor.next();
            // The pipeline yields at most one document; when nothing matches there is none, and
            // res stays 0.
            res = record.getInteger("count");
        }
        cursor.close();

        log.debug(input.get("USER_ID") + "，第二联系人手机号，统计作为其他客户联系人逾期数量结果：" + JSON.toJSONString(res));

        return res;
    }

    /**
     * 根据第二联系人的手机号，查询作为其他客户联系人的个数
     * @param userId
     * @param contactTel
     * @param tenantId
     * @return
     */
    @SpendTime
    protected List<Document> querySecContactAsOtherContact(String userId,String contactTel,String tenantId) {
        List<Document> docs = new ArrayList<Document>();

        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);

        // Matches other users who list the phone as either relation number, excluding the current
        // user, then groups by USER_ID so each user appears once. The $limit stage caps the list
        // length at limit_count_overdue, which also caps the reported count.
        List<Document> pipeline = Arrays.asList(
                new Document("$match",
                        new Document("$or",
                                Arrays.asList(
                                        new Document("RELATION_MOBILE", contactTel),
                                        new Document("RELATION_MOBILE_SEC", contactTel)))
                                .append("TENANT_ID", tenantId)
                                .append("USER_ID", new Document("$ne", userId))),
                new Document("$group",
                        new Document("_id", "$USER_ID")),
                new Document("$limit", limit_count_overdue));

        log.debug(input.get("USER_ID") + "，第二联系人手机作为其他客户联系人个数条件：" + JSON.toJSONString(pipeline));

        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document record = cursor.next();
            docs.add(record);
        }
        cursor.close();

        log.debug(input.get("USER_ID") + "，第二联系人手机作为其他客户联系人个数结果：" + JSON.toJSONString(docs));
        return docs;
    }

    /**
     * 根据客户userId，租户id。查询客户的第二联系人的手机号
     * @param userId
     * @param tenantId
     * @return
     */
    @SpendTime
    protected Document queryContactInfo(String userId,String tenantId) {
        Document doc = null;

        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);

        // Sorts by CREATE_TIME descending and keeps only the newest record before checking
        // RELATION_MOBILE_SEC. If that newest record lacks the field, null is returned even when
        // an older record has it.
        List<Document> pipeline = Arrays.asList(
                new Document("$match",
                        new Document("USER_ID", userId)
                                .append("TENANT_ID", tenantId)),
                new Document("$sort",
                        new Document("CREATE_TIME", Integer.valueOf(-1))),
                new Document("$limit", 1),
                new Document("$match",
                        new Document("RELATION_MOBILE_SEC",
                                new Document("$exists", true))),
                new Document("$project",
                        new Document("USER_ID", 1)
                                .append("RELATION_MOBILE_SEC", 1)
                                .append("CLIENT_RELATION_SEC",1)
                                .append("_id", 1)));

        log.debug(input.get("USER_ID") + "，第二联系人手机号、关系查询条件：" + JSON.toJSONString(pipeline));

        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        // The pipeline's limit of one means this loop assigns at most one document.
        while (cursor.hasNext()) {
            doc = cursor.next();
        }
        cursor.close();

        log.debug(input.get("USER_ID") + "，第二联系人手机号、关系查询结果：" + JSON.toJSONString(doc));

        return doc;
    }
}
