/*
 * Registers a deferred rules-engine compensation call. compenstate turns a ReEngineBean into JSON
 * and prepares a copy of the current request addressed from and to DATACENTER. It then gives
 * SetupCallbackCore a callback bean whose setupMethod, when invoked, calls
 * DataCenterCompensateFacade.reRiskEngine with that request and JSON. The Spring-built instance
 * stores itself in a static field after injection, and instances created later with new copy its
 * two dependencies from it. @Lazy(false) creates it eagerly so that field is filled at startup.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.core.SetupCallbackCore;
import com.galleto.datacenter.core.bean.ReEngineBean;
import com.galleto.datacenter.core.bean.SetupCallbackBean;
import com.galleto.datacenter.facade.DataCenterCompensateFacade;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.pojo.CompensateRequest;
import com.galleto.lang.common.pojo.CompensateResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class RiskEngineCompenstate implements InitializingBean {
    /**
     * 日志
     */
    private static final Log log = TenantLog.get(RiskEngineCompenstate.class);

    /**
     * 补偿facade
     */
    @Autowired
    protected DataCenterCompensateFacade dataCenterCompensateFacade;

    /**
     * 设置回调服务
     */
    @Autowired
    protected SetupCallbackCore setupCallbackCore;

    /**
     * 工单流程调用
     */
    public static RiskEngineCompenstate workFlowCompenstate;

    /**
     * 构造函数
     */
    public RiskEngineCompenstate() {
        // An instance built with new before the Spring bean has finished initialization keeps null
        // dependencies.
        if (workFlowCompenstate != null) {
            this.dataCenterCompensateFacade = workFlowCompenstate.dataCenterCompensateFacade;
            this.setupCallbackCore = workFlowCompenstate.setupCallbackCore;
        }

    }

    /**
     * 处理请求
     *
     * @param callBack 规则引擎补偿信息
     */
    public void compenstate(ReEngineBean callBack) {
        String paramStr = GsonUtil.objectToJsonString(callBack);
        try {

            String serviceId = DataCenterCompensateFacade.class.getName() + "." + "reRiskEngine";
            GalletoRequest orginalRequest = AppParmUtil.getGalletoRequest();
            final GalletoRequest baseRequest = new GalletoRequest();
            // Working on a copy keeps the ask, answer, serial numbers and time set below from
            // changing the current request object.
            BeanUtil.copyProperties(orginalRequest, baseRequest);
            baseRequest.setAnswer(EnumModuleCode.DATACENTER);
            baseRequest.setAsk(EnumModuleCode.DATACENTER);
            // One serial number serves as both the idempotency and the plain serial number, and is
            // also passed to the compensate request and the callback bean, tying them together.
            final String seraialNO = AppParmUtil.getSerialNo();
            baseRequest.setIdemSerialNo(seraialNO);
            baseRequest.setServiceScence(EnumServiceScence.APPLY);
            baseRequest.setTransDateTime(new Date());
            baseRequest.setSerialNo(seraialNO);

            SetupCallbackBean bean = new SetupCallbackBean() {
                /**
                 * <B>方法名称：</B>事件设置<BR>
                 * <B>概要说明：</B><BR>
                 *
                 * @see com.galleto.datacenter.core.bean.SetupCallbackBean#setupMethod()
                 */
                @Override
                public GalletoResponse<CompensateResponse> setupMethod() {
                    CompensateRequest request = new CompensateRequest();
                    request.setSerialNo(seraialNO);
                    request.setParam(paramStr);
                    // Runs later, when the callback is invoked, using the request copy and the
                    // values captured here.
                    return RiskEngineCompenstate.this.dataCenterCompensateFacade.reRiskEngine(baseRequest, request);
                }
            }.build(AppParmUtil.getTenantId(), seraialNO, serviceId, DataCenterCompensateFacade.class.getName(),
                    "reRiskEngine");
            bean.setParam(paramStr);
            // 设置反调
            setupCallbackCore.setupCallback(bean);

        } catch (Exception e1) {
            // Failures are only logged together with the JSON, so the caller gets no sign that
            // registration failed.
            log.error("工单发起补偿机" + paramStr, e1);
        }
    }

    /**
     * <B>方法名称：</B>方法名称<BR>
     * <B>概要说明：</B>对象设置后<BR>
     *
     * @throws Exception
     * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        workFlowCompenstate = this;
    }

}
