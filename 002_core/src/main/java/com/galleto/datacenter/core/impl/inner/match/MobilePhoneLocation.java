/*
 * Works out where a user's phone numbers are registered and adds the results to the inherited
 * result list as InnerVar entries. invokeMatch gets the applicant's latest card-bind reserved
 * mobile and latest contact record from MongoDB, and cleans each number down to its digits. It
 * then asks MobileBelongFacade for locations: one call per number for three location variables,
 * and one batch call that fills province and city for the applicant and the first contact.
 * preCheck must pass before invokeMatch runs, because invokeMatch reads USER_ID, TENANT_ID and
 * TELEPHONE from the input map without checking them again.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.wandaph.dsp.facade.mobile.MobileBelongFacade;
import com.wandaph.dsp.facade.pojo.response.mobilebelong.MobileBelongInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;

/**
 * 手机归属地
 * 
 */
public class MobilePhoneLocation extends AbstractExecuteMatch {

	/**
	 * Task key taken from InnerMatchTaskName. The no-arg constructor registers it with setName,
	 * and it tags the log lines, including the final timing line, even when the other constructor
	 * set a different task name.
	 */
	private final String name = InnerMatchTaskName.MobilePhoneLocation.getKey();

	public MobilePhoneLocation() {
		setName(name);
	}

	/**
	 * Replaces the whole inherited input map with the entries of inputMap, so preCheck and
	 * invokeMatch see only the values the caller passed.
	 */
	public MobilePhoneLocation(String taskName, Map<String, Object> inputMap) {
		setName(taskName);
		input.clear();
		input.putAll(inputMap);
	}

	/**
	 * NA is the CHAR type's default value. It is written when a number is blank, or when the batch
	 * lookup returned no map. CAN_NOT_BE_RESOLVED is used instead when a number was present but no
	 * location came back.
	 */
	private static final Object NA = EnumIcdmDataType.CHAR.getDefaultVal();
	/**
	 * Names of the MongoDB collections the two query methods read from, in the inherited dbName
	 * database.
	 */
	private final String cardBindCollection = EnumInnerMatchMongnDB.CARD_BIND.getKey();
	private final String clientRelationCollection = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
	private static final String CAN_NOT_BE_RESOLVED = "无法解析";

