/*
 * Produces housing-fund model variables for one query message. parse() fetches an SComni012
 * response by user name and id number through the cache, with a loader that repeats the service
 * call once when checkTokenExpire flags the token. The response's status and query time, and the
 * body's stabilisation status, current level and warning value, fill an @VarTag-annotated bean.
 * ThreeIndexHandler converts that bean into key-value pairs inside a ThreeCollections. Spring
 * builds one eager instance and stores it statically after injection. Handlers created with a QMsg
 * copy the DAO and service from it, so they only work once that instance exists.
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
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni012Response;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 住房公积金指标和受影响预警
 */
@Component
@Lazy(false)
public class SComni012VarHandler implements InitializingBean {

    /**
     * Set by Spring on the container instance; other instances receive it by copy in init().
     */
    @Autowired
    private DataCacheDao<SComni012Response> cacheDao;

    @Autowired
    private IDataGZService iDataGZService;

    //spring容器中的原型变量
    private static SComni012VarHandler prototype;

    /**
     * Set only by the public constructor; parse() requires it to be non-null.
     */
    private QMsg msg;

    /**
     * Used only for the container-managed instance, which has no message; prototype is still null
     * when Spring first calls this, so init() does nothing here.
     */
    private SComni012VarHandler() {
        init();
    }

    public SComni012VarHandler(QMsg msg) {
        this.msg = msg;
        init();
    }

    /**
     * 初始化方法，目的是为了copy原型变量中的引用
     */
    private void init(){
        // Without an initialised container instance, both references stay null and the cache
        // lookup in parse() fails.
        if(prototype != null){
            cacheDao = prototype.cacheDao;
            iDataGZService = prototype.iDataGZService;
        }
    }

    /**
     * Built from the data-source code, the url and the id number, for example code +
     * "_IDATAGZ_u_9" for url u and id 9; the user name passed to the service is not part of the
     * key.
     */
    private String getKey(String idno, String url) {
        return EnumDataComp.IDATA_GZ.getCode() + "_IDATAGZ_" + url + "_" + idno;
    }

    public ThreeCollections parse() {
        String idNo = msg.getIdNo();
        String userName = msg.getUserName();
        msg.getMobile();
        CacheFunction<SComni012Response> function = new BaseCacheFunction<SComni012Response>() {
            @Override
            public SComni012Response loadData() {
                // This service call takes the user name and id number directly instead of a
                // request object.
                SComni012Response sComni012Response = iDataGZService.querySComni012(userName,
                        idNo);
                boolean check = iDataGZService.checkTokenExpire(sComni012Response);
                // A flagged token triggers exactly one repeat call, and its response is returned
                // without further checking.
                if(check){
                    sComni012Response = iDataGZService.querySComni012(userName,
                            idNo);
                }
                return sComni012Response;
            }

            @Override
            public long getExpireTime() {
                // Each message sets how long its cached response stays valid.
                return msg.getExpireTime();
            }
        };
        // The response is used directly afterwards, so the cache DAO must return a non-null
        // response here.
        SComni012Response sComni012Response = cacheDao.get(this.getKey(idNo, msg.getUrl()),
                SComni012Response.class,
                function);

        SComni012Response.BodyBean bodyBean = sComni012Response.getBody();
        // Replacing a missing body keeps the three body getters below from throwing.
        if(bodyBean == null){ // 响应体为空时使用空对象
            bodyBean = new SComni012Response.BodyBean();
        }
        String status = sComni012Response.getStatus();
        Long queryTime = sComni012Response.getQueryTime();
        SCvld0008VarBean bean = new SCvld0008VarBean();
        bean.setStatus(status);
        // Leaving the field unset has the same effect as passing null; otherwise the Long is read
        // as epoch milliseconds.
        if (queryTime != null) {
            bean.setQueryTime(new Date(queryTime));
        }
        // Housing_stabilization_sts, cur_housing_lvl and warn_housing_f go to tabilizationSts,
        // curLv and warnF respectively.
        bean.setTabilizationSts(bodyBean.getHousing_stabilization_sts());
        bean.setCurLv(bodyBean.getCur_housing_lvl());
        bean.setWarnF(bodyBean.getWarn_housing_f());

        // The annotations on the bean's fields set the EnumExtVarKey and EnumIcdmDataType of each
        // resulting pair.
        List<ThreeKV> threeKVS = ThreeIndexHandler.parseVarBean(bean);
        ThreeCollections result = new ThreeCollections();
        result.setUrl(msg.getUrl());
        //状态
        result.setStatus(status);
        result.setOrginData(sComni012Response.getOrginData());
        result.setKvs(threeKVS);
        result.setComp(EnumDataComp.IDATA_GZ);
        return result;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Publishes the injected instance as the source that init() copies the DAO and service
        // from in later handlers.
        prototype = this;
    }

    /**
     * 住房公积金受影响模型对象
     */
    class SCvld0008VarBean {
        /**
         * 查询状态
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_OMNI_STATUS,
                type = EnumIcdmDataType.CHAR)
        private String status;

        /**
         * 最近一次查询时间
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_OMNI_QUERYTIME,
                type = EnumIcdmDataType.DATE)
        private Date queryTime;
        /**
         * 住房公积金模型稳定性分析
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_OMNI_STS,
                type = EnumIcdmDataType.CHAR)
        private String tabilizationSts;

        /**
         * 当前住房公积金等级
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_OMNI_CUR_LVL,
                type = EnumIcdmDataType.CHAR)
        private String curLv;

        /**
         * 住房公积金预警值
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_OMNI_WARN_F,
                type = EnumIcdmDataType.CHAR)
        private String warnF;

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

        public String getTabilizationSts() {
            return tabilizationSts;
        }

        public void setTabilizationSts(String tabilizationSts) {
            this.tabilizationSts = tabilizationSts;
        }

        public String getCurLv() {
            return curLv;
        }

        public void setCurLv(String curLv) {
            this.curLv = curLv;
        }

        public String getWarnF() {
            return warnF;
        }

        public void setWarnF(String warnF) {
            this.warnF = warnF;
        }
    }

}
