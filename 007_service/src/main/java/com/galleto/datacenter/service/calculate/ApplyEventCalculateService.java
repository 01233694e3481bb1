/*
 * Computes features of one credit application for a user and tenant in two fork-join stages. The
 * entry method first runs ObtainApplyEventBeanDataTask, which queries the user's register events
 * and all credit-apply events in parallel. It then hands the first register event and the apply
 * list to ApplyEventBeanTask. That task splits the apply list around the current application,
 * forks one subtask per feature, and packs the joined results with channel, product and start-day
 * fields into an ApplyEventCalculateBean. The private helpers hold the per-feature rules; several
 * of them use null, true and false with distinct meanings, and missing text fields become "NA".
 */
package com.galleto.datacenter.service.calculate;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.CreditApplyEventBean;
import com.galleto.datacenter.core.bean.event.RegisterEventBean;
import com.galleto.datacenter.service.calculate.bean.ApplyEventCalculateBean;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.RecursiveTask;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Spring bean named applyEventCalculate; forkJoinPool and DEFAULT_NUMBER are not declared here and
 * come from its supertypes.
 */
@Component("applyEventCalculate")
public class ApplyEventCalculateService extends AbstractBaseCalculate implements ApplyEventCalculate, DefaultContext {

    private static final Log log = TenantLog.get(ApplyEventCalculateService.class);

    /**
     * Query core for register events, probed by tenant and user id.
     */
    @Autowired
    @Qualifier("registerBindEventCore")
    QueryEventCore registerBindQueryEventCore;
    /**
     * Query core for credit-apply events, probed the same way and read with a descending
     * start-time order.
     */
    @Autowired
    @Qualifier("creditApplyBindEventCore")
    QueryEventCore creditApplyBindQueryEventCore;

    /**
     * 进件申请事件运算
     *
     * @param userId
     * @param tenantId
     * @param creditApplyId
     * @return
     */
    @Override
    public ApplyEventCalculateBean applyEventCalculate(String userId, String tenantId, String creditApplyId) {
        //第一步。获取注册事件和历史积累的全部进件申请事件列表
        ObtainApplyEventBeanDataTask obtainApplyEventBeanDataTask =
                new ObtainApplyEventBeanDataTask(userId, tenantId, creditApplyId);

        // The first stage must finish before the second, because the second stage finds the
        // current application inside the list the first one returns; get() blocks until both
        // queries are joined.
        Future<ApplyEventBeanData> applyEventBeanDataFuture = forkJoinPool.submit(obtainApplyEventBeanDataTask);
        ApplyEventCalculateBean applyEventCalculateBean = null;
        try {
            ApplyEventBeanData applyEventBeanData = applyEventBeanDataFuture.get();
            //第二步。根据运算发起点的进件申请事件
            List<RegisterEventBean> registerEventBeans = applyEventBeanData.getRegisterEventBeans();
            // Only the first register event is used. With none, null is passed on and the second
            // stage leaves the day-gap and same-day results null.
            RegisterEventBean registerEventBean = (registerEventBeans != null && registerEventBeans.size() >= 1) ? registerEventBeans.get(0) : null;
            if (registerEventBeans == null || registerEventBeans.size() < 1) {
                log.warn("[进件申请事件]用户[{}]注册事件无数据", userId);
            }
            Future<ApplyEventCalculateBean> future = forkJoinPool.submit(
                    new ApplyEventBeanTask(creditApplyId, registerEventBean, applyEventBeanData.getCreditApplyEventBeans()));
            applyEventCalculateBean = future.get();
        } catch (Exception e) {
            // Any failure is logged and rethrown as a business exception with the DATA_SYS_ERROR
            // code, so callers never receive a partly built bean. This includes an
            // ExecutionException wrapping a query error and an interrupt while waiting.
            log.error(e, "[进件申请事件]用户{}进件申请事件异常", userId);
            throw new GalletoBizException("进件申请事件异常", EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(), this.getClass());
        }
        return applyEventCalculateBean;
    }

