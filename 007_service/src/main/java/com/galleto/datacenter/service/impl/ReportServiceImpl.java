/*
 * Serves report queries by mapping facade report classes to persistence model classes, querying
 * ReportCore with a model instance or a date range, and turning the model rows back into facade
 * objects through a JSON round trip. The static mapper links each supported facade class to its
 * model class, and both generic query methods look types up in it. When no start date is given,
 * queryReportList first calls queryReportOnlyOne to find a report date. The user summary facade is
 * not in the mapper and is built from three separate model queries. The five typed query methods
 * filter only by report day and return lists.
 */
package com.galleto.datacenter.service.impl;

import com.galleto.datacenter.core.ReportCore;
import com.galleto.datacenter.dal.dao.model.report.CommonReport;
import com.galleto.datacenter.dal.dao.model.report.CreditReport;
import com.galleto.datacenter.dal.dao.model.report.CreditUserReport;
import com.galleto.datacenter.dal.dao.model.report.LoanAvgReport;
import com.galleto.datacenter.dal.dao.model.report.LoanUserReport;
import com.galleto.datacenter.dal.dao.model.report.OverdueFirstReport;
import com.galleto.datacenter.dal.dao.model.report.OverduePersonsReport;
import com.galleto.datacenter.dal.dao.model.report.OverdueQuotaReport;
import com.galleto.datacenter.dal.dao.model.report.PreRepayReport;
import com.galleto.datacenter.dal.dao.model.report.PrincipalReport;
import com.galleto.datacenter.dal.dao.model.report.RealyRepayReport;
import com.galleto.datacenter.dal.dao.model.report.RepaySumReport;
import com.galleto.datacenter.dal.dao.model.report.UserSumReport;
import com.galleto.datacenter.facade.pojo.report.BaseReport;
import com.galleto.datacenter.facade.pojo.report.CreditReportPojo;
import com.galleto.datacenter.facade.pojo.report.LoanAvgReportPojo;
import com.galleto.datacenter.facade.pojo.report.OverdueFirstReportPojo;
import com.galleto.datacenter.facade.pojo.report.OverduePersonsReportPojo;
import com.galleto.datacenter.facade.pojo.report.OverdueQuotaReportPojo;
import com.galleto.datacenter.facade.pojo.report.PreRepayReportPojo;
import com.galleto.datacenter.facade.pojo.report.PrincipalReportPojo;
import com.galleto.datacenter.facade.pojo.report.RealyRepayReportPojo;
import com.galleto.datacenter.facade.pojo.report.RepaySumReportPojo;
import com.galleto.datacenter.facade.pojo.report.UserSumReportPojo;
import com.galleto.datacenter.facade.request.report.BaseReportRequest;
import com.galleto.datacenter.facade.request.report.ListReportRequest;
import com.galleto.datacenter.facade.request.report.LoanAvgReportRequest;
import com.galleto.datacenter.facade.request.report.PreRepayReportRequest;
import com.galleto.datacenter.facade.request.report.PrincipalReportRequest;
import com.galleto.datacenter.facade.request.report.RealyRepayReportRequest;
import com.galleto.datacenter.facade.request.report.RepaySumReportRequest;
import com.galleto.datacenter.service.ReportService;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReportServiceImpl implements ReportService {

    private static final Log log = TenantLog.get(ReportServiceImpl.class);

    @Autowired
    private ReportCore reportCore;

    /**
     * Facade-to-model class table, built once at class load and only read afterwards; it holds
     * nine pairs, and a facade class absent here (such as UserSumReportPojo) makes the generic
     * lookups find null.
     */
    private static final Map<Class<? extends BaseReport>,Class<? extends CommonReport>> mapper;
    static {
        mapper = new LinkedHashMap<Class<? extends BaseReport>, Class<? extends CommonReport>>();
        mapper.put(CreditReportPojo.class,CreditReport.class);
        mapper.put(LoanAvgReportPojo.class, LoanAvgReport.class);
        mapper.put(OverdueFirstReportPojo.class, OverdueFirstReport.class);
        mapper.put(OverdueQuotaReportPojo.class, OverdueQuotaReport.class);
        mapper.put(PreRepayReportPojo.class, PreRepayReport.class);
        mapper.put(PrincipalReportPojo.class, PrincipalReport.class);
        mapper.put(RealyRepayReportPojo.class, RealyRepayReport.class);
        mapper.put(RepaySumReportPojo.class, RepaySumReport.class);
        mapper.put(OverduePersonsReportPojo.class, OverduePersonsReport.class);
    }

    /**
     * Copies a model row into clazz by serialising it to JSON and parsing that text as clazz, so
     * values carry over where the JSON property names of both types line up and the rest stay at
     * their defaults; a null row gives null.
     */
    private <T> T toPjo(Class<T> clazz,CommonReport report){
        if(report == null){
            return null;
        }
        final String josn = GsonUtil.objectToJsonString(report);
        final T result = GsonUtil.jsonStringToObject(josn, clazz);
        return result;

    }

    /**
     * Never returns null: a null input list gives an empty list, and elements that convert to null
     * (null rows) are dropped, so the result can be shorter than the input.
     */
    private <T> List<T> toPojoList(Class<T> clazz,List<? extends CommonReport> reports){
        List<T> result = new ArrayList<T>();
        if(reports == null){
            return result;
        }
        for(CommonReport report : reports){
            final T t = toPjo(clazz, report);
            if(t == null){
                continue;
            }else{
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Returns null when the class is missing, is unmapped, or no report date can be found;
     * otherwise queries the mapped model over the date range with the marketing cue and converts
     * the rows to T.
     */
    @Override
    public <T extends BaseReport> List<T> queryReportList(ListReportRequest<T> request) {
        Class<T> clazz = request.getClazz();
        if (clazz == null) {
            return null;
        }

        // Unchecked cast so the model class can be passed to reportCore.queryReportList as
        // Class<CommonReport>.
        final Class<CommonReport> aClass = (Class<CommonReport>) mapper.get(clazz);
        if(aClass == null){
            log.warn("未匹配到{}的model class", clazz.getName());
            return null;
        }

        //未指定开始日期时，取最新一期报表的日期
        if(request.getStartDate() == null){
            // The probe request carries only the class, so the single report fetched is not
            // narrowed by day or marketing cue.
            BaseReportRequest<T> requestOne = new BaseReportRequest<T>();
            requestOne.setClazz(request.getClazz());
            T t = queryReportOnlyOne(requestOne);
            if(t == null){
                return null;
            }
            final Date reportDate = t.getReportDate();
            if(reportDate == null){
                return null;
            }
            // Writes the found date into the caller's request as both bounds, so the range covers
            // that one report date and the caller sees the filled-in dates afterwards.
            request.setStartDate(reportDate);
            request.setEndtartDate(reportDate);
        }
        Date startDate = request.getStartDate();
        Date endtartDate = request.getEndtartDate();
        // With a start date but no end date, the range runs up to the current moment.
        if(endtartDate == null){
            endtartDate = new Date();
        }
        String marketingCues = request.getMarketingCues();

        final List<CommonReport> result = reportCore.queryReportList(aClass, startDate, endtartDate, marketingCues);
        final List<T> ts = toPojoList(clazz, result);
        return ts;
    }

    /**
     * Builds a model instance as a query example carrying the optional day and marketing cue, asks
     * ReportCore for one match and converts it to T; returns null when the class is null or
     * nothing matches.
     */
    @Override
    public <T extends BaseReport> T queryReportOnlyOne(BaseReportRequest<T> reportRequest) {
        Class<T> clazz = reportRequest.getClazz();
        if (clazz == null) {
            return null;
        }

        // The day filter is the report date turned into a string by DateUtil.getDate; without a
        // report day no time filter is set.
        String day = null;
        if(reportRequest.getReportDay() != null){
          day = DateUtil.getDate(reportRequest.getReportDay());
        }
        // The user summary has no single model class, so it is filled from the credit-user,
        // user-sum and loan-user models, each queried with the same day and cue.
        if(clazz == UserSumReportPojo.class){
            final LoanUserReport report = new LoanUserReport();
            final CreditUserReport creditUser = new CreditUserReport();
            final UserSumReport userSumReport = new UserSumReport();

            if(StringUtil.isNotBlank(day)){
                report.setReportTime(day);
                creditUser.setReportTime(day);
                userSumReport.setReportTime(day);
            }
            if(StringUtil.isNotBlank(reportRequest.getMarketingCues())){
                report.setMarketingCues(reportRequest.getMarketingCues());
                creditUser.setMarketingCues(reportRequest.getMarketingCues());
                userSumReport.setMarketingCues(reportRequest.getMarketingCues());
            }

            final CreditUserReport creditUserReportResult = reportCore.queryReportOne(creditUser);
            final UserSumReport userSumReportResult = reportCore.queryReportOne(userSumReport);
            final LoanUserReport loanUserReport = reportCore.queryReportOne(report);

            // The summary object is returned even when all three queries find nothing; fields
            // whose source row is null stay unset.
            UserSumReportPojo result = new UserSumReportPojo();
            if(creditUserReportResult != null){
                result.setCreditApplyPassUserNum(creditUserReportResult.getCreditApplyPassUserNum());
                result.setCreditApplyUserNum(creditUserReportResult.getCreditApplyUserNum());
            }
            if(loanUserReport != null){
                result.setLoanUserNum(loanUserReport.getLoanUserNum());
                result.setUnRepayLoanUserNum(loanUserReport.getUnRepayLoanUserNum());
            }
            if(userSumReportResult != null){
                result.setRegeditUserNum(userSumReportResult.getRegeditUserNum());
            }
            return (T) result;
        }else{
            final Class<? extends CommonReport> aClass = mapper.get(clazz);
            if(aClass == null){
                log.warn("未匹配到{}的model class", clazz.getName());
            }
            try {
                // The model class is created reflectively through its no-argument constructor; any
                // exception in this block is logged and the method falls through to return null.
                final CommonReport report = aClass.newInstance();
                if(StringUtil.isNotBlank(day)){
                    report.setReportTime(day);
                }
                if(StringUtil.isNotBlank(reportRequest.getMarketingCues())){
                    report.setMarketingCues(reportRequest.getMarketingCues());
                }

                final CommonReport commonReport = reportCore.queryReportOne(report);
                if(commonReport == null){
                    return null;
                }
                final T t = toPjo(clazz, commonReport);
                return t;
            } catch (Exception e) {
                log.warn("获取实例异常",e);
            }
        }
        return null;
    }

    /**
     * The date-filtered list queries share one pattern: an empty model of the matching type, with
     * reportTime set only when a report day is given, is passed to reportCore.queryReport and the
     * rows are converted by toPojoList. A missing day leaves the time unfiltered, and the
     * marketing cue is not used.
     */
    @Override
    public List<LoanAvgReportPojo> queryLoanAvgReport(LoanAvgReportRequest reportRequest) {
        final LoanAvgReport report = new LoanAvgReport();
        if(reportRequest.getReportDay() != null){
            String day = DateUtil.getDate(reportRequest.getReportDay());
            report.setReportTime(day);
        }
        final List<LoanAvgReport> loanAvgReports = reportCore.queryReport(report);
        return toPojoList(LoanAvgReportPojo.class,loanAvgReports);
    }

    /**
     * Same day-filter pattern as queryLoanAvgReport, for prepayment rows.
     */
    @Override
    public List<PreRepayReportPojo> queryPreRepayReport(PreRepayReportRequest reportRequest) {
        final PreRepayReport report = new PreRepayReport();
        if(reportRequest.getReportDay() != null){
            String day = DateUtil.getDate(reportRequest.getReportDay());
            report.setReportTime(day);
        }
        final List<PreRepayReport> loanAvgReports = reportCore.queryReport(report);
        return toPojoList(PreRepayReportPojo.class,loanAvgReports);
    }

    /**
     * Same day-filter pattern, for principal rows.
     */
    @Override
    public List<PrincipalReportPojo> queryPrincipalReport(PrincipalReportRequest reportRequest) {
        final PrincipalReport report = new PrincipalReport();
        if(reportRequest.getReportDay() != null){
            String day = DateUtil.getDate(reportRequest.getReportDay());
            report.setReportTime(day);
        }
        final List<PrincipalReport> loanAvgReports = reportCore.queryReport(report);
        return toPojoList(PrincipalReportPojo.class,loanAvgReports);
    }



    /**
     * Same day-filter pattern, for actual repayment rows.
     */
    @Override
    public List<RealyRepayReportPojo> queryRealyRepayReport(RealyRepayReportRequest reportRequest) {
        final RealyRepayReport report = new RealyRepayReport();
        if(reportRequest.getReportDay() != null){
            String day = DateUtil.getDate(reportRequest.getReportDay());
            report.setReportTime(day);
        }
        final List<RealyRepayReport> loanAvgReports = reportCore.queryReport(report);
        return toPojoList(RealyRepayReportPojo.class,loanAvgReports);
    }

    /**
     * Same day-filter pattern, for repayment sum rows.
     */
    @Override
    public List<RepaySumReportPojo> queryRepaySumReport(RepaySumReportRequest reportRequest) {
        final RepaySumReport report = new RepaySumReport();
        if(reportRequest.getReportDay() != null){
            String day = DateUtil.getDate(reportRequest.getReportDay());
            report.setReportTime(day);
        }
        final List<RepaySumReport> loanAvgReports = reportCore.queryReport(report);
        return toPojoList(RepaySumReportPojo.class,loanAvgReports);
    }
}
