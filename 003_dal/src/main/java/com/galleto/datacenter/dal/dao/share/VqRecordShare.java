package com.galleto.datacenter.dal.dao.share;

import com.galleto.datacenter.dal.dao.model.VqRecord;

/**
 * 房产估值记录的共享查询
 */
public interface VqRecordShare {

    /**
     * 用户最近一次估值记录, 没有时返回null
     */
    VqRecord queryLast(String userId);
}
