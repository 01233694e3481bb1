/*
 * Computes a batch of device-environment and identity cross-check variables for one user and
 * appends each to the inherited result list as an InnerVar holding a key, a keyCn label and a
 * value. preCheck gates the task on a non-blank USER_ID and TENANT_ID in the inherited input map.
 * invokeMatch then copies USER_ID, TENANT_ID and DEVICEID into instance fields that the MongoDB
 * query helpers read, so those helpers only see the right filters after invokeMatch has set them.
 * If an XY-platform registration exists, invokeMatch loads the newest environment record by user
 * and compares the identity number and phone against the newest decision-session record; otherwise
 * it falls back to the newest environment record by device id. The chosen record is read through
 * Gson and normalised field by field into values such as 1, 0 or NA, and the fixed set of
 * environment variables is emitted even when no record was found, holding their defaults.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.common.base.Objects;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.core.tag.BrandMapper;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.springframework.util.StringUtils;

/**
 * The lookup keys uid, tenantid and device_id live in fields that each invokeMatch overwrites, so
 * they only reflect the latest run of this instance.
 */
public class M17 extends AbstractExecuteMatch {

	private  final String name = InnerMatchTaskName.M17.getKey();

	/**
	 * getEnvInfo reads this collection and takes the newest record per user or device by
	 * UPDATE_TIME.
	 */
	private final String collectionName_envinfo = EnumInnerMatchMongnDB.DEV_INFO.getKey();

	/**
	 * queryHasApixy reads this collection for the XY registration check.
	 */
	private final  String collectionName_reginfo = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();

	/**
	 * getLocalIdNo reads this collection; the ID_NO and MOBILE of its newest record are compared
	 * against the XY registration.
	 */
	private final  String collectionName_decision = EnumInnerMatchMongnDB.DECISION_SESSION.getKey();

	/**
	 * invokeMatch fills this from input, and the query helpers use it as the USER_ID filter; it is
	 * empty until then.
	 */
	private String uid = "";

	private String tenantid = "";
	
	/**
	 * Holds the DEVICEID input, which is used only when no XY registration exists; it is null when
	 * input has no such key.
	 */
	private String device_id ="";



	@Override
	public boolean preCheck() {
		// Both ids must be present and non-blank. The values are cast to String, so a non-String
		// value fails with ClassCastException instead of returning false.
		if(input.containsKey("USER_ID") && !StringUtil.isBlank((String)input.get("USER_ID"))){
			if(input.containsKey("TENANT_ID") && !StringUtil.isBlank((String)input.get("TENANT_ID"))){
				return true;
			}else{
				return false;
			}
		}else{
			return  false;
		}

	}

	public M17(){
		this.setName(name);
	}

	/**
	 * Takes an explicit task name and replaces the inherited input entries with those of inputMap,
	 * so adding or removing keys in inputMap afterwards does not reach this task.
	 */
	public M17(String taskName, Map<String,Object> inputMap){
		this.setName(taskName);
		input.clear();
		input.putAll(inputMap);
	}

