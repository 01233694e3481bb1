/*
 * Contract for supplying, with no arguments, the processing core tied to one event type.
 */
package com.galleto.datacenter.service.collecting;

import com.galleto.datacenter.core.CollectEventCore;

public interface GetCollectEventCore {
    CollectEventCore getCollectEventCore();
}
