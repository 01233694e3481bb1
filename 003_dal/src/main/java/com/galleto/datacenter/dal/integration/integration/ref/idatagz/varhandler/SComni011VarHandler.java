/*
 * Turns one query message into pension-model variables. parse() builds an SComni011 request from
 * the message's id number and user name, and obtains the response through the cache. The cache
 * falls back to the IDataGZService loader, which retries once on an expired token. The body's
 * current level, warning value and stabilisation status are copied with the status and query time
 * into an @VarTag-annotated bean. ThreeIndexHandler turns that bean into key-value pairs, and the
 * pairs are packed into a ThreeCollections with the url and raw payload. The container-managed
 * instance is stored statically in afterPropertiesSet. Handlers created with a QMsg borrow its
 * injected DAO and service, so they depend on that bean having been initialised first.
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
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni011Request;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni011Response;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 查询状态，以及其他业务值解析
 */
@Component
@Lazy(false)
public class SComni011VarHandler implements InitializingBean {

    /**
     * Injected by Spring only into the container instance; copied by init() into instances created
     * with new.
     */
    @Autowired
    private DataCacheDao<SComni011Response> cacheDao;

    @Autowired
    private IDataGZService iDataGZService;

    /**
     * Holds the last Spring-initialised instance and is shared by every instance of this class;
     * until it is set, new handlers get null references.
     */
    private static SComni011VarHandler prototype = null;

    /**
     * Only the QMsg constructor sets this; parse() dereferences it on its first line, so it needs
     * a message.
     */
    private QMsg msg;

    /**
     * The container calls this before injection, when prototype is normally still null, so nothing
     * is copied here.
     */
    public SComni011VarHandler() {
        init();
    }

    public SComni011VarHandler(QMsg msg) {
        this.msg = msg;
        init();
    }

    /**
     * 初始化方法，目的是为了copy原型变量中的引用
     */
    private void init(){
        // The copy happens in the constructor, so a handler keeps the references that were present
        // when it was built.
        if(prototype != null){
            cacheDao = prototype.cacheDao;
            iDataGZService = prototype.iDataGZService;
        }
    }

    /**
     * The format is code_IDATAGZ_url_idno, shared with the other IDATA_GZ handlers, so only the
     * url keeps their cache entries apart; for example url p and id 7 end in "_IDATAGZ_p_7".
     */
    private String getKey(String idno, String url) {
        return EnumDataComp.IDATA_GZ.getCode() + "_IDATAGZ_" + url + "_" + idno;
    }

    public ThreeCollections parse() {
        String userName = msg.getUserName();

        String idNo = msg.getIdNo();

        SComni011Request request = new SComni011Request();
        request.setIdNo(idNo);
        request.setUserName(userName);

        CacheFunction<SComni011Response> function = new BaseCacheFunction<SComni011Response>() {
            @Override
            public SComni011Response loadData() {
                // The request object is captured from the enclosing call, so the retry below
                // resends the same id number and user name.
                SComni011Response scomni = iDataGZService.querySComni011(request);
                boolean check = iDataGZService.checkTokenExpire(scomni);
                // Only one retry is made; if the token is still reported as expired, the second
                // response is returned unchanged.
                if(check){
                    scomni = iDataGZService.querySComni011(request);
                }
                return scomni;
            }

            @Override
            public long getExpireTime() {
                // Reads the message on each call, so the lifetime is the one attached to this
                // handler's message.
                return msg.getExpireTime();
            }
        };
        String key = this.getKey(idNo, msg.getUrl());
        SComni011Response scomni = cacheDao.get(key,
                SComni011Response.class,
                function);
        Long queryTime = scomni.getQueryTime();
        String status = scomni.getStatus();
        SComni011Response.BodyBean body = scomni.getBody();
        // With an empty BodyBean, the three body getters below cannot throw, and the bean fields
        // take whatever an empty body holds.
        if(body == null){ // 响应体为空时使用空对象
            body = new SComni011Response.BodyBean();
        }
        SComni011VarBean bean = new SComni011VarBean();
        // The body's snake_case getters map one by one onto the bean's fields: cur_pension_lvl to
        // curPensionLvl, warn_pension_f to warnPensionF, and pension_stabilization_sts to
        // stabilizationSts.
        bean.setCurPensionLvl(body.getCur_pension_lvl());
        bean.setWarnPensionF(body.getWarn_pension_f());
        bean.setStabilizationSts(body.getPension_stabilization_sts());
        // A Long of epoch milliseconds becomes a Date; a null query time stays null.
        Date queryDate = queryTime == null ? null : new Date(queryTime);
        bean.setQueryTime(queryDate);
        bean.setStatus(status);
        // The bean's @VarTag annotations tell which EnumExtVarKey and data type each field is
        // reported under.
        List<ThreeKV> threeKVS = ThreeIndexHandler.parseVarBean(bean);
        ThreeCollections result = new ThreeCollections();
        result.setUrl(msg.getUrl());
        result.setStatus(status);
        result.setOrginData(scomni.getOrginData());
        result.setKvs(threeKVS);
        result.setComp(EnumDataComp.IDATA_GZ);
        return result;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Setting the static field here, after injection, makes sure that handlers copying from it
        // get non-null references.
        prototype = this;
    }

    /**
     * 养老金受影响模型对象
     */
    class SComni011VarBean {
        /**
         * 模型稳定分析
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_11_ST_STS,
                type = EnumIcdmDataType.CHAR)
        private String stabilizationSts;

        /**
         * 当前养老金等级
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_11_CUR_PENSION_LVL,
                type = EnumIcdmDataType.CHAR)
        private String curPensionLvl;

        /**
         * 养老金预警值
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_11_WARN_PENSION_F,
                type = EnumIcdmDataType.CHAR)
        private String warnPensionF;

        /**
         * 查询状态
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_11_STATUS,
                type = EnumIcdmDataType.CHAR)
        private String status;

        /**
         * 最近一次查询时间
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_11_QUERY_TIME,
                type = EnumIcdmDataType.DATE)
        private Date queryTime;

        public String getStabilizationSts() {
            return stabilizationSts;
        }

        public void setStabilizationSts(String stabilizationSts) {
            this.stabilizationSts = stabilizationSts;
        }

        public String getCurPensionLvl() {
            return curPensionLvl;
        }

        public void setCurPensionLvl(String curPensionLvl) {
            this.curPensionLvl = curPensionLvl;
        }

        public String getWarnPensionF() {
            return warnPensionF;
        }

        public void setWarnPensionF(String warnPensionF) {
            this.warnPensionF = warnPensionF;
        }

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
    }

}
