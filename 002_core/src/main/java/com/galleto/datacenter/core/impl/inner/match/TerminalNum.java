/*
 * Spring component that computes terminal-channel variables: how many users registered on the
 * applicant's device, and how many of them have a credit-pass apply event. It also reports the
 * register platform and the third-party registration time. The container's bean stores itself as a
 * static prototype in afterPropertiesSet. Instances created with new copy the channel code and
 * DAOs from that prototype in init, so they depend on the bean having been initialised first.
 * invokeMatch loads the user's register event and checks its five channel levels against the
 * configured code. It always adds four InnerVars, falling back to defaults when a step is skipped.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerCreditApplyStatus;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.RegisterEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 终端机变量
 */
@Component
@Lazy(false)
public class TerminalNum extends AbstractExecuteMatch implements InitializingBean {

    //终端机渠道编码
    @Value("${terminal.channel.code}")
    private String terminalChannelCode;
    /**
     * The DAOs are injected only into the container instance; other instances receive them through
     * init.
     */
    @Autowired
    private EventDao<CreditApplyEventModel> creditApplyEventDao;
    @Autowired
    private EventDao<LoanApplyEventModel> loanApplyEventDao;
    @Autowired
    private EventDao<RegisterEventModel> registerEventDao;

    /**
     * Per-calculation state, set by the three-argument constructor or the setters.
     */
    private String applyId;
    private String userId;
    private EnumCreditEventType eventType;
    private GalletoRequest galletoRequest;


    /**
     * When the container builds its bean, afterPropertiesSet has not yet run on it, so injection
     * supplies its fields.
     */
    public TerminalNum() {
        init();
    }

    public TerminalNum(String userId, String applyId, EnumCreditEventType eventType) {
        // Captures the caller's request at construction so invokeMatch can bind it again before
        // querying.
        galletoRequest = AppParmUtil.getGalletoRequest();
        setName("终端机变量计算");
        this.applyId = applyId;
        this.userId = userId;
        this.eventType = eventType;
        init();
    }


    @Override
    public boolean preCheck() {
        return true;
    }


