/*
 * Computes, for the user's latest application IP, how many distinct applicants from roughly the
 * last month share that IP but have different first four ID-card characters, once against credit
 * applications and once against loan applications. invokeMatch reads TENANT_ID, USER_ID and
 * APPLY_LOAN_TYPE from input, finds the newest IP with getIPAdreesToday, builds a string time
 * window, and passes both to getIdcarCount for each requested variable. Both results are then
 * appended to result through generateData, and 999999 is kept when a variable is skipped or cannot
 * be computed. The tenant_id field is set at the start of invokeMatch and read by every query
 * helper, so those helpers depend on invokeMatch running first.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.GsonUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.springframework.util.StringUtils;

/**
 * M25  会话交互，同一ip下身份证前四位不同的申请人数
 */
public class M25 extends AbstractExecuteMatch {
    private final String name = InnerMatchTaskName.M25.getKey();

    
    private final String collectionname_register_event = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_INFO_EVENT.getKey();
    /**申请详情**/
    private final String collectionname_creditApply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
    private final String collectionname_loanApply = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL
            .getKey();

    /**
     * Tenant of the current run. It is written in invokeMatch and used as a filter by each Mongo
     * query, so it is null until invokeMatch starts.
     */
    private Object tenant_id;

    public M25() {
        this.setName(name);
    }

    /**
     * Replaces any existing input entries with the given map, so later lookups such as TENANT_ID
     * and USER_ID read from it.
     */
    public M25(Map<String, Object> m) {
        this.setName(name);
        input.clear();
        input.putAll(m);
    }

