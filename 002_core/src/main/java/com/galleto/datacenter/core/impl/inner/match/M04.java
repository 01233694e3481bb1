/*
 * Computes five cross variables about the user's emergency contact (the RELATION_MOBILE on the
 * user's newest basic-info record) from MongoDB: how many other users list the same contact phone,
 * how many of those have an overdue loan invoice, whether the contact is a registered customer,
 * how many days since that registration, and whether that customer is overdue. invokeMatch reads
 * USER_ID and TENANT_ID into fields and then calls the query helpers in a fixed order.
 * getContactRegTel must run before the customer-overdue lookup because it fills the cid field that
 * lookup needs. Each result is appended to the inherited result list as an InnerVar.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 会话交互,变量中心【交叉变量】【M04】计算: 联系人名下贷款人逾期个数 注册日距今天数  是否为客户
 */
public class M04 extends AbstractExecuteMatch {
    /**
     * Task name taken from the task enum; only the no-argument constructor uses it.
     */
    private final String name = InnerMatchTaskName.M04.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    private final String collectionName_loan = EnumInnerMatchMongnDB.LOAN_INVOICE.getKey();
    /**
     * Per-run state shared between invokeMatch and the helpers; uid and tenantid must be set
     * before any helper query runs.
     */
    private String uid = "";
    private String tenantid = "";
    private String rphonenum = "";
    private String emn = "";
    /**
     * Filled as a side effect of getContactRegTel with the registered contact's USER_ID and read
     * by invokeMatch for the overdue check; it is not reset between runs.
     */
    private String cid = "";

    private static final String OVERDUE = "2";

    public M04() {
        this.setName(name);
    }

    /**
     * Replaces any existing input entries with a copy of the given map's entries, so only the
     * caller's keys remain.
     */
    public M04(String taskName, Map<String, Object> inputMap) {
        this.setName(taskName);
        this.input.clear();
        this.input.putAll(inputMap);
    }


    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();

        // Defaults reported when a lookup is skipped or finds nothing: 999999 days and "NA" mark
        // that the contact is not a customer.
        int T08_CPEC_NUM_AS_OTHERCUS = 0;
        int T08_CPEC_OVERDUENUM_AS_OTHERCUS = 0;
        String T08_CPEC_ISCUSTOMER = "0";
        int T08_CPEC_DAYS_SINCEREGISTER_CASCUS = 999999;
        //逾期标志 0否 1是
        String T08_CPEC_ISOVERDUE_CASCUS = "NA";
        uid = (String) this.input.get("USER_ID");
        tenantid = (String) this.input.get("TENANT_ID");
        // The overdue count is queried only when at least one other user shares the contact phone;
        // otherwise it stays 0.
        T08_CPEC_NUM_AS_OTHERCUS = getCpecNumAsOthercus();
        if (T08_CPEC_NUM_AS_OTHERCUS >= 1) {
            T08_CPEC_OVERDUENUM_AS_OTHERCUS = getCpecOverDueNumAsOthercus();
        }
        // A non-empty phone back from this call means the contact has a successful registration in
        // the same tenant, which is what makes ISCUSTOMER "1".
        rphonenum = getContactRegTel();
        if (StringUtil.isNotEmpty(rphonenum) && StringUtil.isNotBlank(rphonenum)) {
            T08_CPEC_ISCUSTOMER = "1";

            T08_CPEC_DAYS_SINCEREGISTER_CASCUS = getCpecDaysSinceregisertCascus(rphonenum);
            // cid can be null if the matched registration record has no USER_ID, in which case
            // ISOVERDUE stays "NA".
            if (StringUtil.isNotEmpty(cid) && StringUtil.isNotBlank(cid)) {
                T08_CPEC_ISOVERDUE_CASCUS = getCpecIsoverDueCascus(cid);
            }

        }


