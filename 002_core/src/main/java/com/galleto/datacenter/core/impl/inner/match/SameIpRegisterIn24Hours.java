/*
 * Computes same-IP cross variables for one user. It reads the IP of the user's latest credit or
 * cash-withdrawal application, then counts distinct other users who registered from that IP in the
 * past 24 hours. It also counts distinct other users who applied for credit or a loan from that IP
 * in the past seven days. invokeMatch stores the user and tenant ids in instance fields, which
 * getEventIP, queryApplyRecordByDay and getSameIpRegisterNum then read, so those helpers depend on
 * invokeMatch running first. Three InnerVar values are appended to result: the 24-hour count, the
 * IP and the 7-day count, with 999999 used whenever no IP was found.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 同IP一天内注册用户数
 *
 */
public class SameIpRegisterIn24Hours extends AbstractExecuteMatch {
    /**
     * Date-only pattern for the lower bound of the 7-day query, so the range starts at the
     * beginning of that day: a bare date string sorts before every full timestamp string of the
     * same day.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Filled from input at the start of invokeMatch and read by the query helpers; they hold empty
     * strings until then.
     */
    private String uid = "";
    private String tenantid = "";
    private String eventType = "";

    private final String name = InnerMatchTaskName.SameIpRegisterIn24Hours.getKey();
    private final String registerEventCol = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    private final String creditApplyCol = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
    private final String loanApplyEventCol = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
    /**
     * Full timestamp pattern for both 24-hour bounds and the upper 7-day bound; Mongo compares
     * these as strings, so they only order correctly against stored times written in this same
     * pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置日期格式


    public SameIpRegisterIn24Hours() {
        super();
        this.setName(name);
    }

    /**
     * Uses the given task name instead of the default and replaces the current input with the
     * entries of inputMap.
     */
    public SameIpRegisterIn24Hours(String taskName, Map<String, Object> inputMap) {
        super();
        this.setName(taskName);
        this.input.clear();
        this.input.putAll(inputMap);
    }

