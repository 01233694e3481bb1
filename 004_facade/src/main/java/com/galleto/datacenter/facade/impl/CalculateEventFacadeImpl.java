/*
 * Sends one event-calculation request to the calculator bean that matches the event type and
 * returns that calculator's result as a success response. The user and tenant ids from the event
 * message are required for every type. Type-specific ids and amounts are read by key from the
 * event's JSON content with GsonUtil. Each type test is an independent if rather than an else-if,
 * so the returned value comes from the last branch whose code matched, or is null when none did.
 */
package com.galleto.datacenter.facade.impl;

import com.google.common.base.Strings;
import com.galleto.datacenter.facade.CalculateEventFacade;
import com.galleto.datacenter.facade.enums.EnumEventType;
import com.galleto.datacenter.facade.pojo.EventJsonPojo;
import com.galleto.datacenter.facade.request.EventRequest;
import com.galleto.datacenter.service.calculate.ApplyEventCalculate;
import com.galleto.datacenter.service.calculate.CardBindEventCalculate;
import com.galleto.datacenter.service.calculate.ClientRelationEventCalculate;
import com.galleto.datacenter.service.calculate.CreditAmtEventCalculate;
import com.galleto.datacenter.service.calculate.LoanApplyEventCalculate;
import com.galleto.datacenter.service.calculate.LoanInvoiceCalculate;
import com.galleto.datacenter.service.calculate.RegisterEventCalculate;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("calculateEventFacade")
@Lazy(false)
public class CalculateEventFacadeImpl<T extends EventJsonPojo> implements CalculateEventFacade<T> {

	@Autowired
	@Qualifier("cardBindEventCalculate")
	private CardBindEventCalculate cardBindEventCalculate;
	@Autowired
	@Qualifier("loanApplyEventCalculate")
	private LoanApplyEventCalculate loanApplyEventCalculate;
	@Autowired
	@Qualifier("applyEventCalculate")
	private ApplyEventCalculate applyEventCalculate;
	
	@Autowired
	private CreditAmtEventCalculate creditAmtEventCalculate;

    @Autowired
    private LoanInvoiceCalculate loanInvoiceCalculate;
    @Autowired
    private RegisterEventCalculate registerEventCalculate;
    @Autowired
    private ClientRelationEventCalculate clientRelationEventCalculate;


    @Override
	public GalletoResponse<Object> eventCalculate(EventRequest<T> request) {
		T eventJsonPojo = request.getEventMsg();
		EnumEventType enumEventType = eventJsonPojo.getEventType();
		String msg = eventJsonPojo.getEventJsonContext();
		String userId = eventJsonPojo.getUserId();
		String tenantId = eventJsonPojo.getTenantId();
		// Both ids are checked before any branch runs, so a message missing either one fails with
		// a RuntimeException for every event type, including types whose calculator does not take
		// the tenant id.
		if(Strings.isNullOrEmpty(userId)||Strings.isNullOrEmpty(tenantId)){
			throw new RuntimeException("data is null or empty!");
		}
		Object result=null;
		// Types are compared by their code, not by identity. An event type with no branch here
		// leaves result null, which still produces a success response.
		if(EnumEventType.REGISTER.getCode().equals(enumEventType.getCode())){
			result=registerEventCalculate.calculateRegisterEvent(userId, tenantId);
        }
		if (EnumEventType.CARDBIND.getCode().equals(enumEventType.getCode())) {
			// Argument order differs between calculators: the register calculator takes userId
			// first, while this one takes tenantId first.
			result=cardBindEventCalculate.calculateCardBindEvent(tenantId, userId);
        }
		if (EnumEventType.LOAN_PAY.getCode().equals(enumEventType.getCode())) {
			String productId = GsonUtil.getStringByKey(msg, "productId");
			String loanApplyId = GsonUtil.getStringByKey(msg, "loanApplyId");
			String idNO = GsonUtil.getStringByKey(msg, "idNO");
            // The amount is parsed before the id check below, so a non-numeric loanAmount fails
            // with NumberFormatException even when productId and loanApplyId are present.
            Double loanAmount = Double.parseDouble(GsonUtil.getStringByKey(msg, "loanAmount"));
			if(Strings.isNullOrEmpty(productId)||Strings.isNullOrEmpty(loanApplyId)){
				throw new RuntimeException("data is null or empty!");
			}
			result=loanApplyEventCalculate.calculateLoanApplyEvent(tenantId, userId, loanApplyId, productId, idNO, loanAmount);
        }
		if (EnumEventType.CREDIT_APPLY.getCode().equals(enumEventType.getCode())) {
			String creditApplyId = GsonUtil.getStringByKey(msg, "creditApplyId");
			// Only creditApplyId is required for this type, and a missing one throws in the same
			// way as the id checks above.
			if(Strings.isNullOrEmpty(creditApplyId)){
				throw new RuntimeException("data is null or empty!");
			}
			result=applyEventCalculate.applyEventCalculate(userId, tenantId, creditApplyId);
		}
		if (EnumEventType.CREDITAMT.getCode().equals(enumEventType.getCode())) {
			String productId = GsonUtil.getStringByKey(msg, "productId");
			// Unlike the loan branch, productId is passed on without a presence check, and only
			// the user id goes with it.
			result=creditAmtEventCalculate.calculate(userId, productId);
		}
        if (EnumEventType.LOANINVOICE.getCode().equals(enumEventType.getCode())) {
            String productId = GsonUtil.getStringByKey(msg, "productId");
            result=loanInvoiceCalculate.calculate(userId, productId);
        }
        if (EnumEventType.USERINFO.getCode().equals(enumEventType.getCode())) {
            result=clientRelationEventCalculate.calculate(tenantId, userId);
        }
		return ResultUtils.getSuccessResponse(result);
	}

}
