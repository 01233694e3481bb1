package com.galleto.icdm.facade.view;

import com.galleto.icdm.facade.pojo.request.QueryListByListValueRequest;
import com.galleto.icdm.facade.pojo.request.QueryListLibraryRequest;
import com.galleto.icdm.facade.pojo.response.QueryListByListValueResponse;
import com.galleto.icdm.facade.pojo.response.QueryListLibraryResponse;
import com.galleto.lang.common.base.GalletoPageRequest;
import com.galleto.lang.common.base.GalletoPageResponse;

/**
 * Stand-in for the list library view facade of the platform's list library service (icdm); called
 * members only. ListLibraryViewFacadeStandIn (in this package) answers in its place.
 */
public interface ListLibraryViewFacade {

    GalletoPageResponse<QueryListByListValueResponse> queryListByListValue(GalletoPageRequest request, QueryListByListValueRequest queryListByListValueRequest);

    GalletoPageResponse<QueryListLibraryResponse> queryListLibrary(GalletoPageRequest request, QueryListLibraryRequest queryListLibraryRequest);
}