    /**
     * USER_ID and TENANT_ID must both be present and non-blank; EVENT_TYPE is not checked, and a
     * missing one only makes getEventIP return no IP.
     */
    @Override
    public boolean preCheck() {
        if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {
            if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID")))
                return true;
        }
        return false;
    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();
        // Kept as the count when no IP is found, so the variable is set in every case.
        int T08_SAME_IP_PAST_24H_REG_NUM = 999999;

        uid = (String) input.get("USER_ID");
        tenantid = (String) input.get("TENANT_ID");
        eventType = (String) input.get("EVENT_TYPE");

        // 获取最近一次申请事件的ip
        Map<String, String> ins = getEventIP(eventType);

        // 有ip去查询最近24小时的注册数
        String ip = ins.get("IPADDRESS");
        // A null or empty IP skips the registration query; the IP variable then gets "999999",
        // which processOtherVars recognises so it can skip its own queries.
        if (ip != null && !"".equals(ip)) {
            // 同IP一天内注册用户数
            T08_SAME_IP_PAST_24H_REG_NUM = getSameIpRegisterNum(ip);
        } else {
            ip = "999999";
        }
        InnerVar SAMEIP_REGISTER_NUM = new InnerVar(); //同IP一天内注册用户数
        InnerVar IP_ADDRESS = new InnerVar();   //ip地址

        //同IP一天内注册用户数
        SAMEIP_REGISTER_NUM.setKey(InnerMatchVarKey.T08_SAME_IP_PAST_24H_REG_NUM.getKey());
        SAMEIP_REGISTER_NUM.setKeyCn(InnerMatchVarKey.T08_SAME_IP_PAST_24H_REG_NUM.getKeyCn());
        SAMEIP_REGISTER_NUM.setVal(T08_SAME_IP_PAST_24H_REG_NUM);

        //ip地址
        IP_ADDRESS.setKey(InnerMatchVarKey.IP_ADDRESS.getKey());
        IP_ADDRESS.setKeyCn(InnerMatchVarKey.IP_ADDRESS.getKeyCn());
        IP_ADDRESS.setVal(ip);

        // Order in result: 24-hour count, IP, then the 7-day count added by processOtherVars.
        result.add(SAMEIP_REGISTER_NUM);
        result.add(IP_ADDRESS);

        processOtherVars(ip, uid);

        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - startTime1, InnerMatchTaskName.SameIpRegisterIn24Hours.getKey());
    }
    
    /**
     * Adds the 7-day variable: the number of distinct other users in the same tenant who submitted
     * a credit application or a loan application from this IP.
     */
    private void processOtherVars(String ip, String userId) {

        int num7Day = 999999;
        if (StringUtils.isNotBlank(ip) && !"999999".equals(ip)) {
            long now = System.currentTimeMillis();
            Date end = new Date(now);
            // Seven days in milliseconds is 604,800,000, which fits in an int before being widened
            // to long.
            Date start7 = new Date(now - 7 * 24 * 60 * 60 * 1000);//前7天
            
            //获取7天的授信申请记录
            List<Document> applyDocs = queryApplyRecordByDay(creditApplyCol, ip, userId, start7, end);
            Set<String> apply30Day = distinctUserId(applyDocs);
            
            //获取7天的借款申请记录
            List<Document> loanDocs = queryApplyRecordByDay(loanApplyEventCol, ip, userId, start7, end);
            Set<String> loan30Day = distinctUserId(loanDocs);
            
            //合并去重
            num7Day = getApplyNum(apply30Day, loan30Day);
        }
        
        result.add(newInnerVar(InnerMatchVarKey.T08_SAME_IP_PAST_7DAYS_REG_NUM, num7Day));
    }
    
    //统计申请数
    private int getApplyNum(Set<String> apply30Day, Set<String> loan30Day) {
        
        // Returns the size of the union; for example, credit users {a, b} and loan users {b, c}
        // give 3. It returns 999999 only when both sets are null, and an empty set adds nothing.
        Set<String> cout = new HashSet<>();
        if (apply30Day == null && loan30Day == null) {
            return 999999;
        }
        
        if (apply30Day != null && apply30Day.size() > 0) {
            cout.addAll(apply30Day);
        }

        if (loan30Day != null && loan30Day.size() > 0) {
            cout.addAll(loan30Day);
        }
        
        return cout.size();
    }
    
    /**
     * Collects non-blank userId values into a set; a null list gives null and an empty list gives
     * an empty set.
     */
    private Set<String> distinctUserId(List<Document> docs) {
    	if(docs != null) {
            Set<String> res = new HashSet<>();
            for (Document d : docs) {
                String docStart = d.get("userId", String.class);
                if (StringUtils.isNotBlank(docStart)) {
                    res.add(docStart);
                }
            }
            return res;
    	}
        return null;
    }

    /**
     * Returns at most 100 simplified documents, each holding userId and applyStart, from one
     * collection. The credit collection is filtered on APPLY_START_TIME and any other collection
     * on SUBMIT_TIME. Records of userId itself are excluded, and IP and tenant must match, so each
     * collection contributes at most 100 users to the 7-day count.
     */
    @SpendTime
    protected List<Document> queryApplyRecordByDay(String collName, String ip, String userId, Date start, Date end) {
        List<Document> res = new ArrayList<>();
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collName);

        //构建查询条件（排除本用户）
        Bson condition = null;
        if (creditApplyCol.equals(collName)) {
            condition = Filters.and(Filters.ne("USER_ID", userId), Filters.eq("IPADDRESS", ip), Filters.eq("TENANT_ID", tenantid),
                    Filters.gte("APPLY_START_TIME", simpleDateFormat.format(start)), Filters.lte("APPLY_START_TIME", dateFormat.format(end)));
        } else {
            condition = Filters.and(Filters.ne("USER_ID", userId), Filters.eq("IPADDRESS", ip), Filters.eq("TENANT_ID", tenantid),
                    Filters.gte("SUBMIT_TIME", simpleDateFormat.format(start)), Filters.lte("SUBMIT_TIME", dateFormat.format(end)));
        }

        log.debug(input.get("USER_ID") + "，同一IP的申请，查询条件：" + condition.toString());

        //查询申请记录
        MongoCursor<Document> cursor = coll.find(condition).limit(100).iterator();

        //查询结果链表
        if (creditApplyCol.equals(collName)) {
            while (cursor.hasNext()) {
                Document doc = cursor.next();
                Document document = new Document();
                document.put("userId", doc.get("USER_ID", String.class));
                document.put("applyStart", doc.get("APPLY_START_TIME", String.class));
                res.add(document);
            }
        } else {
            while (cursor.hasNext()) {
                Document doc = cursor.next();
                Document document = new Document();
                document.put("userId", doc.get("USER_ID", String.class));
                document.put("applyStart", doc.get("SUBMIT_TIME", String.class));
                res.add(document);
            }
        }
        cursor.close();

        log.debug(input.get("USER_ID") + "，同一IP的申请，查询结果：" + JSON.toJSONString(res));
        return res;
    }


    /**
     * Finds the current uid's newest application in its tenant: newest by APPLY_START_TIME for a
     * CREDIT event, or by SUBMIT_TIME for a GETCASH event. Any other or null event type runs no
     * query. The map holds IPADDRESS only when that record has a non-blank value, and is empty
     * otherwise.
     */
    @SpendTime
    protected Map<String, String> getEventIP(String eventType) {
        FindIterable<Document> documents = null;
        Document _doc = new Document();
        Map<String, String> res = new HashMap<String, String>();
        Bson query = Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid));
        if (eventType != null && EnumCreditEventType.CREDIT.getCode().equals(eventType)) {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, creditApplyCol);
            documents = coll.find(query).sort(new Document("APPLY_START_TIME", -1)).limit(1);
        } else if (eventType != null && EnumCreditEventType.GETCASH.getCode().equals(eventType)) {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, loanApplyEventCol);
            documents = coll.find(query).sort(new Document("SUBMIT_TIME", -1)).limit(1);
        }
        //根据用户id和租户id获取最新的一条信息中的ip
        if (documents != null && documents.iterator().hasNext()) {
            // A fresh iterator runs the query again and yields its first document, the newest one.
            _doc = documents.iterator().next();
            if (_doc.containsKey("IPADDRESS") && StringUtil.isNotBlank(_doc.getString("IPADDRESS"))) {
                res.put("IPADDRESS", _doc.getString("IPADDRESS"));
            }
        }
        return res;
    }


    /**
     * Keeps registrations from this IP by other users in the last 24 hours, groups them by USER_ID
     * so each user counts once, then folds everything into one document with the count. For
     * example, three registrations by two users give 2. With no matches no document comes back,
     * and the result stays 0.
     */
    @SpendTime
    protected int getSameIpRegisterNum(String ip) {
        int res = 0;
        Date now = new Date();
        // 24 hours is 86,400,000 ms.
        Date lastDay = new Date(now.getTime() - 24 * 60 * 60 * 1000);//取时间
        String nowStr = dateFormat.format(now);
        String lastDayStr = dateFormat.format(lastDay);
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, registerEventCol);
        Document _doc;
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("IPADDRESS", ip)
                        .append("USER_ID", new Document("$ne", uid))
                        .append("REGISTER_TIME", new Document("$gte", lastDayStr).append("$lt", nowStr))),
                new Document("$group", new Document("_id", "$USER_ID")),
                new Document("$group", new Document("_id", null).append("count", new Document("$sum", 1))));
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
            res = _doc.getInteger("count");
        }
        return res;
    }


    @Override
    public void postProcess() {
    }
}
