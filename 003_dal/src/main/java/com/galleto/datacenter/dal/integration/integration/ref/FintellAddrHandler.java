/*
 * Builds the address-verification ThreeCollections for a QMsg from a cached FintellAddrResponse. A
 * FintellFunction subclass loads data through FintellAddrService and supplies the refresh and
 * expiry rules. getWf checks the cache before the loading read to produce the wf value "1" or "0".
 * The response's score fields, status, query time and wf are copied into a FintellVars bean, which
 * parseVarBean turns into ThreeKV entries. The getKey key covers only varsCode and idNo.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.common.VarTag;
import com.galleto.datacenter.dal.integration.integration.ref.fintell.FintellAddrScore;
import com.galleto.datacenter.dal.integration.integration.ref.fintell.FintellAddrService;
import com.galleto.datacenter.dal.integration.integration.ref.fintell.response.FintellAddrResponse;
import com.galleto.datacenter.dal.integration.integration.ref.fintell.response.FintellResponse;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 融慧金科地址层验证
 *
 */
@Component("fintellAddrHandler")
@Lazy(false)
public class FintellAddrHandler extends ThreeIndexHandler {
	
	private static final Log log = TenantLog.get(FintellAddrHandler.class);

	@Autowired
	private DataCacheDao<FintellAddrResponse> fintellDao;

	@Autowired
	private FintellAddrService fintellAddrService;

	@SuppressWarnings("unchecked")
	@Override
	public ThreeCollections analysisAndCreateThreeKV(final QMsg qMsg) throws Exception {
		
		log.info("融慧qMsg:{}",GsonUtil.objectToJsonString(qMsg));
		// The anonymous subclass passes the captured message to the service. Its refresh rule and
		// expiry come from FintellFunction.
		CacheFunction<FintellAddrResponse> function = new FintellFunction<FintellAddrResponse>(qMsg) {

			@Override
			public FintellAddrResponse loadData() {

				FintellAddrResponse blackData = fintellAddrService.fintellAddrSign(this.msg);
				return blackData;
			}

			@Override
			public long getExpireTime() {
				
				return super.getExpireTime();
			}
		};
		
		//拼装数据是否本次调用被发外
		String wf = getWf(getKey(qMsg), function);
		log.info("是否发外val:{}",wf);
		// The response is used without a null check. Its getData result is the optional score
		// block.
		FintellAddrResponse fintellAddrResponse = fintellDao.get(getKey(qMsg), FintellAddrResponse.class, function);
		ThreeCollections threeCollections = new ThreeCollections();
		FintellVars fintellVars = new FintellVars();
		FintellAddrScore score = fintellAddrResponse.getData();
		
		// StringUtils.isEmpty(Object) is true for null or an empty string, so this block runs only
		// when a score object is present. Otherwise every score field in FintellVars stays null.
		if (!StringUtils.isEmpty(score)) {

			String MatchTag = "";    //设备地址匹配结果
			if (!StringUtils.isEmpty(score.getMatchTag())) {

				// The match tag is converted through Double and truncated to an int, so 2.0
				// becomes "2" and 3.7 becomes "3". With no tag, devType stays an empty string.
				int temp = new Double(score.getMatchTag()).intValue();
				MatchTag = temp + "";
			}

			fintellVars.setDevType(MatchTag);
			fintellVars.setScoreApply(score.getScoreApply());    //设备本地址可信度匹配分数
			fintellVars.setScoreApplyRange(score.getScoreApplyRange());    //设备本地址距离目标地址匹配分数
			fintellVars.setScoreHome(score.getScoreHome());    //设备家地址可信度匹配分数
			fintellVars.setScoreHomeRange(score.getScoreHomeRange());    //设备家地址距离目标地址匹配分数
			fintellVars.setScoreWork(score.getScoreWork());//设备单位地址可信度匹配分数
			fintellVars.setScoreWorkRange(score.getScoreWorkRange());//设备单位地址距离目标地址匹配分数
		}

		//设置状态与查询时间以及是否为调用融慧
		fintellVars.setSearchSatus(fintellAddrResponse.getStatus());
		fintellVars.setSearchTime(fintellAddrResponse.getSearchDate());
		fintellVars.setWf(wf);
		
		//获取VarTag标签转换成ThreeKV数据
		List<ThreeKV> threeKVS = parseVarBean(fintellVars);
		// The response's reqId becomes the collection's sequence id. The response's status is
		// copied as is.
		threeCollections.setSeqId(fintellAddrResponse.getReqId());
		threeCollections.setOrginData(fintellAddrResponse.getOrginData());
		threeCollections.setUrl(qMsg.getUrl());
		threeCollections.setStatus(fintellAddrResponse.getStatus());
		threeCollections.setComp(EnumDataComp.FINTELL);
		threeCollections.setKvs(threeKVS);
		// needRetry is true only when the status is exactly "400". getStatus() must be non-null
		// here because equals is called on it.
		if(fintellAddrResponse.getStatus().equals("400")){
			threeCollections.setNeedRetry(true);
		}else{
			threeCollections.setNeedRetry(false);
		}
		return threeCollections;
	}