    /**
     * 注册时间
     * 进件申请历史时间
     */
    private class ApplyEventBeanData {
        /**
         * Neither list is null once built by ObtainApplyEventBeanDataTask, which swaps null query
         * results for empty lists.
         */
        List<RegisterEventBean> registerEventBeans;// 用户ID相关注册事件
        List<CreditApplyEventBean> creditApplyEventBeans; //用户相关进件申请时间，按照进件申请时间 DESC 排序；

        public List<RegisterEventBean> getRegisterEventBeans() {
            return registerEventBeans;
        }

        public void setRegisterEventBeans(List<RegisterEventBean> registerEventBeans) {
            this.registerEventBeans = registerEventBeans;
        }

        public List<CreditApplyEventBean> getCreditApplyEventBeans() {
            return creditApplyEventBeans;
        }

        public void setCreditApplyEventBeans(List<CreditApplyEventBean> creditApplyEventBeans) {
            this.creditApplyEventBeans = creditApplyEventBeans;
        }
    }

    /**
     * 获取RegisterEventBeanList，CreditApplyEventBeanList
     */
    private class ObtainApplyEventBeanDataTask extends RecursiveTask<ApplyEventBeanData> {

        final String userId;
        final String tenantId;
        final String creditApplyId;

        ObtainApplyEventBeanDataTask(String userId, String tenantId, String creditApplyId) {
            this.userId = userId;
            this.tenantId = tenantId;
            this.creditApplyId = creditApplyId;
        }

        //查询获取注册数据
        RecursiveTask<List<RegisterEventBean>> registerEventBeanRecursiveTask = new RecursiveTask<List<RegisterEventBean>>() {
            @Override
            protected List<RegisterEventBean> compute() {
                // The probe carries only tenant and user id, so every register event of that user
                // within the tenant is returned.
                RegisterEventBean registerBind = new RegisterEventBean();
                registerBind.setTenantId(tenantId);
                registerBind.setUserId(userId);
                return registerBindQueryEventCore.queryList(registerBind);
            }
        };

        //查询获取进件表相关数据
        RecursiveTask<List<CreditApplyEventBean>> creditApplyEventBeanRecursiveTask = new RecursiveTask<List<CreditApplyEventBean>>() {
            @Override
            protected List<CreditApplyEventBean> compute() {
                CreditApplyEventBean creditApplyEventBean = new CreditApplyEventBean();
                creditApplyEventBean.setTenantId(tenantId);
                creditApplyEventBean.setUserId(userId);
                // The minus-prefixed key asks for descending APPLY_START_TIME order. Later code
                // relies on it, treating index 0 as the latest apply and the last index as the
                // earliest.
                List<CreditApplyEventBean> creditApplyEventBeans =
                        creditApplyBindQueryEventCore.queryList(creditApplyEventBean, "-APPLY_START_TIME");
                return creditApplyEventBeans;
            }
        };

        @Override
        protected ApplyEventBeanData compute() {

            // Both queries are forked before either join so they run concurrently; the join order
            // only decides which result is awaited first.
            registerEventBeanRecursiveTask.fork();
            creditApplyEventBeanRecursiveTask.fork();

            List<RegisterEventBean> registerEventBeans = registerEventBeanRecursiveTask.join();
            List<CreditApplyEventBean> creditApplyEventBeans = creditApplyEventBeanRecursiveTask.join();
            // Null results become empty lists so the second stage can iterate and take sizes
            // without null checks.
            registerEventBeans = Objects.equals(null, registerEventBeans) ? Lists.newArrayList() : registerEventBeans;
            creditApplyEventBeans = Objects.equals(null, creditApplyEventBeans) ? Lists.newArrayList() : creditApplyEventBeans;

            ApplyEventBeanData applyEventBeanData = new ApplyEventBeanData();
            applyEventBeanData.setCreditApplyEventBeans(creditApplyEventBeans);
            applyEventBeanData.setRegisterEventBeans(registerEventBeans);

            return applyEventBeanData;
        }
    }

