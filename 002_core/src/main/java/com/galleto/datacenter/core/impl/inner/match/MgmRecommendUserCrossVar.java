/*
 * Computes ten referral (MGM) variables for one user: whether the user has a recommender, whether
 * that recommender has overdue loan invoices, and counts and amounts over the other users the same
 * recommender brought in. It also checks the recommender's phone against a remote blacklist.
 * preCheck must pass before invokeMatch runs. invokeMatch stores USER_ID and TENANT_ID from the
 * inherited input map into fields, finds the recommender in the registration collection, and
 * passes the recommender id and the list of referred user ids to helper queries over the loan
 * invoice and credit apply collections. It then asks ListLibraryViewFacade twice to settle the
 * blacklist flag. Failed or skipped lookups give the sentinels DEFAULT_INT_VAL (999999) or "NA"
 * instead of real values, and the ten variables reach the inherited result list only if
 * invokeMatch finishes without an exception.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerCreditApplyStatus;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.core.tag.EnumLoanInvoiceStatus;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.icdm.facade.enums.EnumListLibraryType;
import com.galleto.icdm.facade.enums.EnumListType;
import com.galleto.icdm.facade.pojo.ListInfoResponse;
import com.galleto.icdm.facade.pojo.ListLibraryPojo;
import com.galleto.icdm.facade.pojo.request.QueryListByListValueRequest;
import com.galleto.icdm.facade.pojo.request.QueryListLibraryRequest;
import com.galleto.icdm.facade.pojo.response.QueryListByListValueResponse;
import com.galleto.icdm.facade.pojo.response.QueryListLibraryResponse;
import com.galleto.icdm.facade.view.ListLibraryViewFacade;
import com.galleto.lang.common.base.GalletoPageRequest;
import com.galleto.lang.common.base.GalletoPageResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.DistinctIterable;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;
import static com.mongodb.client.model.Filters.in;

/**
 * mgm推荐人的交叉变量
 */
public class MgmRecommendUserCrossVar extends AbstractExecuteMatch {

    /**
     * Holds the user being evaluated, not the recommender; it is set at the start of invokeMatch,
     * and getRecommendUser logs it, so it must be assigned before any helper runs.
     */
    private String userId;
    private String tenantId;
    
    // 默认数字类型值
    private static final int DEFAULT_INT_VAL = 99_9999;
    // 默认字符类型值
    private static final String DEFAULT_STRING_VAL = "NA";

    // 注册事件信息
    private final String registerEventCol = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    // 借据信息
    private final String loanInvoiceEventCol = EnumInnerMatchMongnDB.LOAN_INVOICE.getKey();
    // 授信申请表
    private final String creditApplyEventCol = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
    
    /**
     * Read from the task-name enum; the no-arg constructor uses it as the task name, and the
     * end-of-run log in invokeMatch always prints this value, even when the two-argument
     * constructor was given a different name.
     */
    private final String name = InnerMatchTaskName.MgmRecommendUserCrossVar.getKey();
    
    /**
     * Keeps whatever the inherited input map already holds; callers must fill USER_ID, TENANT_ID
     * and TELEPHONE before preCheck.
     */
    public MgmRecommendUserCrossVar () {
        super.setName(name);
    }

    /**
     * Clears the inherited input map and copies every entry of inputMap into it, so later changes
     * to inputMap's entries are not seen; inputMap must be non-null or putAll throws.
     */
    public MgmRecommendUserCrossVar (String taskName, Map<String, Object> inputMap) {
        super.setName(taskName);
        this.input.clear();
        this.input.putAll(inputMap);
    }

    /**
     * Returns true only when USER_ID, TENANT_ID and TELEPHONE are all present and non-blank; each
     * value is cast to String, so a non-String value throws ClassCastException instead of
     * returning false. TELEPHONE is only used for logging afterwards.
     */
    @Override
    public boolean preCheck() {

        if (!this.input.containsKey("USER_ID") || StringUtil.isBlank((String)this.input.get("USER_ID"))) {
            return false;
        }
        if (!this.input.containsKey("TENANT_ID") || StringUtil.isBlank((String)this.input.get("TENANT_ID"))) {
            return false;
        }

        if (!this.input.containsKey("TELEPHONE") || StringUtil.isBlank((String)this.input.get("TELEPHONE"))) {
            return false;
        }

        return true;
    }