        // Each variable carries its key, Chinese label and value; they are appended in this fixed
        // order of five.
        InnerVar CPEC_NUM_AS_OTHERCUS = new InnerVar();
        CPEC_NUM_AS_OTHERCUS.setKey(InnerMatchVarKey.T08_CPEC_NUM_AS_OTHERCUS.getKey());
        CPEC_NUM_AS_OTHERCUS.setKeyCn(InnerMatchVarKey.T08_CPEC_NUM_AS_OTHERCUS.getKeyCn());
        CPEC_NUM_AS_OTHERCUS.setVal(T08_CPEC_NUM_AS_OTHERCUS);
        result.add(CPEC_NUM_AS_OTHERCUS);

        InnerVar CPEC_OVERDUENUM_AS_OTHERCUS = new InnerVar();
        CPEC_OVERDUENUM_AS_OTHERCUS.setKey(InnerMatchVarKey.T08_CPEC_OVERDUENUM_AS_OTHERCUS.getKey());
        CPEC_OVERDUENUM_AS_OTHERCUS.setKeyCn(InnerMatchVarKey.T08_CPEC_OVERDUENUM_AS_OTHERCUS.getKeyCn());
        CPEC_OVERDUENUM_AS_OTHERCUS.setVal(T08_CPEC_OVERDUENUM_AS_OTHERCUS);
        result.add(CPEC_OVERDUENUM_AS_OTHERCUS);

        InnerVar CPEC_ISCUSTOMER = new InnerVar();
        CPEC_ISCUSTOMER.setKey(InnerMatchVarKey.T08_CPEC_ISCUSTOMER.getKey());
        CPEC_ISCUSTOMER.setKeyCn(InnerMatchVarKey.T08_CPEC_ISCUSTOMER.getKeyCn());
        CPEC_ISCUSTOMER.setVal(T08_CPEC_ISCUSTOMER);
        result.add(CPEC_ISCUSTOMER);

        InnerVar CPEC_DAYS_SINCEREGISTER_CASCUS = new InnerVar();
        CPEC_DAYS_SINCEREGISTER_CASCUS.setKey(InnerMatchVarKey.T08_CPEC_DAYS_SINCEREGISTER_CASCUS.getKey());
        CPEC_DAYS_SINCEREGISTER_CASCUS.setKeyCn(InnerMatchVarKey.T08_CPEC_DAYS_SINCEREGISTER_CASCUS.getKeyCn());
        CPEC_DAYS_SINCEREGISTER_CASCUS.setVal(T08_CPEC_DAYS_SINCEREGISTER_CASCUS);
        result.add(CPEC_DAYS_SINCEREGISTER_CASCUS);
        InnerVar CPEC_ISOVERDUE_CASCUS = new InnerVar();
        CPEC_ISOVERDUE_CASCUS.setKey(InnerMatchVarKey.T08_CPEC_ISOVERDUE_CASCUS.getKey());
        CPEC_ISOVERDUE_CASCUS.setKeyCn(InnerMatchVarKey.T08_CPEC_ISOVERDUE_CASCUS.getKeyCn());
        CPEC_ISOVERDUE_CASCUS.setVal(T08_CPEC_ISOVERDUE_CASCUS);
        result.add(CPEC_ISOVERDUE_CASCUS);

