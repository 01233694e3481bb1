/*
 * Counts how many distinct users applied for credit, and how many drew cash, from the same device
 * over roughly the last three months, and adds both counts to the result as InnerVar values. The
 * device id comes from the credit or cash-draw event named by applyId, chosen by eventType; if no
 * device id is found, both counts keep the numeric default. Spring builds one eager instance, and
 * afterPropertiesSet stores it in a static field. Every instance built with new then copies its
 * DAOs from that field in init, so such instances work only once the Spring bean is ready. The
 * three-argument constructor also captures the current request, and call reinstalls it before
 * running.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.CreditApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.LoanApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Description:  同一设备申请和提现的客户数
 */
@Component
@Lazy(false)
public class DevOfCreditAndLoan extends AbstractExecuteMatch implements InitializingBean {
    private static final Log log = TenantLog.get(DevOfCreditAndLoan.class);
    /**
     * Holds the Spring-managed instance once afterPropertiesSet has run; init reads its injected
     * DAOs so that instances built by hand can share them.
     */
    private static DevOfCreditAndLoan orignAddrNum;

    @Autowired
    private CreditApplyBindMongoDao creditApplyMongoDao;
    @Autowired
    private LoanApplyBindMongoDao loanApplyBindMongoDao;
    /**
     * Caps each device query, so a count is the number of distinct users among at most 2000
     * returned records, not over all history.
     */
    private final static int MAX_RECORD = 2000;

    /**
     * In the shown code userId appears only in log messages; the lookup keys on applyId.
     */
    private String userId;
    private String applyId;
    public GalletoRequest galletoRequest;
    public EnumCreditEventType eventType;

    public DevOfCreditAndLoan() {
        init();
    }

    public DevOfCreditAndLoan(String userId, String applyId, EnumCreditEventType eventType) {
        this.userId = userId;
        this.applyId = applyId;
        // Captures the request that is current while the task is being built, so call can put it
        // back when the task runs later.
        this.galletoRequest = AppParmUtil.getGalletoRequest();
        this.eventType = eventType;
        init();
    }

    private void init() {
        // If this runs before the Spring bean is initialised, the DAO fields stay null and the
        // first query in getDeviceId fails with a NullPointerException.
        if (orignAddrNum != null) {
            creditApplyMongoDao = orignAddrNum.creditApplyMongoDao;
            loanApplyBindMongoDao = orignAddrNum.loanApplyBindMongoDao;
        }
    }

    @Override
    public List<InnerVar> call() throws Exception {
        if (galletoRequest != null) {
            // Reinstalls the captured request before the base class runs the match, so code
            // reached from call sees the same request as the code that built the task.
            AppParmUtil.setRequest(galletoRequest);
        }
        setName("同一设备申请和提现的客户数");
        return super.call();
    }

    @Override
    public boolean preCheck() {
        return true;
    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();
        log.info("[同一设备申请和提现的客户数]开始,用户编号{},申请单号{},事件类型{}", userId, applyId, eventType);
        String deviceId = getDeviceId();
        // Both counts start at the numeric default, and they keep it whenever the device id cannot
        // be resolved.
        Integer creditUserCount = (Integer) EnumIcdmDataType.NUM.getDefaultVal();
        Integer loanUserCount = (Integer) EnumIcdmDataType.NUM.getDefaultVal();
        if (StringUtil.isNotBlank(deviceId)) {
            creditUserCount = countCredit3Month(deviceId);
            loanUserCount = countLoan3Month(deviceId);
        }

        InnerVar loan = new InnerVar();
        loan.setKey(InnerMatchVarKey.T08_DEV_3MON_LOAN_NUM.getKey());
        loan.setKeyCn(InnerMatchVarKey.T08_DEV_3MON_LOAN_NUM.getKeyCn());
        loan.setVal(loanUserCount);

        InnerVar ceredit = new InnerVar();
        ceredit.setKey(InnerMatchVarKey.T08_DEV_3MON_CREDIT_NUM.getKey());
        ceredit.setKeyCn(InnerMatchVarKey.T08_DEV_3MON_CREDIT_NUM.getKeyCn());
        ceredit.setVal(creditUserCount);

        // The credit count is added before the cash-draw count, so the result order is credit
        // first, then loan.
        result.add(ceredit);
        result.add(loan);
        log.info("[同一设备申请和提现的客户数]完成....");
        log.info("[同一设备申请和提现的客户数]申请单{},手机号码:{},耗时:{}ms,计算结束...", userId, input.get("TELEPHONE"), System.currentTimeMillis() - startTime1);
    }




