package com.galleto.datacenter.service;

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

/**
 * @Description : 微品云基础数据查询服务
 **/
public interface VqService {

    /**
     * 查询地区信息
     *
     * @param treeRequest
     * @return
     */
    TreeResponse queryTree(TreeRequest treeRequest);

    /**
     * 查询项目信息
     *
     * @param projectRequest
     * @return
     */
    ProjectResponse queryProject(ProjectRequest projectRequest);

    /**
     * 查询楼栋信息
     *
     * @param buildingRequest
     * @return
     */
    BuildingResponse queryBuilding(BuildingRequest buildingRequest);

    /**
     * 查询房屋信息
     *
     * @param houseRequest
     * @return
     */
    HouseResponse queryHouse(HouseRequest houseRequest);

    /**
     * 查询楼层信息
     *
     * @param floorRequest
     * @return
     */
    FloorResponse queryFloor(FloorRequest floorRequest);

    /**
     * 查询询价结果
     *
     * @param autoEvaluateResquest
     * @return
     */
    AutoEvaluateResponse queryAuto(AutoEvaluateResquest autoEvaluateResquest);
}
