/*
 * Takes in tracking events and hands them to the collecting service, through either a normal path
 * or a repeat path. Both methods copy mid, tenantId and userId from the event into a new map and
 * place it in the ThreadLocalUtil thread-local. They then convert the event JSON according to the
 * event type code with ChooseHandlerEvent and pass the converted JSON and the code to
 * CollectEvent. The identifier that CollectEvent returns is sent back as the body of a success
 * response.
 */
package com.galleto.datacenter.facade.impl;

import com.google.common.collect.Maps;
import com.galleto.datacenter.common.util.ThreadLocalUtil;
import com.galleto.datacenter.facade.CollectEventFacade;
import com.galleto.datacenter.facade.enums.EnumEventType;
import com.galleto.datacenter.facade.pojo.EventJsonPojo;
import com.galleto.datacenter.facade.request.EventRequest;
import com.galleto.datacenter.service.collecting.ChooseHandlerEvent;
import com.galleto.datacenter.service.collecting.CollectEvent;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * <p/>
 * datacenter 事件接收接口 实现
 */

@Component("collectEventFacade")
@Lazy(false)
public class CollectEventFacadeImpl implements CollectEventFacade<EventJsonPojo> {

    private static final Log log = TenantLog.get(CollectEventFacadeImpl.class);

    @Autowired
    @Qualifier("collectEvent")
    CollectEvent collectEvent;

    @Autowired
    @Qualifier("chooseHandlerEventService")
    ChooseHandlerEvent chooseHandlerEvent;
    private static final String _KEY = "serialNo";

    /**
     * eventListen 用于接收事件
     *
     * @param galletoRequest
     * @param request      事件类型及事件json
     * @return response 采集结果标识
     */
    @FacadeCommonHandler
    public GalletoResponse<String> eventListen(GalletoRequest galletoRequest, EventRequest<EventJsonPojo> request) {
        EventJsonPojo eventJsonPojo = request.getEventMsg();
        EnumEventType enumEventType = eventJsonPojo.getEventType();
        String msg = eventJsonPojo.getEventJsonContext();
        log.info("eventListen事件类型:{},埋点事件json:{}", enumEventType.getCode(), msg);
        Map<String, Object> map = Maps.newHashMap();
        map.put("mid", eventJsonPojo.getMid());
        map.put("tenantId", eventJsonPojo.getTenantId());
        map.put("userId", eventJsonPojo.getUserId());
        // The map is set before collectingEvent is called, so collection that follows on this
        // thread can read the caller's ids. Each call puts in a new map in place of whatever an
        // earlier request on the same thread left.
        ThreadLocalUtil.getInstance().getThreadLocal().set(map);
        // The event code selects the JSON conversion and is also passed to the collection call, so
        // the same code string goes to both.
        String _id = collectEvent.collectingEvent(chooseHandlerEvent.convertJson(enumEventType.getCode(), msg),
                enumEventType.getCode());
        return ResultUtils.getSuccessResponse(_id);
    }
    /**
     * eventConfirm 用于重复采集事件
     *
     * @param galletoRequest
     * @param request      事件类型及事件json
     * @return response 采集结果标识
     */
    @FacadeCommonHandler
    public GalletoResponse<String> eventConfirm(GalletoRequest galletoRequest, EventRequest<EventJsonPojo> request) {
        EventJsonPojo eventJsonPojo = request.getEventMsg();
        EnumEventType enumEventType = eventJsonPojo.getEventType();
        Map<String, Object> map = Maps.newHashMap();
        map.put("mid", eventJsonPojo.getMid());
        map.put("tenantId", eventJsonPojo.getTenantId());
        map.put("userId", eventJsonPojo.getUserId());
        ThreadLocalUtil.getInstance().getThreadLocal().set(map);
        String msg=eventJsonPojo.getEventJsonContext();
        // These are the same steps as eventListen, except that the event JSON is not logged and
        // the converted event goes to collectingEventRepeat instead of collectingEvent.
        String _id = collectEvent.collectingEventRepeat(chooseHandlerEvent.convertJson(enumEventType.getCode(), msg),
                enumEventType.getCode());
        return ResultUtils.getSuccessResponse(_id);
    }
}
