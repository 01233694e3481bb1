package com.galleto.datacenter.core;

import com.galleto.datacenter.core.bean.event.BaseEventBean;

import java.util.List;

/**
 * 事件查询接口
 * Class Name: QueryEventCore
 *
 */
public interface QueryEventCore<T extends BaseEventBean> {

    /**
     * 查询单个事件
     * @return
     */
	public T queryOne(T param);
	
    /**
     * 查询事件列表
     * @return
     */
	public List<T> queryList(T param);
	
    /**
     * 查询事件列表并按指定方式排序
     * @return
     */
	public List<T> queryList(T param,String sortBy);
}
