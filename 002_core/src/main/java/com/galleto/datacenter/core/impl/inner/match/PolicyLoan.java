/*
 * Computes up to three sets of policy-loan variables for one user and appends them to the task
 * result. invokeMatch first builds three slots of defaults (NA for text, 999999 for amounts and
 * counts). It then loads the user's policies from the user service and sends those carrying both a
 * task id and a policy number to the DSP life-insurance service. Each slot is then filled from the
 * matching remote result or from the policy's own user-entered fields. The inherited input map
 * supplies USER_ID and TELEPHONE, and preCheck guards them. Thirty values are added to the result
 * even when every remote call fails.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.policy.KeyVal;
import com.galleto.datacenter.core.impl.inner.policy.PolicyLoanInnerVar;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.user.facade.base.PolicyInfoFacade;
import com.galleto.user.facade.pojo.pojo.policy.PolicyInfoPojo;
import com.galleto.user.facade.pojo.request.QueryInsurancePolicysRequest;
import com.galleto.user.facade.pojo.response.QueryInsurancePolicysResponse;
import com.wandaph.dsp.facade.lifeinsurance.LifeinsuranceFacade;
import com.wandapu.dsp.facade.pojo.request.QueryLifeInsuReq;
import com.wandapu.dsp.facade.pojo.request.QueryPolicyLoanVarReq;
import com.wandapu.dsp.facade.pojo.response.LifeinsuranceResponse;
import com.wandapu.dsp.facade.pojo.response.QueryPolicyLoanVarRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 保单贷变量
 */
public class PolicyLoan extends AbstractExecuteMatch {

	/**
	 * Task name taken from the enum key; the no-arg constructor registers it with the base class.
	 */
	private final String name = InnerMatchTaskName.PolicyLoan.getKey();

	/**
	 * Placeholder for every text variable that has no source value.
	 */
	private static final String NA = "NA";
	
	/**
	 * Per-instance formatter for the effective date of user-entered policies, giving
	 * year-month-day with no time part.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public PolicyLoan() {
		super.setName(name);
	}

	/**
	 * The caller-supplied name is registered instead of the enum key. Existing input entries are
	 * cleared and replaced by inputMap's entries, so later puts into inputMap do not reach this
	 * task.
	 */
	public PolicyLoan(String name, Map<String, Object> inputMap) {
		super.setName(name);
		this.input.clear();
		this.input.putAll(inputMap);
	}

	/**
	 * Returns false as soon as any of USER_ID, TENANT_ID or TELEPHONE is absent or blank. Each
	 * value is cast to String, so a non-string value there throws ClassCastException instead of
	 * returning false.
	 */
	@Override
	public boolean preCheck() {
		if (!this.input.containsKey("USER_ID")
				|| StringUtil.isBlank((String) this.input.get("USER_ID"))) {
			return false;
		}
		if (!this.input.containsKey("TENANT_ID")
				|| StringUtil.isBlank((String) this.input.get("TENANT_ID"))) {
			return false;
		}
		if (!this.input.containsKey("TELEPHONE")
				|| StringUtil.isBlank((String) this.input.get("TELEPHONE"))) {
			return false;
		}
		return true;
	}