    /**
     * Runs the steps in a fixed order: find the recommender, then the recommender's phone, overdue
     * invoice count, referred users, credit apply counts and amount, loan counts and amount, and
     * finally the blacklist check. Each count after the referred-user list is limited to that
     * list, so the list must be built first.
     */
    @Override
    public void invokeMatch() {

        this.userId = (String) this.input.get("USER_ID");
        this.tenantId = (String) this.input.get("TENANT_ID");
        // 结果变量
        // 是否有推荐人
        InnerVar isRecommendUser = new InnerVar();
        isRecommendUser.setKey(InnerMatchVarKey.T08_MGM_USER_IS_RECMD.getKey());
        isRecommendUser.setKeyCn(InnerMatchVarKey.T08_MGM_USER_IS_RECMD.getKeyCn());
        // 推荐人是否逾期
        InnerVar isRecommendUserOverdue = new InnerVar();
        isRecommendUserOverdue.setKey(InnerMatchVarKey.T08_MGM_USER_IS_OVERDUE.getKey());
        isRecommendUserOverdue.setKeyCn(InnerMatchVarKey.T08_MGM_USER_IS_OVERDUE.getKeyCn());
        // 推荐人的推荐用户注册后，推荐人累计被推荐的注册用户数
        InnerVar recommendRegisterUserCnt = new InnerVar();
        recommendRegisterUserCnt.setKey(InnerMatchVarKey.T08_MGM_USER_REGIS_CNT.getKey());
        recommendRegisterUserCnt.setKeyCn(InnerMatchVarKey.T08_MGM_USER_REGIS_CNT.getKeyCn());
        // 推荐人的推荐用户申请授信后，推荐人累计被推荐的注册用户数
        InnerVar recommendCreditApplyUserCnt = new InnerVar();
        recommendCreditApplyUserCnt.setKey(InnerMatchVarKey.T08_MGM_USER_APPLY_CNT.getKey());
        recommendCreditApplyUserCnt.setKeyCn(InnerMatchVarKey.T08_MGM_USER_APPLY_CNT.getKeyCn());
        // 推荐人的推荐用户申请授信成功后，推荐人累计被推荐的注册用户数
        InnerVar recommendCreditApplyApproveUserCnt = new InnerVar();
        recommendCreditApplyApproveUserCnt.setKey(InnerMatchVarKey.T08_MGM_USER_APPLY_APPR_CNT.getKey());
        recommendCreditApplyApproveUserCnt.setKeyCn(InnerMatchVarKey.T08_MGM_USER_APPLY_APPR_CNT.getKeyCn());
        // 推荐人的推荐用户申请授信成功后，推荐人累计被推荐注册客户的总额度
        InnerVar recommendCreditApplyApproveTotalAmt = new InnerVar();
        recommendCreditApplyApproveTotalAmt.setKey(InnerMatchVarKey.T08_MGM_APPLY_APPR_TOTAL_AMT.getKey());
        recommendCreditApplyApproveTotalAmt.setKeyCn(InnerMatchVarKey.T08_MGM_APPLY_APPR_TOTAL_AMT.getKeyCn());
        // 推荐人的推荐用户发起借款并借款成功后，推荐人累计被推荐的注册用户数
        InnerVar recommendLoanApplyApproveUserCnt = new InnerVar();
        recommendLoanApplyApproveUserCnt.setKey(InnerMatchVarKey.T08_MGM_USER_LOAN_APPR_CNT.getKey());
        recommendLoanApplyApproveUserCnt.setKeyCn(InnerMatchVarKey.T08_MGM_USER_LOAN_APPR_CNT.getKeyCn());
        // 推荐人的推荐用户发起借款并借款成功后，推荐人累计被推荐的注册用户借款金额之和
        InnerVar recommendLoanApplyApproveTotalAmt = new InnerVar();
        recommendLoanApplyApproveTotalAmt.setKey(InnerMatchVarKey.T08_MGM_LOAN_APPR_TOTAL_AMT.getKey());
        recommendLoanApplyApproveTotalAmt.setKeyCn(InnerMatchVarKey.T08_MGM_LOAN_APPR_TOTAL_AMT.getKeyCn());
        // 推荐人用户电话
        InnerVar recommendTelephone = new InnerVar();
        recommendTelephone.setKey(InnerMatchVarKey.T01_MGM_MOBILE.getKey());
        recommendTelephone.setKeyCn(InnerMatchVarKey.T01_MGM_MOBILE.getKeyCn());
        // 是否命中手机号黑名单
        InnerVar isMatchTelblSeccp = new InnerVar();
        isMatchTelblSeccp.setKey(InnerMatchVarKey.T01_MGM_ISMATCH_TELBL_SECCP.getKey());
        isMatchTelblSeccp.setKeyCn(InnerMatchVarKey.T01_MGM_ISMATCH_TELBL_SECCP.getKeyCn());
        // Starts at "NA" so the flag keeps that value when the recommender exists but has no
        // usable phone and the blacklist check is skipped.
        isMatchTelblSeccp.setVal("NA");

        // Start time for the duration written to the closing log line.
        long startTime = System.currentTimeMillis();
        // Stays "NA" when there is no recommender id, and feeds both the phone variable and the
        // blacklist check.
        String recommendUserTelephone = "NA";
        // 计算逻辑
        try {
            
            // 第一步，查询该用户的推荐人
            String recommendUserId = getRecommendUserId(this.userId, this.tenantId);
            // recommendUserId is null when the newest registration record has no RECOMMEND_USER_ID
            // field; the phone lookup is skipped only in that case.
            if (recommendUserId != null) {
                recommendUserTelephone = getRecommendUser(recommendUserId, this.tenantId);
            }
            log.info("用户[{}]的推荐人是[{}]", this.userId, recommendUserId);

            // Three outcomes: "NA" (query failed or no registration record) gives isRecommendUser
            // "NA"; null or empty (record without a recommender) gives "0"; any other id falls to
            // the else branch and gives "1".
            if (StringUtils.isEmpty(recommendUserId) || "NA".equals(recommendUserId)) {
                // 两种情况
                // 1-查询失败或无注册记录时为NA
                // 2-没有推荐人时设置为默认值
                if ("NA".equals(recommendUserId)) {
                    isRecommendUser.setVal("NA");
                }else {
                    isRecommendUser.setVal("0");
                }
                // Without a recommender no other variable can be computed, so every count and
                // amount gets 999999 and the text variables get "NA".
                isRecommendUserOverdue.setVal("NA");
                recommendRegisterUserCnt.setVal(DEFAULT_INT_VAL);
                recommendCreditApplyUserCnt.setVal(DEFAULT_INT_VAL);
                recommendCreditApplyApproveUserCnt.setVal(DEFAULT_INT_VAL);
                recommendCreditApplyApproveTotalAmt.setVal(DEFAULT_INT_VAL);
                recommendLoanApplyApproveUserCnt.setVal(DEFAULT_INT_VAL);
                recommendLoanApplyApproveTotalAmt.setVal(DEFAULT_INT_VAL);
                recommendTelephone.setVal(DEFAULT_STRING_VAL);
                isMatchTelblSeccp.setVal(DEFAULT_STRING_VAL);
            }
            else {
                // 第二步，查询推荐人是否逾期
                long overdueLoanInvoiceCnt = getRecommendUserOverdueInvoiceCnt(recommendUserId, this.tenantId);
                log.info("用户[{}]的推荐人[{}]有[{}]条逾期借据", this.userId, recommendUserId, overdueLoanInvoiceCnt);
                String isOverdue;
                // The helper returns -1 when the count query fails, which maps to "NA". Otherwise
                // any positive count maps to "1" and zero maps to "0"; for example, 3 overdue
                // invoices gives "1".
                if (overdueLoanInvoiceCnt < 0) {
                    isOverdue = "NA";
                }else if (overdueLoanInvoiceCnt > 0){
                    isOverdue = "1";
                }else {
                    isOverdue = "0";
                }

                // 第三步，查询推荐人所有注册的被推荐用户
                List<String> recommendRegisterUsers = getRecommendRegisterUsers(recommendUserId, this.tenantId);
                // Counts registration documents with a non-empty USER_ID, not distinct users. If
                // one referred user has two registration records for this tenant, that user adds 2
                // here, while the distinct-based counts below add 1.
                int registerUserCnt = recommendRegisterUsers.size();
                log.info("用户[{}]的推荐人[{}]总共推荐注册客户数[{}]", this.userId, recommendUserId, registerUserCnt);

                // 第四步，查询推荐注册的用户是否有申请授信客户
                long creditApplyUserCnt = getRecommendCreditApplyUserCnt(recommendRegisterUsers, this.tenantId, null);
                log.info("用户[{}]的推荐人[{}]推荐注册客户，其中有申请授信的客户数为[{}]", this.userId, recommendUserId, creditApplyUserCnt);

                // 第五步，查询推荐注册的用户是否有申请授信成功的客户数
                long creditApplyApproveUserCnt = DEFAULT_INT_VAL;
                if (isCalculateVar(InnerMatchVarKey.T08_MGM_USER_APPLY_APPR_CNT.getKey())) {
                    creditApplyApproveUserCnt = getRecommendCreditApplyUserCnt(recommendRegisterUsers, this.tenantId, EnumInnerCreditApplyStatus.CREDIT_PASS);
                    log.info("用户[{}]的推荐人[{}]推荐注册客户，其中有申请授信且授信成功的客户数为[{}]", this.userId, recommendUserId, creditApplyApproveUserCnt);
                }

                // 第六步，查询推荐注册的用户中授信成功的总额度
                Double creditApplyApproveTotalAmt = getRecommendCreditApplyApproveTotalAmt(recommendRegisterUsers, this.tenantId);
                log.info("用户[{}]的推荐人[{}]推荐注册客户，其中有申请授信且授信成功的客户的总额度是[{}]", this.userId, recommendUserId, creditApplyApproveTotalAmt);

                // 第七步，是否有推荐注册的用户成功提现客户数
                long loanApplyApproveUserCnt = DEFAULT_INT_VAL;
                if (isCalculateVar(InnerMatchVarKey.T08_MGM_USER_LOAN_APPR_CNT.getKey())) {
                    loanApplyApproveUserCnt = getRecommendLoanApplyApproveUserCnt(recommendRegisterUsers, this.tenantId);
                    log.info("用户[{}]的推荐人[{}]推荐注册客户，其中有提现的客户数为[{}]", this.userId, recommendUserId, loanApplyApproveUserCnt);
                }

                // 第八步，查询推荐注册的用户提现总金额
                Double loanApplyApproveTotalAmt = DEFAULT_INT_VAL*1.0;
                if (isCalculateVar(InnerMatchVarKey.T08_MGM_LOAN_APPR_TOTAL_AMT.getKey())) {
                    loanApplyApproveTotalAmt = getRecommendLoanApplyApproveTotalAmt(recommendRegisterUsers, this.tenantId);
                    log.info("用户[{}]的推荐人[{}]推荐注册客户，提现总金额是[{}]", this.userId, recommendUserId, loanApplyApproveTotalAmt);
                }

                // MGM交叉变量，整合返回值
                isRecommendUser.setVal("1");
                isRecommendUserOverdue.setVal(isOverdue);
                recommendRegisterUserCnt.setVal(registerUserCnt);
                recommendCreditApplyUserCnt.setVal(creditApplyUserCnt);
                recommendCreditApplyApproveUserCnt.setVal(creditApplyApproveUserCnt);
                recommendCreditApplyApproveTotalAmt.setVal(creditApplyApproveTotalAmt);
                recommendLoanApplyApproveUserCnt.setVal(loanApplyApproveUserCnt);
                recommendLoanApplyApproveTotalAmt.setVal(loanApplyApproveTotalAmt);
                
                recommendTelephone.setVal(recommendUserTelephone);
                // The remote blacklist lookup runs only for a real phone; an empty phone or "NA"
                // leaves the flag at the "NA" preset.
                if (!StringUtils.isEmpty(recommendUserTelephone) && !"NA".equals(recommendUserTelephone)){
                	isMatchTelblSeccp.setVal(this.checkBlankList(recommendUserTelephone,EnumListType.MOBILE));
                }
            }
            log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",this.input.get("TELEPHONE") ,System.currentTimeMillis()-startTime, name);

            // The variables are added only here, after every step has succeeded, so an exception
            // anywhere above leaves none of the ten in result.
            result.add(isRecommendUser);
            result.add(isRecommendUserOverdue);
            result.add(recommendRegisterUserCnt);
            result.add(recommendCreditApplyUserCnt);
            result.add(recommendCreditApplyApproveUserCnt);
            result.add(recommendCreditApplyApproveTotalAmt);
            result.add(recommendLoanApplyApproveUserCnt);
            result.add(recommendLoanApplyApproveTotalAmt);
            result.add(recommendTelephone);
            result.add(isMatchTelblSeccp);
        } catch (Exception e) {
            // Swallows the failure after logging; the caller sees no exception and no variables
            // from this task.
            log.error("MGM推荐人交叉变量计算异常", e);
        }
    }

