/*
 * Computes cross-customer variables for one applicant from MongoDB collections and appends them as
 * InnerVar entries to the inherited result list. preCheck requires the user id, tenant id and
 * telephone in the input map. invokeMatch copies these into instance fields that the query helpers
 * read, so the helpers only give meaningful results after invokeMatch has set them. The contact
 * counts come from user basic info documents whose relation mobile equals the applicant's phone;
 * the refuse count pages through those distinct user ids and checks them against credit apply
 * details. The two interval variables default to 999999 and are either read from the latest
 * risk-engine credit record (for the cash event type) or derived from apply start times.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerCreditApplyStatus;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * @Description: 交叉变量计算 T08_CPHC_NUM 个人手机号作为其他客户联系人手机号的个数，包含申请客户、拒绝客户
 *               T08_CPEC_MIN_INTERVAL_DAYS 最小申请时间间隔（单位，天）
 *               T08_CPEC_APPLY_INTERVAL_DAYS 与某些手机号的最大申请时间间隔（单位，天）
 */
public class M01 extends AbstractExecuteMatch {

    /**
     * Task key given to setName by the no-argument constructor; the two-argument constructor uses
     * the name it is passed instead.
     */
    private final String name = InnerMatchTaskName.M01.getKey();

    /**
     * 用户基础信息
     */
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

    /**
     * 系统注册信息
     */
    private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();

    /**
     * 信贷申请详情
     */
    private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

    /**
     * Collection of risk-engine records, read only by getLastCreditApplyFromIO.
     */
    private final String riskengine_io_info=EnumInnerMatchMongnDB.RISKENGINE_IO_INFO.getKey();

    /**
     * Set from USER_ID at the start of invokeMatch; the count, own-last-apply, contact-mobile and
     * risk-engine queries filter on it, so they need it assigned first.
     */
    private String uid = "";

    /**
     * Set from TENANT_ID in invokeMatch; only the contact-count pipelines and getPhoneNum filter
     * on it, the interval queries do not.
     */
    private String tenantid = "";

    /**
     * Set from TELEPHONE in invokeMatch; matched against RELATION_MOBILE of basic-info documents
     * in the count and minimum-interval queries.
     */
    private String phone_num = "";

    @Override
    public boolean preCheck() {
        // Rejects the task when any of the three keys is absent or blank; APPLY_LOAN_TYPE is not
        // checked, so a missing type just takes the non-cash branch in invokeMatch.
        if (!this.input.containsKey("USER_ID") || StringUtil.isBlank((String) this.input.get("USER_ID"))) {
            return false;
        } else if (!this.input.containsKey("TENANT_ID") || StringUtil.isBlank((String) this.input.get("TENANT_ID"))) {
            return false;
        } else if (!this.input.containsKey("TELEPHONE") || StringUtil.isBlank((String) this.input.get("TELEPHONE"))) {
            return false;
        }
        return true;
    }

    public M01() {
        this.setName(name);
    }

    public M01(String taskName, Map<String, Object> inputMap) {
        this.setName(taskName);
        // Clears the inherited input before copying inputMap's entries, so no earlier keys survive
        // into this task.
        this.input.clear();
        this.input.putAll(inputMap);
    }

    @Override
    public void postProcess() {
    }

