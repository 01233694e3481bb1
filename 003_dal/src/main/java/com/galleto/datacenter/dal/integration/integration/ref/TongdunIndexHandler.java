/*
 * Queries a remote risk service for one applicant and turns the answer into a flat list of ThreeKV
 * variables tagged with the TONGDUN_CREDIT data component. riskService does the work: it cleans
 * the request parameters, gets the service result through a cache keyed by applicant and event,
 * then pulls the score, decision, hit rules, device, attribution, IP and credit fields into
 * key/value pairs. When hit rules exist, it makes a second cached query for rule details using the
 * first result's seq_id. Keys the component expects but the response did not fill are then added
 * with default values, so consumers see a stable set of variables.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import cn.fraudmetrix.riskservice.RuleDetailResult;
import cn.fraudmetrix.riskservice.object.HitRule;
import cn.fraudmetrix.riskservice.object.OutputField;
import cn.fraudmetrix.riskservice.object.RiskResult;

import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.DefaultValShare;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.dao.model.DataFieldBean;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.RiskResultWrapper;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TdOrignData;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TdServiceDetail;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TongdunBaseParm;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TongdunClientImpl;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser.TdServiceDetailParser;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * @Description: 同盾指标处理器
 */
@Component("tongdunIndexHandler")
@Lazy(false)
public class TongdunIndexHandler extends ThreeIndexHandler {

	private static Logger logger = LoggerFactory.getLogger(TongdunIndexHandler.class);
	
	/**
	 * Caches whole service results under the keys built by getServiceKey.
	 */
	@Autowired
	private DataCacheDao<RiskResultWrapper> serviceDataCacheDao;
	
	/**
	 * Caches parsed rule-detail results under the keys built by getInfoKey, which match the
	 * service keys except for the suffix.
	 */
	@Autowired
	private DataCacheDao<TdServiceDetail> detailCacheDao;
	
	/**
	 * Supplies per-variable default values and value types when missing variables are padded in
	 * matchDefaultVal.
	 */
	@Autowired
	private DefaultValShare defaultValShare;
	
