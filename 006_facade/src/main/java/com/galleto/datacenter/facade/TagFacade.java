package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.request.QueryTagRequest;
import com.galleto.datacenter.facade.request.TagRequest;
import com.galleto.datacenter.facade.response.QueryTagResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 用户TAG
 *
 */
public interface TagFacade {

    /**
     * 运行用户标签
     * @param galletoRequest
     * @param tagRequest
     * @return
     */
    GalletoResponse<Void> runTag(GalletoRequest galletoRequest, TagRequest tagRequest);

    /**
     * 查询用户标签
     * @param galletoRequest
     * @param queryTagRequest
     * @return
     */
    GalletoResponse<QueryTagResponse> queryTag(GalletoRequest galletoRequest, QueryTagRequest queryTagRequest);
}
