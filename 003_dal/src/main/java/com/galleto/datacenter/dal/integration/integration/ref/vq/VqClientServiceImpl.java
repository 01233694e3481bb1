/*
 * Spring component that implements the six queries against a configurable base URL. Each query
 * signs a common envelope, nests the annotated request fields under "body", and posts to a fixed
 * path. It then refines the status that doPost set. The tree query parses its body string into a
 * list. The others mark NODATA for empty results, and the valuation query also counts a body with
 * estimable "0" as empty. Several queries fill in defaults on the caller's request object before
 * sending it.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq;

import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqAutoEvaluateResquest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqBuildingRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqFloorRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqHouseRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqProjectRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqAutoEvaluateResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqBuildingResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqFloorResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqHouseResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqProjectResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqTreeResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 功能描述: 房讯通服务调用类
 */
@Component
public class VqClientServiceImpl extends VqClientService {

    private final static Log log = TenantLog.get(VqClientServiceImpl.class);

    /**
     * Set from the vq.service property when Spring injects the field, replacing the initializer
     * value.
     */
    @Value("${vq.service}")
    private String vqService = "http://203.0.113.20:18080/vis/ws";

    /**
     * Joins base and path with exactly one slash: "base/" with "a" and "base" with "/a" both give
     * "base/a". With a null base only the path is returned.
     */
    private String getFullUrl(String path) {
        if (vqService == null) {
            return path;
        }
        String slash = "/";
        if (!path.startsWith(slash)) {
            path = slash + path;
        }
        String serverStr = vqService;
        if (serverStr.endsWith(slash)) {
            serverStr = serverStr.substring(0, serverStr.length() - 1);
        }
        return serverStr + path;
    }

    /**
     * 功能描述: 请求树
     *
     * @param clientId
     * @param ip 前端请求ip
     */
    @Override
    public VqTreeResponse queryTree(String clientId, String ip) {

        Map<String, Object> params = commonParam(clientId);
        String url = getFullUrl("/district/regiontree");
        VqTreeResponse vqResponse = doPost(VqTreeResponse.class, url, params, ip);
        //处理body
        if ("0".equals(vqResponse.getCode())) {
            String body = vqResponse.getBody();
            // Here the body is a JSON array in string form, decoded into ChildBody objects.
            VqTreeResponse.ChildBody[] childBodies =
                    GsonUtil.jsonStringToObject(body, VqTreeResponse.ChildBody[].class);
            if (childBodies != null && childBodies.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the array; the no-data branch
                // uses an empty mutable list instead.
                List<VqTreeResponse.ChildBody> childBodyList = Arrays.asList(childBodies);
                vqResponse.setChildBody(childBodyList);
                vqResponse.setStatus(ExtDataStatus.SUCCESS.getCode());
            } else {
                vqResponse.setChildBody(new ArrayList<>(0));
                vqResponse.setStatus(ExtDataStatus.NODATA.getCode());
            }
        }
        return vqResponse;
    }



    /**
     * 功能描述: 请求项目
     *
     * @param request
     */
    @Override
    public VqProjectResponse queryProject(VqProjectRequest request) {
        // A blank key is replaced with "" so that it is still sent, since parseParam drops only
        // nulls. A blank items value becomes "2147483647" (Integer.MAX_VALUE). Both changes are
        // written into the caller's request.
        if (StringUtil.isBlank(request.getKey())) {
            request.setKey("");
        }
        if (StringUtil.isBlank(request.getItems())) {
            request.setItems(Integer.MAX_VALUE + "");
        }
        Map<String, Object> param = commonParam(request.getClientId());
        Map<String, Object> paramMap = parseParam(request);
        // The signed envelope fields stay at the top level, and the request's own fields travel
        // under "body".
        param.put("body", paramMap);
        String url = getFullUrl("/property/project");
        VqProjectResponse vqProjectResponse = doPost(VqProjectResponse.class, url, param, request.getIp());
        // NODATA is set only when the body is missing or empty and no status was recorded; a
        // status already set by doPost is kept.
        if ((vqProjectResponse.getBody() == null || vqProjectResponse.getBody().isEmpty()) && StringUtil.isBlank(vqProjectResponse.getStatus())) {
            vqProjectResponse.setStatus(ExtDataStatus.NODATA.getCode());
        }
        return vqProjectResponse;
    }

