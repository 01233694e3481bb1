/*
 * Declares two code-keyed operations: looking up an event's processing core, and converting its
 * JSON payload into the matching event bean.
 */
package com.galleto.datacenter.service.collecting;

import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.bean.event.BaseEventBean;

public interface ChooseHandlerEvent {

    CollectEventCore getCollectEventCore(String code);

    <T extends BaseEventBean> T convertJson(String code, String objectJson);
}
