package com.galleto.icdm.facade.view;

import com.galleto.icdm.facade.pojo.ListInfoResponse;
import com.galleto.icdm.facade.pojo.ListLibraryPojo;
import com.galleto.icdm.facade.pojo.request.QueryListByListValueRequest;
import com.galleto.icdm.facade.pojo.request.QueryListLibraryRequest;
import com.galleto.icdm.facade.pojo.response.QueryListByListValueResponse;
import com.galleto.icdm.facade.pojo.response.QueryListLibraryResponse;
import com.galleto.lang.common.base.GalletoPageRequest;
import com.galleto.lang.common.base.GalletoPageResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.util.GsonUtil;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the list library view facade of the platform's list library service (icdm), handed
 * out by TinyServiceProxy (tiny-services.properties): answers no record, as the lists are the
 * remote database's: a success with an empty list, so no list library and no list entry.
 */
public class ListLibraryViewFacadeStandIn implements ListLibraryViewFacade {

    private static final Logger log = LoggerFactory.getLogger(ListLibraryViewFacadeStandIn.class);

    @Override
    public GalletoPageResponse<QueryListByListValueResponse> queryListByListValue(GalletoPageRequest request, QueryListByListValueRequest queryListByListValueRequest) {
        log.info("[ListLibraryViewFacade stand-in] queryListByListValue request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(queryListByListValueRequest));
        QueryListByListValueResponse res = new QueryListByListValueResponse();
        res.setList(new ArrayList<ListInfoResponse>());
        return success(res);
    }

    @Override
    public GalletoPageResponse<QueryListLibraryResponse> queryListLibrary(GalletoPageRequest request, QueryListLibraryRequest queryListLibraryRequest) {
        log.info("[ListLibraryViewFacade stand-in] queryListLibrary request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(queryListLibraryRequest));
        QueryListLibraryResponse res = new QueryListLibraryResponse();
        res.setList(new ArrayList<ListLibraryPojo>());
        return success(res);
    }

    private static <T> GalletoPageResponse<T> success(T returnObject) {
        GalletoPageResponse<T> response = new GalletoPageResponse<>();
        response.setResponseType(EnumResponseType.SUCCESS);
        response.setReturnObject(returnObject);
        return response;
    }
}