	/**
	 * Reads the entry with only an expiry and no loader. It returns "1" when nothing is cached,
	 * when the expiry is 0, or when the function's refresh rule rejects the cached response, and
	 * "0" otherwise. Example: a cached response whose status is the FAIL code gives "1".
	 */
	private String getWf(String key, CacheFunction<FintellAddrResponse> function) {

		long time = function.getExpireTime();
		FintellAddrResponse t = fintellDao.get(key, FintellAddrResponse.class, time);
		
		if (t == null || time == 0 || function.refresh(t)) {
			
			//此次调用应该是外访
			return "1";
		} else {
			
			//此次调用不会发外
			return "0";
		}
	}

	@Override
	public EnumDataComp getCom() {
		
		return EnumDataComp.FINTELL;
	}
	
	/**
	 * Example: varsCode "V1" and idNo "123" give "FINTELL_V1_123". Requests that differ only in
	 * mobile or url share one entry.
	 */
	private String getKey(QMsg qMsg){

		return new StringBuffer().append("FINTELL_").append(qMsg.getVarsCode()).append("_").append(qMsg.getIdNo()).toString();
	}
	
	/**
	 * Holds the message for subclasses, whose loadData must produce the response. The refresh and
	 * expiry rules here apply to any FintellResponse type.
	 */
	abstract class FintellFunction<T extends FintellResponse> extends CacheFunction<T>{

		protected QMsg msg;
		
		public FintellFunction(QMsg msg){
			
			this.msg = msg;
		}
		
		@Override
		public boolean refresh(T t) {

			FintellResponse resp = (FintellResponse) t;
			if (resp == null) {

				return true;
			}
			// A blank status counts the same as a missing response.
			if (StringUtil.isBlank(resp.getStatus())) {

				return true;
			}
			// Both comparisons are evaluated because of the non-short-circuit |. The result is
			// true when the status equals either the FAIL or the NODATA code.
			if (ExtDataStatus.FAIL.getCode().equals(resp.getStatus()) | ExtDataStatus.NODATA.getCode().equals(resp.getStatus())) {

				return true;
			}
			
			return super.refresh(t);
		}
		
		@Override
		public long getExpireTime() {
			
			return this.msg.getExpireTime();
		}
	}
	
	/**
	 * Value holder whose VarTag annotations pair each field with an EnumExtVarKey and a declared
	 * data type. Every tag declares CHAR, including those on the Double score fields.
	 */
	class FintellVars{

		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_STATUS, type = EnumIcdmDataType.CHAR)
		private String searchSatus;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_IS_WF, type = EnumIcdmDataType.CHAR)
		private String wf;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_QUERY_TIME, type = EnumIcdmDataType.CHAR)
		private String searchTime;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_APPLI_ADD_CREDIBILITY, type = EnumIcdmDataType.CHAR)
		private Double scoreApply;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_APPLI_ADD_DISTANCE, type = EnumIcdmDataType.CHAR)
		private Double scoreApplyRange;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_WORK_ADD_CREDIBILITY, type = EnumIcdmDataType.CHAR)
		private Double scoreWork;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_WORK_ADD_DIST_IS_DIV, type = EnumIcdmDataType.CHAR)
		private Double scoreWorkRange;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_HOME_ADD_CREDIBILITY, type = EnumIcdmDataType.CHAR)
		private Double scoreHome;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_HOME_ADD_DISTANCE, type = EnumIcdmDataType.CHAR)
		private Double scoreHomeRange;
		@VarTag(enumExtVar = EnumExtVarKey.T06_RHJK_MATCHING_DEVICE_TYPE, type = EnumIcdmDataType.CHAR)
		private String devType;

		public Double getScoreApply() {
			return scoreApply;
		}

		public void setScoreApply(Double scoreApply) {
			this.scoreApply = scoreApply;
		}

		public Double getScoreApplyRange() {
			return scoreApplyRange;
		}

		public void setScoreApplyRange(Double scoreApplyRange) {
			this.scoreApplyRange = scoreApplyRange;
		}

		public Double getScoreWork() {
			return scoreWork;
		}

		public void setScoreWork(Double scoreWork) {
			this.scoreWork = scoreWork;
		}

		public Double getScoreWorkRange() {
			return scoreWorkRange;
		}

		public void setScoreWorkRange(Double scoreWorkRange) {
			this.scoreWorkRange = scoreWorkRange;
		}

		public Double getScoreHome() {
			return scoreHome;
		}

		public void setScoreHome(Double scoreHome) {
			this.scoreHome = scoreHome;
		}

		public Double getScoreHomeRange() {
			return scoreHomeRange;
		}

		public void setScoreHomeRange(Double scoreHomeRange) {
			this.scoreHomeRange = scoreHomeRange;
		}

		public String getSearchSatus() {
			return searchSatus;
		}

		public void setSearchSatus(String searchSatus) {
			this.searchSatus = searchSatus;
		}

		public String getWf() {
			return wf;
		}

		public void setWf(String wf) {
			this.wf = wf;
		}

		public String getSearchTime() {
			return searchTime;
		}

		public void setSearchTime(String searchTime) {
			this.searchTime = searchTime;
		}

		public String getDevType() {
			return devType;
		}

		public void setDevType(String devType) {
			this.devType = devType;
		}
		
	}
	
}
