/*
 * Holds one decision session's context, which is a list of key/value entries plus session
 * metadata. It can build a new session from a DecisionBean or wrap a stored DecisionSession.
 * Values added through addVal are coerced to the type configured for their key via
 * DefaultValConfDao, and are merged with any entry that already has the same key. The event type
 * comes from the session's apply type or from a T02_EVENT_TYPE entry. It decides which call-count
 * key is kept in step with the step number, and which apply-id getter returns the apply id. Step
 * records are loaded from DecisionStepMongoDao by session id, tenant id and step number.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.common.EnumApplyChannel;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.bean.DecisionBean;
import com.galleto.datacenter.dal.dao.DataFieldMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.DefaultValConfDao;
import com.galleto.datacenter.dal.dao.model.DataFieldBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.enums.EnumDatacenterDataKind;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.datacenter.facade.pojo.UserInfoPojo;
import com.galleto.datacenter.facade.pojo.UserParseUtil;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 上下文变量wrapper
 */
@Component
@Lazy(false)
public class SessionContextWrapper implements InitializingBean {
    private static final Log log = TenantLog.get(SessionContextWrapper.class);
    @Autowired
    private DataFieldMongoDao dataFieldDao;
    @Autowired
    private DefaultValConfDao defaultValConfDao;
    @Autowired
    private DecisionStepMongoDao decisionstepmongodao;

    /**
     * This is the Spring-managed instance, set in afterPropertiesSet, whose DAOs are copied into
     * each wrapper built later with new. Wrappers created before that hook runs get null DAOs.
     */
    private static SessionContextWrapper orgiWrapper;

    {

        // Instance initializers run before any constructor body. So the DAOs are already in place
        // when the DecisionBean constructor calls addVal, which needs defaultValConfDao for type
        // coercion.
        if (orgiWrapper != null) {
            this.dataFieldDao = orgiWrapper.dataFieldDao;
            this.defaultValConfDao = orgiWrapper.defaultValConfDao;
            this.decisionstepmongodao=orgiWrapper.decisionstepmongodao;
        }
    }

    /**
     * Builds ten entries, T02_RANDOM_NUM1 to T02_RANDOM_NUM10, each holding a value from 0 to
     * 9999. A new Random is created on every call.
     */
    public List<DecisionSessionVal> getRandomVal() {
        String key = "T02_RANDOM_NUM";
        Random random = new Random();
        List<DecisionSessionVal> valList = new ArrayList<DecisionSessionVal>();
        for (int i = 1; i <= 10; i++) {
            int randomInt = random.nextInt(10000);
            DecisionSessionVal val = new DecisionSessionVal();
            val.setVal(randomInt);
            val.setKey(key + i);
            val.setKeyCn("随机数" + i);
            valList.add(val);
        }
        return valList;
    }

