package com.wandaph.ocs.facade;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.ocs.facade.request.AddCallRequest;

/**
 * Stand-in for the outbound call task facade of the platform's outbound call service (ocs); called
 * members only. OcsTaskFacadeStandIn (in this package) answers in its place.
 */
public interface OcsTaskFacade {

    GalletoResponse<Void> addCall(GalletoRequest request, AddCallRequest addCallRequest);
}
