/*
 * Works out the outbound-call variables for a decision session and appends them as InnerVar
 * entries to the inherited result list. Spring creates one eager instance, and afterPropertiesSet
 * stores it in a static prototype. Per-task instances are built with the three-argument
 * constructor, which copies the input map and session id and takes the DAO and deploy-integration
 * references from that prototype. preCheck accepts only input that has a telephone and a
 * non-credit event type. invokeMatch loads the session and emits T08_IS_WH. It then lets
 * calculationMarketVar add the four T03 marketing variables and finally sets T06_WH_FLOW_STATUS
 * from a deploy-config switch, the session's stored status and the newest call record.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.common.collect.Lists;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.AutoCallListDao;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.LoanApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.model.AutoCallList;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 外呼变量匹配类
 *
 */
@Lazy(false)
@Component
public class AutoCall extends AbstractExecuteMatch implements InitializingBean {


    private final String name = "外呼变量";
    @Autowired
    private AutoCallListDao autoCallListDao;
    @Autowired
    private DecisionSessionMongoDao decisionSessionMongoDao;
    @Autowired
    private DeployIntegration deployIntegration;

    @Autowired
    private LoanApplyBindMongoDao loanApplyBindMongoDao;

    /**
     * Holds the Spring-managed instance captured in afterPropertiesSet; init copies its injected
     * dependencies into instances created with new, so an instance built before that bean is
     * initialised keeps null DAOs.
     */
    private static AutoCall prototype;

    /**
     * Spring builds the bean through this no-argument constructor, so sessionId stays null on the
     * Spring instance.
     */
    public AutoCall() {
        setName(name);
    }

    /**
     * Instances created here are not Spring-managed and get their dependencies only through init;
     * input is cleared first so that only inputMap's entries remain.
     */
    public AutoCall(final String taskName, final Map<String, Object> inputMap, final String sessionId) {
        this.sessionId = sessionId;
        setName(taskName);
        input.clear();
        input.putAll(inputMap);
        init();
    }

    @Override
    public boolean preCheck() {
        // TELEPHONE and EVENT_TYPE are cast straight to String, so a non-String value throws
        // ClassCastException; the check passes only when the phone is non-blank and EVENT_TYPE is
        // non-blank and differs from the CREDIT code, and a blank or credit event is logged and
        // rejected.
        if (input.containsKey("TELEPHONE") && !StringUtil.isBlank((String) input.get("TELEPHONE"))) {
            String eventType = (String)input.get("EVENT_TYPE");
            if (!StringUtils.isBlank(eventType) && !EnumCreditEventType.CREDIT.getCode().equals(eventType)) {
                return true;
            } else {
                log.info("外呼状态变量计算,授信时不计算外呼变量：mobile{}", input.containsKey("TELEPHONE"));
                return false;
            }

        } else {
            return false;
        }

    }

    private String sessionId;

