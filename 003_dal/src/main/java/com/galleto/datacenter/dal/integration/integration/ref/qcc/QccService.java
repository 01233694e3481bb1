/*
 * Base for provider clients: joins the qcc.service property with a relative path, issues a GET,
 * parses the JSON reply into a BaseResponse subclass and stamps it with the raw text and the
 * current time. Subclasses supply queryPersonalInvestment and call getPrefix, then excuteGet.
 */
package com.galleto.datacenter.dal.integration.integration.ref.qcc;

import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.lang.common.util.GsonUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;

public abstract class  QccService {

    @Value("${qcc.service}")
    private String preFixURL;

    protected String getPrefix(String subFix){
        String split = "/";
        // One trailing slash is removed and written back to the field, so later calls reuse the
        // trimmed prefix; with prefix "base/", the path "x" gives "base/x" and "/x" gives
        // "base/x".
        if(preFixURL.endsWith(split)) {
        	preFixURL = preFixURL.substring(0, preFixURL.length() - 1);
        }
        if(subFix.startsWith(split)) {
            return preFixURL + subFix;
        }
        return preFixURL + split + subFix;
    }
    
    
    /**
     * 企查查GET请求
     * @throws IOException 
     */
    protected <T extends BaseResponse> T excuteGet(Class<T> clazz,Map<String,String> params,String url) throws IOException {
    	if(StringUtils.isBlank(url)){
    		return null;
    	}
    	Map<String, Object> param = new LinkedHashMap<String, Object>();
    	param.putAll(params);
        String jsonStr = WebUtils.doGet(url, param, "UTF-8", 5000, 5000);
        T t = GsonUtil.jsonStringToObject(jsonStr, clazz);
        // An unparsable or empty reply still yields a blank instance carrying the raw text; only
        // if that construction fails is null returned.
        if(t==null){
        	 try {
				t = clazz.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        if(t!=null){
        	t.setOrginData(jsonStr);
        	t.setQueryTime(System.currentTimeMillis());
        }
        
        return t;
    }

    /**
     * 根据证件号及姓名查询个人投资信息
     * @param idNo
     * @param userName
     * @return
     */
    public abstract PersonalInvestmentResponse queryPersonalInvestment(String idNo, String userName);


}
