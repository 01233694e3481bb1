/*
 * Sets the reload rule for cached iData responses. refresh returns true, meaning reload, when the
 * response is null, its status is blank, or its status is the ERROR, NODATA or FAIL code. Any
 * other response falls through to the parent CacheFunction rule, and subclasses still supply
 * loadData.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler;

import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.BaseResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 响应为空或状态为异常/无数据/失败时重新加载
 */
public abstract class BaseCacheFunction<T extends BaseResponse> extends CacheFunction<T> {


    @Override
    public boolean refresh(T baseResponse) {
        if (baseResponse == null)
            return true;
        if (baseResponse != null) {
            if (StringUtils.isBlank(baseResponse.getStatus()))
                return true;
            if (baseResponse.getStatus().equals(ExtDataStatus.ERROR.getCode()))
                return true;
            if (baseResponse.getStatus().equals(ExtDataStatus.NODATA.getCode()))
                return true;
            if (baseResponse.getStatus().equals(ExtDataStatus.FAIL.getCode()))
                return true;
        }
        // A normal status leaves the decision to the parent's refresh.
        return super.refresh(baseResponse);
    }
}
