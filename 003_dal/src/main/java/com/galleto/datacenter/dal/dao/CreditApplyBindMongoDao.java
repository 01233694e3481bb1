/*
 * Extends MongoDao for CreditApplyEventModel with lookups by address id, IP or device id; the
 * device lookup also takes a start time and a nullable size.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;

import java.util.Date;
import java.util.List;

public interface CreditApplyBindMongoDao extends MongoDao<CreditApplyEventModel> {

    List<CreditApplyEventModel> queryByAddrTime(String addressId, int size);

    List<CreditApplyEventModel> queryByIpTime(String ip, int size);

    List<CreditApplyEventModel> queryByDeviceId(String deviceId, Date timeStart, Integer size);
}
