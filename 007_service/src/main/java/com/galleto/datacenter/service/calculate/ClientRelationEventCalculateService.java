/*
 * Builds the user-relation feature bean from the most recent client relation record, ordered by
 * the "-CREATE_TIME" key. Every field starts from a default: "NA" for strings and 999999.0 for the
 * term pay amount. A bean is returned even when the user has no record.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.ClientRelationEventBean;
import com.galleto.datacenter.service.calculate.bean.ClientRelationEventCalculateBean;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 用户关系事件特征计算
 */
@Component("clientRelationEventCalculate")
public class ClientRelationEventCalculateService implements ClientRelationEventCalculate {
	
	private static Log log = TenantLog.get(ClientRelationEventCalculateService.class);

	@Autowired
	@Qualifier("clientRelationBindEventCore")
	private QueryEventCore clientRelationBindEventCore;

	@Override
	public ClientRelationEventCalculateBean calculate(String tenantId, String userId){

		String bddEffectDate = "NA";
		String bddInsuranceCompanyName = "NA";
		String bddInsuranceType = "NA";
		String bddPayMethod = "NA";
		String bddPayTerm = "NA";
		// 999999.0 mirrors DefaultContext.DEFAULT_NUMBER, which this class does not implement, so
		// the value is written out here.
		Double bddTermPayAmt = new Double(999999.0);
		String bddCurrentStatus = "NA";

		ClientRelationEventBean bind = new ClientRelationEventBean();
		bind.setTenantId(tenantId);
		bind.setUserId(userId);
		List<ClientRelationEventBean> clientRelationEventBeans = clientRelationBindEventCore.queryList(bind, "-CREATE_TIME");

        // With no record, all seven defaults are returned rather than null.
        if(clientRelationEventBeans == null || clientRelationEventBeans.size() < 1){
        	log.warn("[用户关系事件]用户{%s}无记录", userId);
			return new ClientRelationEventCalculateBean(bddEffectDate, bddInsuranceCompanyName,
					bddInsuranceType,bddPayMethod,bddPayTerm, bddTermPayAmt, bddCurrentStatus);
        }

		// Only the first record is used; any later ones are ignored.
		ClientRelationEventBean bean = clientRelationEventBeans.get(0);

		// Each field falls back to its default on its own, e.g. a record with a company name but
		// an empty pay term yields that name with pay term "NA".
		bddEffectDate = StringUtils.isEmpty(bean.getBddEffectDate())?bddEffectDate:bean.getBddEffectDate();
		bddInsuranceCompanyName = StringUtils.isEmpty(bean.getBddInsuranceCompanyName())?bddInsuranceCompanyName:bean.getBddInsuranceCompanyName();
		bddInsuranceType = StringUtils.isEmpty(bean.getBddInsuranceType())?bddInsuranceType:bean.getBddInsuranceType();
		bddPayMethod = StringUtils.isEmpty(bean.getBddPayMethod())?bddPayMethod:bean.getBddPayMethod();
		bddPayTerm= StringUtils.isEmpty(bean.getBddPayTerm())?bddPayTerm:bean.getBddPayTerm();
		// The amount is checked only for null, so a stored zero is kept rather than replaced by
		// 999999.0.
		bddTermPayAmt = bean.getBddTermPayAmt()==null?bddTermPayAmt:bean.getBddTermPayAmt();
		bddCurrentStatus = StringUtils.isEmpty(bean.getBddCurrentStatus())?bddCurrentStatus:bean.getBddCurrentStatus();

		ClientRelationEventCalculateBean clientRelationEventCalculateBean = new ClientRelationEventCalculateBean(bddEffectDate, bddInsuranceCompanyName,
				bddInsuranceType,bddPayMethod,bddPayTerm, bddTermPayAmt, bddCurrentStatus);
		return clientRelationEventCalculateBean;
	}
}
