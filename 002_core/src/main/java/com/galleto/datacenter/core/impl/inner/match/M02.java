/*
 * Derives three counts for the current user's employer name within a tenant. The first is how many
 * other users registered with the same COMPANY_NAME; the other two are how many of those users
 * have credit applications at all, and how many have refused ones. invokeMatch reads USER_ID and
 * TENANT_ID from input and stores them, with the company name it looks up, in instance fields.
 * Every query helper reads those fields, so the helpers only give meaningful results after
 * invokeMatch has set them. The application counts page through the same-company user IDs in
 * sorted order, query the application collection once per page, and add up page results until a
 * per-type cap or the page limit stops them.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerCreditApplyStatus;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 同一单位名称的关联客户数（注册、申请、申请拒绝）
 */
public class M02 extends AbstractExecuteMatch {

    private final String name = InnerMatchTaskName.M02.getKey();

    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

    /**
     * Per-evaluation state written by invokeMatch and read by the query helpers; cmn is the
     * COMPANY_NAME found for uid.
     */
    private String uid = "";
    private String tenantid = "";
    private String cmn = "";

    public M02(){
        this.setName(name);
    }

    /**
     * Clears input before copying the given entries, so a reused instance keeps nothing from an
     * earlier map.
     */
    public M02(String n, Map<String, Object> m) {
        this.setName(n);
        input.clear();
        input.putAll(m);
    }

