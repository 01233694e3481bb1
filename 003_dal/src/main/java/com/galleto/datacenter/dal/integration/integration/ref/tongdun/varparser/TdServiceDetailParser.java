/*
 * Converts one Tongdun rule-detail response into a TdServiceDetail that holds the raw JSON and a
 * list of ThreeKV variables. getServiceDetailKvs first maps four association-partner rule codes
 * from the event config to rule ids. It then walks the response rules and turns each matching
 * rule's per-dimension partner counts into NUM entries, keyed by mobile or ID number and by time
 * window. Finally it appends the output of each Paser subclass found by the class scan, giving
 * each one the same response and event.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import cn.fraudmetrix.riskservice.RuleDetailResult;
import cn.fraudmetrix.riskservice.ruledetail.AssociationPartnerCount;
import cn.fraudmetrix.riskservice.ruledetail.AssociationPartnerDetail;
import cn.fraudmetrix.riskservice.ruledetail.ConditionDetail;
import cn.fraudmetrix.riskservice.ruledetail.RuleDetail;

import com.galleto.datacenter.dal.dao.model.TdEventConf;
import com.galleto.datacenter.dal.dao.model.TdRuleConfig;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TdServiceDetail;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TongdunBaseParm;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TdServiceDetailParser {
	
	private final Logger logger = LoggerFactory.getLogger(TdServiceDetailParser.class);
	/** 瞬时结果集 **/
	private RuleDetailResult result;
	
	/** 瞬时配置参数集 **/
	private TongdunBaseParm param;
	
	/**  变量集合  **/
	private final static String ACC_MOBILE = "account_mobile";
	private final static String ID_NUMBER = "id_number";
	
	/**
	 * Rule codes looked up in the event config to find the rule ids of the day, week, month and
	 * quarter association-partner rules.
	 */
	private final static String TASSPAR_DAY = "TASSPAR_DAY";
	private final static String TASSPAR_WEEK = "TASSPAR_WEEK";
	private final static String ASSPAR_MONTH = "ASSPAR_MONTH";
	private final static String ASSPAR_QUARTER = "ASSPAR_QUARTER";
	
	/**
	 * The instance holds one response and its parameters and keeps no other state.
	 */
	public TdServiceDetailParser(RuleDetailResult result,TongdunBaseParm param){
		this.result = result;
		this.param = param;
	}
	
	/**
	 * @return
	 */
	public TdServiceDetail getServiceDetailKvs() {
		TdServiceDetail detailReult = new TdServiceDetail();
		detailReult.setSearchTime(DateUtil.getDate(new Date(), "yyyyMMdd"));//查询时间
		// The JSON is stored before the null check, but a null result still returns null, so the
		// detail object is dropped.
		String gsSon = GsonUtil.objectToJsonString(result);
		detailReult.setOrgData(gsSon);
		logger.debug("同盾响应报文info:" + gsSon);
		if(result == null){
			return null;
		}
		List<ThreeKV> kvResult = new ArrayList<ThreeKV>();
		
		/* 各种有效规则的ID */
		String tassparDay = null;
		// These stay null when no config has the matching code, and then they match no response
		// rule, because equals(null) is false.
		String tassparWeek = null;
		String assparMonth = null;
		String assparQuarter = null;
		
		//过滤规则出需要使用的规则
		TdEventConf event = param.getEvent();	
		List<TdRuleConfig> ruleConf = event.getRules();
		// The param must carry an event with a non-null rule list; when several configs share a
		// code, the later one overwrites the earlier, so the last in list order supplies the id.
		for (TdRuleConfig detail : ruleConf ) {
			if(detail.getRuleCode().equals(TASSPAR_DAY)){
				tassparDay = detail.getRuleId();
				continue;
			}
			if(detail.getRuleCode().equals(TASSPAR_WEEK)){
				tassparWeek = detail.getRuleId();
				continue;
			}
			if(detail.getRuleCode().equals(ASSPAR_MONTH)){
				assparMonth = detail.getRuleId();
				continue;
			}
			if(detail.getRuleCode().equals(ASSPAR_QUARTER)){
				assparQuarter = detail.getRuleId();
			}			
		}	
	

// If the response has no rules, the whole call returns null, so the Paser subclasses are not run
// either.
if (result.getRules() != null) {
		for(int i = 0;i < result.getRules().size();i++){
			 String rid = result.getRules().get(i).getRuleId();
			// Because of the else-if chain, each response rule feeds at most one window, and day
			// wins over week, month and quarter if ids repeat; for example, config TASSPAR_WEEK
			// with id 123 and a response rule 123 with an account_mobile count of 3 yields key
			// T06_TD_MOBILE_ASSPAR_WEEK with value 3.
			if(StringUtil.isNotBlank(rid) && rid.equals(tassparDay)) { 
			List<AssociationPartnerCount> apc = new ArrayList<AssociationPartnerCount>();
			apc = getAssociationPartnerDetailKV(result, i ,tassparDay);
			if(apc !=null){
			for(AssociationPartnerCount temp : apc){
				ThreeKV kv = new ThreeKV() ;
				kv.setType(EnumIcdmDataType.NUM);
				// A dim type that is neither account_mobile nor id_number leaves key and keyCn
				// unset, but the entry is still added with its count.
				if(temp.getDimType().equals(ACC_MOBILE)){
					kv.setKey(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_DAY.getKey());
					kv.setKeyCn(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_DAY.getKeyCn());
				}
				if(temp.getDimType().equals(ID_NUMBER)){
					kv.setKey(EnumExtVarKey.T06_TD_ID_ASSPAR_DAY.getKey());
					kv.setKeyCn(EnumExtVarKey.T06_TD_ID_ASSPAR_DAY.getKeyCn());
				}
				kv.setValue(temp.getCount());
				kvResult.add(kv);
				}
			}
			}
			else if(StringUtil.isNotBlank(rid) && rid.equals(tassparWeek)) {
				List<AssociationPartnerCount> apc = new ArrayList<AssociationPartnerCount>();
				apc = getAssociationPartnerDetailKV(result,i,tassparWeek);
				if(apc!=null){
				for(AssociationPartnerCount temp : apc){
					ThreeKV kv = new ThreeKV() ;
					kv.setType(EnumIcdmDataType.NUM);
					if(temp.getDimType().equals(ACC_MOBILE)){
						kv.setKey(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_WEEK.getKey());
						kv.setKeyCn(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_WEEK.getKeyCn());
					}
					if(temp.getDimType().equals(ID_NUMBER)){
						kv.setKey(EnumExtVarKey.T06_TD_ID_ASSPAR_WEEK.getKey());
						kv.setKeyCn(EnumExtVarKey.T06_TD_ID_ASSPAR_WEEK.getKeyCn());
					}
					kv.setValue(temp.getCount());
					kvResult.add(kv);
					
				}
				}
			}
			else if(StringUtil.isNotBlank(rid) && rid.equals(assparMonth)) {
				List<AssociationPartnerCount> apc = new ArrayList<AssociationPartnerCount>();
				apc = getAssociationPartnerDetailKV(result,i,assparMonth);
				if(apc!=null){
				for(AssociationPartnerCount temp : apc){
					ThreeKV kv = new ThreeKV() ;
					kv.setType(EnumIcdmDataType.NUM);
					if(temp.getDimType().equals(ACC_MOBILE)){
						kv.setKey(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_MONTH.getKey());
						kv.setKeyCn(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_MONTH.getKeyCn());
					}
					if(temp.getDimType().equals(ID_NUMBER)){
						kv.setKey(EnumExtVarKey.T06_TD_ID_ASSPAR_MONTH.getKey());
						kv.setKeyCn(EnumExtVarKey.T06_TD_ID_ASSPAR_MONTH.getKeyCn());
					}
					kv.setValue(temp.getCount());
					kvResult.add(kv);
				}
				}
			}
			else if(StringUtil.isNotBlank(rid) && rid.equals(assparQuarter)) {
				List<AssociationPartnerCount> apc = new ArrayList<AssociationPartnerCount>();
				apc = getAssociationPartnerDetailKV(result,i,assparQuarter);
				if(apc!=null){
				for(AssociationPartnerCount temp : apc){
					ThreeKV kv = new ThreeKV() ;
					kv.setType(EnumIcdmDataType.NUM);
					if(temp.getDimType().equals(ACC_MOBILE)){
						kv.setKey(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_QUARTER.getKey());
						kv.setKeyCn(EnumExtVarKey.T06_TD_MOBILE_ASSPAR_QUARTER.getKeyCn());
					}
					if(temp.getDimType().equals(ID_NUMBER)){
						kv.setKey(EnumExtVarKey.T06_TD_ID_ASSPAR_QUARTER.getKey());
						kv.setKeyCn(EnumExtVarKey.T06_TD_ID_ASSPAR_QUARTER.getKeyCn());
					}
					kv.setValue(temp.getCount());
					kvResult.add(kv);
				}
				}
			}
		}
		}
		else {
			logger.warn("同盾info返回rules为null，不进行变量解析");
			return null;
		}
		detailReult.setKvs(kvResult);
		// Variables from the Paser subclasses are appended after the association-partner entries,
		// so those entries come first in the list.
		List<ThreeKV> parse = this.parse( result, event);
		detailReult.getKvs().addAll(parse);
		return detailReult;
	}

	
	/**
	 * 变量解析
	 */
	private List<ThreeKV> parse(RuleDetailResult result, TdEventConf event) {
		// The set is a HashSet, so the order in which parser output is appended is not fixed.
		Set<Class> clazzSet = Paser.getClazz();
		List<ThreeKV> resultList = new ArrayList<ThreeKV>();
		for (@SuppressWarnings("rawtypes") Class clazz : clazzSet) {
			Paser paser = null;
			try {
				// newInstance needs an accessible no-arg constructor; each class gets a fresh
				// instance that shares only the event and result passed in.
				paser = (Paser) clazz.newInstance();
				paser.setEvent(event);
				paser.setResult(result);
				List<ThreeKV> parse = paser.parse();
				// A parser that returns null is skipped, and one that throws is logged without
				// stopping the others.
				if(parse==null){
					continue;
				}
				resultList.addAll(parse);
			} catch (Exception e) {
				// class跳过解析
				logger.warn("获取同盾变量实现异常",e);
			}
		}
		return resultList;
	}
	

	private List<AssociationPartnerCount> getAssociationPartnerDetailKV(RuleDetailResult result,
			int index, String ruleid)   {

		// Copies the conditions of the rule at index into a new single-rule RuleDetailResult, so
		// that find searches only that rule.
		RuleDetailResult rdrs = new RuleDetailResult();
		List<RuleDetail> lr = new ArrayList<RuleDetail>();
	 	RuleDetail r = new RuleDetail();
		List<ConditionDetail> m = new ArrayList<ConditionDetail>();
	 			
		m = result.getRules().get(index).getConditions(); 
		r.setConditions(m);
		lr.add(r);
		rdrs.setRules(lr);
		List<AssociationPartnerDetail> findtest = rdrs.find(AssociationPartnerDetail.class);
		Iterator<AssociationPartnerDetail> iterator = findtest.iterator();
		// 只取第一个匹配的关联伙伴明细
		if (iterator.hasNext()) {
			AssociationPartnerDetail detail = iterator.next();
	    	List<AssociationPartnerCount> mAssociationPartnerCount = detail.getResultsForDim();	    	 
	    	System.out.println(mAssociationPartnerCount);
	    	return mAssociationPartnerCount;
	    }
	    // Null when the rule has no AssociationPartnerDetail condition; the caller then adds
	    // nothing for that window.
	    return null;
	}		
	
}
