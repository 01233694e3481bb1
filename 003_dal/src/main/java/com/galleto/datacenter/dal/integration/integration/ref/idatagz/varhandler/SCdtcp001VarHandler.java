/*
 * Builds one set of external variables for a single query message. parse() asks the injected
 * IDataGZService for an SCdtcp001 response through a cache keyed by data source, url and id
 * number. It copies the response's status, query time and result into an @VarTag-annotated bean,
 * and returns the resulting key-value list together with the raw payload as a ThreeCollections.
 * Spring creates one eagerly initialised instance, and its afterPropertiesSet stores it in a
 * static field. Instances built later with new and a QMsg copy the DAO and service references from
 * that stored instance, so the Spring bean must be initialised before any of them is created.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.common.VarTag;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.IDataGZService;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCdtcp001Request;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCdtcp001Response;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class SCdtcp001VarHandler implements InitializingBean {

    /**
     * Spring injects this only into the container instance; instances created with new get it
     * through init().
     */
    @Autowired
    private DataCacheDao<SCdtcp001Response> cacheDao;

    @Autowired
    private IDataGZService iDataGZService;

    //spring容器中的原型变量
    private static SCdtcp001VarHandler prototype = null;

    /**
     * The Spring-created instance has no message, so parse() only works on instances built with
     * the QMsg constructor.
     */
    private QMsg msg;

    /**
     * Spring uses this constructor; for the first container instance prototype is still null, so
     * init() copies nothing and field injection fills the references afterwards.
     */
    public SCdtcp001VarHandler() {
        init();
    }

    public SCdtcp001VarHandler(QMsg msg) {
        this.msg = msg;
        init();
    }

    /**
     * 初始化方法，目的是为了copy原型变量中的引用
     */
    private void init(){
        // If no container instance has finished initialising yet, both references stay null and
        // the first DAO or service call in parse() fails.
        if(prototype != null){
            cacheDao = prototype.cacheDao;
            iDataGZService = prototype.iDataGZService;
        }
    }

    /**
     * Example: url q1 and idno 110 give the code followed by "_IDATAGZ_q1_110"; the user name is
     * not part of the key, so requests that differ only by name share one cache entry.
     */
    private String getKey(String idno, String url) {
        return EnumDataComp.IDATA_GZ.getCode() + "_IDATAGZ_" + url + "_" + idno;
    }

    public ThreeCollections parse() {
        String userName = msg.getUserName();
        String idNo = msg.getIdNo();
        msg.getParams();

        SCdtcp001Request request = new SCdtcp001Request();
        request.setIdNo(idNo);
        request.setUserName(userName);

        CacheFunction<SCdtcp001Response> function = new BaseCacheFunction<SCdtcp001Response>() {
            @Override
            public SCdtcp001Response loadData() {
                // If checkTokenExpire reports an expired token, the query is sent exactly once
                // more and that second response is returned without another check.
                SCdtcp001Response response = iDataGZService.querySCdtcp001(request);
                boolean check = iDataGZService.checkTokenExpire(response);
                if(check){
                    response = iDataGZService.querySCdtcp001(request);
                }
                return response;
            }

            @Override
            public long getExpireTime() {
                // The cache lifetime comes from the message, so each caller decides how long a
                // loaded response may be reused.
                return msg.getExpireTime();
            }
        };
        String key = this.getKey(msg.getIdNo(), msg.getUrl());
        // The DAO receives the key, the response class and the loader; loadData above is the only
        // place here that calls the remote service.
        SCdtcp001Response response = cacheDao.get(key,
                SCdtcp001Response.class,
                function);
        Long queryTime = response.getQueryTime();
        String status = response.getStatus();
        SCdtcp001Response.BodyBean body = response.getBody();

        if(body == null){ // 响应体为空时使用空对象
            body = new SCdtcp001Response.BodyBean();
        }
        SCdtcp001VarBean bean = new SCdtcp001VarBean();
        bean.setStatus(status);
        // queryTime is read as epoch milliseconds; a missing time stays null instead of becoming
        // the epoch start.
        Date date = queryTime == null ? null : new  Date(queryTime);
        bean.setQueryTime(date);
        bean.setResult(body.getResult());
        // Each @VarTag field of the bean pairs its value with an EnumExtVarKey and an
        // EnumIcdmDataType for this conversion.
        List<ThreeKV> threeKVS = ThreeIndexHandler.parseVarBean(bean);
        ThreeCollections result = new ThreeCollections();
        result.setUrl(msg.getUrl());
        // Status goes both into the key-value list through the bean and onto the collection
        // itself.
        result.setStatus(status);
        result.setOrginData(response.getOrginData());
        result.setKvs(threeKVS);
        result.setComp(EnumDataComp.IDATA_GZ);

        return result;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs once Spring has injected the fields, and publishes this instance as the source that
        // init() copies from in later instances.
        prototype = this;
    }

    /**
     * 异常清单查询指标对象
     */
    class SCdtcp001VarBean {
        /**
         * 查询状态
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_001_STATUS,
                type = EnumIcdmDataType.CHAR)
        private String status;

        /**
         * 最近一次查询时间
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_001_QUERY_TIME,
                type = EnumIcdmDataType.DATE)
        private Date queryTime;

        /**
         * 是/否存在异常清单
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_001_RESULT,
                type = EnumIcdmDataType.CHAR)
        private String result;


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Date getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(Date queryTime) {
            this.queryTime = queryTime;
        }


        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
