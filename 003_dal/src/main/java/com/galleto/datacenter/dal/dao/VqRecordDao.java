package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.VqRecord;
import com.galleto.datacenter.dal.dao.share.VqRecordShare;

/**
 * vq记录dao，继承基础dao和查询接口
 *
 */
public interface VqRecordDao extends MongoDao<VqRecord>,VqRecordShare {
}
