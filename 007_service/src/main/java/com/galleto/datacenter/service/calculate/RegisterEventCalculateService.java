/*
 * Finds a user's registration events within a tenant and copies the five channel levels of the
 * first event into a result bean, replacing empty levels with "NA". It returns null when no event
 * exists, and when there are several it logs a warning and still uses the first in query order.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.RegisterEventBean;
import com.galleto.datacenter.service.calculate.bean.RegisterEventCalculateBean;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class RegisterEventCalculateService implements RegisterEventCalculate {

    private static final Log log = TenantLog.get(RegisterEventCalculateService.class);

    /**
     * The qualified core is queried by user and tenant together.
     */
    @Autowired
    @Qualifier("registerBindEventCore")
    private QueryEventCore<RegisterEventBean> queryEventCore;


    /**
     * 根据五级渠道计算注册事件变量
     */
    @Override
    public RegisterEventCalculateBean calculateRegisterEvent(String userId, String tenantId) {
        RegisterEventBean condition = new RegisterEventBean();
        condition.setUserId(userId);
        condition.setTenantId(tenantId);
        List<RegisterEventBean> registerEventBeans = queryEventCore.queryList(condition);
        // Returns null instead of an empty bean, so callers must check for null before reading the
        // channels.
        if (registerEventBeans == null || registerEventBeans.size() < 1) {
            log.warn("[注册事件]用户{%s}无记录", userId);
            return null;
        }
        // More than one record is only logged. The calculation continues with whichever record the
        // query returned first.
        if (registerEventBeans.size() > 1) {
            log.warn("[注册事件]存在多条交易记录", userId);
        }
        RegisterEventBean registerEventBean = registerEventBeans.get(0);
        RegisterEventCalculateBean bean = new RegisterEventCalculateBean();
        bean.setChannelLevel1(process(registerEventBean.getChannelLevel1()));
        bean.setChannelLevel2(process(registerEventBean.getChannelLevel2()));
        bean.setChannelLevel3(process(registerEventBean.getChannelLevel3()));
        bean.setChannelLevel4(process(registerEventBean.getChannelLevel4()));
        bean.setChannelLevel5(process(registerEventBean.getChannelLevel5()));
        return bean;
    }

    /**
     * 空值处理成NA
     */
    private String process(String origin_value) {
        // Any value that StringUtils.isEmpty accepts becomes the literal "NA", so consumers never
        // see an empty channel level.
        if (StringUtils.isEmpty(origin_value)) {
            return "NA";
        }

        return origin_value;
    }
}
