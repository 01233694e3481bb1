/*
 * Answers tree, project, building, house, floor and automatic-valuation queries. Each query copies
 * the facade request into a client request and fetches the answer through a cache, which calls
 * vqClientService in loadData on a miss. The answer is then mapped back to a facade response.
 * Except for the tree, cache keys come from getKey, built from the request's business fields
 * without the caller-identity ones, so different callers asking the same thing share an entry.
 * VqCacheFunction holds the shared refresh rule and is subclassed inline in every query. queryAuto
 * also saves a VqRecord for each call, noting whether the answer came from the cache.
 */
package com.galleto.datacenter.service.impl;

import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.VqRecordDao;
import com.galleto.datacenter.dal.dao.impl.RedisCacheDaoImpl;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.dao.model.VqRecord;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.util.MD5Util;
import com.galleto.datacenter.dal.integration.integration.ref.vq.VqClientService;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqAutoEvaluateResquest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqBuildingRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqFloorRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqHouseRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqProjectRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.BaseResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqAutoEvaluateResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqBuildingResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqFloorResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqHouseResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqProjectResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqTreeResponse;
import com.galleto.datacenter.facade.enums.EnumBoolean;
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
import com.galleto.datacenter.facade.response.vq.detail.AutoEvaluateResult;
import com.galleto.datacenter.facade.response.vq.detail.BuildingBodyResult;
import com.galleto.datacenter.facade.response.vq.detail.ChildResult;
import com.galleto.datacenter.facade.response.vq.detail.FloorResult;
import com.galleto.datacenter.facade.response.vq.detail.HouseResult;
import com.galleto.datacenter.facade.response.vq.detail.ProjectResult;
import com.galleto.datacenter.service.VqService;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component implementing VqService; it keeps no per-request state in fields, so each query
 * builds its own cache DAO and, for valuation, its own VqRecord.
 */
@Component
public class VqServiceImpl implements VqService {
    private static final Log log = TenantLog.get(VqServiceImpl.class);
    /**
     * Remote client used inside every cache loader, and by getKey to turn a request object into
     * its parameter map.
     */
    @Autowired
    private VqClientService vqClientService;
    /**
     * Receives one saved VqRecord per queryAuto call that reaches its end.
     */
    @Autowired
    private VqRecordDao vqRecordDao;
    /**
     * 3600 * 24 * 7 = 604800, passed to every RedisCacheDaoImpl built below;
     * VqCacheFunction.getExpireTime returns this same figure multiplied by 1000.
     */
    private static final int maxcacheTime = 3600 * 24 * 7;

    /**
     * Calling equals on the SUCCESS code rather than on the status makes a null status count as
     * failure instead of throwing.
     */
    private boolean isSuccess(BaseResponse response) {
        if (ExtDataStatus.SUCCESS.getCode().equals(response.getStatus()))
            return true;
        return false;
    }

    /**
     * Prefers the response's code and falls back to its status when the code is blank, so the
     * facade response still carries an outcome.
     */
    private String getCode(BaseResponse response) {
        String code = response.getCode();
        if (StringUtil.isBlank(code)) {
            return response.getStatus();
        } else
            return code;
    }

    /**
     * Same fallback for messages: errmsg first, msg when errmsg is blank.
     */
    private String getMsg(BaseResponse response) {
        String errMsg = response.getErrmsg();
        if (StringUtil.isBlank(errMsg)) {
            return response.getMsg();
        } else
            return errMsg;
    }