    /**
     * 基于含有初始化上下文信息的deciscion bean
     *
     * @param bean
     */
    public SessionContextWrapper(DecisionBean bean, String sessionId) {
        super();
        // Adds SESSION_ID to the bean's params so that the loop below turns it into a context
        // entry like any other parameter.
        bean.getParams().put("SESSION_ID", sessionId);
        DecisionSession deSession = new DecisionSession();
        deSession.setIdNo(bean.getIdNO());
        deSession.setUserName(bean.getUserName());
        deSession.setMobile(bean.getMobile());
        deSession.setStatus(EnumSessionStatus.UN_SUBMIT.getCode());
        deSession.setTenantId(AppParmUtil.getTenantId());
        deSession.setUserId(bean.getUserId());

        deSession.setBeginTime(new Date());
        deSession.setCallBackJson(bean.getReturnJosn());
        deSession.setCallBackServiceId(bean.getServiceId());
        // New sessions start at step 1, and updateStep(1) at the end of the constructor writes the
        // matching call-count entry.
        deSession.setStepNum(1);
        deSession.setBeginTime(new Date());
        deSession.setDecisionCode(bean.getDecisionCode());
        deSession.setConextVal(new ArrayList<DecisionSessionVal>());
        // 试算处理
        if (bean.getTrial() != null) {
            if (bean.getTrial()) {
                deSession.setTrial(Boolean.TRUE);
            } else {
                deSession.setTrial(Boolean.FALSE);
            }
        } else {
            deSession.setTrial(Boolean.FALSE);
        }

        // 处理参数
        Map<String, Object> params = bean.getParams();
        //传参也统一到APP_IDNO
        params.put("APP_IDNO", bean.getIdNO());
        params.put("mobile", bean.getMobile());
        List<DecisionSessionVal> valList = new ArrayList<DecisionSessionVal>();
        Set<Entry<String, Object>> paramsEntry = params.entrySet();
        Map<String, String> mapCn = UserParseUtil.userInfoMapCn(UserInfoPojo.class);
        for (Entry<String, Object> entry : paramsEntry) {
            String key = entry.getKey();
            // Blank keys are dropped here. addVal would also reject them, with a warning.
            if (StringUtil.isBlank(key)) {
                continue;
            }
            Object value = entry.getValue();
            DecisionSessionVal val = new DecisionSessionVal();
            // Chinese labels come from the UserInfoPojo field mapping. A key without a label uses
            // the key itself as keyCn.
            String keyCn = mapCn.get(key);
            keyCn = keyCn == null ? key : keyCn;
            val.setKey(key);
            val.setKeyCn(keyCn);
            val.setVal(value);
            valList.add(val);

        }
        // 将環境變量定義入參存入
        if (bean.getVals() != null) {
            // Predefined entries are appended after the params. When addVal meets a key already
            // taken from params, it merges into that earlier entry instead of adding a second one.
            List<DecisionSessionVal> vals = bean.getVals();
            valList.addAll(vals);
        }

        // The apply id comes from the credit apply id for CREDIT and from the loan apply id for
        // GETCASH. Any other or null event type leaves it unset.
        if (bean.getEventType() == EnumCreditEventType.CREDIT) {
            deSession.setApplyId(bean.getCreditApplyId());
        } else if (bean.getEventType() == EnumCreditEventType.GETCASH) {
            deSession.setApplyId(bean.getLoanApplyId());
        }
        // A missing event type is stored as an empty string. getEventType then falls back to a
        // T02_EVENT_TYPE context entry.
        String applyType = bean.getEventType() == null ? "" : bean.getEventType().getCode();
        deSession.setApplyType(applyType);
        deSession.setUpdateTime(new Date());

        deSession.setSessionId(sessionId);
        // The session must be assigned before addVal, because addVal reads and appends to
        // session.getConextVal().
        this.session = deSession;
        addVal(valList);
        // 放随机数
        addVal(getRandomVal());
        // updateStep calls getEventType, which throws GalletoCheckException when neither the apply
        // type nor a T02_EVENT_TYPE entry gives a known type. In that case construction fails.
        updateStep(1);
    }

    /**
     * Spring uses this no-argument constructor for the component bean, and that instance's session
     * stays null.
     */
    public SessionContextWrapper() {
    }

    /**
     * Wraps a stored session and creates an empty context list if it has none. It then refreshes
     * the call-count entry from the stored step number, as updateStep does, but without changing
     * the step.
     */
    public SessionContextWrapper(DecisionSession session) {
        super();
        this.session = session;
        List<DecisionSessionVal> conextVal = session.getConextVal();
        if (conextVal == null) {
            conextVal = new ArrayList<DecisionSessionVal>();
            session.setConextVal(conextVal);
        }
        DecisionSessionVal callNum = getCallNum();
        DecisionSessionVal oldVal = null;
        // If the key occurs more than once, only the last matching entry is updated.
        for (DecisionSessionVal val : conextVal) {
            String key = val.getKey();
            if (callNum.getKey().equals(key)) {
                oldVal = val;
            }

        }
        if (oldVal != null) {
            oldVal.setVal(callNum.getVal());
        } else {
            conextVal.add(callNum);
        }

    }

    private DecisionSession session;

    public DecisionSession getSession() {
        return session;
    }

