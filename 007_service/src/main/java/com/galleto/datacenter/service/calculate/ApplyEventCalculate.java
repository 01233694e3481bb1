/*
 * Declares one calculation that takes a user, an application number and an event type and returns
 * an ApplyEventCalculateBean.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.service.calculate.bean.ApplyEventCalculateBean;

public  interface ApplyEventCalculate extends Content {

    /**
     * 从applyModel计算申贷多头_每日_每笔申请_开始联系申请间的天数
     *
     * @param userId
     * @param applyNo
     * @return
     */
    ApplyEventCalculateBean applyEventCalculate(String userId, String applyNo, String eventType);


}
