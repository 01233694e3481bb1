/*
 * Contract for turning a JSON string into an event bean whose concrete type the implementer
 * chooses.
 */
package com.galleto.datacenter.service.collecting;

import com.galleto.datacenter.core.bean.event.BaseEventBean;

public interface ConvertJson2Bean {

    <T extends BaseEventBean> T convertJson(String objectJson);
}