	/**
	 * Builds a fresh collection on each call; riskService fills its KVs, status, seqId, decision
	 * and raw data before the component tag is set.
	 */
	@Override
	public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
		ThreeCollections resultCollect = new ThreeCollections();
		resultCollect.setUrl(msg.getUrl());
		riskService(msg, resultCollect);
		resultCollect.setComp(EnumDataComp.TONGDUN_CREDIT);
		return resultCollect;
	}

	@Override
	public EnumDataComp getCom() {
		return EnumDataComp.TONGDUN_CREDIT;
	}
	
	/**
	 * Drops parameters whose value is null or equal to the CHAR type's default value, so they are
	 * not sent to the service. The keys are gathered first and removed afterwards, because
	 * removing from the map while iterating its entry set would throw
	 * ConcurrentModificationException. The same map is edited and returned, so the caller's map
	 * loses those entries too.
	 */
	private Map<String, String> filterParm(Map<String, String> parm){
		Set<Map.Entry<String,String>> entries = parm.entrySet();
		Set<String> keys = new LinkedHashSet<>();
		for(Map.Entry<String,String> entry : entries){
			if(entry.getValue() == null){
				keys.add(entry.getKey());
			} else if(entry.getValue().equals(EnumIcdmDataType.CHAR.getDefaultVal())){
				keys.add(entry.getKey());
			}
		}
		if(!keys.isEmpty()){
			logger.info("同盾参数{}为空，将忽略",keys.toString());
			for(String key : keys){
				parm.remove(key);
			}
		}
		return parm;
	}
	
	private String getServiceKey(QMsg msg, TongdunBaseParm instance){
		String appName = instance.getAppName();
		String eventId = instance.getEventId();
		// Combines id number, company code, mobile, app name and event id, so the same applicant
		// queried through a different app or event gets a separate cache entry. A null part is
		// written as the text null.
		String key = msg.getIdNo()+"_"+msg.getCompCode()+"_"+msg.getMobile()+"_"+appName+"_"+eventId+"_SERVICE";
		return key;
	}
	
	private String getInfoKey(QMsg msg, TongdunBaseParm instance){
		String appName = instance.getAppName();
		String eventId = instance.getEventId();
		// Differs from the service key only in its _INFO suffix, so detail and service entries for
		// one applicant and event stay paired.
		String key = msg.getIdNo()+"_"+msg.getCompCode()+"_"+msg.getMobile()+"_"+appName+"_"+eventId+"_INFO";
		return key;
	}
	
	/**
	 * Cache function carrying an extra isExtLoad flag; loadData in riskService sets it to true
	 * each time it really calls the service.
	 */
	abstract class TDCacheFunction<T> extends CacheFunction<T>{
		protected boolean isExtLoad = true;
		public boolean isExtLoad(){
			return isExtLoad;
		}
		
	}

	/**
	 * 查询同盾反欺诈服务信息
	 * @param msg 查询消息
	 * @param resultCollect 结果集合
	 * @throws Exception
	 */
	private void riskService(QMsg msg, ThreeCollections resultCollect) throws Exception {
		Map<String, String> orgParams = msg.getParams();
		// Requests the device, geoip, attribution and credit_score detail sections; this goes into
		// the message's own map before filtering.
		orgParams.put("resp_detail_type", "device,geoip,attribution,credit_score");
		final Map<String, String> params = filterParm(orgParams);
		
		TongdunBaseParm instance = TongdunBaseParm.getInstance(msg.getVarsCode());

		// The event id passed to the service query is the message URL, the same value used as the
		// client URL.
		String eventId = msg.getUrl();
		String url = msg.getUrl();
		String method = msg.getMethod();
		final TongdunClientImpl client = new TongdunClientImpl(instance, url, method);
		// Starts as "400" and becomes "200" only when a result comes back and reports success; it
		// is written both to the collection and as a KV at the end.
		String status = "400";
		RiskResult riskResult = null;
		TdOrignData data = new TdOrignData();
		List<ThreeKV> threeKVS = new ArrayList<>();
		String serviceKey = getServiceKey(msg, instance);
		
		TDCacheFunction<RiskResultWrapper> functionServiceLoad = new TDCacheFunction<RiskResultWrapper>() {
			@Override
			public RiskResultWrapper loadData() {
				isExtLoad = true;
				RiskResult riskResult = client.quryeService(eventId, params);
				RiskResultWrapper warpper = new RiskResultWrapper();
				warpper.setRiskResult(riskResult);
				// Records the load date in the wrapper, so a result served from cache later still
				// carries the date it was fetched.
				warpper.setSearchData(getCurrentDate(new Date()));
				return warpper;
			} 
			
			@Override
			public long getExpireTime() {
				return msg.getExpireTime();
			}
			
			@Override
			public boolean refresh(RiskResultWrapper riskResultWrapper){
				// A result that is missing or unsuccessful always makes refresh return true; only
				// a successful result leaves the decision to the base CacheFunction.
				if(riskResultWrapper != null && riskResultWrapper.getRiskResult() != null
						&& riskResultWrapper.getRiskResult().isSuccess())
				return super.refresh(riskResultWrapper);
				return true;
			}
		};
		
		// The cache DAO either returns a stored wrapper or runs functionServiceLoad; the wrapped
		// RiskResult may still be null, and the per-field section below is then skipped.
		RiskResultWrapper resultWrapper = serviceDataCacheDao.get(serviceKey, RiskResultWrapper.class, functionServiceLoad);
		riskResult = resultWrapper.getRiskResult();

		resultCollect.setSeqId(riskResult == null ? null : riskResult.getSeq_id());
		// Keeps the whole result as JSON, later exposed as the collection's origin data.
		data.setServiceData(GsonUtil.objectToJsonString(riskResult));
		//保存查询时间
		ThreeKV tdTime = new ThreeKV();
		tdTime.setKey(EnumExtVarKey.T06_TD_SEARCHTIME.getKey());
		tdTime.setKeyCn(EnumExtVarKey.T06_TD_SEARCHTIME.getKeyCn());
		tdTime.setType(EnumIcdmDataType.CHAR);
		// Uses the wrapper's stored load date, which for a cached result can be earlier than the
		// current date written just below.
		tdTime.setValue(resultWrapper.getSearchData());
		threeKVS.add(tdTime);
		
		//当前查询日期
		ThreeKV tdDate = new ThreeKV();
		tdDate.setKey(EnumExtVarKey.T06_TD_SEARCHDATE.getKey());
		tdDate.setKeyCn(EnumExtVarKey.T06_TD_SEARCHDATE.getKeyCn());
		tdDate.setType(EnumIcdmDataType.CHAR);
		tdDate.setValue(getCurrentDate(new Date()));
		threeKVS.add(tdDate);
		
		// 证件号码
		ThreeKV idNO = new ThreeKV();
		idNO.setKey(EnumExtVarKey.T06_TD_ID.getKey());
		idNO.setKeyCn(EnumExtVarKey.T06_TD_ID.getKeyCn());
		idNO.setType(EnumIcdmDataType.CHAR);
		idNO.setValue(msg.getIdNo());
		threeKVS.add(idNO);
		
		//手机号码   getMobile
		ThreeKV mobile = new ThreeKV();
		mobile.setKey(EnumExtVarKey.T06_TD_MOBILE.getKey());
		mobile.setKeyCn(EnumExtVarKey.T06_TD_MOBILE.getKeyCn());
		mobile.setType(EnumIcdmDataType.CHAR);
		mobile.setValue(msg.getMobile());
		threeKVS.add(mobile);
		
		if (riskResult != null) {
			
			if (riskResult.isSuccess()) {
				status = "200";
			}
			
			//风险评分：没有评分取数值默认值
			Integer final_score = riskResult.getFinal_score();
			if (final_score == null) {
				// Missing score falls back to the NUM type's default, converted through its string
				// form into an Integer.
				final_score = Integer.valueOf(EnumIcdmDataType.NUM.getDefaultVal().toString());
			}
			ThreeKV tdScore = new ThreeKV();
			tdScore.setKey(EnumExtVarKey.TD_FINAL_SCORE.getKey());
			tdScore.setKeyCn(EnumExtVarKey.TD_FINAL_SCORE.getKeyCn());
			tdScore.setType(EnumIcdmDataType.NUM);
			tdScore.setValue(final_score);
			threeKVS.add(tdScore);
			
			//风险建议
			String final_decision = riskResult.getFinal_decision();
			if(StringUtil.isBlank(final_decision)){
				// A blank decision becomes the CHAR default, and the same value is copied to the
				// collection's final decision.
				final_decision = EnumIcdmDataType.CHAR.getDefaultVal().toString();
			}
			resultCollect.setFinalDescion(final_decision);
			ThreeKV result = new ThreeKV();
			result.setKey(EnumExtVarKey.TD_FINAL_DECISION.getKey());
			result.setKeyCn(EnumExtVarKey.TD_FINAL_DECISION.getKeyCn());
			result.setType(EnumIcdmDataType.CHAR);
			result.setValue(final_decision);
			threeKVS.add(result);
			
		
			//命中规则
			List<HitRule> hit_rules = riskResult.getHit_rules();
			// Rules are numbered from 1, giving keys T06_TD_HIT_RULE1, T06_TD_HIT_RULE2 and so on.
			// The loop stops after writing the thirtieth, so with 35 rules only 1 to 30 become
			// KVs; positions with no rule are padded later.
			if (hit_rules != null) {
				Iterator<HitRule> iterator = hit_rules.iterator();
				int i = 1;
				ThreeKV hitRuleKv = null;
				while (iterator.hasNext()) {
					HitRule next = iterator.next();
					String naem = next.getName();
					hitRuleKv = new ThreeKV();
					hitRuleKv.setKeyCn("命中规则" + i);
					hitRuleKv.setKey("T06_TD_HIT_RULE" + i);
					hitRuleKv.setValue(naem);
					hitRuleKv.setType(EnumIcdmDataType.CHAR);
					threeKVS.add(hitRuleKv);
					if (i>=30) {
						logger.debug("周盾命中规则最多展示30个...");
						break;
					}
					i ++;
				}
			}
			
			// 设备信息
			if (riskResult.getDevice_info() != null) {
				JSONObject device_info = riskResult.getDevice_info();
				//地市信息
				if (device_info.containsKey("geoIp")) {
					ThreeKV tdipzw = new ThreeKV();
					tdipzw.setKey(EnumExtVarKey.T06_TD_DEV_GEOIP.getKey());
					tdipzw.setKeyCn(EnumExtVarKey.T06_TD_DEV_GEOIP.getKeyCn());
					tdipzw.setType(EnumIcdmDataType.CHAR);
					JSONObject geoIp = device_info.getJSONObject("geoIp");
					// getJSONObjValue returns an empty string for absent keys, so missing parts
					// simply drop out of the concatenation below.
					String decounty = getJSONObjValue(geoIp, "county");
					String decity = getJSONObjValue(geoIp, "city");
					String deprovince = getJSONObjValue(geoIp, "province");
					String decountry = getJSONObjValue(geoIp, "country");
					// Parts are joined country, province, city, county with no separator; a blank
					// result falls back to the CHAR default.
					String T06_TD_DEV_GEOIP = decountry + deprovince + decity+ decounty ;
					if(!T06_TD_DEV_GEOIP.trim().equals("")){
						tdipzw.setValue(T06_TD_DEV_GEOIP);
					}else{
						tdipzw.setValue(EnumIcdmDataType.CHAR.getDefaultVal());
					}
					threeKVS.add(tdipzw);
				}
				//运营商
				if (device_info.containsKey("carrier")) {
					ThreeKV tdcarrier = new ThreeKV();
					tdcarrier.setKey(EnumExtVarKey.T06_TD_DEV_CARRIER.getKey());
					tdcarrier.setKeyCn(EnumExtVarKey.T06_TD_DEV_CARRIER.getKeyCn());
					tdcarrier.setType(EnumIcdmDataType.CHAR);
					String carrier = getJSONObjValue(device_info, "carrier");
					if(!carrier.equals("")){
						tdcarrier.setValue(carrier);
					}else{
						// An empty carrier is stored as the literal NA rather than the CHAR
						// default.
						tdcarrier.setValue("NA");
					}
					threeKVS.add(tdcarrier);
				}
				// 设备型号/操作系统
				if (device_info.containsKey("model") || device_info.containsKey("platform")) {
					ThreeKV tdcarrier = new ThreeKV();
					tdcarrier.setKey(EnumExtVarKey.T06_TD_MODEL.getKey());
					tdcarrier.setKeyCn(EnumExtVarKey.T06_TD_MODEL.getKeyCn());
					tdcarrier.setType(EnumIcdmDataType.CHAR);
					String model = getJSONObjValue(device_info, "model");// 设备型号
					String platform = getJSONObjValue(device_info, "platform");// 操作系统
					tdcarrier.setValue("NA");
					if(!"".equals(getJSONObjValue(device_info, "model"))){
						tdcarrier.setValue(model);
					}else if(!"".equals(getJSONObjValue(device_info, "platform"))){
						tdcarrier.setValue(platform);
					}
					threeKVS.add(tdcarrier);
					
					// 电池充电状态，亮度
					ThreeKV tdBatteryStatus = new ThreeKV();
					tdBatteryStatus.setKey(EnumExtVarKey.T06_TD_BATTERYSTATUS.getKey());// 电池充电状态
					tdBatteryStatus.setKeyCn(EnumExtVarKey.T06_TD_BATTERYSTATUS.getKeyCn());
					tdBatteryStatus.setType(EnumIcdmDataType.CHAR);
					tdBatteryStatus.setValue(EnumIcdmDataType.CHAR.getDefaultVal());
					ThreeKV tdBrightness = new ThreeKV();
					tdBrightness.setKey(EnumExtVarKey.T06_TD_BRIGHTNESS.getKey());// 亮度
					tdBrightness.setKeyCn(EnumExtVarKey.T06_TD_BRIGHTNESS.getKeyCn());
					tdBrightness.setType(EnumIcdmDataType.CHAR);
					tdBrightness.setValue(EnumIcdmDataType.CHAR.getDefaultVal());
					
					// Non-null only for Android or iOS devices whose leading version number is 3
					// or more. For example, "4.4" and "10.1" qualify and "2.3" does not.
					String brightnessValue = getDevBrightnessAndBatteryStatus(device_info,"brightness");//版本3以上才解析
					String batteryStatusValue = getDevBrightnessAndBatteryStatus(device_info,"batteryStatus");
					
					// A blank value keeps the CHAR default set when the KV was built.
					if(StringUtils.isNotBlank(brightnessValue)){
						tdBrightness.setValue(brightnessValue);
					}
					if(StringUtils.isNotBlank(batteryStatusValue)){
						tdBatteryStatus.setValue(batteryStatusValue);
					}
					threeKVS.add(tdBatteryStatus);
					threeKVS.add(tdBrightness);
					
				}
				// 品牌
				if (device_info.containsKey("brand")) {
					ThreeKV tdcarrier = new ThreeKV();
					tdcarrier.setKey(EnumExtVarKey.T06_TD_BRAND.getKey());
					tdcarrier.setKeyCn(EnumExtVarKey.T06_TD_BRAND.getKeyCn());
					tdcarrier.setType(EnumIcdmDataType.CHAR);
					String brand = getJSONObjValue(device_info, "brand");
					// NA stays in place unless the brand text is non-empty.
					tdcarrier.setValue("NA");
					if(!"".equals(getJSONObjValue(device_info, "brand"))){
						tdcarrier.setValue(brand);
					}
					threeKVS.add(tdcarrier);
				}
			}
			//号码归属地 getAttribution
			if (riskResult.getAttribution() != null) {
				Map<String, Object> attribution = riskResult.getAttribution();
				//身份归属省份
				String idCardProvince = "";
				if (attribution.containsKey("idCardProvince")) {
					idCardProvince = (String) attribution.get("idCardProvince");
				}
				String idCardCity = "";
				if (attribution.containsKey("idCardCity")) {
					idCardCity = (String) attribution.get("idCardCity");
				}
				String idCardcounty = "";
				// The county part is read from the plain county key, not an idCard-prefixed one.
				if (attribution.containsKey("county")) {
					idCardcounty = (String) attribution.get("county");
				}
				ThreeKV tdidCardattribution = new ThreeKV();
				tdidCardattribution.setKey(EnumExtVarKey.T06_TD_ID_ADDRESS.getKey());
				tdidCardattribution.setKeyCn(EnumExtVarKey.T06_TD_ID_ADDRESS.getKeyCn());
				tdidCardattribution.setType(EnumIcdmDataType.CHAR);
				//获取身份证归属地
				String idCardAddress = idCardProvince+idCardCity+idCardcounty;
				// Province, city and county are joined without separators; a blank address becomes
				// the CHAR default.
				if(StringUtil.isBlank(idCardAddress)){
					tdidCardattribution.setValue(EnumIcdmDataType.CHAR.getDefaultVal());
				}else{
					tdidCardattribution.setValue(idCardAddress);
				}
				threeKVS.add(tdidCardattribution);
				
				String mobileAddressProvince = "";
				if (attribution.containsKey("mobileAddressProvince")) {
					mobileAddressProvince = (String) attribution.get("mobileAddressProvince");
				}
				String mobileAddressCity = "";
				if (attribution.containsKey("mobileAddressCity")) {
					mobileAddressCity = (String) attribution.get("mobileAddressCity");
				}
				ThreeKV tdmobileAddressattribution = new ThreeKV();
				tdmobileAddressattribution.setKey(EnumExtVarKey.T06_TD_MOBILE_ADDRESS.getKey());
				tdmobileAddressattribution.setKeyCn(EnumExtVarKey.T06_TD_MOBILE_ADDRESS.getKeyCn());
				tdmobileAddressattribution.setType(EnumIcdmDataType.CHAR);
				//获取手机归属地
				String mobileAddress = mobileAddressProvince+mobileAddressCity;
				// Only province and city make up the mobile address; whitespace-only or empty text
				// becomes the CHAR default.
				if(mobileAddress.trim().equals("")){
					tdmobileAddressattribution.setValue(EnumIcdmDataType.CHAR.getDefaultVal());
				}else{
					tdmobileAddressattribution.setValue(mobileAddress);
				}
				threeKVS.add(tdmobileAddressattribution);
			}
			//地址 getGeoip_info
			if (riskResult.getGeoip_info() != null) {
				JSONObject geoip_info = riskResult.getGeoip_info();
				ThreeKV tdgeoip = new ThreeKV();
				tdgeoip.setKey(EnumExtVarKey.T06_TD_GEO_IP.getKey());
				tdgeoip.setKeyCn(EnumExtVarKey.T06_TD_GEO_IP.getKeyCn());
				tdgeoip.setType(EnumIcdmDataType.CHAR);
				// Unlike the device geoIp variable, an empty IP address here stays NA instead of
				// the CHAR default.
				tdgeoip.setValue("NA");
				String geoipcounty = getJSONObjValue(geoip_info, "county");
				String geoipcity = getJSONObjValue(geoip_info, "city");
				String geoipprovince = getJSONObjValue(geoip_info, "province");
				String geoipcountry = getJSONObjValue(geoip_info, "country");
				String geoip_info_Str = geoipcountry+geoipprovince+geoipcity+geoipcounty;
				if(!geoip_info_Str.trim().equals("")){
					tdgeoip.setValue(geoip_info_Str);
				}
				threeKVS.add(tdgeoip);
			}
			//信用评分  bank_score
			if (riskResult.getOutput_fields() != null) {
				// Read only when output fields exist; a missing bank_score gives the NUM default.
				Object credit_score = getOutputFieldVal(riskResult, "bank_score");
				ThreeKV creditScore = new ThreeKV();
				creditScore.setKey(EnumExtVarKey.T06_TD_CREDIT_SCORE.getKey());
				creditScore.setKeyCn(EnumExtVarKey.T06_TD_CREDIT_SCORE.getKeyCn());
				creditScore.setType(EnumIcdmDataType.NUM);
				creditScore.setValue(credit_score == null?EnumIcdmDataType.NUM.getDefaultVal():credit_score);
				threeKVS.add(creditScore);
			}
			
			//命中规则详细信息  没有值为空
			if (hit_rules != null) {
				final String seq_id = riskResult.getSeq_id();
				final TongdunClientImpl mTongdunClientImpl = new TongdunClientImpl(instance, url, method);
				// Any failure in the detail lookup is logged and swallowed; the service KVs
				// already gathered are kept and the detail origin data stays unset.
				try {
					String infoKey = getInfoKey(msg, instance);
					CacheFunction<TdServiceDetail> function = new CacheFunction<TdServiceDetail>() {
						@Override
						public TdServiceDetail loadData() {
							RuleDetailResult ruleDetailResult = mTongdunClientImpl.queryInfo(seq_id, instance);
							TdServiceDetailParser parser = new TdServiceDetailParser(ruleDetailResult, instance);

							TdServiceDetail detail = parser.getServiceDetailKvs();
							return detail;
						}
						
						@Override
						public long getExpireTime() {
							return msg.getExpireTime();
						}
						
						@Override
						public boolean refresh(TdServiceDetail tdServiceDetail) {
							functionServiceLoad.isExtLoad();
							return super.refresh(tdServiceDetail);
						}
					};
					// Loads from cache or, on a miss, queries rule details and parses them into
					// KVs plus the raw detail text.
					TdServiceDetail detail = detailCacheDao.get(infoKey, TdServiceDetail.class, function);
					List<ThreeKV> threeKVDTS = detail.getKvs();
					String orgData = detail.getOrgData();
					data.setServiceDetail(orgData);
					// Detail KVs are appended after the service KVs, and their keys then count as
					// present during padding.
					if(threeKVDTS != null){
						threeKVS.addAll(threeKVDTS);
					}
				} catch (Exception e) {
					logger.warn("查询同盾数据异常,Exception:{}",e);
				}
			}
		}
		resultCollect.setOrginData(data.getServiceData());
		resultCollect.setOriginData1(data.getServiceDetail());//同盾明细数据
		
		resultCollect.setStatus(status);
		ThreeKV tdStatus = new ThreeKV();
		tdStatus.setKey(EnumExtVarKey.T06_TD_SEARCH_STATUS.getKey());
		tdStatus.setKeyCn(EnumExtVarKey.T06_TD_SEARCH_STATUS.getKeyCn());
		tdStatus.setType(EnumIcdmDataType.CHAR);
		tdStatus.setValue(status);
		threeKVS.add(tdStatus);
		
		List<EnumExtVarKey> enumExtVarKeys = EnumExtVarKey.matchByCom(EnumDataComp.TONGDUN_CREDIT);
		// Collects every key produced so far so that padding only adds variables the response did
		// not supply.
		Set<String> keys = new HashSet<>();
		for(ThreeKV kv : threeKVS){
			String key = kv.getKey();
			keys.add(key);
		}
		for(EnumExtVarKey key : enumExtVarKeys){
			// The hit-rule variable expands to thirty numbered keys, its key text plus 1 to 30;
			// each one not already written gets a CHAR default, so positions after the last real
			// rule are filled.
			if(key == EnumExtVarKey.T06_TD_HIT_RULE){
				for(int i = 1; i <= 30; ++i){
					String hitKey = key.getKey() + i;
					if(!keys.contains(hitKey)){
						ThreeKV tkv = new ThreeKV();
						tkv.setKey(hitKey);
						tkv.setKeyCn(key.getKeyCn() + i);
						tkv.setType(EnumIcdmDataType.CHAR);
						tkv.setValue(EnumIcdmDataType.CHAR.getDefaultVal());
						threeKVS.add(tkv);
					}
				}
				continue;
			}
			if(keys.contains(key.getKey()))continue;
			
			ThreeKV tkv = new ThreeKV();
			tkv.setKey(key.getKey());
			tkv.setKeyCn(key.getKeyCn());
			
			// Other missing variables take the type and value from the shared default-value
			// lookup, or the CHAR default when none is found.
			ValType valType = matchDefaultVal(key.getKey());
			tkv.setType(valType.getType());
			tkv.setValue(valType.getVal());
			threeKVS.add(tkv);
		}
		
		logger.info("TD解析规则最后结果" + JSONObject.toJSON(threeKVS).toString());
		resultCollect.setKvs(threeKVS);
	}
	
	/**
	 * Returns the CHAR default for a blank key, a failing lookup or no stored bean. Otherwise the
	 * type comes from matching the bean's value-type text through matchByCn and the value is the
	 * bean's default.
	 */
	private ValType matchDefaultVal(String key){
		if(StringUtil.isBlank(key))return defaultVal();
		DataFieldBean defaultValBean = null;
		try {
			defaultValBean = defaultValShare.getDefaultValBean(key);
		} catch (Exception e) {
			logger.warn("获取默认值异常" , e);
		}
		if(defaultValBean == null)return defaultVal();
		
		Object defaultVal = defaultValBean.getDefaultVal();
		String valueType = defaultValBean.getValueType();
		EnumIcdmDataType enumIcdmDataType = EnumIcdmDataType.matchByCn(valueType);
		ValType type = new ValType();
		type.setType(enumIcdmDataType);
		type.setVal(defaultVal);
		
		return type;
		
	}
	
	private ValType defaultVal(){
		ValType type = new ValType();
		type.setType(EnumIcdmDataType.CHAR);
		type.setVal(EnumIcdmDataType.CHAR.getDefaultVal());
		return type;
	}
	
	/**
	 * Pairs a data type with a default value while padding missing variables.
	 */
	class ValType{
		private EnumIcdmDataType type;
		private Object val;
		public EnumIcdmDataType getType() {
			return type;
		}
		public void setType(EnumIcdmDataType type) {
			this.type = type;
		}
		public Object getVal() {
			return val;
		}
		public void setVal(Object val) {
			this.val = val;
		}
	}

	/**
	 * 获取系统当前时间
	 * @param date
	 * @return
	 */
	private String getCurrentDate(Date date) {

		// A new formatter is built per call; the result is eight digits, year then month then day,
		// with no time part.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String formatStr = format.format(date);
		return formatStr;
	}

	/**
	 * 获取json中的键值（防止为空）
	 * @param jsonObj
	 * @param key
	 * @return (string)
	 */
	private String getJSONObjValue(JSONObject jsonObj, String key) {

		// An absent key yields an empty string, which lets callers concatenate and compare results
		// without a null check for missing keys.
		if (jsonObj.containsKey(key)) {
			String deviceModel = jsonObj.getString(key);
			return deviceModel;
		}
		return "";
	}

	/**
	 * 获取输出字段的值
	 * @param riskResult
	 * @param fieldName 字段名称
	 * @return
	 */
	private Object getOutputFieldVal(RiskResult riskResult, String fieldName) {

		if (riskResult.getOutput_fields() == null || StringUtils.isBlank(fieldName)) {
			return null;
		}

		// While scanning, the bank_score field is marked DOUBLE whichever field name is requested.
		// The first field whose name matches is returned; no match gives null.
		for (OutputField field : riskResult.getOutput_fields()) {
			if("bank_score".equals(field.getField_name())) {
				field.setType("DOUBLE");
			}
			if (fieldName.equals(field.getField_name())) {
				return field.getValue();
			}
		}
		return null;
	}

	/**
	 * 获取 brightness，batteryStatus 电池充电状态和亮度 (特殊处理 如果版本3以上，1-3版本不做处理)
	 * @param device_info
	 * @param property
	 */
	private String getDevBrightnessAndBatteryStatus(JSONObject device_info, String property){
		// Every failure, including a bad version number, is logged at info level and ends in a
		// null return.
		try {
			if(null == device_info || !device_info.containsKey("os")){
				return null;
			}
			//操作系统：安卓 ios
			String os = getJSONObjValue(device_info, "os");
			if(!StringUtils.isNotBlank(os)){
				return null;
			}
			//根据系统选择版本字段
			String versionDesc = null;
			// The OS name is compared without case: Android devices use releaseVersion and iOS
			// devices use version; any other OS leaves versionDesc null and returns null.
			if( os.equalsIgnoreCase("Android")){
				versionDesc = "releaseVersion";
			}
			if(os.equalsIgnoreCase("ios")){
				versionDesc = "version";
			}
			//不是安卓 ios
			if(!StringUtils.isNotBlank(versionDesc) || !device_info.containsKey(versionDesc)){
				return null;
			}
				String version = getJSONObjValue(device_info, versionDesc);
				if(!StringUtils.isNotBlank(version)){
					return null;
				}
				//如果获得版本 为3或者以上
				String no = version.replaceFirst("^(\\d*).*$", "$1");
				if(StringUtils.isNotBlank(no) &&  Integer.parseInt(no) >= 3){
					 //如果获取到电池或者亮度
					 if(device_info.containsKey(property)){
						 String value = getJSONObjValue(device_info, property);
						 if(StringUtils.isNotBlank(value)){
							 // The value is returned upper-cased, so callers store the normalised
							 // form.
							 return value.toUpperCase();
						 }
			 		 }
				}
		}catch(Exception e){
			logger.info("读取设备信息【{}】字段出错：{}", property, e.getMessage());
		}
		return null;
	}

}
