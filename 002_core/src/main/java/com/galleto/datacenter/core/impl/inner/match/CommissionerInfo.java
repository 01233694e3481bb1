/*
 * Computes salesman-level variables for one request from two MongoDB collections. The variables
 * are distinct customers who applied and who passed credit, the summed passed credit amount over
 * 7- and 30-day windows, and distinct users rejected with A/Q/F/T codes over 7, 30 and 90 days.
 * invokeMatch copies the request values into fields, then reuses one mutable time-range map across
 * the three query helpers, changing its bounds between calls, and appends each value to result.
 * preCheck verifies the four input keys that invokeMatch reads. Each helper logs and swallows its
 * own exceptions, so a failed query yields its default or partial value rather than an error.
 */
package com.galleto.datacenter.core.impl.inner.match;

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

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;

/**
 * 客户属手信息匹配
 */
public class CommissionerInfo extends AbstractExecuteMatch {

    /**
     * Default task name, used only by the no-argument constructor.
     */
    private final String name = InnerMatchTaskName.CommissionerInfo.getKey();

    /**
     * Source of the application counts and amounts; the other collection holds the risk engine
     * records used for refusal counts.
     */
    private final String collectionName_credit_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

    private final String collectionName_riskengine_io = EnumInnerMatchMongnDB.RISKENGINE_IO_INFO.getKey();

    /**
     * Filled by invokeMatch so the helpers' error logs can report which customer and phone the
     * failing query belonged to.
     */
    private String userId;
    private String commissionerNo;
    private String telephone;


    public CommissionerInfo() {
        setName(name);

    }

    /**
     * Replaces, rather than merges, any inherited input entries with the given map.
     */
    public CommissionerInfo(String taskName, Map<String, Object> inputs) {
        setName(taskName);
        input.clear();
        input.putAll(inputs);
    }

