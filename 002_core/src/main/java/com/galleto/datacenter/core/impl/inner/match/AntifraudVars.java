/*
 * Computes anti-fraud variables for one user by combining a MongoDB lookup with two remote service
 * calls, then turning the response into result entries. invokeMatch reads USER_ID, TENANT_ID and
 * TELEPHONE from the inherited input map, which preCheck requires to be non-blank. It takes the
 * latest resident province from the user info collection and the phone's home province from
 * MobileBelongFacade, and passes both to AntifraudVarsFacade.processVars. putVals then adds one
 * InnerVar per Alias-annotated response field to the inherited result list. Each lookup logs its
 * own failure and yields null or an empty response instead of throwing.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.wandaph.dsp.facade.antifraud.AntifraudVarsFacade;
import com.wandaph.dsp.facade.mobile.MobileBelongFacade;
import com.wandaph.dsp.facade.pojo.Alias;
import com.wandaph.dsp.facade.pojo.antifraud.response.AntifraudVarsResp;
import com.wandaph.dsp.facade.pojo.request.AntifraudVarsRequest;
import com.wandaph.dsp.facade.pojo.response.callRecord.CallRecordInfoResponse;
import com.wandaph.dsp.facade.pojo.response.mobilebelong.MobileBelongInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;

public class AntifraudVars extends AbstractExecuteMatch {

	/**
	 * Passed to setName and included in the Mongo debug log.
	 */
	private final String name = InnerMatchTaskName.AntifraudVars.getKey();

	public AntifraudVars() {
		this.setName(name);
	}

	/**
	 * Read together with the inherited dbName to locate the user info collection.
	 */
	private final String collectionName_info = EnumInnerMatchMongnDB.USER_INFO_EVENT.getKey();

	/**
	 * Clearing first means only the given map's entries remain in input, with no keys left from
	 * earlier use.
	 */
	public AntifraudVars(String name, Map<String, Object> map) {
		this.setName(name);
		input.clear();
		input.putAll(map);
	}

	/**
	 * Each value is cast to String, so a non-String value under one of these keys throws instead
	 * of returning false.
	 */
	@Override
	public boolean preCheck() {
		// 检查input，成功return true，失败return false
		if (!input.containsKey("USER_ID") || (StringUtil.isBlank((String) input.get("USER_ID")))) {
			return false;
		}
		if (!input.containsKey("TENANT_ID") || (StringUtil.isBlank((String) input.get("TENANT_ID")))) {
			return false;
		}
		if (!input.containsKey("TELEPHONE") || (StringUtil.isBlank((String) input.get("TELEPHONE")))) {
			return false;
		}
		return true;
	}

	@Override
	public void invokeMatch() {
		// Elapsed time is logged in the finally block, so it is reported even when the match
		// fails.
		long startTime1 = System.currentTimeMillis();
//-----------------入参赋值-------------------
		String userId_Input = (String) input.get("USER_ID");
		String tenantId_Input = (String) input.get("TENANT_ID");
		try {
			String telephone_Input = (String) input.get("TELEPHONE");

//-----------------中间变量-------------------
			String N1_RESIDENTP_ROVINCE = queryLasestResidentProvince(userId_Input, tenantId_Input);
			// Either province may be null here; both are still forwarded to the anti-fraud call.
			String N2_PROVINCE = mobileBelongInfo(telephone_Input);

//-----------------核心业务-------------------
			GalletoResponse<AntifraudVarsResp> aloneVars = processVars(userId_Input, telephone_Input, N1_RESIDENTP_ROVINCE, N2_PROVINCE);

//------------------进行赋值-------------------
			putVals(aloneVars);

		} catch (Exception e) {
			// The exception is not rethrown, so result may be left empty or holding only the
			// entries added before the failure.
			log.error(e, "AntifraudVars出错.");
		} finally {
			log.info("会话交互,手机号码:{},用户ID：{},耗时:{}ms,变量中心【交叉变量】【AntifraudVars】计算结束...",
					input.get("TELEPHONE"), userId_Input,
					(System.currentTimeMillis() - startTime1));
		}
	}

//-----------------------方法分界线--------------------------
	@SpendTime
	protected GalletoResponse<AntifraudVarsResp> processVars(String userId, String  phone, String province, String mobileLocation) {
		GalletoResponse<AntifraudVarsResp> response = null;
		try {
			// The request carries the user id, phone, resident province and phone-home province.
			AntifraudVarsRequest antifraudVarsRequest = new AntifraudVarsRequest(userId, phone,province,mobileLocation);
			AntifraudVarsFacade antifraudVarsFacade = TinyServiceProxyUtil.getServiceBean(AntifraudVarsFacade.class);
			log.info("调用dsp模块[AntifraudVarsFacade.processVars]接口请求[{}]", phone);
			response = antifraudVarsFacade.processVars(new GalletoRequest(), antifraudVarsRequest);
			log.info("调用dsp模块[AntifraudVarsFacade.processVars]接口响应[{}]", JSON.toJSONString(response));
		} catch (Exception e) {
			log.info("调用dsp模块[AntifraudVarsFacade.processVars]接口错误：{}", e);
			// Instead of null, a response built from an empty AntifraudVarsResp is returned.
			return ResultUtils.getResponse(new AntifraudVarsResp());
		}
		return response;
	}
