/*
 * Computes three yes/no flags for whether the applicant's cities agree: the city the phone number
 * belongs to against the address on file, the registration city against that address, and the
 * phone city against the registration city. invokeMatch takes the user, tenant and phone from
 * input and stores them in fields. The lookup helpers read those fields to fetch the address and
 * registration city from MongoDB. It also asks a remote service for the phone's city. It then
 * compares the strings and appends one InnerVar per flag to result.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.mobile.MobileBelongFacade;

import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * <P>
 * 描述功能 电话号码 是否与单位地址城市一致（客户提供的地址）
 */
public class M11 extends AbstractExecuteMatch {
	private final String name = InnerMatchTaskName.M11.getKey();
	private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
	private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
	/**
	 * Per-call state shared with the lookup helpers: invokeMatch must assign uid, tenantid and
	 * phone_num before getCmnCity and getRegCity run, because those methods build their queries
	 * from these fields.
	 */
	private String uid = "";
	private String tenantid = "";
	private String reg_city = "";
	private String phone_num = "";
	private String cmn_city = "";
	private String phone_city;

	public M11() {
		setName(name);
	}

	/**
	 * Replaces whatever input already holds with params; preCheck and invokeMatch later read
	 * USER_ID, TENANT_ID and TELEPHONE from it.
	 */
	public M11(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		input.clear();
		input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long start_time = System.currentTimeMillis();
		// Each flag stays "NA" when a city it needs is blank; "1" means the containment test
		// passed and "0" that it failed.
		String T08_CV_ISUNIFORM_PHCITY_UNCITY = "NA";
		String T08_CV_ISUNIFORM_RECITY_UNCITY = "NA";
		String T08_CV_ISUNIFORM_PCITY_RECITY = "NA";
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");
		phone_num = (String) input.get("TELEPHONE");
		// The address and registration city come from separate collections, and the phone city
		// from a remote call; any of them may come back blank.
		cmn_city = getCmnCity();
		reg_city = getRegCity();
		phone_city = mobileBelong(phone_num);
		// Both comparisons against the address run only when an address was found, so a blank
		// address leaves both of these flags at "NA".
		if (StringUtil.isNotBlank(cmn_city)) {
			if (StringUtil.isNotBlank(phone_city)) {
				// The test is substring containment, not equality. An address "Wuhan Hongshan
				// District ..." with phone city "Wuhan" gives "1". A phone city "Wuhan City"
				// against the same address gives "0".
				if (cmn_city.contains(phone_city)) {
					// 是
					T08_CV_ISUNIFORM_PHCITY_UNCITY = "1";
				} else {
					T08_CV_ISUNIFORM_PHCITY_UNCITY = "0";
				}
			}
			if (StringUtil.isNotBlank(reg_city)) {
				if (cmn_city.contains(reg_city)) {
					T08_CV_ISUNIFORM_RECITY_UNCITY = "1";
				} else {
					T08_CV_ISUNIFORM_RECITY_UNCITY = "0";
				}
			}
		}
		// This flag is also gated by isCalculateVar, so it can stay "NA" even when both cities are
		// known.
		if (isCalculateVar(InnerMatchVarKey.T08_CV_ISUNIFORM_PCITY_RECITY.getKey())
				&& StringUtil.isNotBlank(reg_city) && StringUtil.isNotBlank(phone_city)) {
			if (reg_city.contains(phone_city)) {
				// 是
				T08_CV_ISUNIFORM_PCITY_RECITY = "1";
			} else {
				T08_CV_ISUNIFORM_PCITY_RECITY = "0";
			}
		}

		log.info("手机号所属城市是否与地址城市一致（客户提供的地址）" + T08_CV_ISUNIFORM_PHCITY_UNCITY);
		log.info("注册地所属城市是否与地址城市一致（客户提供的地址）" + T08_CV_ISUNIFORM_RECITY_UNCITY);
		log.info("手机号所属城市是否与注册地址城市一致" + T08_CV_ISUNIFORM_PCITY_RECITY);
		// All three variables are appended whatever their values, so result gains exactly three
		// entries per call.
		InnerVar CV_ISUNIFORM_PHCITY_UNCITY = new InnerVar();
		CV_ISUNIFORM_PHCITY_UNCITY.setKey(InnerMatchVarKey.T08_CV_ISUNIFORM_PHCITY_UNCITY.getKey());
		CV_ISUNIFORM_PHCITY_UNCITY.setKeyCn(InnerMatchVarKey.T08_CV_ISUNIFORM_PHCITY_UNCITY.getKeyCn());
		CV_ISUNIFORM_PHCITY_UNCITY.setVal(T08_CV_ISUNIFORM_PHCITY_UNCITY);
		result.add(CV_ISUNIFORM_PHCITY_UNCITY);

		InnerVar CV_ISUNIFORM_RECITY_UNCITY = new InnerVar();
		CV_ISUNIFORM_RECITY_UNCITY.setKey(InnerMatchVarKey.T08_CV_ISUNIFORM_RECITY_UNCITY.getKey());
		CV_ISUNIFORM_RECITY_UNCITY.setKeyCn(InnerMatchVarKey.T08_CV_ISUNIFORM_RECITY_UNCITY.getKeyCn());
		CV_ISUNIFORM_RECITY_UNCITY.setVal(T08_CV_ISUNIFORM_RECITY_UNCITY);
		result.add(CV_ISUNIFORM_RECITY_UNCITY);

		InnerVar CV_ISUNIFORM_PCITY_RECITY = new InnerVar();
		CV_ISUNIFORM_PCITY_RECITY.setKey(InnerMatchVarKey.T08_CV_ISUNIFORM_PCITY_RECITY.getKey());
		CV_ISUNIFORM_PCITY_RECITY.setKeyCn(InnerMatchVarKey.T08_CV_ISUNIFORM_PCITY_RECITY.getKeyCn());
		CV_ISUNIFORM_PCITY_RECITY.setVal(T08_CV_ISUNIFORM_PCITY_RECITY);
		result.add(CV_ISUNIFORM_PCITY_RECITY);
		log.info("添加注册地所属城市是否与单位地址城市一致（客户提供的地址）耗时" + (System.currentTimeMillis() - start_time));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - start_time,
				InnerMatchTaskName.M11.getKey());
	}

	@SpendTime
	protected String getCmnCity() {
		// Finds the user's basic-info record by user id and tenant and returns its ADDRESS field
		// as the address string.
		Bson query = Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid));
		return this.getValueByCollectionQuerySimpleType(collectionName_user, query, "ADDRESS");
	}

	@SpendTime
	protected String getRegCity() {
		// Looks up the registration record by phone number and tenant, limited to entries with
		// IS_SUCCESS "1", and returns its CITY.
		Document query = new Document("TELEPHONE", phone_num).append("TENANT_ID", tenantid).append("IS_SUCCESS", "1");
		return this.getValueByCollectionQuerySimpleType(collectionName_reg, query, "CITY");
	}

	private String getPhoneNum() {
		// Same registration collection, keyed by user id instead of phone, returning the stored
		// TELEPHONE.
		Document query = new Document("USER_ID", uid).append("TENANT_ID", tenantid).append("IS_SUCCESS", "1");
		return this.getValueByCollectionQuerySimpleType(collectionName_reg, query, "TELEPHONE");
	}

	@SpendTime
	protected String mobileBelong(String mobile) {
		String belong = "";
		// Only numbers exactly 11 characters long are sent to the service; blank or other-length
		// input returns "" without a remote call.
		if (StringUtil.isNotBlank(mobile) && mobile.length() == 11) {
			MobileBelongFacade mobileBelongFacade = (MobileBelongFacade) TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
			log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口请求[{}]", mobile);
			GalletoRequest req = new GalletoRequest();
			GalletoResponse<String> response = null;
			try {
				response = mobileBelongFacade.mobileBelongCity(req, mobile);
			} catch (Exception e) {
				log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口错误：{}", e);
				return belong;
			}
			log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口请求[{}]", JSON.toJSONString(response));
			// A response with no return object also yields "".
			if (response.getReturnObject() != null) {
				belong = response.getReturnObject().toString();
			}
		}
		return belong;
	}

	@Override
	public void postProcess() {

	}

	@Override
	public boolean preCheck() {
		// Runs before invokeMatch; all three identifiers must be present and non-blank, or the
		// match is skipped.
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

}