    @Override
    public void invokeMatch() {
        final long startTime = System.currentTimeMillis();
        final DecisionSession sessioncondition = new DecisionSession();
        sessioncondition.setSessionId(sessionId);

        final List<DecisionSession> query = decisionSessionMongoDao.queryList(sessioncondition);
        // With no stored session for sessionId, nothing at all is added to result, not even
        // T08_IS_WH.
        if (query == null || query.isEmpty()) {
            return;
        }
        SessionContextWrapper wrapper = new SessionContextWrapper(query.get(0));
        final String userId = (String) input.get("USER_ID");
        final AutoCallList condition = new AutoCallList();
        condition.setUserId(userId);

        // Sorting by createTime descending with a limit of 1 means callList holds at most the
        // user's newest call record.
        final List<AutoCallList> callList = autoCallListDao.queryList(condition,"-createTime",1);

        InnerVar isWhVar = new InnerVar();
        isWhVar.setKey(EnumExtVarKey.T08_IS_WH.getKey());
        isWhVar.setKeyCn(EnumExtVarKey.T08_IS_WH.getKeyCn());

        // T08_IS_WH is "1" when the user has any call record and "0" otherwise.
        if (callList != null && !callList.isEmpty()) {
            isWhVar.setVal("1");
        } else {
            isWhVar.setVal("0");
        }
        // T08_IS_WH is added before the switch and skip checks below, so it is emitted on every
        // path that found a session.
        result.add(isWhVar);

        //计算电销外呼提现客户变量
        calculationMarketVar(wrapper.getLoanApplyId(), userId);

        final InnerVar wh_status = new InnerVar();
        wh_status.setKey(EnumExtVarKey.T06_WH_FLOW_STATUS.getKey());
        wh_status.setKeyCn(EnumExtVarKey.T06_WH_FLOW_STATUS.getKeyCn());
        wh_status.setVal(EnumIcdmDataType.CHAR.getDefaultVal());

        //从zookeeper中拿到自动外呼开关 0关 1开
        String zkAutoCallOnOff = getZkAutoCallOnOff();
        log.info("autocallmatch自动外呼开关zk配置值:{}", zkAutoCallOnOff);
        // The switch returns "0" both when it is configured off and when it is unset; either way
        // T06 becomes "4" and the session-status and call-record checks are skipped.
        if ("0".equals(zkAutoCallOnOff)) {
            log.info("autocallmatch自动外呼开关zk配置值:0,外呼变量状态变量值:4,决策引擎不调用外呼。");
            wh_status.setVal("4");
            result.add(wh_status);
            return;
        }

        //判断是否跳过
        DecisionSessionVal de_wh_status = wrapper.getVal(EnumExtVarKey.T06_WH_FLOW_STATUS.getKey());
        //工单重发决策时外呼流程状态值为3,直接跳过
        if (de_wh_status != null && de_wh_status.getVal().equals("3")) {
            log.info("autocallmatch外呼时工单重发决策外呼流程状态变量值为:{},sessionId:{}", de_wh_status.getVal(), sessionId);
            // Returning here emits no T06_WH_FLOW_STATUS at all for a session whose stored value
            // is "3".
            return;
        }

        if (callList != null && !callList.isEmpty()) {
            final AutoCallList autoCallbean = callList.get(0);
            // Example: if the newest record has callStatus "1", T06 is "1"; any other status, null
            // included, gives "2"; no record at all gives "0".
            wh_status.setVal("1".equals(autoCallbean.getCallStatus()) ? "1" : "2");
        } else {
            wh_status.setVal("0");
        }
        result.add(wh_status);
        log.info("autocallmatch会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【外呼状态变量】计算结束，值:{}",
                 input.get("TELEPHONE"), System.currentTimeMillis() - startTime, wh_status.getVal());
        return;
    }