    /**
     * These are the context keys for the decision call count per event type, written by
     * getCallNum.
     */
    public static final String CALL_NUM_APL = "T03_CALL_NUM_APL";
    public static final String CALL_NUM_CASH = "T03_CALL_NUM_CASH";
    public static final String EVENT_TYPE = "T02_EVENT_TYPE";
    public static final String APPLY_CHANNEL = "T02_APPLY_CHANNEL";
    public static final String T02_APPLY_DEV = "T02_APPLY_DEV";
    public static final String APPLY_ID = "T02_APPLY_ID";
    public static final String PRODUCT_ID = "T02_PRODUCT_ID";
    public static final String DEVICE_ID = "DEVICE_ID";


    /**
     * Returns null when the entry is missing, holds null, or equals the CHAR type default.
     * changToDefaultType stores that default for a null value of a CHAR-typed key.
     */
    public String getProductId() {
        DecisionSessionVal val = getVal(PRODUCT_ID);
        if (val == null) {
            return null;
        }
        String valStr = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        if (val.getVal() != null && !val.getVal().toString().equals(valStr)) {
            String str = val.getVal().toString();
            return str;
        }
        return null;
    }


    /**
     * 获取设备id
     *
     * @return
     */
    public String getDeviceId() {
        DecisionSessionVal sessionVal = getVal(SessionContextWrapper.DEVICE_ID);
        if (sessionVal == null) {
            return null;
        }
        Object val = sessionVal.getVal();
        if(val!=null) {
            return val.toString();
        }
        return null;
    }

    /**
     * 如果是提现类型，那就用此来获取申请id
     *
     * @return
     */
    public String getLoanApplyId() {
        // Only GETCASH sessions expose the apply id as a loan apply id. getEventType may throw if
        // the type cannot be resolved.
        if (getEventType() == EnumCreditEventType.GETCASH) {
            return session.getApplyId();
        }
        return null;
    }

    /**
     * 获取授信申请号
     *
     * @return
     */
    public String getCreditApplyId() {
        // Reads the same apply id field, exposed only when the event type is CREDIT.
        if (getEventType() == EnumCreditEventType.CREDIT) {
            return session.getApplyId();
        }
        return null;
    }

    /**
     * 更新stepnum，将会把调用次数同步至ext中
     *
     * @param stepNum
     */
    public void updateStep(Integer stepNum) {
        // A null step number is ignored, leaving both the step and the context unchanged.
        if (stepNum == null) {
            return;
        }
        session.setStepNum(stepNum);
        List<DecisionSessionVal> conextVal = session.getConextVal();
        if (conextVal == null) {
            conextVal = new ArrayList<DecisionSessionVal>();
            session.setConextVal(conextVal);
        }
        // The call-count entry is rebuilt from the new step number. An existing entry with that
        // key is updated in place; otherwise the entry is appended. For example, a CREDIT session
        // moved to step 3 gets T03_CALL_NUM_APL = 3.
        DecisionSessionVal callNum = getCallNum();
        DecisionSessionVal oldVal = null;
        for (DecisionSessionVal val : conextVal) {
            String key = val.getKey();
            if (callNum.getKey().equals(key)) {
                oldVal = val;
            }

        }
        if (oldVal != null) {
            oldVal.setVal(callNum.getVal());
        } else {
            conextVal.add(callNum);
        }

    }

    public static String T01_RESIDENT_PROVINCE = "T01_RESIDENT_PROVINCE";
    public static String T01_RESIDENT_CITY = "T01_RESIDENT_CITY";
    public static String T01_RESIDENT_ADDR = "T01_RESIDENT_ADDR";

    public static String T01_HOUSEHOLD_KIND = "T01_HOUSEHOLD_KIND";
    public static String T01_COMPANY_ADDR = "T01_COMPANY_ADDR";
    public static String T01_HOME_ADDR = "T01_HOME_ADDR";


    /**
     * 获取申请设备信息
     *
     * @return
     */
    public String getDevInfo() {
        // Maps the stored value "1" to "android" and "2" to "IOS", and returns any other value in
        // its string form. Matching uses equals on the stored object, so an Integer 1 is returned
        // as "1", not "android".
        DecisionSessionVal val = getVal(T02_APPLY_DEV);
        if (val != null) {
            if (val.getVal() != null) {
                String result = val.getVal().toString();
                if (val.getVal().equals("1")) {
                    result = "android";
                } else if (val.getVal().equals("2")) {
                    result = "IOS";
                }
                return result;

            }
        }
        return null;
    }

