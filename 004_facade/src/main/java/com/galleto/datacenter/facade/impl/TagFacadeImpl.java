/*
 * Exposes tag operations as a Spring bean named tagFacade. runTag triggers a batch run in
 * TagServicce, and queryTag reads a user's tag models through UserTagCore and maps each one into a
 * TagPojo for the response. Both methods return through ResultUtils.getSuccessResponse, so
 * failures reach the caller only as exceptions thrown by the injected collaborators.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.tag.UserTagCore;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.datacenter.facade.TagFacade;
import com.galleto.datacenter.facade.pojo.TagPojo;
import com.galleto.datacenter.facade.request.QueryTagRequest;
import com.galleto.datacenter.facade.request.TagRequest;
import com.galleto.datacenter.facade.response.QueryTagResponse;
import com.galleto.datacenter.service.TagServicce;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("tagFacade")
public class TagFacadeImpl implements TagFacade {

    @Autowired
    private UserTagCore userTagCore;
    @Autowired
    private TagServicce tagServicce;

    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> runTag(GalletoRequest galletoRequest, TagRequest request) {
        // Neither request argument is read, and the success response with a null body is built
        // only after batchRunTag returns.
        tagServicce.batchRunTag();
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryTagResponse> queryTag(GalletoRequest galletoRequest, QueryTagRequest request) {
        List<UserTagModel> userTagModels = userTagCore.queryTags(request.getUserId());
        // Holds one pojo per model, in the order queryTags returns them; an empty model list gives
        // an empty, non-null result list.
        List<TagPojo> pojoList = new ArrayList<>();
        for (UserTagModel model : userTagModels) {
            TagPojo pojo = new TagPojo();
            BeansUtil.beanCopyWithoutNull(pojo, model, "mid");
            pojoList.add(pojo);
        }
        QueryTagResponse response = new QueryTagResponse();
        response.setResult(pojoList);
        return ResultUtils.getSuccessResponse(response);
    }
}
