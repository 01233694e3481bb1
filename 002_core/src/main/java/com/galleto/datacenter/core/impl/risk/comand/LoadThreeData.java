/*
 * Assembles a third-party data request from a decision session and an external-data configuration,
 * sends it through a retrying wrapper, and returns the collected result. loadData fills a QMsg
 * with identity fields, the output fields from parseItem and the parameters from prepareParm. It
 * then hands the message to ExtDataRemoteRetry, whose doBiz calls the ThreeIndexFactory.
 * prepareParm resolves each configured parameter by trying several sources in turn, and it keys
 * each value by its third-party name. The parm, optionParam and userContextMap fields keep work
 * between calls, so paramsList reuses the maps that loadData built on the same instance.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.util.JsonUtil;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.user.UserContext;
import com.galleto.datacenter.dal.dao.model.CollectionsParm;
import com.galleto.datacenter.dal.dao.model.DataExtConfBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.integration.integration.RemoteRetry;
import com.galleto.datacenter.dal.integration.integration.bean.FiledItem;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexFactory;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoadThreeData {

    private static final Log log = TenantLog.get(LoadThreeData.class);

    private DecisionSession decisionSession;
    private DataExtConfBean conf;

    private ThreeIndexFactory threeIndexFactory;

    /**
     * Three days in milliseconds: 1000*60*60*24*3 = 259,200,000. The product is computed in int,
     * where it fits, and is then widened to long.
     */
    private static final long DEAULTEXPIRETIME = 1000 * 60 * 60 * 24 * 3;//默认3天

    /**
     * Upper bound for canRetry: retries continue only while the retry count is below 2.
     */
    private static final int RETRY_TIME = 2;

    /**
     * Passed to the request as its expire time. Every constructor ends with a non-null value here,
     * because a null argument falls back to the three-day default.
     */
    private long expireTime;

    /**
     * Only the first constructor sets this. With the other two it stays null, and prepareParm then
     * skips the engine result map as a parameter source.
     */
    private RiskEngineServiceResp engineResult;

    //请求第三的方
    public LoadThreeData(Long expireTime, RiskEngineServiceResp engineResult, DecisionSession decisionSession, DataExtConfBean unLoadConf, ThreeIndexFactory threeIndexFactory) {
        if (expireTime == null) {
            expireTime = DEAULTEXPIRETIME;
        }
        this.expireTime = expireTime;
        this.engineResult = engineResult;
        this.decisionSession = decisionSession;
        this.conf = unLoadConf;
        this.threeIndexFactory = threeIndexFactory;

    }

    public LoadThreeData(Long expireTime, DecisionSession decisionSession, DataExtConfBean unLoadConf, ThreeIndexFactory threeIndexFactory) {
        if (expireTime == null) {
            expireTime = DEAULTEXPIRETIME;
        }
        this.expireTime = expireTime;
        this.decisionSession = decisionSession;
        this.conf = unLoadConf;
        this.threeIndexFactory = threeIndexFactory;
    }

    public LoadThreeData(DecisionSession decisionSession, DataExtConfBean unLoadConf, ThreeIndexFactory threeIndexFactory) {
        this.expireTime = DEAULTEXPIRETIME;
        this.decisionSession = decisionSession;
        this.conf = unLoadConf;
        this.threeIndexFactory = threeIndexFactory;
    }

    /**
     * Filled by loadData, and lazily by paramsList, so calling paramsList after loadData reuses
     * the maps built for the request.
     */
    private Map<String, String> parm = null;
    private Map<String, String> optionParam = null;

    public ThreeCollections loadData() {
        String compCode = conf.getCompCode();

        QMsg msg = new QMsg();
        EnumDataComp comCode = EnumDataComp.match(compCode);
        msg.setCompCode(comCode);//公司code
        msg.setIdNo(decisionSession.getIdNo());
        msg.setCompCode(comCode);
        msg.setMethod(conf.getMethod());//POST or GET
        msg.setMobile(decisionSession.getMobile());
        msg.setUserName(decisionSession.getUserName());
        msg.setUrl(conf.getDataUrl());
        msg.setVarsCode(conf.getVarsCode());

        // The apply channel comes from the session context wrapper rather than from the session's
        // own fields.
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        msg.setApplyChannel(wrapper.getApplyChanel());
        // Tells the data source which fields to return and under which names.
        List<FiledItem> filedItems = parseItem();
        msg.setReturnNames(filedItems);

        String paramMapping = conf.getParamMapping();
        parm = prepareParm(decisionSession, paramMapping, true);
        String optionParamMapping = conf.getOptionParamMapping();
        optionParam = prepareParm(decisionSession, optionParamMapping, false);
        // Optional parameters are merged over required ones, so when both map to the same
        // third-party name the optional value wins. prepareParm returns an empty map rather than
        // null when a mapping is blank.
        if (parm != null) {
            parm.putAll(optionParam);
        }

        msg.setParams(parm);
        msg.setExpireTime(expireTime);
        // A new retry wrapper is made for each call, and it holds the message, so every retry
        // resends the same QMsg.
        ExtDataRemoteRetry remoteRetry = new ExtDataRemoteRetry(msg);
        ThreeCollections threeCollections = remoteRetry.invoke();
        return threeCollections;
    }

    class ExtDataRemoteRetry extends RemoteRetry<ThreeCollections> {

        private QMsg msg;

        ExtDataRemoteRetry(QMsg msg) {
            this.msg = msg;
        }

        @Override
        protected ThreeCollections doBiz() {
            // One attempt: the factory performs the remote load for the prepared message.
            ThreeCollections threeCollections = threeIndexFactory.loadThreeData(msg);
            return threeCollections;
        }


        /**
         * Any exception stops retrying at once, and so does a non-null result that does not ask
         * for a retry. Otherwise retries go on while retryCount is below RETRY_TIME. For example,
         * a result flagged needRetry returns true at retryCount 1 and false at retryCount 2. A
         * null result with no exception falls through to the count check.
         */
        @Override
        protected boolean canRetry(int retryCount, ThreeCollections result, Exception exception) {

            if (exception != null) {
                log.warn(exception, "异常!将不在进行重试");
                return false;
            }

            if (result != null && !result.isNeedRetry()) {
                return false;
            }

            if (retryCount < RETRY_TIME) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Logs the previous response and any exception, then starts a new invoke cycle on the same
         * message and returns that cycle's result.
         */
        @Override
        protected ThreeCollections reTry(ThreeCollections rsponse, Exception e) {
            log.info("调用外部数据源进行重试{}", GsonUtil.objectToJsonString(rsponse));
            if (e != null) {
                log.warn(e, "异常!");
            }
            return invoke();
        }
    }

    /**
     * Builds the merged parameter map from scratch in local variables and leaves the cached parm
     * and optionParam fields untouched.
     */
    public Map<String, String> paramsMap() {
        String paramMapping = conf.getParamMapping();
        Map<String, String> parm = prepareParm(decisionSession, paramMapping, true);
        String optionParamMapping = conf.getOptionParamMapping();
        Map<String, String> optionParam = prepareParm(decisionSession, optionParamMapping, false);
        if (parm != null) {
            parm.putAll(optionParam);
        }
        return parm;
    }


    /**
     * Returns the merged parameters as key/value beans in the map's insertion order. The maps are
     * built here only when loadData or an earlier call has not already stored them.
     */
    public List<CollectionsParm> paramsList() {

        String paramMapping = conf.getParamMapping();
        if (parm == null) {
            parm = prepareParm(decisionSession, paramMapping, true);
        }
        String optionParamMapping = conf.getOptionParamMapping();
        if (optionParam == null) {
            optionParam = prepareParm(decisionSession, optionParamMapping, false);
        }
        if (parm != null) {
            parm.putAll(optionParam);
        }

        Set<Map.Entry<String, String>> entries = parm.entrySet();

        List<CollectionsParm> result = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            CollectionsParm collectionsParm = new CollectionsParm();
            collectionsParm.setVal(value);
            collectionsParm.setKey(key);
            result.add(collectionsParm);
        }
        return result;
    }


    private Map<String, Object> userContextMap = null;

    /**
     * Loads the user context on first use and keeps it for later parameters. If the query returns
     * null, nothing is kept and the next call queries again.
     */
    private Map<String, Object> getUserContextMap() {
        if (userContextMap != null) {
            return userContextMap;
        }
        UserContext context = new UserContext(decisionSession);
        Map<String, Object> targetMap = context.queryUserInMap();
        userContextMap = targetMap;
        return userContextMap;
    }

    //此处为查三方的入参
    public Map<String, String> prepareParm(DecisionSession decisionSession, String paramMapping, boolean isRequire) {
        // Each mapped name is looked up in this order: the fixed session fields idNo, username,
        // mobile and userId, then the callback JSON, then the session context parameters, then the
        // engine result map, then the user context. The first non-blank value is used. A blank
        // mapping returns an empty map before any lookup is made.
        Map<String, String> param = new LinkedHashMap<>();
        if (StringUtil.isBlank(paramMapping)) {
            return param;
        }

        String idNo = decisionSession.getIdNo();
        String userName = decisionSession.getUserName();
        String mobile = decisionSession.getMobile();

        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("idNo", idNo);
        paramMap.put("username", userName);
        paramMap.put("mobile", mobile);
        paramMap.put("userId", decisionSession.getUserId());
        List<ParamMatch> paramMatches = parseParmMap(paramMapping);

        String callBackJson = decisionSession.getCallBackJson();

        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        Map<String, Object> allParam = wrapper.getAllParam();

        Map<String, Object> resMap = null;
        if (engineResult != null) {
            resMap = engineResult.getResMap();
        }

        for (ParamMatch paramMatch : paramMatches) {
            String origNme = paramMatch.getOrigNme();
            String valByKey = paramMap.get(origNme);//先取基本信息
            if (StringUtil.isBlank(valByKey)) {//回调json中找一次
                valByKey = JsonUtil.findValByKey(callBackJson, origNme);
            }
            if (StringUtil.isBlank(valByKey)) {
                Object valKeyObj = allParam.get(origNme);
                // A context value equal to the CHAR type's default counts as missing. It is logged
                // and turned into an empty string, so the later sources are still tried.
                if (valKeyObj != null && valKeyObj.equals(EnumIcdmDataType.CHAR.getDefaultVal())) {
                    String compCode = conf.getCompCode();
                    EnumDataComp comp = EnumDataComp.match(compCode);
                    log.warn("机构{}，参数{}为空", comp, origNme);
                    valKeyObj = null;
                }
                valByKey = (valKeyObj == null ? "" : valKeyObj.toString());
            }
            if (StringUtil.isBlank(valByKey) && resMap != null) {
                Object obj = resMap.get(origNme);
                valByKey = (obj == null ? "" : obj.toString());
            }
            if (StringUtil.isBlank(valByKey)) {
                Map<String, Object> targetMap = getUserContextMap();
                if (targetMap != null) {
                    Object obj = targetMap.get(origNme);
                    valByKey = (obj == null ? "" : obj.toString());
                }
            }
            // A value that is still blank is left out of the result, and only a required parameter
            // logs a warning for it. A non-blank value equal to any type's default is sent as an
            // empty string, so its key is still present.
            if (StringUtil.isBlank(valByKey)) {
                if (isRequire) {//必要参数获取不到报警
                    log.warn("[数据获取]参数{}获取不到", origNme);
                }
            } else {

                if (isDefaultVal(valByKey)) {//默认值按空串传递
                    valByKey = "";
                }
                // Keys use the third-party name, and the LinkedHashMap keeps the order of the
                // mapping string.
                param.put(paramMatch.getThreeName(), valByKey);
            }
        }
        return param;
    }

    /**
     * True when the value equals the default of the DATE, NUM or CHAR data type; null never counts
     * as a default.
     */
    private boolean isDefaultVal(Object val) {//这里只兼容默认值
        if (val == null) {
            return false;
        }
        if (EnumIcdmDataType.DATE.getDefaultVal().equals(val)) {
            return true;
        }
        if (EnumIcdmDataType.NUM.getDefaultVal().equals(val)) {
            return true;
        }
        if (EnumIcdmDataType.CHAR.getDefaultVal().equals(val)) {
            return true;
        }
        return false;
    }

    //解析查三方的入参映射，支持 原名=三方名 的换名称形式
    protected List<ParamMatch> parseParmMap(String paramMapping) {
        // Example: "idNo=certNo,mobile" sends idNo under certNo and sends mobile under its own
        // name. Parts are not trimmed, so a space after a comma stays in the name.
        List<String> returnNames = parseStrToList(paramMapping);
        List<ParamMatch> returnName = new ArrayList<>();
        for (String rnStr : returnNames) {
            String origReturnName = null;
            String threeName = null;
            if (rnStr.contains("=")) {
                String[] split = rnStr.split("=");
                origReturnName = split[0];
                threeName = split[1];
            } else {
                origReturnName = rnStr;
                threeName = rnStr;
            }
            ParamMatch item = new ParamMatch(origReturnName, threeName);
            returnName.add(item);
        }
        return returnName;
    }

    /**
     * Pairs a configured source name with the name sent to the third party.
     */
    class ParamMatch {
        private String origNme;
        private String threeName;

        public ParamMatch(String origNme, String threeName) {
            this.origNme = origNme;
            this.threeName = threeName;
        }

        public String getOrigNme() {
            return origNme;
        }

        public String getThreeName() {
            return threeName;
        }

    }

    /**
     * Splits on commas, and a string with no comma becomes a one-element list. String.split drops
     * trailing empty parts, and the comma branch returns a fixed-size list backed by the array.
     */
    private List<String> parseStrToList(String target) {
        List<String> returnNames = null;
        if (target.contains(",")) {
            String[] split = target.split(",");
            returnNames = Arrays.asList(split);
        } else {
            returnNames = new ArrayList<>();
            returnNames.add(target);
        }
        return returnNames;

    }

    //出参字段，条目加入返回列表
    public List<FiledItem> parseItem() {
        // Each result-mapping entry "orig=new" becomes a FiledItem with origCode orig and code
        // new, and an entry without '=' uses one name for both. For example, "score=s1,age" gives
        // (score, s1) and (age, age).
        String resultMapping = conf.getResultMapping();
        List<String> returnNames = parseStrToList(resultMapping);
        List<FiledItem> returnName = new ArrayList<>();
        for (String rnStr : returnNames) {
            String origReturnName = null;
            String newName = null;
            if (rnStr.contains("=")) {
                String[] split = rnStr.split("=");
                origReturnName = split[0];
                newName = split[1];
            } else {
                origReturnName = rnStr;
                newName = rnStr;
            }
            FiledItem item = new FiledItem();
            item.setCode(newName);
            item.setOrigCode(origReturnName);
            returnName.add(item);
        }

        return returnName;
    }

}
