/*
 * Computes seven cross-check variables for one user from MongoDB collections and appends them to
 * the inherited result list. The counts cover other users who share the first seven digits of the
 * user's registered phone and have credit applications or loans in roughly the last 30 days, other
 * users who list the same first-contact mobile with activity in the last week, and users at the
 * same company who applied in the last month or week. The seventh variable is the channel from the
 * user's latest decision session. invokeMatch copies USER_ID into the uid field, and every query
 * helper reads that field, so the helpers only work after invokeMatch has set it. Several counts
 * stop early and return a fixed capped value (101 or 501) once a candidate set reaches a
 * threshold, which skips the expensive follow-up query.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.BasicDBObject;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.bson.Document;
import org.springframework.util.StringUtils;

public class M28 extends AbstractExecuteMatch {
    /**
     * Logger obtained through TenantLog for this class; the query helpers use it for timing and
     * result dumps.
     */
    public final Log log = TenantLog.get(getClass());
    /**
     * Task key taken from InnerMatchTaskName; both constructors pass it, or a caller-supplied
     * name, to setName.
     */
    private final String name = InnerMatchTaskName.M28.getKey();
    /**
     * Keys of the MongoDB collections the helpers open on dbName through MongoUtil; each key comes
     * from EnumInnerMatchMongnDB.
     */
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private final String collectionName_credit = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
    private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();// 放款情况
    private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    private final String collectionName_deciss = EnumInnerMatchMongnDB.DECISION_SESSION.getKey();// 授信渠道
    /**
     * invokeMatch sets uid and tel from input on each run; the helpers read uid to find the user
     * and to exclude the user from peer sets. The phone-prefix counts read the registered number
     * from the registration collection by uid rather than using tel.
     */
    String uid = null;
    String tel = null;
    String applyChannel = null;

    public M28() {
        this.setName(name);
    }

    /**
     * Sets the inherited input map that preCheck and invokeMatch read USER_ID and TELEPHONE from.
     */
    public M28(String name, Map<String, Object> input) {
        this.setName(name);
        this.input = input;
    }

    @Override
    public boolean preCheck() {
        // Spring's StringUtils.isEmpty(Object) is true for null or an empty String, so this
        // returns true only when both keys hold non-empty values; whitespace-only values still
        // pass.
        if (!StringUtils.isEmpty(input.get("USER_ID"))
                && !StringUtils.isEmpty(input.get("TELEPHONE"))) {
            return true;
        }
        return false;
    }

    @Override
    public void invokeMatch() {
        // Start time for the elapsed-time figure in the closing log line.
        long startTime1 = System.currentTimeMillis();
        // Each variable starts at the NUM default so that it still reports a value if it is not
        // requested or its computation throws.
        Object T08_CPHC_NUM_APPLY_MOBILE_SE = EnumIcdmDataType.NUM
                .getDefaultVal();
        Object T08_CPHC_NUM_LOAN_MOBILE_SE = EnumIcdmDataType.NUM
                .getDefaultVal();
        Object T08_CPEC_APPLY_S_MOBILE_7DAYS = EnumIcdmDataType.NUM
                .getDefaultVal();
        Object T08_CPEC_LOAN_S_MOBILE_7DAYS = EnumIcdmDataType.NUM
                .getDefaultVal();
        Object T08_CNC_SAME_COM_LAST_30D_APPLY = EnumIcdmDataType.NUM
                .getDefaultVal();
        Object T08_CNC_SAME_COM_LAST_7D_APPLY = EnumIcdmDataType.NUM
                .getDefaultVal();
        // Both inputs are cast to String; the helpers reach the database through uid.
        uid = (String) input.get("USER_ID");
        tel = (String) input.get("TELEPHONE");
        // Each variable is computed only if isCalculateVar allows it, inside its own try block, so
        // one failing query logs an error and leaves only that variable at its default.
        if (isCalculateVar(InnerMatchVarKey.T08_CPHC_NUM_APPLY_MOBILE_SE
                .getKey())) {
            try {
                // Any event type other than "TX" takes the credit-application branch of
                // getNumOfMonthByTel.
                T08_CPHC_NUM_APPLY_MOBILE_SE = this.getNumOfMonthByTel("SQ");
            } catch (Exception e) {
                log.error("T08_CPHC_NUM_APPLY_MOBILE_SE", e);
            }
        }
        if (isCalculateVar(InnerMatchVarKey.T08_CPHC_NUM_LOAN_MOBILE_SE
                .getKey())) {
            try {
                // "TX" selects the loan branch, which counts loan records instead of credit
                // applications.
                T08_CPHC_NUM_LOAN_MOBILE_SE = this.getNumOfMonthByTel("TX");
            } catch (Exception e) {
                log.error("T08_CPHC_NUM_LOAN_MOBILE_SE", e);
            }
        }
        if (isCalculateVar(InnerMatchVarKey.T08_CPEC_APPLY_S_MOBILE_7DAYS
                .getKey())) {
            try {
                T08_CPEC_APPLY_S_MOBILE_7DAYS = this
                        .getCreditNumOfWeekByTel();
            } catch (Exception e) {
                log.error("T08_CPEC_APPLY_S_MOBILE_7DAYS", e);
            }
        }
        if (isCalculateVar(InnerMatchVarKey.T08_CPEC_LOAN_S_MOBILE_7DAYS
                .getKey())) {
            try {
                T08_CPEC_LOAN_S_MOBILE_7DAYS = this
                        .getLoanNumOfWeekByTel();
            } catch (Exception e) {
                log.error("T08_CPEC_LOAN_S_MOBILE_7DAYS", e);
            }
        }
        if (isCalculateVar(InnerMatchVarKey.T08_CNC_SAME_COM_LAST_30D_APPLY
                .getKey())) {
            try {
                T08_CNC_SAME_COM_LAST_30D_APPLY = this.getNumAddrOfMonth();
            } catch (Exception e) {
                log.error("T08_CNC_SAME_COM_LAST_30D_APPLY", e);
            }
        }
        if (isCalculateVar(InnerMatchVarKey.T08_CNC_SAME_COM_LAST_7D_APPLY
                .getKey())) {
            try {
                T08_CNC_SAME_COM_LAST_7D_APPLY = this.getNumAddrOfWeek();
            } catch (Exception e) {
                log.error("T08_CNC_SAME_COM_LAST_7D_APPLY", e);
            }
        }

        // Each InnerVar carries the variable key, its label from getKeyCn and the computed value.
        InnerVar CPHC_NUM_APPLY_MOBILE_SE = new InnerVar();
        CPHC_NUM_APPLY_MOBILE_SE
                .setKey(InnerMatchVarKey.T08_CPHC_NUM_APPLY_MOBILE_SE.getKey());
        CPHC_NUM_APPLY_MOBILE_SE
                .setKeyCn(InnerMatchVarKey.T08_CPHC_NUM_APPLY_MOBILE_SE
                        .getKeyCn());
        CPHC_NUM_APPLY_MOBILE_SE.setVal(T08_CPHC_NUM_APPLY_MOBILE_SE);

        InnerVar CPHC_NUM_LOAN_MOBILE_SE = new InnerVar();
        CPHC_NUM_LOAN_MOBILE_SE
                .setKey(InnerMatchVarKey.T08_CPHC_NUM_LOAN_MOBILE_SE.getKey());
        CPHC_NUM_LOAN_MOBILE_SE
                .setKeyCn(InnerMatchVarKey.T08_CPHC_NUM_LOAN_MOBILE_SE
                        .getKeyCn());
        CPHC_NUM_LOAN_MOBILE_SE.setVal(T08_CPHC_NUM_LOAN_MOBILE_SE);

        InnerVar CPEC_APPLY_S_MOBILE_7DAYS = new InnerVar();
        CPEC_APPLY_S_MOBILE_7DAYS.setKey(InnerMatchVarKey.T08_CPEC_APPLY_S_MOBILE_7DAYS.getKey());
        CPEC_APPLY_S_MOBILE_7DAYS.setKeyCn(InnerMatchVarKey.T08_CPEC_APPLY_S_MOBILE_7DAYS
                .getKeyCn());
        CPEC_APPLY_S_MOBILE_7DAYS.setVal(T08_CPEC_APPLY_S_MOBILE_7DAYS);

        InnerVar CPEC_LOAN_S_MOBILE_7DAYS = new InnerVar();
        CPEC_LOAN_S_MOBILE_7DAYS.setKey(InnerMatchVarKey.T08_CPEC_LOAN_S_MOBILE_7DAYS.getKey());
        CPEC_LOAN_S_MOBILE_7DAYS.setKeyCn(InnerMatchVarKey.T08_CPEC_LOAN_S_MOBILE_7DAYS
                .getKeyCn());
        CPEC_LOAN_S_MOBILE_7DAYS.setVal(T08_CPEC_LOAN_S_MOBILE_7DAYS);

        InnerVar CNC_SAME_COM_LAST_30D_APPLY = new InnerVar();
        CNC_SAME_COM_LAST_30D_APPLY
                .setKey(InnerMatchVarKey.T08_CNC_SAME_COM_LAST_30D_APPLY
                        .getKey());
        CNC_SAME_COM_LAST_30D_APPLY
                .setKeyCn(InnerMatchVarKey.T08_CNC_SAME_COM_LAST_30D_APPLY
                        .getKeyCn());
        CNC_SAME_COM_LAST_30D_APPLY.setVal(T08_CNC_SAME_COM_LAST_30D_APPLY);

        InnerVar CNC_SAME_COM_LAST_7D_APPLY = new InnerVar();
        CNC_SAME_COM_LAST_7D_APPLY
                .setKey(InnerMatchVarKey.T08_CNC_SAME_COM_LAST_7D_APPLY.getKey());
        CNC_SAME_COM_LAST_7D_APPLY
                .setKeyCn(InnerMatchVarKey.T08_CNC_SAME_COM_LAST_7D_APPLY
                        .getKeyCn());
        CNC_SAME_COM_LAST_7D_APPLY.setVal(T08_CNC_SAME_COM_LAST_7D_APPLY);

        // The apply channel is fetched on every run, outside the isCalculateVar gates.
        // getApplyChannel already returns "NA" when nothing is found, so the CHAR default below is
        // used only when a stored VAL is null.
        Object applyChannel = getApplyChannel(uid);
        InnerVar T02_APPLY_CHANNEL_CREDIT = new InnerVar();
        T02_APPLY_CHANNEL_CREDIT.setKey(InnerMatchVarKey.T02_APPLY_CHANNEL_CREDIT.getKey());
        T02_APPLY_CHANNEL_CREDIT.setKeyCn(InnerMatchVarKey.T02_APPLY_CHANNEL_CREDIT.getKeyCn());
        T02_APPLY_CHANNEL_CREDIT.setVal(applyChannel!=null?applyChannel:EnumIcdmDataType.CHAR.getDefaultVal());

        // The variables are appended in a fixed order: the six T08 counts first, then the apply
        // channel.
        result.add(CPHC_NUM_APPLY_MOBILE_SE);
        result.add(CPHC_NUM_LOAN_MOBILE_SE);
        result.add(CPEC_APPLY_S_MOBILE_7DAYS);
        result.add(CPEC_LOAN_S_MOBILE_7DAYS);
        result.add(CNC_SAME_COM_LAST_30D_APPLY);
        result.add(CNC_SAME_COM_LAST_7D_APPLY);
        result.add(T02_APPLY_CHANNEL_CREDIT);

        // Logs the caller's TELEPHONE input and the total time taken by all the variables of this
        // task.
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",
                input.get("TELEPHONE"), System.currentTimeMillis() - startTime1,
                name);
    }

    /**
     * No post-processing; everything is added to result inside invokeMatch.
     */
    @Override
    public void postProcess() {

    }

    /**
     * 获取申请渠道
     */
    private Object getApplyChannel(String userId) {
        // "NA" is returned when no session matches, when no context entry has the KEY
        // T02_APPLY_CHANNEL, or when any step throws.
        Object val = "NA";
        try {
            // The pipeline keeps sessions of this user with APPLY_TYPE "SQ", sorts them newest
            // first by BEGIN_TIME and keeps one, so only the latest such session is examined.
            MongoCollection<Document> coll = MongoUtil.getInstance()
                    .getCollection(dbName, collectionName_deciss);

            // 拼装Document 聚合条件规则
            List<Document> pipeline = Arrays.asList(
                    new Document().append("$match", new Document().append(
                            "USER_ID", userId).append("APPLY_TYPE", "SQ")),// 条件
                    new Document().append("$sort",
                            new Document().append("BEGIN_TIME", -1)),// 排序
                    new Document().append("$limit", 1)
            );
            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
            List<Document> curList = null;
            while (cursor.hasNext()) {
                Document _doc = cursor.next();
                // CONTEXT_VAL is read as a list of key/value documents. If the field is missing,
                // the list is null, the call below throws, and the catch returns the default.
                curList = (ArrayList) _doc.get("CONTEXT_VAL");

                Iterator<Document> iterator = curList.iterator();
                // The index loop and the iterator advance together, so each entry is visited once;
                // an entry without KEY throws on equals and ends in the catch with the default.
                for (int i=0; i<curList.size(); i++) {
                    Document next = iterator.next();
                    Object key = next.get("KEY");
                    // The first entry whose KEY is T02_APPLY_CHANNEL wins, and its VAL is returned
                    // directly.
                    if(key.equals("T02_APPLY_CHANNEL")){
                        val = next.get("VAL");
                        log.info("取到渠道授信申请的渠道值并且返回。。。渠道值为{}",val);
                        return val;
                    }
                }
                log.debug("invokeMatch Mongodb [" + this.getName()
                        + "]-->", "");
            }
            cursor.close();
        } catch (Exception e) {
            // Failures are logged with the collection and the looked-up user id; the method then
            // falls through to return "NA".
            log.error("getApplyChannel error , error:{}, collectionName:{},fieldName:{},filedValue{},",
                    new Object[]{e, collectionName_deciss, "USER_ID", userId});
        }
        return val;
    }

    /**
     * 近1月同一同公司申请人数（去掉重复）
     */
    @SpendTime
    protected Object getNumAddrOfMonth() {
        // Start time for the two timing logs of this method.
        long start = System.currentTimeMillis();
        MongoCollection<Document> user = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_user);
        MongoCollection<Document> credit = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_credit);
        // 1.查询当前用户和公司
        MongoCursor<Document> cursor = user.find(
                Filters.and(Filters.eq("USER_ID", uid))
        ).sort(
                Filters.eq("CREATE_TIME", -1)
        ).iterator();
        // The find above passes Filters.eq("CREATE_TIME", -1) as the sort spec, which yields
        // {CREATE_TIME: -1}, a descending sort, so the first document is the user's newest
        // profile.
        log.info("invokeMatch Mongodb [" + this.getName()
                + "]-->,getNumAddrOfMonth1耗时:{}", System.currentTimeMillis() - start);

        // Only that newest profile is used. A user with no profile gets the NUM default.
        if (cursor.hasNext()) {
            Document doc = cursor.next();
            String companyName = doc.getString("COMPANY_NAME");
            // A missing or blank COMPANY_NAME gives the default, because matching on an empty
            // company would group unrelated users.
            if (companyName == null
                    || StringUtils.isEmpty(companyName.trim())) {
                return EnumIcdmDataType.NUM.getDefaultVal();
            }

            // Cap pipeline: profiles with this exact COMPANY_NAME and an UPDATE_TIME between
            // getInMonthDate and now are grouped by USER_ID to remove duplicates, then collapsed
            // into one document holding the distinct user count.
            List<Document> pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document()
                                    .append("COMPANY_NAME", companyName)
                                    .append("UPDATE_TIME",
                                            new Document().append(
                                                    "$gte",
                                                    this.getInMonthDate())
                                                    .append("$lte", new Date()))),// 条件
                    new Document().append("$group", new Document().append("_id",
                            "$USER_ID")),// 去重
                    new Document().append("$group", new Document().append("_id",
                            null).append("count", new Document().append("$sum",
                            1))),
                    new Document()
                            .append("$project", new Document().append("count",
                                    1)));

            cursor = user.aggregate(pipeline).iterator();
            Set<String> creditUser = new HashSet<String>();
            Set<String> relationUser = new HashSet<String>();
            Document doc_ = null;
            // With no matching profiles the aggregation returns no document, so no cap is applied
            // and the full count runs.
            if (cursor.hasNext()) {
                doc_ = cursor.next();
                // $sum of 1 produces an integer, which is why getInteger can read count.
                int cnt_var = doc_.getInteger("count");// 拿到count后做判断
                log.info("count>>>>>{}", cnt_var);
                // The cap: 500 or more distinct recently updated users returns 501 without running
                // the later queries; 499 continues.
                if (cnt_var >= 500) {
                    return 501;
                }
            }

            // The second pipeline has no time filter, so it collects every user id ever recorded
            // with this company, including the current user, who is not removed here.
            List<Document> pipeline1 = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("COMPANY_NAME", companyName)// 条件
                    ),// 条件
                    new Document().append("$group", new Document().append("_id",
                            "$USER_ID"))// 去重
            );
            MongoCursor<Document> cursor1 = user.aggregate(
                    pipeline1).iterator();
            while (cursor1.hasNext()) {
                doc_ = cursor1.next();
                // After $group, the user id is in _id; it is read as a String.
                String userId = doc_.getString("_id");
                relationUser.add(userId);
            }

            // Loads USER_ID and APPLY_START_TIME of every credit application made by those users;
            // the time filter is applied in Java afterwards, not in the query.
            List<Document> pipeline2 = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("USER_ID", new Document()
                                    .append("$in", relationUser))),
                    new Document().append(
                            "$project",
                            new Document().append("USER_ID", 1).append(
                                    "APPLY_START_TIME", 1)));
            MongoCursor<Document> cursor2 = credit.aggregate(
                    pipeline2).iterator();
            // cnt counts scanned application rows for the timing log only; it does not affect the
            // result.
            int cnt = 0;
            while (cursor2.hasNext()) {
                cnt++;
                doc_ = cursor2.next();
                if (doc_ == null) {
                    continue;
                }
                String startTime = doc_.getString("APPLY_START_TIME");
                String userId = doc_.getString("USER_ID");
                // Only applications with both fields present and a start time inside the speciDate
                // month window are kept. The set collapses repeats, so a user with three
                // applications in the window adds one.
                if (!StringUtils.isEmpty(startTime)
                        && !StringUtils.isEmpty(userId)
                        && this.speciDate(startTime)) {
                    creditUser.add(userId);
                }
            }

            log.info("T08_CNC_SAME_COM_LAST_30D_APPLY:{}", GsonUtil
                    .objectToJsonString(creditUser));
            log.info("invokeMatch Mongodb [" + this.getName()
                    + "]-->,getNumAddrOfMonth2耗时:{},行数:{}", System.currentTimeMillis()
                    - start, cnt);
            // The result is the number of distinct same-company users with at least one
            // application in the window.
            return creditUser.size();
        }

        return EnumIcdmDataType.NUM.getDefaultVal();
    }

    /**
     * 近1周同一同公司申请人数
     */
    @SpendTime
    protected Object getNumAddrOfWeek() {
        // Same flow as getNumAddrOfMonth; only the final time filter differs, here one week back
        // instead of one month.
        long start = System.currentTimeMillis();
        MongoCollection<Document> user = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_user);
        MongoCollection<Document> credit = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_credit);
        // 1.查询当前用户和公司
        MongoCursor<Document> cursor = user.find(
                Filters.and(Filters.eq("USER_ID", uid))
        ).sort(
                Filters.eq("CREATE_TIME", -1)
        ).iterator();
        log.info("invokeMatch Mongodb [" + this.getName()
                + "]-->,getNumAddrOfWeek1耗时:{}", System.currentTimeMillis() - start);
        // The newest profile by CREATE_TIME supplies the company name; no profile or a blank name
        // gives the NUM default.
        if (cursor.hasNext()) {
            Document doc = cursor.next();
            String companyName = doc.getString("COMPANY_NAME");

            if (companyName == null
                    || StringUtils.isEmpty(companyName.trim())) {
                return EnumIcdmDataType.NUM.getDefaultVal();
            }

            // The cap check uses the same month window from getInMonthDate as the monthly variant,
            // not a one-week window.
            List<Document> pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("COMPANY_NAME", companyName)
                                    .append("UPDATE_TIME",
                                            new Document().append(
                                                    "$gte",
                                                    this.getInMonthDate())
                                                    .append("$lte", new Date()))),// 条件
                    new Document().append("$group", new Document().append("_id",
                            "$USER_ID")),// 去重
                    new Document().append("$group", new Document().append("_id",
                            null).append("count", new Document().append("$sum",
                            1))),
                    new Document()
                            .append("$project", new Document().append("count",
                                    1)));

            cursor = user.aggregate(pipeline).iterator();
            Set<String> creditUser = new HashSet<String>();
            Set<String> relationUser = new HashSet<String>();
            Document doc_ = null;
            // Count of 500 or more distinct users returns 501 before the company and application
            // queries run.
            if (cursor.hasNext()) {
                doc_ = cursor.next();
                int cnt_var = doc_.getInteger("count");// 拿到count后做判断
                log.info("count>>>>>{}", cnt_var);
                if (cnt_var >= 500) {
                    return 501;
                }
            }

            // All-time list of distinct user ids at this company, including the current user.
            pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("COMPANY_NAME", companyName)// 条件
                    ),// 条件
                    new Document().append("$group", new Document().append("_id",
                            "$USER_ID"))// 去重
            );
            // The same cursor variable now iterates the distinct ids from the grouping stage.
            cursor = user.aggregate(pipeline).iterator();

            while (cursor.hasNext()) {
                doc_ = cursor.next();
                String userId = doc_.getString("_id");
                relationUser.add(userId);
            }

            // Credit applications of those users, projected to USER_ID and APPLY_START_TIME for
            // the Java-side filter.
            pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("USER_ID", new Document()
                                    .append("$in", relationUser))),
                    new Document().append(
                            "$project",
                            new Document().append("USER_ID", 1).append(
                                    "APPLY_START_TIME", 1)));
            cursor = credit.aggregate(pipeline).iterator();

            int cnt = 0;
            while (cursor.hasNext()) {
                cnt++;
                doc_ = cursor.next();
                if (doc_ == null) {
                    continue;
                }
                String startTime = doc_.getString("APPLY_START_TIME");
                String userId = doc_.getString("USER_ID");
                // Calendar.WEEK_OF_MONTH with a null day moves back one week, so the window runs
                // from midnight seven days before today up to now.
                if (!StringUtils.isEmpty(startTime)
                        && !StringUtils.isEmpty(userId)
                        && this.eventTimeInAfter(startTime, Calendar.WEEK_OF_MONTH, null)) {
                    creditUser.add(userId);
                }
            }

            log.info("T08_CNC_SAME_COM_LAST_7D_APPLY:{}", GsonUtil
                    .objectToJsonString(creditUser));
            log.info("invokeMatch Mongodb [" + this.getName()
                    + "]-->,getNumAddrOfWeek2耗时:{},行数:{}", System.currentTimeMillis()
                    - start, cnt);
            // Distinct same-company users with an application in the last week.
            return creditUser.size();
        }

        return EnumIcdmDataType.NUM.getDefaultVal();
    }

    /**
     * 近1月与用户手机号前7位相同用户
     */
    @SpendTime
    protected Object getNumOfMonthByTel(String eventType) {
        // 1.查询用户注册手机号
        MongoCollection<Document> collReg = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_reg);
        // Reads the registration record for uid without sorting, so the first match the server
        // returns supplies the phone number.
        MongoCursor<Document> cursor = collReg.find(
                Filters.and(Filters.eq("USER_ID", uid))
        ).iterator();

        if (cursor.hasNext()) {
            Document doc = cursor.next();
            // 获取手机号 "TELEPHONE"
            String telephone = doc.getString("TELEPHONE");
            // No registered phone gives the NUM default without querying peers.
            if (StringUtils.isEmpty(telephone)) {
                return EnumIcdmDataType.NUM.getDefaultVal();
            }
            // An exact match on "TX" is required; any other value, including a different case,
            // uses the credit branch.
            if (eventType.equals("TX")) {
                return getNumOfMonthByTel_loan(telephone);
            } else {
                return getNumOfMonthByTel_credit(telephone);
            }
        }
        return EnumIcdmDataType.NUM.getDefaultVal();
    }

    /**
     * 近1月与用户手机号前7位相同用户 放款情况
     */
    @SpendTime
    protected Object getNumOfMonthByTel_loan(String telNo) {
        // Start time for the timing log lines of this method.
        long start = System.currentTimeMillis();
        // 1.根据手机号前7位查询所有用户
        MongoCollection<Document> reg = MongoUtil.getInstance().getCollection(
                dbName, collectionName_reg);
        MongoCollection<Document> loan = MongoUtil.getInstance().getCollection(
                dbName, collectionName_loan);

        // 存储1,2组 userid
        Set<String> regUser = new HashSet<String>();
        Set<String> loanUser = new HashSet<String>();

        // The prefix is the first seven characters of the registered phone, anchored with ^. A
        // number shorter than seven characters makes substring throw, and invokeMatch then keeps
        // the default.
        Pattern pattern = Pattern.compile("^" + telNo.substring(0, 7));
        BasicDBObject regex = new BasicDBObject();
        regex.put("TELEPHONE", pattern);

        BasicDBObject project = new BasicDBObject();
        project.put("USER_ID", 1);

        // Only USER_ID is projected from registrations whose TELEPHONE starts with that prefix.
        MongoCursor<Document> cursor = reg.find(regex).projection(project)
                .iterator();

        while (cursor.hasNext()) {
            Document doc = cursor.next();
            String userId = doc.getString("USER_ID");
            // Registrations without a usable USER_ID are skipped so they neither count toward the
            // cap nor reach the $in list.
            if (userId == null || StringUtils.isEmpty(userId.trim())) {
                continue;
            }
            regUser.add(userId);
        }
        cursor.close();
        // The cap is checked before the current user is removed. For example, 100 distinct ids,
        // the user's own included, return 101, while 99 continue.
        if (regUser.size() >= 100) {
            return 101;
        }
        // Removing the user afterwards means the count covers only other users with the same
        // prefix.
        regUser.remove(uid);
        log.info(
                "invokeMatch Mongodb [" + this.getName()
                        + "]-->,getNumOfMonthByTel_loan1耗时:{}",
                System.currentTimeMillis() - start);
        log.info("loan手机号前7位相同的用户:{}", GsonUtil.objectToJsonString(regUser));
        int cnt = 0;
        // Fetches USER_ID and SUBMIT_TIME of all loan records for the peer users; an empty peer
        // set makes $in match nothing, which gives 0.
        List<Document> pipeline = Arrays.asList(
                new Document().append(
                        "$match",
                        new Document().append("USER_ID", new Document().append(
                                "$in", regUser))),
                new Document()
                        .append("$project",
                                new Document().append("USER_ID", 1)
                                        .append("SUBMIT_TIME", 1)));

        cursor = loan.aggregate(pipeline).iterator();

        while (cursor.hasNext()) {
            cnt++;
            Document doc_ = cursor.next();
            // 事件时间,规则:与本次申请相差近1月内的所有信贷会话信息
            String userId = doc_.getString("USER_ID");
            String startTime = doc_.getString("SUBMIT_TIME");
            // DAY_OF_MONTH with -30 sets the lower bound at midnight 30 days before today; loans
            // submitted after that bound and before now qualify.
            if (!StringUtils.isEmpty(userId)
                    && !StringUtils.isEmpty(startTime)
                    && this.eventTimeInAfter(startTime, Calendar.DAY_OF_MONTH, -30)) {
                loanUser.add(userId);
            }
        }
        cursor.close();

        log.info("前30天有提现的用户:{}", GsonUtil.objectToJsonString(loanUser));

        log.info("手机号前7位提现用时:{}毫秒,行数:{}", System.currentTimeMillis() - start,
                cnt);
        // Distinct peer users with at least one loan submitted in the 30-day window.
        return loanUser.size();
    }

    /**
     * Paged form of the prefix scan: it skips index times pageSize registrations, so index 2 with
     * pageSize 50 skips 100, and then reads at most pageSize more into the caller's set.
     */
    @Deprecated
    private int checkGroup100(MongoCollection<Document> reg,
                              Set<String> regUser, String telNo, int index, int pageSize) {
        Pattern pattern = Pattern.compile("^" + telNo.substring(0, 7));
        BasicDBObject regex = new BasicDBObject();
        regex.put("TELEPHONE", pattern);

        BasicDBObject project = new BasicDBObject();
        project.put("USER_ID", 1);
        int skip = index * pageSize;

        MongoCursor<Document> cursor = reg.find(regex).skip(skip).limit(pageSize).projection(project).iterator();
        while (cursor.hasNext()) {
            Document doc = cursor.next();
            String userId = doc.getString("USER_ID");
            if (userId == null || StringUtils.isEmpty(userId.trim())) {
                continue;
            }
            System.out.println(">>" + userId);
            regUser.add(userId);
            // The shared set can fill across successive pages; once it holds 100 ids the method
            // returns 101 at once, and otherwise it returns the set size after the page.
            if (regUser.size() >= 100) {
                return 101;
            }
        }
        cursor.close();

        return regUser.size();
    }


    /**
     * 近1月与用户手机号前7位相同用户 授信情况
     */
    @SpendTime
    protected Object getNumOfMonthByTel_credit(String telNo) {
        // Mirrors getNumOfMonthByTel_loan but counts credit applications by APPLY_START_TIME
        // instead of loans by SUBMIT_TIME.
        long start = System.currentTimeMillis();
        // 1.根据手机号前7位查询所有用户
        MongoCollection<Document> reg = MongoUtil.getInstance().getCollection(dbName, collectionName_reg);

        MongoCollection<Document> credit = MongoUtil.getInstance().getCollection(dbName, collectionName_credit);

        // 存储1,2组 userid
        Set<String> regUser = new HashSet<String>();
        Set<String> creditUser = new HashSet<String>();

        // The seven-character prefix comes from the registered phone; a shorter number throws
        // here.
        Pattern pattern = Pattern.compile("^" + telNo.substring(0, 7));
        BasicDBObject regex = new BasicDBObject();
        regex.put("TELEPHONE", pattern);

        BasicDBObject project = new BasicDBObject();
        project.put("USER_ID", 1);

        MongoCursor<Document> cursor = reg.find(regex).projection(project).iterator();
        while (cursor.hasNext()) {
            Document doc = cursor.next();
            String userId = doc.getString("USER_ID");
            if (userId == null || StringUtils.isEmpty(userId.trim())) {
                continue;
            }
            regUser.add(userId);
        }
        cursor.close();

        // As in the loan variant, 100 or more prefix users, the current user included, return 101
        // before self-removal.
        if (regUser.size() >= 100) {
            return 101;
        }

        log.info("invokeMatch Mongodb [" + this.getName()
                + "]-->,getNumOfMonthByTel_credit1耗时:{}",
                System.currentTimeMillis() - start);
        // The current user is removed, so only other prefix users are counted.
        regUser.remove(uid);

        log.info("credit手机号前7位相同的reg用户:{}", GsonUtil.objectToJsonString(regUser));

        int cnt = 0;
        // Credit applications of the remaining prefix users; the time filter runs per row in Java.
        List<Document> pipeline2 = Arrays.asList(
                new Document().append(
                        "$match",
                        new Document().append("USER_ID", new Document().append(
                                "$in", regUser))),
                new Document().append(
                        "$project",
                        new Document().append("USER_ID", 1).append(
                                "APPLY_START_TIME", 1)));
        MongoCursor<Document> cursor1 = credit
                .aggregate(pipeline2).iterator();

        while (cursor1.hasNext()) {
            cnt++;
            Document doc_ = cursor1.next();
            // 事件时间,规则:与本次申请相差近1月内的所有信贷会话信息
            String userId = doc_.getString("USER_ID");
            String startTime = doc_.getString("APPLY_START_TIME");
            // Qualifying rows need both fields and a start time within the last 30 days measured
            // from today's midnight; the set keeps each user once.
            if (!StringUtils.isEmpty(userId)
                    && !StringUtils.isEmpty(startTime)
                    && this.eventTimeInAfter(startTime, Calendar.DAY_OF_MONTH, -30)) {
                creditUser.add(userId);
            }
        }

        log.info("前30天满足条件有授信的用户:{}", GsonUtil.objectToJsonString(creditUser));
        cursor1.close();

        log.info("手机号前7位授信用时:{}毫秒,行数:{}", System.currentTimeMillis() - start,
                cnt);
        return creditUser.size();
    }

    /**
     * 近1周关系人申请信贷款次数
     */
    @SpendTime
    protected Object getCreditNumOfWeekByTel() {
        // Finds other users who list the same first-contact mobile as this user's newest profile
        // and counts those with a credit application in the last week.
        long start = System.currentTimeMillis();
        MongoCollection<Document> user = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_user);
        MongoCollection<Document> credit = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_credit);
        MongoCursor<Document> cursor = user.find(
                Filters.and(Filters.eq("USER_ID", uid))).sort(
                Filters.eq("CREATE_TIME", -1)).iterator();

        log.info("invokeMatch Mongodb [" + this.getName()
                + "]-->,getCreditNumOfWeekByTel1耗时:{}", System.currentTimeMillis()
                - start);
        Set<String> creditUser = new HashSet<String>();
        Set<String> relationUser = new HashSet<String>();
        // A user with no profile, or with a blank RELATION_MOBILE, gets the NUM default.
        if (cursor.hasNext()) {
            Document doc = cursor.next();
            String mob = doc.getString("RELATION_MOBILE");// 其它第一联系人手机号
            // 已知变量非空校验
            if (mob == null || StringUtils.isEmpty(mob.trim())) {
                return EnumIcdmDataType.NUM.getDefaultVal();
            }

            // Matches profiles with the same RELATION_MOBILE, excludes the current uid with $ne
            // and groups by USER_ID, so each related user appears once.
            List<Document> pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("RELATION_MOBILE", mob)
                                    .append("USER_ID",
                                            new Document().append("$ne", uid))),
                    new Document().append("$group", new Document().append("_id",
                            "$USER_ID")), new Document().append("$project",
                    new Document().append("_id", 1)));
            cursor = user.aggregate(pipeline).iterator();

            // cnt starts at 1 and is tested before each read. After 99 ids are collected cnt is
            // 100, so a hundredth group returns 101; exactly 99 related users go on to the count.
            int cnt = 1;
            Document doc_;
            while (cursor.hasNext()) {
                if(cnt >= 100){
                    return 101;
                }
                cnt++;
                doc_ = cursor.next();
                relationUser.add(doc_.getString("_id"));
            }

            // Credit applications of the related users, projected to USER_ID and APPLY_START_TIME.
            pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("USER_ID", new Document()
                                    .append("$in", relationUser))),
                    new Document().append(
                            "$project",
                            new Document().append("USER_ID", 1).append(
                                    "APPLY_START_TIME", 1)));
            cursor = credit.aggregate(pipeline).iterator();
            cnt = 0;
            // cnt is reset here and counts scanned application rows for the log.
            while (cursor.hasNext()) {
                cnt++;
                doc_ = cursor.next();
                String startTime = doc_.getString("APPLY_START_TIME");
                String userId = doc_.getString("USER_ID");
                // Keeps related users whose application started after midnight seven days ago and
                // before now.
                if (!StringUtils.isEmpty(startTime)
                        && !StringUtils.isEmpty(userId)
                        && this.eventTimeInAfter(startTime, Calendar.WEEK_OF_MONTH, null)) {
                    creditUser.add(userId);
                }
            }
            log.info("T08_CPEC_APPLY_S_MOBILE_7DAYS:{}",
                    GsonUtil.objectToJsonString(creditUser));
            log.info("invokeMatch Mongodb [" + this.getName()
                    + "]-->,getCreditNumOfWeekByTel2耗时:{},行数,{}",
                    System.currentTimeMillis() - start, cnt);

            cursor.close();

            // Distinct related users with a credit application in the last week.
            return creditUser.size();
        }

        return EnumIcdmDataType.NUM.getDefaultVal();
    }

    /**
     * 近1周关系人放款人数
     */
    @SpendTime
    protected Object getLoanNumOfWeekByTel() {
        // Same flow as getCreditNumOfWeekByTel, but it counts related users with a loan submitted
        // in the last week, read from the loan collection by SUBMIT_TIME.
        long start = System.currentTimeMillis();
        MongoCollection<Document> user = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_user);
        MongoCollection<Document> loan = MongoUtil.getInstance()
                .getCollection(dbName, collectionName_loan);
        MongoCursor<Document> cursor = user.find(
                Filters.and(Filters.eq("USER_ID", uid))).sort(
                Filters.eq("CREATE_TIME", -1)).iterator();

        log.info("invokeMatch Mongodb [" + this.getName()
                + "]-->,getLoanNumOfWeekByTel1耗时:{}", System.currentTimeMillis()
                - start);

        if (cursor.hasNext()) {
            Set<String> loanUser = new HashSet<String>();
            Set<String> relationUser = new HashSet<String>();
            Document doc = cursor.next();
            String mob = doc.getString("RELATION_MOBILE");// 其它第一联系人手机号
            // 已知变量非空校验
            if (mob == null || StringUtils.isEmpty(mob.trim())) {
                return EnumIcdmDataType.NUM.getDefaultVal();
            }

            // Other users sharing the same RELATION_MOBILE, grouped by USER_ID; unlike the credit
            // variant, there is no $project stage.
            List<Document> pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("RELATION_MOBILE", mob)
                                    .append("USER_ID",
                                            new Document().append("$ne", uid))),
                    new Document().append("$group", new Document().append("_id",
                            "$USER_ID")));
            cursor = user.aggregate(pipeline).iterator();

            // The cap test matches the credit variant: it returns 101 once 99 groups are read and
            // another remains.
            int cnt = 1;
            Document doc_;
            while (cursor.hasNext()) {
                if (cnt >= 100) {
                    return 101;
                }
                cnt++;
                doc_ = cursor.next();
                String userId = doc_.getString("_id");
                // Empty group ids are skipped only after cnt is incremented, so they still count
                // toward the cap.
                if(StringUtils.isEmpty(userId)){
                    continue;
                }
                relationUser.add(userId);
            }

            // Loan records of the related users, projected to USER_ID and SUBMIT_TIME.
            pipeline = Arrays.asList(
                    new Document().append(
                            "$match",
                            new Document().append("USER_ID", new Document()
                                    .append("$in", relationUser))),
                    new Document()
                            .append("$project",
                                    new Document().append("USER_ID", 1)
                                            .append("SUBMIT_TIME", 1)));

            cursor = loan.aggregate(pipeline).iterator();

            cnt = 0;
            while (cursor.hasNext()) {
                cnt++;
                doc_ = cursor.next();
                String startTime = doc_.getString("SUBMIT_TIME");
                String userId = doc_.getString("USER_ID");
                // Only loans submitted after midnight seven days before today and before now
                // count; the set keeps each user once.
                if (!StringUtils.isEmpty(startTime)
                        && !StringUtils.isEmpty(userId)
                        && this.eventTimeInAfter(startTime, Calendar.WEEK_OF_MONTH, null)) {
                    loanUser.add(userId);
                }
            }
            log.info("T08_CPEC_LOAN_S_MOBILE_7DAYS:{}",
                    GsonUtil.objectToJsonString(loanUser));
            log.info(
                    "invokeMatch Mongodb [" + this.getName()
                            + "]-->,getLoanNumOfWeekByTel2耗时:{},行数:{}",
                    System.currentTimeMillis() - start, cnt);

            return loanUser.size();
        }

        return EnumIcdmDataType.NUM.getDefaultVal();
    }

    /**
     * Tests whether a timestamp string falls after a lower bound and before now. The bound is
     * today's midnight moved by day units of field, and a null day means -1, so WEEK_OF_MONTH with
     * null means one week back.
     */
    private Boolean eventTimeInAfter(String eventTime, int field, Integer day) {
        if (day == null) {
            day = -1;
        }

        // Any parse or calendar failure is logged and yields false, so rows with malformed times
        // are simply left out of the counts.
        try {
            // 格式化请求时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A new SimpleDateFormat is created on each call because the class is not thread-safe.
            // parse(String) reads from the start and ignores trailing text, so a value with extra
            // characters after the seconds still parses; the default time zone applies.
            java.util.Date eventDate = sdf.parse(eventTime);
            // 从当天零点起按指定字段回推
            Calendar calendar = Calendar.getInstance();
            // The calendar is reset to 00:00:00 of today before the shift, so the window always
            // starts at a midnight boundary.
            calendar.setTime(new Date());
            calendar.set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

            // For example, DAY_OF_MONTH with -30 moves the bound to midnight 30 days before today.
            calendar.add(field, day);
            // Both ends are strict: a time exactly on the bound, or one in the future, does not
            // qualify.
            if (eventDate.after(calendar.getTime())
                    && eventDate.before(new Date())) {
                return true;
            }
        } catch (Exception e) {
            log.error("解析日期时间格式错误:", e);
        }

        return false;
    }

    /**
     * Tests whether a timestamp falls within the month window: after midnight one month back plus
     * one day, and before now.
     */
    private Boolean speciDate(String eventTime) {

        try {
            // 格式化请求时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date eventDate = sdf.parse(eventTime);

            // 计算近1月的时间戳
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Truncates today to midnight so the window boundary does not depend on the time of
            // day.
            calendar.set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            // Going back one month and then forward one day covers the same window as
            // getInMonthDate. When the previous month is shorter, Calendar clamps the day. For
            // example, on day 31 of a month after a 30-day month, the bound becomes day 30 of the
            // previous month, then day 1 of the current month.
            calendar.add(Calendar.MONTH, -1);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Strict comparisons on both ends, as in eventTimeInAfter; parse failures fall through
            // to false.
            if (eventDate.after(calendar.getTime())
                    && eventDate.before(new Date())) {
                return true;
            }
        } catch (Exception e) {
            log.error("解析日期时间格式错误:", e);
        }

        return false;
    }

    /**
     * Returns the lower bound of the month window, midnight one month back plus one day, which the
     * company pipelines use as the $gte on UPDATE_TIME; speciDate applies the same bound per row
     * in Java.
     */
    private static java.util.Date getInMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new java.util.Date());
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.add(Calendar.MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

}