        // TELEPHONE is used only for this log line, although preCheck requires it.
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", new Object[]{this.input.get("TELEPHONE"), (System.currentTimeMillis() - startTime1), InnerMatchTaskName.M04.getKey()});
    }

    /**
     * 查询联系人是否为客户
     */

    @SpendTime
    protected String getContactRegTel() {
        // Returns "" when the user has no info record, no RELATION_MOBILE, or no successful
        // registration for that phone in this tenant.
        long start_time = System.currentTimeMillis();
        String regTel = "";
        // Takes the newest user-info record by CREATE_TIME, joins its contact phone to
        // registration records by TELEPHONE, and keeps only IS_SUCCESS "1" records of the same
        // tenant. Joined documents without a match lose reg_docs fields and so are dropped by that
        // match.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", uid).append("TENANT_ID", tenantid)),
                new Document("$sort", new Document("CREATE_TIME", Integer.valueOf(-1))),
                new Document("$limit", Integer.valueOf(1)),
                new Document("$match", new Document("RELATION_MOBILE", new Document("$exists", true))),
                new Document("$project", new Document("USER_ID", Integer.valueOf(1)).append("RELATION_MOBILE", Integer.valueOf(1)).append("_id", Integer.valueOf(0))),
                new Document("$lookup", new Document("from", collectionName_reg).append("localField", "RELATION_MOBILE").append("foreignField", "TELEPHONE").append("as", "reg_docs")),
                new Document("$unwind", new Document("path", "$reg_docs").append("preserveNullAndEmptyArrays", true)),
                new Document("$match", new Document("reg_docs.IS_SUCCESS", "1").append("reg_docs.TENANT_ID", tenantid)),
                new Document("$project", new Document("_id", "$reg_docs.TELEPHONE").append("USER_ID", "$reg_docs.USER_ID"))
        );
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        // With several matching registrations, the last document read sets both regTel and cid.
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
            regTel = _doc.getString("_id");
            cid = _doc.getString("USER_ID");
        }
        log.info("联系人是否为客户" + regTel);
        log.info("联系人是否为客户耗时" + (System.currentTimeMillis() - start_time));
        cursor.close();
        return regTel;
    }


    /**
     * 联系人手机作为其他客户联系人个数
     */
    @SpendTime
    protected int getCpecNumAsOthercus() {
        // Stays 0 when the user has no contact phone or no record lists it.
        int res = 0;
        String relation_phone = null;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        // The first query only fetches the contact phone from the newest info record of this user.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", uid).append("TENANT_ID", tenantid)),
                new Document("$sort", new Document("CREATE_TIME", Integer.valueOf(-1))),
                new Document("$limit", Integer.valueOf(1)),
                new Document("$match", new Document("RELATION_MOBILE", new Document("$exists", true))),
                new Document("$project", new Document("USER_ID", Integer.valueOf(1)).append("RELATION_MOBILE", Integer.valueOf(1)).append("_id", Integer.valueOf(1)))
        );
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();

            log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
            relation_phone = _doc.getString("RELATION_MOBILE");
        }
        cursor.close();
        if (StringUtil.isNotBlank(relation_phone)) {
            // Groups by USER_ID so each user counts once however many records list the phone, then
            // counts those groups into one document.
            List<Document> pipeline2 = Arrays.asList(
                    new Document("$match", new Document("RELATION_MOBILE", relation_phone).append("TENANT_ID", tenantid)),
                    new Document("$group", new Document("_id", "$USER_ID")),
                    new Document("$group", new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1))))
            );
            MongoCursor<Document> cursor2 = coll.aggregate(pipeline2).iterator();
            while (cursor2.hasNext()) {
                Document _doc = cursor2.next();

                log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
                // 减去当前客户自身
                res = _doc.getInteger("count").intValue() - 1;
            }
            cursor2.close();
        }
        log.info("联系人手机作为其他客户联系人个数" + res, "");
        return res;
    }

    /**
     * 联系人手机作为其他客户联系人个数中，逾期的客户数量
     */
    @SpendTime
    protected int getCpecOverDueNumAsOthercus() {
        long start_time = System.currentTimeMillis();
        int res = 0;
        // Re-reads the newest info record to get the contact phone into emn; if no record exists
        // emn keeps its earlier value.
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        BasicDBObject dbObject = new BasicDBObject();
        dbObject.put("CREATE_TIME", -1);
        Bson query = Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", this.tenantid));
        FindIterable<Document> documents = coll.find(query).sort(dbObject).limit(1);
        Document uid_doc = new Document();
        MongoCursor<Document> uidCursor = documents.iterator();
        if (uidCursor.hasNext()) {
            uid_doc = uidCursor.next();
            this.emn = uid_doc.getString("RELATION_MOBILE");
        }
        uidCursor.close();
        // Finds distinct other users (USER_ID not uid) listing the same phone, caps them at
        // limit_count_overdue, joins their loan invoices, and keeps invoices with status "2".
        // After the second cap on invoice rows, it regroups by user so a user with several overdue
        // invoices is counted once.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("RELATION_MOBILE", this.emn).append("TENANT_ID", this.tenantid).append("USER_ID", new Document("$ne", uid))),
                new Document("$group", new Document("_id", "$USER_ID")),
                new Document("$limit", Integer.valueOf(this.limit_count_overdue)),
                new Document("$lookup", new Document("from", this.collectionName_loan).append("localField", "_id").append("foreignField", "USER_ID").append("as", "loan_docs")),
                new Document("$unwind", new Document("path", "$loan_docs").append("preserveNullAndEmptyArrays", Boolean.valueOf(true))),
                new Document("$match", new Document("loan_docs.LOAN_INVOICE_STATUS", "2")),
                new Document("$limit", Integer.valueOf(this.limit_count_overdue)),
                new Document("$group", new Document("_id", "$_id")),
                new Document("$group", new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1))))
        );
        // No output document when nothing matches, so the result stays 0.
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
            res = _doc.getInteger("count");
        }
        log.info("联系人手机作为其他客户联系人个数中，逾期的客户数量" + res, "");
        log.info("联系人手机作为其他客户联系人个数中，逾期的客户数量耗时" + (System.currentTimeMillis() - start_time));
        cursor.close();
        return res;
    }


    /**
     * 查询注册日距今天数
     */
    @SpendTime
    protected int getCpecDaysSinceregisertCascus(String customerTel) {
        // Returns 0 both when no registration is found and when the time string cannot be parsed.
        int res = 0;
        // Uses the first successful registration for this phone and tenant the server returns;
        // there is no sort.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("TELEPHONE", customerTel).append("TENANT_ID", tenantid).append("IS_SUCCESS", "1")),
                new Document("$project", new Document("USER_ID", Integer.valueOf(1)).append("REGISTER_TIME", Integer.valueOf(1)))
        );
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_reg);
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        if (cursor.hasNext()) {
            Document _doc = cursor.next();

            String ti = _doc.getString("REGISTER_TIME");
            Date dateti = new Date();
            // REGISTER_TIME is a string whose format is chosen by a dash: "2023-01-05 10:00:00"
            // style vs "20230105100000" style.
            if (ti.contains("-")) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    dateti = sdf.parse(ti);
                } catch (ParseException e) {
                    // On a parse failure dateti keeps the current time, so the day count comes out
                    // 0.
                    System.out.println(e.getMessage());
                }
            } else {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    dateti = sdf.parse(ti);
                } catch (ParseException e) {
                    System.out.println(e.getMessage());
                }
            }
            // Whole days, truncated: a registration 36 hours ago gives 129600000 / 86400000 = 1.
            res = (int) ((System.currentTimeMillis() - dateti.getTime()) / 86400000L);

            log.info("注册日期距今的天数" + res);
            cursor.close();
        } else {
            log.info("联系人是客户确没注册信息,很是让人无语，请注册事件的人集体核查", new Object[0]);
            cursor.close();
            return 0;
        }
        return res;
    }


    /**
     * 查询联系人是否逾期
     */
    @SpendTime
    protected String getCpecIsoverDueCascus(String customerid) {
        // Counts this customer's loan invoices with status "2" in the tenant, then reduces the
        // count to a 0/1 flag.
        int res = 0;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", customerid).append("TENANT_ID", this.tenantid).append("LOAN_INVOICE_STATUS", "2")),
                new Document("$group", new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1))))
        );
        // With no overdue invoice the group stage emits nothing, so the method returns "0".
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
            res = _doc.getInteger("count");
            // Any count above 1, e.g. 3 overdue invoices, becomes 1.
            if (res > 0) {
                res = 1;
            }
        }
        cursor.close();
        log.info("联系人若为客户，是否逾期" + res, new Object[0]);
        return String.valueOf(res);
    }

    @Override
    public void postProcess() {

    }

    /**
     * Passes only when USER_ID, TENANT_ID and TELEPHONE are all present and non-blank; a missing
     * key or a blank value fails the check.
     */
    @Override
    public boolean preCheck() {

        if (this.input.containsKey("USER_ID") && !StringUtil.isBlank((String) this.input.get("USER_ID"))) {
            if (this.input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) this.input.get("TENANT_ID"))) {
                return (this.input.containsKey("TELEPHONE") && !StringUtil.isBlank((String) this.input.get("TELEPHONE")));
            }
            return false;
        }
        return false;
    }

}
