/*
 * Asks a remote telemarketing facade whether a phone number is whitelisted and turns the
 * Alias-annotated fields of the reply into InnerVars. preCheck requires a non-blank TELEPHONE.
 * invokeMatch builds a fresh request carrying the input tenant and a new UUID serial number, calls
 * isWhiteList, and hands the response to putVals. Exceptions are printed, and the elapsed time is
 * logged either way.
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
import com.wandaph.dsp.facade.pojo.Alias;
import com.wandaph.dsp.facade.pojo.response.teleMarketing.TeleMarketingWhiteListResponse;
import com.wandaph.dsp.facade.teleMarketing.TeleMarketingFacade;

import java.lang.reflect.Field;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 电销变量查询计算类
 */
public class TeleMarketingInfo extends AbstractExecuteMatch {

	private static final Logger logger= LoggerFactory.getLogger(TeleMarketingInfo.class);

	/**
	 * Default task name; the two-argument constructor replaces it with the name passed in.
	 */
	private final String name = InnerMatchTaskName.TeleMarketing.getKey();

	public TeleMarketingInfo(){
		setName(name);
	}
	public TeleMarketingInfo(String name, Map<String, Object> inputMap) {
		setName(name);
		input.clear();
		input.putAll(inputMap);
	}
	@Override
	public boolean preCheck() {
		if ((!input.containsKey("TELEPHONE"))||StringUtil.isBlank((String) input.get("TELEPHONE"))) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void invokeMatch() {
		long startTime = System.currentTimeMillis();
		try {
			String telephone = (String) input.get("TELEPHONE");
			String tenantId = (String) input.get("TENANT_ID");
			// A new request per call rather than the thread's current one; its tenant comes from
			// TENANT_ID and may be null.
			GalletoRequest hsRequest = new GalletoRequest();
			hsRequest.setAsk(EnumModuleCode.DATACENTER);
			hsRequest.setServiceScence(EnumServiceScence.QUERY);
			hsRequest.setSerialNo(UUIDUtil.getUUID());
			hsRequest.setTenantId(tenantId);
			TeleMarketingFacade client = (TeleMarketingFacade) TinyServiceProxyUtil.getServiceBean(TeleMarketingFacade.class);
			logger.info("调用dsp模块[TeleMarketing.isWhiteList]接口请求[hsRequest:{},telephone:{}]", GsonUtil.objectToJsonString(hsRequest),telephone);
			GalletoResponse<TeleMarketingWhiteListResponse> galletoResponse = client.isWhiteList(hsRequest, telephone);
			logger.info("调用dsp模块[TeleMarketing.isWhiteList]接口响应[{}]", GsonUtil.objectToJsonString(galletoResponse));
			// putVals throws if galletoResponse is null; the catch below swallows that, so result
			// stays empty and the timing line is still logged.
			putVals(galletoResponse);
		}catch(Exception e) {
			e.printStackTrace();
		}
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",  input.get("TELEPHONE"),System.currentTimeMillis() - startTime,InnerMatchTaskName.TeleMarketing.getKey());
	}

	/**
	 * 解析实体变量到内存变量
	 */
	public <T> void putVals(GalletoResponse<T> response) throws IllegalArgumentException, IllegalAccessException{
		// A null return object yields no variables.
		T t = response.getReturnObject();
		if(t != null){
			// Only the reply class's declared fields are read; setAccessible allows private ones.
			for(Field f : t.getClass().getDeclaredFields()){
				f.setAccessible(true);
				Alias alis = f.getAnnotation(Alias.class);
				if(alis != null){
					InnerVar var = new InnerVar();
					var.setKey(alis.nameEN());
					var.setKeyCn(alis.nameCN());
					Object fieldVar = f.get(t);
					// A null field gets a default from setDefaultVal instead of a null value.
					if(fieldVar == null){
						//给定默认值
						setDefaultVal(var,f);
					}else{
						var.setVal(fieldVar);
					}
					result.add(var);
				}
			}
		}
	}

	/**
	 * Chooses the default by declared type: String becomes "NA" and Integer becomes 999999. Any
	 * other type leaves the value unset, and the InnerVar is still added by putVals.
	 */
	public void setDefaultVal(InnerVar var, Field f){
		if(f.getGenericType().equals(String.class)){
			var.setVal("NA");
		}else if(f.getGenericType().equals(Integer.class)){
			var.setVal(999999);
		}
	}

	@Override
	public void postProcess() {
	}
}