    private class ApplyEventBeanTask extends RecursiveTask<ApplyEventCalculateBean> {

        final RegisterEventBean registerEventBean;
        final List<CreditApplyEventBean> creditApplyEventBeans;
        final String creditApplyId;
        /**
         * Not final: it is set in the constructor only when an apply with creditApplyId is in the
         * list. Otherwise it stays null, and the device, city and channel results fall back to
         * null or NA.
         */
        CreditApplyEventBean thisCreditApplyEventBean;
        /**
         * Applies older than the current one, as a subList view of creditApplyEventBeans; never
         * null.
         */
        final List<CreditApplyEventBean> beforeCreditApplyEventBeanList;

        /**
         * 当前进件创建之前的历史进件信息
         *
         * @param creditApplyId
         * @param registerEventBean
         * @param creditApplyEventBeans
         */
        public ApplyEventBeanTask(String creditApplyId, RegisterEventBean registerEventBean, List<CreditApplyEventBean> creditApplyEventBeans) {
            this.creditApplyId = creditApplyId;
            this.registerEventBean = registerEventBean;
            this.creditApplyEventBeans = creditApplyEventBeans;

            // index ends one past the matched position, so subList(index) starts right after the
            // current apply. Example: with the newest-first list [A, B, C] and the id of B, index
            // becomes 2 and the before-list is [C].
            int index = 0;
            if (!Objects.equals(null, creditApplyEventBeans) && !Objects.equals(0, creditApplyEventBeans.size())) {
                for (CreditApplyEventBean creditApplyEventBean : creditApplyEventBeans) {
                    index++;
                    if (Objects.equals(creditApplyEventBean.getCreditApplyId(), creditApplyId)) {
                        thisCreditApplyEventBean = creditApplyEventBean;
                        break;
                    }
                }
                // When no id matches, the current apply is not stored yet, so every listed apply
                // is older and the whole list becomes the before-list.
                if (thisCreditApplyEventBean == null) {
                    index = 0;
                }
                beforeCreditApplyEventBeanList = creditApplyEventBeans.subList(index, creditApplyEventBeans.size());
            } else {
                beforeCreditApplyEventBeanList = Lists.newArrayList();
            }
        }

