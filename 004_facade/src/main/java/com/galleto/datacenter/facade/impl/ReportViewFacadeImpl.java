/*
 * Serves report queries: each method passes the caller's GalletoRequest to AppParmUtil.setRequest
 * before calling ReportService, then wraps the result in a BaseResponse or ListResponse inside a
 * success GalletoResponse. Both methods are generic in T, so the report type chosen by the request
 * type is also the type of the result. No exceptions are caught here, so a service failure reaches
 * the caller unchanged.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.facade.pojo.report.BaseReport;
import com.galleto.datacenter.facade.request.report.BaseReportRequest;
import com.galleto.datacenter.facade.request.report.ListReportRequest;
import com.galleto.datacenter.facade.response.report.BaseResponse;
import com.galleto.datacenter.facade.response.report.ListResponse;
import com.galleto.datacenter.facade.view.ReportViewFacade;
import com.galleto.datacenter.service.ReportService;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component(value = "reportViewFacade")
public class ReportViewFacadeImpl implements ReportViewFacade{

    private static final Log log = TenantLog.get(ReportViewFacadeImpl.class);

    @Autowired
    private ReportService reportService;

    @Override
    public <T extends BaseReport> GalletoResponse<BaseResponse<T>> queryReportOnlyOne(GalletoRequest galletoRequest, BaseReportRequest<T> baseReportRequest) {
        AppParmUtil.setRequest(galletoRequest);
        // The request's generic T fixes the result type, so the single report is returned as T
        // without a cast.
        T t = reportService.queryReportOnlyOne(baseReportRequest);
        BaseResponse<T> baseResponse = new BaseResponse<>();
        baseResponse.setResult(t);
        GalletoResponse<BaseResponse<T>> response = ResultUtils.getSuccessResponse(baseResponse);
        return response;
    }

    @Override
    public <T extends BaseReport> GalletoResponse<ListResponse<T>> queryReportList(GalletoRequest galletoRequest, ListReportRequest<T> request) {
        AppParmUtil.setRequest(galletoRequest);
        AppParmUtil.setRequest(galletoRequest);
        // The service's list goes into the response as it is; a null or empty list is not
        // replaced.
        List<T> t = reportService.queryReportList(request);
        ListResponse<T> listResponse = new ListResponse<T>();
        listResponse.setResult(t);
        GalletoResponse<ListResponse<T>> response = ResultUtils.getSuccessResponse(listResponse);
        return response;
    }
}
