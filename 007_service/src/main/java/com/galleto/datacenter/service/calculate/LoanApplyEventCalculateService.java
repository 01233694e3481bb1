/*
 * Computes flags, time gaps and amount ratios for one loan application of one user and returns
 * them in a LoanApplyEventCalculateBean. calculateLoanApplyEvent runs two fork-join stages in
 * sequence. First, ObtainData fetches six event lists in parallel and packs them into a DataList,
 * with null results replaced by empty lists. Then LoanApplyTask finds the current application in
 * the newest-first application list, keeps only the older entries, and fills the result from
 * parallel subtasks, direct calls and DAO queries. HandlerWhenLongFormFirstCheck derives the
 * reject code and the gaps between credit approval and applications. Many Boolean results use null
 * to mean the answer cannot be decided.
 */
package com.galleto.datacenter.service.calculate;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.common.util.NumberUtil;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.CardBindEventBean;
import com.galleto.datacenter.core.bean.event.ClientRelationEventBean;
import com.galleto.datacenter.core.bean.event.CreditAmtEventBean;
import com.galleto.datacenter.core.bean.event.CreditApplyEventBean;
import com.galleto.datacenter.core.bean.event.LoanApplyEventBean;
import com.galleto.datacenter.core.bean.event.LoanInvoiceEventBean;
import com.galleto.datacenter.core.tag.EnumLoanInvoiceStatus;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.dao.model.event.LoanInvoiceEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepaySerialEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.service.calculate.bean.LoanApplyEventCalculateBean;
import com.galleto.datacenter.service.calculate.util.EventUtils;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.RecursiveTask;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Registered as the bean loanApplyEventCalculate. The forkJoinPool, DEFAULT_NUMBER,
 * DEFAULT_NUMBER_2 and compareDate used below are not declared here, so they come from the
 * supertypes AbstractBaseCalculate and DefaultContext. Per-call state lives in new ObtainData and
 * LoanApplyTask instances, while the fields of this class are only read during a calculation.
 */
@Component("loanApplyEventCalculate")
public class LoanApplyEventCalculateService extends AbstractBaseCalculate implements LoanApplyEventCalculate, DefaultContext {

    private static final Log log = TenantLog.get(LoanApplyEventCalculateService.class);

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<UserLoginEventModel> collectEventMongoDao;

    /**
     * Queried by ifNewAliveBody for the newest record that matches an ID number and a tenant and
     * has a true final result.
     */
    @Autowired
    private SemsetimeDao semsetimeDao;

    /**
     * Channel code that checkJd looks for among the five channel levels of each application; when
     * it is blank, both channel flags come out false.
     */
    @Value("${jd.channel.code}")
    private String jdChannel;

    /**
     * Read by isLoaninvoiceSettle1y for the user's latest settled invoice.
     */
    @Autowired
    private EventDao<LoanInvoiceEventModel> loanInvoiceEventModelEventDao;

    /**
     * Read by isRepayRecord3Day for the user's latest repayment record.
     */
    @Autowired
    private EventDao<RepaySerialEventModel> repaySerialEventModelEventDao;
    /**
     * Each of these six QueryEventCore beans backs exactly one ObtainData subtask. That subtask
     * passes a probe bean holding only the tenant and user IDs as the query condition.
     */
    @Autowired
    @Qualifier("creditApplyBindEventCore")
    QueryEventCore creditApplyBindEventCore;

    @Autowired
    @Qualifier("loanApplyBindEventCore")
    QueryEventCore loanApplyBindEventCore;

    @Autowired
    @Qualifier("cardBindCollectEventCore")
    QueryEventCore cardBindCollectEventCore;

    @Autowired
    @Qualifier("clientRelationBindEventCore")
    QueryEventCore clientRelationBindEventCore;

    @Autowired
    @Qualifier("loaninvoiceEventCore")
    QueryEventCore loaninvoiceEventCore;

    @Autowired
    @Qualifier("creidtAmtEventCore")
    QueryEventCore creidtAmtEventCore;

    /**
     * Runs the fetch stage with a 20-second wait, then the calculation stage with a 40-second
     * wait. The second stage consumes the lists produced by the first, so the two cannot overlap.
     * Any failure in either wait is logged and rethrown as a business exception carrying
     * DATA_SYS_ERROR. That covers a timeout, an ExecutionException wrapping a task failure, and an
     * interruption.
     */
    @Override
    public LoanApplyEventCalculateBean calculateLoanApplyEvent(String tenantId,String userId,String loanApplyId,String productId,String idNO, Double loanAmount) {
        log.info("########################################start 借款申请事件计算##################################");
        ObtainData data = new ObtainData(tenantId, userId,loanApplyId,productId,idNO);
        // The same inherited pool runs both stages, and the nested fork calls made inside each
        // stage's compute push work onto this pool as well.
        Future<DataList> dataListForkJoinTask = forkJoinPool.submit(data);
        LoanApplyEventCalculateBean loanApplyEventCalculateBean = null;
        try {
            // Future.get with a timeout only stops waiting; it does not by itself cancel the
            // submitted task.
            DataList dataList = dataListForkJoinTask.get(20, TimeUnit.SECONDS);
            List<CreditApplyEventBean> creditApplyEventBeans = dataList.getCreditApplyEventBeans();
            List<LoanApplyEventBean> loanApplyEventBeans = dataList.getLoanApplyEventBeans();
            List<CardBindEventBean> cardBindEventBeans = dataList.getCardBindEventBeans();
            List<ClientRelationEventBean> clientRelationEventBeans = dataList.getClientRelationEventBeans();
            List<LoanInvoiceEventBean> loanInvoiceEventBeans = dataList.getLoanInvoiceEventBeans();
            List<CreditAmtEventBean> creditAmtEventBeans = dataList.getCreditAmtEventBeans();
            // loanApplyId, productId, idNO and loanAmount reach only the calculation stage,
            // because the fetch stage queries by tenant and user alone.
            LoanApplyTask task = new LoanApplyTask(userId, tenantId, creditApplyEventBeans, cardBindEventBeans, loanApplyEventBeans, clientRelationEventBeans,loanInvoiceEventBeans,creditAmtEventBeans,loanApplyId,productId,idNO, loanAmount);
            Future<LoanApplyEventCalculateBean> future = forkJoinPool.submit(task);
            // LoanApplyTask normally returns a bean even when some values fail, because its
            // compute catches exceptions around the setters. Only an exception escaping its joins,
            // or the timeout, ends up in the catch below.
            loanApplyEventCalculateBean = future.get(40, TimeUnit.SECONDS);

        } catch (Exception e) {
            log.error(e, "提现事件处理异常");
            throw new GalletoBizException("提现事件处理异常", EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(), getClass());
        }
        log.info("########################################end 借款申请事件计算##################################");
        return loanApplyEventCalculateBean;
    }

    //第一层拿到所有的底表数据
    private class DataList {
        /**
         * Carries the six event lists from ObtainData to LoanApplyTask. ObtainData.compute sets
         * every field to a non-null list, and the size(), get(0) and for-each calls in
         * LoanApplyTask rely on that.
         */
        List<CreditApplyEventBean> creditApplyEventBeans;
        List<ClientRelationEventBean> clientRelationEventBeans;
        List<CardBindEventBean> cardBindEventBeans;
        List<LoanApplyEventBean> loanApplyEventBeans;
        List<LoanInvoiceEventBean> loanInvoiceEventBeans;
        List<CreditAmtEventBean> creditAmtEventBeans;

        public List<CreditApplyEventBean> getCreditApplyEventBeans() {
            return creditApplyEventBeans;
        }

        public void setCreditApplyEventBeans(List<CreditApplyEventBean> creditApplyEventBeans) {
            this.creditApplyEventBeans = creditApplyEventBeans;
        }

        public List<ClientRelationEventBean> getClientRelationEventBeans() {
            return clientRelationEventBeans;
        }

        public void setClientRelationEventBeans(List<ClientRelationEventBean> clientRelationEventBeans) {
            this.clientRelationEventBeans = clientRelationEventBeans;
        }

        public List<CardBindEventBean> getCardBindEventBeans() {
            return cardBindEventBeans;
        }