	@Override
	public void invokeMatch() {
		// The start time feeds only the elapsed-milliseconds figure in the final log line.
		long startTime = System.currentTimeMillis();
		// NA marks a variable whose source field was missing or blank; each of these defaults
		// stays when the environment record lacks that field.
		String T05_EPI_MAC = "NA";
		String T05_EPI_IMEI = "NA";
		String T05_EPI_IP = "NA";
		String T05_EPI_OS = "NA";
		String T05_EPI_BRAND = "NA";
		String T05_EPI_TYPE = "NA";
		String T05_EPI_ISWPTILE = "NA";
		String T05_EPI_VERSION = "NA";
		String T05_EPI_APP_VERSION = "NA";
		String T05_EPI_IS_GPS_SENSOR = "NA";
		String T05_EPI_IS_GRAVITY_SENSOR = "NA";
		String T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR = "NA";
		String T05_EPI_IS_GYROSCOPE_SENSOR = "NA";
		String T05_EPI_IS_FINGERPRINT_SENSOR = "NA";

		// The missing-value sentinel 999999 is an int here but the string 999999 for the brand
		// number, so the two variables carry different value types.
		int T05_EPA_LOANAPP_NUM = 999999;
		String T05_EPA_ISINSTALL_CHANGEPHONEAPP = "NA";
		String T05_EPA_ISINSTALL_CHANGEPOSITIONAPP = "NA";
		String T05_EPA_ISINSTALL_BOMBAPP = "NA";
		String T05_EPA_ISINSTALL_GAMBLEAPP = "NA";
		String T05_EPI_BRAND_NUMBER = "999999";
		String isRootVal = "NA";
		// These start from the CHAR default of EnumIcdmDataType rather than NA, so their
		// missing-value marker differs from the T05_EPI fields.
		Object phoneInfoElectricityVal = EnumIcdmDataType.CHAR.getDefaultVal();
		Object  phoneInfoChargestate = EnumIcdmDataType.CHAR.getDefaultVal();
		Object phoneInfoBootDate = EnumIcdmDataType.CHAR.getDefaultVal();

		Object  envImei = EnumIcdmDataType.CHAR.getDefaultVal();
		Object  envIdfa = EnumIcdmDataType.CHAR.getDefaultVal();
		
		// Each T08 value keeps the CHAR default when either side of its comparison is empty. The
		// pair is only emitted when both the XY registration and the decision record exist.
		Object  T08_XY_IS_EQUALS_MOBILE = EnumIcdmDataType.CHAR.getDefaultVal();

		Object  T08_XY_IS_EQUALS_CARDID = EnumIcdmDataType.CHAR.getDefaultVal();

		// These assignments must come before getEnvInfo and getLocalIdNo run, because those
		// helpers read the fields instead of taking parameters.
		uid = (String)input.get("USER_ID");
		tenantid = (String)input.get("TENANT_ID");
		device_id = (String)input.get("DEVICEID"); //设备号
		
		log.info("M17交叉变量计算 DEVICEID:{},手机号码:{}",device_id,input.get("TELEPHONE"));
		Document docEnv = null;
		// An XY registration means environment data is looked up by USER_ID, otherwise by
		// DEVICE_ID. When neither applies, docEnv stays null and only defaults are emitted.
		Document doc_xy = queryHasApixy(uid);
		if(doc_xy != null){
			docEnv = getEnvInfo("USER_ID");
			Document doc_loc = getLocalIdNo();
			if(doc_loc != null){
				// ID_NO is compared with exact, case-sensitive String.equals: identical strings
				// give 1 and any difference gives 0.
				if(!StringUtils.isEmpty(doc_xy.getString("ID_NO")) && !StringUtils.isEmpty(doc_loc.getString("ID_NO"))){
					if(doc_xy.getString("ID_NO").equals(doc_loc.getString("ID_NO"))){
						T08_XY_IS_EQUALS_CARDID = "1";
					}else{
						T08_XY_IS_EQUALS_CARDID = "0";
					}
				}
				// The registration's TELEPHONE field is compared with the decision record's MOBILE
				// field under the same 1, 0 or default rule.
				if(!StringUtils.isEmpty(doc_xy.getString("TELEPHONE")) &&
						!StringUtils.isEmpty(doc_loc.getString("MOBILE"))){
					if(doc_xy.getString("TELEPHONE").equals(doc_loc.getString("MOBILE"))){
						T08_XY_IS_EQUALS_MOBILE = "1";
					}else{
						T08_XY_IS_EQUALS_MOBILE = "0";
					}
				}
				// These two are added before any environment variable, so when present they lead
				// the result list.
				InnerVar XY_IS_EQUALS_MOBILE = new InnerVar();
				XY_IS_EQUALS_MOBILE.setKey(InnerMatchVarKey.T08_XY_IS_EQUALS_MOBILE.getKey());
				XY_IS_EQUALS_MOBILE.setKeyCn(InnerMatchVarKey.T08_XY_IS_EQUALS_MOBILE.getKeyCn());
				XY_IS_EQUALS_MOBILE.setVal(T08_XY_IS_EQUALS_MOBILE);
				result.add(XY_IS_EQUALS_MOBILE);

				InnerVar XY_IS_EQUALS_CARDID = new InnerVar();
				XY_IS_EQUALS_CARDID.setKey(InnerMatchVarKey.T08_XY_IS_EQUALS_CARDID.getKey());
				XY_IS_EQUALS_CARDID.setKeyCn(InnerMatchVarKey.T08_XY_IS_EQUALS_CARDID.getKeyCn());
				XY_IS_EQUALS_CARDID.setVal(T08_XY_IS_EQUALS_CARDID);
				result.add(XY_IS_EQUALS_CARDID);
			}

		}else{
			// With no XY registration and a blank device id, no environment record is looked up at
			// all.
			if(StringUtil.isNotBlank(device_id)){
				docEnv = getEnvInfo("DEVICE_ID");
			}
		}


		if (null != docEnv) {
			// The BSON document is converted to JSON text and reparsed with Gson so that the key
			// helpers below can read its fields.
			String jsonStringEnv = docEnv.toJson();
			log.info("该手机环境信息：{}",jsonStringEnv);
			JsonParser parser = new JsonParser();  //创建JSON解析器
			JsonObject ejo = parser.parse(jsonStringEnv).getAsJsonObject(); // 创建JsonObject对象

			// Most fields follow one rule: a non-blank value replaces NA, while a blank or missing
			// value keeps NA.
			if(StringUtil.isNotBlank(getStringByKey(ejo,"T05_EPI_MAC"))){
				T05_EPI_MAC = getStringByKey(ejo,"T05_EPI_MAC");
			}

			// IMEI is read again further down for envImei; the two variables share this source but
			// differ in their missing-value default.
			if(StringUtil.isNotBlank(getStringByKey(ejo,"IMEI"))){
				T05_EPI_IMEI = getStringByKey(ejo,"IMEI");
			}
			if(StringUtil.isNotBlank(getStringByKey(ejo,"T05_EPI_IP"))){
				T05_EPI_IP = getStringByKey(ejo,"T05_EPI_IP");
			}
			// Only null is checked here, so an empty or blank OS string replaces NA, unlike the
			// neighbouring fields.
			if(null!=getStringByKey(ejo,"T05_EPI_OS")){
				T05_EPI_OS = getStringByKey(ejo,"T05_EPI_OS");
			}
			if(StringUtil.isNotBlank(getStringByKey(ejo,"T05_EPI_BRAND"))){
				T05_EPI_BRAND = getStringByKey(ejo,"T05_EPI_BRAND");
				// A brand of four or more characters is uppercased and looked up through
				// BrandMapper; for example abcd is looked up as ABCD, while a three-character
				// brand keeps 999999.
				if(null !=T05_EPI_BRAND && T05_EPI_BRAND.length()>3){
					T05_EPI_BRAND_NUMBER = BrandMapper.getMappedChannelNum(T05_EPI_BRAND.toUpperCase());
				}

			}

			if(StringUtil.isNotBlank(getStringByKey(ejo,"T05_EPI_TYPE"))){
				T05_EPI_TYPE = getStringByKey(ejo,"T05_EPI_TYPE");
			}

			// The string true or 1 gives 1, and false or 0 gives 0. Any other text, such as TRUE
			// or yes, leaves NA because the comparisons are exact.
			if(StringUtil.isNotBlank(getStringByKey(ejo,"IS_WPTILE"))){
				String iw = getStringByKey(ejo,"IS_WPTILE");
				if (iw.equals("true")) {
					T05_EPI_ISWPTILE = "1";
				} else if (iw.equals("false")) {
					T05_EPI_ISWPTILE = "0";
				} else if(iw.equals("0") || iw.equals(0)){
					T05_EPI_ISWPTILE = "0";
				}else if(iw.equals("1") || iw.equals(1)){
					T05_EPI_ISWPTILE = "1";
				}
			}

			if(StringUtil.isNotBlank(getStringByKey(ejo,"T05_EPI_VERSION"))){
				T05_EPI_VERSION = getStringByKey(ejo,"T05_EPI_VERSION");
			}
			// The strings 1 and 0 pass through unchanged. Other non-blank text goes through
			// Boolean.parseBoolean, which is true only for true in any letter case, so yes becomes
			// the false code of EnumBoolean. Blank or missing gives NA.
			isRootVal = getStringByKey(ejo,"T05_ENV_PHONE_INFO_ISROOT");
			if(StringUtil.isNotBlank(isRootVal) && isRootVal.equals("1")){
				isRootVal="1";
			}else if (StringUtil.isNotBlank(isRootVal) && isRootVal.equals("0")){
				isRootVal="0";
			}else if(StringUtil.isNotBlank(isRootVal)){
				boolean aBoolean = Boolean.parseBoolean(isRootVal.trim());
				EnumBoolean match = EnumBoolean.match(aBoolean);
				 isRootVal = match.getCode();
			}else {
				isRootVal="NA";
			}
			// The battery value is only trimmed; it is not checked for numeric form.
			String  T05_ENV_PHONE_INFO_ELECTRICITY = getStringByKey(ejo,"T05_ENV_PHONE_INFO_ELECTRICITY");
			if (StringUtil.isNotBlank(T05_ENV_PHONE_INFO_ELECTRICITY)) {
				phoneInfoElectricityVal = T05_ENV_PHONE_INFO_ELECTRICITY.trim();
			}
			
			// Charge state follows the same parseBoolean rule, so the text 1 maps to the false
			// code, because only true counts as true.
			String T05_ENV_PHONE_INFO_CHARGESTATE = getStringByKey(ejo,"T05_ENV_PHONE_INFO_CHARGESTATE");
			if (StringUtil.isNotBlank(T05_ENV_PHONE_INFO_CHARGESTATE)) {
				boolean aBoolean = Boolean.parseBoolean(T05_ENV_PHONE_INFO_CHARGESTATE.trim());
				EnumBoolean match = EnumBoolean.match(aBoolean);
				phoneInfoChargestate = match.getCode();
			}

			String T05_ENV_PHONE_INFO_BOOT_DATE = getStringByKey(ejo,"T05_ENV_PHONE_INFO_BOOT_DATE");
			if (StringUtil.isNotBlank(T05_ENV_PHONE_INFO_BOOT_DATE)) {

				// A new formatter is made per call. SimpleDateFormat parses leniently by default
				// and parse may stop before the end of the text, so trailing characters after the
				// seconds are ignored. The result keeps only year, month and day as an eight-digit
				// yyyyMMdd string.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date parse = null;
				try {
					parse = format.parse(T05_ENV_PHONE_INFO_BOOT_DATE);
				} catch (ParseException e) {
					log.warn("开机时间格式错误:" + T05_ENV_PHONE_INFO_BOOT_DATE + ",期望格式是:yyyy-MM-dd HH:mm:ss");
				}
				if (parse != null) {
					SimpleDateFormat formatResult = new SimpleDateFormat("yyyyMMdd");
					phoneInfoBootDate = formatResult.format(parse);
				}
			}

			String T05_ENV_IMEI = getStringByKey(ejo,"IMEI");
			if (StringUtil.isNotBlank(T05_ENV_IMEI)) {

				envImei = T05_ENV_IMEI;
			}

			String T05_ENV_IDFA = getStringByKey(ejo,"IDFA");
			if (StringUtil.isNotBlank(T05_ENV_IDFA)) {
				envIdfa = T05_ENV_IDFA;
			}

			// EXPAND_DATA stores JSON as text inside the record, so it is parsed a second time
			// into its own object and must hold a JSON object.
			if(StringUtil.isNotBlank(getStringByKey(ejo,"EXPAND_DATA"))){
				JsonObject exdata = parser.parse(getStringByKey(ejo,"EXPAND_DATA")).getAsJsonObject();
				// Each install flag is a count: above zero gives 1, and zero or negative gives 0.
				// For example 3 gives 1 and -1 gives 0; a missing key keeps NA.
				if(null != getIntByKey(exdata,"T05_EPA_ISINSTALL_BOMBAPP")){
					if(getIntByKey(exdata,"T05_EPA_ISINSTALL_BOMBAPP")>0){
						T05_EPA_ISINSTALL_BOMBAPP = "1";
					}else{
						T05_EPA_ISINSTALL_BOMBAPP = "0";
					}
				}

				if(null != getIntByKey(exdata,"T05_EPA_ISINSTALL_CHANGEPHONEAPP")){
					if(getIntByKey(exdata,"T05_EPA_ISINSTALL_CHANGEPHONEAPP")>0){
						T05_EPA_ISINSTALL_CHANGEPHONEAPP="1";
					}else{
						T05_EPA_ISINSTALL_CHANGEPHONEAPP="0";
					}
				}
				if(null != getIntByKey(exdata,"T05_EPA_ISINSTALL_CHANGEPOSITIONAPP")){
					if(getIntByKey(exdata,"T05_EPA_ISINSTALL_CHANGEPOSITIONAPP")>0){
						T05_EPA_ISINSTALL_CHANGEPOSITIONAPP = "1";
					}else{
						T05_EPA_ISINSTALL_CHANGEPOSITIONAPP = "0";
					}
				}
				if(null != getIntByKey(exdata,"T05_EPA_ISINSTALL_GAMBLEAPP")){
					if(getIntByKey(exdata,"T05_EPA_ISINSTALL_GAMBLEAPP")>0){
						T05_EPA_ISINSTALL_GAMBLEAPP = "1";
					}else{
						T05_EPA_ISINSTALL_GAMBLEAPP = "0";
					}
				}
				// The loan-app count is copied unchanged and stays 999999 when the key is absent.
				if(null != getIntByKey(exdata,"T05_EPA_LOANAPP_NUM")){
					T05_EPA_LOANAPP_NUM = getIntByKey(exdata,"T05_EPA_LOANAPP_NUM");
				}
				// Sensor flags go through Gson's getAsBoolean, which returns a JSON boolean
				// directly and runs Boolean.parseBoolean on anything else. So the number 1 reads
				// as false and maps to 0.
				if(null != getBooleanByKey(exdata,"T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR")){
					if(getBooleanByKey(exdata,"T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR")){
						T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR = "1";
					}else{
						T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR = "0";
					}
				}
				if(null != getBooleanByKey(exdata,"T05_EPI_IS_FINGERPRINT_SENSOR")){
					if(getBooleanByKey(exdata,"T05_EPI_IS_FINGERPRINT_SENSOR")){
						T05_EPI_IS_FINGERPRINT_SENSOR = "1";
					}else{
						T05_EPI_IS_FINGERPRINT_SENSOR = "0";
					}
				}

				if(null != getBooleanByKey(exdata,"T05_EPI_IS_GPS_SENSOR")){
					if(getBooleanByKey(exdata,"T05_EPI_IS_GPS_SENSOR")){
						T05_EPI_IS_GPS_SENSOR = "1";
					}else{
						T05_EPI_IS_GPS_SENSOR = "0";
					}
				}
				if(null != getBooleanByKey(exdata,"T05_EPI_IS_GRAVITY_SENSOR")){
					if(getBooleanByKey(exdata,"T05_EPI_IS_GRAVITY_SENSOR")){
						T05_EPI_IS_GRAVITY_SENSOR = "1";
					}else{
						T05_EPI_IS_GRAVITY_SENSOR = "0";
					}
				}
				if(null != getBooleanByKey(exdata,"T05_EPI_IS_GYROSCOPE_SENSOR")){
					if(getBooleanByKey(exdata,"T05_EPI_IS_GYROSCOPE_SENSOR")){
						T05_EPI_IS_GYROSCOPE_SENSOR = "1";
					}else{
						T05_EPI_IS_GYROSCOPE_SENSOR = "0";
					}
				}
				// The app version comes from EXPAND_DATA, not from the top-level record, and stays
				// NA when that field is absent.
				if(StringUtil.isNotBlank(getStringByKey(exdata,"T05_EPI_APP_VERSION"))){
					T05_EPI_APP_VERSION = getStringByKey(exdata,"T05_EPI_APP_VERSION");
				}
			}
			
			// Adds T05_ENV_IDFV ahead of the fixed variables below, and only when an environment
			// record was found.
			envInfoExtends(ejo);
			
		}

		// From here on every variable is added unconditionally, carrying either the parsed value
		// or its default.
		InnerVar T05_ENV_PHONE_INFO_ISROOT = new InnerVar();
		T05_ENV_PHONE_INFO_ISROOT.setKey(InnerMatchVarKey.T05_ENV_PHONE_INFO_ISROOT.getKey());
		T05_ENV_PHONE_INFO_ISROOT.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_INFO_ISROOT.getKeyCn());
		T05_ENV_PHONE_INFO_ISROOT.setVal(isRootVal);
		result.add(T05_ENV_PHONE_INFO_ISROOT);