    /**
     * Builds a fresh entry, not the stored one. Its key and Chinese label depend on the event
     * type, and its value is the current step number. For event types other than CREDIT and
     * GETCASH, its key and value stay unset.
     */
    private DecisionSessionVal getCallNum() {
        EnumCreditEventType eventType = getEventType();
        Integer stepNum = session.getStepNum();
        DecisionSessionVal val = new DecisionSessionVal();
        if (EnumCreditEventType.CREDIT == eventType) {
            val.setKeyCn("决策调用次数-申请");
            val.setKey(CALL_NUM_APL);
            val.setVal(stepNum);
        } else if (EnumCreditEventType.GETCASH == eventType) {
            val.setKeyCn("决策调用次数-提现");
            val.setKey(CALL_NUM_CASH);
            val.setVal(stepNum);
        }
        return val;
    }

    /**
     * 根据变量key获取默认类型，若类型能够转换，则尝试转换，否则不转换
     *
     * @param key
     * @param val
     * @return
     */
    private Object changToDefaultType(String key, Object val) {
        // A key with no config, a blank type, or a type name that EnumIcdmDataType.matchByCn does
        // not recognise keeps its value unchanged.
        DataFieldBean defaultValBean = defaultValConfDao.getDefaultValBean(key);
        if (defaultValBean == null) {
            return val;
        }
        String valueType = defaultValBean.getValueType();
        if (StringUtil.isBlank(valueType)) {
            return val;
        }

        EnumIcdmDataType enumIcdmDataType = EnumIcdmDataType.matchByCn(valueType);
        if (enumIcdmDataType == null) {
            return val;
        }

        // A null value becomes the configured type's default value. The log prints the null input,
        // not that default.
        if (val == null) {
            log.info("key:{}值为null,将设置为默认值{}", key, val);
            return enumIcdmDataType.getDefaultVal();
        }

        if (enumIcdmDataType == EnumIcdmDataType.NUM) {
            if ((val instanceof Number)) {
                return val;
            } else {
                log.debug("强转key:{},val:{},原类型:{},现类型是数值型", key, val, val.getClass().getName());
                // Letters-only or empty strings are replaced by the NUM default only when they
                // equal the CHAR default. Otherwise, for example "abc", they fall through and are
                // returned unchanged as strings.
                if (val.toString().matches("[a-zA-Z]+") || val.toString().equals("")) {
                    log.debug("强转数值型异常key:{},val:{},类型:{},期望val值是数据值类型，将被强制置为默认值", key, val, val.getClass().getName());
                    String defalutlVal = EnumIcdmDataType.CHAR.getDefaultVal().toString();
                    if (defalutlVal.equals(val)) {
                        val = EnumIcdmDataType.NUM.getDefaultVal();
                        return val;
                    }

                } else if (val.toString().matches("\\d+")) {
                    // Digit-only strings become Integer. Those beyond int range fall back to
                    // Double, so "3000000000" becomes 3.0E9.
                    try {
                        val = Integer.valueOf(val.toString());
                    } catch (NumberFormatException e) {
                        val = Double.valueOf(val.toString());
                    }
                } else {
                    // Anything else is parsed as Double, so "-5" gives -5.0 and "12.5" gives 12.5.
                    // Unparsable text such as "1,200" becomes the NUM default.
                    try {
                        val = Double.valueOf(val.toString());
                    } catch (Exception e) {
                        log.warn(e, "变量名{} 值{}到数值类型出错", key, val);
                        val = EnumIcdmDataType.NUM.getDefaultVal();
                    }
                }
                return val;
            }
        }
        if (enumIcdmDataType == EnumIcdmDataType.CHAR) {
            // Non-string or blank values become strings, and the empty string is replaced by the
            // CHAR default. A whitespace-only string is blank but not empty, so it is kept as is.
            // For example, Integer 42 becomes "42".
            if ((StringUtil.isBlank(val.toString()) || !(val instanceof String))) {
                log.debug("强转key:{},val:{},原类型:{},现类型是字符型", key, val, val.getClass().getName());
                if (val.toString().equals("")) {
                    String defalutlVal = EnumIcdmDataType.CHAR.getDefaultVal().toString();
                    val = defalutlVal;
                }
                val = val.toString();
                return val;
            } else {
                return val;
            }
        }

        if (enumIcdmDataType == EnumIcdmDataType.DATE) {
            // DATE values get the same handling as CHAR. Non-strings such as a Date object become
            // their toString form, and the empty string becomes the CHAR default.
            if ((StringUtil.isBlank(val.toString()) || !(val instanceof String))) {
                log.debug("强转key:{},val:{},原类型:{},现类型是字符型", key, val, val.getClass().getName());
                if (val.toString().equals("")) {
                    String defalutlVal = EnumIcdmDataType.CHAR.getDefaultVal().toString();
                    val = defalutlVal;
                }
                val = val.toString();
                return val;
            } else {
                return val;
            }

        }
        return val;
    }