        public void setCardBindEventBeans(List<CardBindEventBean> cardBindEventBeans) {
            this.cardBindEventBeans = cardBindEventBeans;
        }

        public List<LoanApplyEventBean> getLoanApplyEventBeans() {
            return loanApplyEventBeans;
        }

        public void setLoanApplyEventBeans(List<LoanApplyEventBean> loanApplyEventBeans) {
            this.loanApplyEventBeans = loanApplyEventBeans;
        }

        public List<LoanInvoiceEventBean> getLoanInvoiceEventBeans() {
            return loanInvoiceEventBeans;
        }

        public void setLoanInvoiceEventBeans(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
           this.loanInvoiceEventBeans = loanInvoiceEventBeans;
        }

        public List<CreditAmtEventBean> getCreditAmtEventBeans() {
            return creditAmtEventBeans;
        }

        public void setCreditAmtEventBeans(List<CreditAmtEventBean> creditAmtEventBeans) {
           this.creditAmtEventBeans = creditAmtEventBeans;
        }
    }

    /**
     * Fetch stage, with one instance per call. Its six subtasks are instance fields created
     * together with it, and a ForkJoinTask runs only once unless it is reinitialized.
     */
    private class ObtainData extends RecursiveTask<DataList> {
        private String tenantId;
        private String userId;
        private String idNO;
        private String loanApplyId;
        private String productId;

        ObtainData(String tenantId, String userId,String loanApplyId,String productId,String idNO){
            this.tenantId=tenantId;
            this.userId=userId;
            this.loanApplyId = loanApplyId;
            this.productId = productId;
            this.idNO = idNO;
        }
        /**
         * Field initializers like this one run before the constructor body. compute, however,
         * reads tenantId and userId only when the subtask runs, after the constructor has set
         * them.
         */
        RecursiveTask<List<CreditApplyEventBean>> creditApplyEventBeanRecursiveTask = new RecursiveTask<List<CreditApplyEventBean>>() {
            @Override
            protected List<CreditApplyEventBean> compute() {
                log.info("obtain credit apply event data form mongodb !");
                CreditApplyEventBean creditApplyEventBean = new CreditApplyEventBean();
                creditApplyEventBean.setTenantId(tenantId);
                creditApplyEventBean.setUserId(userId);
                return creditApplyBindEventCore.queryList(creditApplyEventBean);
            }
        };

        RecursiveTask<List<ClientRelationEventBean>> clientRelationEventBeanRecursiveTask = new RecursiveTask<List<ClientRelationEventBean>>() {
            @Override
            protected List<ClientRelationEventBean> compute() {
                log.info("obtain client relation event data form mongodb !");
                ClientRelationEventBean clientRelationEventBean = new ClientRelationEventBean();
                clientRelationEventBean.setUserId(userId);
                clientRelationEventBean.setTenantId(tenantId);
                List<ClientRelationEventBean> clientRelationEventBeans = clientRelationBindEventCore.queryList(clientRelationEventBean);
                return clientRelationEventBeans;
            }
        };

        RecursiveTask<List<CardBindEventBean>> cardBindEventBeanRecursiveTsk = new RecursiveTask<List<CardBindEventBean>>() {
            @Override
            protected List<CardBindEventBean> compute() {
                log.info("obtain card bind event data form mongodb !");
                CardBindEventBean cardBindEventBean = new CardBindEventBean();
                cardBindEventBean.setTenantId(tenantId);
                cardBindEventBean.setUserId(userId);
                // The cards are ordered by the sort key -BIND_TIME and then passed through
                // EventUtils.primaryCardFilter. LoanApplyTask takes element 0 of the result as the
                // user's own card bind, and scans the list in order when looking for bind success
                // times.
                List<CardBindEventBean> cardBindEventBeans = cardBindCollectEventCore.queryList(cardBindEventBean, "-BIND_TIME");
                cardBindEventBeans = EventUtils.primaryCardFilter(cardBindEventBeans);
                return cardBindEventBeans;
            }
        };

        RecursiveTask<List<LoanApplyEventBean>> loanApplyEventBeanRecursiveTask = new RecursiveTask<List<LoanApplyEventBean>>() {
            @Override
            protected List<LoanApplyEventBean> compute() {
                log.info("obtain loan apply event data form mongodb !");
                LoanApplyEventBean loanApplyEventBean = new LoanApplyEventBean();
                loanApplyEventBean.setUserId(userId);
                loanApplyEventBean.setTenantId(tenantId);
                // The -SUBMIT_TIME order matters here. getBeforeLoanApplyList and the helpers that
                // use its output read index 0 as the latest earlier application and the last index
                // as the oldest one.
                List<LoanApplyEventBean> loanApplyEventBeans = loanApplyBindEventCore.queryList(loanApplyEventBean, "-SUBMIT_TIME");
                return loanApplyEventBeans;
            }
        };

        RecursiveTask<List<LoanInvoiceEventBean>> loanInvoiceEventBeanRecursiveTask = new RecursiveTask<List<LoanInvoiceEventBean>>() {
            @Override
            protected List<LoanInvoiceEventBean> compute() {
                log.info("obtain loan invoice event data form mongodb !");
                LoanInvoiceEventBean loanInvoiceEventBean = new LoanInvoiceEventBean();
                loanInvoiceEventBean.setUserId(userId);
                loanInvoiceEventBean.setTenantId(tenantId);
                List<LoanInvoiceEventBean> loanInvoiceEventBeanns = loaninvoiceEventCore.queryList(loanInvoiceEventBean, "-CREATE_TIME");
                return loanInvoiceEventBeanns;
            }
        };

        RecursiveTask<List<CreditAmtEventBean>> creditAmtEventBeanRecursiveTask = new RecursiveTask<List<CreditAmtEventBean>>() {
            @Override
            protected List<CreditAmtEventBean> compute() {
                log.info("obtain creditAmt event data form mongodb !");
                CreditAmtEventBean creditAmtEventBean = new CreditAmtEventBean();
                creditAmtEventBean.setUserId(userId);
                creditAmtEventBean.setTenantId(tenantId);
                // Ordered by -START_DATE. LoanApplyTask uses only element 0 as the credit amount
                // record for both amount ratios.
                List<CreditAmtEventBean> creditAmtEventBeans = creidtAmtEventCore.queryList(creditAmtEventBean, "-START_DATE");
                return creditAmtEventBeans;
            }
        };

        @Override
        protected DataList compute() {
            log.info("从各个数据源获取数据，现在开始从mongo中获取数据 !");
            loanApplyEventBeanRecursiveTask.fork();
            creditApplyEventBeanRecursiveTask.fork();
            cardBindEventBeanRecursiveTsk.fork();
            clientRelationEventBeanRecursiveTask.fork();
            loanInvoiceEventBeanRecursiveTask.fork();
            creditAmtEventBeanRecursiveTask.fork();
            List<LoanApplyEventBean> loanApplyEventBeans = loanApplyEventBeanRecursiveTask.join();
            List<CreditApplyEventBean> creditApplyEventBeans = creditApplyEventBeanRecursiveTask.join();
            List<CardBindEventBean> cardBindEventBeans = cardBindEventBeanRecursiveTsk.join();
            List<ClientRelationEventBean> clientRelationEventBeans = clientRelationEventBeanRecursiveTask.join();
            List<LoanInvoiceEventBean> loanInvoiceEventBeans = loanInvoiceEventBeanRecursiveTask.join();
            List<CreditAmtEventBean> creditAmtEventBeans = creditAmtEventBeanRecursiveTask.join();
            DataList dataList = new DataList();
            // Null query results become empty lists, so the later size(), get(0) and loop calls
            // never receive null.
            if(Objects.equals(null,loanApplyEventBeans)) loanApplyEventBeans = Lists.newArrayList();
            if(Objects.equals(null,creditApplyEventBeans)) creditApplyEventBeans = Lists.newArrayList();
            if(Objects.equals(null,cardBindEventBeans)) cardBindEventBeans = Lists.newArrayList();
            if(Objects.equals(null,clientRelationEventBeans)) clientRelationEventBeans = Lists.newArrayList();
            if(Objects.equals(null,loanInvoiceEventBeans)) loanInvoiceEventBeans = Lists.newArrayList();
            if(Objects.equals(null,creditAmtEventBeans)) creditAmtEventBeans = Lists.newArrayList();
            dataList.setCardBindEventBeans(cardBindEventBeans);
            dataList.setClientRelationEventBeans(clientRelationEventBeans);
            dataList.setCreditApplyEventBeans(creditApplyEventBeans);
            dataList.setLoanApplyEventBeans(loanApplyEventBeans);
            dataList.setLoanInvoiceEventBeans(loanInvoiceEventBeans);
            dataList.setCreditAmtEventBeans(creditAmtEventBeans);
            return dataList;
        }
    }


