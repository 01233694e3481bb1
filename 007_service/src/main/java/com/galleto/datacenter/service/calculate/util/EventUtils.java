/*
 * Selects primary-card bind events. A record counts as primary when its card type is blank or
 * equals the primary-card enum code, and the filter copies only such records into a new list,
 * leaving the input unchanged.
 */
package com.galleto.datacenter.service.calculate.util;

import com.galleto.datacenter.core.bean.event.CardBindEventBean;
import com.galleto.datacenter.facade.enums.EnumCardType;
import com.galleto.lang.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EventUtils {

    private EventUtils() {
    }

    /**
     * 过滤主卡
     *
     * @param cardBindEventBeans
     * @return
     */
    public static List<CardBindEventBean> primaryCardFilter(List<CardBindEventBean> cardBindEventBeans) {
        List<CardBindEventBean> result = new ArrayList<>();
        // A null input gives an empty, modifiable list rather than null.
        if (cardBindEventBeans == null) {
            return result;
        }

        // Null elements are dropped, since isPrimaryCard returns false for them.
        for (CardBindEventBean bean : cardBindEventBeans) {
            if (isPrimaryCard(bean)) {
                result.add(bean);
            }
        }

        return result;
    }

    /**
     * 判断当前卡是否是主卡
     *
     * @param bean
     * @return
     */
    public static boolean isPrimaryCard(CardBindEventBean bean) {
        if (bean == null) {
            return false;
        }

        // A missing or blank card type counts as primary, so records without the field pass the
        // filter.
        if (StringUtil.isBlank(bean.getCardType())) {
            return true;
        }

        if (bean.getCardType().equals(EnumCardType.PRIMARY_CARD.getCode())) {
            return true;
        }

        return false;
    }
}