    @Override
    public void invokeMatch() {
        // Casts to String, so a non-String value under these keys throws ClassCastException here.
        userId = (String) input.get("USER_ID");
        commissionerNo = (String) input.get("T02_SALESMAN_NO_F");
        telephone = (String) input.get("TELEPHONE");
        long startTime = System.currentTimeMillis();
        String tenantid = (String)input.get("TENANT_ID");
        
        // Upper bound for the application windows, compared as a string against APPLY_START_TIME,
        // so matching relies on the stored field sharing this string format.
        String endDate = DateUtil.getCurrentDateStr();
        // Today minus 6 days at 00:00:00 gives 7 calendar days including today; for example, if
        // today is day 10, the window starts on day 4.
        String startDate = DateUtil.getDate(DateUtil.addDate(new Date(),-6L),"yyyy-MM-dd") + " 00:00:00";
        // Shared by every query below and mutated between them, so the order of the blocks decides
        // which bounds each query sees.
        Map<String, Object> timeMap = new HashMap<>();
        timeMap.put("$gte", startDate);
        timeMap.put("$lt", endDate);

        // 属手7天内授信申请客户数T02_SALESMAN_APPLY_SUM_7D
        int creditApplyCount = getCreditApplyCount(collectionName_credit_apply,commissionerNo,tenantid,null,timeMap);
        // A null status skips the APPLY_STATUS filter, so this counts applicants of any status.
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_APPLY_SUM_7D,creditApplyCount));

        // 属手7天内授信通过客户数T02_SALESMAN_APPLY_P_SUM_7D
        creditApplyCount = getCreditApplyCount(collectionName_credit_apply,commissionerNo,tenantid, EnumInnerCreditApplyStatus.CREDIT_PASS.getCode(),timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_APPLY_P_SUM_7D,creditApplyCount));

        // 属手7天内授信通过总金额T02_SALESMAN_APPLY_P_AMOUNT_7D
         Double amtAmountCount = getCreditApplyAmtCount(collectionName_credit_apply,commissionerNo,tenantid,EnumInnerCreditApplyStatus.CREDIT_PASS.getCode(),timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_APPLY_P_AMOUNT_7D,amtAmountCount));

        // 属手30天内授信申请客户数T02_SALESMAN_APPLY_SUM_30D
        timeMap.put("$gte", DateUtil.getDate(DateUtil.addDate(new Date(),-29L),"yyyy-MM-dd") + " 00:00:00");
        // Only $gte has just been widened to 29 days back; $lt still holds the string end date
        // from above.
        creditApplyCount = getCreditApplyCount(collectionName_credit_apply,commissionerNo,tenantid,null,timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_APPLY_SUM_30D,creditApplyCount));

        // 属手30天内授信通过客户数T02_SALESMAN_APPLY_P_SUM_30D
        creditApplyCount = getCreditApplyCount(collectionName_credit_apply,commissionerNo,tenantid,EnumInnerCreditApplyStatus.CREDIT_PASS.getCode(),timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_APPLY_P_SUM_30D,creditApplyCount));

        // 属手30天内授信通过总金额T02_SALESMAN_APPLY_P_AMOUNT_30D
        amtAmountCount = getCreditApplyAmtCount(collectionName_credit_apply,commissionerNo,tenantid,EnumInnerCreditApplyStatus.CREDIT_PASS.getCode(),timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_APPLY_P_AMOUNT_30D,amtAmountCount));

        // 属手A/Q/F/T 7天内拒绝客户数T02_SALESMAN_INV_FRAUD_R_7D ;因T03被拒绝的剔除
        timeMap.put("$lt", DateUtil.getDayEnd(new Date()));
        // The refusal queries filter BEGIN_TIME with DateUtil day-begin and day-end values instead
        // of the strings; $lt was just moved to the end of today.
        timeMap.put("$gte", DateUtil.getDayBegin(DateUtil.addDate(new Date(),-6L)));
        int refuseCount = getRefuseCount(collectionName_riskengine_io, commissionerNo, timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_INV_FRAUD_R_7D,refuseCount));

        // 属手A/Q/F/T 30天内拒绝客户数T02_SALESMAN_INV_FRAUD_R_30D
        timeMap.put("$gte", DateUtil.getDayBegin(DateUtil.addDate(new Date(),-29L)));
        // Only the lower bound moves, to the start of the day 29 days back; the upper bound stays
        // at the end of today.
        refuseCount = getRefuseCount(collectionName_riskengine_io, commissionerNo, timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_INV_FRAUD_R_30D,refuseCount));

        // 属手A/Q/F/T 90天内拒绝客户数T02_SALESMAN_INV_FRAUD_R_90D
        timeMap.put("$gte", DateUtil.getDayBegin(DateUtil.addDate(new Date(),-89L)));
        // Same end bound; the window now starts 89 days back, covering 90 calendar days.
        refuseCount = getRefuseCount(collectionName_riskengine_io, commissionerNo, timeMap);
        result.add(newInnerVar(InnerMatchVarKey.T02_SALESMAN_INV_FRAUD_R_90D,refuseCount));


        // Elapsed time covers all eight queries.
        log.info("会话交互,手机号码:{},营销员工号:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", telephone, commissionerNo, System.currentTimeMillis() - startTime,
                InnerMatchTaskName.CommissionerInfo.getKey());
    }
    /**
     * Matches applications by salesman, tenant, start-time range and optional status, groups by
     * USER_ID so a customer with several applications counts once, then sums one per group into a
     * single counter. With no matching applications the pipeline yields no document and 0 is
     * returned.
     */
    @SpendTime
    protected int getCreditApplyCount(String collectionName,String commissionerNo,String tenantid,String applyStatus,Map timeMap){
        int res =0;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(this.dbName, collectionName);
            // A missing collection is treated as no data and yields 0.
            if(coll==null){
                return res;
            }
            Document document = new Document("T02_SALESMAN_NO_F", commissionerNo)
                    .append("TENANT_ID",tenantid)
                    .append("APPLY_START_TIME", new Document(timeMap));

            // Blank or null status leaves the status unfiltered.
            if(StringUtil.isNotBlank(applyStatus)){
                document.append("APPLY_STATUS",applyStatus);
            }
            // 按客户去重后计数
            List<Document> pipeline = Arrays.asList(
                    new Document("$match",document),
                    new Document("$group", new Document("_id","$USER_ID")),
                    new Document("$group", new Document("_id",null).append("counter", new Document("$sum",1)))
            );
            // The final $group emits at most one document, so the loop reads the counter at most
            // once.
            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
            while (cursor.hasNext()) {
                Document _doc = cursor.next();
                res  = _doc.getInteger("counter");
            }
            cursor.close();
            log.info("授信申请的客户量是：{}",res);
        } catch (Exception e) {
            log.error("getCreditApplyCount error , error:{}, collectionName:{},commissionerNo:{},userId:{},telephone{}", e, collectionName,commissionerNo, userId, telephone);
        }

        return  res;
    }
    /**
     * Sums CREDIT_AMOUNT over every matching application without grouping by customer, so two
     * passed applications by one customer both count. Amounts are stored as strings and parsed,
     * for example "1000.50" and "200" give 1200.5. Documents without the field are skipped.
     */
    @SpendTime
    protected Double getCreditApplyAmtCount(String collectionName,String commissionerNo,String tenantid,String applyStatus,Map timeMap){
        // Stays 0.0 when nothing matches or the collection is missing.
        Double amtAmount =0.00;
        try {

            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(this.dbName, collectionName);
            if(coll==null){
                return amtAmount;
            }
            Document document = new Document("T02_SALESMAN_NO_F", commissionerNo)
                    .append("TENANT_ID",tenantid)
                    .append("APPLY_START_TIME",new Document(timeMap));

            if(StringUtil.isNotBlank(applyStatus)){
                document.append("APPLY_STATUS",applyStatus);
            }

            List<Document> pipeline = Arrays.asList(
                    new Document("$match",document)
            );
            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
            while (cursor.hasNext()) {
                Document _doc = cursor.next();
                if(_doc.getString("CREDIT_AMOUNT")!=null){
                    // An unparseable amount throws NumberFormatException, which is logged, and the
                    // sum accumulated so far is returned.
                    amtAmount = Double.parseDouble(_doc.getString("CREDIT_AMOUNT"))+amtAmount;
                }
            }
            cursor.close();
            log.info("授信金额是：{}",amtAmount);
        } catch (Exception e) {
            log.error("getCreditApplyCount error , error:{}, collectionName:{},commissionerNo:{},userId:{},telephone{}", e, collectionName,commissionerNo, userId, telephone);
        }

        return  amtAmount;
    }
    /**
     * Counts distinct USER_IDs among risk engine records for the salesman in the BEGIN_TIME range.
     * There is no tenant filter here, unlike the application queries.
     */
    @SpendTime
    protected int getRefuseCount(String collectionName,String commissionerNo,Map timeMap){
        int refuseCount =0;

        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(this.dbName, collectionName);
            if(coll==null){
                return refuseCount;
            }
            // The salesman number is read from the nested input document of each record, while the
            // grouping uses the top-level USER_ID.
            Document document = new Document("input.T02_SALESMAN_NO_F", commissionerNo)
                    .append("BEGIN_TIME",new Document(timeMap));
            // A record qualifies if any of the three reject code slots starts with A, Q, F or T.
            // The three $ne clauses below then drop any record holding T03 in any slot. For
            // example, codes A01 and T03 are excluded, while T05 alone in slot two is counted. $ne
            // also matches a slot that is absent.
            document.append("$or",
                    Arrays.asList( new Document("output.OUT_REJECTCODE1", new Document("$regex","^A") ),
                            new Document("output.OUT_REJECTCODE1", new Document("$regex","^Q") ),
                            new Document("output.OUT_REJECTCODE1", new Document("$regex","^F") ),
                            new Document("output.OUT_REJECTCODE1", new Document("$regex","^T") ),
                            new Document("output.OUT_REJECTCODE2", new Document("$regex","^A") ),
                            new Document("output.OUT_REJECTCODE2", new Document("$regex","^Q") ),
                            new Document("output.OUT_REJECTCODE2", new Document("$regex","^F") ),
                            new Document("output.OUT_REJECTCODE2", new Document("$regex","^T") ),
                            new Document("output.OUT_REJECTCODE3", new Document("$regex","^A") ),
                            new Document("output.OUT_REJECTCODE3", new Document("$regex","^Q") ),
                            new Document("output.OUT_REJECTCODE3", new Document("$regex","^F") ),
                            new Document("output.OUT_REJECTCODE3", new Document("$regex","^T") )
                    )
            ).append("output.OUT_REJECTCODE1", new Document("$ne","T03"))
                    .append("output.OUT_REJECTCODE2", new Document("$ne","T03"))
                    .append("output.OUT_REJECTCODE3", new Document("$ne", "T03"));

            // Same two-stage grouping as the application count: dedupe by user, then count the
            // groups.
            List<Document> pipeline = Arrays.asList(
                    new Document("$match",document),
                    new Document("$group", new Document("_id","$USER_ID")),
                    new Document("$group", new Document("_id",null).append("counter", new Document("$sum",1)))
            );

            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
            while (cursor.hasNext()) {
                Document _doc = cursor.next();
                // With no match no document is produced and the count stays 0.
                refuseCount  = _doc.getInteger("counter");
            }
            cursor.close();
            log.info("拒绝类代码以AQFT（剔除T03）开头的客户数是：{}",refuseCount);
        } catch (Exception e) {
            log.error("getRefuseCount error , error:{}, collectionName:{},commissionerNo:{},userId:{},telephone{}", e, collectionName,commissionerNo, userId, telephone);
        }

        return  refuseCount;
    }


    /**
     * Each of the four keys invokeMatch reads must be present with a non-blank value; any failing
     * key returns false at once. A non-String value throws ClassCastException instead of returning
     * false.
     */
    @Override
    public boolean preCheck() {
        if (!(input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID")))) {
            return false;
        }
        if (!(input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID")))) {
            return false;
        }
        if (!(input.containsKey("TELEPHONE") && !StringUtil.isBlank((String) input.get("TELEPHONE")))) {
            return false;
        }
        if (!(input.containsKey("T02_SALESMAN_NO_F") && !StringUtil.isBlank((String) input.get("T02_SALESMAN_NO_F")))) {
            return false;
        }
        return true;
    }

    /**
     * Nothing to release; all values were already added to result by invokeMatch.
     */
    @Override
    public void postProcess() {
    }
}