    @Override
    public void invokeMatch() {
        long startTime = System.currentTimeMillis();
        log.debug("[终端机变量]用户{}申请{}计算终端机变量开始", userId, applyId);

        if (galletoRequest != null) {
            //绑定租户信息
            AppParmUtil.setRequest(galletoRequest);
        }

        //终端注册量初始默认值
        Object registNum = EnumIcdmDataType.NUM.getDefaultVal();
        //进件申请量初始默认值
        Object creditApplyNum = EnumIcdmDataType.NUM.getDefaultVal();

        //获取到渠道编码1-5
        List<String> codes = new ArrayList<>();
        // Only the first register event returned for the user is used.
        RegisterEventModel register = getRegister();
        if (register != null) {
            codes.add(register.getChannelLevel1());
            codes.add(register.getChannelLevel2());
            codes.add(register.getChannelLevel3());
            codes.add(register.getChannelLevel4());
            codes.add(register.getChannelLevel5());
        }else{
            log.warn("用户{}未获取到注册事件数",userId);
        }
        // An empty list (no register event) gives false, so register is non-null inside this
        // branch.
        boolean check = checkChanel(codes);
        if (check) {
            String deviceId = register.getDeviceId();
            if (StringUtil.isNotBlank(deviceId)) {
                List<RegisterEventModel> registerEventModels = registerNum(deviceId);
                List<String> userIds = getUserIds(registerEventModels);
                // registNum is the number of distinct non-blank user ids among the device's
                // register events. For example, events for users A, A and B give 2.
                if (userIds!=null && isCalculateVar(InnerMatchVarKey.T08_TERMINAL_REGISTER_NUM.getKey())) {
                    registNum = userIds.size();
                }
                if (isCalculateVar(InnerMatchVarKey.T08_TERMINAL_CREDITAPPLY_NUM.getKey())) {
                    creditApplyNum = creditApplyNum(userIds);
                }
            }
        } else {
            log.debug("[终端机变量]type:{},申请单号:{}不是终端机渠道({})的单子，不进行变量计算", eventType, applyId, terminalChannelCode);
        }

        InnerVar regisNuminnerVar = new InnerVar();
        regisNuminnerVar.setKey(InnerMatchVarKey.T08_TERMINAL_REGISTER_NUM.getKey());
        regisNuminnerVar.setKeyCn(InnerMatchVarKey.T08_TERMINAL_REGISTER_NUM.getKeyCn());
        regisNuminnerVar.setVal(registNum);

        InnerVar creditInnerVar = new InnerVar();
        creditInnerVar.setKey(InnerMatchVarKey.T08_TERMINAL_CREDITAPPLY_NUM.getKey());
        creditInnerVar.setKeyCn(InnerMatchVarKey.T08_TERMINAL_CREDITAPPLY_NUM.getKeyCn());
        creditInnerVar.setVal(creditApplyNum);


        // 第三方注册时间，默认给NA
        String t5_env_xyReGisterTime="NA";
        String t2_register_platform="NA";
        // If the platform is "API_XY", both the platform and the XY registration time are taken.
        // Any other non-empty platform sets only the platform, and an empty one leaves both as
        // "NA".
        if(register!=null) {
        	if(!StringUtils.isEmpty(register.getPlatformApi())) {
        		if( register.getPlatformApi().equals("API_XY")) {
        			t5_env_xyReGisterTime=register.getXyRegisterTime();
        		      }
        	}
        	if(!StringUtils.isEmpty(register.getPlatformApi())) {
        		if(register.getPlatformApi().equals("API_XY")) {
        			t2_register_platform="API_XY";
        		}else {
        			t2_register_platform=register.getPlatformApi();
        		}
        	}
        }
        
        InnerVar plateformApiVar = new InnerVar();
        plateformApiVar.setKey(InnerMatchVarKey.T02_REGISTER_PLATFORM.getKey());
        plateformApiVar.setKeyCn(InnerMatchVarKey.T02_REGISTER_PLATFORM.getKeyCn());
        plateformApiVar.setVal(t2_register_platform);
        
        
        InnerVar envXyRegisterTime = new InnerVar();
        envXyRegisterTime.setKey(InnerMatchVarKey.T05_ENV_XY_REGISTERTIME.getKey());
        envXyRegisterTime.setKeyCn(InnerMatchVarKey.T05_ENV_XY_REGISTERTIME.getKeyCn());
        envXyRegisterTime.setVal(t5_env_xyReGisterTime);
        
        // Always four variables, whether or not the channel matched.
        result.add(regisNuminnerVar);
        result.add(envXyRegisterTime);
        result.add(creditInnerVar);
        result.add(plateformApiVar);

        log.debug("[终端机变量]用户{}申请{}计算终端机变量完成", userId, applyId);

        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
                System.currentTimeMillis() - startTime, "终端机变量");
    }



    //从本次所有注册事件获取到userid
    private List<String> getUserIds(List<RegisterEventModel> registerEventModels) {
        // Null passes through, which leaves both counts at their defaults.
        if (registerEventModels == null) {
            return null;
        }
        // The LinkedHashSet removes duplicates while keeping first-seen order.
        Set<String> set = new LinkedHashSet<>();
        for (RegisterEventModel model : registerEventModels) {
            if (!StringUtil.isBlank(model.getUserId())) {
                if (!set.contains(model.getUserId())) {
                    set.add(model.getUserId());
                }
            }
        }
        return new ArrayList<>(set);
    }

    @SpendTime
    protected RegisterEventModel getRegister() {
        RegisterEventModel condition = new RegisterEventModel();
        condition.setUserId(userId);
        // No sort and a limit of 1, so at most one event comes back.
        List<RegisterEventModel> registerEventModels = registerEventDao.queryList(condition, null, 1);
        if (registerEventModels == null || registerEventModels.isEmpty()) {
            return null;
        }
        RegisterEventModel registerEventModel = registerEventModels.get(0);
        return registerEventModel;
    }

    /**
     * Blank codes are skipped, and the first code equal to terminalChannelCode returns true.
     */
    private boolean checkChanel(List<String> channelCodes) {
        if (channelCodes == null || channelCodes.isEmpty()) {
            return false;
        }
        for (String code : channelCodes) {
            if (StringUtil.isBlank(code)) {
                continue;
            }
            if (code.equals(terminalChannelCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row cap shared by the device query and the credit-apply query, so neither count can exceed
     * 20000.
     */
    private static int maxSize = 20000;

    /**
     * 根据设备id获取同一设备号的所有注册事件
     */
    @SpendTime
    protected List<RegisterEventModel> registerNum(String devId) {
        if (StringUtil.isBlank(devId)) {
            return null;
        }
        RegisterEventModel condition = new RegisterEventModel();
        condition.setDeviceId(devId);
        // Sorted by "-mid" and capped at maxSize rows; an empty or null result becomes an empty
        // list.
        List<RegisterEventModel> registerEventModels = registerEventDao.queryList(condition, "-mid", maxSize);
        if (registerEventModels == null || registerEventModels.isEmpty()) {
            return new ArrayList<>();
        }
        return registerEventModels;
    }


    @SpendTime
    protected Object creditApplyNum(List<String> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return EnumIcdmDataType.NUM.getDefaultVal();
        }

        List<CreditApplyEventModel> creditApplyEventModels = creditApplyEventDao.query(CreditApplyEventModel.class, userIds, maxSize);
        if (creditApplyEventModels == null || creditApplyEventModels.isEmpty()) {
            return 0;
        }
        Set<String> resultSet = new LinkedHashSet<>();
        for (CreditApplyEventModel model : creditApplyEventModels) {
            String applyStatus = model.getApplyStatus();
            if (EnumInnerCreditApplyStatus.CREDIT_PASS.getCode().equals(applyStatus)) {
                resultSet.add(model.getUserId());
            }
        }
        return resultSet.size();
    }

    @Override
    public void postProcess() {
    }

    /**
     * Static, so every instance built with new reads from the same container bean.
     */
    private static TerminalNum prototype;

    /**
     * If prototype is not yet set, the fields are left as they are.
     */
    private void init() {
        if (prototype == null) {
            return;
        }
        this.terminalChannelCode = prototype.terminalChannelCode;
        this.creditApplyEventDao = prototype.creditApplyEventDao;
        this.loanApplyEventDao = prototype.loanApplyEventDao;
        this.registerEventDao = prototype.registerEventDao;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Makes this container-managed bean the source that later instances copy in init.
        prototype = this;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public EnumCreditEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumCreditEventType eventType) {
        this.eventType = eventType;
    }
}
