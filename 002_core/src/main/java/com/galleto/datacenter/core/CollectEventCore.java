package com.galleto.datacenter.core;

import com.galleto.datacenter.core.bean.event.BaseEventBean;

/**
 * 事件采集接口
 * Class Name: CollectEventCore
 *
 */
public interface CollectEventCore<T extends BaseEventBean> {

    /**
     * 采集事件
     * @param bean
     * @return
     */
    public String collectEvent(T bean);
    
    /**
     * 重复时执行的处理
     * @param bean
     * @return
     */
    public String collectEventRepeat(T bean);
}
