/*
 * Computes same-day decision variables for a user by running every event-calculation type through
 * CalculateEventFacade and flattening each result object into DecisionSessionVal entries.
 * parseEvent builds one request per EnumEventType from the supplied parameters and the current
 * tenant id, and passes each non-null result to parse. parse reads every field marked with Alias
 * by reflection and produces one entry per alias name. It uses SessionCore for the value when the
 * field is null, and tranAndDefaultVal to convert Date, BigDecimal and Boolean values otherwise.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.common.annotation.Format;
import com.galleto.datacenter.common.util.ReflectionUtil;
import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.core.bean.EventVarsParamsBean;
import com.galleto.datacenter.core.impl.event.EventVarsHandler;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.facade.CalculateEventFacade;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.enums.EnumEventType;
import com.galleto.datacenter.facade.impl.bean.EventParseParm;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.datacenter.facade.pojo.EventJsonPojo;
import com.galleto.datacenter.facade.request.EventRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(value = false)
public class EventVarsHandlerBaseImpl extends EventVarsHandler {
    private final static Log log = TenantLog.get(EventVarsHandler.class);

    @Autowired
    private CalculateEventFacade calculateEventFacade;
    @Autowired
    private SessionCore sessionCore;

    @Override
    public List<DecisionSessionVal> parseEvent(EventVarsParamsBean params) {
        log.info("[t+0变量计算]事件变量计算开始.");
        long startTime=System.currentTimeMillis();
        List<DecisionSessionVal> result = new ArrayList<DecisionSessionVal>();
        EnumCreditEventType eventType = params.getEventType();
        String userId = params.getUserId();
        String loanApplyId = params.getLoanApplyId();
        String creditApplyId = params.getCreditApplyId();
        String productId = params.getProductId();
        String idNO = params.getIdNO();
        Double loanAmount = params.getLoanAmount();
        EnumEventType[] values = EnumEventType.values();
        // Every event type is tried in declaration order, and the entries from each are added to
        // one list. A failure in one type is caught and logged below, so the remaining types still
        // contribute.
        for (EnumEventType type : values) {
            try {
                long beginTime=System.currentTimeMillis();
                log.debug("获取事件{}t+0变量开始",type.getDescription());
                // An eventType of CREDIT yields variables for every type except LOAN_PAY, while a
                // null eventType runs all of them.
                if (eventType != null && eventType == EnumCreditEventType.CREDIT && type == EnumEventType.LOAN_PAY) {
                    log.debug("获取事件事件是进件，略过提现的变量");
                    continue;
                }
                EventRequest<EventJsonPojo> request = new EventRequest<EventJsonPojo>();
                EventJsonPojo eventJsonPojo = new EventJsonPojo();
                // The tenant id comes from AppParmUtil rather than from params, so the request
                // context must already be set. With the facade shown, an empty tenant id makes
                // eventCalculate throw for every type, and the list comes back empty.
                eventJsonPojo.setTenantId(AppParmUtil.getTenantId());
                eventJsonPojo.setUserId(userId);
                EventParseParm eventParseParam = new EventParseParm();
                eventParseParam.setLoanApplyId(loanApplyId);
                eventParseParam.setProductId(productId);
                eventParseParam.setCreditApplyId(creditApplyId);
                eventParseParam.setIdNO(idNO);
                eventParseParam.setLoanAmount(loanAmount);
                // All inputs travel as one JSON string that the calculation side reads back by
                // key. The same content is sent for every type, and each calculator picks only the
                // keys it needs.
                String json = GsonUtil.objectToJsonString(eventParseParam);
                eventJsonPojo.setEventJsonContext(json);
                eventJsonPojo.setEventType(type);
                request.setEventMsg(eventJsonPojo);
                GalletoResponse response = calculateEventFacade.eventCalculate(request);
                Object returnObject = response.getReturnObject();
                // A null return object, as for an event type with no calculator branch, adds
                // nothing to the list.
                if (returnObject != null) {
                    List<DecisionSessionVal> parse = parse(userId, returnObject);
                    result.addAll(parse);
                    log.debug("获取事件{}t+0变量{}",type.getDescription(),GsonUtil.objectToJsonString(parse));
                }
                long endTime=System.currentTimeMillis();
                log.info("获取事件{}t+0变量完成,耗时{}ms,{}",type.getDescription(),endTime-beginTime,GsonUtil.objectToJsonString(response));
            } catch (Exception e) {
               log.warn(e,"事件{}获取异常",type.getDescription());
            }
        }
        log.info("会话交互,用户ID:{},,耗时:{}ms,t+0变量计算结束...",params.getUserId(),System.currentTimeMillis()-startTime);
        return result;
    }

    /**
     * 将对象中带Alias注解的字段信息封装至DecisionSessionVal对象中
     *
     * @param userId 用户ID
     * @param obj 变量对象
     * @return DecisionSessionVal列表
     */
    private List<DecisionSessionVal> parse(String userId, Object obj) {

        List<DecisionSessionVal> result = new ArrayList<>();
        Field[] declared = ReflectionUtil.getDeclaredAndInheritedFields(obj.getClass(),false);
        DecisionSessionVal sessionval = null;
        for (Field f : declared) {
            Alias annotation = f.getAnnotation(Alias.class);
            if (annotation != null) {
                String[] aliNameCN = annotation.aliNameCN();
                String[] aliNames = annotation.aliNames();
                f.setAccessible(true);
                Object val = null;
                try {
                    val = f.get(obj);
                } catch (IllegalAccessException e) {
                    log.error("",e);
                }
                // With aliNames {"a","b"} and aliNameCN {"x"}, two entries are produced: key a
                // with keyCn x, and key b whose keyCn falls back to b because there is no second
                // Chinese name.
                for (int i = 0; i < aliNames.length; i++) {
                    String key = aliNames[i];
                    String cn = key;
                    if (aliNameCN.length > i) {
                        cn = aliNameCN[i];
                    } 
                    // Each alias derives its own value from the field value. A null field takes
                    // each alias's own default, and a non-null field is converted for each
                    // alias.
                    Object aliasVal;
                    if (val == null) {
                        aliasVal = sessionCore.getDefaultVal( key);
                    } else {
                        aliasVal = tranAndDefaultVal(f, val);
                    }
                    sessionval = new DecisionSessionVal();
                    sessionval.setKeyCn(cn);
                    sessionval.setKey(key);
                    sessionval.setVal(aliasVal);
                    result.add(sessionval);
                }
            }
        }
        return result;
    }

    /**
     * 类型转换
     *
     * @param f   字段
     * @param val 值
     * @return 值
     */
    private static Object tranAndDefaultVal(Field f, Object val) {
        // Branches test exact class equality, so a subclass of Date or BigDecimal is returned
        // unchanged. Values of any other type also pass through as read.
        if (val.getClass() == Date.class) {
            // Dates are formatted as yyyyMMdd unless the field carries a Format annotation, whose
            // value then replaces the pattern.
            String forMat = "yyyyMMdd";
            Format annotation = f.getAnnotation(Format.class);
            if (annotation != null) {
                forMat = annotation.value();
            }
            SimpleDateFormat format = new SimpleDateFormat(forMat);
            Date date = (Date) val;
            val = format.format(date);
        } else if (val.getClass() == BigDecimal.class) {
            // A BigDecimal becomes a Double through its string form, so 12.50 gives 12.5, keeping
            // only what a double can hold.
            val = Double.valueOf(val.toString());
        } else if (val.getClass() == Boolean.class || val.getClass() == boolean.class) {
            Boolean trueOrFalse = (Boolean) val;
            // A Boolean is replaced by the code of the EnumBoolean constant that matches it.
            EnumBoolean match = EnumBoolean.match(trueOrFalse);
            val = match.getCode();
        }
        return val;
    }

}
