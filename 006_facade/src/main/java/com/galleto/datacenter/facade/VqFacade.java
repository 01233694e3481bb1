package com.galleto.datacenter.facade;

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
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 *  数据维护表数据查询
 *
 */
public interface VqFacade {

    /**
     * 查询菜单树
     *
     * @param galletoRequest
     * @param treeRequest
     * @return
     */
    public GalletoResponse<TreeResponse> queryTree(GalletoRequest galletoRequest,TreeRequest treeRequest);

    /**
     * 查询项目
     *
     * @param galletoRequest
     * @param projectRequest
     * @return
     */
    public GalletoResponse<ProjectResponse> queryProject(GalletoRequest galletoRequest,ProjectRequest projectRequest);

    /**
     * 查询幢
     *
     * @param galletoRequest
     * @param buildingRequest
     * @return
     */
    public GalletoResponse<BuildingResponse> queryBuilding(GalletoRequest galletoRequest,BuildingRequest buildingRequest);

    /**
     * 查询户
     *
     * @param galletoRequest
     * @param houseRequest
     * @return
     */
    public GalletoResponse<HouseResponse> queryHouse(GalletoRequest galletoRequest,HouseRequest houseRequest);


    /**
     * 查询楼层
     *
     * @param galletoRequest
     * @param floorRequest
     * @return
     */
    public GalletoResponse<FloorResponse> queryFloor(GalletoRequest galletoRequest,FloorRequest floorRequest);

    /**
     * 查询评估信息
     *
     * @param galletoRequest
     * @param autoEvaluateResquest
     * @return
     */
    public GalletoResponse<AutoEvaluateResponse> queryAuto(GalletoRequest galletoRequest,AutoEvaluateResquest autoEvaluateResquest);
}