	/**
	 * Returns true only if all three keys exist and are non-blank. invokeMatch later takes a
	 * substring of TELEPHONE without its own null check.
	 */
	@Override
	public boolean preCheck() {
		if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		}
		if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
			return false;
		}
		if (!input.containsKey("TELEPHONE") || StringUtil.isBlank((String) input.get("TELEPHONE"))) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void invokeMatch() {
		// Start of the elapsed time that is logged after all seven variables have been added to
		// the result.
		long startTime = System.currentTimeMillis();
		String userId = (String) input.get("USER_ID");
		String tenantId = (String) input.get("TENANT_ID");
		String phone = (String) input.get("TELEPHONE");

		// Each of these three variables ends with one of three values: NA if the number is blank,
		// CAN_NOT_BE_RESOLVED if the lookup gives a blank answer, or the location string
		// otherwise.
		InnerVar mobileBelongVar = new InnerVar();
		mobileBelongVar.setKey(InnerMatchVarKey.T01_CUSTOMERINFO_BANK_RES_LOC.getKey());
		mobileBelongVar.setKeyCn(InnerMatchVarKey.T01_CUSTOMERINFO_BANK_RES_LOC.getKeyCn());
		InnerVar phoneBelongVar = new InnerVar();
		phoneBelongVar.setKey(InnerMatchVarKey.T01_CUSTOMERINFO_OFFTEL_THE_LOC.getKey());
		phoneBelongVar.setKeyCn(InnerMatchVarKey.T01_CUSTOMERINFO_OFFTEL_THE_LOC.getKeyCn());
		InnerVar contactBelongVar = new InnerVar();
		contactBelongVar.setKey(InnerMatchVarKey.T01_CUSTOMERINFO_CONTACT_LOC.getKey());
		contactBelongVar.setKeyCn(InnerMatchVarKey.T01_CUSTOMERINFO_CONTACT_LOC.getKeyCn());

		// 置信度真伪判断 ++start
		InnerVar userMobileBelongProVar = new InnerVar(); // 申请人居住省份
		// The four confidence variables start at NA and stay NA if mobileBelongInfo returns null,
		// for example on an exception.
		userMobileBelongProVar.setKey(InnerMatchVarKey.T01_MOBILE_BELONG_PRO.getKey());
		userMobileBelongProVar.setKeyCn(InnerMatchVarKey.T01_MOBILE_BELONG_PRO.getKeyCn());
		userMobileBelongProVar.setVal(NA);
		InnerVar userMobileBelongCityVar = new InnerVar();//申请人居住城市
		userMobileBelongCityVar.setKey(InnerMatchVarKey.T01_MOBILE_BELONG_CITY.getKey());
		userMobileBelongCityVar.setKeyCn(InnerMatchVarKey.T01_MOBILE_BELONG_CITY.getKeyCn());
		userMobileBelongCityVar.setVal(NA);

		InnerVar firstConstactMobileBelongProVar = new InnerVar();//首要联系人居住省份
		firstConstactMobileBelongProVar.setKey(InnerMatchVarKey.T01_REL_MOBILE_BELONG_PRO.getKey());
		firstConstactMobileBelongProVar.setKeyCn(InnerMatchVarKey.T01_REL_MOBILE_BELONG_PRO.getKeyCn());
		firstConstactMobileBelongProVar.setVal(NA);
		InnerVar firstConstactMobileBelongCityVar = new InnerVar();//首要联系人居住城市
		firstConstactMobileBelongCityVar.setKey(InnerMatchVarKey.T01_REL_MOBILE_BELONG_CITY.getKey());
		firstConstactMobileBelongCityVar.setKeyCn(InnerMatchVarKey.T01_REL_MOBILE_BELONG_CITY.getKeyCn());
		firstConstactMobileBelongCityVar.setVal(NA);
		// 置信度真伪判断 ++end

		String mobile = queryLasestRelationMobile(userId, tenantId);

		// The reserved mobile comes from the card-bind collection, while the office phone and
		// first-contact mobile come from the contact collection. Each query picks the newest
		// record by its own time field.
		String officeTel = null;
		String relationMobile = null;
		Map<String, String> contactMap = queryLasestContactInfo(userId, tenantId);
		// queryLasestContactInfo as written returns an empty map rather than null when nothing
		// matches, so in that case both values become null here and are caught by the blank checks
		// below.
		if (null != contactMap) {
			officeTel = contactMap.get("OFFICE_TEL");
			relationMobile = contactMap.get("RELATION_MOBILE");
		} else {
			log.info("读取联系人信息失败，数据为空,userId:{}", userId);
		}
		//获取真实手机号
		mobile = extractNumber(mobile);
		// extractNumber keeps only the digits and returns "" for null or blank input, so the blank
		// checks below also catch values that contain no digits at all.
		officeTel = extractNumber(officeTel);
		relationMobile = extractNumber(relationMobile);
		// 查询用户银行卡绑定预留手机号归属地
		if (StringUtils.isBlank(mobile)) {
			mobileBelongVar.setVal(NA);
			log.info("用户银行卡预留手机号为空,mobile:{},userId:{}", mobile, userId);
		} else {
			String mobileBelong = this.mobileBelong(mobile);
			if (StringUtils.isBlank(mobileBelong)) {
				mobileBelongVar.setVal(CAN_NOT_BE_RESOLVED);
				log.info("解析用户银行卡预留手机号归属地有误,mobileBelong:{},mobile:{},userId:{}", mobileBelong, mobile, userId);
			} else {
				mobileBelongVar.setVal(mobileBelong);
				log.info("解析用户银行卡预留手机号归属地,mobileBelong:{},mobile:{},userId:{}", mobileBelong, mobile, userId);
			}
		}
		// 查询用户预留固话单位电话归属地
		if (StringUtils.isBlank(officeTel)) {
			// telphoneBelong removes one leading zero before the query, so a cleaned "01088881234"
			// is sent as "1088881234".
			phoneBelongVar.setVal(NA);
			log.info("查询用户预留单位固话为空,officeTel:{},userId:{}", officeTel, userId);
		} else {
			String phoneBelong = this.telphoneBelong(officeTel);
			if (StringUtils.isBlank(phoneBelong)) {
				phoneBelongVar.setVal(CAN_NOT_BE_RESOLVED);
				log.info("解析用户预留单位固话归属地有误,phoneBelong:{},mobile:{},userId:{}", phoneBelong, mobile, userId);
			} else {
				phoneBelongVar.setVal(phoneBelong);
				log.info("解析用户预留单位固话归属地,phoneBelong:{},mobile:{},userId:{}", phoneBelong, mobile, userId);
			}
		}
		// 查询第一联系人手机号归属地
		if (StringUtils.isBlank(relationMobile)) {
			contactBelongVar.setVal(NA);
			log.info("查询第一联系人手机号为空,relationMobile:{},userId:{}", relationMobile, userId);
		} else {
			// The first contact's number goes through the same mobile lookup as the reserved
			// mobile, so both use the same three-way result.
			String phoneBelong = this.mobileBelong(relationMobile);
			if (StringUtils.isBlank(phoneBelong)) {
				contactBelongVar.setVal(CAN_NOT_BE_RESOLVED);
				log.info("解析第一联系人手机号归属地有误,relationMobile:{},mobile:{},userId:{}", relationMobile, mobile, userId);
			} else {
				contactBelongVar.setVal(phoneBelong);
				log.info("解析第一联系人手机号归属地,relationMobile:{},mobile:{},userId:{}", relationMobile, mobile, userId);
			}
		}

		// 置信度真伪判断 ++start
		List<String> phoneList = new ArrayList<>();
		// Order of the batch list: the first contact's mobile, if there is one, then the
		// applicant's TELEPHONE. TELEPHONE is used as given and is not passed through
		// extractNumber.
		boolean isRelationMobileExist = StringUtils.isNotBlank(relationMobile); //不为空
		if (isRelationMobileExist) {
			phoneList.add(relationMobile);
		}
		phoneList.add(phone);

		// Returns null on an empty list, on a service exception, or when the response holds no
		// object. In all of these cases the confidence variables keep NA.
		Map<String, MobileBelongInfo> mobileBelongInfoMap = mobileBelongInfo(phoneList);
		if (mobileBelongInfoMap != null) {
			// Entries in the batch result are looked up by the first seven characters of each
			// number. For example, "13800001111" is looked up under "1380000", and a missing entry
			// leads to CAN_NOT_BE_RESOLVED.
			MobileBelongInfo belongInfo = mobileBelongInfoMap.get(phone.substring(0, 7));
			if (belongInfo != null) {
				userMobileBelongCityVar.setVal(belongInfo.getCity());
				userMobileBelongProVar.setVal(belongInfo.getProvince());
			} else {
				//未识别出
				userMobileBelongCityVar.setVal(CAN_NOT_BE_RESOLVED);
				userMobileBelongProVar.setVal(CAN_NOT_BE_RESOLVED);
			}

			// The contact's province and city are only set when a relation mobile existed;
			// otherwise they stay NA even though the map came back.
			if (isRelationMobileExist) {
				belongInfo = mobileBelongInfoMap.get(relationMobile.substring(0, 7));
				if (belongInfo != null) {
					firstConstactMobileBelongCityVar.setVal(belongInfo.getCity());
					firstConstactMobileBelongProVar.setVal(belongInfo.getProvince());
				} else {
					//未识别出
					firstConstactMobileBelongCityVar.setVal(CAN_NOT_BE_RESOLVED);
					firstConstactMobileBelongProVar.setVal(CAN_NOT_BE_RESOLVED);
				}
			}
		}
		// 置信度真伪判断 ++end

		result.add(contactBelongVar);
		// Seven variables are added in this fixed order every time: the three single-lookup
		// locations, then contact city and province, then applicant city and province.
		result.add(mobileBelongVar);
		result.add(phoneBelongVar);
		// 置信度真伪判断: 新增首要联系人和申请人的居住城市、省份
		result.add(firstConstactMobileBelongCityVar);// 首要联系人居住城市
		result.add(firstConstactMobileBelongProVar); // 首要联系人居住省份
		result.add(userMobileBelongCityVar); // 申请人居住城市
		result.add(userMobileBelongProVar); //申请人居住省份
		long endTime = System.currentTimeMillis();
		log.info("会话交互,手机号码:{},用户ID：{},耗时:{}ms,变量中心【交叉变量】【MobilePhoneLocation】【{}】计算结束...", input.get("TELEPHONE"), userId,
				(endTime - startTime), name);
	}

	@SuppressWarnings({ "unchecked",  "unused" })
	@SpendTime
	protected String queryLasestRelationMobile(String userId, String tenantId) {

		// Starts as "", and stays "" when no document passes the pipeline or when MongoDB throws.
		String mobile = "";
		try {
			MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(this.dbName,
					this.cardBindCollection);
			// Stages: match user and tenant, sort by bind time newest first, keep one, then
			// require RELATION_MOBILE. Because the limit comes before the existence check, a
			// newest binding without RELATION_MOBILE gives an empty result, even if older bindings
			// have the field.
			List<Document> pipeline = Arrays.asList(
					new Document("$match", new Document("USER_ID", userId).append("TENANT_ID", tenantId)),
					new Document("$sort", new Document("BIND_SUCCESS_TIME", Integer.valueOf(-1))),
					new Document("$limit", Integer.valueOf(1)),
					new Document("$match", new Document("RELATION_MOBILE", new Document("$exists", true))),
					new Document("$project",
							new Document("_id", Integer.valueOf(0)).append("RELATION_MOBILE",
									Integer.valueOf(1))));
			MongoCursor cursor = collection.aggregate(pipeline).iterator();
			if (cursor.hasNext()) {
				Document doc = (Document) cursor.next();
				mobile = doc.getString("RELATION_MOBILE");
				log.debug(new StringBuilder().append("invokeMatch Mongodb [").append(this.name).append("]-->")
						.append(doc.toString()).toString(), "");
			}
			cursor.close();
		} catch (Exception e) {
			// The exception is only logged and the method falls through to return "", which the
			// caller then treats as a blank number and records as NA.
			log.error(new StringBuilder().append(this.name).append("调用mongodb出错,错误信息:{}").toString(), e.getMessage());
		}
		return mobile;
	}

	@SuppressWarnings("unchecked")
	@SpendTime
	protected Map<String, String> queryLasestContactInfo(String userId, String tenantId) {

		// Stays empty when nothing matches or when the query fails, so the caller's null branch is
		// not reached through this method as written.
		Map<String, String> map = new HashMap<String, String>();
		try {
			MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(this.dbName,
					this.clientRelationCollection);
			// Same newest-first pattern as the card-bind query, ordered by UPDATE_TIME. Here there
			// is no existence filter, so the latest record is used even if both fields are
			// missing.
			List<Document> pipeline = Arrays.asList(
					new Document("$match", new Document("USER_ID", userId).append("TENANT_ID", tenantId)),
					new Document("$sort", new Document("UPDATE_TIME", Integer.valueOf(-1))),
					new Document("$limit", Integer.valueOf(1)),
					new Document("$project",
							new Document("_id", Integer.valueOf(0)).append("OFFICE_TEL",
									Integer.valueOf(1)).append("RELATION_MOBILE", Integer.valueOf(1))));
			MongoCursor cursor = collection.aggregate(pipeline).iterator();
			if (cursor.hasNext()) {
				Document doc = (Document) cursor.next();
				// getString gives null for a field the document lacks, so the map can hold a key
				// whose value is null.
				map.put("OFFICE_TEL", doc.getString("OFFICE_TEL"));
				map.put("RELATION_MOBILE", doc.getString("RELATION_MOBILE"));
				log.debug(new StringBuilder().append("invokeMatch Mongodb [").append(this.name).append("]-->")
						.append(doc.toString()).toString(), "");
			}
			cursor.close();
		} catch (Exception e) {
			log.error(new StringBuilder().append(this.name).append("调用mongodb出错,错误信息:{}").toString(), e.getMessage());
		}
		return map;
	}

	/**
	 * 查询手机号码归属地
	 */
	@SpendTime
	protected String mobileBelong(String phone) {
		// Returns "" for blank input, for a service exception, or when the response's return
		// object is null. The caller treats all three the same way.
		String belong = "";
		if (StringUtil.isNotBlank(phone)) {
			// The facade bean is fetched from TinyServiceProxyUtil on every call, and an empty
			// GalletoRequest is sent along with the number.
			MobileBelongFacade mobileBelongFacade = (MobileBelongFacade) TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
			log.info("调用dsp模块[MobileBelongFacade.mobileBelong]接口请求[{}]", phone);
			GalletoRequest req = new GalletoRequest();
			GalletoResponse<String> response = null;
			try {
				response = mobileBelongFacade.mobileBelong(req, phone);
			} catch (Exception e) {
				log.info("调用dsp模块[MobileBelongFacade.mobileBelong]接口错误：{}", e);
				return belong;
			}

			log.info("调用dsp模块[MobileBelongFacade.mobileBelong]接口响应[{}]", JSON.toJSONString(response));
			if (response.getReturnObject() != null) {
				belong = response.getReturnObject().toString();
			}
		}
		return belong;
	}

	/**
	 * 查询电话归属地
	 */
	@SpendTime
	protected String telphoneBelong(String phone) {
		// Same contract as mobileBelong, but it calls telphoneBelong on the facade.
		String belong = "";
		if (StringUtil.isNotBlank(phone)) {
			// 去掉开头的0再查询
			if (phone.startsWith("0")) {
				// Only one leading zero is removed: "0010" becomes "010".
				phone = phone.substring(1,phone.length());
			}
			MobileBelongFacade mobileBelongFacade = (MobileBelongFacade) TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
			log.info("调用dsp模块[MobileBelongFacade.telphoneBelong]接口请求[{}]", phone);
			GalletoRequest req = new GalletoRequest();
			GalletoResponse<String> response = null;
			try {
				response = mobileBelongFacade.telphoneBelong(req, phone);
			} catch (Exception e) {
				log.info("调用dsp模块[MobileBelongFacade.telphoneBelong]接口错误：{}", e);
				return belong;
			}

			log.info("调用dsp模块[MobileBelongFacade.telphoneBelong]接口响应[{}]", JSON.toJSONString(response));
			if (response.getReturnObject() != null) {
				belong = response.getReturnObject().toString();
			}
		}
		return belong;
	}

	/**
	 *	调用mobileBelongInfo批量查询手机号
	 */
	@SpendTime
	protected Map<String, MobileBelongInfo> mobileBelongInfo(List<String> phoneList) {
		Map<String, MobileBelongInfo> mobileBelongInfoMap = null;

		// Does not call the service for a null or empty list. invokeMatch always adds TELEPHONE,
		// so its list holds one or two numbers.
		if (null == phoneList || phoneList.isEmpty()) {
			return mobileBelongInfoMap;
		}

		MobileBelongFacade mobileBelongFacade = (MobileBelongFacade) TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
		log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口请求[{}]", GsonUtil.objectToJsonString(phoneList));
		GalletoRequest req = new GalletoRequest();
		GalletoResponse<Map<String,MobileBelongInfo>> response = null;

		try {
			response = mobileBelongFacade.mobileBelongInfo(req, phoneList);
		} catch (Exception e) {
			log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口错误：{}", e);
			return null;
		}

		log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口响应[{}]", GsonUtil.objectToJsonString(response));
		// The return object is cast to a map keyed by number prefix, which is the form
		// invokeMatch's seven-character lookups expect.
		if (response.getReturnObject() != null) {
			mobileBelongInfoMap = (Map<String, MobileBelongInfo>) response.getReturnObject();
		}

		return mobileBelongInfoMap;
	}

	@Override
	public void postProcess() {
	}

	// 提取电话中的数字
	public static void main(String[] args) {
		String text = "df343  sds(*(**((();';'.,love2    !@#$%^&*O(**&hasdkf阿萨德卡号￣拾贰\u22993next234csdn3423javaeye";
		// Runs extractNumber on a fixed mixed-character string and prints the digits it keeps.
		MobilePhoneLocation demo = new MobilePhoneLocation();
		System.out.println(demo.extractNumber(text));
	}

	/**
	 * Swallows any exception and returns "", so callers always get a non-null string.
	 */
	private String extractNumber(String mobile) {
		try {

			if (!StringUtils.isNotBlank(mobile)) {
				return "";
			}

			// Every character that is not 0 to 9 is removed. For example, "(010) 8888-1234"
			// becomes "01088881234".
			String regEx = "[^0-9]";
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(mobile);
			mobile = matcher.replaceAll("").trim();
			return mobile;
		} catch (Exception e) {

		}
		return "";
	}

}
