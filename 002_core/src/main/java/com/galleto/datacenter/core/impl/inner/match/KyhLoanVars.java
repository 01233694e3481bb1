/*
 * Fills the match's result with six loan-risk variables for one decision session. invokeMatch
 * loads a stored decision session from Mongo and reads its channel and member-code values. Only
 * when the channel is NS or EK does queryKyhRiskInfo call the remote LoanMarketUserFacade, save a
 * copy of the answer through KyhLoanRiskDao, and hand it back. Missing fields in the answer are
 * replaced by data-type defaults. Instances built with the three-argument constructor get their
 * DAOs from the Spring-managed singleton, so that singleton must finish initialising before any of
 * them is constructed.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.KyhLoanRiskDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.KyhLoanRiskBean;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.wandaph.loanmarket.facade.LoanMarketUserFacade;
import com.wandaph.loanmarket.facade.request.kyh.CommonRequset;
import com.wandaph.loanmarket.facade.response.kyh.UserRiskInfoResponse;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Eager creation makes Spring build and initialise this singleton at startup, which sets the
 * static prototype before runtime instances copy their DAOs from it.
 */
@Component
@Lazy(false)
public class KyhLoanVars extends AbstractExecuteMatch implements InitializingBean {

    @Autowired
    private DecisionSessionMongoDao decisionSessionMongoDao;

    @Autowired
    private KyhLoanRiskDao kyhLoanRiskDao;

    /**
     * 静态bean
     */
    private static KyhLoanVars prototype;

    private final String name = "快易花贷中信息";

    /**
     * Only the three-argument constructor sets this, so it stays null on the Spring-built
     * singleton.
     */
    private String sessionId;

    /**
     * Spring uses this constructor before prototype is set, so here init copies nothing and the
     * fields are filled by autowiring instead.
     */
    public KyhLoanVars() {
        this.setName(name);
        init();

    }

    /**
     * Builds a per-request instance that Spring does not manage, so no injection happens; init
     * borrows the DAOs from prototype instead.
     */
    public KyhLoanVars(String name, Map<String, Object> params, String sessionId) {
        this.sessionId = sessionId;
        this.setName(name);
        // Clearing first makes the inherited input map hold exactly the given params, with nothing
        // left from earlier use.
        input.clear();
        input.putAll(params);
        init();
    }