    /**
     * 功能描述: 请求楼栋
     *
     * @param request
     */
    @Override
    public VqBuildingResponse queryBuilding(VqBuildingRequest request) {
        // Same flow as queryProject but without defaults: unset fields are simply left out of the
        // body.
        Map<String, Object> param = commonParam(request.getClientId());
        Map<String, Object> paramMap = parseParam(request);
        param.put("body", paramMap);
        String url = getFullUrl("/property/building");
        VqBuildingResponse vqBuildingResponse = doPost(VqBuildingResponse.class, url, param, request.getIp());
        // Follows the same empty-body rule as queryProject.
        if ((vqBuildingResponse.getBody() == null || vqBuildingResponse.getBody().isEmpty()) && StringUtil.isBlank(vqBuildingResponse.getStatus())) {
            vqBuildingResponse.setStatus(ExtDataStatus.NODATA.getCode());
        }
        return vqBuildingResponse;
    }

    /**
     * 功能描述: 请求楼层
     *
     * @param request
     */
    @Override
    public VqFloorResponse queryFloor(VqFloorRequest request) {
        // Same envelope-plus-body flow, posted to the floor path.
        Map<String, Object> param = commonParam(request.getClientId());
        Map<String, Object> paramMap = parseParam(request);
        param.put("body", paramMap);
        String url = getFullUrl("/property/floor");
        VqFloorResponse vqFloorResponse = doPost(VqFloorResponse.class, url, param, request.getIp());
        if ((vqFloorResponse.getBody() == null || vqFloorResponse.getBody().isEmpty()) && StringUtil.isBlank(vqFloorResponse.getStatus())) {
            vqFloorResponse.setStatus(ExtDataStatus.NODATA.getCode());
        }
        return vqFloorResponse;
    }

    /**
     * 功能描述: 请求房源
     *
     * @param request
     */
    @Override
    public VqHouseResponse queryHouse(VqHouseRequest request) {
        // Same envelope-plus-body flow, posted to the house path.
        Map<String, Object> param = commonParam(request.getClientId());
        Map<String, Object> paramMap = parseParam(request);
        param.put("body", paramMap);
        String url = getFullUrl("/property/house");
        VqHouseResponse vqHouseResponse = doPost(VqHouseResponse.class, url, param, request.getIp());
        if ((vqHouseResponse.getBody() == null || vqHouseResponse.getBody().isEmpty()) && StringUtil.isBlank(vqHouseResponse.getStatus())) {
            vqHouseResponse.setStatus(ExtDataStatus.NODATA.getCode());
        }
        return vqHouseResponse;
    }

    /**
     * 功能描述: 估值
     *
     * @param request
     */
    @Override
    public VqAutoEvaluateResponse queryAutoEvaluate(VqAutoEvaluateResquest request) {
        // A blank serial number is replaced on the caller's request with a new lowercase UUID
        // before parseParam, so one is always sent and the caller can read it back.
        String serialNo = request.getSerialNo();
        if (StringUtil.isBlank(serialNo)) {
            request.setSerialNo(UUIDUtil.getUUID().toLowerCase());
        }
        Map<String, Object> param = commonParam(request.getClientId());
        Map<String, Object> paramMap = parseParam(request);
        param.put("body", paramMap);
        String url = getFullUrl("/enquiry/auto_evaluate");
        VqAutoEvaluateResponse vqAutoResponse = doPost(VqAutoEvaluateResponse.class, url, param, request.getIp());
        // An empty result with a blank status or with SUCCESS becomes NODATA, while ERROR is kept.
        // For example, code "0" with estimable "0" turns SUCCESS into NODATA.
        if (isEmpty(vqAutoResponse) && StringUtil.isBlank(vqAutoResponse.getStatus())) {
            vqAutoResponse.setStatus(ExtDataStatus.NODATA.getCode());
        } else if(isEmpty(vqAutoResponse) && ExtDataStatus.SUCCESS.getCode().equals(vqAutoResponse.getStatus())){
            vqAutoResponse.setStatus(ExtDataStatus.NODATA.getCode());
        }
        return vqAutoResponse;
    }

    /**
     * A response counts as empty when it has no body or when its estimable flag is the string "0".
     */
    private boolean isEmpty(VqAutoEvaluateResponse vqAutoResponse) {
        return vqAutoResponse.getBody() == null || "0".equals(vqAutoResponse.getBody().getEstimable());
    }

}