    /**
     * Same as the map constructor, but the supplied name replaces the default task key.
     */
    public M25(String name, Map<String, Object> m) {
        this.setName(name);
        input.clear();
        input.putAll(m);
    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();//统计函数运行时间

        // 租户id
        tenant_id = input.get("TENANT_ID");
        // 用户ID
        Object user_id = input.get("USER_ID");
        Object currentIP = null;// 当前ip
        Object beforeIP = null;// 之前ip
        // 是贷款还是授信
        Object apply_loan_type = input.get("APPLY_LOAN_TYPE");
        // Only the CREDIT code selects the credit collection for the IP lookup; any other type,
        // including GETCASH accepted by preCheck, reads the loan collection.
        String collectionName =
                EnumCreditEventType.CREDIT.getCode().equals(apply_loan_type) ? collectionname_creditApply
                        : collectionname_loanApply;
        // Null when the user has no application carrying IPADDRESS or the lookup fails;
        // getIdcarCount then returns 999999 without querying.
        String ipAdress = getIPAdreesToday(user_id, collectionName);// 获取最新申请ip地址
        Date today = new Date();//该方法是用来调用当前时间的
        // The window's upper bound is the current time to the second. The fixed zero-padded
        // pattern makes string comparison order match time order.
        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//将格式改成以yyyy-MM-dd HH:mm:ss型式的格式化时间
        String time = format0.format(today.getTime());//将刚才调用的当前时间进行格式化
        String todayStartTime = time.toString();//转换为string类型
        // Lower bound of the window, midnight of the day after the same date one month back.
        String monthAgoStartTime = getMonthAgoStartTime();// 获取一个月的开始时间
        // Each count starts at 999999 and is replaced only when isCalculateVar accepts its key.
        // Both counts reuse one IP, taken from the collection chosen by APPLY_LOAN_TYPE, but each
        // searches its own collection.
        try {
            // idcar统计的数量
            int idcarCountByCreadit = 999999;
            // 授信申请中同一ip的异地人数
            if (isCalculateVar(InnerMatchVarKey.T08_SAME_IP_DIFF_CITY_NUM_CREDIT.getKey())) {
                idcarCountByCreadit =
                        getIdcarCount(user_id, todayStartTime, monthAgoStartTime, ipAdress,
                                collectionname_creditApply);
            }

            int idcarCountByloan = 999999;
            if (isCalculateVar(InnerMatchVarKey.T08_SAME_IP_DIFF_CITY_NUM_LOAN.getKey())) {
                idcarCountByloan =
                        getIdcarCount(user_id, todayStartTime, monthAgoStartTime, ipAdress,
                                collectionname_loanApply);
            }
            // Both variables are emitted even when not calculated, so result carries both keys on
            // the normal path.
            generateData(InnerMatchVarKey.T08_SAME_IP_DIFF_CITY_NUM_CREDIT.getKey(),
                    InnerMatchVarKey.T08_SAME_IP_DIFF_CITY_NUM_CREDIT.getKeyCn(),
                    idcarCountByCreadit);
            generateData(InnerMatchVarKey.T08_SAME_IP_DIFF_CITY_NUM_LOAN.getKey(),
                    InnerMatchVarKey.T08_SAME_IP_DIFF_CITY_NUM_LOAN.getKeyCn(), idcarCountByloan);
            log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",
					input.get("TELEPHONE"), System.currentTimeMillis() - startTime1, name);
        } catch (Exception e) {
            // Failures are only logged; no variables are added if the exception occurs before
            // generateData.
            e.printStackTrace();
            log.error("会话交互,同一ip交叉变量计算异常,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】",input.get("TELEPHONE"), (System.currentTimeMillis() - startTime1), name);

        }
    }

    /**
     * 获取客户最新一次申请的ip地址
     */
    private String getIPAdreesToday(Object user_id,
            String collectionName) {
        // Returns the IPADDRESS of the user's newest document in this tenant. Documents are sorted
        // descending by the time field from getTimeFieldName, and the exists filter skips
        // documents without IPADDRESS. A missing collection, no match or any exception gives null.
        try {
            //设置连接集合
            MongoCollection<Document> coll =
                    MongoUtil.getInstance().getCollection(dbName, collectionName);
            if (coll == null) {
                return null;
            }

            String fieldName = "TENANT_ID";
            Object filedValue = tenant_id;

            BasicDBObject sortField =
                    new BasicDBObject(getTimeFieldName(collectionName), -1);// 时间属性名称
            Document _doc =
                    coll.find(Filters.and(Filters.eq("USER_ID", user_id),
                            Filters.eq(fieldName, filedValue),
                            Filters.exists("IPADDRESS")))
                            .sort(sortField).first();
            if (_doc == null) {
                return null;
            }
            // A non-string IPADDRESS makes getString throw, and the catch then turns that into
            // null.
            String _ip = _doc.getString("IPADDRESS");
            log.info("获得{}客户最新提现或授信申请的ip地址：[{}]", user_id, _ip);
            return _ip;
        } catch (Exception e) {
            log.error(
                    "getIPAdreesToday error , error:{}, collectionName:{},fieldName:{},filedValue{}",
                    e, collectionName, "USER_ID", user_id);
        }
        return null;
    }

    /**
     * 获取客户最新一次申请的ip地址
     */
    private String getIPAdreesAndCityToday(Object user_id,
            String collectionName) {
        // Runs the same query and returns the same value as getIPAdreesToday; only the log text
        // differs.
        String ip = null;
        try {
            //设置连接集合
            MongoCollection<Document> coll =
                    MongoUtil.getInstance().getCollection(dbName, collectionName);
            if (coll == null) {
                return ip;
            }

            String fieldName = "TENANT_ID";
            Object filedValue = tenant_id;

            BasicDBObject sortField =
                    new BasicDBObject(getTimeFieldName(collectionName), -1);// 时间属性名称
            Document _doc =
                    coll.find(Filters.and(Filters.eq("USER_ID", user_id),
                            Filters.eq(fieldName, filedValue),
                            Filters.exists("IPADDRESS")))
                            .sort(sortField).first();
            if (_doc == null) {
                return ip;
            }
            ip = _doc.getString("IPADDRESS");
            log.info("获得{}客户最新提现或授信申请的ip地址：[{}]", user_id, ip);
            return ip;
        } catch (Exception e) {
            log.error(
                    "getIPAdreesAndCityToday error , error:{}, collectionName:{},fieldName:{},filedValue{}",
                    e, collectionName, "USER_ID", user_id);
        }
        return ip;
    }

    /**
     * Maps a collection to the field holding its event time: loan detail uses SUBMIT_TIME, credit
     * detail uses APPLY_START_TIME, and any other collection uses REGISTER_TIME. Sorting and
     * window filters both depend on this choice.
     */
    private String getTimeFieldName(String collectionName) {
        if (collectionname_loanApply.equals(collectionName)) {
            return "SUBMIT_TIME";
        }
        if (collectionname_creditApply.equals(collectionName)) {
            return "APPLY_START_TIME";
        }
        return "REGISTER_TIME";
    }

    /**
     * 统计相同ip的用户数
     * 
     */
    private int getIPAdreesCount(String todayStartTime, Object userId,
            String ipAdress, String collectionName) {
        // Counts distinct other users of this tenant who used ipAdress at or after todayStartTime.
        // The pipeline matches, groups by USER_ID to collapse repeats, then groups everything into
        // one count, so five records from two other users give 2. No matching record yields no
        // output document, which gives 0. A null IP, missing collection or error gives 999999.
        if (ipAdress == null) {
            return 999999;
        }
        try {
            //设置连接集合
            MongoCollection<Document> coll =
                    MongoUtil.getInstance().getCollection(dbName, collectionName);
            if (coll == null) {
                return 999999;
            }

            List<Document> pipeline =
                    Arrays.asList(
                            new Document("$match",
                            new Document("IPADDRESS", ipAdress)
                                    .append("TENANT_ID", tenant_id)
                                    .append("USER_ID", new Document("$ne", userId))
                                    .append(getTimeFieldName(collectionName), new Document("$gte", todayStartTime))),
                            new Document("$group", new Document("_id", "$USER_ID")),
                            new Document("$group",
                                    new Document("_id", null)
                                            .append("count", new Document("$sum", 1))));

            Document document = coll.aggregate(pipeline).first();
            if (document == null) {
                return 0;
            }
            return document.getInteger("count");

        } catch (Exception e) {
            log.error(
                    "getIPAdreesCount error , error:{}, collectionName:{},fieldName:{},filedValue{}",
                    e, collectionName, "USER_ID", userId);
        }
        return 999999;
    }

    /**
     * 获取当前申请ip的所有在要求日期之内的申请客户 统计这个客户的身份证信息
     * 
     */
    @SpendTime
    private int getIdcarCount(Object userId, String todayStartTime, String monthAgoStartTime,
                              Object ip, String collectionName) {
        // A null IP means no latest IP was found, so 999999 is returned before any query.
        if (ip == null) {
            return 999999;
        }
        /*** 申请详情表**/
        MongoCollection<Document> coll =
                MongoUtil.getInstance().getCollection(dbName, collectionName);
        /**user_info_event***/
        MongoCollection<Document> user =
                MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        // 存储idcr
        List list = new ArrayList();
        //存储userid
        List list1 = new ArrayList();
        // list1 holds applicant USER_IDs, list holds their ID numbers, and list2 holds the ID
        // numbers whose first four characters differ from the current user's.
        List list2 = new ArrayList();
        // The window is inclusive at both ends and includes the current user. The user's own ID
        // prefix equals currentIdCar, so it is filtered out later.
        try {
            //根据ip地址查询时间段内申请的用户
            List<Document> pipeline1 =
                    Arrays.asList(
                            new Document("$match",
                            new Document("IPADDRESS", ip)
                                    .append("TENANT_ID", tenant_id)
                                    .append(getTimeFieldName(collectionName),
                                            new Document("$gte", monthAgoStartTime)
                                            .append(
                                                    "$lte",
                                                    todayStartTime))),
                            new Document("$group",
                                    new Document("_id",
                                            "$USER_ID")),
                            new Document("$limit", 501));
            // The $limit of 501 caps the distinct users read, so list1 never exceeds 501 entries.
            log.debug("查询语句{}",GsonUtil.objToStrForLog(pipeline1) );

            MongoCursor<Document> cursor1 =
                    coll.aggregate(pipeline1).iterator();
            while (cursor1.hasNext()) {
                Document doc1 = cursor1.next();
                String mob = doc1.getString("_id");
                list1.add(mob);
                int userSize = list1.size();
                log.info("collectionName_user表中查出的数据条数{}", list1.size());
                // Any group whose USER_ID is null or blank ends the whole count with 0, even if
                // other users were already collected. A non-string USER_ID makes getString throw,
                // which ends in 999999.
                if (mob == null || StringUtils.isEmpty(mob.trim())) {
                    return 0;
                }
            }
            // With 500 or 501 distinct users on the IP, ID prefixes are not compared and the count
            // is reported as 501.
            if (list1.size() >= 500) {
                // 同一ip用户过多时直接返回
                return 501;
            }
            //按userId查询性用户信息
            List<Document> pipeline = Arrays.asList(
                    new Document("$match",
                    new Document("USER_ID", new Document("$in", list1))),
                    new Document("$group",
                            new Document("_id", "$USER_ID")
                                    .append("ID_NO", new Document("$max", "$ID_NO"))),
                    new Document("$project",
                            new Document("ID_NO", 1)
                                    .append("APPLY_START_TIME", 1)));

            // Collapses user_info_event records to one row per USER_ID. The row keeps the largest
            // ID_NO string, so a user with several records contributes a single ID.
            MongoCursor<Document> iterator = user.aggregate(pipeline).iterator();

            //查询当前用户的身份证号
            List<Document> pipeline3 = Arrays.asList(
                    new Document("$match",
                    new Document("USER_ID", userId)),
                    new Document("$project",
                            new Document("ID_NO", 1)));
            // Only the current user's first record is read. A missing ID_NO makes toString throw,
            // and an ID shorter than four characters makes substring throw; both end in 999999
            // through the catch. With no record, currentIdCar stays empty, so every applicant's
            // prefix counts as different.
            MongoCursor<Document> cursor2 = user.aggregate(pipeline3).iterator();
            String currentIdCar = "";
            if (cursor2.hasNext()) {
                Document userDoc = cursor2.next();
                Object idNoValue = userDoc.get("ID_NO");
                String userIdCar = idNoValue.toString();
                currentIdCar = userIdCar.substring(0, 4);
            }
            while (iterator.hasNext()) {
                Document doc_ = iterator.next();
                // Documents are grouped by USER_ID above, so each person is added once here.
                String idNo = doc_.getString("ID_NO");
                list.add(idNo);
                log.info("User_Info_Event表中查出的 含有ID_NO的条数{}", list.size());
            }
            // A null ID_NO or one shorter than four characters throws here, which also returns
            // 999999.
            for (Object o : list) {
                String idCar = o.toString().substring(0, 4);
                if (!currentIdCar.equals(idCar)) {
                    list2.add(o);
                }
            }
            log.info("将身份证前四位不通的放进集合{}", list2);
            // No applicant with a different prefix, so the count is 0 before the municipality
            // step.
            if (list2.size() == 0) {
                return 0;
            }
            // 身份证开头对应的四个直辖市：北京、天津、上海、重庆
            int count1 = 0;
            int count2 = 0;
            int count3 = 0;
            int count4 = 0;

            // The municipality merge applies only when the current user's prefix starts with 11,
            // 12, 31 or 50. Otherwise all four counters stay 0, and the result is simply
            // list2.size().
            if (currentIdCar.startsWith("11") | currentIdCar.startsWith("12") | currentIdCar.startsWith("31")
                    | currentIdCar.startsWith("50")) {
                for (Object o : list2) {
                    String idCar = o.toString().substring(0, 2);
                    //北京
                    if (idCar.equals("11")) {
                        count1++;
                    }
                    //天津
                    if (idCar.equals("12")) {
                        count2++;
                    }
                    //上海
                    if (idCar.equals("31")) {
                        count3++;
                    }
                    //重庆
                    if (idCar.equals("50")) {
                        count4++;
                    }

                }
            }
            // Each municipality with at least one different-prefix applicant contributes 1 instead
            // of its headcount. For example, if list2 holds 5 IDs, three starting 11, one starting
            // 31 and one elsewhere, the result is 5 - 3 - 1 + 2 = 3.
            int count = 0;
            if (count1 > 0) {
                count++;
            }
            if (count2 > 0) {
                count++;
            }
            if (count3 > 0) {
                count++;
            }
            if (count4 > 0) {
                count++;
            }
            //每个直辖市只计一次后的人数
            return list2.size() - count1 - count2 - count3 - count4 + count;

        } catch (Exception e) {
            log.error(
                    "getIdcarCount error , error:{}, collectionName:{},fieldName:{},filedValue{},行数{}",
                    e, collectionName, "USER_ID", userId, 1);
        }
        // Reached only when an exception was caught above.
        return 999999;
    }

    /**
     * 获取今天日期
     * 
     * @return
     */
    private String getTodayStartTime() {
        // Builds "yyyy-MM-dd 00:00:00" for the current local date, zero-padding month and day, so
        // month 3 becomes 03.
        Calendar calendar = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR)).append("-");
        // Calendar.MONTH is zero-based, hence the +1 before padding.
        int monthAndDay = calendar.get(Calendar.MONTH) + 1;
        if (monthAndDay < 10) {
            sb.append("0");
        }
        sb.append(monthAndDay).append("-");
        monthAndDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (monthAndDay < 10) {
            sb.append("0");
        }
        sb.append(monthAndDay).append(" 00:00:00");
        return sb.toString();

    }

    /**
     * 获取一个月前日期
     * 
     * @return
     */
    private String getMonthAgoStartTime() {
        // Produces the same string form for one month back plus one day, at midnight. On the 15th
        // the result is the 16th of the previous month. Calendar clamps a day that does not exist,
        // so from the 31st into a 30-day month it lands on the 30th and then rolls to the 1st of
        // the current month.
        Calendar calendar = Calendar.getInstance();
        // 一个月前的次日
        calendar.add(Calendar.MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR)).append("-");
        int monthAndDay = calendar.get(Calendar.MONTH) + 1;
        if (monthAndDay < 10) {
            sb.append("0");
        }
        sb.append(monthAndDay).append("-");
        monthAndDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (monthAndDay < 10) {
            sb.append("0");
        }
        sb.append(monthAndDay).append(" 00:00:00");
        return sb.toString();
    }

    /**
     * Wraps one variable key, its label and its value in an InnerVar and appends it to the
     * inherited result list. The order of calls sets the output order.
     */
    private void generateData(String key, String keyCn, Object val) {

        InnerVar varInfo = new InnerVar();
        varInfo.setKey(key);
        varInfo.setKeyCn(keyCn);
        varInfo.setVal(val);
        result.add(varInfo);

    }

    /**
     * Rejects the run when TENANT_ID is missing, when APPLY_LOAN_TYPE is neither the CREDIT nor
     * the GETCASH code, or when USER_ID is not a non-blank String.
     */
    @Override
    public boolean preCheck() {
        /**任务前置检查**/
        Object tenant_id = input.get("TENANT_ID");
        if (tenant_id == null) {
            return false;
        }
        // 申请类型
        Object apply_loan_type = input.get("APPLY_LOAN_TYPE");
        boolean loanTypeOk = EnumCreditEventType.CREDIT.getCode().equals(apply_loan_type)
                || EnumCreditEventType.GETCASH.getCode().equals(apply_loan_type);
        if (!loanTypeOk) {
            return false;
        }

        // 用户ID
        Object user_id = input.get("USER_ID");
        return user_id instanceof String && ((String) user_id).trim().length() > 0;
    }

    @Override
    public void postProcess() {

    }

}
