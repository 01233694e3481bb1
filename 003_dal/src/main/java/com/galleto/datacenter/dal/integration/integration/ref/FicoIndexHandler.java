/*
 * Turns a QMsg into a ThreeCollections of FICO variables. It first gets a FicoScoreResponse from
 * the cache DAO under a key built from the message. On a load, the anonymous CacheFunction calls
 * FicoScore with the message's id number and mobile. The response, or an empty one if none came
 * back, is then mapped to a status code, a numeric score, a score id and reason codes, each
 * emitted as a ThreeKV.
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
import com.galleto.datacenter.dal.integration.integration.ref.fico.FicoScore;
import com.galleto.datacenter.dal.integration.integration.ref.fico.FicoScoreResponse;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("ficoIndexHandler")
@Lazy(false)
public class FicoIndexHandler extends ThreeIndexHandler{
	
	private static final Log log = TenantLog.get(FicoIndexHandler.class);
	
	@Autowired
	private FicoScore ficoScore;
	
	@Autowired
	private DataCacheDao<FicoScoreResponse> dataCacheDao;

	@SuppressWarnings("unchecked")
	@Override
	public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
		// Example: idNo "A", compCode "B", mobile "C" and url "D" give "A_B_C_D", so each distinct
		// combination has its own cache entry.
		String key = msg.getIdNo() + "_" + msg.getCompCode() + "_" + msg.getMobile() +"_"+ msg.getUrl();

		// Copied into final locals so the anonymous CacheFunction below can capture them.
		final String idNo = msg.getIdNo();
		final String mobileTel = msg.getMobile();

		CacheFunction<FicoScoreResponse> function = new CacheFunction<FicoScoreResponse>() {

			@Override
			public boolean refresh(FicoScoreResponse t) {

				FicoScoreResponse ficoScoreResponse = t;
				// A null or blank-retCode response returns true, the same as the other unusable
				// states; all other responses fall back to the base CacheFunction rule.
				if (ficoScoreResponse == null) {

					return true;
				}
				if (StringUtil.isBlank(ficoScoreResponse.getRetCode())) {

					return true;
				}
				
				return super.refresh(t);
			}
			
			@Override
			public FicoScoreResponse loadData() {
				
				// The outer class is named explicitly because the local variable declared later in
				// this method is also called ficoScore.
				return FicoIndexHandler.this.ficoScore.getFicoScore(idNo, mobileTel);
			}

			@Override
			public long getExpireTime() {
				
				return msg.getExpireTime();
			}
		};
		
		// The function carries the refresh rule, the loader and the expiry taken from the message.
		FicoScoreResponse ficoScore = this.dataCacheDao.get(key, FicoScoreResponse.class, function);
		String status = "200";
		Object seqId = EnumIcdmDataType.CHAR.getDefaultVal();
		
		// Status rules: "200" by default, "400" when the DAO returned nothing (an empty response
		// is substituted so the mapping below still runs), and "300" when retCode is "999".
		if (ficoScore == null) {
			
			ficoScore = new FicoScoreResponse();
			status = "400";
		} else {
			
			if ("999".equals(ficoScore.getRetCode())) {
				
				status = "300";
			}
		}
		
		// A missing score falls back to the NUM default. Its string form is parsed with
		// Integer.valueOf for both the final decision and the score KV.
		Object retval = ficoScore.getScore() == null ? EnumIcdmDataType.NUM.getDefaultVal() : ficoScore.getScore();

		// The score-id KV gets the CHAR default unless scoreID has text, while the collection
		// below receives scoreID as returned.
		if (StringUtil.isNotBlank(ficoScore.getScoreID())) {
			
			seqId = ficoScore.getScoreID();
		}

		ThreeCollections collections = new ThreeCollections();
		collections.setOrginData(ficoScore.getOrgiData());
		collections.setUrl(msg.getUrl());
		collections.setComp(EnumDataComp.FICO);
		collections.setFinalDescion(Integer.valueOf(retval.toString()));
		collections.setStatus(status);
		collections.setSeqId(ficoScore.getScoreID());
		
		ThreeKV scoreKV = new ThreeKV();
		scoreKV.setType(EnumIcdmDataType.NUM);
		scoreKV.setValue(Integer.valueOf(retval.toString()));
		scoreKV.setKeyCn(EnumExtVarKey.T06_FICO_SCORE.getKeyCn());
		scoreKV.setKey(EnumExtVarKey.T06_FICO_SCORE.getKey());
		
		ThreeKV statusKV = new ThreeKV();
		statusKV.setType(EnumIcdmDataType.CHAR);
		statusKV.setValue(status);
		statusKV.setKeyCn(EnumExtVarKey.T06_FICO_STATUS.getKeyCn());
		statusKV.setKey(EnumExtVarKey.T06_FICO_STATUS.getKey());
		
		ThreeKV scoreidKV = new ThreeKV();
		scoreidKV.setType(EnumIcdmDataType.CHAR);
		scoreidKV.setValue(seqId);
		scoreidKV.setKeyCn(EnumExtVarKey.FICO_SCOREID.getKeyCn());
		scoreidKV.setKey(EnumExtVarKey.FICO_SCOREID.getKey());
		
		List<ThreeKV> result = new ArrayList<ThreeKV>();
		// Reason KVs are numbered from 1 and the numeric suffix is appended to both key and
		// Chinese key.
		int index = 1;
		
		List<String> resonCodeList = ficoScore.getResonCodeList();
		for (String code : resonCodeList) {
			
			ThreeKV codeKV = new ThreeKV();
			codeKV.setType(EnumIcdmDataType.CHAR);
			codeKV.setValue(code);
			codeKV.setKeyCn(EnumExtVarKey.T06_FICO_REASON.getKeyCn() + index);
			codeKV.setKey(EnumExtVarKey.T06_FICO_REASON.getKey() + index);
			result.add(codeKV);
			index++;
		}
		
		// Pads the numbered reasons up to 5. Example: two codes fill REASON1 and REASON2, and this
		// loop adds REASON3 to REASON5 with the CHAR default.
		for (; index < 6; index++) {
			
			ThreeKV codeKV = new ThreeKV();
			codeKV.setType(EnumIcdmDataType.CHAR);
			codeKV.setValue(EnumIcdmDataType.CHAR.getDefaultVal());
			codeKV.setKeyCn(EnumExtVarKey.T06_FICO_REASON.getKeyCn() + index);
			codeKV.setKey(EnumExtVarKey.T06_FICO_REASON.getKey() + index);
			result.add(codeKV);
		}
		
		// The score, status and score-id KVs always come after the reason KVs in the list.
		result.add(scoreKV);
		result.add(statusKV);
		result.add(scoreidKV);
		collections.setKvs(result);
		return collections;
	}

	@Override
	public EnumDataComp getCom() {
		
		return EnumDataComp.FICO;
	}

}