    /**
     * 取申请或提现事件的设备编号
     * @return
     */
    @SpendTime
    protected String getDeviceId() {
        // Without an apply id there is no event to read a device from, so both counts fall back to
        // their defaults.
        if (StringUtil.isBlank(applyId)) {
            return null;
        }
        if (EnumCreditEventType.CREDIT == eventType) {

            CreditApplyEventModel condition = new CreditApplyEventModel();
            condition.setCreditApplyId(applyId);
            // Asks for at most one record matching the apply id and uses only the first one
            // returned.
            List<CreditApplyEventModel> creditApplyEventModels = creditApplyMongoDao.queryList(condition, null, 1);
            if (creditApplyEventModels == null || creditApplyEventModels.isEmpty()) {
                log.warn("[同一设备申请和提现的客户数]未获取到申请{}的记录", applyId);
                return null;
            }
            CreditApplyEventModel creditApplyEventModel = creditApplyEventModels.get(0);
            // A device id equal to the CHAR default counts as missing, just like a blank one, so
            // that placeholder never becomes a query key for counting.
            if (StringUtil.isBlank(creditApplyEventModel.getDeviceId()) ||
                    EnumIcdmDataType.CHAR.getDefaultVal().equals(creditApplyEventModel.getDeviceId())) {
                log.warn("[同一设备申请和提现的客户数]未获取到申请{}的设备编号", applyId);
                return null;
            }
            return creditApplyEventModel.getDeviceId();
        } else if (EnumCreditEventType.GETCASH == eventType) {
            LoanApplyEventModel condition = new LoanApplyEventModel();
            condition.setLoanApplyId(applyId);
            List<LoanApplyEventModel> loanApplyEventModels = loanApplyBindMongoDao.queryList(condition, null, 1);
            if (loanApplyEventModels == null || loanApplyEventModels.isEmpty()) {
                log.warn("[同一设备申请和提现的客户数]未获取到申请{}的记录", applyId);
                return null;
            }
            LoanApplyEventModel loanApplyEventModel = loanApplyEventModels.get(0);
            if (StringUtil.isBlank(loanApplyEventModel.getDeviceId()) ||
                    EnumIcdmDataType.CHAR.getDefaultVal().equals(loanApplyEventModel.getDeviceId())) {
                log.warn("[同一设备申请和提现的客户数]未获取到申请{}的设备编号", applyId);
                return null;
            }
            return loanApplyEventModel.getDeviceId();
        } else {
            // Any other event type has no source for a device id, so the counts stay at their
            // defaults.
            return null;
        }
    }

    /**
     * 同一设备3个月提现的客户数
     * @param deviceId
     * @return
     */
    @SpendTime
    protected Integer countLoan3Month(String deviceId) {
        Integer defaultVal = (Integer) EnumIcdmDataType.NUM.getDefaultVal();
        if (StringUtil.isBlank(deviceId)) {
            return defaultVal;
        }
        // The window starts three months back and then moves one day forward, so it covers one day
        // less than a full three months.
        Date date = DateUtil.addMonth(-3);
        date = DateUtil.addDay(date, 1);
        List<LoanApplyEventModel> loanApplyEventModels = loanApplyBindMongoDao.queryByDeviceId(deviceId, date, MAX_RECORD);
        int records = loanApplyEventModels == null ? 0 : loanApplyEventModels.size();
        log.info("[同一设备申请和提现的客户数]申请{} 设备编号{}获取到的记录数为{}",applyId,deviceId,records);
        // An empty or null result returns the default value rather than a computed zero.
        if (loanApplyEventModels == null || loanApplyEventModels.isEmpty()) {
            return defaultVal;
        }
        // Counts distinct users, not records: records for users A, A and B give 2. A null user id
        // adds one extra entry to the set.
        Set<String> userIds = new HashSet<>();
        for (LoanApplyEventModel model : loanApplyEventModels) {
            userIds.add(model.getUserId());
        }
        return userIds.size();
    }

    /**
     * 同一设备3个月申请的客户数
     * @param deviceId
     * @return
     */
    @SpendTime
    protected Integer countCredit3Month(String deviceId) {
        Integer defaultVal = (Integer) EnumIcdmDataType.NUM.getDefaultVal();
        if (StringUtil.isBlank(deviceId)) {
            return defaultVal;
        }
        // Uses the same window as countLoan3Month, so the two counts cover the same period.
        Date date = DateUtil.addMonth(-3);
        date = DateUtil.addDay(date, 1);
        List<CreditApplyEventModel> creditApplyEventModelsInRange = creditApplyMongoDao.queryByDeviceId(deviceId, date, MAX_RECORD);
        int records = creditApplyEventModelsInRange == null ? 0 : creditApplyEventModelsInRange.size();
        log.info("[同一设备申请和提现的客户数]申请{} 设备编号{}获取到的记录数为{}",applyId,deviceId,records);
        if (creditApplyEventModelsInRange == null || creditApplyEventModelsInRange.isEmpty()) {
            return defaultVal;
        }
        // Deduplicates by user id, as in the loan count: three credit records from one user give
        // 1.
        Set<String> userIds = new HashSet<>();
        for (CreditApplyEventModel model : creditApplyEventModelsInRange) {
            userIds.add(model.getUserId());
        }
        return userIds.size();
    }

    @Override
    public void postProcess() {

    }

    public void afterPropertiesSet() throws Exception {
        // Publishes the Spring-injected instance so that init in later hand-built instances can
        // copy its DAOs.
        orignAddrNum = this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public EnumCreditEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumCreditEventType eventType) {
        this.eventType = eventType;
    }

    public GalletoRequest getGalletoRequest() {
        return galletoRequest;
    }

    public void setGalletoRequest(GalletoRequest galletoRequest) {
        this.galletoRequest = galletoRequest;
    }
}
