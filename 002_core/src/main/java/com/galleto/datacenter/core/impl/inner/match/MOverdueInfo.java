/*
 * Fetches a user's one-year overdue figures from the remote DcOverdueFacade service and adds three
 * InnerVar entries to the inherited result list. invokeMatch builds a request for USER_ID, calls
 * selectOverdueInfoByUserId and passes the figures to generateData. Values of zero or below leave
 * the 999999 sentinel in place, as do a null response, a null return object and any exception.
 * preCheck requires USER_ID, TENANT_ID and TELEPHONE to be non-blank, although only USER_ID goes
 * into the request and TELEPHONE appears only in the timing log.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.gson.Gson;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.wandaph.dsp.facade.overdue.DcOverdueFacade;
import com.wandaph.dsp.facade.pojo.OverduePojo;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 逾期信息查询 交叉变量
 */
public class MOverdueInfo extends AbstractExecuteMatch {
    /**
     * This class's own logger records the remote request and response; the final timing line uses
     * the inherited log.
     */
    private static final Logger logger = LoggerFactory.getLogger(MOverdueInfo.class);
    private final String name = InnerMatchTaskName.MOverdueInfo.getKey();

    /**
     * 无参构造函数
     */
    public MOverdueInfo() {
        this.setName(name);
    }