    /**
     * Reads T02_APPLY_CHANNEL from the flattened context and resolves it with
     * EnumApplyChannel.find. An unknown code is logged and null is returned.
     */
    public EnumApplyChannel getApplyChanel() {
        Map<String, Object> allParam = getAllParam();
        Object applyChanel = allParam.get(APPLY_CHANNEL);
        if (applyChanel == null) {
            return null;
        }
        EnumApplyChannel applyChannel = EnumApplyChannel.find(applyChanel.toString());
        if (applyChannel == null) {
            log.warn("未获取到{}的申请渠道枚举", applyChanel.toString());
        }
        return applyChannel;

    }

    public EnumCreditEventType getEventType() {
        // The session's apply type takes priority. Only when EnumCreditEventType.find gives null
        // is the context searched for a T02_EVENT_TYPE entry, matching the key case-insensitively
        // and the value by equals against the CREDIT and GETCASH codes.
        String applyType = session.getApplyType();
        EnumCreditEventType eventType = EnumCreditEventType.find(applyType);
        if (eventType != null) {
            return eventType;
        }
        List<DecisionSessionVal> conextVal = session.getConextVal();
        for (DecisionSessionVal val : conextVal) {
            String key = val.getKey();
            if (key.toUpperCase().equals("T02_EVENT_TYPE")) {
                Object value = val.getVal();


                if (EnumCreditEventType.CREDIT.getCode().equals(value)) {
                    return EnumCreditEventType.CREDIT;
                } else if (EnumCreditEventType.GETCASH.getCode().equals(value)) {
                    return EnumCreditEventType.GETCASH;
                }
            }

        }
        // Reached when no source yields a type. Callers such as getCallNum and the apply-id
        // getters pass this exception on.
        log.error("未知事件类型{}", new Object[0]);
        throw new GalletoCheckException(EnumDataCenterErrCode.DATA_UNKNOW_TYPE.getMsg(),
                EnumDataCenterErrCode.DATA_UNKNOW_TYPE.getCode(), this.getClass());
    }

    /**
     * Flattens the context into an insertion-ordered map. For a duplicated key, the later value
     * wins while the key keeps its first position.
     */
    public Map<String, Object> getAllParam() {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        List<DecisionSessionVal> conextVal = session.getConextVal();
        if (conextVal == null) {
            return result;
        }
        for (DecisionSessionVal valBean : conextVal) {
            String key = valBean.getKey();
            Object val = valBean.getVal();
            result.put(key, val);
        }
        return result;
    }

    /**
     * A linear search that returns the first entry whose key matches exactly, skipping null
     * entries and blank keys. Returns null when the key is absent.
     */
    public DecisionSessionVal getVal(String key) {
        List<DecisionSessionVal> conextVal = session.getConextVal();
        for (DecisionSessionVal val : conextVal) {
            if (val == null) {
                continue;
            }
            if (StringUtil.isBlank(val.getKey())) {
                continue;
            }
            if (val.getKey().equals(key)) {
                return val;
            }
        }
        return null;
    }

