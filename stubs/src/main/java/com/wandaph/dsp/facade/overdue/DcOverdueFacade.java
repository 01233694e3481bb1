package com.wandaph.dsp.facade.overdue;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.OverduePojo;

/**
 * Stand-in for the overdue facade of the platform's data service (dsp); called members only.
 * DcOverdueFacadeStandIn (in this package) answers in its place.
 */
public interface DcOverdueFacade {

    GalletoResponse<OverduePojo> selectOverdueInfoByUserId(GalletoRequest request, OverduePojo overduePojo);
}
