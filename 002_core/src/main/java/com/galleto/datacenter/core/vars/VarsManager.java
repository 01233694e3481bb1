/*
 * Gathers the decision variables for one decision session from many sources and flattens them into
 * a single list of DecisionSessionVal key/value entries. collectionAllVars is the entry point: it
 * reads identifiers from the session wrapper and calls each per-source query in a fixed order,
 * logging the time each takes. Those queries use the injected DAOs and helper components; the
 * class keeps no mutable state between calls. Some sources catch their own failures and fall back
 * to empty lists or default values, while others let exceptions reach the caller.
 */
package com.galleto.datacenter.core.vars;

import com.antgroup.zmxy.openplatform.api.response.ZhimaAuthInfoAuthqueryResponse;
import com.galleto.datacenter.core.InnerDataMatchCore;
import com.galleto.datacenter.core.UserLevCodeCore;
import com.galleto.datacenter.core.bean.EventVarsParamsBean;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.impl.InnerDataMatchCoreImpl;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.SessionStepWrapper;
import com.galleto.datacenter.core.impl.event.EventVarsHandler;
import com.galleto.datacenter.core.tag.UserTagCore;
import com.galleto.datacenter.core.three.ssemsetime.SemsetimeHandler;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.UserLevCode;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.datacenter.dal.dao.varredis.RiskParams;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditClient;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditClientFactory;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditThreeParamBean;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class VarsManager {

    /**
     * 日志
     */
    private static final Log log = TenantLog.get(VarsManager.class);

    /**
     * Latest trial session for an id number is read through this DAO in getTrailVar; the step DAO
     * below then supplies that session's latest step result.
     */
    @Autowired
    private DecisionSessionMongoDao decisionSessionDao;
    @Autowired
    private DecisionStepMongoDao decisionStepDao;
    /**
     * The bean named clientRelationBindMongoDao, shared by queryUserRelation and
     * queryDspAddressBookVar to look up a user's relation records.
     */
    @Autowired
    @Qualifier("clientRelationBindMongoDao")
    private MongoDao<ClientRelationEventModel> clientRelationDao;
    @Autowired
    private DspAddressBookVar dspAddressBookVar;
    @Autowired
    private UserLevCodeCore userLevCodeCore;
    @Autowired
    private StormRiskVar stormRiskVar;
    @Autowired
    private SemsetimeHandler semsetimeHandler;
    @Autowired
    private UserTagCore userTagCore;
    /**
     * Used only by queryCreditId to recover a credit apply id from loan apply events.
     */
    @Autowired
    private EventDao<LoanApplyEventModel> collectEventMongoDao;

    /**
     * list为空的筛查方法
     * @param list
     * @return
     */
    private List<DecisionSessionVal> nullToEmpty(List<DecisionSessionVal> list){
        // Returns the same list instance when present, so callers can addAll without a null check
        // on sources that may answer null.
        if(list==null){
            return new ArrayList<DecisionSessionVal>();
        }else{
            return list;
        }
    }

    /**
     * 获取决策数据库变量列表
     *
     * @param sessionContextWrapper
     * @return
     */
    public List<DecisionSessionVal> collectionAllVars(SessionContextWrapper sessionContextWrapper) {
        // Entries are appended in source order and never de-duplicated by key, so if two sources
        // yield the same key both entries stay in the list.
        List<DecisionSessionVal> result = new ArrayList<DecisionSessionVal>();
        // Without a session no identifiers exist, so no source is queried and the empty list is
        // returned.
        if (sessionContextWrapper == null || sessionContextWrapper.getSession() == null) {
            return result;
        }
        DecisionSession decisionSession = sessionContextWrapper.getSession();
        String sessionId = decisionSession.getSessionId();

        //----------------------------------获取人层随机数数据
        long startTime1 = System.currentTimeMillis();
        // queryUserLevModel never returns null, so it needs no nullToEmpty wrap.
        List<DecisionSessionVal> userLevModel = queryUserLevModel(decisionSession.getUserId(),decisionSession.getIdNo());
        result.addAll(userLevModel);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,获取人层随机数据结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime1);

        //--------------------------------变量中心T+0事件变量
        startTime1 = System.currentTimeMillis();
        // The event handler's result is passed through unchanged and may be null, hence the wrap
        // below.
        List<DecisionSessionVal> decisionSessionVals =  parseEventVars(sessionContextWrapper);
        result.addAll(nullToEmpty(decisionSessionVals));
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心T+0事件变量结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime1);

        //--------------------------------变量中心获取额度试算变量
        startTime1 = System.currentTimeMillis();
        // Variables here come from the most recent trial session for the same id number, not from
        // the current session.
        List<DecisionSessionVal> trailVar = getTrailVar(decisionSession.getIdNo());
        result.addAll(nullToEmpty(trailVar));
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心获取额度试算变量结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime1);


        //--------------------------查询变量中心交叉变量名单
        long startTime2 = System.currentTimeMillis();
        // getInnerVar catches its own exceptions, so a failing cross-variable match only leaves
        // this group empty.
        List<DecisionSessionVal> innerVar = getInnerVar(sessionContextWrapper, sessionId);
        result.addAll(nullToEmpty(innerVar));
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心获取交叉变量结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime2);

        //----------------------获取商汤数据
        long startTime3 = System.currentTimeMillis();
        List<DecisionSessionVal> decisionSessionVals3 = querySemse(decisionSession.getIdNo(),decisionSession.getUserId());
        result.addAll(nullToEmpty(decisionSessionVals3));
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心获取商汤变量结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime3);

        //----------------------获取用户不良标识
        long startTime4 = System.currentTimeMillis();
        // As shown, queryUserTag always builds a value, falling back to the CHAR default when the
        // user has no tags.
        DecisionSessionVal decisionSessionVal4 =queryUserTag(decisionSession.getUserId(),sessionId);
        if (decisionSessionVal4!=null){
            result.add(decisionSessionVal4);
        }
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心获取用户不良标识结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime4);

        //-----------------------获取芝麻信用是否授权
        long startTime5 = System.currentTimeMillis();
        // Never null: a failed or empty authorization query still yields an entry holding the CHAR
        // default.
        DecisionSessionVal decisionSessionVal6 = queryZmCreditIsAuth(decisionSession.getUserId(),decisionSession.getUserName(),decisionSession.getIdNo());
        result.add(decisionSessionVal6);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心芝麻授权结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime5);
        //-----------------------获取dsp userdata变量
        long startTime6 = System.currentTimeMillis();
        // queryUserData returns an empty list for a blank or default user id instead of null.
        List<DecisionSessionVal> decisionSessionVals5 = queryUserData(decisionSession.getUserId());
        result.addAll(decisionSessionVals5);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,获取dsp userdata变量结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime6);

        //-----------------------获取同讯录变量
        long startTime7 = System.currentTimeMillis();
        // Added without a null wrap; the list comes straight from
        // dspAddressBookVar.queryAddressBooKvar.
        List<DecisionSessionVal> decisionSessionVals6 = queryDspAddressBookVar(decisionSession.getUserId());
        result.addAll(decisionSessionVals6);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,获取通讯录变量结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime7);

        //----------------------获取新风控
        long startTime8 = System.currentTimeMillis();
        // getRisksParams dereferences the session and the event type, so it depends on the null
        // check at the top having passed.
        RiskParams risksParams = getRisksParams(sessionContextWrapper);
        List<DecisionSessionVal> decisionSessionVals7 = queryNewRisk(risksParams);
        result.addAll(decisionSessionVals7);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,获取新风控变量结束...",
                decisionSession.getMobile(),sessionId, System.currentTimeMillis() - startTime8);

        return result;
    }

    /**
     * 获取内部变量
     *
     * @param warpper
     * @param sessionId
     * @return
     */
    public List<DecisionSessionVal> getInnerVar(SessionContextWrapper warpper, String sessionId) {
        List<DecisionSessionVal> conextVal = new ArrayList<DecisionSessionVal>();
        // 获取变量数据
        try {
            // A missing "T02_SALESMAN_NO_F" value or a null value inside it leaves commissionerNo
            // null. Any other failure here lands in the catch below, so the method returns an empty
            // list rather than throwing and no cross variables are added for the session.
            DecisionSessionVal salesmanNo = warpper.getVal("T02_SALESMAN_NO_F");
            String commissionerNo = (salesmanNo == null || salesmanNo.getVal() == null) ? null : salesmanNo.getVal().toString();
            DecisionSession session = warpper.getSession();
            // A new matcher is built per call from the wrapper and the session identifiers;
            // commissionerNo may be null when no salesman number is present.
            InnerDataMatchCore innerDataMatchCore = new InnerDataMatchCoreImpl(
                warpper,
                session.getUserId(),
                warpper.getLoanApplyId(),
                warpper.getCreditApplyId(),
                session.getMobile(),warpper.getEventType(),warpper.getDeviceId(),
                sessionId,
                commissionerNo);// 内部变量 只动态获取内部变量
            List<InnerVar> innerVars = innerDataMatchCore.innerMatch();
            log.debug("获取到交叉变量[{}]",GsonUtil.objectToJsonString(innerVars));
            // Each matched InnerVar is copied field by field (key, Chinese key, value) into a new
            // DecisionSessionVal.
            if (null != innerVars && !innerVars.isEmpty()){
                for(InnerVar var:innerVars){
                    DecisionSessionVal val =new DecisionSessionVal();
                    val.setKeyCn(var.getKeyCn());
                    val.setVal(var.getVal());
                    val.setKey(var.getKey());
                    conextVal.add(val);
                }
            }else {
                // A null or empty match is logged and the method still returns the empty list.
                log.warn("用户{}:{}获取到交叉变量为空",session.getUserName(),session.getUserId());
            }


        } catch (Exception e) {
            log.error("sessionId:{},[交叉变量]获取交叉变量异常:", sessionId, e);
        }
        return conextVal;
    }


    /**
     * 查询用户的关系人信息
     *
     * @param userId
     * @return
     */
    public DecisionSessionVal queryUserRelation(String userId, String sessionId) {
        // Starts with the CHAR default so every early return below still yields a complete entry
        // under T01_CONTACT_NAME.
        DecisionSessionVal val = new DecisionSessionVal();
        val.setKey("T01_CONTACT_NAME");
        val.setKeyCn("联系人姓名");
        val.setVal(EnumIcdmDataType.CHAR.getDefaultVal());
        if (StringUtil.isBlank(userId)) {
            return val;
        }
        ClientRelationEventModel condition = new ClientRelationEventModel();
        condition.setUserId(userId);
        List<ClientRelationEventModel> clientRelationEventModels = null;
        try {
            // Takes at most one record, the first under the "-createTime" ordering; a DAO failure
            // is logged and the default value is kept.
            clientRelationEventModels = clientRelationDao.queryList(condition, "-createTime", 1);
        } catch (Exception e) {
            log.warn("获取联系人信息异常.", e);
            return val;
        }
        if (clientRelationEventModels == null || clientRelationEventModels.isEmpty()) {
            return val;
        }
        ClientRelationEventModel eventModel = clientRelationEventModels.get(0);
        // 获取value
        String valStr = eventModel.getRelationName();
        // The relation name replaces the default even when it is null.
        val.setVal(valStr);
        return val;
    }

    /**
     * 构建新风控对象
     * @param sessionContextWrapper
     * @return
     */
    private RiskParams getRisksParams(SessionContextWrapper sessionContextWrapper) {
        // Copies identifiers from the wrapper and its session into RiskParams; the event type is
        // stored as its code rather than as the enum.
        String creditApplyId = sessionContextWrapper.getCreditApplyId();
        String loanApplyId = sessionContextWrapper.getLoanApplyId();
        DecisionSession session = sessionContextWrapper.getSession();
        String userId = session.getUserId();
        String userName = session.getUserName();
        String mobile =session.getMobile();
        String idNo =session.getIdNo();
        RiskParams params = new RiskParams();
        params.setCreditApplyId(creditApplyId);
        params.setLoanApplyId(loanApplyId);
        params.setIdNO(idNo);
        params.setMobile(mobile);
        params.setUserId(userId);
        params.setEventType(sessionContextWrapper.getEventType().getCode());
        params.setUserName(userName);
        return params;
    }

    /**
     * 获取新风控变量
     * @param params
     * @return
     */
    public List<DecisionSessionVal> queryNewRisk(RiskParams params ){
        // Passes the risk component's list through unchanged.
        List<DecisionSessionVal> list = stormRiskVar.list(params);
        return list;
    }



    /**
     * 查询用户人层随机数
     * @param userId 用户号
     * @param idNO 身份证号
     * @return
     */
    public List<DecisionSessionVal> queryUserLevModel(String userId,String idNO) {
        // A blank user id yields an empty list; a found level code yields exactly 20 entries.
        List<DecisionSessionVal> result =new ArrayList<DecisionSessionVal>();
        if (StringUtil.isBlank(userId)){
            return result;
        }
        UserLevCode code =  userLevCodeCore.randomUserLevCode(userId,idNO);
        if (code ==null){
            return result;
        }
        Class<? extends UserLevCode> aClass = code.getClass();
        // Reads fields levCode1 to levCode20 by reflection; a failed read is logged and still
        // produces an entry holding the NUM default, so the count stays 20.
        for (int i=1;i<21;i++){
            Object val = null;
            try{
                // getDeclaredField only sees fields declared on the runtime class itself, so a
                // field inherited from a superclass throws NoSuchFieldException and falls to the
                // default.
                Field declaredField = aClass.getDeclaredField("levCode" + i);
                // Needed to read private fields; without it get throws IllegalAccessException.
                declaredField.setAccessible(true);
                val = declaredField.get(code);
            }catch (Exception e) {
                log.warn(e,"获取人层随机数{}异常",i);
            }
            DecisionSessionVal userLevCode = getUserLevCode(i, val);
            result.add(userLevCode);
        }
        return result;
    }

    /**
     * 获取user level code对象
     * @param i
     * @param valInt
     * @return
     */
    private DecisionSessionVal getUserLevCode(int i, Object valInt) {
        // Null becomes the NUM default; e.g. i=3 with a failed read gives key T01_USER_LEV_CODE3,
        // Chinese key 人层随机数3, value NUM default.
        if (valInt ==null) {
            valInt =EnumIcdmDataType.NUM.getDefaultVal();
        }
        DecisionSessionVal val = new DecisionSessionVal();
        val.setKeyCn("人层随机数"+i);
        val.setVal(valInt);
        val.setKey("T01_USER_LEV_CODE"+i);
        return val;
    }





    /**
     * 查询运通录用户数据表dspuserdata
     *
     * @param userId
     * @return
     */
    public List<DecisionSessionVal> queryUserData(String userId) {
        // A blank user id, or one equal to the CHAR default, skips the lookup and returns an empty
        // list.
        if (StringUtil.isBlank(userId) || EnumIcdmDataType.CHAR.getDefaultVal().equals(userId)) {
            return new ArrayList<DecisionSessionVal>();
        }
        List<DecisionSessionVal> decisionSessionVals = dspAddressBookVar.queryUserData(userId);
        // Normalises a null answer so callers can addAll directly.
        if (decisionSessionVals == null) {
            decisionSessionVals = new ArrayList<DecisionSessionVal>();
        }
        return decisionSessionVals;
    }

    /**
     * 查询当前用户电子运通录变量数据
     *
     * @param userId
     * @return
     */
    public List<DecisionSessionVal> queryDspAddressBookVar(String userId) {
        log.info("获取{}通讯录变量开始...", userId);
        // Holds at most one mobile: from the first relation record under the "-mid" ordering. If
        // the lookup throws or finds nothing, an empty list is passed on.
        List<String> relationMobiles = new ArrayList<String>();
        try {
            ClientRelationEventModel condition = new ClientRelationEventModel();
            condition.setUserId(userId);
            List<ClientRelationEventModel> clientRelationEventModels = clientRelationDao.queryList(condition, "-mid",
                1);
            if (clientRelationEventModels != null && !clientRelationEventModels.isEmpty()) {
                ClientRelationEventModel model = clientRelationEventModels.get(0);
                String relationMobile = model.getRelationMobile();
                // The mobile is added even when it is null.
                relationMobiles.add(relationMobile);
            }
        } catch (Exception e) {
            log.warn(e, "获取客户联系人异常");
        }
        // Called whatever the relation lookup's outcome, and the user id is not checked for
        // blankness here.
        List<DecisionSessionVal> decisionSessionVals = dspAddressBookVar.queryAddressBooKvar(userId, relationMobiles);
        log.info("获取{}通讯录变量完成...", userId);
        return decisionSessionVals;
    }

    /**
     * 获取商汤类型的变量
     *
     * @param idNo
     * @param userId
     * @return
     */
    public List<DecisionSessionVal> querySemse(String idNo, String userId) {
        log.info("解析{}商汤变量开始", idNo);
        List<DecisionSessionVal> result = new ArrayList<DecisionSessionVal>();
        // Without an id number no third-party lookup is made.
        if (StringUtil.isBlank(idNo)) {
            return result;
        }
        //2.查询商汤数据
        ThreeCollections collections = semsetimeHandler.queryVals(userId, idNo);
        // A null collection or an empty key list both end in the empty result.
        if (collections == null) {
            return result;
        }
        List<ThreeKV> kvs = collections.getKvs();
        if (kvs == null || kvs.isEmpty()) {
            return result;
        }
        for (ThreeKV kv : kvs) {
            // Entries with a blank key are logged and dropped so that no keyless variable enters
            // the session.
            if (StringUtil.isBlank(kv.getKey())) {
                log.warn("第三方数据存在空的key,将忽略{}", GsonUtil.objectToJsonString(kv));
                continue;
            }
            DecisionSessionVal val = new DecisionSessionVal();
            val.setKey(kv.getKey());
            val.setVal(kv.getValue());
            val.setKeyCn(kv.getKeyCn());
            result.add(val);
        }
        log.info("解析{}商汤变量完成", idNo);
        return result;
    }

    /**
     * 获取用户不良标识
     *
     * @param userId
     * @return
     */
    public DecisionSessionVal queryUserTag(String userId, String sessionId) {
        // Default used when the user has no tags or the tag query returns null.
        String valStr = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        List<UserTagModel> userTagModels = userTagCore.queryTags(userId);
        if (userTagModels != null && !userTagModels.isEmpty()) {

            // Joins tag codes with commas, e.g. tags A, B, C give "A,B,C".
            StringBuffer buf = new StringBuffer();
            for (UserTagModel model : userTagModels) {
                String tagCode = model.getTagCode();
                // The first-entry test uses the buffer length, so an empty first code leaves no
                // leading comma: codes "" and "B" give "B".
                if (buf.length() < 1) {
                    buf.append(tagCode);
                    continue;
                }
                buf.append(",").append(tagCode);
            }
            valStr = buf.toString();
        }
        DecisionSessionVal val = new DecisionSessionVal();
        val.setKeyCn("客户当前不良标识");
        val.setVal(valStr);
        val.setKey("T01_USER_BADFLAG");
        return val;
    }

    /**
     * 查询芝麻是否授权
     *
     * @param userId
     * @param userName
     * @param idNo
     * @return
     */
    public DecisionSessionVal queryZmCreditIsAuth(String userId, String userName, String idNo) {
        // The factory receives a parameter bean with no fields set.
        ZmCreditThreeParamBean bizBean = new ZmCreditThreeParamBean();
        ZmCreditClient zmxyClient = ZmCreditClientFactory.getZmxyClient(bizBean);
        //开始调用
        ZhimaAuthInfoAuthqueryResponse zhimaAuthInfoAuthqueryResponse = null;
        // Any exception is logged and leaves the response null, which leads to the default value
        // below.
        try {
            zhimaAuthInfoAuthqueryResponse = zmxyClient.queryZmxyAuthInfoAuth(userName, idNo);
        } catch (Exception e) {
            log.warn("查询芝麻信用是否授权异常", e);
        }

        // Stays the CHAR default unless the response carries a non-null authorized flag, which
        // EnumBoolean.match turns into its code.
        String val = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        if (zhimaAuthInfoAuthqueryResponse != null) {
            Boolean authorized = zhimaAuthInfoAuthqueryResponse.getAuthorized();
            if (authorized != null) {
                //将调用结果解析并返回
                val = EnumBoolean.match(authorized).getCode();
            }
        }
        DecisionSessionVal sessionVal = new DecisionSessionVal();
        // Key and Chinese key both come from EnumExtVarKey.T06_ZM_AUTH_STATUS, so they always
        // match that constant.
        sessionVal.setKeyCn(EnumExtVarKey.T06_ZM_AUTH_STATUS.getKeyCn());
        sessionVal.setVal(val);
        sessionVal.setKey(EnumExtVarKey.T06_ZM_AUTH_STATUS.getKey());
        return sessionVal;
    }

    /**
     * 获取额度试算变量List
     * @param idNo
     * @return
     */
    public List<DecisionSessionVal> getTrailVar(String idNo) {
        List<DecisionSessionVal> result = new ArrayList<DecisionSessionVal>();
        // A blank id number returns an empty list without querying the database.
        if (StringUtil.isBlank(idNo)) {
            return result;
        }
        //查询试算的数据
        DecisionSession condition = new DecisionSession();
        // The condition matches trial sessions for this id number; only the first under the "-mid"
        // ordering is used.
        condition.setIdNo(idNo);
        condition.setTrial(true);
        List<DecisionSession> decisionSessions = decisionSessionDao.queryList(condition, "-mid", 1);
        if (decisionSessions == null || decisionSessions.isEmpty()) {
            return result;
        }
        //1.获取额度试算的业务变量
        DecisionSession decisionSession = decisionSessions.get(0);
        // The wrapper gives key-based access to the trial session's stored variables.
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        String[] varkeyArr = new String[]{"T02_SALESMAN_NAME", "T02_SALESMAN_NO", "T02_SALESMAN_PHONE", "T02_FILL_APPLY_TIME", "T02_FILL_APPLY_DATE"};
        // Each of the five salesman and application-time keys is copied as returned by
        // wrapper.getVal, in array order.
        for (String key : varkeyArr) {
            DecisionSessionVal val = wrapper.getVal(key);
            result.add(val);
        }
        //2.获取额度试算流程ID
        DecisionStep stepCondtrion = new DecisionStep();
        stepCondtrion.setSessionId(decisionSession.getSessionId());
        // Only the first step of the trial session under the "-mid" ordering is examined.
        List<DecisionStep> decisionSteps = decisionStepDao.queryList(stepCondtrion, "-mid", 1);
        if (decisionSteps != null && !decisionSteps.isEmpty()) {
            //3.查询试算数据
            DecisionStep decisionStep = decisionSteps.get(0);
            SessionStepWrapper step = new SessionStepWrapper(decisionStep);
            Map<String, Object> resultMap = step.getResult();
            String key = "T02_PRE_CREDIT_AMT";
            // The step result's OUT_CREDITLIMIT is republished under T02_PRE_CREDIT_AMT and is
            // added only when present.
            Object credit_amt = resultMap.get("OUT_CREDITLIMIT");
            if (credit_amt!=null) {
                DecisionSessionVal val = new DecisionSessionVal();
                val.setKey(key);
                val.setKeyCn("预审批额度");
                val.setVal(credit_amt);
                result.add(val);
            }
        }
        return result;
    }

    /**
     * Builds event-variable parameters from the current session and delegates to the singleton
     * EventVarsHandler; its result, possibly null, is returned unchanged.
     */
    public List<DecisionSessionVal> parseEventVars(SessionContextWrapper sessionContextWrapper) {
        List<DecisionSessionVal> result = new ArrayList<DecisionSessionVal>();
        EventVarsHandler instance = EventVarsHandler.getInstance();
        // Without a registered handler no event variables are computed and an empty list is
        // returned.
        if (instance ==null){
            log.warn("t+0事件变量计算实现");
            return result;
        }
        EventVarsParamsBean params = new EventVarsParamsBean();
        String loanApplyId = sessionContextWrapper.getLoanApplyId();
        params.setLoanApplyId(loanApplyId);
        params.setEventType(sessionContextWrapper.getEventType());
        params.setIdNO(sessionContextWrapper.getSession().getIdNo());
        String productId = sessionContextWrapper.getProductId();
        params.setProductId(productId);
        params.setUserId(sessionContextWrapper.getSession().getUserId());
        String creditApplyId = sessionContextWrapper.getCreditApplyId();
        // A cash-withdrawal event with no credit apply id recovers it from the loan apply event
        // data; other event types keep whatever the wrapper holds.
        if (params.getEventType()== EnumCreditEventType.GETCASH && StringUtil.isBlank(creditApplyId)){
            creditApplyId = queryCreditId(loanApplyId);
        }
        params.setCreditApplyId(creditApplyId);

        //获取申请金额
        DecisionSessionVal loadAmout = sessionContextWrapper.getVal("T02_LOAN_AMOUNT");
        if (loadAmout!=null){
            params.setLoanAmount((Double)loadAmout.getVal());
        }
        List<DecisionSessionVal> decisionSessionVals = instance.parseEvent(params);

        return decisionSessionVals;
    }

    /**
     * 查询信审Id
     * @param loanApplyId
     * @return
     */
    public String queryCreditId(String loanApplyId){
        // A blank loan apply id returns null without querying.
        if (StringUtil.isBlank(loanApplyId)){
            return null;
        }
        LoanApplyEventModel condition = new LoanApplyEventModel();
        condition.setLoanApplyId(loanApplyId);
        // Looks up loan apply events by loan apply id and uses the first match's credit apply id;
        // no match yields null.
        List<LoanApplyEventModel> loanApplyEventModels = collectEventMongoDao.queryList(condition);
        if (loanApplyEventModels ==null || loanApplyEventModels.size()<1){
            return null;
        }
        LoanApplyEventModel eventModel = loanApplyEventModels.get(0);
        return eventModel.getCreditApplyId();
    }
}