    /**
     * 计算电销外呼提现客户变量
     *
     * @param userId
     */
    private void calculationMarketVar(String loanApplyId, String userId) {
        long startTime = System.currentTimeMillis();
        // A blank loanApplyId or userId returns before putVals, so none of the four T03 variables
        // are added.
        if (StringUtils.isBlank(loanApplyId) || StringUtils.isBlank(userId)) {
            log.info("[calculationMarketVar]无法获取电销提现外呼变量，参数为空，applyid:{},mobile:{}", loanApplyId, input.get("TELEPHONE"));
            return;
        }
        MarketCallVar marketCallVar = new MarketCallVar();
        LoanApplyEventModel loanApplyEventModel = new LoanApplyEventModel();
        loanApplyEventModel.setUserId(userId);
        loanApplyEventModel.setLoanApplyId(loanApplyId);
        try {
            //T03_APPLY_IS_CUS_PROMOTES_TX是否被客服外呼促成提现过
            boolean isMarketCusTx = isMarketCusTx(userId);
            marketCallVar.setIsCusPromotesTx(isMarketCusTx ? "1" : "0");
            //被电销促成提现的客户，并且外呼有接通
            marketCallVar.setIsCusPromotesTxTh(isMarketCusTx ? "1" : "0");

            log.info("[calculationMarketVar]客户是否曾被电销客户外呼促提现过，结果:{}，mobile:{},applyId:{}", isMarketCusTx, input.get("TELEPHONE"), loanApplyId);


            // Fetches only the newest loan application for this user and loan apply id, ordered by
            // submitTime descending.
            List<LoanApplyEventModel> loanApplyList = loanApplyBindMongoDao.queryList(loanApplyEventModel, "-submitTime", 1);
            if (loanApplyList != null && !loanApplyList.isEmpty()) {
                LoanApplyEventModel loanBeanModel = loanApplyList.get(0);

                String marketVarJsonstr = loanBeanModel.getMarketVarJsonstr();
                log.info("[calculationMarketVar]获取电销提现外呼变量，结果:marketVarJsonstr：{}，mobile:{},applyId:{}", marketVarJsonstr, input.get("TELEPHONE"), loanApplyId);
                if (StringUtils.isNotBlank(marketVarJsonstr)) {
                    //示例{"T03_APPLY_IS_CUS_PROMOTES":"1","T03_APPLY_IS_AGREE_TX":"2"}
                    Map<String, String> varMap = GsonUtil.jsonStringToObject(marketVarJsonstr, Map.class);
                    // AGREE_TX and PROMOTES are taken as they are, so an absent key leaves null,
                    // which putVals turns into "NA"; TX and TX_TH replace the count-based flag
                    // only when present. Example: the sample JSON with a prior count of 2 gives
                    // PROMOTES "1", AGREE_TX "2", TX "1", TX_TH "1".
                    String isAgreeTx = varMap.get("T03_APPLY_IS_AGREE_TX");
                    String isCusPromotesTxTh = varMap.get("T03_APPLY_IS_CUS_PROMOTES_TX_TH");
                    String isCusPromotes = varMap.get("T03_APPLY_IS_CUS_PROMOTES");
                    String isCusPromotesTx = varMap.get("T03_APPLY_IS_CUS_PROMOTES_TX");

                    marketCallVar.setIsAgreeTx(isAgreeTx);
                    marketCallVar.setIsCusPromotes(isCusPromotes);
                    if (isCusPromotesTx != null) {
                        marketCallVar.setIsCusPromotesTx(isCusPromotesTx);
                    }
                    if (isCusPromotesTxTh != null) {
                        marketCallVar.setIsCusPromotesTxTh(isCusPromotesTxTh);
                    }

                } else {
                    // Blank JSON sets these two to "0"; when no loan application row is found they
                    // stay null and become "NA".
                    marketCallVar.setIsAgreeTx("0");
                    marketCallVar.setIsCusPromotes("0");
                }

            }
            // Adds all four aliased fields of marketCallVar to result.
            putVals(marketCallVar);
            log.info("[calculationMarketVar]电销外呼提现变量计算结束,mobile:{},applyId:{},耗时：{}ms,结果:{}", input.get("TELEPHONE"), loanApplyId, (System.currentTimeMillis() - startTime), marketCallVar.toString());
        } catch (Exception e) {
            // The exception is swallowed, so invokeMatch still goes on to T06; a failure before
            // putVals leaves out every T03 variable.
            log.error("[calculationMarketVar]获取电销提现外呼变量异常 , mobile:{},error:{},", input.get("TELEPHONE"), e);
        }
    }


    class MarketCallVar {
        @Alias(aliNames = "T03_APPLY_IS_CUS_PROMOTES", aliNameCN = "是否客服促提现客户")
        private String isCusPromotes;

        @Alias(aliNames = "T03_APPLY_IS_AGREE_TX", aliNameCN = "客户本次是否同意提现")
        private String isAgreeTx;

        @Alias(aliNames = "T03_APPLY_IS_CUS_PROMOTES_TX", aliNameCN = "客户是否被客服外呼促提现过")
        private String isCusPromotesTx;

        @Alias(aliNames = "T03_APPLY_IS_CUS_PROMOTES_TX_TH", aliNameCN = "客户被客服外呼促提现过，并且电话接通")
        private String isCusPromotesTxTh;

        public String getIsCusPromotes() {
            return isCusPromotes;
        }

        public void setIsCusPromotes(String isCusPromotes) {
            this.isCusPromotes = isCusPromotes;
        }

        public String getIsAgreeTx() {
            return isAgreeTx;
        }

        public void setIsAgreeTx(String isAgreeTx) {
            this.isAgreeTx = isAgreeTx;
        }

        public String getIsCusPromotesTx() {
            return isCusPromotesTx;
        }

        public void setIsCusPromotesTx(String isCusPromotesTx) {
            this.isCusPromotesTx = isCusPromotesTx;
        }

        public String getIsCusPromotesTxTh() {
            return isCusPromotesTxTh;
        }

        public void setIsCusPromotesTxTh(String isCusPromotesTxTh) {
            this.isCusPromotesTxTh = isCusPromotesTxTh;
        }