        /**
         * Instance field initializers run before the constructor body. Each anonymous task reads
         * the outer fields only inside compute(), which runs after construction, so it sees the
         * assigned values.
         */
        RecursiveTask<Boolean> ifFirstApplyTask = new RecursiveTask<Boolean>() {
            @Override
            protected Boolean compute() {
                return ifFirstApply(beforeCreditApplyEventBeanList);
            }
        };
        //进件申请当天到注册的天数
        RecursiveTask<Long> betweenFirstApplyAndRegisterTimeTask = new RecursiveTask<Long>() {
            @Override
            protected Long compute() {
                // A parse failure in either time is printed and turned into a null day count
                // instead of failing the whole calculation.
                try {
                    return betweenFirstApplyAndRegisterTime(registerEventBean, creditApplyEventBeans);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        RecursiveTask<Boolean> applyDateIsRegisterDateTask = new RecursiveTask<Boolean>() {
            @Override
            protected Boolean compute() {
                try {
                    // Unlike the day-gap task, a parse failure here yields false, not null.
                    return applyDateIsRegisterDate(creditApplyId, registerEventBean, creditApplyEventBeans);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
        RecursiveTask<String> seriousRejectCodeTask = new RecursiveTask<String>() {
            @Override
            protected String compute() {
                return seriousRejectCode(creditApplyEventBeans);
            }
        };
        RecursiveTask<Date> lastApplyDate = new RecursiveTask<Date>() {
            @Override
            protected Date compute() {
                try {
                    // A parse failure gives null, the same result as a missing start time.
                    return getLastCreditApplyDate(beforeCreditApplyEventBeanList);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        RecursiveTask<Boolean> sameThisCreditApplyDeviceWithBeforeDevice = new RecursiveTask<Boolean>() {
            @Override
            protected Boolean compute() {
                return ifSameThisCreditApplyDeviceWithBeforeDevice(beforeCreditApplyEventBeanList, thisCreditApplyEventBean);
            }
        };
        RecursiveTask<Boolean> sameCityThisCreditApplyWithBeforeCreditApply = new RecursiveTask<Boolean>() {
            @Override
            protected Boolean compute() {
                return ifSameCityThisCreditApplyWithBeforeCreditApply(beforeCreditApplyEventBeanList, thisCreditApplyEventBean);
            }
        };

        @Override
        protected ApplyEventCalculateBean compute() {
            // These five features need no register event, so they are always forked.
            ifFirstApplyTask.fork();
            seriousRejectCodeTask.fork();
            lastApplyDate.fork();
            sameThisCreditApplyDeviceWithBeforeDevice.fork();
            sameCityThisCreditApplyWithBeforeCreditApply.fork();

            Long betweenTime = null;
            Boolean sameDate = null;

            // applyDateIsRegisterDate reads registerEventBean without a null check, so both
            // register-based tasks run only when a register event exists. Otherwise betweenTime
            // and sameDate stay null.
            if (registerEventBean != null) {
                betweenFirstApplyAndRegisterTimeTask.fork();
                applyDateIsRegisterDateTask.fork();
                betweenTime = betweenFirstApplyAndRegisterTimeTask.join();
                sameDate = applyDateIsRegisterDateTask.join();
            }

            // Every forked task is joined here before the bean is built.
            Boolean ifFirstApply = ifFirstApplyTask.join();
            String code = seriousRejectCodeTask.join();
            Date d = lastApplyDate.join();
            Boolean b = sameThisCreditApplyDeviceWithBeforeDevice.join();
            Boolean sc = sameCityThisCreditApplyWithBeforeCreditApply.join();

            // NA marks a value that could not be taken from the current apply. It is kept when
            // thisCreditApplyEventBean is null or the matching field is empty.
            String channelLevel1 = "NA";
            String channelLevel2 = "NA";
            String channelLevel3 = "NA";
            String channelLevel4 = "NA";
            String channelLevel5 = "NA";
            String productId = "NA";
            String applyStartTime = "NA";
            if(null != thisCreditApplyEventBean){
                 channelLevel1 = StringUtils.isEmpty(thisCreditApplyEventBean.getChannelLevel1())?
                         channelLevel1:thisCreditApplyEventBean.getChannelLevel1();
                 channelLevel2 = StringUtils.isEmpty(thisCreditApplyEventBean.getChannelLevel2())?
                         channelLevel2:thisCreditApplyEventBean.getChannelLevel2();
                 channelLevel3 = StringUtils.isEmpty(thisCreditApplyEventBean.getChannelLevel3())?
                         channelLevel3:thisCreditApplyEventBean.getChannelLevel3();
                 channelLevel4 = StringUtils.isEmpty(thisCreditApplyEventBean.getChannelLevel4())?
                         channelLevel4:thisCreditApplyEventBean.getChannelLevel4();
                 channelLevel5 = StringUtils.isEmpty(thisCreditApplyEventBean.getChannelLevel5())?
                         channelLevel5:thisCreditApplyEventBean.getChannelLevel5();
                 // productId is copied unchanged, so unlike the channel fields it can be null or
                 // empty.
                 productId = thisCreditApplyEventBean.getProductId();
                // The start time is read as yyyy-MM-dd HH:mm:ss and rewritten as its eight-digit
                // yyyyMMdd day; text that fails to parse keeps NA.
                if (!StringUtils.isEmpty(thisCreditApplyEventBean.getApplyStartTime())) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        applyStartTime = DateUtil.formatDate(simpleDateFormat.parse(thisCreditApplyEventBean.getApplyStartTime()), "yyyyMMdd");
                    } catch (ParseException e) {
                        applyStartTime = "NA";
                    }
                }
            }
            return new ApplyEventCalculateBean(ifFirstApply, betweenTime, sameDate, code, d, b, sc, productId,
                    channelLevel1,channelLevel2,channelLevel3,
                    channelLevel4,channelLevel5,applyStartTime);
        }
    }

    /**
     * 本次进件申请设备与历史设备是否一致
     *
     * @param beforeCreditApplyEventBeanList
     * @param thisCreditApplyEventBean
     * @return
     */
    private Boolean ifSameThisCreditApplyDeviceWithBeforeDevice(List<CreditApplyEventBean> beforeCreditApplyEventBeanList, CreditApplyEventBean thisCreditApplyEventBean) {
        // Null means unknown. It is returned when there is no earlier apply, or when the current
        // apply or its device id is missing.
        if (Objects.equals(null, beforeCreditApplyEventBeanList) || Objects.equals(0, beforeCreditApplyEventBeanList.size())) {
            return null;
        }
        if (Objects.equals(thisCreditApplyEventBean, null) || Objects.equals(null, thisCreditApplyEventBean.getDeviceId())) {
            return null;
        }

        // Returns true as soon as any earlier apply shares the device id. An earlier null device
        // never matches, because the current id is non-null at this point.
        for (CreditApplyEventBean creditApplyEventBean : beforeCreditApplyEventBeanList) {
            if (Objects.equals(thisCreditApplyEventBean.getDeviceId(), creditApplyEventBean.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本次进件申请城市与历史申请城市是否一致
     *
     * @param beforeCreditApplyEventBeanList
     * @param thisCreditApplyEventBean
     * @return
     */
    private Boolean ifSameCityThisCreditApplyWithBeforeCreditApply(List<CreditApplyEventBean> beforeCreditApplyEventBeanList, CreditApplyEventBean thisCreditApplyEventBean) {
        if (Objects.equals(null, beforeCreditApplyEventBeanList) || Objects.equals(0, beforeCreditApplyEventBeanList.size())) {
            return true;//当前是首笔事件
        }
        // A null or blank current city gives null, since no comparison is possible.
        if (Objects.equals(thisCreditApplyEventBean, null) || Objects.equals(null, thisCreditApplyEventBean.getCity()) || (StringUtil.isBlank(thisCreditApplyEventBean.getCity()))) {
            return null;
        }

        // Tracks whether any earlier apply had a city, so the result tells no match (false) from
        // no data (null). Example: earlier cities [blank, X] with current Y give false; [blank,
        // blank] give null.
        boolean isBeforeHasCity = false;
        for (CreditApplyEventBean creditApplyEventBean : beforeCreditApplyEventBeanList) {
            if (StringUtil.isBlank(creditApplyEventBean.getCity())) {
                continue;
            }
            isBeforeHasCity = true;
            if (Objects.equals(thisCreditApplyEventBean.getCity(), creditApplyEventBean.getCity())) {
                return true;
            }
        }
        if (isBeforeHasCity) {
            return false;
        }

        return null;
    }

    /**
     * 上次进件申请日期
     *
     * @param beforeCreditApplyEventBeanList
     * @return
     */
    private Date getLastCreditApplyDate(List<CreditApplyEventBean> beforeCreditApplyEventBeanList) throws ParseException {
        if (Objects.equals(null, beforeCreditApplyEventBeanList) || Objects.equals(0, beforeCreditApplyEventBeanList.size())) {
            return null;
        }

        //历史进件申请时间按照申请时间降序排列，获取最新一笔进件申请记录时间（即上次进件申请时间）
        CreditApplyEventBean applyEventBean = beforeCreditApplyEventBeanList.get(0);
        // Index 0 is the most recent earlier apply because the list is newest first.
        String startTime = applyEventBean.getApplyStartTime();
        if (Strings.isNullOrEmpty(startTime)) {
            return null;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parse errors propagate to the lastApplyDate task, which turns them into null.
            return format.parse(startTime);
        }
    }

    /**
     * 是否首次申请
     *
     * @param beforeCreditApplyEventBeanList
     * @return
     */
    private boolean ifFirstApply(List<CreditApplyEventBean> beforeCreditApplyEventBeanList) {
        // First apply means no apply older than the current one exists; the current apply itself
        // is not counted.
        if (Objects.equals(null, beforeCreditApplyEventBeanList) || Objects.equals(0, beforeCreditApplyEventBeanList.size())) {
            return true;
        }
        return false;
    }

    /**
     * 首笔进件申请日期 减去 注册日期
     *
     * @param registerEventBean
     * @param creditApplyEventBeans
     * @return
     */
    private Long betweenFirstApplyAndRegisterTime(RegisterEventBean registerEventBean, List<CreditApplyEventBean> creditApplyEventBeans) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // DEFAULT_NUMBER covers a missing register time, an empty apply list or a missing start
        // time. This keeps these cases apart from the null the task gives on parse errors.
        if (Objects.equals(null, registerEventBean) || Objects.equals(null, registerEventBean.getRegisterTime())) {
            return DEFAULT_NUMBER;
        }
        if (Objects.equals(creditApplyEventBeans, null) || Objects.equals(0, creditApplyEventBeans.size())) {
            return DEFAULT_NUMBER;
        }
        // The last element is the earliest apply in the newest-first list. The full list is used,
        // so with a single apply this is the current one.
        CreditApplyEventBean creditApplyEventBean = creditApplyEventBeans.get(creditApplyEventBeans.size() - 1);
        String endTime = creditApplyEventBean.getApplyStartTime();
        String registerEventTime = registerEventBean.getRegisterTime();

        if (Strings.isNullOrEmpty(endTime) || Strings.isNullOrEmpty(registerEventTime)) {
            return DEFAULT_NUMBER;
        }

        Date endDate = format.parse(endTime);
        Date registerTime = format.parse(registerEventTime);
        // The gap runs from the register time to the earliest apply's start time.
        int dayOfMonthBetween = DateUtil.getDayOfMonthBetween(registerTime, endDate);
        return Long.valueOf(dayOfMonthBetween);
    }

    /**
     * 当次进件申请日期与注册日期是否同一天
     *
     * @param creditApplyId
     * @param registerEventBean
     * @param creditApplyEventBeans
     * @return
     */
    private Boolean applyDateIsRegisterDate(String creditApplyId, RegisterEventBean registerEventBean, List<CreditApplyEventBean> creditApplyEventBeans) throws ParseException {
        // Parsing with yyyy-MM-dd reads only the leading date of a longer timestamp. Both sides
        // therefore become midnight of their day, and equals compares whole days.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = registerEventBean.getRegisterTime();
        if (StringUtil.isBlank(time)) {
            return false;
        }
        //注册日期
        Date date = format.parse(time);
        boolean flg = false;
        CreditApplyEventBean creditApplyEventBean = null;
        // There is no break, so if the id appears more than once the last match wins.
        for (CreditApplyEventBean creditApplyBean : creditApplyEventBeans) {
            if (Objects.equals(creditApplyBean.getCreditApplyId(), creditApplyId)) {
                flg = true;
                creditApplyEventBean = creditApplyBean;
            }
        }
        //当前申请的日期
        Date startDate = null;
        // An id not in the list is treated as an apply made now, matching the constructor's rule
        // that such an apply is not stored yet.
        if (!flg) {
            // 截去时分秒，只保留当天日期
            startDate = format.parse(format.format(new Date()));
        }
        if (flg) {
            String startTime = creditApplyEventBean.getApplyStartTime();
            // A blank start time on a found apply yields false instead of comparing with today.
            if (StringUtil.isBlank(startTime)) {
                return false;
            }
            startDate = format.parse(startTime);
        }
        return date.equals(startDate);
    }

    /**
     * 严重拒绝码（码表）
     *
     * @param creditApplyEventBeans
     * @return
     */
    private String seriousRejectCode(List<CreditApplyEventBean> creditApplyEventBeans) {
        // Ignores its argument and always yields NA, the same marker used for absent fields
        // elsewhere.
        return "NA";
    }
}
