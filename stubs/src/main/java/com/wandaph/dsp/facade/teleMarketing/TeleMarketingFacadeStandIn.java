package com.wandaph.dsp.facade.teleMarketing;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.response.teleMarketing.TeleMarketingWhiteListResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the tele-marketing white list facade of the platform's data service (dsp), handed
 * out by TinyServiceProxy (tiny-services.properties): answers no record (a success without a
 * return object), as the answer is the remote database's.
 */
public class TeleMarketingFacadeStandIn implements TeleMarketingFacade {

    private static final Logger log = LoggerFactory.getLogger(TeleMarketingFacadeStandIn.class);

    @Override
    public GalletoResponse<TeleMarketingWhiteListResponse> isWhiteList(GalletoRequest request, String telephone) {
        log.info("[TeleMarketingFacade stand-in] isWhiteList request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(telephone));
        return ResultUtils.getSuccessResponse(null);
    }
}
