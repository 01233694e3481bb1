/*
 * Turns a QMsg into a ThreeCollections of scoring variables tagged EnumDataComp.BQS. It builds a
 * request map from the message's name, id number and mobile, adding optional fields for the
 * BQS_QZF code. For BQS_QZF it fetches a BqsRes through serviceBqsScoreDataCacheDao, which returns
 * a cached result or calls bqsService through a CacheFunction. dealStatus then normalizes the
 * result's status, and the status, score and decision become ThreeKV entries. For BQS_OPERATOR the
 * entries come from a new BqsOperatorRes with no service call, and any other code yields an empty
 * list with empty status, data and decision.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.bqs.BqsServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.bqs.bean.res.BqsOperatorRes;
import com.galleto.datacenter.dal.integration.integration.ref.bqs.bean.res.BqsRes;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.tinygroup.commons.tools.StringUtil;

@Component("bqsIndexHandler")
@Lazy(false)
public class BqsIndexHandler extends ThreeIndexHandler{
	
	/**
	 * Cache for score results, looked up with the key built by getKey.
	 */
	@Autowired   
	private DataCacheDao<BqsRes> serviceBqsScoreDataCacheDao;

	@Autowired   
	private DataCacheDao<BqsOperatorRes> serviceBqsOperatorDataCacheDao;
	
	/**
	 * logger
	 */
	private static final Log log = TenantLog.get(BqsIndexHandler.class);
	
	/**
	 * Called only from the CacheFunction's loadData, so the remote service is reached only when
	 * the cache has no usable entry.
	 */
	@Autowired
    private BqsServiceImpl bqsService;
	
	/**
	 * Joins id number, company code, mobile and product id with underscores, so each person,
	 * company and product has its own entry. For example, "A1", "C1", "M9" and "bqsScore" give
	 * "A1_C1_M9_bqsScore"; a null field appears as the text "null".
	 */
	private String getKey(String productId,QMsg msg) {
		String key = msg.getIdNo()+"_"+msg.getCompCode()+"_"+msg.getMobile()+"_"+productId;
		return key;
	}
	
	@Override
	public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception{
		ThreeCollections threeCollections = new ThreeCollections();
		threeCollections.setComp(EnumDataComp.BQS);
		List<ThreeKV> kvs = new LinkedList<ThreeKV>();
		// The anonymous CacheFunction captures this map, so it must be complete before the cache
		// lookup.
		Map<String, Object> productDetailParam = new HashMap<String, Object>();
		productDetailParam.put("name", msg.getUserName());
		productDetailParam.put("id", msg.getIdNo());
		productDetailParam.put("cell", msg.getMobile());
		Map<String,String> params = msg.getParams();
		// Extra fields are copied only for BQS_QZF and only when they are present and not empty
		// per StringUtil.isEmpty. The snake_case message keys are renamed to the camelCase keys
		// the service request uses.
		if(null!=params && !params.isEmpty()){
			if("BQS_QZF".equalsIgnoreCase(msg.getVarsCode())){
				if(params.containsKey("account_email") && !StringUtil.isEmpty(params.get("account_email"))){
					productDetailParam.put("email",params.get("account_email"));
				} 
				if(params.containsKey("organization_address") && !StringUtil.isEmpty(params.get("organization_address"))){
					productDetailParam.put("organizationAddress",params.get("organization_address"));
				} 
				if(params.containsKey("organization") && !StringUtil.isEmpty(params.get("organization"))){
					productDetailParam.put("organization",params.get("organization"));
				} 
				if(params.containsKey("contact1_mobile") && !StringUtil.isEmpty(params.get("contact1_mobile"))){
					productDetailParam.put("contactsMobile",params.get("contact1_mobile"));
				} 
			}
		} 
		
		// These empty-string defaults are what the collection carries when a branch does not
		// overwrite them, for example for an unknown code.
		String code = msg.getVarsCode();
		String productId = "";
		String orgin = "";
		String status = "";
		String finalResult = "";
		
		if ("BQS_QZF".equalsIgnoreCase(code)) {
			productId = "bqsScore";
			// productId is assigned twice, so it is not effectively final and cannot be captured
			// by the anonymous class; this copy can.
			String cacheProduct = productId;
			// refresh returns true when there is no cached result or its status is not "200". Only
			// successful responses are reused, and failed ones are reloaded on the next call.
			CacheFunction<BqsRes> function = new CacheFunction<BqsRes>() {
				@Override
				public boolean refresh(BqsRes res) {
					if (res == null) {
						return true;
					}
					if (!"200".equals(res.getStatus())) {
						return true;
					}
					return false;
				}
				@Override
				public BqsRes loadData() {
					BqsRes res =(BqsRes) bqsService.execute(cacheProduct, productDetailParam);
					return res;
				}
				@Override
				public long getExpireTime() {
					// Cache lifetime is taken from the message, so each caller decides how long a
					// score stays valid.
					return msg.getExpireTime();
				}
			};
			// Passes the key, the result class and the loader; the DAO decides between the cached
			// value and loadData using refresh.
			BqsRes res =serviceBqsScoreDataCacheDao.get(getKey(productId,msg), BqsRes.class, function);
			orgin = res.getOrginData();
			// The collection's status is the normalized code from dealStatus, not the raw status.
			status = dealStatus(res.getStatus(),res.getResultCode());
			// An exception while building entries is only logged. Entries added before it stay in
			// the list, and the method still returns normally.
			try {
				
				kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_STATUS.getKey(), status).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_STATUS.getKeyCn()));
				
				finalResult = res.getFinalScore();
				kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_SCORE.getKey(), res.getFinalScore()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_SCORE.getKeyCn()));
				
				kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_RESULT.getKey(), res.getFinalDecision()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_RESULT.getKeyCn()));
			}catch (Exception e) {
				log.error("返回变量ThreeKV出现错误,产品编号["+productId+"]，预计是白骑士返回值有误 "+e,"");
			}
			
		}else if ("BQS_OPERATOR".equalsIgnoreCase(code)) {
			// operator variables are filled from an empty result
			BqsOperatorRes res =new BqsOperatorRes();
			// status is still the empty default here, because this branch never assigns it.
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_STATUS2.getKey(), status).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_STATUS2.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_CALL_ACTIVE_AREA.getKey(), res.getCallActiveArea()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_CALL_ACTIVE_AREA.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_NOTCALL_SMSDAYCOUNT.getKey(), res.getNotCallAndSmsDayCount()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_NOTCALL_SMSDAYCOUNT.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_ORG_MOBILECOUNT.getKey(), res.getOriginatingMobileCount()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_ORG_MOBILECOUNT.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_TERM_CALLCOUNT.getKey(), res.getTerminatingCallCount()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_TERM_CALLCOUNT.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_TERM_CALLDURATION.getKey(), res.getTerminatingCallDuration()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_TERM_CALLDURATION.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_ORG_CALL_DURATION.getKey(), res.getORIGINATING_CALL_DURATION()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_ORG_CALL_DURATION.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_RECEIVE_MSGCOUNT.getKey(), res.getReceiveMsgCount()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_RECEIVE_MSGCOUNT.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_SEND_MSG_COUNT.getKey(), res.getSendMsgCount()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_SEND_MSG_COUNT.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_NIGHT_CALL_COUNT.getKey(), res.getNightCallCount()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_NIGHT_CALL_COUNT.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_CALL_LESS1MINSIZE.getKey(), res.getCallDurationLess1minSize()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_CALL_LESS1MINSIZE.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_CALL_1TO5_MINSIZE.getKey(), res.getCallDuration1to5minSize()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_CALL_1TO5_MINSIZE.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_CALL_5TO10MINSIZE.getKey(), res.getCallDuration5to10minSize()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_CALL_5TO10MINSIZE.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_P2P_CONNECTINFO.getKey(), res.getP2pConnectInfo()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_P2P_CONNECTINFO.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_BANK_CONNECTINFO.getKey(), res.getBankConnectInfo()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_BANK_CONNECTINFO.getKeyCn()));
			kvs.add(ThreeKV.build(EnumExtVarKey.T06_BQS_CREDITCARD_CONNECTINFO.getKey(), res.getCreditCardConnectInfo()).withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BQS_CREDITCARD_CONNECTINFO.getKeyCn()));
		}
		// Copies whatever the chosen branch left in these locals; for BQS_OPERATOR, orgin and
		// finalResult stay empty.
		threeCollections.setOrginData(orgin);
		threeCollections.setKvs(kvs);
		threeCollections.setStatus(status);
		threeCollections.setFinalDescion(finalResult);
		return threeCollections;
	}

	/**
	 * A raw status of "400" wins over any result code. Otherwise the codes BQS000 or CCOM1000,
	 * ignoring case, map to "200", and everything else, including null inputs, maps to "300". For
	 * example, ("200", "BQS001") gives "300", and ("400", "BQS000") gives "400".
	 */
	private String dealStatus(String originStatus, String returnCode) {
		if("400".equalsIgnoreCase(originStatus)){
			return "400";
		}
		if("BQS000".equalsIgnoreCase(returnCode) || "CCOM1000".equalsIgnoreCase(returnCode)){
			return "200";
		}
		return "300"; 
	}

	/**
	 * Matches the component set on the returned collection.
	 */
	@Override
	public EnumDataComp getCom() {
		return EnumDataComp.BQS;
	}
	
}