    @Override
    public void invokeMatch() {

        long startTime1 = System.currentTimeMillis();
        // Each count starts at 999999 and keeps that value when no company name is found, because
        // the branch below is then skipped.
        int T08_CNC_CUSNUM_REGISTER = 999999;    // 同一单位名称注册客户数
        int T08_CNC_CUSNUM_APPLY_PASS = 999999;    // 同一单位名称申请客户数
        int T08_CNC_CUSNUM_APPLY_REFUSE = 999999;    // 同一单位名称申请被拒绝客户数

        uid = (String) input.get("USER_ID");
        tenantid = (String) input.get("TENANT_ID");

        cmn = this.getCompanyName();

        if(StringUtil.isNotEmpty(cmn)){
            T08_CNC_CUSNUM_REGISTER = this.getCncCusNumRegister();
            // With no other registered users both application counts are set to 0 directly; the
            // paging loops would also stop at once, since a start of 0 is not below 0.
            if (T08_CNC_CUSNUM_REGISTER > 0){
                // The register count bounds the paging: pages are fetched only while their start
                // offset is below it.
                T08_CNC_CUSNUM_APPLY_PASS = this.getCncCusNumApplyPass(T08_CNC_CUSNUM_REGISTER, "apply");
                T08_CNC_CUSNUM_APPLY_REFUSE = this.getCncCusNumApplyRefuse(T08_CNC_CUSNUM_REGISTER, "apply_refuse");
            } else {
                T08_CNC_CUSNUM_APPLY_PASS = 0;
                T08_CNC_CUSNUM_APPLY_REFUSE = 0;
            }
        }

        // Results are appended in a fixed order: registered, applied, refused.
        InnerVar CNC_CUSNUM_REGISTER = new InnerVar();
        CNC_CUSNUM_REGISTER.setKey(InnerMatchVarKey.T08_CNC_CUSNUM_REGISTER.getKey());
        CNC_CUSNUM_REGISTER.setKeyCn(InnerMatchVarKey.T08_CNC_CUSNUM_REGISTER.getKeyCn());
        CNC_CUSNUM_REGISTER.setVal(T08_CNC_CUSNUM_REGISTER);
        result.add(CNC_CUSNUM_REGISTER);

        InnerVar CNC_CUSNUM_APPLY_PASS = new InnerVar();
        CNC_CUSNUM_APPLY_PASS.setKey(InnerMatchVarKey.T08_CNC_CUSNUM_APPLY_PASS.getKey());
        CNC_CUSNUM_APPLY_PASS.setKeyCn(InnerMatchVarKey.T08_CNC_CUSNUM_APPLY_PASS.getKeyCn());
        CNC_CUSNUM_APPLY_PASS.setVal(T08_CNC_CUSNUM_APPLY_PASS);
        result.add(CNC_CUSNUM_APPLY_PASS);

        InnerVar CNC_CUSNUM_APPLY_REFUSE = new InnerVar();
        CNC_CUSNUM_APPLY_REFUSE.setKey(InnerMatchVarKey.T08_CNC_CUSNUM_APPLY_REFUSE.getKey());
        CNC_CUSNUM_APPLY_REFUSE.setKeyCn(InnerMatchVarKey.T08_CNC_CUSNUM_APPLY_REFUSE.getKeyCn());
        CNC_CUSNUM_APPLY_REFUSE.setVal(T08_CNC_CUSNUM_APPLY_REFUSE);
        result.add(CNC_CUSNUM_APPLY_REFUSE);

        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis()-startTime1 , InnerMatchTaskName.M02.getKey());
    }

    /**
     * 目标账号单位名称
     *
     * @return cmn 用户单位名称
     */
    @SpendTime
    protected String getCompanyName() {

        Bson query = Filters.and(
                Filters.eq("USER_ID", uid)
                , Filters.eq("TENANT_ID", tenantid)
        );
        // Reads COMPANY_NAME from the user profile matching both uid and tenantid through the
        // inherited single-value lookup.
        String cn_v = getValueByCollectionQuerySimpleType(collectionName_user, query, "COMPANY_NAME");
        return cn_v;
    }

    /**
     * 同一单位名称注册客户数（不含本人）
     *
     * @return res 同一单位名称注册客户数
     */
    @SpendTime
    protected int getCncCusNumRegister() {
        int res = 0;
        // 同一单位名称注册客户数
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        // Grouping by USER_ID first makes the second group count distinct users rather than
        // profile documents, and the $ne leaves out the user being evaluated. The second group has
        // a null _id, so it returns at most one document, and none when nothing matches, which
        // leaves res at 0.
        List<Document> pipeline = Arrays.asList(new Document("$match",
                new Document("COMPANY_NAME", cmn)
                .append("TENANT_ID", tenantid)
                .append("USER_ID", new Document("$ne", uid)))
                , new Document("$group",
                new Document("_id", "$USER_ID")), new Document("$group",
                new Document("_id", null)
                        .append("count", new Document("$sum", Integer.valueOf(1)))));

        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();// 开启聚合处理
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString() , "");
            res = _doc.getInteger("count");
        }
        log.info("同一单位名称注册客户数"+res);
        cursor.close(); // 释放连接
        return res;
    }


    /**
     * 同一单位名称申请客户数 过去7天
     * @param cnc_cusnum    同一单位名称注册客户数
     * @param type  type=apply-申请;type=apply_refuse-申请被拒绝;
     * @return res 同一单位名称申请客户数
     */
    private int getCncCusNumApplyPassRecent7Days(int cnc_cusnum, String type) {
        int res = 0;
        long start_time = System.currentTimeMillis();
        // The window starts from now shifted back by 6 through DateUtil.addDate and ends at
        // DateUtil.getCurrentDateStr(); both bounds go to the query as strings.
        String startDate = DateUtil.getDate(DateUtil.addDate(new Date(), -6L),"yyyy-MM-dd HH:mm:ss");
        String endDate = DateUtil.getCurrentDateStr();
        res = getCncCusNumByDate(cnc_cusnum, type, startDate, endDate);
        log.info("过去7天，同一单位申请的客户数量" + res);
        log.info("过去7天，同一单位申请的客户数量耗时" + (System.currentTimeMillis() - start_time));
        return res;
    }

    /**
     * 同一单位名称申请客户数
     * @param cnc_cusnum    同一单位名称注册客户数
     * @param type  type=apply-申请;type=apply_refuse-申请被拒绝;
     * @return res 同一单位名称申请客户数
     */
    @SpendTime
    protected int getCncCusNumApplyPass(int cnc_cusnum, String type) {
        int res = 0;
        long start_time = System.currentTimeMillis();
        // Delegates to the paged counter, passing the register count as the bound for page
        // offsets.
        res = getCncCusNum(cnc_cusnum,type);
        log.info("单位名称相同的客户数（申请客户）" + res);
        log.info("单位名称相同的客户数（申请客户）耗时" + (System.currentTimeMillis() - start_time));
        return res;
    }

    /**
     * 同一单位名称申请拒绝客户数
     * @param cnc_cusnum    同一单位名称注册客户数
     * @param type  type=apply-申请;type=apply_refuse-申请被拒绝;
     * @return res 同一单位名称申请拒绝客户数
     */
    @SpendTime
    protected int getCncCusNumApplyRefuse(int cnc_cusnum, String type) {
        long start_time = System.currentTimeMillis();
        int res = getCncCusNum(cnc_cusnum,type);
        log.info("单位名称相同的客户数（申请拒绝客户）" + res);
        log.info("单位名称相同的客户数（申请拒绝客户）耗时" + (System.currentTimeMillis() - start_time));
        return res;
    }

    /**
     * 同一单位名称申请/申请被拒绝的客户数  限制某个时间段的
     * @param cnc_cusnum    同一单位名称注册客户数
     * @param type  type=apply-申请;type=apply_refuse-申请被拒绝;
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return res  按页累计的客户数，达到上限即停止
     */
    private int getCncCusNumByDate(int cnc_cusnum, String type, String startDate, String endDate) {
        // Same paging as getCncCusNum, but each page contributes the number of application records
        // inside the date window, not the number of distinct users.
        int res = 0;
        int start = 0;
        int i = 0;
        int pageRows = limit_pageRows;
        int pageNum = limit_pageNum;
        while (i <= pageNum && start < cnc_cusnum) {
            // 如果count数已经满足最大获取数量，则全局统计数无需再加
            if (type.equalsIgnoreCase("apply")) {
                if (res >= limit_count_apply) {
                    break;
                }
            } else if (type.equalsIgnoreCase("apply_refuse")) {
                if (res >= limit_count_refuse) {
                    break;
                }
            }
            int count = getCncCusNumApplyMongoByDate(start, pageRows, type, startDate, endDate);
            res += count;
            start = (i + 1) * pageRows;
            i++;
        }
        return res;
    }

    /**
     * 同一单位名称申请/申请被拒绝的客户数
     * @param cnc_cusnum    同一单位名称注册客户数
     * @param type  type=apply-申请;type=apply_refuse-申请被拒绝;
     * @return res  按页累计的客户数，达到上限即停止
     */
    private int getCncCusNum(int cnc_cusnum, String type) {
        int res = 0;
        int start = 0;
        int i = 0;
        int pageRows = limit_pageRows;
        int pageNum = limit_pageNum;
        // Pages run for i from 0 to pageNum inclusive, so up to pageNum + 1 pages, and stop once
        // the next offset reaches the register count. For example, with pageRows 100 and
        // cnc_cusnum 250, pages start at 0, 100 and 200; start then becomes 300 and the loop ends,
        // provided pageNum is at least 2.
        while (i <= pageNum && start < cnc_cusnum) {
            // 如果count数已经满足最大获取数量，则全局统计数无需再加
            if (type.equalsIgnoreCase("apply")) {
                if (res >= limit_count_apply) {
                    break;
                }
            } else if (type.equalsIgnoreCase("apply_refuse")) {
                if (res >= limit_count_refuse) {
                    break;
                }
            }
            int count = getCncCusNumApplyMongo(start, pageRows, type);
            res += count;
            start = (i + 1) * pageRows;
            i++;
        }
        return res;
    }


    // 限制某个时间段的统计结果接口
    private int getCncCusNumApplyMongoByDate(int start, int pageRows, String type, String startDate, String endDate) {
        int res = 0;
        // Each page of user IDs is read afresh from the user collection with $skip, so the pages
        // follow the order of the grouped user IDs, which are sorted by ID.
        StringBuffer scu = getSameCompanyUser(start, pageRows);
        MongoCollection<Document> coll_apply = MongoUtil.getInstance().getCollection(dbName, collectionName_apply);
        // The comma-joined page of IDs is split back into the list used by $in.
        List<String> sl = Arrays.asList(scu.toString().split(","));
        List<Document> pipeline_apply = null;
        // APPLY_START_TIME is compared with these strings as strings, so stored times must share
        // the same format for the range to select the right records. The upper bound is exclusive.
        Map<String,Object> timeMap = new HashMap<>();
        timeMap.put("$gte",startDate);
        timeMap.put("$lt",endDate);
        if (type.equalsIgnoreCase("apply")) {
            // Unlike getCncCusNumApplyMongo there is no group by USER_ID here, so this counts
            // application records, at most limit_count_apply per page, not distinct applicants.
            pipeline_apply = Arrays.asList(new Document("$match",
                            new Document("USER_ID", new Document("$in", sl)).append("APPLY_START_TIME", new Document(timeMap))), new Document("$limit", Integer.valueOf(limit_count_apply)),
                    new Document("$group",
                            new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1)))));
        } else if (type.equalsIgnoreCase("apply_refuse")) {
            pipeline_apply = Arrays.asList(new Document("$match",
                    new Document("APPLY_STATUS", EnumInnerCreditApplyStatus.CREDIT_REFUSE.getCode())
                            .append("USER_ID", new Document("$in", sl)).append("APPLY_START_TIME", new Document(timeMap))), new Document("$limit", Integer.valueOf(limit_count_refuse)),
                    new Document("$group",
                            new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1)))));
        }

        MongoCursor<Document> cursor_apply = coll_apply.aggregate(pipeline_apply).iterator();// 开启聚合处理
        while (cursor_apply.hasNext()) {
            Document _doc = cursor_apply.next();
            res = _doc.getInteger("count");
        }
        cursor_apply.close(); // 释放连接
        return res;
    }



    /**
     * 获取同一单位名称的用户列表
     * @param start 开始条数
     * @param pageRows 返回条数
     * @return s 同一单位名称的用户列表
     */
    private StringBuffer getSameCompanyUser(int start, int pageRows) {
        // 同一单位名称的用户ID列表
        MongoCollection<Document> coll_user = MongoUtil.getInstance().getCollection(dbName, collectionName_user);

        // The match is the same as in the register count. Sorting the grouped IDs before $skip and
        // $limit gives each separate aggregation the same order, so consecutive offsets give pages
        // that neither overlap nor skip IDs, as long as the profiles do not change between calls.
        List<Document> pipeline = Arrays.asList(new Document("$match",
                new Document("COMPANY_NAME", cmn)
                        .append("TENANT_ID", tenantid)
                        .append("USER_ID", new Document("$ne", uid))), new Document("$group",
                new Document("_id", "$USER_ID")),
                new Document("$sort", new Document("_id", 1)),
                new Document("$skip", Integer.valueOf(start)),
                new Document("$limit", Integer.valueOf(pageRows)));
        MongoCursor<Document> cursor_user = coll_user.aggregate(pipeline).iterator();// 开启聚合处理
        StringBuffer s = new StringBuffer();
        while (cursor_user.hasNext()) {
            Document _doc = cursor_user.next();
            // Checking hasNext before appending leaves no trailing comma: IDs a, b, c become
            // "a,b,c". An empty page yields an empty buffer.
            if (cursor_user.hasNext()) {
                s.append(_doc.getString("_id") + ",");
            } else {
                s.append(_doc.getString("_id"));
            }
        }
        cursor_user.close(); // 释放连接
        return s;
    }

    /**
     * 同一单位名称申请/申请拒绝客户数
     * @param start 开始条数
     * @param pageRows 返回条数
     * @param type 类型
     * @return res 同一单位名称申请或申请被拒绝的客户数
     */
    private int getCncCusNumApplyMongo(int start, int pageRows, String type) {
        int res = 0;
        StringBuffer scu = getSameCompanyUser(start, pageRows);
        MongoCollection<Document> coll_apply = MongoUtil.getInstance().getCollection(dbName, collectionName_apply);
        List<String> sl = Arrays.asList(scu.toString().split(","));
        List<Document> pipeline_apply = null;
        if (type.equalsIgnoreCase("apply")) {
            // $limit caps the application records read before grouping. The count is therefore of
            // distinct users among at most limit_count_apply records: a user with several
            // applications counts once, and users whose records fall beyond the cap are missed.
            pipeline_apply = Arrays.asList(new Document("$match",
                            new Document("USER_ID", new Document("$in", sl))), new Document("$limit", Integer.valueOf(limit_count_apply)),
                    new Document("$group", new Document("_id", "$USER_ID")), new Document("$group",
                    new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1)))));
        } else if (type.equalsIgnoreCase("apply_refuse")) {
            // The refused variant also requires APPLY_STATUS to equal the CREDIT_REFUSE code.
            pipeline_apply = Arrays.asList(new Document("$match",
                    new Document("APPLY_STATUS", EnumInnerCreditApplyStatus.CREDIT_REFUSE.getCode())
                            .append("USER_ID", new Document("$in", sl))), new Document("$limit", Integer.valueOf(limit_count_refuse)),
                    new Document("$group", new Document("_id", "$USER_ID")), new Document("$group",
                    new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1)))));
        }

        // When nothing matches, the final group emits no document, so res stays 0.
        MongoCursor<Document> cursor_apply = coll_apply.aggregate(pipeline_apply).iterator();// 开启聚合处理
        while (cursor_apply.hasNext()) {
            Document _doc = cursor_apply.next();
            res = _doc.getInteger("count");
        }
        cursor_apply.close(); // 释放连接
        return res;
    }


    @Override
    public void postProcess() {

    }

    @Override
    public boolean preCheck() {
        // Passes only when USER_ID and TENANT_ID are both present and not blank; these are the two
        // values invokeMatch casts to String and queries with.
        if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {
            if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID"))) {
                return true;
            }
        }
        return false;
    }

}