		InnerVar T05_ENV_PHONE_INFO_ELECTRICITY = new InnerVar();
		T05_ENV_PHONE_INFO_ELECTRICITY.setKey(InnerMatchVarKey.T05_ENV_PHONE_INFO_ELECTRICITY.getKey());
		T05_ENV_PHONE_INFO_ELECTRICITY.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_INFO_ELECTRICITY.getKeyCn());
		T05_ENV_PHONE_INFO_ELECTRICITY.setVal(phoneInfoElectricityVal);
		result.add(T05_ENV_PHONE_INFO_ELECTRICITY);

		InnerVar T05_ENV_PHONE_INFO_CHARGESTATE = new InnerVar();
		T05_ENV_PHONE_INFO_CHARGESTATE.setKey(InnerMatchVarKey.T05_ENV_PHONE_INFO_CHARGESTATE.getKey());
		T05_ENV_PHONE_INFO_CHARGESTATE.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_INFO_CHARGESTATE.getKeyCn());
		T05_ENV_PHONE_INFO_CHARGESTATE.setVal(phoneInfoChargestate);
		result.add(T05_ENV_PHONE_INFO_CHARGESTATE);

		InnerVar T05_ENV_PHONE_INFO_BOOT_DATE = new InnerVar();
		T05_ENV_PHONE_INFO_BOOT_DATE.setKey(InnerMatchVarKey.T05_ENV_PHONE_INFO_BOOT_DATE.getKey());
		T05_ENV_PHONE_INFO_BOOT_DATE.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_INFO_BOOT_DATE.getKeyCn());
		T05_ENV_PHONE_INFO_BOOT_DATE.setVal(phoneInfoBootDate);
		result.add(T05_ENV_PHONE_INFO_BOOT_DATE);

		InnerVar T05_ENV_IMEI = new InnerVar();
		T05_ENV_IMEI.setKey(InnerMatchVarKey.T05_ENV_IMEI.getKey());
		T05_ENV_IMEI.setKeyCn(InnerMatchVarKey.T05_ENV_IMEI.getKeyCn());
		T05_ENV_IMEI.setVal(envImei);
		result.add(T05_ENV_IMEI);

		InnerVar T05_ENV_IDFA = new InnerVar();
		T05_ENV_IDFA.setKey(InnerMatchVarKey.T05_ENV_IDFA.getKey());
		T05_ENV_IDFA.setKeyCn(InnerMatchVarKey.T05_ENV_IDFA.getKeyCn());
		T05_ENV_IDFA.setVal(envIdfa);
		result.add(T05_ENV_IDFA);

		InnerVar EPI_MAC = new InnerVar();
		EPI_MAC.setKey(InnerMatchVarKey.T05_EPI_MAC.getKey());
		EPI_MAC.setKeyCn(InnerMatchVarKey.T05_EPI_MAC.getKeyCn());
		EPI_MAC.setVal(T05_EPI_MAC);
		result.add(EPI_MAC);
				
		InnerVar EPI_IMEI = new InnerVar();
		EPI_IMEI.setKey(InnerMatchVarKey.T05_EPI_IMEI.getKey());
		EPI_IMEI.setKeyCn(InnerMatchVarKey.T05_EPI_IMEI.getKeyCn());
		EPI_IMEI.setVal(T05_EPI_IMEI);
		result.add(EPI_IMEI);
				
		InnerVar EPI_IP = new InnerVar();
		EPI_IP.setKey(InnerMatchVarKey.T05_EPI_IP.getKey());
		EPI_IP.setKeyCn(InnerMatchVarKey.T05_EPI_IP.getKeyCn());
		EPI_IP.setVal(T05_EPI_IP);
		result.add(EPI_IP);
				
		InnerVar EPI_OS = new InnerVar();
		EPI_OS.setKey(InnerMatchVarKey.T05_EPI_OS.getKey());
		EPI_OS.setKeyCn(InnerMatchVarKey.T05_EPI_OS.getKeyCn());
		EPI_OS.setVal(T05_EPI_OS);
		result.add(EPI_OS);

		InnerVar EPI_BRAND = new InnerVar();
		EPI_BRAND.setKey(InnerMatchVarKey.T05_EPI_BRAND.getKey());
		EPI_BRAND.setKeyCn(InnerMatchVarKey.T05_EPI_BRAND.getKeyCn());
		EPI_BRAND.setVal(T05_EPI_BRAND);
		result.add(EPI_BRAND);

		InnerVar EPI_BRAND_NUMBER = new InnerVar();
		EPI_BRAND_NUMBER.setKey(InnerMatchVarKey.T05_EPI_BRAND_NUMBER.getKey());
		EPI_BRAND_NUMBER.setKeyCn(InnerMatchVarKey.T05_EPI_BRAND_NUMBER.getKeyCn());
		EPI_BRAND_NUMBER.setVal(T05_EPI_BRAND_NUMBER);
		result.add(EPI_BRAND_NUMBER);
				
		InnerVar EPI_TYPE = new InnerVar();
		EPI_TYPE.setKey(InnerMatchVarKey.T05_EPI_TYPE.getKey());
		EPI_TYPE.setKeyCn(InnerMatchVarKey.T05_EPI_TYPE.getKeyCn());
		EPI_TYPE.setVal(T05_EPI_TYPE);
		result.add(EPI_TYPE);

		InnerVar EPI_ISWPTILE = new InnerVar();
		EPI_ISWPTILE.setKey(InnerMatchVarKey.T05_EPI_ISWPTILE.getKey());
		EPI_ISWPTILE.setKeyCn(InnerMatchVarKey.T05_EPI_ISWPTILE.getKeyCn());
		EPI_ISWPTILE.setVal(T05_EPI_ISWPTILE);
		result.add(EPI_ISWPTILE);

		InnerVar EPI_VERSION = new InnerVar();
		EPI_VERSION.setKey(InnerMatchVarKey.T05_EPI_VERSION.getKey());
		EPI_VERSION.setKeyCn(InnerMatchVarKey.T05_EPI_VERSION.getKeyCn());
		EPI_VERSION.setVal(T05_EPI_VERSION);
		result.add(EPI_VERSION);

		InnerVar EPI_APP_VERSION = new InnerVar();
		EPI_APP_VERSION.setKey(InnerMatchVarKey.T05_EPI_APP_VERSION.getKey());
		EPI_APP_VERSION.setKeyCn(InnerMatchVarKey.T05_EPI_APP_VERSION.getKeyCn());
		EPI_APP_VERSION.setVal(T05_EPI_APP_VERSION);
		result.add(EPI_APP_VERSION);

		InnerVar EPI_IS_GPS_SENSOR = new InnerVar();
		EPI_IS_GPS_SENSOR.setKey(InnerMatchVarKey.T05_EPI_IS_GPS_SENSOR.getKey());
		EPI_IS_GPS_SENSOR.setKeyCn(InnerMatchVarKey.T05_EPI_IS_GPS_SENSOR.getKeyCn());
		EPI_IS_GPS_SENSOR.setVal(T05_EPI_IS_GPS_SENSOR);
		result.add(EPI_IS_GPS_SENSOR);

		InnerVar EPI_IS_GRAVITY_SENSOR = new InnerVar();
		EPI_IS_GRAVITY_SENSOR.setKey(InnerMatchVarKey.T05_EPI_IS_GRAVITY_SENSOR.getKey());
		EPI_IS_GRAVITY_SENSOR.setKeyCn(InnerMatchVarKey.T05_EPI_IS_GRAVITY_SENSOR.getKeyCn());
		EPI_IS_GRAVITY_SENSOR.setVal(T05_EPI_IS_GRAVITY_SENSOR);
		result.add(EPI_IS_GRAVITY_SENSOR);

		InnerVar EPI_IS_ANGULAR_ACCELERATION_SENSOR = new InnerVar();
		EPI_IS_ANGULAR_ACCELERATION_SENSOR.setKey(InnerMatchVarKey.T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR.getKey());
		EPI_IS_ANGULAR_ACCELERATION_SENSOR.setKeyCn(InnerMatchVarKey.T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR.getKeyCn());
		EPI_IS_ANGULAR_ACCELERATION_SENSOR.setVal(T05_EPI_IS_ANGULAR_ACCELERATION_SENSOR);
		result.add(EPI_IS_ANGULAR_ACCELERATION_SENSOR);

		InnerVar EPI_IS_GYROSCOPE_SENSOR = new InnerVar();
		EPI_IS_GYROSCOPE_SENSOR.setKey(InnerMatchVarKey.T05_EPI_IS_GYROSCOPE_SENSOR.getKey());
		EPI_IS_GYROSCOPE_SENSOR.setKeyCn(InnerMatchVarKey.T05_EPI_IS_GYROSCOPE_SENSOR.getKeyCn());
		EPI_IS_GYROSCOPE_SENSOR.setVal(T05_EPI_IS_GYROSCOPE_SENSOR);
		result.add(EPI_IS_GYROSCOPE_SENSOR);

		InnerVar EPI_IS_FINGERPRINT_SENSOR = new InnerVar();
		EPI_IS_FINGERPRINT_SENSOR.setKey(InnerMatchVarKey.T05_EPI_IS_FINGERPRINT_SENSOR.getKey());
		EPI_IS_FINGERPRINT_SENSOR.setKeyCn(InnerMatchVarKey.T05_EPI_IS_FINGERPRINT_SENSOR.getKeyCn());
		EPI_IS_FINGERPRINT_SENSOR.setVal(T05_EPI_IS_FINGERPRINT_SENSOR);
		result.add(EPI_IS_FINGERPRINT_SENSOR);

		// Unlike the neighbouring variables, this value is an Integer rather than a String.
		InnerVar EPA_LOANAPP_NUM = new InnerVar();
		EPA_LOANAPP_NUM.setKey(InnerMatchVarKey.T05_EPA_LOANAPP_NUM.getKey());
		EPA_LOANAPP_NUM.setKeyCn(InnerMatchVarKey.T05_EPA_LOANAPP_NUM.getKeyCn());
		EPA_LOANAPP_NUM.setVal(T05_EPA_LOANAPP_NUM);
		result.add(EPA_LOANAPP_NUM);

		InnerVar EPA_ISINSTALL_CHANGEPHONEAPP = new InnerVar();
		EPA_ISINSTALL_CHANGEPHONEAPP.setKey(InnerMatchVarKey.T05_EPA_ISINSTALL_CHANGEPHONEAPP.getKey());
		EPA_ISINSTALL_CHANGEPHONEAPP.setKeyCn(InnerMatchVarKey.T05_EPA_ISINSTALL_CHANGEPHONEAPP.getKeyCn());
		EPA_ISINSTALL_CHANGEPHONEAPP.setVal(T05_EPA_ISINSTALL_CHANGEPHONEAPP);
		result.add(EPA_ISINSTALL_CHANGEPHONEAPP);

		InnerVar EPA_ISINSTALL_CHANGEPOSITIONAPP = new InnerVar();
		EPA_ISINSTALL_CHANGEPOSITIONAPP.setKey(InnerMatchVarKey.T05_EPA_ISINSTALL_CHANGEPOSITIONAPP.getKey());
		EPA_ISINSTALL_CHANGEPOSITIONAPP.setKeyCn(InnerMatchVarKey.T05_EPA_ISINSTALL_CHANGEPOSITIONAPP.getKeyCn());
		EPA_ISINSTALL_CHANGEPOSITIONAPP.setVal(T05_EPA_ISINSTALL_CHANGEPOSITIONAPP);
		result.add(EPA_ISINSTALL_CHANGEPOSITIONAPP);

		InnerVar EPA_ISINSTALL_BOMBAPP = new InnerVar();
		EPA_ISINSTALL_BOMBAPP.setKey(InnerMatchVarKey.T05_EPA_ISINSTALL_BOMBAPP.getKey());
		EPA_ISINSTALL_BOMBAPP.setKeyCn(InnerMatchVarKey.T05_EPA_ISINSTALL_BOMBAPP.getKeyCn());
		EPA_ISINSTALL_BOMBAPP.setVal(T05_EPA_ISINSTALL_BOMBAPP);
		result.add(EPA_ISINSTALL_BOMBAPP);

		InnerVar EPA_ISINSTALL_GAMBLEAPP = new InnerVar();
		EPA_ISINSTALL_GAMBLEAPP.setKey(InnerMatchVarKey.T05_EPA_ISINSTALL_GAMBLEAPP.getKey());
		EPA_ISINSTALL_GAMBLEAPP.setKeyCn(InnerMatchVarKey.T05_EPA_ISINSTALL_GAMBLEAPP.getKeyCn());
		EPA_ISINSTALL_GAMBLEAPP.setVal(T05_EPA_ISINSTALL_GAMBLEAPP);
		result.add(EPA_ISINSTALL_GAMBLEAPP);
		
		// The elapsed time covers every MongoDB lookup and all parsing done in this run.
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",input.get("TELEPHONE"),System.currentTimeMillis()-startTime,InnerMatchTaskName.M17.getKey());


	}

	/**
	 * An empty hook; invokeMatch finishes all of its work itself.
	 */
	@Override
	public void postProcess() {

	}

	// latest registration record of this user made through the XY platform API
	private Document queryHasApixy(String uid){
		// Filters on USER_ID and the platform only, without the TENANT_ID filter that the other
		// two lookups apply. The newest REGISTER_TIME wins, and null means the user has no XY
		// registration.
		Document res = null;
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName,collectionName_reginfo);
		List<Document> pipeline = Arrays.asList(
				new Document("$match",
						new Document("USER_ID", uid)
								.append("PLATFORM_API", "API_XY")
				), new Document("$sort",
						new Document("REGISTER_TIME", -1))
				, new Document("$limit", 1));

		MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		if(cursor.hasNext()){
			res = cursor.next();
		}
		return res;
	}

	/**
	 * Returns null when the key is absent or holds a JSON null.
	 */
	private String getStringByKey(JsonObject jo,String key){
		// Objects.equal(null, je) tests for a missing key. A JSON null is also mapped to null,
		// while any other element goes through getAsString.
		JsonElement je = jo.get(key);
		if(Objects.equal(null,je) || je.isJsonNull()){
			return null;
		}else{
			return je.getAsString();
		}
	}

	/**
	 * Only a missing key yields null; a JSON null that is present is passed on to getAsBoolean.
	 */
	private Boolean getBooleanByKey(JsonObject jo,String key){
		JsonElement je = jo.get(key);
		if(Objects.equal(null,je)){
			return null;
		}else{
			return je.getAsBoolean();
		}
	}

	/**
	 * Follows the same missing-key rule as getBooleanByKey and returns the element as a Double.
	 */
	private Double getDoubleByKey(JsonObject jo,String key){
		JsonElement je = jo.get(key);
		if(Objects.equal(null,je)){
			return null;
		}else{
			return je.getAsDouble();
		}
	}

	/**
	 * Follows the same missing-key rule. Callers test the result for null and then call this
	 * again, so each key is read twice.
	 */
	private Integer getIntByKey(JsonObject jo,String key){
		JsonElement je = jo.get(key);
		if(Objects.equal(null,je)){
			return null;
		}else{
			return je.getAsInt();
		}
	}
	
	/**
	 * Emits T05_ENV_IDFV from the environment record, or NA when the field is blank or missing. It
	 * is called only when an environment record exists, so otherwise the variable is absent from
	 * the result.
	 */
	private void envInfoExtends(JsonObject ejo){
		String T05_ENV_IDFV = "NA";
		if(StringUtil.isNotBlank(getStringByKey(ejo,"T05_ENV_IDFV"))){
			T05_ENV_IDFV = getStringByKey(ejo,"T05_ENV_IDFV");
		}

		InnerVar ENV_IDFV = new InnerVar();
		ENV_IDFV.setKey(InnerMatchVarKey.T05_ENV_IDFV.getKey());
		ENV_IDFV.setKeyCn(InnerMatchVarKey.T05_ENV_IDFV.getKeyCn());
		ENV_IDFV.setVal(T05_ENV_IDFV);
		result.add(ENV_IDFV);
		
	}

	@SpendTime
	protected Document getEnvInfo(String queryBy){
		// queryBy DEVICE_ID selects the device filter, and any other value selects the user
		// filter. TENANT_ID is appended to the condition in both cases.
		Document res = null;
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName,collectionName_envinfo);
		Document condition = null;
		if(queryBy.equals("DEVICE_ID")){
			condition = new Document("DEVICE_ID",device_id);
		}else{
			condition = new Document("USER_ID", uid);
		}
		List<Document> pipeline = Arrays.asList(
				new Document("$match",
						condition.append("TENANT_ID",tenantid)
				), new Document("$sort",
						new Document("UPDATE_TIME", -1))
				, new Document("$limit", 1));

		// Because of $limit 1 the loop runs at most once, leaving the newest record by
		// UPDATE_TIME, or null.
		MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		while (cursor.hasNext()){
			res = cursor.next();
			log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" +res.toString(),"");
		}

		return res;
	}

	/**
	 * Reads the newest decision-session record for the current uid and tenant by UPDATE_TIME. Its
	 * ID_NO and MOBILE feed the T08 comparisons, and a null result means those two variables are
	 * not emitted.
	 */
	protected Document getLocalIdNo(){
		Document doc = null;
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName,collectionName_decision);

		List<Document> pipeline = Arrays.asList(
				new Document("$match",
						new Document("USER_ID", uid)
								.append("TENANT_ID", tenantid)
				),
				new Document("$sort",
						new Document("UPDATE_TIME", -1))
				, new Document("$limit", 1));
		MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		if(cursor.hasNext()){
			doc = cursor.next();
		}
		return doc;
	}
}
