/*
 * Queries a remote credit report summary for one user and tenant, then turns the returned object's
 * annotated fields into InnerVar entries in the inherited result list. preCheck gates the run on
 * USER_ID and TENANT_ID in the inherited input map, invokeMatch builds the request and calls
 * PbocFacade.queryReportSum, and putVals reflects over the response. Any failure is printed and
 * swallowed, so result may stay empty or partly filled.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.wandaph.dsp.facade.pboc.PbocFacade;
import com.wandaph.dsp.facade.pojo.Alias;
import com.wandaph.dsp.facade.pojo.response.pboc.Sum;

import java.lang.reflect.Field;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PbocInfo extends AbstractExecuteMatch {
	
    private static final Logger logger = LoggerFactory.getLogger(PbocInfo.class);

    private final String name = InnerMatchTaskName.PbocInfo.getKey();

    public PbocInfo() {
        super();
        this.setName(name);
    }

    /**
     * 入参为此内部变量可识别的参数Map
     *
     * @param name
     * @param m
     */
    public PbocInfo(String name, Map<String, Object> m) {
        super();
        this.setName(name);
        // Clearing before putAll leaves only the entries of m in input.
        this.input.clear();
        this.input.putAll(m);
    }

    @Override
    public boolean preCheck() {
    	// Both keys must be present and non-blank; containsKey fails first for a missing key, so
    	// the cast is never reached for it.
    	if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {
    		if ((input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID")))) {
    			return true;
			}
            
        }
        return false;
    }

    @Override
    public void invokeMatch() {
    	long start = System.currentTimeMillis();
    	try {
    		// 业务类参数
    		String userId = (String) input.get("USER_ID");
    		String tenantId = (String) input.get("TENANT_ID");
    		
    		// 构建hsjryRequest体
    		GalletoRequest galletoRequest = new GalletoRequest();
    		galletoRequest.setAsk(EnumModuleCode.DATACENTER);
    		galletoRequest.setServiceScence(EnumServiceScence.QUERY);
    		// A fresh UUID serial number is made for each call.
    		galletoRequest.setSerialNo(UUIDUtil.getUUID());
    		galletoRequest.setTenantId(tenantId); 
    		
    		PbocFacade client = TinyServiceProxyUtil.getServiceBean(PbocFacade.class);
        	logger.info("调用dsp模块[PbocFacade.queryReportSum]接口请求[hsRequest:{},userId:{}]",GsonUtil.objectToJsonString(galletoRequest),userId);
            GalletoResponse<Sum> galletoResponse = client.queryReportSum(galletoRequest,userId); 
            logger.info("调用dsp模块[PbocFacade.queryReportSum]接口响应[{}]",GsonUtil.objectToJsonString(galletoResponse));
            putVals(galletoResponse);
		} catch (Exception e) {
			// Exceptions from the remote call or from reflection end here, and the timing log
			// below still runs.
			e.printStackTrace();
		}
       
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",input.get("TELEPHONE"), System.currentTimeMillis() - start, InnerMatchTaskName.PbocInfo.getKey());
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> void putVals(GalletoResponse<T> response) throws IllegalArgumentException, IllegalAccessException{
    	// A null return object adds no variables.
    	T t= response.getReturnObject();
    	if (t!=null) {
    		Class<? extends Object> clazz  = t.getClass();
    		// getDeclaredFields returns only fields declared on the runtime class itself, not
    		// inherited ones.
    		Field[] fields = clazz.getDeclaredFields();
    		for (Field f : fields) {
    			// Needed to read private fields through f.get.
    			f.setAccessible(true);
				Alias alis = f.getAnnotation(Alias.class);
				if (alis!=null) {
					InnerVar var = new InnerVar();
		    		var.setKey(alis.nameEN());
		    		var.setKeyCn(alis.nameCN());
		    		// Each field carrying Alias adds exactly one InnerVar, keyed by nameEN with
		    		// nameCN as its Chinese name.
		    		Object fieldVar = f.get(t);
		    		if (fieldVar == null) {
		    			setDefaultVal(var,f);
					} else {
						var.setVal(fieldVar);
					}
					result.add(var);
				}
	    		
			} 
		} 
    }

	public void setDefaultVal(InnerVar var, Field f) {
		// The declared type decides the default: a null String field gets "NA" and a null Integer
		// field gets 999999, while a null field of any other type adds a variable with no value
		// set.
		if (f.getGenericType().equals(String.class)) {
			var.setVal("NA");
		} else if (f.getGenericType().equals(Integer.class)) {
			var.setVal(999999);
		}
	}

    @Override
    public void postProcess() {

    }
}
