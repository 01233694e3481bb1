/*
 * Exposes six query operations as the Spring bean vqFacade. Each one passes its typed request
 * unchanged to VqService and wraps the returned object in a success response. No method reads the
 * GalletoRequest or adds logic of its own, so request checks and response shaping rest with
 * VqService and with whatever the FacadeCommonHandler annotation applies. @Lazy(false) makes
 * Spring create the bean when the context starts rather than on first use.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.facade.VqFacade;
import com.galleto.datacenter.facade.request.vq.AutoEvaluateResquest;
import com.galleto.datacenter.facade.request.vq.BuildingRequest;
import com.galleto.datacenter.facade.request.vq.FloorRequest;
import com.galleto.datacenter.facade.request.vq.HouseRequest;
import com.galleto.datacenter.facade.request.vq.ProjectRequest;
import com.galleto.datacenter.facade.request.vq.TreeRequest;
import com.galleto.datacenter.facade.response.vq.AutoEvaluateResponse;
import com.galleto.datacenter.facade.response.vq.BuildingResponse;
import com.galleto.datacenter.facade.response.vq.FloorResponse;
import com.galleto.datacenter.facade.response.vq.HouseResponse;
import com.galleto.datacenter.facade.response.vq.ProjectResponse;
import com.galleto.datacenter.facade.response.vq.TreeResponse;
import com.galleto.datacenter.service.VqService;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("vqFacade")
@Lazy(false)
public class VqFacadeImpl implements VqFacade{


	/**
	 * The only collaborator, shared by every method; with field injection the bean cannot serve
	 * calls until Spring has wired it.
	 */
	@Autowired
	private VqService vqService;

	@Override
	@FacadeCommonHandler
	public GalletoResponse<TreeResponse> queryTree(GalletoRequest galletoRequest, TreeRequest request) {

		// Whatever VqService returns, including null, becomes the response body as is.
		TreeResponse response = vqService.queryTree(request);

		return ResultUtils.getSuccessResponse(response);
	}

	@Override
	@FacadeCommonHandler
	public GalletoResponse<ProjectResponse> queryProject(GalletoRequest galletoRequest, ProjectRequest request) {

		ProjectResponse response = vqService.queryProject(request);

		return ResultUtils.getSuccessResponse(response);
	}

	@Override
	@FacadeCommonHandler
	public GalletoResponse<BuildingResponse> queryBuilding(GalletoRequest galletoRequest, BuildingRequest request) {

		// Follows the same pass-through pattern as queryTree and queryProject, with no mapping
		// between the service result and the facade response type.
		BuildingResponse buildingResponse = vqService.queryBuilding(request);
		return ResultUtils.getSuccessResponse(buildingResponse);
	}

	@Override
	@FacadeCommonHandler
	public GalletoResponse<HouseResponse> queryHouse(GalletoRequest galletoRequest, HouseRequest request) {

		HouseResponse houseResponse = vqService.queryHouse(request);
		return ResultUtils.getSuccessResponse(houseResponse);
	}

	@Override
	@FacadeCommonHandler
	public GalletoResponse<FloorResponse> queryFloor(GalletoRequest galletoRequest, FloorRequest request) {

		FloorResponse floorResponse = vqService.queryFloor(request);
		return ResultUtils.getSuccessResponse(floorResponse);
	}


	@Override
	@FacadeCommonHandler
	public GalletoResponse<AutoEvaluateResponse> queryAuto(GalletoRequest galletoRequest, AutoEvaluateResquest resquest) {
		// As with the other queries, an exception from queryAuto propagates out of this method
		// instead of producing a response here.
		AutoEvaluateResponse autoEvaluateResponse = vqService.queryAuto(resquest);
		return ResultUtils.getSuccessResponse(autoEvaluateResponse);
	}
}