    @Override
    public void invokeMatch() {
        // Start of the elapsed time written by the closing log line.
        long startTime1 = System.currentTimeMillis();
        int T08_CPHC_NUM_APPLY = 0;
        int T08_CPHC_NUM_REFUSE = 0;
        //获取申请客户id，tenantid，电话号码
        uid = (String) input.get("USER_ID");
        tenantid = (String) input.get("TENANT_ID");
        phone_num = (String) input.get("TELEPHONE");
        String applyType= (String) input.get("APPLY_LOAN_TYPE");

        // Distinct other users in the same tenant who list this phone as a contact. The APPLY
        // variable takes this total unchanged, and the refuse count is queried only when the total
        // is positive; with zero both values stay 0 and no paging query runs.
        int cphc_num = getCphcNum();
        if (cphc_num > 0) {
            T08_CPHC_NUM_APPLY = cphc_num;
            // The total bounds the paging in getCphcNum(int, String). For example, with 250 users
            // and 100 rows per page, pages start at 0, 100 and 200.
            T08_CPHC_NUM_REFUSE = getCphcNumRefuse(cphc_num, "apply_refuse");
        }

        InnerVar CPHC_NUM_APPLY = new InnerVar();
        CPHC_NUM_APPLY.setKey(InnerMatchVarKey.T08_CPHC_NUM_APPLY.getKey());
        CPHC_NUM_APPLY.setKeyCn(InnerMatchVarKey.T08_CPHC_NUM_APPLY.getKeyCn());
        CPHC_NUM_APPLY.setVal(T08_CPHC_NUM_APPLY);
        result.add(CPHC_NUM_APPLY);

        InnerVar CPHC_NUM_REFUSE = new InnerVar();
        CPHC_NUM_REFUSE.setKey(InnerMatchVarKey.T08_CPHC_NUM_REFUSE.getKey());
        CPHC_NUM_REFUSE.setKeyCn(InnerMatchVarKey.T08_CPHC_NUM_REFUSE.getKeyCn());
        CPHC_NUM_REFUSE.setVal(T08_CPHC_NUM_REFUSE);
        result.add(CPHC_NUM_REFUSE);

        //计算T08_CPEC_MIN_INTERVAL_DAYS
        //现金贷申请取决策引擎结果表中的值，否则根据申请记录计算
        InnerVar T08_CPEC_MIN_INTERVAL_DAYS=new InnerVar();
        T08_CPEC_MIN_INTERVAL_DAYS.setKey(InnerMatchVarKey.T08_CPEC_MIN_INTERVAL_DAYS.getKey());
        T08_CPEC_MIN_INTERVAL_DAYS.setKeyCn(InnerMatchVarKey.T08_CPEC_MIN_INTERVAL_DAYS.getKeyCn());
        // 999999 is kept whenever a needed date or risk-engine field is missing.
        T08_CPEC_MIN_INTERVAL_DAYS.setVal(999999);

        //最大申请时间间隔（单位，天）
        InnerVar T08_CPEC_APPLY_INTERVAL_DAYS=new InnerVar();
        T08_CPEC_APPLY_INTERVAL_DAYS.setKey(InnerMatchVarKey.T08_CPEC_APPLY_INTERVAL_DAYS.getKey());
        T08_CPEC_APPLY_INTERVAL_DAYS.setKeyCn(InnerMatchVarKey.T08_CPEC_APPLY_INTERVAL_DAYS.getKeyCn());
        T08_CPEC_APPLY_INTERVAL_DAYS.setVal(999999);

        //现金贷申请
        if(EnumCreditEventType.GETCASH.getCode().equals(applyType)){
            HashMap<String ,Integer> ioResult= getLastCreditApplyFromIO();
           // Each key is present only when the stored field was non-null, so an absent key leaves
           // the 999999 default.
           if(ioResult.get("T08_CPEC_MIN_INTERVAL_DAYS")!=null){
               T08_CPEC_MIN_INTERVAL_DAYS.setVal(ioResult.get("T08_CPEC_MIN_INTERVAL_DAYS"));
           }
           if(ioResult.get("T08_CPEC_APPLY_INTERVAL_DAYS")!=null){
               T08_CPEC_APPLY_INTERVAL_DAYS.setVal(ioResult.get("T08_CPEC_APPLY_INTERVAL_DAYS"));
            }

        }else{
            //获取该系统内用户最近一次申请时间
            Date lastCreditApplyTimesTime= getUserLastCreditApplyTime();
            // Without an apply record for this user neither interval can be measured, so both keep
            // 999999 and the other two date queries are skipped.
            if(lastCreditApplyTimesTime!=null){
                   //获取该电话号码与其他用户申请手机号最小时间间隔
                    Date cPECMinInterval= getCPECMinIntervalDays();
                    // Compares the user's own last apply time with the newest apply among the five
                    // latest users naming this phone as a contact; DateUtil.getDayOfMonthBetween
                    // yields the day figure.
                    T08_CPEC_MIN_INTERVAL_DAYS.setVal(cPECMinInterval==null?999999: DateUtil.getDayOfMonthBetween(lastCreditApplyTimesTime,cPECMinInterval));

                    Date tCPECApplyDate=getTCPECApplyIntervalDays();
                    // Same comparison, this time with the newest apply made under the applicant's
                    // own latest contact mobile.
                    T08_CPEC_APPLY_INTERVAL_DAYS.setVal(tCPECApplyDate==null?999999:DateUtil.getDayOfMonthBetween(lastCreditApplyTimesTime,tCPECApplyDate));
            }
        }

        // Results end up in a fixed order: apply count, refuse count, minimum interval, apply
        // interval.
        result.add(T08_CPEC_MIN_INTERVAL_DAYS);
        result.add(T08_CPEC_APPLY_INTERVAL_DAYS);


        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",
                input.get("TELEPHONE") , System.currentTimeMillis() - startTime1,
                InnerMatchTaskName.M01.getKey());
    }

    /**
     * 个人手机号作为其他客户联系人手机号的个数，包含申请客户、拒绝客户
     */
    @SpendTime
    protected int getCphcNum() {
        int res = 0;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(this.dbName, collectionName_user);
        // The first $group collapses several basic-info documents of one user into one entry, and
        // the second sums those entries. For example, contact documents from users A, A and B
        // group to A and B, giving count 2.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("RELATION_MOBILE", phone_num).append("TENANT_ID", tenantid).append("USER_ID", new Document("$ne", uid))),
                new Document("$group", new Document("_id", "$USER_ID")),
                new Document("$group",
                        new Document("_id", null)
                                .append("count", new Document("$sum", 1)))
        );
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        // With no matching documents the pipeline yields nothing and res stays 0; otherwise a
        // single summary document arrives.
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
            res = _doc.getInteger("count");
        }
        log.info("个人手机号作为其他客户联系人手机号的个数" + res);
        cursor.close();
        return res;
    }

    //根据申请客户id、tenantid获取个人手机号
    private String getPhoneNum() {

        // Looks up the applicant's registered TELEPHONE within this tenant through the inherited
        // single-field query helper.
        Bson query = Filters.and(
                Filters.eq("USER_ID", uid),
                Filters.eq("TENANT_ID", tenantid));
        return this.<String>getValueByCollectionQuerySimpleType(collectionName_reg, query, "TELEPHONE");
    }

    private int getCphcNumApply(int cphc_num, String type) {
        // Runs the paged count for the given type and logs its result and elapsed milliseconds.
        long start_time = System.currentTimeMillis();
        int res = getCphcNum(cphc_num, type);
        log.info("个人手机号作为其他客户联系人手机号的个数（申请客户）" + res);
        log.info("个人手机号作为其他客户联系人手机号的个数（申请客户）耗时" + (System.currentTimeMillis() - start_time));
        return res;
    }

    @SpendTime
    protected int getCphcNumRefuse(int cphc_num, String type) {
        // Same as getCphcNumApply apart from the log text; the type argument, not the method,
        // decides which apply filter is used.
        long start_time = System.currentTimeMillis();
        int res = getCphcNum(cphc_num, type);
        log.info("个人手机号作为其他客户联系人手机号的个数（拒绝客户）" + res);
        log.info("个人手机号作为其他客户联系人手机号的个数（拒绝客户）耗时" + (System.currentTimeMillis() - start_time));
        return res;
    }

    private int getCphcNum(int cphcnum, String type) {
        int res = 0;
        int start = 0;
        int pageRows = limit_pageRows;
        int pageNum = limit_pageNum;
        int i = 0;

        // Sums per-page counts over pages of distinct user ids. The loop stops when start reaches
        // cphcnum, after pageNum + 1 pages, or when res has reached the cap for the type. The cap
        // is checked before each page, so the total can pass it by up to one page's count.
        while (i <= pageNum && start < cphcnum) {
            if (type.equalsIgnoreCase("apply") && res >= limit_count_apply) {
                break;
            } else if (type.equalsIgnoreCase("apply_refuse") && res >= limit_count_refuse) {
                break;
            }
            res += getCphcNumApplyMongo(start, pageRows, type);
            // start is recomputed from i, so successive pages skip 0, 100, 200 ids when pageRows
            // is 100.
            start = (i + 1) * pageRows;
            i++;
        }
        return res;
    }

    private int getCphcNumApplyMongo(int start, int pageRows, String type) {
        int res = 0;
        MongoCollection<Document> coll_user = MongoUtil.getInstance().getCollection(this.dbName, collectionName_user);
        MongoCollection<Document> coll_apply = MongoUtil.getInstance().getCollection(this.dbName, collectionName_apply);
        MongoCursor<Document> cursor_user;
        // Same match and per-user grouping as the total count, then $skip and $limit select this
        // page of distinct user ids.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("RELATION_MOBILE", phone_num).append("TENANT_ID", tenantid).append("USER_ID", new Document("$ne", uid))),
                new Document("$group", new Document("_id", "$USER_ID")),
                new Document("$skip", start),
                new Document("$limit", pageRows)
        );
        cursor_user = coll_user.aggregate(pipeline).iterator();
        StringBuffer s = new StringBuffer();
        // Joins the ids with commas and no trailing comma, then splits them back into a list for
        // the $in filter below.
        while (cursor_user.hasNext()) {
            Document _doc = cursor_user.next();
            if (cursor_user.hasNext()) {
                s.append(_doc.getString("_id") + ",");
            } else {
                s.append(_doc.getString("_id"));
            }
        }
        cursor_user.close();
        List<String> sl = Arrays.asList(s.toString().split(","));

        List<Document> pipeline_apply = null;
        // For "apply", counts users among these ids with any apply record. The $limit sits before
        // the grouping, so it caps matched apply documents rather than users: a user with three
        // records uses three slots.
        if (type.equalsIgnoreCase("apply")) {
            pipeline_apply = Arrays.asList(
                    new Document("$match", new Document("USER_ID", new Document("$in", sl))),
                    new Document("$limit", limit_count_apply),
                    new Document("$group", new Document("_id", "$USER_ID")),
                    new Document("$group",
                            new Document("_id", null)
                                    .append("count", new Document("$sum", 1))));
        } else if (type.equalsIgnoreCase("apply_refuse")) {
            // For "apply_refuse", only records whose APPLY_STATUS equals the credit-refuse code
            // are counted, under the refuse cap.
            pipeline_apply = Arrays.asList(
                    new Document("$match", new Document("APPLY_STATUS", EnumInnerCreditApplyStatus.CREDIT_REFUSE.getCode()).append("USER_ID", new Document("$in", sl))),
                    new Document("$limit", limit_count_refuse),
                    new Document("$group", new Document("_id", "$USER_ID")),
                    new Document("$group",
                            new Document("_id", null)
                                    .append("count", new Document("$sum", 1)))
            );
        }

        MongoCursor<Document> cursor_apply = coll_apply.aggregate(pipeline_apply).iterator();
        // Reads the single summary document; a page with no matching apply records leaves res at
        // 0.
        while (cursor_apply.hasNext()) {
            Document _doc = cursor_apply.next();
            res = _doc.getInteger("count");
        }
        cursor_apply.close();
        return res;
    }


    /**
     * 以该电话号码为联系人手机号的用户（最近5笔）中最近一次申请时间
     */
    @SpendTime
    protected Date getCPECMinIntervalDays() {
        // 个人基础信息
        MongoCollection<Document> clientRelationColl = MongoUtil.getInstance().getCollection(this.dbName, collectionName_user);
        // Takes the five newest basic-info documents by CREATE_TIME whose RELATION_MOBILE is this
        // phone, with no tenant filter and no exclusion of the applicant's own id.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("RELATION_MOBILE", phone_num)),
                new Document("$sort", new Document("CREATE_TIME", -1)),
                new Document("$limit", 5)
        );
        MongoCursor<Document> cursor = clientRelationColl.aggregate(pipeline).iterator();
        List<String> users = new ArrayList<>();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            // One user can appear more than once if several of those documents belong to them; the
            // $in match below still counts each record once.
            if (_doc.get("USER_ID") != null) {
                users.add(_doc.getString("USER_ID"));
            }
        }
        // With no linked user there is no apply date, and invokeMatch then keeps 999999.
        if (users.isEmpty()) {
            return null;
        }
        // 信贷申请详情
        MongoCollection<Document> creditApplyColl = MongoUtil.getInstance().getCollection(this.dbName, collectionName_apply);
        // Newest apply across the collected users by APPLY_START_TIME. In the yyyy-MM-dd HH:mm:ss
        // text form that is parsed below, sorting the strings in descending order matches time
        // order.
        pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", new Document("$in", users))),
                new Document("$sort", new Document("APPLY_START_TIME", -1)),
                new Document("$limit", 1)
        );
        cursor = creditApplyColl.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("[getCPECMinIntervalDays] invokeMatch Mongodb [" + this.dbName + "]-->" + _doc.toString(), "");
            // If the newest record lacks APPLY_START_TIME, null is returned, because $limit 1
            // leaves no other record to try.
            if (_doc.get("APPLY_START_TIME") != null) {
                Date applyDate = DateUtil.parse(_doc.getString("APPLY_START_TIME"), "yyyy-MM-dd HH:mm:ss");
                return applyDate;
            }
        }
        return null;
    }

    /**
     * 该用户联系人手机号最近一次申请时间
     */
    @SpendTime
    protected Date getTCPECApplyIntervalDays() {
        // 个人基础信息
        MongoCollection<Document> clientRelationColl = MongoUtil.getInstance().getCollection(this.dbName, collectionName_user);
        // Uses only the applicant's newest basic-info document, so only its relation mobile is
        // considered.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", uid)),
                new Document("$sort", new Document("CREATE_TIME", -1)),
                new Document("$limit", 1)
        );
        MongoCursor<Document> cursor = clientRelationColl.aggregate(pipeline).iterator();
        String mobile = null;
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            if (_doc.getString("RELATION_MOBILE") != null) {
                mobile = _doc.getString("RELATION_MOBILE");
            }
        }
        // No contact mobile on that document means no interval, and the caller keeps 999999.
        if (mobile == null) {
            return null;
        }
        // 信贷申请详情
        MongoCollection<Document> creditApplyColl = MongoUtil.getInstance().getCollection(this.dbName, collectionName_apply);
        // Apply records are matched on their MOBILE field against the contact number, with no user
        // or tenant filter.
        pipeline = Arrays.asList(
                new Document("$match", new Document("MOBILE", mobile)),
                new Document("$sort", new Document("APPLY_START_TIME", -1)),
                new Document("$limit", 1)
        );
        cursor = creditApplyColl.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("[getTCPECApplyIntervalDays] invokeMatch Mongodb [" + this.dbName + "]-->" + _doc.toString(), "");
            if (_doc.get("APPLY_START_TIME") != null) {
                Date applyDate = DateUtil.parse(_doc.getString("APPLY_START_TIME"), "yyyy-MM-dd HH:mm:ss");
                return applyDate;
            }
        }
        return null;
    }

    /*
     * 获取该用户最后一次信贷申请时间
     */
    @SpendTime
    protected Date getUserLastCreditApplyTime() {
        MongoCollection<Document> creditApplyColl = MongoUtil.getInstance().getCollection(this.dbName, collectionName_apply);
        // Newest apply record for the applicant, with no tenant filter; its start time is the
        // reference point for both intervals in invokeMatch.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", uid)),
                new Document("$sort", new Document("APPLY_START_TIME", -1)),
                new Document("$limit", 1)
        );
        MongoCursor<Document> cursor = creditApplyColl.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("[getUserLastCreditApplyTime] invokeMatch Mongodb [" + this.dbName + "]-->" + _doc.toString(), "");
            if (_doc.get("APPLY_START_TIME") != null) {
                Date applyDate = DateUtil.parse(_doc.getString("APPLY_START_TIME"), "yyyy-MM-dd HH:mm:ss");
                return applyDate;
            }
        }
        return null;
    }
    /*
     * 从决策引擎结果表获取该用户最后一条授信记录中的两个申请间隔天数变量
     */
    @SpendTime
    protected HashMap getLastCreditApplyFromIO() {
        HashMap<String,Integer> result =new HashMap<>(2);
        MongoCollection<Document> creditApplyColl = MongoUtil.getInstance().getCollection(this.dbName, this.riskengine_io_info);
        // Latest credit-type event for the user by BEGIN_TIME, with the two interval values lifted
        // from its nested input document to top-level fields.
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", uid).append("EVENT_TYPE", EnumCreditEventType.CREDIT.getCode())),
                new Document("$sort", new Document("BEGIN_TIME",-1)),
                new Document("$limit", 1),
                new Document("$project",  new Document("_id",1)
                        .append("T08_CPEC_MIN_INTERVAL_DAYS","$input.T08_CPEC_MIN_INTERVAL_DAYS")
                        .append("T08_CPEC_APPLY_INTERVAL_DAYS","$input.T08_CPEC_APPLY_INTERVAL_DAYS")
                )
        );
        MongoCursor<Document> cursor = creditApplyColl.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("[getLastCreditApplyFromIO] invokeMatch Mongodb [" + this.dbName + "]-->" + _doc.toString(), "");
            // Keys are added only for non-null values, so the returned map holds zero, one or two
            // entries, and it is empty when no credit event exists.
            if (_doc.getInteger("T08_CPEC_MIN_INTERVAL_DAYS") != null) {
                result.put("T08_CPEC_MIN_INTERVAL_DAYS",_doc.getInteger("T08_CPEC_MIN_INTERVAL_DAYS"));
            }
            if (_doc.getInteger("T08_CPEC_APPLY_INTERVAL_DAYS") != null) {
                result.put("T08_CPEC_APPLY_INTERVAL_DAYS",_doc.getInteger("T08_CPEC_APPLY_INTERVAL_DAYS"));
            }
        }
        return result;
    }

}