    public MOverdueInfo(String matchName, Map<String, Object> inputMap) {
        this.setName(matchName);
        this.input.clear();
        this.input.putAll(inputMap);
    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();
        // Sentinel reported for each figure that is non-positive, absent or unavailable because of
        // an error.
        int T04_LAST_1Y_MAX_OVD_DAYS = 999999;
        int T04_LAST_1Y_MAX_OVD_AMT_DAYS = 999999;
        int T04_LAST_1Y_OVD_NUM = 999999;
        try {
            String userId = (String) input.get("USER_ID");
            OverduePojo overduePojo = new OverduePojo();
            overduePojo.setUSER_ID(userId);
            // The proxy is fetched on every call; if obtaining it throws, the handler below emits
            // all three sentinels.
            DcOverdueFacade client = (DcOverdueFacade) TinyServiceProxyUtil.getServiceBean(DcOverdueFacade.class);
            GalletoRequest galletoRequest = new GalletoRequest();
            galletoRequest.setAsk(EnumModuleCode.DATACENTER);
            galletoRequest.setServiceScence(EnumServiceScence.QUERY);
            // Each request gets a fresh UUID serial number, which appears in the logged request
            // JSON.
            galletoRequest.setSerialNo(UUIDUtil.getUUID());
            logger.info("调用dsp模块[DcOverdueFacade.selectOverdueInfo]接口请求[{}]", new Gson().toJson(galletoRequest));
            GalletoResponse<OverduePojo> response = client.selectOverdueInfoByUserId(galletoRequest, overduePojo);
            logger.info("调用dsp模块[DcOverdueFacade.selectOverdueInfo]接口响应[{}]", new Gson().toJson(response));
            if(null != response){
                OverduePojo overdueResult = response.getReturnObject();
                if(null!= overdueResult){
                    int T04LAST1YMAXOVDDAYS = overdueResult.getT04_LAST_1Y_MAX_OVD_DAYS();
                    int T04LAST1YMAXOVDAMTDAYS = overdueResult.getT04_LAST_1Y_MAX_OVD_AMT_DAYS();
                    int T04LAST1YOVDNUM = overdueResult.getT04_LAST_1Y_OVD_NUM();
                    // Only positive values replace the sentinel, so a user with 0 overdue days is
                    // reported as 999999. For example, a returned (0, 12, 3) becomes (999999, 12,
                    // 3).
                    if(T04LAST1YMAXOVDDAYS>0){
                        T04_LAST_1Y_MAX_OVD_DAYS = T04LAST1YMAXOVDDAYS;
                    }

                    if(T04LAST1YMAXOVDAMTDAYS>0){
                        T04_LAST_1Y_MAX_OVD_AMT_DAYS = T04LAST1YMAXOVDAMTDAYS;
                    }

                    if(T04LAST1YOVDNUM>0){
                        T04_LAST_1Y_OVD_NUM = T04LAST1YOVDNUM;
                    }
                }
                // This runs even when the return object is null, in which case all three sentinels
                // are emitted.
                this.generateData(T04_LAST_1Y_MAX_OVD_DAYS, T04_LAST_1Y_MAX_OVD_AMT_DAYS, T04_LAST_1Y_OVD_NUM);
            }else{
                this.generateData(T04_LAST_1Y_MAX_OVD_DAYS, T04_LAST_1Y_MAX_OVD_AMT_DAYS, T04_LAST_1Y_OVD_NUM);
                logger.info("调用dsp模块[DcOverdueFacade.selectOverdueInfo]接口响应为空!!!", new Gson().toJson(galletoRequest));
            }
        }catch (Exception e){
            // The handler also emits the variables, so the three keys are still reported after a
            // remote failure.
            logger.error("获取用户逾期信息异常...,error:{}", e);
            this.generateData(T04_LAST_1Y_MAX_OVD_DAYS, T04_LAST_1Y_MAX_OVD_AMT_DAYS, T04_LAST_1Y_OVD_NUM);
        }
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),System.currentTimeMillis() - startTime1,InnerMatchTaskName.MOverdueInfo.getKey());
    }

    /**
     * Adds three InnerVar entries in a fixed order: max overdue days, max overdue amount days,
     * then overdue count. Each entry pairs its InnerMatchVarKey key and Chinese label with the
     * given value.
     */
    private void generateData(int T04_LAST_1Y_MAX_OVD_DAYS, int T04_LAST_1Y_MAX_OVD_AMT_DAYS, int T04_LAST_1Y_OVD_NUM ){
        InnerVar T04LAST1YMAXOVDDAYS = new InnerVar();
        T04LAST1YMAXOVDDAYS.setKey(InnerMatchVarKey.T04_LAST_1Y_MAX_OVD_DAYS.getKey());
        T04LAST1YMAXOVDDAYS.setKeyCn(InnerMatchVarKey.T04_LAST_1Y_MAX_OVD_DAYS.getKeyCn());
        T04LAST1YMAXOVDDAYS.setVal(T04_LAST_1Y_MAX_OVD_DAYS);
        this.result.add(T04LAST1YMAXOVDDAYS);

        InnerVar T04LAST1YMAXOVDAMTDAYS = new InnerVar();
        T04LAST1YMAXOVDAMTDAYS.setKey(InnerMatchVarKey.T04_LAST_1Y_MAX_OVD_AMT_DAYS.getKey());
        T04LAST1YMAXOVDAMTDAYS.setKeyCn(InnerMatchVarKey.T04_LAST_1Y_MAX_OVD_AMT_DAYS.getKeyCn());
        T04LAST1YMAXOVDAMTDAYS.setVal(T04_LAST_1Y_MAX_OVD_AMT_DAYS);
        this.result.add(T04LAST1YMAXOVDAMTDAYS);

        InnerVar T04LAST1YOVDNUM = new InnerVar();
        T04LAST1YOVDNUM.setKey(InnerMatchVarKey.T04_LAST_1Y_OVD_NUM.getKey());
        T04LAST1YOVDNUM.setKeyCn(InnerMatchVarKey.T04_LAST_1Y_OVD_NUM.getKeyCn());
        T04LAST1YOVDNUM.setVal(T04_LAST_1Y_OVD_NUM);
        this.result.add(T04LAST1YOVDNUM);
    }

    @Override
    public boolean preCheck() {
        // The checks are nested in the order USER_ID, TENANT_ID, TELEPHONE; the first key that is
        // missing or blank makes the method return false.
        if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {
            if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID"))) {
                if (input.containsKey("TELEPHONE") && !StringUtil.isBlank((String) input.get("TELEPHONE"))) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public void postProcess() {
    }
}
