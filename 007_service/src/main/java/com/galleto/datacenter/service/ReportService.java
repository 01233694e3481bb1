package com.galleto.datacenter.service;

import com.galleto.datacenter.facade.pojo.report.BaseReport;
import com.galleto.datacenter.facade.pojo.report.LoanAvgReportPojo;
import com.galleto.datacenter.facade.pojo.report.PreRepayReportPojo;
import com.galleto.datacenter.facade.pojo.report.PrincipalReportPojo;
import com.galleto.datacenter.facade.pojo.report.RealyRepayReportPojo;
import com.galleto.datacenter.facade.pojo.report.RepaySumReportPojo;
import com.galleto.datacenter.facade.request.report.BaseReportRequest;
import com.galleto.datacenter.facade.request.report.ListReportRequest;
import com.galleto.datacenter.facade.request.report.LoanAvgReportRequest;
import com.galleto.datacenter.facade.request.report.PreRepayReportRequest;
import com.galleto.datacenter.facade.request.report.PrincipalReportRequest;
import com.galleto.datacenter.facade.request.report.RealyRepayReportRequest;
import com.galleto.datacenter.facade.request.report.RepaySumReportRequest;

import java.util.List;

/**
 * 报表服务
 */
public interface ReportService {

    /**
     * 查询单条记录的报表
     *
     * @param request 报表的查询参数
     * @param <T>     接口标识的泛型
     * @return
     */
    <T extends BaseReport> T queryReportOnlyOne(BaseReportRequest<T> request);

    /**
     * 放款笔数|借款人数|笔均金额
     *
     * @return
     */
    List<LoanAvgReportPojo> queryLoanAvgReport(LoanAvgReportRequest request);

    /**
     * 逾期笔数|逾期本金|逾期本金
     *
     * @param request 查询的相关报表参数
     * @return
     */
    List<PreRepayReportPojo> queryPreRepayReport(PreRepayReportRequest request);

    /**
     * 当月在还款结清笔数、未结清笔数、结清率
     *
     * @param request
     * @return
     */
    List<PrincipalReportPojo> queryPrincipalReport(PrincipalReportRequest request);

    /**
     * 首逾率 次逾率 三逾率
     *
     * @param request 查询的相关参数
     * @return
     */
    List<RealyRepayReportPojo> queryRealyRepayReport(RealyRepayReportRequest request);


    /**
     * 逾期金额/ 逾期90+ /新增逾期90+
     *
     * @param request 查询的相关参数
     * @return
     */
    List<RepaySumReportPojo> queryRepaySumReport(RepaySumReportRequest request);


    /**
     * 查询报表
     *
     * @param request 查询报表的参数
     * @param <T>     接口标识
     * @return
     */
    <T extends BaseReport> List<T> queryReportList(ListReportRequest<T> request);

}