    /**
     * 放入一次session,会进行类型转换
     *
     * @param val
     */
    public void addVal(DecisionSessionVal val) {
        // Null entries are ignored, and entries with blank keys are logged and dropped.
        if (val == null) {
            return;
        }

        if (StringUtil.isBlank(val.getKey())) {
            log.warn("存数据空的key值{}", GsonUtil.objectToJsonString(val));
            return;
        }
        // The value is coerced first, and setVal changes the caller's entry object itself. An
        // existing entry with the same key is merged through BeansUtil.beanCopyWithoutNull instead
        // of a second entry being added.
        Object newVal = changToDefaultType(val.getKey(), val.getVal());
        val.setVal(newVal);
        DecisionSessionVal contain = getVal(val.getKey());
        if (contain != null) {
            BeansUtil.beanCopyWithoutNull(contain, val);
        } else {
            session.getConextVal().add(val);
        }

    }

    /**
     * 批量放入
     *
     * @param valList
     */
    public void addVal(List<DecisionSessionVal> valList) {
        // Adds entries one by one in list order, so later entries with the same key merge into
        // earlier ones.
        if (valList == null) {
            return;
        }
        for (DecisionSessionVal val : valList) {
            addVal(val);
        }
    }

    /**
     * 获取session想要的参数
     */
    public Map<String, Object> getParam(EnumDatacenterDataKind kind) {


        // Returns the whole context as an insertion-ordered map, built the same way as
        // getAllParam.
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        List<DecisionSessionVal> conextVal = session.getConextVal();
        if (conextVal == null) {
            return result;
        }
        for (DecisionSessionVal valBean : conextVal) {
            String key = valBean.getKey();
            Object val = valBean.getVal();

            result.put(key, val);


        }
        return result;
    }


    public SessionStepWrapper getCurrentStep() {
        // Loads the step record matching the session id, tenant id and current step number, taking
        // the first hit. Returns null when none is stored.
        Integer stepNum = session.getStepNum();
        DecisionStep condition = new DecisionStep();
        condition.setSessionId(session.getSessionId());
        condition.setTenantId(session.getTenantId());
        condition.setStepNum(stepNum);
        List<DecisionStep> decisionSteps = decisionstepmongodao.queryList(condition);
        if (decisionSteps == null || decisionSteps.isEmpty()) {
            return null;
        }
        DecisionStep decisionStep = decisionSteps.get(0);
        SessionStepWrapper wrapper = new SessionStepWrapper(decisionStep);
        return wrapper;

    }
    public SessionStepWrapper getLastStep() {
        // Looks up the previous step: step 3 queries step 2, while step 1 stays at 1 and so
        // returns the same record as getCurrentStep.
        int stepNum = session.getStepNum();
        if(stepNum>1) {
        	stepNum = stepNum-1;
        }
        DecisionStep condition = new DecisionStep();
        condition.setSessionId(session.getSessionId());
        condition.setTenantId(session.getTenantId());
        condition.setStepNum(stepNum);
        List<DecisionStep> decisionSteps = decisionstepmongodao.queryList(condition);
        if (decisionSteps == null || decisionSteps.isEmpty()) {
            return null;
        }
        DecisionStep decisionStep = decisionSteps.get(0);
        SessionStepWrapper wrapper = new SessionStepWrapper(decisionStep);
        return wrapper;

    }

    /**
     * Returns null only when the entry is missing. A present entry with a null value yields the
     * string "null".
     */
    public String getMobileAddr() {
        DecisionSessionVal val = getVal(EnumExtVarKey.T06_TD_MOBILE_ADDRESS.getKey());

        if (val == null) {
            return null;
        }
        Object value = val.getVal();
        return value + "";
    }

    /**
     * Follows the same rule as getMobileAddr, applied to the T06_TD_GEO_IP entry.
     */
    public String getIpAddr() {
        DecisionSessionVal val = getVal(EnumExtVarKey.T06_TD_GEO_IP.getKey());
        if (val == null) {
            return null;
        }
        Object value = val.getVal();
        return value + "";
    }

    /**
     * Publishes the fully injected Spring instance so that the instance initializer can copy its
     * DAOs into wrappers created with new.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        orgiWrapper = this;

    }

}
