/*
 * Answers lookups about users, devices, loan applications and risk decisions from Mongo-backed
 * stores. Most public methods fill a fresh model object with the filter fields and pass it to an
 * injected DAO, often with a sort key and the value 1. They then return element 0 of the list, or
 * null when the key is blank or nothing matches. Register time and invoice counts skip the DAOs
 * and query raw MongoDB collections through MongoUtil with Filters. queryDevInfo and
 * queryUserLoanInfoByUserId chain several lookups and merge the results into facade objects. The
 * only state is the injected DAOs and the collection and database names fixed at construction, so
 * calls need no particular order.
 */
package com.galleto.datacenter.service.impl;

import com.google.common.collect.Lists;
import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.SessionStepWrapper;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.DevInfoDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.RepayPlanUpdateEventDao;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.VarWrapperDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.pojo.ApplyDevListPojo;
import com.galleto.datacenter.facade.pojo.RiskLevInfoPojo;
import com.galleto.datacenter.facade.pojo.qcc.PersonalInvestmentPojo;
import com.galleto.datacenter.facade.request.QueryApplyDevRequest;
import com.galleto.datacenter.facade.response.UserLoanRiskInfoResponse;
import com.galleto.datacenter.service.QueryDataService;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.BasicDBObject;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class QueryDataServiceImpl implements QueryDataService {

    private static final Log log = TenantLog.get(QueryDataServiceImpl.class);

    @Autowired
    private DecisionSessionMongoDao sessionMongoDao;

    @Autowired
    private DecisionStepMongoDao stepMongoDao;

    /**
     * Both this field and creditEventMongoDao are injected with the bean qualified
     * collectEventMongoDao; they differ only in the generic type they are read through, loan-apply
     * events versus credit-apply events.
     */
    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<LoanApplyEventModel> collectEventMongoDao;

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<CreditApplyEventModel> creditEventMongoDao;

    @Autowired
    private EventDao<UserLoginEventModel> eventDao;

    @Autowired
    private DevInfoDao devInfoDao;

    @Autowired
    private SemsetimeDao semsetimeDao;
    @Autowired
    private VarWrapperDao varWrapperDao;

    /**
     * Used only by queryUserLoanInfoByUserId, to find the repay plan that supplies the overdue
     * days.
     */
    @Autowired
    private RepayPlanUpdateEventDao repayPlanUpdateEventModelEventDao;


    /**
     * Gives the DAO the device id as the sole filter, with sort key mid and the value 1, and
     * returns element 0 of the result; a blank id or a null or empty list gives null.
     */
    @Override
    public UserLoginEventModel queryFirstLogginEvent(String devId) {

        if (StringUtil.isBlank(devId)) {
            return null;
        }

        UserLoginEventModel condition = new UserLoginEventModel();

        condition.setDeviceId(devId);

        List<UserLoginEventModel> userLoginEventModels = eventDao.queryList(condition, "mid", 1);

        if (userLoginEventModels == null || userLoginEventModels.isEmpty()) {
            return null;
        }

        return userLoginEventModels.get(0);
    }

    /**
     * Works like the one-argument overload but also filters on mobile; only devId is checked for
     * blankness, so a null mobile is passed to the DAO as is.
     */
    @Override
    public UserLoginEventModel queryFirstLogginEvent(String devId, String mobile) {

        if (StringUtil.isBlank(devId)) {
            return null;
        }

        UserLoginEventModel condition = new UserLoginEventModel();

        condition.setDeviceId(devId);

        condition.setMobile(mobile);

        List<UserLoginEventModel> userLoginEventModels = eventDao.queryList(condition, "mid", 1);

        if (userLoginEventModels == null || userLoginEventModels.isEmpty()) {
            return null;
        }

        return userLoginEventModels.get(0);
    }

    /**
     * Uses the same pattern against the device info store, sorted by mid, whereas
     * queryDevInfo(Set) sorts the same store by -mid.
     */
    @Override
    public DevInfoModel queryFirstLoginDevInfo(String devId) {

        if (StringUtil.isBlank(devId)) {
            return null;
        }

        DevInfoModel condition = new DevInfoModel();

        condition.setDeviceId(devId);

        List<DevInfoModel> devInfoModels = devInfoDao.queryList(condition, "mid", 1);

        if (devInfoModels == null || devInfoModels.isEmpty()) {
            return null;
        }

        return devInfoModels.get(0);
    }

    /**
     * The collection and database names are read from EnumInnerMatchMongnDB once, when the bean is
     * built, and are used by getRegisterTime.
     */
    private final String collectionname_register_event = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();

    protected String dbName = EnumInnerMatchMongnDB.MONGODB_DATABASE_NAME.getKey();

    /**
     * Returns the String found by getRegisterTime, typed as Object; a blank userId short-circuits
     * to null without touching MongoDB.
     */
    @Override
    public Object queryFirstRegistInfo(String userId) {

        if (StringUtil.isBlank(userId)) {
            return null;
        }

        return getRegisterTime(userId);
    }

    /**
     * Among the user's documents that have a REGISTER_TIME, picks the one whose value sorts
     * highest (a sort value of -1 is descending in the MongoDB driver) and returns that field as a
     * String. A missing collection, no match, or any exception, including Document.getString
     * failing on a non-string value, yields null; errors are logged, not rethrown.
     */
    private Object getRegisterTime(String userId) {
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionname_register_event);
            if (coll == null)
                return null;
            //2.查询
            BasicDBObject sortField = new BasicDBObject();
            sortField.put("REGISTER_TIME", -1);
            Document _doc = coll.find(
                    Filters.and(
                            Filters.eq("USER_ID", userId),
                            Filters.exists("REGISTER_TIME")))
                    .sort(sortField).first();

            if (_doc == null)
                return null;
            String  REGISTER_TIME = _doc.getString("REGISTER_TIME");
            log.info("\u83b7\u5f97{}\u5ba2\u6237\u83b7\u53d6register_event\u8868\u4fe1\u606f\uff1a[{}]", userId, REGISTER_TIME);
            return REGISTER_TIME;
        } catch (Exception e) {
            log.error("getRegisterTime error , error:{}, collectionName:{},fieldName:{},filedValue{}", e, collectionname_register_event, "USER_ID", userId);
        }
        return null;
    }

    /**
     * Builds one ApplyDevListPojo per credit (CREDIT) or cash (GETCASH) application event of the
     * user, then adds device model data to each in a second pass. An empty query for the chosen
     * type returns null, whereas any other or null apply type returns an empty list because
     * neither branch runs. Device ids are gathered in deviceIdGroup so that each distinct device
     * is looked up only once.
     */
    @Override
    public List<ApplyDevListPojo> queryDevInfo(QueryApplyDevRequest request) {

        String userId = request.getUserId();

        EnumCreditEventType type = request.getApplyType();

        List<ApplyDevListPojo> result = new ArrayList<>();

        // The LinkedHashSet drops repeated device ids and keeps first-seen order; for example,
        // events on devices A, B, A lead to lookups for A and then B.
        Set<String> deviceIdGroup = new LinkedHashSet<>();//group by

        if (type == EnumCreditEventType.CREDIT) {

            CreditApplyEventModel condition = new CreditApplyEventModel();

            condition.setUserId(userId);

            List<CreditApplyEventModel> creditApplyEventModels = creditEventMongoDao.queryList(condition);

            if (creditApplyEventModels == null || creditApplyEventModels.size() < 1) {
                return null;
            }

            for (CreditApplyEventModel model : creditApplyEventModels) {

                deviceIdGroup.add(model.getDeviceId());

                ApplyDevListPojo pojo = new ApplyDevListPojo();

                pojo.setType(type);

                // parseDevInfo turns deviceOs codes "1" and "2" into android and IOS; the raw code
                // is also kept in deviceOs further down.
                pojo.setDevInfo(parseDevInfo(model.getDeviceOs()));

                // A blank or unparsable start time becomes a null applyTime instead of failing the
                // whole list.
                Date date = parseDate(model.getApplyStartTime());

                pojo.setApplyTime(date);

                pojo.setApplyId(model.getCreditApplyId());

                pojo.setApplyCity(model.getCity());

                pojo.setDeviceOs(model.getDeviceOs());

                pojo.setGpsLatitude(model.getGpsLatitude());

                pojo.setGpsLongitgue(model.getGpsLongitgue());

                pojo.setDeviceId(model.getDeviceId());

                pojo.setIpAddress(model.getIpAddress());

                result.add(pojo);
            }

        } else if (type == EnumCreditEventType.GETCASH) {

            LoanApplyEventModel condition = new LoanApplyEventModel();

            condition.setUserId(userId);

            List<LoanApplyEventModel> loanApplyEventModels = collectEventMongoDao.queryList(condition);

            if (loanApplyEventModels == null || loanApplyEventModels.size() < 1) {
                return null;
            }

            for (LoanApplyEventModel model : loanApplyEventModels) {

                deviceIdGroup.add(model.getDeviceId());

                ApplyDevListPojo pojo = new ApplyDevListPojo();

                pojo.setType(type);

                // Cash applications use submitTime as the apply time and loanApplyId as the apply
                // id.
                Date date = parseDate(model.getSubmitTime());

                pojo.setApplyTime(date);

                pojo.setApplyId(model.getLoanApplyId());

                pojo.setDevInfo(parseDevInfo(model.getDeviceOs()));

                pojo.setApplyTime(date);

                pojo.setApplyCity(model.getCity());

                pojo.setDeviceOs(model.getDeviceOs());

                pojo.setGpsLatitude(model.getGpsLatitude());

                pojo.setGpsLongitgue(model.getGpsLongitgue());

                pojo.setDeviceId(model.getDeviceId());

                pojo.setIpAddress(model.getIpAddress());

                result.add(pojo);

            }

        }

        // Second pass: device records keyed by device id; a pojo whose device has no record keeps
        // null epi fields.
        Map<String, DevInfoModel> devInfoModelMap = queryDevInfo(deviceIdGroup);

        for (ApplyDevListPojo pojo : result) {

            String deviceId = pojo.getDeviceId();

            DevInfoModel devInfoModel = devInfoModelMap.get(deviceId);

            if (devInfoModel == null) {
                continue;
            }

            String epiType = devInfoModel.getEpiType();

            String epiBrand = devInfoModel.getEpiBrand();

            String epiVersion = devInfoModel.getEpiVersion();

            pojo.setEpiType(epiType);

            pojo.setEpiBrand(epiBrand);

            pojo.setEpiVersion(epiVersion);

        }

        return result;
    }

    /**
     * Makes one DAO call per id, sorting by -mid and taking element 0, to build a map from device
     * id to record. Blank ids and ids with no record are left out of the map, so callers must
     * expect missing keys. A null or empty set gives an empty map, never null.
     */
    private Map<String, DevInfoModel> queryDevInfo(Set<String> devIds) {

        Map<String, DevInfoModel> result = new LinkedHashMap<>();

        if (devIds == null || devIds.isEmpty()) {
            return result;
        }

        for (String devId : devIds) {

            if (StringUtil.isBlank(devId)) {
                continue;
            }

            DevInfoModel condition = new DevInfoModel();

            condition.setDeviceId(devId);

            List<DevInfoModel> devInfoModels = devInfoDao.queryList(condition, "-mid", 1);

            if (devInfoModels == null || devInfoModels.isEmpty()) {
                continue;
            }

            DevInfoModel devInfoModel = devInfoModels.get(0);

            result.put(devId, devInfoModel);
        }

        return result;
    }

    /**
     * Adds one RiskLevInfoPojo per input user id, in input order, even when nothing is found; such
     * entries carry only the userId. A null eventTypes drops the apply-type filter. Only sessions
     * whose final result is AGREE are considered, and the first one under sort -mid is used.
     */
    @Override
    public List<RiskLevInfoPojo> queryRiskLev(List<String> userIds, EnumCreditEventType eventTypes) {
        List<RiskLevInfoPojo> resultList = new ArrayList<>();
        if (userIds == null || userIds.isEmpty()) {
            return resultList;
        }
        for (String userId : userIds) {
            RiskLevInfoPojo result = new RiskLevInfoPojo();
            result.setUserId(userId);
            //通过session获得eventType 与ip 地址 与手机地址
            DecisionSession condition = new DecisionSession();
            condition.setUserId(userId);
            if( eventTypes !=null) {
                condition.setApplyType(eventTypes.getCode());
            }
            condition.setFinalResult(EnumRiskCommand.AGREE.getCode());
            List<DecisionSession> decisionSessions = sessionMongoDao.queryList(condition, "-mid", 1);
            if (decisionSessions == null || decisionSessions.isEmpty()) {
                resultList.add(result);
                continue;
            }
            DecisionSession decisionSession = decisionSessions.get(0);
            // SessionContextWrapper and SessionStepWrapper read the event type, the addresses and
            // the risk levels out of the stored session and step data.
            SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
            result.setEventType(wrapper.getEventType());
            String mobileAddr = wrapper.getMobileAddr();
            String ipAddr = wrapper.getIpAddr();
            result.setIpAddress(ipAddr);
            result.setMobileAddress(mobileAddr);

            //查出该session的全部步骤
            DecisionStep conditionStep = new DecisionStep();
            conditionStep.setSessionId(decisionSession.getSessionId());
            List<DecisionStep> decisionSteps = stepMongoDao.queryList(conditionStep);
            if (decisionSteps == null || decisionSteps.isEmpty()) {
                resultList.add(result);
                continue;
            }
            // Steps are scanned in DAO order, and a later non-blank level overwrites an earlier
            // one; for example, steps giving credit levels "B" then "C" leave "C". A blank level
            // never clears a value already set.
            for (DecisionStep step : decisionSteps) {
                SessionStepWrapper wrapperstep = new SessionStepWrapper(step);
                String creditRiskLevel = wrapperstep.getCreditRiskLevel();
                String fraudRiskLevel = wrapperstep.getFraudRiskLevel();
                if (StringUtil.isNotBlank(creditRiskLevel)) {
                    result.setCreditRiskLevel(creditRiskLevel);
                }
                if (StringUtil.isNotBlank(fraudRiskLevel)) {
                    result.setFraudRiskLevel(fraudRiskLevel);
                }
            }
            resultList.add(result);
        }

        return resultList;
    }

    /**
     * Takes element 0 of the sessions for the apply id under sort -mid; a blank id or no match
     * gives null.
     */
    @Override
    public DecisionSession querySession(String applyId) {

        if (StringUtil.isBlank(applyId)) {
            return null;
        }

        DecisionSession condition = new DecisionSession();

        condition.setApplyId(applyId);

        List<DecisionSession> decisionSessions = sessionMongoDao.queryList(condition, "-mid", 1);

        if (decisionSessions == null || decisionSessions.isEmpty()) {
            return null;
        }

        return decisionSessions.get(0);
    }

    /**
     * Returns the DAO's list for the session unchanged, sorted by -createTime; only a blank
     * session id gives null here, and an empty result is whatever the DAO returns.
     */
    @Override
    public List<DecisionStep> querySteps(String sessionId) {

        if (StringUtil.isBlank(sessionId)) {
            return null;
        }
        DecisionStep condition = new DecisionStep();

        condition.setSessionId(sessionId);

        List<DecisionStep> steps = stepMongoDao.queryList(condition, "-createTime");

        return steps;
    }

    /**
     * Filters liveness records by id number and passes isPass through as the finalResult
     * condition; the list is returned unchanged.
     */
    @Override
    public List<SemsetimeBean> queryLivenessVerify(String idno, Boolean isPass) {
        if (StringUtil.isBlank(idno)) {
            return null;
        }
        SemsetimeBean condition = new SemsetimeBean();
        condition.setIdNo(idno);
        condition.setFinalResult(isPass);
        List<SemsetimeBean> semsetimeBeans = semsetimeDao.queryList(condition);
        return semsetimeBeans;
    }

    /**
     * Looks up QCC supplementary records for the session and turns the originData JSON into a
     * PersonalInvestmentPojo with GsonUtil.jsonStringToObject; no records or a blank originData
     * gives null.
     */
    @Override
    public PersonalInvestmentPojo queryQccRecord(String sessionId) {
        if (StringUtil.isBlank(sessionId)) {
            return null;
        }
        SupCollections condition = new SupCollections();
        condition.setSessionId(sessionId);
        List<SupCollections> query = varWrapperDao.query(condition, EnumCollections.QCC);
        if(query != null && !query.isEmpty()){
            // Uses the last element of the list as returned, not the first.
            SupCollections supCollections = query.get(query.size() - 1);
            String originData = supCollections.getOriginData();
            if(StringUtil.isBlank(originData)){
                return null;
            }
            return (PersonalInvestmentPojo)GsonUtil.jsonStringToObject(originData,PersonalInvestmentPojo.class);
        }
        return null;
    }

    /**
     * Returns null for blank input, and also for text that does not match the pattern, logging a
     * warning in that case. A new SimpleDateFormat is created on each call because that class
     * keeps mutable parse state and cannot be shared across threads.
     */
    private Date parseDate(String dateStr) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date applyDate = null;

        if (StringUtil.isNotBlank(dateStr)) {
            try {
                applyDate = format.parse(dateStr);
            } catch (ParseException e) {
                log.warn(e, "\u89e3\u6790\u65e5\u671f\u5f02\u5e38" + dateStr);
            }
        }

        return applyDate;

    }

    /**
     * Maps device OS code "1" to "android" and "2" to "IOS"; blank, null and any other code map to
     * an empty string, never null.
     */
    private String parseDevInfo(String dev) {

        if (StringUtil.isBlank(dev)) {
            return "";
        }
        if (dev.equals("1")) {
            return "android";
        } else if (dev.equals("2")) {
            return "IOS";
        }

        return "";
    }

    /**
     * 根据userid查询用户的逾期情况、结清借款笔数、最后一笔被拒绝放款信息、主借款信息
     */
    @Override
    public UserLoanRiskInfoResponse queryUserLoanInfoByUserId(String userId){
        // The response object is returned even when a step below throws an Exception; the
        // exception is logged, fields set before it are kept and later ones stay unset.
        UserLoanRiskInfoResponse userLoanInfoResponse = new UserLoanRiskInfoResponse();
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try{
            //1、查询借款逾期情况
            List<RepayPlanUpdateEventModel> repayPlanList;
            RepayPlanUpdateEventModel condition = new RepayPlanUpdateEventModel();
            condition.setUserId(userId);
            // Element 0 under sort key -overdueDays supplies overDays; with no repay plan the
            // field stays unset.
            repayPlanList =  repayPlanUpdateEventModelEventDao.queryList(condition, "-overdueDays", 1);
            if (repayPlanList != null && !repayPlanList.isEmpty()) {
                userLoanInfoResponse.setOverDays(repayPlanList.get(0).getOverdueDays());
            }
            //2、查询结清笔数（状态为3）
            userLoanInfoResponse.setSettleTradeNums(countUserInvoiceByStatus(userId, "3"));
            //3、查询最后一笔拒绝放款信息
            LoanApplyEventModel userLastLoanInfo = getUserLastLoanInfo(userId);
            // getUserLastLoanInfo never returns null and falls back to an empty model, so with no
            // rejected application checkTime and rejectCode are null and lastRefuseDate is
            // skipped.
            String checkTime = userLastLoanInfo.getCheckTime();
            if (StringUtils.isNotBlank(checkTime)){
                try {
                    // A checkTime that fails to parse is ignored silently, which leaves
                    // lastRefuseDate unset while the reject code is still recorded.
                    userLoanInfoResponse.setLastRefuseDate(sdf.parse(checkTime));
                } catch (Exception e) {
                }
            }
            String rejectCode = userLastLoanInfo.getRejectCode();
            userLoanInfoResponse.setLastRefuseCode(rejectCode);
            //4、根据借款记录标注主借款标识（1无借款 2已全部结清 3有未结清）
            int invoiceNums = countUserInvoiceByStatus(userId, null);
            int unSettleNums = countUserInvoiceByStatus(userId, "1");
            // The flag is 1 when the user has no invoices, 2 when none is unsettled, and 3
            // otherwise; for example, 4 invoices with none outside status "3" give 2, and 4 with
            // one unsettled give 3. Because a failed count returns 0, a query error on the total
            // makes the flag 1.
            userLoanInfoResponse.setUserFlag(invoiceNums==0?1:unSettleNums==0?2:3);
        }catch (Exception e){
            log.error("\u8c03\u7528queryUserLoanInfoByUserId\u65b9\u6cd5\u5f02\u5e38,userId:{},error:{}",userId,e);
        }
        return userLoanInfoResponse;
    }

    /**
     * Counts the user's documents in the LOAN_INVOICE collection directly through MongoUtil, with
     * the status filter chosen below; when the query throws it returns 0 and logs only the
     * exception message.
     */
    private int countUserInvoiceByStatus(String userId, String status) {

        String dbName = EnumInnerMatchMongnDB.MONGODB_DATABASE_NAME.getKey();

        String collectionName = EnumInnerMatchMongnDB.LOAN_INVOICE.getKey();
        int invoiceNums = 0;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
            Bson userIdcond = Filters.eq("USER_ID", userId);
            Bson statuscond = Filters.eq("LOAN_INVOICE_STATUS", status);
            // Status "1" counts every invoice that is not settled ("3"); status "3" uses equality
            // and a null status counts all of the user's invoices.
            Bson nestatus = Filters.ne("LOAN_INVOICE_STATUS", "3");
            List<Bson> bsons = Lists.newArrayList();
            bsons.add(userIdcond);
            //未结清用不等于查询，结清笔数用等于查询；其他状态只按用户统计全部借据
            if("1".equals(status)){
                bsons.add(nestatus);
            } else if("3".equals(status)){
                bsons.add(statuscond);
            }
            // The driver's long count is narrowed to int.
            invoiceNums = (int) coll.count(Filters.and(bsons));
        } catch (Exception e) {
            log.error("countUserInvoiceByStatus\u67e5\u8be2\u7528\u6237\u501f\u636e\u6570\u91cf\u5f02\u5e38,userId\uff1a{},\u5f02\u5e38\u4fe1\u606f\uff1a{}", userId, e.getMessage());
        }
        return invoiceNums;
    }

    /**
     * Returns the user's rejected cash application (apply status "07") that is listed first under
     * sort -submitTime. On an exception or no match it returns a fresh empty LoanApplyEventModel
     * instead of null, so the caller reads its fields without a null check.
     */
    private LoanApplyEventModel getUserLastLoanInfo(String userId) {
        LoanApplyEventModel loanApplyEventModel = new LoanApplyEventModel();
        List<LoanApplyEventModel> loanApplyList = null;
        try {
            loanApplyEventModel.setUserId(userId);
            //拒绝订单编号
            loanApplyEventModel.setApplyStatus("07");
            loanApplyList = collectEventMongoDao.queryList(loanApplyEventModel, "-submitTime", 1);
        } catch (Exception e) {
            log.error("getUserLastLoanInfo\u67e5\u8be2\u7528\u6237\u6700\u8fd1\u4e00\u6b21\u63d0\u73b0\u4fe1\u606f\u5f02\u5e38,userId\uff1a{},\u5f02\u5e38\u4fe1\u606f\uff1a{}", userId, e.getMessage());
        }
        if (loanApplyList != null && !loanApplyList.isEmpty()) {
            return loanApplyList.get(0);
        }
        return  new LoanApplyEventModel();
    }


    /**
     * Returns the user's cash (GETCASH) session listed first under sort -beginTime, or null for a
     * blank id or no match.
     */
    @Override
    public DecisionSession queryLastSesssionByUserId(String userId) {

        if (StringUtil.isBlank(userId)) {
            return null;
        }

        DecisionSession condition = new DecisionSession();

        condition.setUserId(userId);
        condition.setApplyType(EnumCreditEventType.GETCASH.getCode());

        List<DecisionSession> decisionSessions = sessionMongoDao.queryList(condition, "-beginTime", 1);

        if (decisionSessions == null || decisionSessions.isEmpty()) {
            return null;
        }
        return decisionSessions.get(0);
    }

}
