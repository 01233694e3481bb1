package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;

import java.util.Date;
import java.util.List;

/**
 * Mongo access for loan apply events, with lookups by address, IP, device and date range.
 */
public interface LoanApplyBindMongoDao extends MongoDao<LoanApplyEventModel> {

    List<LoanApplyEventModel> queryByAddrTime(String addressId, int size);

    List<LoanApplyEventModel> queryByIpTime(String ip, int size);

    List<LoanApplyEventModel> queryByDeviceId(String deviceId, Date timeStart, Integer size);

    /**
     * Takes the user id (as its caller passes it), plus the range bounds of the submit time.
     */
    List<LoanApplyEventModel> queryListByDateRange(String userId, Date startDate, Date endDate);
}
