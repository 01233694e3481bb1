/*
 * Base for parsers that turn a Tongdun rule-detail response into ThreeKV variables, with one
 * subclass per condition type. When the class loads, a static block scans this package once and
 * records each class that ReflectionUtil reports as implementing Paser. TdServiceDetailParser
 * creates an instance of each recorded class, calls setEvent and setResult, and then calls parse.
 * The protected helpers read those two fields, so both must be set before parse runs.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import cn.fraudmetrix.riskservice.RuleDetailResult;
import cn.fraudmetrix.riskservice.ruledetail.ConditionDetail;
import cn.fraudmetrix.riskservice.ruledetail.RuleDetail;

import com.galleto.datacenter.common.util.ReflectionUtil;
import com.galleto.datacenter.dal.dao.model.TdEventConf;
import com.galleto.datacenter.dal.dao.model.TdRuleConfig;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Paser {
	private final static Log log = TenantLog.get(Paser.class);

	/**
	 * 处理的结果
	 */
	protected RuleDetailResult result;

	/**
	 * 回溯查询配置
	 */
	protected TdEventConf event;

	// 条件类型
	public abstract String getType();

	public abstract List<ThreeKV> parse();

	/**
	 * Filled by the static block below when the class loads; getClazz returns this same instance,
	 * not a copy.
	 */
	public static final Set<Class> matchClazzSet = new HashSet<Class>();

	static {
		// 初始化扫描需要处理的class
		log.info("#################################同盾数据获取实现class扫描开始##############################");
		// Any exception during the scan is logged and swallowed, so the set keeps only the classes
		// added before the failure and may be empty.
		try {
			Set<Class<?>> classes = ReflectionUtil.getClasses("com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser");
			for (Class clazz : classes) {
				if(clazz == Paser.class){ // 自身忽略
					continue;
				}
				boolean isMatch = ReflectionUtil.implementsInterface(clazz,Paser.class);
				if(isMatch){
					matchClazzSet.add(clazz);
				}
			}
			log.info("#################################同盾数据获取实现class初始化完成:{}##############################",matchClazzSet.toString());
		} catch (Exception e) {
			log.error(e,"同盾数据获取实现!!!!!!!");
		}
	}


	
	public static Set<Class> getClazz() {
		return matchClazzSet;
	}
	
	/**
	 * 找到对应的配置
	 * @return
	 */
	protected List<TdRuleConfig> listRuleConfByType() {
		// Requires setEvent first; a null rule list gives an empty list, not null.
		List<TdRuleConfig> rules = event.getRules();
		List<TdRuleConfig> result = new ArrayList<TdRuleConfig>();
		if(rules == null){
			return result;
		}
		for (TdRuleConfig config : rules) {
			String ruleType = config.getRuleType();
			// A comma-separated ruleType such as "proxy_ip,device" is split and matches if any
			// piece equals getType() ignoring case; a value without commas is compared whole by
			// the next check.
			if(ruleType.contains(",")){
				String[] split = ruleType.split(",");
				for (String str : split) {
					if(str.equalsIgnoreCase(this.getType())){
						result.add(config);
					}
				}
			}
			if(ruleType.equalsIgnoreCase(this.getType())) {
				result.add(config);
			}
		}
		return result;
	}

	/**
	 * 获取各种逻辑判断结果
	 * 
	 * @param ruleId
	 *            (即规则判断逻辑ID，在规则配置中通过变量的规则判断逻辑ID即可得到该值)
	 * @param clazz
	 *            (检查结果映射的Class)
	 * @return
	 */
	protected <T> List<T> findResult(String ruleId, Class<T> clazz) {
		// Returns null, not an empty list, when the id is null or the response has no rule with
		// that id; requires setResult first.
		if(ruleId == null){
			return null;
		}
		List<RuleDetail> rules = result.getRules();
		RuleDetail r = findRuleDetail(rules,ruleId);
		if(r == null){
			return null;
		}
		
		
		// The matched rule is wrapped alone in a fresh RuleDetailResult so that find searches only
		// that rule's conditions, not every rule in the response.
		RuleDetailResult rdrs = new RuleDetailResult();
		List<RuleDetail> lr = new ArrayList<RuleDetail>();
		List<ConditionDetail> m = null;
		
		m= r.getConditions();
		r.setConditions(m);
		lr.add(r);
		
		
		rdrs.setRules(lr);
		List<T> ts = rdrs.find(clazz);
		return ts;
	}
	
	protected RuleDetail findRuleDetail(List<RuleDetail> ruleDetails, String ruleId) {
		if(ruleDetails == null){
			return null;
		}
		for (RuleDetail detail : ruleDetails) {
			// Returns the first rule whose id equals ruleId exactly; a null input list gives null.
			if(detail.getRuleId().equals(ruleId)){
				return detail;
			}
		}
		
		return null;
	}

	
	/**
	 * 获取规则判断逻辑的配置信息 要保证唯一性,如果采用CODE获取则code也要保证唯一性
	 *
	 * @param varKey
	 * @return
	 */
	protected TdRuleConfig getRule(String varKey) {
		List<TdRuleConfig> rules = event.getRules();
		// 参数校验
		if (rules == null || rules.isEmpty()) {
			return null;
		}
		// 处理结果
		List<TdRuleConfig> confList = new ArrayList<TdRuleConfig>();
		for (TdRuleConfig config : rules) {
			String ruleCode = config.getRuleCode();
			
			// Matching on ruleCode is exact and case-sensitive, unlike listRuleConfByType, which
			// ignores case.
			if (ruleCode.equals(varKey)) {
				confList.add(config);
			}
		}

		// If several configs match, the first in list order is returned after the warning; if none
		// match, null is returned.
		if (confList.size() < 1) {
			return null;// 找不到
		} else if (confList.size() > 1) {
			// find 了多条
			log.warn("同盾配置异常,变量{}，获取到多个配置{}", varKey,GsonUtil.objectToJsonString(confList));
		}
		return confList.get(0);
	}

	/**
	 * @return the result
	 */
	public RuleDetailResult getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(RuleDetailResult result) {
		this.result = result;
	}

	/**
	 * @return the event
	 */
	public TdEventConf getEvent() {
		return event;
	}

	/**
	 * @param event
	 *            the event to set
	 */
	public void setEvent(TdEventConf event) {
		this.event = event;
	}

}
