package com.galleto.datacenter.facade.view;

import com.galleto.datacenter.facade.pojo.report.BaseReport;
import com.galleto.datacenter.facade.request.report.BaseReportRequest;
import com.galleto.datacenter.facade.request.report.ListReportRequest;
import com.galleto.datacenter.facade.response.report.BaseResponse;
import com.galleto.datacenter.facade.response.report.ListResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 报告相关
 *
 */
public interface ReportViewFacade {

    /**
     * 查询只有一条记录的记录
     *
     * @param galletoRequest
     * @param reportBaseRequest
     * @param <T>
     * @return
     */
    <T extends BaseReport> GalletoResponse<BaseResponse<T>> queryReportOnlyOne(GalletoRequest galletoRequest,
                                                                              BaseReportRequest<T> reportBaseRequest);

    /**
     * 报告列表查询
     *
     * @param galletoRequest
     * @param listReportRequest
     * @param <T>
     * @return
     */
    <T extends BaseReport> GalletoResponse<ListResponse<T>> queryReportList(GalletoRequest galletoRequest,
                                                                          ListReportRequest<T> listReportRequest);

}
