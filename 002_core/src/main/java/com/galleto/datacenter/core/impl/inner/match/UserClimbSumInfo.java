/*
 * Builds variables for one user from two remote address-book queries. invokeMatch sends one
 * request, tagged with the input TENANT_ID, to get the user's climb summary. When
 * T05_CALL_RECORD_BATCH is to be calculated, it also sends the call-record query, after first
 * filling that request from the newest Mongo user-basic-info document. putVals turns each @Alias
 * field of each response into an InnerVar in the inherited result list, and setDefaultVal fills
 * null values.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.pojo.Alias;
import com.wandaph.dsp.facade.pojo.request.callRecord.CallRecordInfoRequest;
import com.wandaph.dsp.facade.pojo.response.callRecord.CallRecordInfoResponse;
import com.wandaph.dsp.facade.pojo.response.userclimb.UserClimbSumResponse;
import com.wandaph.dsp.facade.useaddressbook.UserAddressBookFacade;

import java.lang.reflect.Field;
import java.util.Map;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserClimbSumInfo extends AbstractExecuteMatch{
	
	private static final Logger logger = LoggerFactory.getLogger(UserClimbSumInfo.class);

	private final String collectionName_envinfo = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

	private final String name = InnerMatchTaskName.TeleMarketing.getKey();
	
	public UserClimbSumInfo(){
		super.setName(name);
	}
	
	/**
	 * Empties the inherited input map before copying m into it, so only the given entries are
	 * seen; the task name comes from the argument.
	 */
	public UserClimbSumInfo(String name, Map<String,Object> m){
		super.setName(name);
		this.input.clear();
		this.input.putAll(m);
	}

	/**
	 * Only USER_ID is required; a missing TENANT_ID reaches the remote calls as a null tenant.
	 */
	@Override
	public boolean preCheck() {
		if (input.containsKey("USER_ID")
				&& !StringUtil.isBlank(((String)input.get("USER_ID")))) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void invokeMatch() {
		long startTime=System.currentTimeMillis();
		
		try {
			String userId = (String)input.get("USER_ID");
			String tenantId = (String)input.get("TENANT_ID");
			
			GalletoRequest galletoRequest = new GalletoRequest();
	        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
	        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
	        galletoRequest.setSerialNo(UUIDUtil.getUUID());
	        galletoRequest.setTenantId(tenantId);
			UserAddressBookFacade client = TinyServiceProxyUtil.getServiceBean(UserAddressBookFacade.class);
					
			logger.info("调用dsp模块[UserAddressBookFacade.queryUserClimbSum]接口请求[hsRequest:{},userId:{}]", GsonUtil.objectToJsonString(galletoRequest), userId);
    		// The same galletoRequest, with one serial number, is reused for the call-record query
    		// below.
    		GalletoResponse<UserClimbSumResponse> galletoResponse = client.queryUserClimbSum(galletoRequest, userId);
    		logger.info("调用dsp模块[UserAddressBookFacade.queryUserClimbSum]接口响应[{}]", GsonUtil.objectToJsonString(galletoResponse));
    		// Climb-summary variables go into result before the call-record branch runs, so they
    		// stay even if that later call throws.
    		putVals(galletoResponse);
    		
    		//通话记录变量
    		if(isCalculateVar("T05_CALL_RECORD_BATCH")){
    			CallRecordInfoRequest callRecordRequest=new CallRecordInfoRequest();
    			callRecordRequest.setUserId(userId);
    			ClientRelationEventModel clientRelationEventModel = new ClientRelationEventModel();
    			clientRelationEventModel.setUserId(userId);
    			// If no document is found or the lookup fails, the request is sent without
    			// relation phone and name being set here.
    			fillRequest(collectionName_envinfo, userId, callRecordRequest);
    			logger.info("调用dsp模块[UserAddressBookFacade.queryCallRecordInfo]接口请求[hsRequest:{},callRecordRequest:{}]",GsonUtil.objectToJsonString(galletoRequest), GsonUtil.objectToJsonString(callRecordRequest));
    			GalletoResponse<CallRecordInfoResponse> callRecordInfoResponse=client.queryCallRecordInfo(galletoRequest, callRecordRequest);
    			logger.info("调用dsp模块[UserAddressBookFacade.queryCallRecordInfo]接口响应[{}]",GsonUtil.objectToJsonString(callRecordInfoResponse));
    			putVals(callRecordInfoResponse);
    		}
    		
		}catch (Exception e) {
			// Any failure ends the match here, including reflection errors from putVals; variables
			// already added to result are kept and the timing line below is still logged.
			logger.error("获取通话记录变量出错！", e);
		}
		
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",input.get("TELEPHONE"),System.currentTimeMillis()-startTime,
				InnerMatchTaskName.UserClimbSumInfo.getKey());
	}

	@Override
	public void postProcess() {
		
	}
	
	/**
	 * Takes the user's newest document by UPDATE_TIME descending from the named collection in
	 * dbName and copies RELATION_MOBILE and RELATION_NAME into the request. Exceptions are printed
	 * and swallowed, so the call-record query still goes ahead.
	 */
	@SpendTime
	protected void fillRequest(String collectionName, String uid,CallRecordInfoRequest callRecordRequest) {
		try {
			Document sortField = new Document("UPDATE_TIME",-1);
			MongoCollection<Document> coll= MongoUtil.getInstance().getCollection(
					dbName, collectionName);
			Document _doc = coll.find(Filters.and(Filters.eq("USER_ID", uid))).sort(sortField).first();
			if(_doc!=null){
				callRecordRequest.setRelationPhone(_doc.getString("RELATION_MOBILE"));
				callRecordRequest.setRelationName(_doc.getString("RELATION_NAME"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("unchecked")
	public <T> void putVals(GalletoResponse<T> response) throws IllegalArgumentException, IllegalAccessException {
		T t=(T)response.getReturnObject();
		if(t!=null){
			for (Field f : t.getClass().getDeclaredFields()) {
	        	f.setAccessible(true);
	        	Alias alis = f.getAnnotation(Alias.class);
	        	if(alis!=null){
	        		InnerVar var=new InnerVar();
	        		var.setKey(alis.nameEN());
	        		var.setKeyCn(alis.nameCN());
	        		Object fieldVar = f.get(t);
	        		if(fieldVar==null){
	        			setDefaultVal(var, f);
	        		}else{
	        			var.setVal(fieldVar);
	        		}
	        		result.add(var);
	        	}
	        }
		}
	}
	/**
	 * Picks a placeholder by declared type: a String gets "NA", and an Integer gets -99999 if
	 * declared on CallRecordInfoResponse and 999999 otherwise. For example, a null Integer on
	 * UserClimbSumResponse becomes 999999. Fields of other types get no value here.
	 */
	public void setDefaultVal(InnerVar var,Field f){
		if(f.getGenericType().equals(String.class)){
			var.setVal("NA");
		} else if(f.getGenericType().equals(Integer.class)){
			if(f.getDeclaringClass().equals(CallRecordInfoResponse.class)){
				var.setVal(-99999);
			}else{
				var.setVal(999999);
			}
		}
	}

}
