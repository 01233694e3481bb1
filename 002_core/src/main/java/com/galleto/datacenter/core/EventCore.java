/*
 * Declares adding an event of any EventPojo subtype and querying by a sample model, with the
 * result list typed to the sample's own class.
 */
package com.galleto.datacenter.core;

import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;
import com.galleto.datacenter.facade.pojo.EventPojo;

import java.util.List;

public interface EventCore {

    /**
     * 添加事件
     * @param eventPojo
     */
    public <T extends EventPojo> void addEvent(T eventPojo);

    /**
     * 查询事件列表
     * @param sample
     * @return
     */
    public <T extends CommonEventModel> List<T> query(T sample);

}