        @Override
        public String toString() {
            return "MarketCallVar" + "[T03_APPLY_IS_CUS_PROMOTES=" + isCusPromotes + ", T03_APPLY_IS_AGREE_TX="
                    + isAgreeTx + ", T03_APPLY_IS_CUS_PROMOTES_TX=" + isCusPromotesTx
                    + ", T03_APPLY_IS_CUS_PROMOTES_TX_TH=" + isCusPromotesTxTh + "]";
        }


    }

    @SpendTime
    protected boolean isMarketCusTx(String userId) {
        // Counts the documents in the loan-detail collection that match USER_ID and have a
        // MARKET_VAR_JSONSTR field (MongoDB's exists also matches a stored null); a null
        // collection or any exception yields false because countTimes stays 0.
        Integer countTimes = 0;
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_loanApply);
            if (coll == null) {
                return false;
            }
            final Bson bUserId = Filters.eq("USER_ID",
                                            userId);
            final Bson existMarket = Filters.exists("MARKET_VAR_JSONSTR", true);
            List<Bson> conditons = Lists.newArrayList();
            conditons.add(bUserId);
            conditons.add(existMarket);
            // count returns a long that is narrowed to int here; it is used only for logging and
            // the greater-than-zero test.
            countTimes = ((Long) coll.count(Filters.and(conditons))).intValue();
            log.info("[isMarketCusTx]是否客户外呼促提现,用户手机号：{},提现次数是：{}次", input.get("TELEPHONE"), countTimes);
        } catch (Exception e) {
            log.error("[isMarketCusTx]是否客户外呼促提现异常 , mobile:{},error:{}", input.get("TELEPHONE"), e);
        }
        return countTimes > 0;
    }

    private final String collectionName_loanApply = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();


    @Override
    public void postProcess() {
        return;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs once after injection on the Spring instance and publishes it for init in later
        // per-task instances.
        prototype = this;
    }

    private void init() {
        // With no prototype yet, the four dependency fields stay null and invokeMatch would fail
        // on the first DAO call.
        if (prototype != null) {
            this.autoCallListDao = prototype.autoCallListDao;
            this.decisionSessionMongoDao = prototype.decisionSessionMongoDao;
            this.deployIntegration = prototype.deployIntegration;
            this.loanApplyBindMongoDao = prototype.loanApplyBindMongoDao;

        }
    }


    public void putVals(Object bean) throws IllegalArgumentException, IllegalAccessException {
        if (bean != null) {
            for (Field f : bean.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                final Alias alis = f.getAnnotation(Alias.class);
                if (alis != null) {
                    final String[] aliNames = alis.aliNames();
                    final String[] aliNameCN = alis.aliNameCN();
                    f.setAccessible(true);
                    final InnerVar var = new InnerVar();
                    var.setKey(aliNames[0]);
                    var.setKeyCn(aliNameCN[0]);
                    Object fieldVar = f.get(bean);
                    if (fieldVar == null) {
                        // 设置变量默认值
                        setDefaultVal(var, f);
                    } else {
                        var.setVal(fieldVar);
                    }
                    result.add(var);
                }
            }
        }
    }


    // 设置变量默认值
    public void setDefaultVal(InnerVar var, Field f) {
        // Only String fields (set to "NA") and Integer fields (set to 999999) get a default; a
        // null field of any other type is added with no value set.
        if (f.getGenericType().equals(String.class)) {
            var.setVal("NA");
        } else if (f.getGenericType().equals(Integer.class)) {
            var.setVal(999999);
        }
    }

    /**
     * 从zookeeper获取自动外呼开关值
     *
     * @return 开关值，未配置时为"0"
     */
    public String getZkAutoCallOnOff() {
        // Makes sure a request with a tenant id is installed, defaulting to "000", before the
        // deploy lookup, and leaves that request set in AppParmUtil afterwards.
        GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
        if (galletoRequest == null) {
            galletoRequest = new GalletoRequest();
        }
        if (StringUtils.isBlank(galletoRequest.getTenantId())) {
            galletoRequest.setTenantId("000");
        }
        AppParmUtil.setRequest(galletoRequest);
        String autocallOnOff = (String) deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.AUTOCALL_ON_OFF, false);
        // A blank or missing setting is treated as "0", which invokeMatch reads as switched off.
        if (StringUtils.isBlank(autocallOnOff)) {
            log.warn("zk自动外呼开关变量未配置,使用默认值：0，不外呼");
            return "0";
        }
        return autocallOnOff;
    }

}
