/*
 * Contract for a single lookup that turns a QMsg request into a LinkAgeResponse; implementations
 * supply the logic.
 */
package com.galleto.datacenter.dal.integration.integration.ref.linkage;

import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.ref.linkage.bean.LinkAgeResponse;

public interface LinkAgeService {
	
	LinkAgeResponse getlinkinfo(QMsg qMsg);

}