    /**
     * Calculation stage. The constructor derives the current application, the older applications,
     * and the first card bind, credit amount and invoice records. compute then reads these values
     * from several subtasks at once. After construction the fields are not reassigned.
     */
    private class LoanApplyTask extends RecursiveTask<LoanApplyEventCalculateBean> {
        List<LoanApplyEventBean> loanApplyEventBeans;
        String loanApplyId;
        /**
         * Set as a side effect of getBeforeLoanApplyList. This initializer runs before the
         * constructor body, so the assignment made from the constructor is the one that remains.
         * The field stays null when the requested loanApplyId is not in the list.
         */
        LoanApplyEventBean loanApplyIdBean = null;
        String productId;
        Double loanAmount;

        /**
         * Counts positions up to and including the first entry whose ID equals loanApplyId, then
         * returns everything after it. With the list newest first, those are the applications
         * older than the current one. Example: for [A3, A2, A1] with current A2, index becomes 2
         * and subList(2, 3) gives [A1]. If the ID is absent, index reaches the size and the result
         * is empty. When IDs repeat, the newest match wins. The result is a subList view backed by
         * the fetched list.
         */
        List<LoanApplyEventBean> getBeforeLoanApplyList(List<LoanApplyEventBean> lis, String loanApplyId) {
            boolean flg = false;
            int index = 0;
            if (Objects.equals(0, lis.size())) {
                return Lists.newArrayList();
            }
            for (LoanApplyEventBean labb : lis) {
                if (!flg) {
                    index++;
                }
                if (Objects.equals(loanApplyId, labb.getLoanApplyId())) {
                    loanApplyIdBean = labb;
                    flg = true;
                }
                if (flg) {
                    break;
                }
            }
            return lis.subList(index, lis.size());
        }

        /**
         * Shared read-only by most subtasks in compute. It is empty both for a first-time borrower
         * and when the current ID was not found, and every check below treats those two cases the
         * same way.
         */
        final List<LoanApplyEventBean> beforeLoanApplyList;
        List<ClientRelationEventBean> clientRelationEventBeans;
        String userId;
        String idNo;
        String tenantId;
        List<CardBindEventBean> cardBindEventBeans;
        CardBindEventBean lastCardBindEventBean;
        List<CreditApplyEventBean> creditApplyEventBeans;
        CreditAmtEventBean creditAmtEventBean;
        LoanInvoiceEventBean loanInvoiceEventBean;

        LoanApplyTask(String userId, String tenantId, List<CreditApplyEventBean> creditApplyEventBeans, List<CardBindEventBean> cardBindEventBeans, List<LoanApplyEventBean> loanApplyEventBeans, List<ClientRelationEventBean> clientRelationEventBeans,List<LoanInvoiceEventBean> loanInvoiceEventBeans,
                      List<CreditAmtEventBean> creditAmtEventBeans,String loanApplyId,String productId,String idNo,Double loanAmount) {
            this.loanApplyEventBeans = loanApplyEventBeans;
            this.loanApplyId = loanApplyId;
            this.productId = productId;
            this.clientRelationEventBeans = clientRelationEventBeans;
            this.userId = userId;
            this.tenantId = tenantId;
            this.cardBindEventBeans = cardBindEventBeans;
            this.creditApplyEventBeans = creditApplyEventBeans;
            this.lastCardBindEventBean = getUserSelf(cardBindEventBeans);
            // Also sets loanApplyIdBean, so every later use of the current application depends on
            // this call having run.
            this.beforeLoanApplyList = getBeforeLoanApplyList(loanApplyEventBeans,loanApplyId);
            this.idNo=idNo;
            this.creditAmtEventBean = getCreditAmt(creditAmtEventBeans);
            this.loanInvoiceEventBean = getLoanInvoice(loanInvoiceEventBeans);
            this.loanAmount = loanAmount;
        }

        CardBindEventBean getUserSelf(List<CardBindEventBean> cardBindEventBeans) {
            // An empty list yields a fresh bean instead of null, so callers can call its getters
            // without a null check.
            return cardBindEventBeans.size() == 0 ? new CardBindEventBean() : cardBindEventBeans.get(0);
        }

        CreditAmtEventBean getCreditAmt(List<CreditAmtEventBean> creditAmtEventBeans) {
            // Same pattern as getUserSelf: an empty credit list gives a fresh bean, whose credit
            // values then feed creditAmtPercCalculate.
            return creditAmtEventBeans.size() == 0 ? new CreditAmtEventBean() : creditAmtEventBeans.get(0);
        }
        LoanInvoiceEventBean getLoanInvoice(List<LoanInvoiceEventBean> loanInvoiceEventBeans) {
            // Loan invoices are queried with "-CREATE_TIME", newest first, so element 0 is the
            // latest invoice, like the card bind and credit amount helpers above.
            return loanInvoiceEventBeans.size() == 0 ? new LoanInvoiceEventBean() : loanInvoiceEventBeans.get(0);
        }


