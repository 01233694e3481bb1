/*
 * Turns an incoming event pojo into its persistence model and passes it to a handler. addEvent
 * looks up the model class paired with the pojo's exact runtime class in the static match table
 * and instantiates it reflectively. It fills the model from the pojo and asks EventFactory for the
 * first registered EventHandler that accepts that model class, or the base handler if none does.
 * An unmapped pojo type, or a model that cannot be built or is not a CommonEventModel, ends in a
 * GalletoCheckException carrying DATA_SYS_ERROR.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.EventCore;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;
import com.galleto.datacenter.dal.dao.model.event.OcrIdcardEventModel;
import com.galleto.datacenter.dal.dao.model.event.SmsVerifyCodeEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserPwdModifyEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.datacenter.facade.pojo.EventPojo;
import com.galleto.datacenter.facade.pojo.OcrIdcardEventPojo;
import com.galleto.datacenter.facade.pojo.SmsVerifyCodeEventPojo;
import com.galleto.datacenter.facade.pojo.UserPwdModifyEventPojo;
import com.galleto.datacenter.facade.pojo.UserRealNameEventPojo;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EventCoreImpl implements EventCore {

    private static final Log log = TenantLog.get(EventCoreImpl.class);

    @Autowired
    private EventDao<CommonEventModel> eventDao;

    /**
     * Maps each of the four supported pojo classes to the model class built for it. Keys are
     * compared by exact class, so a subclass of a listed pojo finds no entry.
     */
    protected static final Map<Class, Class> match = new LinkedHashMap<Class, Class>();

    static {

        match.put(SmsVerifyCodeEventPojo.class, SmsVerifyCodeEventModel.class);

        match.put(UserPwdModifyEventPojo.class, UserPwdModifyEventModel.class);

        match.put(UserRealNameEventPojo.class, UserRealNameEventModel.class);

        match.put(OcrIdcardEventPojo.class, OcrIdcardEventModel.class);
    }

    @Override
    public <T extends EventPojo> void addEvent(T event) {
        // A null event is dropped silently rather than rejected.
        if(event==null){
            return;
        }
        Class aClass = match.get(event.getClass());
        if(aClass==null){
            throw new GalletoCheckException("事件"+event.getClass().getName()+"无实现逻辑", EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(),EventCoreImpl.class);
        }
        Object o = null;
        try {
             // The model class needs an accessible no-argument constructor. Any reflective failure
             // is logged with the class name and rethrown as a check exception.
             o = aClass.newInstance();
        } catch (Exception e) {
            log.error(e,"实例{}化失败",aClass.getName());
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SYS_ERROR.getMsg(),EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(),EventCoreImpl.class);
        }
        if(!(o instanceof CommonEventModel)){
            log.error("类型异常,{}不是{}类型",o.getClass().getName(),CommonEventModel.class.getName());
            throw new GalletoCheckException("类型不匹配",EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(),EventCoreImpl.class);
        }
        CommonEventModel eventModel = (CommonEventModel) o;
        // Fills the new model from the pojo but skips mid, so the caller's mid is not carried into
        // the model.
        BeansUtil.beanCopyWithoutNull(eventModel,event,"mid");
        // This local named match hides the static table. The handler is looked up by the model
        // class, not the pojo class.
        EventHandler match = EventFactory.match(aClass);
        match.handler(eventModel);
    }
    @Override
    public <T extends CommonEventModel> List<T> query(T commonEventModel) {
        if(commonEventModel==null){
            return null;
        }

        return null;

    }


}