    /**
     * Runs after the autowired fields are injected, so the stored prototype already holds usable
     * DAOs; the static field keeps whichever instance called this last.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // 获取原型bean
        prototype = this;
    }

    private void init() {
        // 借代注入被单例拦截bean
        if (prototype != null) {
            // If prototype is still null, both DAO fields stay null and later calls on them throw
            // inside invokeMatch, where the exception is caught and logged.
            this.decisionSessionMongoDao = prototype.decisionSessionMongoDao;
            this.kyhLoanRiskDao = prototype.kyhLoanRiskDao;
        }
    }

    /**
     * Rejects input without USER_ID or with a blank USER_ID; the value is cast to String, so a
     * non-String USER_ID throws ClassCastException here.
     */
    @Override
    public boolean preCheck() {
        //数据前置判断是否符合进入规则引擎基本条件
        if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
            return false;
        }
        return true;
    }

    @Override
    public void invokeMatch() {
        long start = System.currentTimeMillis();
        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        try {
            // Only the first element of the returned list is used, and no session at all ends the
            // match with an empty result.
            List<DecisionSession> decisionSessions = decisionSessionMongoDao.queryList(condition, "-beginTime", 1);
            if (decisionSessions == null || decisionSessions.isEmpty()) {
                log.info("[KyhLoanVars] 没有获取到session会话,sessionId:{}", sessionId);
                return;
            }

            SessionContextWrapper sessionWapper = new SessionContextWrapper(decisionSessions.get(0));

            DecisionSessionVal memberCode = sessionWapper.getVal("T03_APPROVE_KYH_MEMBERCODE");
            DecisionSessionVal keyChannel = sessionWapper.getVal("T03_APPROVE_KYH_CHANNEL");
            // Both session values must be present; their contents are checked only after this null
            // test.
            if (keyChannel == null || memberCode == null) {
                return;
            }
            String key_channel_str = (String) keyChannel.getVal();
            String member_code_str = (String) memberCode.getVal();
            log.info("[KyhLoanVars] mobile:{},T03_APPROVE_KYH_CHANNEL:{},T03_APPROVE_KYH_MEMBERCODE:{}", input.get("TELEPHONE"), key_channel_str, member_code_str);
            // Only channel codes NS or EK go on to the remote call; for example channel NS with an
            // empty member code still returns at the next check without a call.
            boolean is_kyh = "NS".equals(key_channel_str) || "EK".equals(key_channel_str);
            if (StringUtils.isEmpty(keyChannel.getVal()) || StringUtils.isEmpty(memberCode.getVal()) || !is_kyh) {
                return;
            }
            // A null answer adds nothing to result, so callers see either zero variables or all
            // six.
            UserRiskInfoResponse userRiskInfo = queryKyhRiskInfo(member_code_str, key_channel_str);
            if (userRiskInfo != null) {
                // Each variable starts at its data-type default: CHAR for the text fields, NUM for
                // limit and overdue days.
                Object kyh_auditstatus = EnumIcdmDataType.CHAR.getDefaultVal();
                Object kyh_submittime = EnumIcdmDataType.CHAR.getDefaultVal();
                Object kyh_lastauditrefstaus = EnumIcdmDataType.CHAR.getDefaultVal();
                Object kyh_limit = EnumIcdmDataType.NUM.getDefaultVal();
                Object kyh_overduedays = EnumIcdmDataType.NUM.getDefaultVal();
                Object kyh_loanstatus = EnumIcdmDataType.CHAR.getDefaultVal();

                String auditStatus = userRiskInfo.getAuditStatus();
                // A blank value such as "  " fails isNotBlank, so the CHAR default is stored
                // instead of the raw string.
                kyh_auditstatus = org.apache.commons.lang3.StringUtils.isNotBlank(auditStatus) ? auditStatus : kyh_auditstatus;
                InnerVar kyh_auditstatus_var = new InnerVar();
                kyh_auditstatus_var.setKey(InnerMatchVarKey.T03_APPROVE_KYH_AUDITSTATUS.getKey());
                kyh_auditstatus_var.setKeyCn(InnerMatchVarKey.T03_APPROVE_KYH_AUDITSTATUS.getKeyCn());
                kyh_auditstatus_var.setVal(kyh_auditstatus);
                result.add(kyh_auditstatus_var);

                String submitTime = userRiskInfo.getSubmitTime();
                kyh_submittime = org.apache.commons.lang3.StringUtils.isNotBlank(submitTime) ? submitTime : kyh_submittime;
                InnerVar kyh_submittime_var = new InnerVar();
                kyh_submittime_var.setKey(InnerMatchVarKey.T03_APPROVE_KYH_SUBMITTIME.getKey());
                kyh_submittime_var.setKeyCn(InnerMatchVarKey.T03_APPROVE_KYH_SUBMITTIME.getKeyCn());
                kyh_submittime_var.setVal(kyh_submittime);
                result.add(kyh_submittime_var);

                String lastAuditRefStaus = userRiskInfo.getLastAuditRefStaus();
                kyh_lastauditrefstaus = org.apache.commons.lang3.StringUtils.isNotBlank(lastAuditRefStaus) ? lastAuditRefStaus : kyh_lastauditrefstaus;
                InnerVar kyh_lastauditrefstaus_var = new InnerVar();
                kyh_lastauditrefstaus_var.setKey(InnerMatchVarKey.T03_APPROVE_KYH_LASTAUDITREFSTAUS.getKey());
                kyh_lastauditrefstaus_var.setKeyCn(InnerMatchVarKey.T03_APPROVE_KYH_LASTAUDITREFSTAUS.getKeyCn());
                kyh_lastauditrefstaus_var.setVal(kyh_lastauditrefstaus);
                result.add(kyh_lastauditrefstaus_var);

                BigDecimal limit = userRiskInfo.getLimit();
                // The BigDecimal limit goes into the result unchanged, while the saved copy holds
                // it as a double.
                kyh_limit = (limit != null) ? limit : kyh_limit;
                InnerVar kyh_limit_var = new InnerVar();
                kyh_limit_var.setKey(InnerMatchVarKey.T03_APPROVE_KYH_LIMIT.getKey());
                kyh_limit_var.setKeyCn(InnerMatchVarKey.T03_APPROVE_KYH_LIMIT.getKeyCn());
                kyh_limit_var.setVal(kyh_limit);
                result.add(kyh_limit_var);

                Integer overdueDays = userRiskInfo.getOverdueDays();
                kyh_overduedays = (overdueDays != null) ? overdueDays : kyh_overduedays;
                InnerVar kyh_overduedays_var = new InnerVar();
                kyh_overduedays_var.setKey(InnerMatchVarKey.T03_APPROVE_KYH_OVERDUEDAYS.getKey());
                kyh_overduedays_var.setKeyCn(InnerMatchVarKey.T03_APPROVE_KYH_OVERDUEDAYS.getKeyCn());
                kyh_overduedays_var.setVal(kyh_overduedays);
                result.add(kyh_overduedays_var);

                String loanStatus = userRiskInfo.getLoanStatus();
                kyh_loanstatus = org.apache.commons.lang3.StringUtils.isNotBlank(loanStatus) ? loanStatus : kyh_loanstatus;
                InnerVar kyh_loanstatus_var = new InnerVar();
                kyh_loanstatus_var.setKey(InnerMatchVarKey.T03_APPROVE_KYH_LOANSTATUS.getKey());
                kyh_loanstatus_var.setKeyCn(InnerMatchVarKey.T03_APPROVE_KYH_LOANSTATUS.getKeyCn());
                kyh_loanstatus_var.setVal(kyh_loanstatus);
                result.add(kyh_loanstatus_var);

                log.info("[KyhLoanVars]快易花贷中变量计算结束,mobile:{},耗时:{}ms", input.get("TELEPHONE"), System.currentTimeMillis() - start);
            }
        } catch (Exception e) {
            log.error("[KyhLoanVars]快易花贷中变量计算异常，mobile:{},error:{}", input.get("TELEPHONE"), e);
        }
    }

    private UserRiskInfoResponse queryKyhRiskInfo(String memberCodeStr, String keyChannelStr) {
        // Reuses the request already bound to the current call when there is one; otherwise builds
        // a query request with a fresh serial number and the tenant from input.
        GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
        if (galletoRequest == null) {
            galletoRequest = new GalletoRequest();
            galletoRequest.setAsk(EnumModuleCode.DATACENTER);
            galletoRequest.setServiceScence(EnumServiceScence.QUERY);
            galletoRequest.setSerialNo(UUIDUtil.getUUID());
            galletoRequest.setTenantId((String) input.get("TENANT_ID"));
            galletoRequest.setTransDateTime(new Date());
        }
        log.info("[KyhLoanVars]查询快易花贷中风控信息start, memberCode:{},mobile:{}", memberCodeStr, input.get("TELEPHONE"));

        // The facade proxy is looked up on every call rather than cached.
        LoanMarketUserFacade loanMarketUserFacade = TinyServiceProxyUtil.getServiceBean(LoanMarketUserFacade.class);
        CommonRequset commonRequset = new CommonRequset();
        commonRequset.setMemberCode(memberCodeStr);
        GalletoResponse<UserRiskInfoResponse> resp = loanMarketUserFacade.queryRiskInfo(galletoRequest, commonRequset);
        log.info("[KyhLoanVars]查询快易花贷中风控信息end, mobile:{}，结果:{}", input.get("TELEPHONE"), JSON.toJSONString(resp));

        // A null response skips the save and yields null, which invokeMatch treats as no data.
        if (resp == null) return null;
        UserRiskInfoResponse userRiskInfo = resp.getReturnObject();
        if (userRiskInfo != null) {
            // Saving is a best-effort side effect: a failure is only logged, and the risk info is
            // still returned.
            try {
                KyhLoanRiskBean kyhLoanRiskBean = new KyhLoanRiskBean();
                // limit is left out of the property copy because the response holds it as
                // BigDecimal and the bean's setter takes a double; it is converted on the next
                // line, and a null limit leaves the bean's own value untouched.
                BeanUtils.copyProperties(userRiskInfo, kyhLoanRiskBean, new String[]{"limit"});
                if (userRiskInfo.getLimit() != null) {
                    kyhLoanRiskBean.setLimit(userRiskInfo.getLimit().doubleValue());
                }
                kyhLoanRiskBean.setMemberCode(memberCodeStr);
                kyhLoanRiskBean.setKeyChannel(keyChannelStr);
                // The ids are cast from input as Strings and may be null when the keys are absent.
                kyhLoanRiskBean.setUserId((String) input.get("USER_ID"));
                kyhLoanRiskBean.setApplyId((String) input.get("APPLY_LOAN_NO"));
                kyhLoanRiskBean.setTenantId((String) input.get("TENANT_ID"));
                kyhLoanRiskDao.save(kyhLoanRiskBean);
            } catch (Exception e) {
                log.error("[KyhLoanVars]保存快易花贷中风控信息异常, mobile:{}，error:{}", input.get("TELEPHONE"), e);
            }

        }
        return userRiskInfo;
    }

    /**
     * No post-processing is done; the variables in result are final once invokeMatch returns.
     */
    @Override
    public void postProcess() {
    }

}