	@Override
	public void invokeMatch() {

		long startTime = System.currentTimeMillis();
		// Defaults are built before the try so a remote failure still yields a full variable set.
		// setActualValue mutates these same objects, so slots filled before an exception keep
		// their values.
		List<PolicyLoanInnerVar> plcyLoanInnerVars = buildPlcyLoanDefaultInnerVars();
		String userId = (String) this.input.get("USER_ID");
		try {
			// The order is fixed: requests are derived from the policy list, and pairing in
			// setActualValue needs both the policy list and the remote results in request order.
			QueryInsurancePolicysResponse userPolicysRes = userPolicyService(userId);
			List<QueryLifeInsuReq> reqList = buildQueryPlcyLoanVarsReq(userPolicysRes);
			List<LifeinsuranceResponse> policyVarList = policyLoanVarsService(reqList);
			plcyLoanInnerVars = setActualValue(plcyLoanInnerVars, policyVarList, userPolicysRes);
		} catch (Exception e) {
			// The exception is logged and swallowed, so invokeMatch never throws for remote
			// failures and always reaches addToResult.
			log.error("计算保单贷变量时，调用远程服务出现异常：{}", new Object[]{e});
		}
		addToResult(plcyLoanInnerVars);
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", new Object[] { this.input.get("TELEPHONE"),
				System.currentTimeMillis() - startTime, "终端机变量" });
	}

	/**
	 * 将计算好的变量添加到结果集
	 * 
	 * @param plcyLoanInnerVars
	 */
	private void addToResult(List<PolicyLoanInnerVar> plcyLoanInnerVars) {
		// Each slot adds ten entries in a fixed order, so the result grows by thirty per call,
		// whatever was found.
		for (PolicyLoanInnerVar policyLoanInnerVar : plcyLoanInnerVars) {
			this.result.add(policyLoanInnerVar.getUserBddEffDate());
			this.result.add(policyLoanInnerVar.getUserBddInsuCmpNm());
			this.result.add(policyLoanInnerVar.getUserBddInsuType());
			this.result.add(policyLoanInnerVar.getUserBddPayMth());
			this.result.add(policyLoanInnerVar.getUserBddPayTrm());
			this.result.add(policyLoanInnerVar.getUserBddTrmPmtAmt());
			this.result.add(policyLoanInnerVar.getUserBddPayTms());
			this.result.add(policyLoanInnerVar.getUserBddCurSts());
			this.result.add(policyLoanInnerVar.getUserBddPlcyLoan());
			this.result.add(policyLoanInnerVar.getUserBddPlcyGetType());
		}
	}

	private List<PolicyLoanInnerVar> setActualValue(List<PolicyLoanInnerVar> plcyLoanInnerVars,
			List<LifeinsuranceResponse> policyVarList, QueryInsurancePolicysResponse userPolicysRes) {
		// A null response, a null list or an empty list leaves all three slots at their defaults.
		if (userPolicysRes == null || userPolicysRes.getPojos() == null || userPolicysRes.getPojos().size() <= 0) {
			return plcyLoanInnerVars;
		}
		// i walks the user's policies and picks which of the three default slots to fill; j walks
		// the remote results, which exist only for policies with a task id and policy number and
		// come back in request order. A policy with a task id but no matching remote entry keeps
		// its defaults, and j does not advance for self-filled policies, so the k-th remote result
		// lands on the k-th policy that has a task id and policy number.
		int i = 0, j = 0;
		// Example: policies [no task id, task A, task B with blank number, task C] produce
		// requests for A and C. Slot 1 is self-filled and slot 2 gets remote result 0 (A). Slot 3
		// stays default for B. C is never reached because i hits 3, so remote result 1 is unused.
		for (PolicyInfoPojo pojo : userPolicysRes.getPojos()) {
			if (i >= 3) {// 只取前3单数据
				return plcyLoanInnerVars;
			}
			//通过判断TaskId来区分用户自填和魔蝎数据
			if(StringUtils.isNotBlank(pojo.getTaskId())){
				// A policy with a task id but a blank policy number still uses slot i and keeps
				// its defaults. The same happens when the remote list is null or shorter than
				// needed.
				if (StringUtils.isNotBlank(pojo.getInsurancePolicyNo()) && policyVarList != null && policyVarList.size() > j) {
					setActualValueFromMoxie(plcyLoanInnerVars.get(i), policyVarList.get(j));
					j++;
				}
			}else{
				// Policies without a task id never consume a remote result, so j stays put.
				setActualValueFromSelf(plcyLoanInnerVars.get(i), pojo);
			}
			i++;
		}
		return plcyLoanInnerVars;
	}

	/**
	 * 从用户自填计算保单贷相关变量
	 * 
	 * @param policyLoanInnerVar
	 * @param pojo
	 */
	private void setActualValueFromSelf(PolicyLoanInnerVar policyLoanInnerVar, PolicyInfoPojo pojo) {
		// A null effective time becomes NA; otherwise only the date part is kept.
		policyLoanInnerVar.getUserBddEffDate().setVal(pojo.getInsurancePolicyEffectiveTime() == null ? NA : dateFormat.format(pojo.getInsurancePolicyEffectiveTime()));
		policyLoanInnerVar.getUserBddInsuCmpNm().setVal(StringUtil.isBlank(pojo.getInsuranceCompanyName()) ? NA : pojo.getInsuranceCompanyName());
		policyLoanInnerVar.getUserBddInsuType().setVal(pojo.getInsuranceType() == null ? NA : pojo.getInsuranceType().getDescription());
		policyLoanInnerVar.getUserBddPayMth().setVal(pojo.getInsurancePayMode() == null? NA : pojo.getInsurancePayMode().getDescription());
		policyLoanInnerVar.getUserBddPayTrm().setVal(pojo.getInsurancePayTerm() == null ? NA : pojo.getInsurancePayTerm().getDescription());
		// A null amount becomes 999999, while a zero amount stays 0, unlike the crawled path.
		policyLoanInnerVar.getUserBddTrmPmtAmt().setVal(pojo.getInsurancePolicyTermAmt() == null ? 999999d : pojo.getInsurancePolicyTermAmt().doubleValue());
		// A null pay count becomes 999999; zero is kept as 0.
		policyLoanInnerVar.getUserBddPayTms().setVal(pojo.getInsurancePayCount()== null  ? 999999 : pojo.getInsurancePayCount().intValue());
		policyLoanInnerVar.getUserBddCurSts().setVal(pojo.getInsurancePolicyStatus() == null ? NA : pojo.getInsurancePolicyStatus().getDescription());
		policyLoanInnerVar.getUserBddPlcyLoan().setVal(StringUtil.isBlank(pojo.getIsPolicyLoan()) ? NA : pojo.getIsPolicyLoan());
		// Marks the slot's source as user-entered.
		policyLoanInnerVar.getUserBddPlcyGetType().setVal("自填");
		log.info("根据用户自填计算出来的变量"+JSON.toJSONString(policyLoanInnerVar), new Object[0]);
	}
	
	/**
	 * 从魔蝎数据源计算保单贷相关变量
	 * @param policyLoanInnerVar
	 * @param response
	 */
	private void setActualValueFromMoxie(PolicyLoanInnerVar policyLoanInnerVar, LifeinsuranceResponse response){
		// Remote strings are copied as they are, with no reformatting; only blank values turn into
		// NA.
		policyLoanInnerVar.getUserBddEffDate().setVal(StringUtil.isBlank(response.getStartDate()) ? NA : response.getStartDate());
		policyLoanInnerVar.getUserBddInsuCmpNm().setVal(StringUtil.isBlank(response.getCompany()) ? NA : response.getCompany());
		policyLoanInnerVar.getUserBddInsuType().setVal(StringUtil.isBlank(response.getType()) ? NA : response.getType());
		policyLoanInnerVar.getUserBddPayMth().setVal(StringUtil.isBlank(response.getPayType()) ? NA : response.getPayType());
		policyLoanInnerVar.getUserBddPayTrm().setVal(StringUtil.isBlank(response.getPeriod()) ? NA : response.getPeriod());
		// Null and zero first-payment amounts both map to 999999, so a genuine zero cannot be told
		// apart from a missing value.
		policyLoanInnerVar.getUserBddTrmPmtAmt().setVal( response.getFirstPayAmount() == null || response.getFirstPayAmount().doubleValue() == 0d ? 999999d : response.getFirstPayAmount().doubleValue());
		// Paid count follows the same rule: null or 0 becomes 999999.
		policyLoanInnerVar.getUserBddPayTms().setVal(response.getPaidCount() == null || response.getPaidCount().intValue() == 0 ? 999999 : response.getPaidCount().intValue());
		policyLoanInnerVar.getUserBddCurSts().setVal(StringUtil.isBlank(response.getStatus()) ? NA : response.getStatus());
		// Marks the source as crawled. The policy-loan flag is not written here, so it keeps its
		// NA default.
		policyLoanInnerVar.getUserBddPlcyGetType().setVal("爬虫");
		
		log.info("根据魔蝎保单计算出来的变量"+JSON.toJSONString(policyLoanInnerVar), new Object[0]);
	}

	@Override
	public void postProcess() {
		// 目前保单贷业务模块没有需要后置处理的 ；
	}

	/**
	 * 构建查询保单贷变量的请求参数
	 * 
	 * @param userPolicysRes
	 * @return
	 */
	private List<QueryLifeInsuReq> buildQueryPlcyLoanVarsReq(QueryInsurancePolicysResponse userPolicysRes) {
		// Returns an empty list when there are no policies; policyLoanVarsService then skips the
		// remote call.
		List<QueryLifeInsuReq> reqList = new ArrayList<QueryLifeInsuReq>();
		if (userPolicysRes != null && userPolicysRes.getPojos() != null && userPolicysRes.getPojos().size() > 0) {
			for (PolicyInfoPojo userPolicyInfo : userPolicysRes.getPojos()) {
				QueryLifeInsuReq req = new QueryLifeInsuReq();
				String policyNo = userPolicyInfo.getInsurancePolicyNo();
				String taskId = userPolicyInfo.getTaskId();
				// A request is built only when both task id and policy number are present, and
				// setActualValue pairs results under the same rule.
				if (StringUtils.isNotBlank(taskId) && StringUtils.isNotBlank(policyNo)) {
					log.info("构建查询保单贷变量的请求参数taskId:{}，policyNo:{}", new Object[]{ taskId , policyNo});
					req.setTaskId(taskId);
					req.setPolicyNo(policyNo);
					reqList.add(req);
				}
				// Stops at three requests, matching the three slots. The cap counts requests
				// built, not policies scanned, so policies skipped for missing ids do not use it
				// up.
				if (reqList.size() == 3)
					break;
			}
		}
		log.info("构建查询保单贷变量的请求参数reqList:{}", new Object[]{reqList});
		return reqList;
	}

	/**
	 * 构建保单贷变量的默认值
	 * 
	 * @return
	 */
	private List<PolicyLoanInnerVar> buildPlcyLoanDefaultInnerVars() {
		// Every slot starts with NA text, 999999 for amount and pay count, and NA as source type.
		List<PolicyLoanInnerVar> innerVars = new ArrayList<PolicyLoanInnerVar>();
		PolicyLoanInnerVar plcyLoanInnerVar1 = newPolicyLoanInnerVar(
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_EFF_DATE1, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_CMP_NM1, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_TYPE1, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_MTH1, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_TRM1, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_TRM_PMT_AMT1, 999999),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_TMS1, 999999), new KeyVal(InnerMatchVarKey.T01_USER_BDD_CUR_STS1, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PLCY_LOAN1, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_GET_TYPE1, NA));
		PolicyLoanInnerVar plcyLoanInnerVar2 = newPolicyLoanInnerVar(
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_EFF_DATE2, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_CMP_NM2, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_TYPE2, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_MTH2, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_TRM2, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_TRM_PMT_AMT2, 999999),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_TMS2, 999999), new KeyVal(InnerMatchVarKey.T01_USER_BDD_CUR_STS2, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PLCY_LOAN2, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_GET_TYPE2, NA));
		PolicyLoanInnerVar plcyLoanInnerVar3 = newPolicyLoanInnerVar(
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_EFF_DATE3, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_CMP_NM3, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_TYPE3, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_MTH3, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_TRM3, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_TRM_PMT_AMT3, 999999),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PAY_TMS3, 999999), new KeyVal(InnerMatchVarKey.T01_USER_BDD_CUR_STS3, NA),
				new KeyVal(InnerMatchVarKey.T01_USER_BDD_PLCY_LOAN3, NA), new KeyVal(InnerMatchVarKey.T01_USER_BDD_INSU_GET_TYPE3, NA));
		// List order is the slot order: index 0 holds the keys ending in 1, and setActualValue's
		// index i relies on it.
		innerVars.add(plcyLoanInnerVar1);
		innerVars.add(plcyLoanInnerVar2);
		innerVars.add(plcyLoanInnerVar3);
		return innerVars;
	}

	/**
	 * 调用DSP服务，查询保单贷变量
	 * 
	 * @param reqList
	 * @return
	 */
	@SpendTime
	protected List<LifeinsuranceResponse> policyLoanVarsService(List<QueryLifeInsuReq> reqList) {
		// Stays null when there are no requests or the response or its return object is null;
		// setActualValue treats null as no remote data.
		List<LifeinsuranceResponse> response = null;
		if (reqList != null && reqList.size() > 0) {
			// The facade is looked up on every call through TinyServiceProxyUtil.
			LifeinsuranceFacade lifeinsuranceFacade = (LifeinsuranceFacade) TinyServiceProxyUtil
					.getServiceBean(LifeinsuranceFacade.class);
			QueryPolicyLoanVarReq req = new QueryPolicyLoanVarReq();
			req.setPolicyLoanVarReqList(reqList);
			log.info("调用DSP模块[com.wandaph.dsp.facade.lifeinsurance.LifeinsuranceFacade.queryPlcyLoanVars]接口请求[{}]", new Object[] {
					JSON.toJSONString(req) });
			// A fresh GalletoRequest is sent with no fields set, unlike the header built in
			// userPolicyService.
			GalletoResponse<QueryPolicyLoanVarRes> res = lifeinsuranceFacade.queryPlcyLoanVars(new GalletoRequest(), req);
			log.info("调用DSP模块[com.wandaph.dsp.facade.lifeinsurance.LifeinsuranceFacade.queryPlcyLoanVars]接口响应[{}]",new Object[] {
					JSON.toJSONString(res) });
			if (res != null && res.getReturnObject() != null) {
				// The results are used positionally, so they must come back in the order of
				// reqList for setActualValue's pairing to hold.
				response = res.getReturnObject().getPolicyLoanVarResList();
			}
		}
		return response;
	}

	/**
	 * 调用USER服务，查询用户保单
	 * 
	 * @param userId
	 * @return
	 */
	@SpendTime
	protected QueryInsurancePolicysResponse userPolicyService(String userId) {

		PolicyInfoFacade policyInfoFacade = (PolicyInfoFacade) TinyServiceProxyUtil
				.getServiceBean(PolicyInfoFacade.class);

		// Header for the user-service call; tenant and channel are fixed to "000" rather than
		// taken from the input's TENANT_ID.
		GalletoRequest galletoRequest = new GalletoRequest();
		galletoRequest.setAsk(EnumModuleCode.DATACENTER);
		galletoRequest.setTenantId("000");
		galletoRequest.setChannelNo("000");
		// A new UUID per call gives each query its own serial number.
		galletoRequest.setIdemSerialNo(UUIDUtil.getUUID());
		galletoRequest.setServiceScence(EnumServiceScence.QUERY);
		galletoRequest.setAnswer(EnumModuleCode.ICDM);
		galletoRequest.setAsk(EnumModuleCode.ICDM);
		galletoRequest.setTransDateTime(new Date());
		QueryInsurancePolicysRequest userPolicyReq = new QueryInsurancePolicysRequest();
		userPolicyReq.setUserId(userId);
		log.info("调用USER模块[com.galleto.user.facade.base.PolicyInfoFacade.queryInsurancePolicys]接口请求[{}]", new Object[] {
				JSON.toJSONString(userPolicyReq) });
		GalletoResponse<QueryInsurancePolicysResponse> response = policyInfoFacade
				.queryInsurancePolicys(galletoRequest, null, userPolicyReq);
		log.info("调用USER模块[com.galleto.user.facade.base.PolicyInfoFacade.queryInsurancePolicys]接口响应[{}]", new Object[] {
				JSON.toJSONString(response) });
		// A null response yields null, which buildQueryPlcyLoanVarsReq turns into an empty request
		// list and setActualValue into untouched defaults.
		return response != null ? response.getReturnObject() : null;

	}

	/**
	 * Wraps each key and default through the inherited newInnerVar and passes the results to
	 * PolicyLoanInnerVar in parameter order. Swapping two arguments would attach values to the
	 * wrong variable keys, and addToResult would then emit them in the wrong places.
	 */
	private PolicyLoanInnerVar newPolicyLoanInnerVar(KeyVal userBddEffDate, KeyVal userBddInsuCmpNm,
													KeyVal userBddInsuType, KeyVal userBddPayMth,
													KeyVal userBddPayTrm, KeyVal userBddTrmPmtAmt,
													KeyVal userBddPayTms, KeyVal userBddCurSts,
													KeyVal userBddPlcyLoan, KeyVal userBddPlcyGetType) {
		return new PolicyLoanInnerVar(
				newInnerVar(userBddEffDate.getKey(), userBddEffDate.getVal()),
				newInnerVar(userBddInsuCmpNm.getKey(), userBddInsuCmpNm.getVal()),
				newInnerVar(userBddInsuType.getKey(), userBddInsuType.getVal()),
				newInnerVar(userBddPayMth.getKey(), userBddPayMth.getVal()),
				newInnerVar(userBddPayTrm.getKey(), userBddPayTrm.getVal()),
				newInnerVar(userBddTrmPmtAmt.getKey(), userBddTrmPmtAmt.getVal()),
				newInnerVar(userBddPayTms.getKey(), userBddPayTms.getVal()),
				newInnerVar(userBddCurSts.getKey(), userBddCurSts.getVal()),
				newInnerVar(userBddPlcyLoan.getKey(), userBddPlcyLoan.getVal()),
				newInnerVar(userBddPlcyGetType.getKey(), userBddPlcyGetType.getVal()));
	}

}
