/*
 * Produces five loan-channel variables for one user from that user's most recent withdrawal record
 * in MongoDB. preCheck only validates the input; the lookup and output happen in postProcess. When
 * APPLY_LOAN_TYPE is "TX", postProcess reads the newest record through getLoaninfo and copies its
 * CHANNLE_LEVEL1 to CHANNLE_LEVEL5 fields. The five values are appended to the inherited result
 * list in a fixed order, and each is "NA" when the type is not "TX", no record is found, or that
 * field is missing.
 */
package com.galleto.datacenter.core.impl.inner.match;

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

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;

public class LoanChannelEvent extends AbstractExecuteMatch {
    /**
     * Task name used by the no-argument constructor; the two-argument constructor takes its name
     * from the caller instead.
     */
    private final String              name = InnerMatchTaskName.LoanChannelEvent.getKey();
    private final String              collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey(); // 提现信息
    private String                    userid = "";

    public LoanChannelEvent(){
        setName(name);
    }

    public LoanChannelEvent(String taskName, Map<String,Object> inputMap){
        // Clears any input the instance already holds before copying, so the task sees exactly the
        // entries of inputMap.
        setName(taskName);
        this.input.clear();
        this.input.putAll(inputMap);
    }

    @Override
    public boolean preCheck(){
        // Returns false when USER_ID is absent or blank; the input is logged only when the check
        // passes.
        boolean flag = true;
        // 预校验规则：基础属性
        if (!input.containsKey("USER_ID") || StringUtil.isBlank((String)input.get("USER_ID"))){
            flag = false;
        }
        if (flag){
            log.info("渠道信息提现LoanChannelEvent入参:{}", GsonUtil.objectToJsonString(input));
        }
        return flag;
    }

    @Override
    public void invokeMatch(){
        long startTime = System.currentTimeMillis(); //获取开始时间
    }

    @Override
    public void postProcess(){
        long startTime = System.currentTimeMillis(); //获取开始时间
        log.info("渠道信息提现LoanChannelEvent开始计算,用户id:{},变量中心【交叉变量】【{}】计算结束...", input.get("USER_ID"), InnerMatchTaskName.LoanChannelEvent.getKey());
        // 声明变量
        String T07_CD_LOAN_CHANNEL_INFO_ONE = "NA";
        String T07_CD_LOAN_CHANNEL_INFO_TWO = "NA";
        String T07_CD_LOAN_CHANNEL_INFO_THREE = "NA";
        String T07_CD_LOAN_CHANNEL_INFO_FOUR = "NA";
        String T07_CD_LOAN_CHANNEL_INFO_FIVE = "NA";
        //申请类型
        String txstats = (String) input.get("APPLY_LOAN_TYPE");
        log.debug("受信还是提现:{}", txstats);
        String userid = (String) input.get("USER_ID");
        // Any other APPLY_LOAN_TYPE, including a missing one, skips the query, so five "NA" values
        // are emitted.
        if("TX".equals(txstats)){
           // With a limit of 1 and a descending SUBMIT_TIME sort, res is the user's latest
           // submission, or null when there is none or the query failed.
           Document res = getLoaninfo(collectionName_loan, userid, 1);
            if (null != res){
                if(null != (String) res.get("CHANNLE_LEVEL1")){
                    T07_CD_LOAN_CHANNEL_INFO_ONE = (String) res.get("CHANNLE_LEVEL1");
                }
                if(null != (String) res.get("CHANNLE_LEVEL2")){
                    T07_CD_LOAN_CHANNEL_INFO_TWO = (String) res.get("CHANNLE_LEVEL2");
                }
                if(null != (String)  res.get("CHANNLE_LEVEL3")){
                    T07_CD_LOAN_CHANNEL_INFO_THREE = (String) res.get("CHANNLE_LEVEL3");
                }
                if(null != (String) res.get("CHANNLE_LEVEL4")){
                    T07_CD_LOAN_CHANNEL_INFO_FOUR = (String) res.get("CHANNLE_LEVEL4");
                }
                if(null != (String) res.get("CHANNLE_LEVEL5")){
                    T07_CD_LOAN_CHANNEL_INFO_FIVE = (String) res.get("CHANNLE_LEVEL5");
                }
               log.info("渠道信息{},{},{},{},{}",T07_CD_LOAN_CHANNEL_INFO_ONE,
                       T07_CD_LOAN_CHANNEL_INFO_TWO,
                       T07_CD_LOAN_CHANNEL_INFO_THREE,
                       T07_CD_LOAN_CHANNEL_INFO_FOUR,
                       T07_CD_LOAN_CHANNEL_INFO_FIVE);
            }
        }

        // These five entries are added on every run, whether or not a record was found.
        InnerVar loanone = new InnerVar();
        loanone.setKey(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL1.getKey());
        loanone.setKeyCn(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL1.getKeyCn());
        loanone.setVal(T07_CD_LOAN_CHANNEL_INFO_ONE);
        result.add(loanone);

        InnerVar loantwo = new InnerVar();
        loantwo.setKey(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL2.getKey());
        loantwo.setKeyCn(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL2.getKeyCn());
        loantwo.setVal(T07_CD_LOAN_CHANNEL_INFO_TWO);
        result.add(loantwo);

        InnerVar loanthree = new InnerVar();
        loanthree.setKey(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL3.getKey());
        loanthree.setKeyCn(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL3.getKeyCn());
        loanthree.setVal(T07_CD_LOAN_CHANNEL_INFO_THREE);
        result.add(loanthree);

        InnerVar loanfour = new InnerVar();
        loanfour.setKey(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL4.getKey());
        loanfour.setKeyCn(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL4.getKeyCn());
        loanfour.setVal(T07_CD_LOAN_CHANNEL_INFO_FOUR);
        result.add(loanfour);

        InnerVar loanfive = new InnerVar();
        loanfive.setKey(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL5.getKey());
        loanfive.setKeyCn(InnerMatchVarKey.T02_LOAN_APPLY_CHANNLE_LEVEL5.getKeyCn());
        loanfive.setVal(T07_CD_LOAN_CHANNEL_INFO_FIVE);
        result.add(loanfive);
        log.info("会话交互,用户id:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("USER_ID"), System.currentTimeMillis()-startTime, InnerMatchTaskName.LoanChannelEvent.getKey());
    }

    /**
     * Builds an aggregation that matches on USER_ID, sorts by SUBMIT_TIME newest first and keeps
     * num documents. It returns null when the collection lookup yields null, when nothing matches,
     * or when any exception is caught and logged.
     */
    @SpendTime
    protected Document getLoaninfo(String collectionName,String userid, int num) {
        Document res = null;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
            if (coll == null) return res;
            List<Document> pipeline = Arrays.asList(
                    new Document("$match", new Document("USER_ID", userid)),
                    new Document("$sort", new Document("SUBMIT_TIME", -1)),
                    new Document("$limit", num));

            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
                    if (null == cursor || !cursor.hasNext()) {
                        log.debug("invokeMatch Mongodb [" + this.getName() + "]-->沒有数据");
                    } else {
                        // Each pass overwrites res, so the result is the last document of the
                        // sorted, limited stream. With num 1 that is the newest record; with a
                        // larger num it would be the oldest of the num newest.
                        while (cursor.hasNext()) {
                            res = cursor.next();
                            log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + res.toString());
                        }
                    }
        } catch (Exception e) {
            log.error("getLonginFailedCount error , error:{}, collectionName:{},mobile:{}", e, collectionName);
        }

        return res;
    }

}
