/*
 * Declares a per-user, per-application loan invoice calculation that also inherits the millisecond
 * time-unit constants.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.service.calculate.bean.LoanInvoiceCalculateBean;

public interface LoanInvoiceCalculate extends Content {
    LoanInvoiceCalculateBean calculate(String userId, String applyNo);

}