        @Override
        protected LoanApplyEventCalculateBean compute() {
            RecursiveTask<Boolean> firstLoanTask = new RecursiveTask<Boolean>() {
                @Override
                protected Boolean compute() {
                   // ifFirstLoan declares ParseException, so the compiler requires this catch; the
                   // fallback value is false.
                   try{
                       log.info("fork 中计算是否首次借款");
                       Boolean b = ifFirstLoan(beforeLoanApplyList);
                       log.info("是否为首次借款得到结果是："+b);
                       return b;
                   }catch(ParseException e){
                       e.printStackTrace();
                       return false;
                   }
                }
            };

            RecursiveTask<Boolean> firstSuccessLoanTask = new RecursiveTask<Boolean>() {
                @Override
                protected Boolean compute() {
                    // ifFirstSuccessLoan declares no checked exception, which is why this task has
                    // no try.
                    Boolean b = ifFirstSuccessLoan(beforeLoanApplyList);
                    log.info("是否是成功的首次借款，计算结果是："+b);
                    return b;
                }
            };

            RecursiveTask<Date> thisLoanApplyBean = new RecursiveTask<Date>() {
                @Override
                protected Date compute() {
                    try{
                        // Yields null when the current application is missing, its submit time is
                        // blank, or the time does not parse.
                        Date date = getLoanApplyTime(loanApplyIdBean);
                        log.info("提现申请的时间是："+date);
                        return date;
                    }catch(ParseException e){
                        e.printStackTrace();
                        return null;
                    }
                }
            };

            RecursiveTask<String> loanApplySubmitTimeBean = new RecursiveTask<String>() {
                @Override
                protected String compute() {
                    try{
                        // Same input as the task above, but the result is the day part as a
                        // yyyyMMdd string rather than a Date.
                        String date = getLoanApplySubmitTime(loanApplyIdBean);
                        log.info("本次提现申请的时间："+date);
                        return date;
                    }catch(ParseException e){
                        e.printStackTrace();
                        return null;
                    }
                }
            };

            RecursiveTask<Boolean> afterLoanApplyTask = new RecursiveTask<Boolean>(){
                @Override
                protected Boolean compute(){
                    try{
                        Boolean b = ifNewAliveBody(beforeLoanApplyList, loanApplyIdBean,idNo);
                        log.info("是否是新活体，计算结果是："+b);
                        return b;
                    }catch(ParseException e){
                        e.printStackTrace();
                    }
                    return true;
                }
            };

            RecursiveTask<Boolean> againCardBindSuccessInThisAndLastTask = new RecursiveTask<Boolean>(){
              @Override
              protected Boolean compute(){
                 try{
                    // With ifSuccess true, the window starts at the latest successful earlier
                    // application and only bind success times count. The next task instead uses
                    // the latest earlier application of any status and plain bind times.
                    boolean b = ifCardBindInThisLoanAndLastLoan(loanApplyIdBean, beforeLoanApplyList, cardBindEventBeans,true);
                    log.info("本次和上次之间是否成功绑卡过，结果是："+b);
                    return b;
                 }catch (ParseException e){
                     e.printStackTrace();
                 }
                return false;
              }
            };

            RecursiveTask<Boolean> againCardBindInThisAndLastTask = new RecursiveTask<Boolean>(){
              @Override
              protected Boolean compute(){
                 try{
                    boolean b = ifCardBindInThisLoanAndLastLoan(loanApplyIdBean, beforeLoanApplyList, cardBindEventBeans,false);
                    log.info("本次和上次之间是否绑卡过，结果是："+b);
                    return b;
                 }catch (ParseException e){
                     e.printStackTrace();
                 }
                return false;
              }
            };

            RecursiveTask<Boolean> newCardBindTask = new RecursiveTask<Boolean>(){
                @Override
                protected Boolean compute(){
                    try{
                        // Only ParseException is caught here. Other exceptions propagate to the
                        // join in compute, which lies outside that method's try.
                        Boolean b= ifNewCardBind(cardBindEventBeans,beforeLoanApplyList,loanApplyIdBean);
                        log.info("是否是新绑卡，结果是："+b);
                        return b;
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                    return false;
                }
            };

            RecursiveTask<Boolean> sameThisLoanAndLastLoan = new RecursiveTask<Boolean>(){
                @Override
                protected Boolean compute(){
                   try{
                       // Unlike most sibling tasks, this one returns null on any exception,
                       // including the one raised when the current application is null. The city
                       // flag is then left unknown rather than set to false.
                       Boolean b= ifSameCityThisLoanAndLastLoan(beforeLoanApplyList,loanApplyIdBean);
                       log.info("本次提现和上次提现是否在同一个城市,结果是："+b);
                       return b;
                   }catch(Exception e){
                       log.warn("本次提现和上次提现是否在同一个城市异常",e);
                   }
                   return null;
                }
            };

            RecursiveTask<Boolean> sameThisLoanDeviceWithBeforeDevice = new RecursiveTask<Boolean>(){
                @Override
                protected Boolean compute(){
                    try{
                        // Catches every exception and falls back to false.
                        Boolean b= ifSameDeviceThisLoanWithBeforeDevice(beforeLoanApplyList,loanApplyIdBean);
                        log.info("本次提现设备是否在历史提现设备中,结果是："+b);
                        return b;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    return false;
                }
            };


            RecursiveTask<Boolean> isinhistoryCity = new RecursiveTask<Boolean>(){
                @Override
                protected Boolean compute(){
                    try{
                        Boolean b = isinhistoryCity(beforeLoanApplyList,loanApplyIdBean);
                        log.info("本次提现是否在历史登录城市中,结果是："+b);
                        return b;
                    }catch(Exception e){
                        log.warn("\'本次提现是否在历史登录城市中\'计算异常",e);
                    }
                    return false;
                }
            };

            RecursiveTask<HandlerWhenLongFormFirstCheck> checkTask = new RecursiveTask<HandlerWhenLongFormFirstCheck>() {
                @Override
                protected HandlerWhenLongFormFirstCheck compute() {
                    try {
                        // Builds the helper inside a task, so a failure during construction yields
                        // null, which compute maps to the NA and default fallbacks. The helper's
                        // gap methods are not called here but later in compute, where a
                        // ParseException from them lands in the general catch.
                        return new HandlerWhenLongFormFirstCheck(creditApplyEventBeans, loanApplyIdBean,beforeLoanApplyList,productId,loanApplyId);
                    }catch(Exception e){
                        e.printStackTrace();
                        return null;
                    }
                }
            };

            // All ten forked tasks are joined below before any result is read, so the later get
            // calls with 30-second timeouts return immediately with the completed values.
            firstLoanTask.fork();
            firstSuccessLoanTask.fork();
            againCardBindSuccessInThisAndLastTask.fork();
            againCardBindInThisAndLastTask.fork();
            newCardBindTask.fork();
            checkTask.fork();
            thisLoanApplyBean.fork();
            loanApplySubmitTimeBean.fork();
            sameThisLoanAndLastLoan.fork();
            sameThisLoanDeviceWithBeforeDevice.fork();


            firstLoanTask.join();
            firstSuccessLoanTask.join();
            againCardBindSuccessInThisAndLastTask.join();
            againCardBindInThisAndLastTask.join();
            newCardBindTask.join();
            checkTask.join();
            thisLoanApplyBean.join();
            loanApplySubmitTimeBean.join();
            sameThisLoanAndLastLoan.join();
            sameThisLoanDeviceWithBeforeDevice.join();
            LoanApplyEventCalculateBean loanApplyEventCalculateBean = new LoanApplyEventCalculateBean();
            try {
                // formFirstCheck is null only when constructing the helper failed. Each gap Long
                // is narrowed with intValue, and repeated get calls return the same completed
                // helper. A ParseException from any gap method skips to the catch at the end.
                HandlerWhenLongFormFirstCheck formFirstCheck = checkTask.get(30, TimeUnit.SECONDS);
                if (!Objects.equals(null, formFirstCheck)) {
                    loanApplyEventCalculateBean.setRejectCode(checkTask.get(30, TimeUnit.SECONDS).rejectCode());
                    loanApplyEventCalculateBean.setWhenLongBeginFirstCheck(checkTask.get(30, TimeUnit.SECONDS).whenLongBeginFirstCheck().intValue());
                    loanApplyEventCalculateBean.setWhenLongBeginNoFirstCheck(checkTask.get(30, TimeUnit.SECONDS).whenLongBeginNoFirstCheck().intValue());
                    loanApplyEventCalculateBean.setWhenLongThisAndLastLoanApply(checkTask.get(30, TimeUnit.SECONDS).whenLongThisAndLastLoanApply().intValue());
                    loanApplyEventCalculateBean.setWhenLongThisAndLastLoanApplySuccess(checkTask.get(30, TimeUnit.SECONDS).whenLongThisAndLastLoanApplySuccess().intValue());
                }else{
                    loanApplyEventCalculateBean.setRejectCode("NA");
                    loanApplyEventCalculateBean.setWhenLongBeginFirstCheck(DEFAULT_NUMBER.intValue());
                    loanApplyEventCalculateBean.setWhenLongBeginNoFirstCheck(DEFAULT_NUMBER.intValue());
                    loanApplyEventCalculateBean.setWhenLongThisAndLastLoanApply(DEFAULT_NUMBER.intValue());
                    // The success-gap fallback is DEFAULT_NUMBER_2, the same value
                    // whenLongThisAndLastLoanApplySuccess returns for its own missing cases, while
                    // the other three gaps use DEFAULT_NUMBER.
                    loanApplyEventCalculateBean.setWhenLongThisAndLastLoanApplySuccess(DEFAULT_NUMBER_2.intValue());
                }
            loanApplyEventCalculateBean.setCardCheckFormBank(cardCheckFormBank());
            loanApplyEventCalculateBean.setIfNewAliveBody(ifNewAliveBody(beforeLoanApplyList,loanApplyIdBean,idNo));
            loanApplyEventCalculateBean.setIfCardBindInThisLoanAndLastLoan(againCardBindInThisAndLastTask.get(30, TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setIfFirstLoan(firstLoanTask.get(30, TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setIfFirstSuccessLoan(firstSuccessLoanTask.get(30, TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setIfNewCardBind(newCardBindTask.get(30,TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setLoanDate(thisLoanApplyBean.get(30,TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setSubmitTime(loanApplySubmitTimeBean.get(30,TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setIfSuccessCardBindInThisLoanAndLastLoan(againCardBindSuccessInThisAndLastTask.get(30,TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setIfSameCityThisLoanAndLastLoan(sameThisLoanAndLastLoan.get(30,TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setIfSameDeviceIdThisLoanWithBeforeDevice(sameThisLoanDeviceWithBeforeDevice.get(30,TimeUnit.SECONDS));
            loanApplyEventCalculateBean.setIsinhistoryCity(isinhistoryCity(beforeLoanApplyList,loanApplyIdBean));
            // A null current application gives a null usage instead of an exception.
            loanApplyEventCalculateBean.setBorrowUsage(loanApplyIdBean == null ? null : loanApplyIdBean.getBorrowUsage());
            loanApplyEventCalculateBean.setLoanByJd(isLoanByJd(beforeLoanApplyList));
            loanApplyEventCalculateBean.setLoanByJdSuccess(isLoanByJdSuccess(beforeLoanApplyList));
            // These two query the DAOs directly by userId. When they cannot decide, they return
            // null rather than throwing.
            loanApplyEventCalculateBean.setRepayRecord3day(isRepayRecord3Day(userId));
            loanApplyEventCalculateBean.setLoaninvoiceSettle1y(isLoaninvoiceSettle1y(userId));
            // Ratio of the latest invoice amount to total credit, with a missing amount counted as
            // 0.0. Example: an amount of 3000 against credit amount 7000 and used credit 3000
            // gives 3000 / 10000 = 0.3 before NumberUtil.twoDecimals is applied.
            loanApplyEventCalculateBean.setLastLoanSuccAmtPerc(NumberUtil.twoDecimals(creditAmtPercCalculate(loanInvoiceEventBean.getLoanAmt() == null ? 0.00d : loanInvoiceEventBean.getLoanAmt().doubleValue()
                    ,creditAmtEventBean)));
            // Same ratio for the amount requested now. A null loanAmount throws on unboxing and is
            // caught below; since this is the last setter, only this field is left unset.
            loanApplyEventCalculateBean.setLoanAmoutAmtPerc(NumberUtil.twoDecimals(creditAmtPercCalculate(loanAmount,creditAmtEventBean)));
            }catch (Exception e){
                log.warn("提现事件计算异常",e);
            }
            return loanApplyEventCalculateBean;
        }

        private Double creditAmtPercCalculate(Double loanAmount, CreditAmtEventBean creditAmtEventBean) {
            // Since loanAmount is a double, the division is floating point. A zero total therefore
            // gives Infinity, or NaN when the amount is also zero, rather than an exception. If
            // either credit getter returns a boxed null, unboxing throws.
            return loanAmount/(creditAmtEventBean.getCreditAmt()+creditAmtEventBean.getUseCreditAmt());
        }

        /**
         * 本次提现之前3天内是否存在过还款行为
         *
         * @param userId
         * @return
         */
        private Boolean isRepayRecord3Day(String userId) {
            // Returns one of three values. null when the user ID is null or equals the
            // EnumIcdmDataType.CHAR default, when the record's trade time is null, or on any
            // exception. FALSE when no record is found. Otherwise TRUE only if the trade time is
            // strictly later than the instant returned by DateUtil.addDay(-2).
            try {
                if (userId == null || EnumIcdmDataType.CHAR.getDefaultVal().equals(userId)) {
                    return null;
                }
                RepaySerialEventModel condition = new RepaySerialEventModel();
                condition.setUserId(userId);
                // Sorts by -mid, passes 1 as the third argument, and reads only the first element.
                List<RepaySerialEventModel> repaySerialEventModels = repaySerialEventModelEventDao.queryList(condition, "-mid", 1);
                if (repaySerialEventModels == null || repaySerialEventModels.isEmpty()) {
                    return Boolean.FALSE;
                }
                RepaySerialEventModel repaySerialEventModel = repaySerialEventModels.get(0);
                Date createTime = repaySerialEventModel.getTradeTime();
                if (createTime == null) {
                    log.warn("用户{} {}还款记录的创建日期为空", userId, repaySerialEventModel.getDetailNo());
                    return null;
                }
                Date date = DateUtil.addDay(-2);
                // The comparison is strict: a trade time exactly at the cutoff gives FALSE.
                if (createTime.getTime() > date.getTime()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            } catch (Exception e) {
                log.warn(e, "计算[本次提现之前3天内是否存在过还款行为]异常");
                return null;
            }
        }

        /**
         * 本次提现一年内该客户是否有结清过
         *
         * @param userId
         * @return
         */
        private Boolean isLoaninvoiceSettle1y(String userId) {
            // Follows the same three-value rules as isRepayRecord3Day. Here the condition also
            // fixes the invoice status to SETTLE, and the record's update time is compared with
            // the DateUtil.addMonth(-12) cutoff.
            try {
                if (userId == null || EnumIcdmDataType.CHAR.getDefaultVal().equals(userId)) {
                    return null;
                }
                LoanInvoiceEventModel condition = new LoanInvoiceEventModel();
                condition.setUserId(userId);
                condition.setLoanInvoiceStatus(EnumLoanInvoiceStatus.SETTLE.getCode());
                List<LoanInvoiceEventModel> loanInvoiceEventModels = loanInvoiceEventModelEventDao.queryList(condition, "-mid", 1);
                if (loanInvoiceEventModels == null || loanInvoiceEventModels.isEmpty()) {
                    return Boolean.FALSE;
                }
                LoanInvoiceEventModel loanInvoiceEventModel = loanInvoiceEventModels.get(0);
                Date updateTime = loanInvoiceEventModel.getUpdateTime();
                if (updateTime == null) {
                    log.warn("用户{} {}借据的更新日期为空", userId, loanInvoiceEventModel.getLoanInvoiceId());
                    return null;
                }
                Date date = DateUtil.addMonth(-12);
                // Strict again: an update time equal to the cutoff gives FALSE.
                if (updateTime.getTime() > date.getTime()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            } catch (Exception e) {
                log.warn(e, "计算[本次提现一年内该客户是否有结清过]异常");
                return null;
            }
        }
    }

    /**
     * Holds the current application, the older applications and the user's credit applications.
     * rejectCode and the four gap methods all read these values, and rejectCode also stores its
     * answer in a field.
     */
    class HandlerWhenLongFormFirstCheck {
        List<CreditApplyEventBean> creditApplyEventBeans;
        List<LoanApplyEventBean> beforeLoanApplyList;
        LoanApplyEventBean thisLoanApplyEventBean;
        String productId;
        /**
         * Stays NA unless the current application carries a non-null reject code.
         */
        private String rejectCode = "NA";
        HandlerWhenLongFormFirstCheck(List<CreditApplyEventBean> creditApplyEventBeans, LoanApplyEventBean thisLoanApplyEventBean,List<LoanApplyEventBean> beforeLoanApplyEventBeanList,String productId,String loanApplyId) {
            this.creditApplyEventBeans = creditApplyEventBeans;
            this.productId = productId;
            this.beforeLoanApplyList = beforeLoanApplyEventBeanList;
            this.thisLoanApplyEventBean = thisLoanApplyEventBean;
        }

        /**
         * Returns the end time of the first credit application, in list order, whose product
         * equals productId and whose status is in creditPassStateList. Returns null when none
         * matches. The credit list is fetched without a sort key, so which match comes first
         * follows the query's own order.
         */
        private String getThisProductCheckTime() {
            for (CreditApplyEventBean creditApplyEventBean : creditApplyEventBeans) {
                if (Objects.equals(creditApplyEventBean.getProductId(), productId)&&
                        creditPassStateList.contains(creditApplyEventBean.getApplyStatus())) {
                    return creditApplyEventBean.getApplyEndTime();
                }
            }

            return null;
        }

        /**
         * Gap from that credit approval time to the given application's submit time, in units of x
         * milliseconds. Returns DEFAULT_NUMBER when the application is null or either time is
         * missing.
         */
        private Long commonWhenLongCheck(LoanApplyEventBean thisLoanApplyEventBean, Long x) throws ParseException {

            if (Objects.equals(null, thisLoanApplyEventBean)) {
                return DEFAULT_NUMBER;
            }

            String submitTime = thisLoanApplyEventBean.getSubmitTime();

            String productCheckTime = getThisProductCheckTime();

            if (Strings.isNullOrEmpty(submitTime) || Strings.isNullOrEmpty(productCheckTime)) {
                return DEFAULT_NUMBER;
            }
            return reduceMinDate(submitTime, productCheckTime, x);
        }
        //首次借款，提现申请时间-最近一次授信的时间 单位：分钟
        Long whenLongBeginFirstCheck() throws ParseException {
            //从beforeLoanApplyList中获取第一次申请的
            if (!Objects.equals(null, beforeLoanApplyList)&&!Objects.equals(0, beforeLoanApplyList.size())) {

                // In newest-first order the last element is the user's oldest earlier application,
                // so this measures from credit approval to the very first application, in minutes.
                // Example: approval at 10:00:00 and first submit at 11:30:30 on the same day give
                // 5,430,000 ms / 60,000 = 90.
                LoanApplyEventBean firstLoanBean = beforeLoanApplyList.get(beforeLoanApplyList.size()-1);
                LoanApplyEventCalculateService.log.info("whenLongBeginFirstCheck用户提现次数:{}", beforeLoanApplyList.size());
                return commonWhenLongCheck(firstLoanBean,1_000L*60);
            }else {  //如果提现次数==0,直接返回本次的
                return commonWhenLongCheck(thisLoanApplyEventBean,1_000L*60);
            }

        }

        //非首次借款，本次借款申请时间-最近一次授信时间 单位：天
        Long whenLongBeginNoFirstCheck() throws ParseException {

            // Only repeat borrowers get a value. The unit equals 86,400,000, so reduceMinDate uses
            // DateUtil.getDayOfMonthBetween instead of dividing.
            if (!Objects.equals(null, beforeLoanApplyList)&&!Objects.equals(0, beforeLoanApplyList.size())) {
                return commonWhenLongCheck(thisLoanApplyEventBean, 1_000L * 60 * 60 * 24);
            }

            return DEFAULT_NUMBER;
        }

        Long whenLongThisAndLastLoanApply() throws ParseException {

            if (!Objects.equals(null, beforeLoanApplyList)&&!Objects.equals(0, beforeLoanApplyList.size())) {

                // Index 0 is the most recent earlier application. The gap comes from
                // DateUtil.getDayOfMonthBetween(last, this), not from a millisecond division.
                LoanApplyEventBean lastLoanApplyEventBean = beforeLoanApplyList.get(0);

                if (Objects.equals(null, thisLoanApplyEventBean)) return DEFAULT_NUMBER;

                String thisLoanApplyTime = thisLoanApplyEventBean.getSubmitTime();

                String lastLoanApplyTime = lastLoanApplyEventBean.getSubmitTime();

                if (Strings.isNullOrEmpty(thisLoanApplyTime) || Strings.isNullOrEmpty(lastLoanApplyTime)) {
                    return DEFAULT_NUMBER;
                }

                // A new SimpleDateFormat is created per call, because instances keep mutable parse
                // state and these methods run on several pool threads at once. Input that does not
                // match yyyy-MM-dd HH:mm:ss throws ParseException.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date thisLoanDate = format.parse(thisLoanApplyTime);

                Date lastLoanDate = format.parse(lastLoanApplyTime);

                int dayOfMonthBetween = DateUtil.getDayOfMonthBetween(lastLoanDate,thisLoanDate);

                return Long.valueOf(dayOfMonthBetween);
            }

            return DEFAULT_NUMBER;
        }
        //单位小时
        Long whenLongThisAndLastLoanApplySuccess() throws ParseException {

            // Measures from the most recent earlier application with a success status, in whole
            // hours truncated toward zero: 30.5 hours apart gives 30. Every missing case returns
            // DEFAULT_NUMBER_2 rather than DEFAULT_NUMBER.
            if (!Objects.equals(null, beforeLoanApplyList)&&!beforeLoanApplyList.isEmpty()) {

                String lastLoanApplySuccessTime = getLastSuccessLoanTime(beforeLoanApplyList);

                if (Objects.equals(null, thisLoanApplyEventBean)||Objects.equals(null, lastLoanApplySuccessTime)) return DEFAULT_NUMBER_2;

                String thisLoanApplyTime = thisLoanApplyEventBean.getSubmitTime();

                if (Strings.isNullOrEmpty(thisLoanApplyTime) || Strings.isNullOrEmpty(lastLoanApplySuccessTime)) {
                    return DEFAULT_NUMBER_2;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date thisLoanDate = format.parse(thisLoanApplyTime);
                Date lastLoanDate = format.parse(lastLoanApplySuccessTime);
                long timeBetween = thisLoanDate.getTime() -lastLoanDate.getTime();
                return timeBetween/(60*60*1000);
            }

            return DEFAULT_NUMBER_2;
        }

        private Long reduceMinDate(String end, String begin, long unit) throws ParseException {
            // Computes end minus begin divided by unit, truncated toward zero, so a negative
            // result means end comes before begin: -90.5 minutes gives -90. Blank input returns
            // 0L.
            if (StringUtil.isBlank(end) || StringUtil.isBlank(begin)) {
                return 0L;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = format.parse(end);
            Date beginDate = format.parse(begin);
            // Only this exact unit selects calendar-day counting through
            // DateUtil.getDayOfMonthBetween; any other unit uses plain division.
            if(unit ==86400000L){
                int dayOfMonthBetween = DateUtil.getDayOfMonthBetween(beginDate,endDate);
                return Long.valueOf(dayOfMonthBetween);
            }
            return (endDate.getTime() - beginDate.getTime()) / unit;
        }

        String rejectCode(){

            // Copies a non-null reject code from the current application into the field, so
            // repeated calls return the same value. A null application or a null code leaves NA.
            if(Objects.equals(null,thisLoanApplyEventBean)){
                return rejectCode;
            }

            if(!Objects.equals(null,thisLoanApplyEventBean.getRejectCode())){
                rejectCode = thisLoanApplyEventBean.getRejectCode();
            }

            return rejectCode;

        }
    }

    private Boolean cardCheckFormBank(){
       return  true;
    }

    /**
     * 是否是新绑卡：比较最近一次成功绑卡时间与上次成功借款申请、本次借款申请的提交时间
     *
     * @param cardBindEventBeans
     * @param beforeLoanApplyList
     * @param thisLoanApplyEventBean
     * @return
     * @throws ParseException
     */
    private Boolean ifNewCardBind(List<CardBindEventBean> cardBindEventBeans,
                               List<LoanApplyEventBean> beforeLoanApplyList,
                               LoanApplyEventBean thisLoanApplyEventBean) throws ParseException {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        LoanApplyEventBean lastLoanApplyEventBean = null;
        //找最后一次成功的借款申请
        int index = 0;
        CardBindEventBean successCardBindEventBean = null;
        // An empty history counts as a new card bind, before either scan runs.
        if(Objects.equals(0,beforeLoanApplyList.size())){
            return true;
        }
        // In newest-first order, the first entry with a success status is the latest successful
        // earlier application.
        for(; !Objects.equals(index, beforeLoanApplyList.size()); index++) {
            LoanApplyEventBean bean = beforeLoanApplyList.get(index);

            if(loanSuccessStateList.contains(bean.getApplyStatus())) {
                lastLoanApplyEventBean = bean;
                break;
            }
        }

        // Takes the first bind that has a success time, in the order kept after the -BIND_TIME
        // query and the primary-card filter.
        for(CardBindEventBean cardBindEventBean:cardBindEventBeans){
            if(!Strings.isNullOrEmpty(cardBindEventBean.getBindSuccessTime())){
                successCardBindEventBean = cardBindEventBean;
                break;
            }
        }
        //没有成功绑卡记录或没有成功的历史借款
        if(successCardBindEventBean == null || lastLoanApplyEventBean == null){
            return true;
        }
        // If compareDate returns -1 for the bind success time against the last successful
        // application, the result is false. Otherwise, -1 against the current submit time gives
        // true, and any other outcome gives false. The current application is dereferenced only at
        // that second comparison.
        if (compareDate(successCardBindEventBean.getBindSuccessTime(), lastLoanApplyEventBean.getSubmitTime())==-1){
            return false;
        }
        if (compareDate(successCardBindEventBean.getBindSuccessTime(), thisLoanApplyEventBean.getSubmitTime())==-1){
            return true;
        }
        return false;

    }





    /**
     * Application statuses that every success check in this class counts as a successful loan.
     * creditPassStateList holds the credit application status accepted by getThisProductCheckTime.
     * Subtasks read both lists concurrently, and the code here never changes them.
     */
    List<String> loanSuccessStateList = Lists.newArrayList("17","2","3","09");
    List<String> creditPassStateList = Lists.newArrayList("06");

    /**
     * 历史借款中是否有京东渠道的借款
     * @param beforeLoanApplyEventBeanList
     * @return
     */
    private Boolean isLoanByJd(List<LoanApplyEventBean> beforeLoanApplyEventBeanList) {

        // True when any earlier application has jdChannel at one of its five channel levels.
        beforeLoanApplyEventBeanList = checkJd(beforeLoanApplyEventBeanList);
        if(beforeLoanApplyEventBeanList==null||beforeLoanApplyEventBeanList.isEmpty()) return false;
        return true;
    }

    /**
     * 筛选出京东渠道的借款申请
     * @param loanApplys
     * @return
     */
    private List<LoanApplyEventBean> checkJd(List<LoanApplyEventBean> loanApplys) {
        // A blank configured channel yields an empty list with a warning, which makes both channel
        // flags false. A null input also gives an empty list.
        if(StringUtil.isBlank(jdChannel)) {
            log.warn("京东渠道号为空!!!");
            return new ArrayList<>();
        }
        if(loanApplys == null) return new ArrayList<>();
        List<LoanApplyEventBean> arrayList= new ArrayList<LoanApplyEventBean>();
        for(LoanApplyEventBean apply: loanApplys){
            String channelLevel1 = apply.getChannelLevel1();
            String channelLevel2 = apply.getChannelLevel2();
            String channelLevel3 = apply.getChannelLevel3();
            String channelLevel4 = apply.getChannelLevel4();
            String channelLevel5 = apply.getChannelLevel5();

            List<String> arrays = new ArrayList<>();
            arrays.add(channelLevel1);
            arrays.add(channelLevel2);
            arrays.add(channelLevel3);
            arrays.add(channelLevel4);
            arrays.add(channelLevel5);
            // Uses exact equality. contains calls jdChannel.equals on each level, so null levels
            // never match.
            boolean contains = arrays.contains(jdChannel);
            if(contains){
                arrayList.add(apply);
            }
        }
        return arrayList;
    }

    /**
     * 历史借款中是否有京东成功的借款
     * @param beforeLoanApplyEventBeanList
     * @return
     */
    private Boolean isLoanByJdSuccess(List<LoanApplyEventBean> beforeLoanApplyEventBeanList) {
        // Narrows the list to the channel's applications first, then looks for any success status
        // among them.
        beforeLoanApplyEventBeanList = checkJd(beforeLoanApplyEventBeanList);
        if(beforeLoanApplyEventBeanList==null||beforeLoanApplyEventBeanList.isEmpty()) return false;
        for(LoanApplyEventBean bean :beforeLoanApplyEventBeanList){
            String applyStatus = bean.getApplyStatus();
            if(loanSuccessStateList.contains(applyStatus)) {
                return true;
            }
        }
        return false;
    }

    private Boolean isinhistoryCity(List<LoanApplyEventBean> beforeLoanApplyEventBeanList,LoanApplyEventBean thisLoanApplyEventBean) {

        //判断本次提现城市是否在历史提现城市中
        //1,历史记录为空
        if(Objects.equals(null,beforeLoanApplyEventBeanList)||Objects.equals(0,beforeLoanApplyEventBeanList.size())){
            return true;
        }
        //2,本次记录为空
        if(Objects.equals(thisLoanApplyEventBean,null)||Objects.equals(null,thisLoanApplyEventBean.getCity())
                ||StringUtil.isBlank(thisLoanApplyEventBean.getCity())){
            return null;
        }
        boolean isBeforeHasCity = false;
        for(LoanApplyEventBean loanApplyEventBean: beforeLoanApplyEventBeanList){
            // Blank earlier cities neither match nor count as a known city.
            if(StringUtil.isBlank(loanApplyEventBean.getCity())){continue;}
            isBeforeHasCity = true;
            if(Objects.equals(thisLoanApplyEventBean.getCity(),loanApplyEventBean.getCity())){
                return true;
            }
        }
        //历史记录有城市信息但都不相等为false，历史记录都没有城市信息为null
        if (isBeforeHasCity){
            return false;
        }
        return null;
    }

    private Boolean ifSameCityThisLoanAndLastLoan(List<LoanApplyEventBean> beforeLoanApplyList, LoanApplyEventBean thisLoanApplyEventBean) {
        //本次提现与上次提现是否在同一城市
        if(Objects.equals(null,beforeLoanApplyList)||Objects.equals(0,beforeLoanApplyList.size())){
            return true;
        }
        LoanApplyEventBean lastLoan = beforeLoanApplyList.get(0);
        if(StringUtil.isBlank(thisLoanApplyEventBean.getCity())||
                StringUtil.isBlank(lastLoan.getCity())) return null;

        if(Objects.equals(lastLoan.getCity(),thisLoanApplyEventBean.getCity())){
            return true;
        }
        return false;
    }

    private Boolean ifSameDeviceThisLoanWithBeforeDevice(List<LoanApplyEventBean> beforeLoanApplyList, LoanApplyEventBean thisLoanApplyEventBean) {
        // No history gives true, and a missing current application or device ID gives false.
        // Otherwise the result is true when any earlier application has an equal device ID;
        // earlier null IDs never match the non-null current one.
        if(Objects.equals(null,beforeLoanApplyList)||Objects.equals(0,beforeLoanApplyList.size())){
            return true;
        }
        if(Objects.equals(thisLoanApplyEventBean,null)||
                Objects.equals(null,thisLoanApplyEventBean.getDeviceId())){
            //提现信息没有
            return false;
        }
        String thisDeviceId = thisLoanApplyEventBean.getDeviceId();
        System.out.println(thisDeviceId);
        for(LoanApplyEventBean loanApplyEventBean: beforeLoanApplyList){
            String loanApplyDeviceId = loanApplyEventBean.getDeviceId();
            System.out.println(loanApplyDeviceId);
            if(Objects.equals(thisDeviceId,loanApplyDeviceId)){
                return true;
            }
        }

        return false;
    }

    private Boolean ifFirstLoan(List<LoanApplyEventBean> beforeLoanApplyList) throws ParseException {
        // A null or empty earlier list counts as a first loan; that includes the case where the
        // current ID was not found.
        return Objects.equals(null, beforeLoanApplyList) || Objects.equals(0, beforeLoanApplyList.size());
    }
    private Boolean ifFirstSuccessLoan(List<LoanApplyEventBean> beforeLoanApplyList){
        // True until an earlier application with a success status is found; an empty history gives
        // true.
        boolean ifFirstSuccess = true;
        if(!Objects.equals(null,beforeLoanApplyList)&&beforeLoanApplyList.size()>0){
            for(LoanApplyEventBean loanApplyEventBean:beforeLoanApplyList){
                if(loanSuccessStateList.contains(loanApplyEventBean.getApplyStatus())){
                    return false;
                }
            }
        }
        return ifFirstSuccess;
    }

    private Date getLoanApplyTime(LoanApplyEventBean loanApplyEventBean) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Null for a missing application or a blank submit time; otherwise the time parsed as
        // yyyy-MM-dd HH:mm:ss.
        if(Objects.equals(null,loanApplyEventBean)){return null;}
        String submitTime = loanApplyEventBean.getSubmitTime();
        if (StringUtil.isBlank(submitTime)){return null;}
        Date date = dateFormat.parse(submitTime);

        return date;
    }

    private String getLoanApplySubmitTime(LoanApplyEventBean loanApplyEventBean) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(Objects.equals(null,loanApplyEventBean)){return null;}
        String submitTime = loanApplyEventBean.getSubmitTime();
        if (StringUtil.isBlank(submitTime)){return null;}
        Date date = dateFormat.parse(submitTime);

        // Reformats the parsed time with the pattern yyyyMMdd, which drops the time of day.
        return DateUtil.formatDate(date,"yyyyMMdd");
    }

    /**
     * 是否是新活体：最近一次成功的活体记录时间是否晚于上次成功借款申请的时间
     * @param loanApplyEventBeans 本次之前的借款申请数据
     * @return
     * @throws ParseException
     */
    private Boolean ifNewAliveBody(List<LoanApplyEventBean> loanApplyEventBeans,LoanApplyEventBean currentApply,String IdNO) throws ParseException {
            try{
               // True when there are no earlier applications or no earlier successful one.
               // Otherwise true only if a returned semsetime record has a createTime after the
               // last successful application's submit time, and false when no record comes back.
               // Any exception, such as a null current application, is logged and gives null, so
               // the declared ParseException never leaves this method.
               if(loanApplyEventBeans==null||loanApplyEventBeans.size()<1) return true;
               Date lastApplyDate =getLastApplyDate(loanApplyEventBeans, currentApply);
               if(lastApplyDate==null) return true;
               SemsetimeBean condition = new SemsetimeBean();
               condition.setIdNo(IdNO);
                // The tenant in the condition is taken from the current application record, not
                // from the calculation's tenantId argument.
                condition.setTenantId(currentApply.getTenantId());
                condition.setFinalResult(true);
                // Asks for the newest record by -createTime, with 1 as the third argument, then
                // tests each returned record's createTime.
                List<SemsetimeBean> semsetimeBeans =semsetimeDao.queryList(condition,"-createTime",1);
                if(semsetimeBeans==null||semsetimeBeans.isEmpty()) return false;
                for (SemsetimeBean bean : semsetimeBeans) {
                    Date createTime = bean.getCreateTime();
                    if(createTime.getTime()>lastApplyDate.getTime()) return true;
                }
            }catch (Exception e){
               log.warn("是否是新做活体,异常",e);
                return null;
            }
        return false;
    }

    private Date getLastApplyDate(List<LoanApplyEventBean> loanApplyEventBeans, LoanApplyEventBean currentApply) {
        // Returns the latest submit time among earlier applications with a success status. It
        // skips blank IDs, the current application's ID, blank times and unparsable times;
        // unparsable ones are only logged. List order does not matter: successes at 09:00 and
        // 14:00 give 14:00 either way. Returns null when none qualify.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date lastApplyDate = null;
        for (LoanApplyEventBean bean : loanApplyEventBeans) {
            if(StringUtil.isBlank(bean.getLoanApplyId())) continue;
            // currentApply must be non-null here; a null one throws, and ifNewAliveBody turns that
            // into null.
            if(bean.getLoanApplyId().equals(currentApply.getLoanApplyId())) continue;
            //不是成功的就不计
             if(!loanSuccessStateList.contains(bean.getApplyStatus())) continue;

            String submitTime = bean.getSubmitTime();
            if(StringUtil.isBlank(submitTime)) continue;
            try {
                Date parse = format.parse(submitTime);
                if(lastApplyDate==null) {
                    lastApplyDate = parse;
                    continue;
                }
                if(parse.getTime()>lastApplyDate.getTime()) {
                    lastApplyDate = parse;
                }
            }catch(ParseException  e){
                log.warn("日期解析异常:"+submitTime,e);
            }
        }
        return lastApplyDate;
    }

    /**
     * 活体时间大于之前的所有借款申请时间
     * @param loanApplyEventBeans
     * @param clientRelationEventBean
     * @return
     * @throws ParseException
     */
    private Boolean afterAliveBodyLoanApply(List<LoanApplyEventBean> loanApplyEventBeans, ClientRelationEventBean clientRelationEventBean) throws ParseException {
        // True only if aliveBodyTime is strictly later than every application's submit time;
        // compareTo < 1 treats an equal time as not newer. An unparsable time throws
        // ParseException to the caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String aliveBodyTime = clientRelationEventBean.getAliveBodyTime();
        Date aliveBodyDate = format.parse(aliveBodyTime);

        if(Strings.isNullOrEmpty(aliveBodyTime)) {
            return true;
        }
        //活体时间应该大于申请时间，否则不属于新活体
        for (LoanApplyEventBean loanApplyEventBean : loanApplyEventBeans) {

            String submitTime = loanApplyEventBean.getSubmitTime();
            Date submitDate = format.parse(submitTime);

            if (aliveBodyDate.compareTo(submitDate) < 1) {
                return false;
            }
        }
        return true;
    }


    /**
     * 本次借款申请与上次借款申请（ifSuccess为true时取上次成功的借款申请）之间是否有绑卡（ifSuccess为true时为成功绑卡）
     *
     * @param loanApplyEventBean
     * @param beforeLoanApplyList
     * @param cardBindEventBeans
     * @param ifSuccess
     * @return
     * @throws ParseException
     */
    private Boolean ifCardBindInThisLoanAndLastLoan(LoanApplyEventBean loanApplyEventBean, List<LoanApplyEventBean> beforeLoanApplyList, List<CardBindEventBean> cardBindEventBeans,boolean ifSuccess) throws ParseException {
        // An empty history, or in success mode no earlier application with a success status,
        // returns false before any parsing.
        String lastLoanTime= null;
        if(ifSuccess){
            lastLoanTime = getLastSuccessLoanTime(beforeLoanApplyList);
        }else
            lastLoanTime = getLastLoanTime(beforeLoanApplyList);
        boolean flg = false;
        if(Objects.equals(null,lastLoanTime)){
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String thisSubmitTime = loanApplyEventBean.getSubmitTime();
        Date thisLoanApplyDate =null;
        //没上送时间的就取当前时间
        if(!Strings.isNullOrEmpty(thisSubmitTime)){
            thisLoanApplyDate = format.parse(loanApplyEventBean.getSubmitTime());
        }else{
            thisLoanApplyDate = new Date();
        }
        // lastLoanTime must be in yyyy-MM-dd HH:mm:ss form; otherwise the ParseException reaches
        // the calling task, which falls back to false.
        Date lastLoanApplyDate = format.parse(lastLoanTime);

        // The window is inclusive at both ends. Example: last application at 10:00, current at
        // 12:00; a bind at 11:15 or exactly at 12:00 gives true, while one at 12:01 is skipped.
        // Binds without the relevant time are skipped, and the first bind inside the window ends
        // the scan.
        for (CardBindEventBean cardBindEventBean : cardBindEventBeans) {

            if(ifSuccess){
                String bindSuccessTime = cardBindEventBean.getBindSuccessTime();
                if(Strings.isNullOrEmpty(bindSuccessTime)) continue;
                Date successCardBindDate = format.parse(bindSuccessTime);
                if(successCardBindDate.compareTo(thisLoanApplyDate)>0||successCardBindDate.compareTo(lastLoanApplyDate)<0){
                    continue;
                }
                flg = true;
                break;
            }else {
                String bindTime = cardBindEventBean.getBindTime();
                if(StringUtil.isBlank(bindTime)) continue;
                Date cardBindDate = format.parse(bindTime);
                if (cardBindDate.compareTo(thisLoanApplyDate)>0
                        ||cardBindDate.compareTo(lastLoanApplyDate)<0) {
                    continue;
                }
                flg = true;
                break;
            }
        }

        return flg;

    }

    private String getLastLoanTime(List<LoanApplyEventBean> beforeLoanApplyList) {

        // Returns the submit time of index 0, the most recent earlier application, or null for an
        // empty list. That time may itself be null or blank if the record lacks one.
        int size = beforeLoanApplyList.size();
        if(size==0){
            return null;
        }
        return beforeLoanApplyList.get(0).getSubmitTime();
    }

    private String getLastSuccessLoanTime(List<LoanApplyEventBean> beforeLoanApplyList) {
        // Returns the submit time of the first entry with a success status, which in newest-first
        // order is the latest successful earlier application. Returns null when the list is empty
        // or has no success.
        int size = beforeLoanApplyList.size();
        if(size ==0){
            return null;
        }
        for (LoanApplyEventBean loanApplyEventBean : beforeLoanApplyList) {
            if(loanSuccessStateList.contains(loanApplyEventBean.getApplyStatus())){
                return loanApplyEventBean.getSubmitTime();
            }
        }
        return null;
    }



    /**
     * 86,400,000 ms, the same unit value that reduceMinDate tests to switch to day counting.
     */
    private static final long _DAY = 1_000L*60*60*24;

    /**
     * 3,600,000 ms, the divisor that whenLongThisAndLastLoanApplySuccess writes inline as
     * 60*60*1000.
     */
    private static final long _HOURS = 1_000L*60*60;

    private static final long _MIN = 1_000L*60;

    private static final long _SEC = 1_000L;
}