    /**
     * Builds a key from the business parameters of target only: the parameter map from
     * vqClientService minus identity fields, rendered as sorted key=value pairs, comma-joined and
     * hashed with MD5.
     */
    private String getKey(String prefix, Object target) {
        Map<String, Object> stringObjectMap = vqClientService.parseParam(target);
        // Dropping clientId, ip and serialNo makes requests that differ only in sender or serial
        // number share one cache entry.
        stringObjectMap.remove("clientId");
        stringObjectMap.remove("ip");
        stringObjectMap.remove("serialNo");
        // With no parameters left there is nothing to key on, so the request is logged and null is
        // returned.
        if (stringObjectMap.isEmpty()) {
            log.warn("未获取到请求参数{}:{}", target.getClass().getName(), GsonUtil.objectToJsonString(target));
            return null;
        }
        List<String> list = new ArrayList<>();
        Set<Map.Entry<String, Object>> entries = stringObjectMap.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // String concatenation renders a null value as key=null, so absent and null parameters
            // hash differently.
            list.add(key + "=" + value);
        }
        String[] arr = new String[list.size()];
        arr = list.toArray(arr);
        // Sorting removes any dependence on the map's iteration order, e.g. {projectId=7,
        // cityId=1} always gives cityId=1,projectId=7.
        Arrays.sort(arr);
        StringBuilder builder = new StringBuilder();
        for (String str : arr) {
            if (builder.length() < 1)
                builder.append(str);
            else
                builder.append(",").append(str);
        }
        String s = builder.toString();
        String md5 = MD5Util.toMd5(s);
        // The prefix separates queries whose parameters are identical, e.g. vq_project_<md5>
        // versus vq_building_<md5>.
        String cacheKey = prefix + "_" + md5;
        log.debug("[房讯通]通过{}参数生成缓存key:{}", s, cacheKey);
        return cacheKey;
    }

    @Override
    public TreeResponse queryTree(TreeRequest request) {
        // The tree key is fixed, so one cached tree serves every caller; the request's clientId
        // and ip are read only by the loader on a miss.
        String cacheKey = "vq_tree";
        // A fresh DAO is built per call with maxcacheTime; the raw cast lets it be typed to the
        // response class.
        DataCacheDao<VqTreeResponse> dao = (DataCacheDao) new RedisCacheDaoImpl(maxcacheTime);
        VqTreeResponse vqResponse = dao.get(cacheKey, VqTreeResponse.class,
                new VqCacheFunction<VqTreeResponse>() {
                    @Override
                    public VqTreeResponse loadData() {
                        VqTreeResponse vqResponse = vqClientService.queryTree(request.getClientId(), request.getIp());
                        return vqResponse;
                    }
                });
        TreeResponse response = new TreeResponse();
        // Code and message are copied whatever the outcome; the body is set only on success and
        // otherwise stays at the facade default.
        response.setCode(getCode(vqResponse));
        response.setErrmsg(getMsg(vqResponse));
        if (isSuccess(vqResponse)) {
            List<VqTreeResponse.ChildBody> childBody = vqResponse.getChildBody();
            // Children are converted by serialising to JSON and reading back as ChildResult[], so
            // fields are matched by their JSON names at every nesting level.
            String jsonStr = GsonUtil.objectToJsonString(childBody);
            ChildResult[] childResults = GsonUtil.jsonStringToObject(jsonStr, ChildResult[].class);
            // Arrays.asList is fixed-size, so its elements are copied into an ArrayList that
            // callers can grow.
            List<ChildResult> childResults1 = Arrays.asList(childResults);
            List<ChildResult> results = new ArrayList<>();
            results.addAll(childResults1);
            response.setBody(results);
        }
        return response;
    }

    /**
     * Creates each target with clazz's no-argument constructor and fills it with Spring's
     * BeanUtils.copyProperties, which copies properties whose names and types match.
     */
    private <T> List<T> convert(List sourcs, Class<T> clazz) {
        // Null and empty input both give a new, mutable empty list.
        if (sourcs == null)
            return new ArrayList<>();
        if (sourcs.isEmpty())
            return new ArrayList<>();
        List<T> result = new ArrayList<>();
        for (Object obj : sourcs) {
            try {
                T t = clazz.newInstance();
                BeanUtils.copyProperties(obj, t);
                result.add(t);
            } catch (Exception e) {
                // Any failure aborts the whole conversion, so no partial list is returned.
                throw new RuntimeException("类型转换异常", e);
            }
        }
        return result;
    }

    @Override
    public ProjectResponse queryProject(final ProjectRequest request) {
        // One client request drives both the cache key and the remote call; it is final because
        // the anonymous loader captures it.
        final VqProjectRequest vqReqest = new VqProjectRequest();
        BeanUtil.copyProperties(request, vqReqest);
        String cacheKey = getKey("vq_project", vqReqest);
        DataCacheDao<VqProjectResponse> dao = (DataCacheDao) new RedisCacheDaoImpl(maxcacheTime);
        VqProjectResponse project = dao.get(cacheKey, VqProjectResponse.class,
                new VqCacheFunction<VqProjectResponse>() {
                    @Override
                    public VqProjectResponse loadData() {
                        VqProjectResponse vqProjectResponse = vqClientService.queryProject(vqReqest);
                        return vqProjectResponse;
                    }
                });
        ProjectResponse response = new ProjectResponse();
        response.setCode(getCode(project));
        response.setErrmsg(getMsg(project));
        // A failing answer keeps its code and message but gets no converted list.
        if (isSuccess(project)) {
            List<VqProjectResponse.VqProjectBody> body = project.getBody();
            List<ProjectResult> convert = convert(body, ProjectResult.class);
            response.setBody(convert);
        }
        return response;
    }

    /**
     * Same flow as queryProject: copy, key with prefix vq_building, cached fetch, convert only on
     * success.
     */
    @Override
    public BuildingResponse queryBuilding(BuildingRequest request) {
        final VqBuildingRequest vqReqest = new VqBuildingRequest();
        BeanUtil.copyProperties(request, vqReqest);
        String cacheKey = getKey("vq_building", vqReqest);
        DataCacheDao<VqBuildingResponse> dao = (DataCacheDao) new RedisCacheDaoImpl(maxcacheTime);
        VqBuildingResponse vqResponse = dao.get(cacheKey, VqBuildingResponse.class,
                new VqCacheFunction<VqBuildingResponse>() {
                    @Override
                    public VqBuildingResponse loadData() {
                        VqBuildingResponse response = vqClientService.queryBuilding(vqReqest);
                        return response;
                    }
                });
        BuildingResponse response = new BuildingResponse();
        response.setCode(getCode(vqResponse));
        response.setErrmsg(getMsg(vqResponse));
        if (isSuccess(vqResponse)) {
            List<VqBuildingResponse.BuildingBody> body = vqResponse.getBody();
            List<BuildingBodyResult> convert = convert(body, BuildingBodyResult.class);
            response.setBody(convert);
        }
        return response;
    }

    /**
     * Same flow as queryProject with prefix vq_house and HouseResult elements.
     */
    @Override
    public HouseResponse queryHouse(HouseRequest request) {
        final VqHouseRequest vqReqest = new VqHouseRequest();
        BeanUtil.copyProperties(request, vqReqest);
        String cacheKey = getKey("vq_house", vqReqest);
        DataCacheDao<VqHouseResponse> dao = (DataCacheDao) new RedisCacheDaoImpl(maxcacheTime);
        VqHouseResponse vqResponse = dao.get(cacheKey, VqHouseResponse.class,
                new VqCacheFunction<VqHouseResponse>() {
                    @Override
                    public VqHouseResponse loadData() {
                        VqHouseResponse vqResponse = vqClientService.queryHouse(vqReqest);
                        return vqResponse;
                    }
                });
        HouseResponse response = new HouseResponse();
        response.setCode(getCode(vqResponse));
        response.setErrmsg(getMsg(vqResponse));
        if (isSuccess(vqResponse)) {
            List<VqHouseResponse.HouseBody> body = vqResponse.getBody();
            List<HouseResult> convert = convert(body, HouseResult.class);
            response.setBody(convert);
        }
        return response;
    }

    /**
     * Same flow as queryProject with prefix vq_floor and FloorResult elements.
     */
    @Override
    public FloorResponse queryFloor(FloorRequest request) {
        final VqFloorRequest vqReqest = new VqFloorRequest();
        BeanUtil.copyProperties(request, vqReqest);
        String cacheKey = getKey("vq_floor", vqReqest);
        DataCacheDao<VqFloorResponse> dao = (DataCacheDao) new RedisCacheDaoImpl(maxcacheTime);
        VqFloorResponse vqResponse = dao.get(cacheKey, VqFloorResponse.class,
                new VqCacheFunction<VqFloorResponse>() {
                    @Override
                    public VqFloorResponse loadData() {
                        VqFloorResponse vqResponse = vqClientService.queryFloor(vqReqest);
                        return vqResponse;
                    }
                });
        FloorResponse response = new FloorResponse();
        response.setCode(getCode(vqResponse));
        response.setErrmsg(getMsg(vqResponse));
        if (isSuccess(vqResponse)) {
            List<VqFloorResponse.FloorBody> body = vqResponse.getBody();
            List<FloorResult> convert = convert(body, FloorResult.class);
            response.setBody(convert);
        }
        return response;

    }

    /**
     * 自动估值接口
     */
    @Override
    public AutoEvaluateResponse queryAuto(AutoEvaluateResquest request) {
        final VqAutoEvaluateResquest vqReqest = new VqAutoEvaluateResquest();
        BeanUtil.copyProperties(request, vqReqest);
        String cacheKey = getKey("vq_auto_eva", vqReqest);
        DataCacheDao<VqAutoEvaluateResponse> dao = (DataCacheDao) new RedisCacheDaoImpl(maxcacheTime);
        // The record starts marked as a cache hit; only the loader sets it to FALSE, so fromCache
        // is TRUE unless loadData ran during this call.
        final VqRecord record = new VqRecord();
        record.setFromCache(EnumBoolean.TRUE.getCode());
        VqAutoEvaluateResponse vqResponse = dao.get(cacheKey, VqAutoEvaluateResponse.class,
                new VqCacheFunction<VqAutoEvaluateResponse>() {
                    @Override
                    public VqAutoEvaluateResponse loadData() {
                        VqAutoEvaluateResponse vqResponse = vqClientService.queryAutoEvaluate(vqReqest);
                        record.setFromCache(EnumBoolean.FALSE.getCode());
                        return vqResponse;
                    }
                });
        AutoEvaluateResponse response = new AutoEvaluateResponse();
        response.setCode(getCode(vqResponse));
        response.setErrmsg(getMsg(vqResponse));
        //保存估值记录到mongodb
        record.setUserId(request.getClientId());
        // The record is filled from the facade request rather than the client copy, with clientId
        // stored as the user and the tenant read from AppParmUtil.
        record.setProvinceId(request.getProvinceId());
        record.setProvinceName(request.getProvinceName());
        record.setCityId(request.getCityId());
        record.setCityName(request.getCityName());
        record.setAreaId(request.getAreaId());
        record.setAreaName(request.getAreaName());
        record.setProjectId(request.getProjectId());
        record.setProjectName(request.getProjectName());
        record.setHouseId(request.getHouseId());
        record.setHouseName(request.getHouseName());
        record.setTenantId(AppParmUtil.getTenantId());
        // Status and message are recorded for failed answers too, since the record is saved
        // regardless of outcome.
        record.setStatus(vqResponse.getStatus());
        record.setErrorMsg(getMsg(vqResponse));


        VqAutoEvaluateResponse.AutoEvaluateBody body = vqResponse.getBody();
        // The inner check means only a non-null body is copied, whatever the status, so a failed
        // answer that still carries valuation data reaches both caller and record.
        if (isSuccess(vqResponse) || body != null) {
            if (body != null) {
                AutoEvaluateResult result = new AutoEvaluateResult();
                BeanUtil.copyProperties(body, result);
                response.setBody(result);
                // Errors while filling the valuation fields are only logged; the response keeps
                // its body and the record is still saved.
                try {
                    record.setEstimable(result.getEstimable());
                    // Only the stored total price goes through format; the response body keeps the
                    // raw value, e.g. 3.2145121E7.
                    record.setTotalPrice(format(result.getTotalPrice()));
                    record.setUnitPrice(result.getUnitPrice());
                    record.setIsHousePrice(result.getIsHousePrice());
                } catch (Exception e) {
                    log.warn(e, "数据{}存到mongo失败", GsonUtil.objectToJsonString(record));
                }
            }

        }
        // Timestamps are set just before saving, each from its own Date.
        record.setCreateTime(new Date());
        record.setUpdateTime(new Date());
        vqRecordDao.save(record);
        return response;
    }

    /**
     * 防止房讯通吐回来的数据出现3.2145121E7
     */
    private String format(String money) {
        // Blank input is returned as given.
        if (StringUtil.isBlank(money))
            return money;
        // Only strings containing E or e are rewritten; plain decimals such as 1234.5 pass through
        // without being padded to two places.
        if (money.toUpperCase().contains("E")) {
            try {
                BigDecimal decimal = new BigDecimal(money);
                // The 0.00 pattern gives exactly two decimals and no grouping, rounding half-even
                // by DecimalFormat's default: 3.2145121E7 becomes 32145121.00 and 1.23456E2
                // becomes 123.46.
                String format = new DecimalFormat("0.00").format(decimal);
                return format;
            } catch (Exception e) {
                // Text that contains E but is not a number is returned unchanged.
                return money;
            }
        } else
            return money;
    }

    /**
     * 只实时更新成功的数据,缓存过期时间7天
     */
    private abstract class VqCacheFunction<T extends BaseResponse> extends CacheFunction<T> {
        /**
         * A null response, a blank status or any non-success status answers true; only a success
         * status is left to CacheFunction's own refresh decision. Subclasses supply loadData, as
         * the anonymous classes in each query do.
         */
        @Override
        public boolean refresh(T t) {
            if (t == null)
                return true;
            String status = t.getStatus();
            if (StringUtil.isBlank(status))
                return true;
            if (!ExtDataStatus.SUCCESS.getCode().equals(status))
                return true;
            return super.refresh(t);
        }

        public long getExpireTime() {
            // 7 * 24 * 3600 * 1000 = 604,800,000 still fits in int arithmetic and is widened to
            // long on return.
            return 7 * 24 * 3600 * 1000;
        }
    }
}