    /**
     * 查询推荐人ID，没查询到则返回NA
     * @param userId
     * @param tenantId
     * @return
     */
    @SpendTime
    protected String getRecommendUserId(String userId, String tenantId){
        // Starts at "NA" so that "no registration record" and "query failed" both read as unknown,
        // unlike a record with no RECOMMEND_USER_ID, which yields null.
        String recommendUserId = "NA";
        try {

            // 从注册信息表 中查询推荐人ID
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, registerEventCol);
            Bson condition = and(eq("TENANT_ID", tenantId), eq("USER_ID", userId));
            // Sorting by _id descending with limit 1 keeps only the newest registration document
            // for this tenant and user.
            FindIterable<Document> documents = coll.find(condition).sort(new BasicDBObject().append("_id", -1)).limit(1);

            // Each iterator() call runs the find again; the first call only tests for a match and
            // the second reads the single document.
            if (documents != null && documents.iterator().hasNext()) {
                // 赋值推荐人ID
                recommendUserId = documents.iterator().next().getString("RECOMMEND_USER_ID");
            }

        } catch (Exception e) {
            // Also reached when RECOMMEND_USER_ID is stored as a non-string, because getString
            // casts the value.
            log.error("获取用户[{}]的推荐人ID失败：", userId, e);
            recommendUserId = "NA";
        }
        return recommendUserId;
    }

    /**
     * 查询推荐人Telephone，没查询到则返回NA
     * @param recommendUserId
     * @param tenantId
     * @return
     */
    @SpendTime
    protected String getRecommendUser(String recommendUserId, String tenantId){
        // Same lookup pattern as getRecommendUserId, but keyed on the recommender's USER_ID and
        // reading TELEPHONE, with "NA" for a missing record or a failure.
        String recommendUserTelephone = "NA";
        try {

            // 从注册信息表 中查询推荐人电话
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, registerEventCol);
            Bson condition = and(eq("TENANT_ID", tenantId), eq("USER_ID", recommendUserId));
            // Newest registration document of the recommender, as in getRecommendUserId.
            FindIterable<Document> documents = coll.find(condition).sort(new BasicDBObject().append("_id", -1)).limit(1);

            if (documents != null && documents.iterator().hasNext()) {
                // 赋值推荐人电话
                recommendUserTelephone = documents.iterator().next().getString("TELEPHONE");
                // Logs the field userId, the user being evaluated, next to the recommender's
                // phone.
                log.info("获取用户[{}]的推荐人联系方式{}：", userId, recommendUserTelephone);
            }

        } catch (Exception e) {
            log.error("获取用户[{}]的推荐人联系方式失败：", userId, e);
            recommendUserTelephone = "NA";
        }
        return recommendUserTelephone;
    }

    /**
     * 查询推荐人逾期借据数，返回-1表示失败
     * @param recommendUserId
     * @param tenantId
     * @return
     */
    @SpendTime
    protected long getRecommendUserOverdueInvoiceCnt(String recommendUserId, String tenantId) {

        // Zero is a valid result (no overdue invoices); -1 is kept for failure so invokeMatch can
        // tell the two apart.
        long overdueLoanInvoiceCnt = 0;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, loanInvoiceEventCol);
            // Counts only invoices whose LOAN_INVOICE_STATUS equals the OVERDUE code; invoices in
            // any other status are not counted.
            Bson condition = and(eq("USER_ID", recommendUserId), eq("TENANT_ID", tenantId), eq("LOAN_INVOICE_STATUS", EnumLoanInvoiceStatus.OVERDUE.getCode()));
            overdueLoanInvoiceCnt = coll.count(condition);
        } catch (Exception e) {
            log.error("获取推荐人[{}]的逾期借据数失败", recommendUserId, e);
            overdueLoanInvoiceCnt = -1;
        }
        return overdueLoanInvoiceCnt;
    }

    /**
     * 采集推荐人的所有推荐注册用户信息清单
     * @param recommendUserId
     * @param tenantId
     * @return
     */
    @SpendTime
    protected List<String> getRecommendRegisterUsers(String recommendUserId, String tenantId) {
        
        // 读取注册信息表，成功表示注册了，筛选注册信息表中推荐人ID是 RECOMMEND_USER_ID 的所有注册信息
        List<String> registerUsers = new ArrayList<>();
        // On failure the list built so far is returned, possibly empty, so the later queries then
        // run with fewer or no users rather than aborting the whole task.
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, registerEventCol);
            Bson condition = and(eq("TENANT_ID", tenantId), eq("RECOMMEND_USER_ID", recommendUserId));
            // The projection returns only USER_ID and drops _id, keeping each fetched document
            // small.
            FindIterable<org.bson.Document> documents = coll.find(condition).projection(new BasicDBObject().append("USER_ID", 1).append("_id", 0));
            if (documents != null && documents.iterator().hasNext()) {

                MongoCursor<org.bson.Document> cursor = documents.iterator();
                try {
                    while (cursor.hasNext()) {
                        String userId = cursor.next().getString("USER_ID");
                        // 避免userId为null的脏数据存在，get出的userId为null时，不add进入
                        if (! StringUtils.isEmpty(userId)) {
                            registerUsers.add(userId);
                        }
                    }
                }finally {
                    // Closed in finally so the server cursor is released even if reading a
                    // document throws.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // 如果执行失败，以行为判断，该动作可忽略不计
            log.error("获取推荐人[{}]的推荐注册客户清单失败", recommendUserId, e);
        }

        // An empty list makes every later in("USER_ID", ...) filter match nothing, so those counts
        // and sums come out as 0.
        return registerUsers;
    }

    /**
     * 获取推荐人推荐注册客户中，有申请授信的客户数量
     * @param recommendRegisterUsers
     * @return
     */
    @SpendTime
    protected long getRecommendCreditApplyUserCnt(List<String> recommendRegisterUsers, String tenantId, EnumInnerCreditApplyStatus applyStatus) {

        // Counts distinct USER_ID values among matching credit applications. Example: referred
        // users [A, B, C], where A has two applications and C has one, gives the distinct set {A,
        // C} and a result of 2.
        long recommendCreditApplyUserCnt = 0;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, creditApplyEventCol);
            Bson condition;
            if (applyStatus != null) {
                // With a status, only applications in that status count; CREDIT_PASS gives the
                // approved-user count.
                condition = and(eq("TENANT_ID", tenantId), eq("APPLY_STATUS", applyStatus.getCode()), in("USER_ID", recommendRegisterUsers));
            }else {
                condition = and(eq("TENANT_ID", tenantId), in("USER_ID", recommendRegisterUsers));
            }
            DistinctIterable<String> documents = coll.distinct("USER_ID", condition, String.class);
            if (documents != null && documents.iterator().hasNext()) {
                MongoCursor<String> cursor = documents.iterator();
                try {
                    while (cursor.hasNext()) {
                        cursor.next();
                        recommendCreditApplyUserCnt += 1;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            log.error("获取推荐人推荐注册客户中，其中有申请授信的客户数量失败", e);
            // A failed query reports 999999, the same sentinel invokeMatch uses for skipped
            // variables.
            recommendCreditApplyUserCnt = DEFAULT_INT_VAL;
        }
        return recommendCreditApplyUserCnt;

    }

    /**
     * 推荐人的推荐用户授信成功后，推荐人累计被推荐注册客户的总额度
     * @param recommendRegisterUsers
     * @return
     */
    @SpendTime
    protected Double getRecommendCreditApplyApproveTotalAmt(List<String> recommendRegisterUsers, String tenantId) {

        // Sums in BigDecimal so decimal amounts add exactly; the value becomes a double only on
        // return.
        BigDecimal creditApplyApproveTotalAmt = new BigDecimal(0);
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, creditApplyEventCol);
            Bson condition = and(eq("TENANT_ID", tenantId), eq("APPLY_STATUS", EnumInnerCreditApplyStatus.CREDIT_PASS.getCode()), in("USER_ID", recommendRegisterUsers));
            // Projects CREDIT_AMOUNT (and _id by default) from approved applications of the
            // referred users; several approved applications by one user are all added.
            MongoCursor<org.bson.Document> cursor = coll.find(condition).projection(new BasicDBObject().append("CREDIT_AMOUNT", 1)).iterator();
            try {
                while (cursor.hasNext()) {
                    org.bson.Document document = cursor.next();
                    // The amount is read as a String; a CREDIT_AMOUNT stored as another BSON type
                    // makes getString throw, and the outer catch then returns 999999 for the whole
                    // total.
                    String amt = document.getString("CREDIT_AMOUNT");

                    // 保证amt为数字
                    if (StringUtils.isEmpty(amt) || !amt.trim().matches("\\d*[\\.]{0,1}\\d*")) {
                        continue;
                    }

                    BigDecimal amount = new BigDecimal(amt.trim());
                    creditApplyApproveTotalAmt = creditApplyApproveTotalAmt.add(amount);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            log.error("获取推荐人推荐注册客户中，其中有申请授信且授信成功的客户的总额度失败", e);
            // Any failure replaces a partial sum with the 999999 sentinel.
            creditApplyApproveTotalAmt = new BigDecimal(DEFAULT_INT_VAL);
        }
        return creditApplyApproveTotalAmt.doubleValue();
    }

    /**
     * 推荐人的推荐用户发起借款并借款成功后，推荐人累计被推荐的注册用户数
     * @param recommendRegisterUsers
     * @return
     */
    @SpendTime
    protected long getRecommendLoanApplyApproveUserCnt(List<String> recommendRegisterUsers, String tenantId) {

        // Counts distinct referred users with at least one loan invoice of any status, since the
        // filter has no invoice status.
        long loanApplyApproveUserCnt = 0;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, loanInvoiceEventCol);
            Bson condition = and(eq("TENANT_ID", tenantId), in("USER_ID", recommendRegisterUsers));
            // distinct on USER_ID means a user with five invoices adds 1; the loop only counts the
            // values returned.
            DistinctIterable<String> documents = coll.distinct("USER_ID", condition, String.class);
            if (documents != null && documents.iterator().hasNext()) {
                MongoCursor<String> cursor = documents.iterator();
                try {
                    while (cursor.hasNext()) {
                        cursor.next();
                        loanApplyApproveUserCnt += 1;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            log.error("获取推荐人推荐注册客户中，其中有提现的客户数量失败", e);
            // Failure is reported as 999999, matching the other count helpers.
            loanApplyApproveUserCnt = DEFAULT_INT_VAL;
        }
        return loanApplyApproveUserCnt;
    }

    /**
     * 推荐人的推荐用户发起借款并借款成功后，推荐人累计被推荐注册用户借款金额之和
     * @param recommendRegisterUsers
     * @return
     */
    @SpendTime
    protected Double getRecommendLoanApplyApproveTotalAmt(List<String> recommendRegisterUsers, String tenantId) {

        // Accumulates as a Double, so unlike the credit total this sum is not exact decimal
        // arithmetic.
        Double loanApplyApproveTotalAmt = new Double(0);
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, loanInvoiceEventCol);
            Bson condition = and(eq("TENANT_ID", tenantId), in("USER_ID", recommendRegisterUsers));
            // Sums LOAN_AMT over every loan invoice of the referred users, in any status.
            MongoCursor<org.bson.Document> cursor = coll.find(condition).projection(new BasicDBObject().append("LOAN_AMT", 1)).iterator();
            try {
                while (cursor.hasNext()) {
                    Double amt;
                    // cursor.next() is inside this try, so an unreadable document counts as 0
                    // instead of aborting the sum. A missing LOAN_AMT yields null, and that
                    // invoice is skipped.
                    try {
                        org.bson.Document document = cursor.next();
                        // getDouble casts the stored value, so a LOAN_AMT stored as an integer or
                        // a string throws here and counts as 0 through the inner catch.
                        amt = document.getDouble("LOAN_AMT");
                    } catch (Exception e) {
                        amt = new Double(0);
                    }
                    if (amt != null) {
                        // Auto-unboxes and re-boxes on each addition; null amounts never get here.
                        loanApplyApproveTotalAmt += amt;
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            log.error("获取推荐人推荐注册客户的提现总金额失败", e);
            // A failure outside the per-document read, such as the query itself, replaces the sum
            // with 999999.0.
            loanApplyApproveTotalAmt = new Double(DEFAULT_INT_VAL);
        }
        return loanApplyApproveTotalAmt;

    }

    /**
     * 查询推荐人手机号是否命中黑名单，返回1/0，异常或无名单库时返回NA
     * @param contactTel
     * @param type
     * @return
     */
    private String checkBlankList(String contactTel, EnumListType type) {
        // Returns "1" on a blacklist hit, "0" when a blacklist library exists but the phone is not
        // in it, and "NA" when no blacklist library is found or either remote call or parse
        // throws. The two service calls are independent; the library id is then matched against
        // the returned entries.
        try {
            // 查询名单库名单数据
            GalletoPageResponse<QueryListByListValueResponse> listResp = doServiceList(contactTel, type);
            // 查询名单库类型数据
            GalletoPageResponse<QueryListLibraryResponse> listLibraryResp = doServiceListLibrary(type, EnumListLibraryType.BLACK_LIST);
            // 获取响应信息-从名单库查询的名单数据
            List<ListInfoResponse> listInfoResponse = getListInfoResponse(listResp);
            // 获取响应信息-从名单库查询的名单类型数据
            String listLibId = getListLibId(listLibraryResp, EnumListLibraryType.BLACK_LIST);
            // 判断
            return doCheckBlankList(listLibId,listInfoResponse);
        } catch (Exception e) {
            // The exception is concatenated into the message rather than passed as a throwable, so
            // only its toString is logged.
            log.error(this.input.get("USER_ID") + "，推荐人是否命中手机号黑名单异常：" + e);
            return "NA";
        }
    }

    /**
     * Returns null when the response or its return object is null; doCheckBlankList treats a null
     * list as no hits.
     */
    private List<ListInfoResponse> getListInfoResponse(GalletoPageResponse<QueryListByListValueResponse> listResp) {
        if (listResp != null) {
            QueryListByListValueResponse response = listResp.getReturnObject();
            if (response != null) {
                return response.getList();
            }
        }
        return null;
    }

    /**
     * Returns the id of the first library whose type is the requested one, or null. A null list
     * inside a non-null response makes the loop throw, which checkBlankList turns into "NA".
     */
    private String getListLibId(GalletoPageResponse<QueryListLibraryResponse> listLibraryResp, EnumListLibraryType libraryType) {
        if (listLibraryResp != null) {
            QueryListLibraryResponse queryListLibraryResponse = listLibraryResp.getReturnObject();
            if (queryListLibraryResponse != null) {
                List<ListLibraryPojo> llps = queryListLibraryResponse.getList();
                for (ListLibraryPojo llp : llps) {
                    if (llp.getListLibraryType() == libraryType) {
                        return llp.getListLibraryId();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Example: library id "L1" with entries from libraries ["L2", "L1"] gives "1"; with ["L2"] or
     * a null list it gives "0"; a null library id gives "NA" whatever the entries are.
     */
    private String doCheckBlankList(String listLibId, List<ListInfoResponse> listInfoResponse) {
        if (listLibId != null) {
            if (listInfoResponse != null) {
                for (ListInfoResponse listInfo : listInfoResponse) {
                    if (listLibId.equals(listInfo.getListLibraryId())) {
                        return "1";
                    }
                }
            }
            return "0";
        }
        return "NA";
    }

    /**
     * 查询名单库名单数据
     *
     * @param contactTel
     * @param type
     * @return
     */
    @SpendTime
    protected GalletoPageResponse<QueryListByListValueResponse> doServiceList(String contactTel, EnumListType type) {
        // 查询手机号黑名单/灰名单/未命中
        ListLibraryViewFacade listLibraryViewFacade = TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);
        // Queries the list service for entries whose value is the recommender's phone and whose
        // list type is the given type; the libraries of the returned entries are compared with the
        // blacklist id later.
        QueryListByListValueRequest req = new QueryListByListValueRequest();

        req.setListValue(contactTel);
        req.setListType(type);
        // A new request context is built per call, with a fresh serial number and the current
        // time. Tenant and channel are fixed literals, not taken from the tenant being evaluated.
        GalletoPageRequest galletoRequest = new GalletoPageRequest();
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setAnswer(EnumModuleCode.ICDM);
        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setTenantId("000");
        // 设置交易时间
        galletoRequest.setTransDateTime(new Date());
        // 设置渠道编号，根据实际情况设置
        galletoRequest.setChannelNo("1111");
        // Logs the full request and response as JSON, so each call writes the phone-bearing
        // payload to the log.
        log.info(this.input.get("USER_ID") + "，推荐人是否命中手机号黑名单,调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口请求[{}]", JSON.toJSONString(galletoRequest));
        GalletoPageResponse<QueryListByListValueResponse> response = listLibraryViewFacade.queryListByListValue(galletoRequest, req);
        log.info(this.input.get("USER_ID") + "，推荐人是否命中手机号黑名单,调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口响应[{}]", JSON.toJSONString(response));
        return response;
    }

    /**
     * 查询名单库类型数据
     *
     * @param type
     * @param blackList
     * @return
     */
    @SpendTime
    protected GalletoPageResponse<QueryListLibraryResponse> doServiceListLibrary(EnumListType type, EnumListLibraryType blackList) {
        // 准备请求参数
        ListLibraryViewFacade listLibraryViewFacade = TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);
        // Asks the list service for libraries of the given list type and library type; only the id
        // of the matching BLACK_LIST library is used afterwards.
        QueryListLibraryRequest req = new QueryListLibraryRequest();
        req.setListType(type);
        req.setListLibraryType(blackList);
        // 设置上下文
        GalletoPageRequest galletoRequest = new GalletoPageRequest();
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setAnswer(EnumModuleCode.ICDM);
        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setTenantId("000");
        // 设置交易时间
        galletoRequest.setTransDateTime(new Date());
        // 设置渠道编号，根据实际情况设置
        galletoRequest.setChannelNo("1111");
        // Builds the same fixed request context as doServiceList, but serializes it with Gson
        // rather than fastjson for logging.
        log.info(this.input.get("USER_ID") + "，推荐人是否命中手机号黑名单,调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口请求[{}]", new Gson().toJson(galletoRequest));
        GalletoPageResponse<QueryListLibraryResponse> response = listLibraryViewFacade.queryListLibrary(galletoRequest, req);
        log.info(this.input.get("USER_ID") + "，推荐人是否命中手机号黑名单,调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口响应[{}]", new Gson().toJson(response));
        return response;
    }
    /**
     * No post-processing step; result holds everything invokeMatch produced.
     */
    @Override
    public void postProcess() {

    }

}
