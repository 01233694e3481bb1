/*
 * Queries the provider's personal investment endpoint by id number and name, then maps the
 * provider Status to an internal ExtDataStatus code in queryStatus. Failures inside the request
 * are turned into a response rather than thrown, so callers read the outcome from queryStatus and
 * msg.
 */
package com.galleto.datacenter.dal.integration.integration.ref.qcc;

import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class QccServiceImpl extends QccService {

    private static final Log log = TenantLog.get(QccService.class);
    private static final String successCode = "200";
    private static final String emptyCode = "201";

    @Override
    public PersonalInvestmentResponse queryPersonalInvestment(String idNo, String userName) {
    	// A new QccConfBean is built per call and takes its DeployIntegration from the container
    	// instance; the key is read before the try block, so a failure there propagates to the
    	// caller.
    	QccConfBean bean=new QccConfBean();
        // 参数拼接
    	Map<String, String> paparm = new LinkedHashMap<String, String>();
    	paparm.put("key", bean.getAppKey());
    	paparm.put("idNum", idNo);
    	paparm.put("personName", userName);
        try {
            String completeUrl = getPrefix(persionUrl);
            PersonalInvestmentResponse personalInvestmentResponse = excuteGet(PersonalInvestmentResponse.class, paparm, completeUrl);
            String status = personalInvestmentResponse.getStatus();
            // "200" maps to SUCCESS, "201" to NODATA, and any other value, including null, to
            // ERROR; for the last two the provider Message is copied into msg. queryTime is set
            // again here, replacing the value excuteGet stamped.
            if (successCode.equals(status)) {
            	personalInvestmentResponse.setQueryStatus(ExtDataStatus.SUCCESS.getCode());
            	personalInvestmentResponse.setQueryTime(System.currentTimeMillis());
            } else if (emptyCode.equals(status)) {
            	personalInvestmentResponse.setQueryStatus(ExtDataStatus.NODATA.getCode());
            	personalInvestmentResponse.setMsg(personalInvestmentResponse.getMessage());
            	personalInvestmentResponse.setQueryTime(System.currentTimeMillis());
            } else {
            	personalInvestmentResponse.setQueryStatus(ExtDataStatus.ERROR.getCode());
            	personalInvestmentResponse.setMsg(personalInvestmentResponse.getMessage());
            	personalInvestmentResponse.setQueryTime(System.currentTimeMillis());
            }
            return personalInvestmentResponse;
		} catch (IOException e) {
			// An IOException from the GET is reported as FAIL with its message, while any other
			// exception is reported as ERROR with no message.
			log.warn(e, "[企查查]个人投资查询调用异常");
        	PersonalInvestmentResponse response = new PersonalInvestmentResponse();
        	response.setQueryStatus(ExtDataStatus.FAIL.getCode());
        	response.setMsg(e.getMessage());
        	response.setQueryTime(System.currentTimeMillis());
            return response;
		} catch (Exception e) {
			log.warn(e, "[企查查]个人投资查询调用异常");
        	PersonalInvestmentResponse response = new PersonalInvestmentResponse();
        	response.setQueryStatus(ExtDataStatus.ERROR.getCode());
        	response.setQueryTime(System.currentTimeMillis());
            return response;
        }
    }

    /**
     * Relative path starting with a slash, so getPrefix adds no extra separator.
     */
    private String persionUrl = "/PersonalInvestment/Search";

}
