/*
 * Asks a whitelist service whether a mobile number is listed. Each call reads the URL and both
 * keys from the configuration center through DeployIntegration, posts them with the number as a
 * form, and maps the JSON reply to RHResBean with the raw text attached. Any exception yields
 * null, so callers must treat null as a failed call.
 */
package com.galleto.datacenter.dal.integration.integration.ref.rh;

import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.rh.bean.res.RHResBean;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 融慧白名单: 访问地址及公钥、私钥取自配置中心, 与手机号一起以表单提交
 */
@Component
public class RHList {

    private static final Log log = TenantLog.get(RHList.class);

    @Autowired
    private DeployIntegration deployIntegration;

    /**
     * 查询手机号是否在白名单; 调用失败时返回null
     */
    public RHResBean queryWhitelist(String mobile) {
        // Read on each call; this class stores none of the URL or key values between queries.
        String url = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.RH_WHITE_URL, true);
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("ak", deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.RH_WHITE_AK, true));
        params.put("sk", deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.RH_WHITE_SK, true));
        params.put("mobile", mobile);
        try {
            String text = WebUtils.doPost(url, params, "UTF-8", 3000, 10000);
            RHResBean res = GsonUtil.jsonStringToObject(text, RHResBean.class);
            // If parsing produces no object, null is returned, the same as for an exception, and
            // no raw text is kept.
            if (res != null) {
                res.setOrginData(text);
            }
            return res;
        } catch (Exception e) {
            // The exception is logged and swallowed; callers learn of the failure only through the
            // null return.
            log.warn(e, "[融慧白名单]调用异常");
            return null;
        }
    }
}
