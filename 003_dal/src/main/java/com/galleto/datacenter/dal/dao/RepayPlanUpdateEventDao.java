/*
 * MongoDao for RepayPlanUpdateEventModel, adding a limited query by start date, creditNo and bill
 * numbers, and a date-range query keyed by creCd.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;

import java.util.Date;
import java.util.List;

public interface RepayPlanUpdateEventDao extends MongoDao<RepayPlanUpdateEventModel> {

    List<RepayPlanUpdateEventModel> queryPepqyPlan(Date findStartDate, String creditNo,List<String> billNos, Integer limit);

    List<RepayPlanUpdateEventModel> queryListByDateRange(String creCd, Date startTime, Date endTime);
}
