package com.galleto.datacenter.service.collecting;

import com.galleto.datacenter.core.bean.event.BaseEventBean;

/**
 * Entry point for collecting an event bean, with the handler chosen by event code.
 */
public interface CollectEvent {
    /**
     * 根据事件编码采集事件
     *
     * @param t
     * @param code
     * @param <T>
     * @return
     */
    <T extends BaseEventBean> String collectingEvent(T t, String code);

    /**
     * 根据事件编码采集事件 事件重传
     *
     * @param t
     * @param code
     * @param <T>
     * @return
     */
    <T extends BaseEventBean> String collectingEventRepeat(T t, String code);
}
