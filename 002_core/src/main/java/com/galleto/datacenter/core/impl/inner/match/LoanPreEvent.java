/*
 * Computes two withdrawal-approval flags for a user and tenant from withdrawal records in MongoDB.
 * invokeMatch first calls getLoaninfo, which reads the two newest records and stores their
 * APPLY_STATUS values in li and their number in icount. It then calls getloanprecount to count
 * records with a success status, derives both flags from these values and appends them to the
 * inherited result list. The order matters because the icount and li checks read state that
 * getLoaninfo fills in; postProcess does nothing.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.common.collect.Lists;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

public class LoanPreEvent extends AbstractExecuteMatch {
    private final String              name = InnerMatchTaskName.LoanPreEvent.getKey();
    private final String              collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey(); // 提现信息
    private String                    mobile = "";
    private String                    tenantid = "";
    private String                    userid = "";
    /**
     * Incremented once for each record that getLoaninfo reads.
     */
    private int                       icount=0;
    /**
     * Both flags start as "NA" and keep that value in any branch below that does not assign them.
     */
    String T07_CD_LAST_LOAN_IS_PASSED = "NA";
    String T07_CD_HIS_LOAN_IS_PASSED = "NA";

    /**
     * Only status "09" counts as a successful withdrawal in getloanprecount; invokeMatch compares
     * against the same code literally.
     */
    List<String> loanSuccessStateList = Lists.newArrayList("09");
    // 最近提现记录的申请状态，按提交时间倒序
    List li = new LinkedList();
    public LoanPreEvent(){
        setName(name);
    }

    public LoanPreEvent(String taskName, Map<String,Object> inputMap){
        setName(taskName);
        this.input.clear();
        this.input.putAll(inputMap);
    }

    @Override
    public boolean preCheck(){
        boolean flag = true;
        // 预校验规则：基础属性
        log.debug("历史提现LoanPreEvent入参:{}", GsonUtil.objectToJsonString(input));
        // USER_ID and TENANT_ID must both be non-blank. The input is debug-logged before the
        // check, so it appears even when validation fails.
        if (!input.containsKey("USER_ID") || StringUtil.isBlank((String)input.get("USER_ID"))){
            flag = false;
        }
        if(!input.containsKey("TENANT_ID") || StringUtil.isBlank((String)input.get("TENANT_ID"))){
            flag = false;
        }
        return flag;
    }

    @Override
    public void invokeMatch(){
        long startTime = System.currentTimeMillis(); //获取开始时间
       try {
           // Kept in the field so that getLoaninfo's error log can include it.
           mobile = (String) input.get("TELEPHONE");
           String tenantid = (String) input.get("TENANT_ID");
           String userid = (String) input.get("USER_ID");
           String  txstats = (String)input.get("APPLY_LOAN_TYPE");
           log.debug("受信还是提现:{}", txstats);
           // Fills li and icount from the two newest records; the returned document is not used.
           this.getLoaninfo(collectionName_loan, userid, tenantid, 2);
           // Counts every success-status record for the user and tenant, not just the two read
           // above. A failure here throws, the catch at the end of this method handles it, and no
           // variables are added to result.
           int count = this.getloanprecount(collectionName_loan,userid,tenantid);
           String appsta=null;int i=0;
           // For "TX" the history flag is "1" when any successful withdrawal exists and "0"
           // otherwise, but exactly one record overrides it to "-1". For example, a single "09"
           // record gives count 1, then icount 1 sets "-1".
           if("TX".equals(txstats)){
               if (count >= 1) {
                   T07_CD_HIS_LOAN_IS_PASSED = "1";
               } else {
                   T07_CD_HIS_LOAN_IS_PASSED = "0";
               }
               if (icount == 1){
                   T07_CD_HIS_LOAN_IS_PASSED =  "-1";
               }
           }else{
               T07_CD_HIS_LOAN_IS_PASSED =  "NA";
           }
           // The last-loan flag is computed for every apply type: one record gives "-1", and with
           // no records it keeps its earlier value.
           if (icount == 1){
               T07_CD_LAST_LOAN_IS_PASSED =  "-1";
           }
           if (icount == 2){
               // li holds statuses newest first, so index 1 is the withdrawal before the latest
               // one. For example, ["05","09"] gives "1" and ["09","05"] gives "0"; a null status
               // only logs and leaves the flag unchanged.
               if(li.get(1) != null){
                   if (li.get(1).equals("09")) {
                       T07_CD_LAST_LOAN_IS_PASSED =  "1";
                   } else{
                       T07_CD_LAST_LOAN_IS_PASSED =  "0";
                   }
               } else {
                   log.info("该用户:{}第二次提现其提现状态为空",input.get("USER_ID"));
               }
           }
           InnerVar LoanSuccessLast = new InnerVar();
           LoanSuccessLast.setKey(InnerMatchVarKey.T07_CD_LAST_LOAN_IS_PASSED.getKey());
           LoanSuccessLast.setKeyCn(InnerMatchVarKey.T07_CD_LAST_LOAN_IS_PASSED.getKeyCn());
           LoanSuccessLast.setVal(T07_CD_LAST_LOAN_IS_PASSED);
           result.add(LoanSuccessLast);

           InnerVar LoanSuccessHis = new InnerVar();
           LoanSuccessHis.setKey(InnerMatchVarKey.T07_CD_HIS_LOAN_IS_PASSED.getKey());
           LoanSuccessHis.setKeyCn(InnerMatchVarKey.T07_CD_HIS_LOAN_IS_PASSED.getKeyCn());
           LoanSuccessHis.setVal(T07_CD_HIS_LOAN_IS_PASSED);
           result.add(LoanSuccessHis);
           log.info("会话交互,用户id:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("USER_ID"), System.currentTimeMillis()-startTime, InnerMatchTaskName.LoanPreEvent.getKey());
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    @Override
    public void postProcess(){

    }

    /**
     * Matches on USER_ID and TENANT_ID, sorts by SUBMIT_TIME newest first and limits to num. Each
     * document read appends its APPLY_STATUS to li and increments icount, and the last one is
     * returned. On a null collection or a caught exception, li and icount are left unchanged and
     * null is returned.
     */
    @SpendTime
    protected Document getLoaninfo(String collectionName,String userid,String tenantid, int num) {
        Document res = null;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
            if (coll == null) return res;
            List<Document> pipeline = Arrays.asList(
                    new Document("$match", new Document("USER_ID", userid).append("TENANT_ID", tenantid)),
                    new Document("$sort", new Document("SUBMIT_TIME", -1)),
                    new Document("$limit", num));

            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
            if (cursor == null || !cursor.hasNext()) {
                log.debug("invokeMatch Mongodb [" + this.getName() + "]-->沒有数据");
            } else {
                while (cursor.hasNext()) {
                    res = cursor.next();
                    li.add(res.get("APPLY_STATUS"));
                    icount++;
                    log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + res.toString());
                }

            }
        } catch (Exception e) {
            log.error("getLonginFailedCount error , error:{}, collectionName:{},mobile:{}", e, collectionName,mobile);
        }

        return res;
    }

    /**
     * Counts documents whose USER_ID, TENANT_ID and APPLY_STATUS match, with APPLY_STATUS taken
     * from loanSuccessStateList, and narrows the long count to int. It queries
     * collectionName_loan, while collectionName appears only in the error log. Failures are
     * rethrown as RuntimeException rather than returning 0.
     */
    @SpendTime
    protected int getloanprecount(String collectionName,String userid,String tenantid) {
        int res = 0;
        try {
            MongoCollection<Document> coll  = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);
            res = (int) coll.count(Filters.and(
                    Filters.eq("USER_ID", userid),
                    Filters.eq("TENANT_ID", tenantid),
                    Filters.in("APPLY_STATUS", loanSuccessStateList)));
        }catch (Exception e) {
            log.error("getloanprecount error, collectionName:{}, userid:{}", collectionName, userid, e);
            throw new RuntimeException(e);
        }
        log.debug(" getloanprecount Mongodb [" + this.getName() + "]-->历史提现通过总数为" + res);

        return res;
    }
}