//-----------------------方法分界线--------------------------
	@SpendTime
	protected String queryLasestResidentProvince(String userId, String tenantId) {
		String residentProvince = null;
		try {
			MongoCollection<Document> newCollection_info = MongoUtil.getInstance().getCollection(dbName, collectionName_info);
			// Matches the user and tenant, sorts by UPDATE_TIME descending and keeps one document,
			// so only the most recently updated record counts. For example, with records updated
			// at t1 < t2, the province from t2 is returned. Only USER_ID and RESIDENTP_ROVINCE are
			// projected.
			List<Document> pipeline = Arrays
				.asList(
					new Document("$match",
						new Document("USER_ID", userId)
							.append("TENANT_ID", tenantId)),
					new Document("$sort",
						new Document("UPDATE_TIME", -1)),
					new Document("$limit", 1),
					new Document("$project",
						new Document("USER_ID", 1)
							.append("RESIDENTP_ROVINCE", 1)));
			MongoCursor<Document> iterator_info = newCollection_info.aggregate(pipeline).iterator();
			if (iterator_info.hasNext()) {
				Document doc = iterator_info.next();
				log.debug("invokeMatch Mongodb [" + name + "]-->" + doc.toString());
				// Stays null when the newest record lacks the field.
				residentProvince = doc.getString("RESIDENTP_ROVINCE");
			}
			// Skipped when an earlier step throws; the method then returns null.
			iterator_info.close();
		} catch (Exception e) {
			log.error(e, "AntifraudVars.queryLasestResidentProvince.exception.");
		}
		return residentProvince;
	}
//-----------------------方法分界线--------------------------
	@SpendTime
	protected String mobileBelongInfo(String telephone) {
		String mobileLocation = null;
		try {
			// A blank phone returns null without calling the remote service.
			if(!StringUtils.isNotBlank(telephone)){
				return mobileLocation;
			}
			List<String> phoneList =new ArrayList<String>();
			phoneList.add(telephone);
			MobileBelongFacade mobileBelongFacade = TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
			log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口请求[{}]", GsonUtil.objectToJsonString(phoneList));
			GalletoResponse<Map<String, MobileBelongInfo>> response = mobileBelongFacade.mobileBelongInfo(
					new GalletoRequest(), phoneList);
			log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口响应[{}]",
					GsonUtil.objectToJsonString(response));
			if(response.getReturnObject() == null){
				return mobileLocation;
			}
			Map<String, MobileBelongInfo> mobileBelongInfoMap = response.getReturnObject();
			if(null != mobileBelongInfoMap && mobileBelongInfoMap.size() > 0){
				// The result map is keyed by the first seven characters, e.g. "13912345678" gives
				// "1391234". A phone shorter than seven characters throws here, and the catch
				// returns null.
				String mobilePrefix = telephone.substring(0, 7);
				if(mobileBelongInfoMap.containsKey(mobilePrefix)){
					MobileBelongInfo mobileBelongInfo = mobileBelongInfoMap.get(mobilePrefix);
					if(null != mobileBelongInfo){
						mobileLocation = mobileBelongInfo.getProvince();
						if(mobilePrefix.equals(mobileBelongInfo.getMobilePrefix())){
							return mobileLocation;
						}
					}
				}
			}

		} catch (Exception e) {
			log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口错误：{}", e);
		}
		return mobileLocation;
	}
//--------------------------------核心方法-----------------------------
	@SuppressWarnings("unchecked")
	public <T> void putVals(GalletoResponse<T> vo) throws IllegalArgumentException, IllegalAccessException {
		// Unchecked cast; the runtime type of the return object decides which fields are read.
		T t = (T) vo.getReturnObject();
		if (t != null) {
			// Only fields declared on the runtime class are scanned, not inherited ones;
			// setAccessible allows reading private fields.
			for (Field f : t.getClass().getDeclaredFields()) {
				f.setAccessible(true);
				Alias alis = null;
				alis = f.getAnnotation(Alias.class);
				// Fields without Alias are skipped and add nothing to result.
				if (alis != null) {
					InnerVar var = new InnerVar();
					var.setKey(alis.nameEN());
					var.setKeyCn(alis.nameCN());
					Object fieldVar = f.get(t);
					if(fieldVar==null){
						setDefaultVal(var, f);
					}else{
						var.setVal(fieldVar);
					}
					// Appends to the inherited result, so each call adds its entries again.
					this.result.add(var);
				}
			}
		}
	}

	/**
	 * 设默认值方法
	 * @param var
	 * @param f
	 */
	public void setDefaultVal(InnerVar var, Field f){
		// Only a String or Integer field gets a default: "NA" for String, and -99999 for Integer
		// fields declared in CallRecordInfoResponse, otherwise 999999. Any other field type,
		// including primitive int, leaves the value unset.
		if (f.getGenericType().equals(String.class)) {
			var.setVal("NA");
		} else if(f.getGenericType().equals(Integer.class)){
			if(f.getDeclaringClass().equals(CallRecordInfoResponse.class)){
				var.setVal(-99999);
			}else{
			var.setVal(999999);
			}
		}
	}


	/**
	 * Nothing to do after matching; all results are added during invokeMatch.
	 */
	@Override
	public void postProcess() {

	}
}
