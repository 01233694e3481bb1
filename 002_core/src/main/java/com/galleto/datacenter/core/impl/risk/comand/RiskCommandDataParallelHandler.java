/*
 * Loads external data for a decision session from several sources at once and turns it into
 * session values. loadData submits one task per source config to a pool sized to the config count.
 * Each task is a VarsCallAble, so it runs with the caller's request context and is timed, and
 * TemBean keeps each config with its loader and future. Futures are then read in submission order
 * on the calling thread, where insertCollections saves the raw record and parse converts the
 * key-value pairs. With fewer than two configs the inherited loadData is used instead.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.VarWrapperDao;
import com.galleto.datacenter.dal.dao.model.CollectionsParm;
import com.galleto.datacenter.dal.dao.model.CollectionsVar;
import com.galleto.datacenter.dal.dao.model.DataExtConfBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexFactory;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("riskCommandDataHandler")
@Lazy(false)
public class RiskCommandDataParallelHandler extends RiskCommandDataHandler{

    private final static Log log = TenantLog.get(RiskCommandDataParallelHandler.class);

    /**
     * Each source's SupCollections record is saved through this in insertCollections, together
     * with the EnumCollections entry matched by company code.
     */
    @Autowired
    private VarWrapperDao threeVarWrapperDao;

    /**
     * Passed unchanged to every LoadThreeData built in loadData.
     */
    @Autowired
    private ThreeIndexFactory threeIndexFactory;

    /**
     * 加载第三方数据
     * 多线程并行加载
     * @param engineResult
     * @param unLoadConf
     * @return
     */
    @Override
    public List<DecisionSessionVal> loadData(Map<String,Long> extDataExpireTime, RiskEngineServiceResp engineResult, DecisionSession decisionSession,DataExtConfBean... unLoadConf){

        // A null map is replaced with an empty one, so the per-config lookup below yields a null
        // expire time instead of throwing.
        if(extDataExpireTime == null){
            extDataExpireTime = new LinkedHashMap<>();
        }

        // Only two or more configs use a pool; a null, empty or single-entry array falls through
        // to the inherited loader. The pool has one thread per config, so no task waits in a
        // queue.
        if(unLoadConf!=null && unLoadConf.length>1){
            ExecutorService excute = Executors.newFixedThreadPool(unLoadConf.length);
            try{
                List<TemBean> list = new ArrayList<>();

                // One start time for the whole batch, so each later log line shows time since
                // submission began, not that source's own duration; the per-task duration is kept
                // in respTime.
                long  beginTime = System.currentTimeMillis();

                for(DataExtConfBean conf:unLoadConf){

                    // Read on the submitting thread for each config and handed to the task, so
                    // that VarsCallAble.call can set it on the worker thread before loading.
                    GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();

                    // Keyed by varsCode; a code with no entry passes a null expire time to
                    // LoadThreeData.
                    Long expireTime = extDataExpireTime.get(conf.getVarsCode());
                    final LoadThreeData data = new LoadThreeData(expireTime,engineResult,decisionSession,conf,threeIndexFactory);

                    VarsCallAble callAble = new VarsCallAble(conf.getVarsCode(),galletoRequest) {
                        @Override
                        public ThreeCollections excute() {
                            ThreeCollections threeCollections = data.loadData();
                            return threeCollections;
                        }
                    };

                    Future<ThreeCollectionsWrapper> submit =excute.submit(callAble);

                    TemBean temBean = new TemBean();
                    temBean.setConf(conf);
                    temBean.setLoadThreeData(data);
                    temBean.setFuture(submit);
                    list.add(temBean);

                }
                List<DecisionSessionVal> result = new ArrayList<>();
                // Futures are read in submission order and get blocks, so a slow early source
                // delays handling of later ones even if they have already finished. A task's
                // exception surfaces here as ExecutionException and is logged by the catch below,
                // skipping only that source.
                for(TemBean temBean:list){
                    try {
                        Future<ThreeCollectionsWrapper> future = temBean.getFuture();
                        DataExtConfBean conf = temBean.getConf();
                        ThreeCollectionsWrapper threeCollectionsWrapper = future.get();
                        ThreeCollections threeCollections = threeCollectionsWrapper.getThreeCollections();

                        //end time
                        log.info("会话交互,手机号码:{},sessionId:{},数据源:{},耗时:{}ms,变量中心调用第三方数据源结束...",decisionSession.getMobile(),decisionSession.getSessionId(),conf.getVarsName(),(System.currentTimeMillis()-beginTime));
                        // A null result from any source makes the whole call return null and drops
                        // values already gathered; the finally block then interrupts tasks still
                        // running.
                        if(threeCollections==null){
                            return null;
                        }

                        LoadThreeData loadThreeData = temBean.getLoadThreeData();
                        // Saving happens on the calling thread, before the empty check below, and
                        // insertCollections itself skips sources with no pairs.
                        insertCollections(decisionSession,threeCollectionsWrapper, conf, loadThreeData);

                        List<ThreeKV> kvs = threeCollections.getKvs();
                        // The exception thrown here is caught by this loop's own catch, so an
                        // empty source is logged and skipped and the remaining sources are still
                        // processed.
                        if(kvs==null||kvs.size()<1){
                            log.warn("[数据获取]未获取到厂商{}接口{}的数据",conf.getCompCode(),conf.getDataUrl());
                            throw new GalletoCheckException("获取厂商"+conf.getCompCode()+"接口"+conf.getDataUrl()+"数据异常", EnumDataCenterErrCode.DATA_THREE_ERROR.getCode(), getClass());
                        }

                        //结果转换
                        List<DecisionSessionVal> parse = parse(kvs);
                        result.addAll(parse);
                    }catch (Exception e){
                        log.warn(e,"调用外部数据任务异常");
                    }
                }
                return result;

            }finally {
                // Runs on every exit, including the early null return, interrupting any task whose
                // future was not yet read; a new pool is built on each call.
                excute.shutdownNow();
            }
        }else{
            return super.loadData(extDataExpireTime, engineResult,decisionSession,unLoadConf);
        }
    }

    /**
     * 决策结果转换
     * @param kvs
     * @return
     */
    public List<DecisionSessionVal> parse(List<ThreeKV> kvs){
        // Copies key, value and keyCn one to one. A null list gives an empty list, and blank keys
        // are kept here, unlike in insertCollections.
        List<DecisionSessionVal> result = new ArrayList<>();
        if(kvs==null){
            return result;
        }
        for(ThreeKV kv:kvs){
            DecisionSessionVal val = new DecisionSessionVal();
            val.setKey(kv.getKey());
            val.setVal(kv.getValue());
            val.setKeyCn(kv.getKeyCn());
            result.add(val);
        }
        return result;
    }

    /**
     * 建立第三方数据保存
     * @param decisionSession
     * @param threeCollectionsWrapper
     * @param conf
     * @param threeData
     */
    private void insertCollections(DecisionSession decisionSession,ThreeCollectionsWrapper threeCollectionsWrapper, DataExtConfBean conf, LoadThreeData threeData) {
        ThreeCollections threeCollections = threeCollectionsWrapper.getThreeCollections();
        List<ThreeKV> threeKVS = threeCollections.getKvs();
        // Nothing is saved when the source returned no pairs, so empty sources leave no record.
        if(threeKVS==null || threeKVS.size()<1){
            log.warn("[数据获取]未获取到厂商{}接口{}的数据",threeCollections.getComp(),threeCollections.getUrl());
            return;
        }

        SupCollections collections = new SupCollections();
        collections.setCompCode(conf.getCompCode());
        collections.setSessionId(decisionSession.getSessionId());
        // Both lookups use the config's company code; byCode is only passed to save, while the
        // EnumDataComp remark becomes the stored company name.
        EnumCollections byCode = EnumCollections.findByCode(conf.getCompCode());
        EnumDataComp comp = EnumDataComp.match(conf.getCompCode());
        collections.setCompName(comp.getRemark());
        collections.setCreateTime(new Date());
        collections.setIdNo(decisionSession.getIdNo());
        collections.setMobileTel(decisionSession.getMobile());
        collections.setApplyId(decisionSession.getApplyId());
        // Read after the task has finished, from the same LoadThreeData instance the task used.
        List<CollectionsParm> collectionsParms = threeData.paramsList();
        collections.setParams(collectionsParms);
        collections.setUrl(conf.getDataUrl());
        collections.setUserName(collections.getUserName());

        List<CollectionsVar> vars = new ArrayList<>();
        for (ThreeKV kv:threeKVS){
            // Blank keys are dropped from the stored vars and logged as JSON, though parse still
            // returns them as session values.
            if(StringUtil.isBlank(kv.getKey())){
                log.warn("第三方数据存在空的key,将忽略{}", GsonUtil.objectToJsonString(kv));
                continue;
            }
            CollectionsVar var = new CollectionsVar();
            var.setKey(kv.getKey());
            var.setKeyCn(kv.getKeyCn());
            var.setVal(kv.getValue());
            vars.add(var);
        }
        collections.setVars(vars);
        collections.setFinalDescion(threeCollections.getFinalDescion());
        // Taken from the calling thread's context, because this method runs in loadData's
        // collecting loop, not on a worker.
        collections.setTenantId(AppParmUtil.getTenantId());

        collections.setOriginData(threeCollections.getOrginData());

        collections.setOriginData1(threeCollections.getOriginData1());
        collections.setSeqId(threeCollections.getSeqId());
        collections.setStatus(threeCollections.getStatus());

        // Milliseconds spent in this source's excute call alone, measured inside VarsCallAble.
        collections.setRespTime(threeCollectionsWrapper.getRespTime());

        threeVarWrapperDao.save(collections,byCode);
    }



    /**
     * Pairs one source's result with how long its load took, so the timing travels back through
     * the Future together with the data.
     */
    class ThreeCollectionsWrapper{
        private ThreeCollections threeCollections;

        private int respTime;

        public ThreeCollections getThreeCollections() {
            return threeCollections;
        }

        public void setThreeCollections(ThreeCollections threeCollections) {
            this.threeCollections = threeCollections;
        }

        public int getRespTime() {
            return respTime;
        }

        public void setRespTime(int respTime) {
            this.respTime = respTime;
        }
    }
    /**
     * 多线程执行
     */
    abstract class VarsCallAble implements Callable<ThreeCollectionsWrapper>{
        private String threadName = "";

        private String currentName = null;

        private GalletoRequest request;

        /**
         * Runs on the submitting thread, so currentName is that thread's name; with a submitter
         * named main and varsCode A, threadName becomes main-A.
         */
        public VarsCallAble(String name,GalletoRequest request){
            this.currentName = Thread.currentThread().getName();
            threadName = currentName+"-"+name;
            this.request = request;
        }
        @Override
        public ThreeCollectionsWrapper call() throws Exception {
            // Applies the submitter's request on the worker thread before excute runs.
            AppParmUtil.setRequest(request);
            String name = Thread.currentThread().getName();

            try{
                // Renames the worker only when its name differs from the submitter's; the finally
                // block restores the original name, so pooled threads don't keep a per-source
                // name.
                if(currentName!=null && !currentName.equals(name)){
                    Thread.currentThread().setName(threadName);
                }
                long begin = System.currentTimeMillis();
                ThreeCollections excute = excute();

                long end = System.currentTimeMillis();
                ThreeCollectionsWrapper wrapper = new ThreeCollectionsWrapper();
                wrapper.setThreeCollections(excute);
                // The measured span covers only excute, not queueing or the request setup above.
                int restime = (int)(end - begin);
                wrapper.setRespTime(restime);
                return wrapper;
            }finally {
                Thread.currentThread().setName(name);
            }

        }


        /**
         * Implemented inline in loadData to call that config's LoadThreeData.loadData.
         */
        abstract public ThreeCollections excute();

    }
    /**
     * Keeps each config with its loader and pending future, so the collecting loop can log the
     * source name and save the loader's parameters after get returns.
     */
    class TemBean {
        DataExtConfBean conf;

        Future<ThreeCollectionsWrapper> future;

        LoadThreeData loadThreeData;

        public LoadThreeData getLoadThreeData() {
            return loadThreeData;
        }

        public void setLoadThreeData(LoadThreeData loadThreeData) {
            this.loadThreeData = loadThreeData;
        }

        public void setConf(DataExtConfBean conf) {
            this.conf = conf;
        }

        public Future<ThreeCollectionsWrapper> getFuture() {
            return future;
        }

        public void setFuture(Future<ThreeCollectionsWrapper> future) {
            this.future = future;
        }

        public DataExtConfBean getConf() {
            return conf;
        }
    }
}
