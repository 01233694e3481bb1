/*
 * Fetches an iData education record for the person in a QMsg through a cache and flattens it into
 * a ThreeCollections of tagged key-value entries. Spring builds one instance eagerly, and its
 * afterPropertiesSet stores it in the static prototype. Instances created later with new copy
 * cacheDao and iDataGZService from that prototype in init, so the Spring bean must be initialized
 * first or the copies keep null dependencies. parse gives cacheDao a key and an anonymous
 * BaseCacheFunction, then maps the response into an annotated SCEdu0001VarBean for
 * ThreeIndexHandler.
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
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCEdu0001Response;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
@Deprecated
public class SCEdu0001VarHandler implements InitializingBean {

    @Autowired
    private DataCacheDao<SCEdu0001Response> cacheDao;

    @Autowired
    private IDataGZService iDataGZService;

    /**
     * Shared by all instances, and the last Spring-initialized instance wins. It is read only in
     * the constructors, so a later change does not reach instances that already exist.
     */
    private static SCEdu0001VarHandler prototype;

    /**
     * Set only by the one-argument constructor. parse dereferences it, so an instance built with
     * the no-argument constructor cannot run parse.
     */
    private QMsg msg;

    public SCEdu0001VarHandler() {
        this.init();
    }

    public SCEdu0001VarHandler(QMsg msg) {
        this.msg = msg;
        this.init();
    }

    // 手动创建的实例从 Spring 管理的实例复制依赖
    private void init() {
        if (prototype != null) {
            cacheDao = prototype.cacheDao;
            iDataGZService = prototype.iDataGZService;
        }
    }

    /**
     * Joins the data-company code, "_IDATAGZ_", the url and the identifier. parse passes idNo +
     * "_" + userName as the identifier, so url "u", id "123" and name "li" give
     * <code>_IDATAGZ_u_123_li.
     */
    private String getKey(String idno, String url) {
        return EnumDataComp.IDATA_GZ.getCode() + "_IDATAGZ_" + url + "_" + idno;
    }

    public ThreeCollections parse() {

        String idNo = msg.getIdNo();
        String userName = msg.getUserName();


        CacheFunction<SCEdu0001Response> function = new BaseCacheFunction<SCEdu0001Response>() {

            // Queries iData, and if iDataGZService reports an expired token, queries once more and
            // returns that second response whatever its state.
            @Override
            public SCEdu0001Response loadData() {
                SCEdu0001Response scEdu0001Response = iDataGZService.querySCEdu0001(userName, idNo);
                // token 过期时重新查询一次
                boolean check = iDataGZService.checkTokenExpire(scEdu0001Response);
                if (check) {
                    scEdu0001Response = iDataGZService.querySCEdu0001(userName, idNo);
                }
                return scEdu0001Response;
            }

            // The expiry comes from the request message, so each caller decides how long the
            // cached response stays valid.
            @Override
            public long getExpireTime() {
                return msg.getExpireTime();
            }
        };

        SCEdu0001Response scEdu0001Response = cacheDao.get(getKey(idNo + "_" + userName, msg.getUrl()), SCEdu0001Response.class, function);

        // A missing body or result is replaced by an empty object, so the getters below give null
        // fields instead of throwing.
        SCEdu0001Response.BodyBean body = scEdu0001Response.getBody();
        if (body == null) {
            body = new SCEdu0001Response.BodyBean();
        }
        SCEdu0001Response.Result bodyResult = body.getResult();
        if (bodyResult == null) {
            bodyResult = new SCEdu0001Response.Result();
        }

        String status = scEdu0001Response.getStatus();
        Long queryTime = scEdu0001Response.getQueryTime();

        SCEdu0001VarBean bean = new SCEdu0001VarBean();
        bean.setStatus(status);
        // The query time is read as epoch milliseconds. When it is absent, the bean's queryTime
        // stays null.
        if (queryTime != null) {
            bean.setQueryTime(new Date(queryTime));
        }
        bean.setGraduate(bodyResult.getGraduate());
        bean.setEducationDegree(bodyResult.getEducationDegree());
        // The response's enrolDate goes into the bean's enroldate field.
        bean.setEnroldate(bodyResult.getEnrolDate());
        bean.setGraduateTime(bodyResult.getGraduateTime());
        bean.setSpecialityNam(bodyResult.getSpecialityName());
        bean.setStudyResult(bodyResult.getStudyResult());
        bean.setStudyStyle(bodyResult.getStudyStyle());

        // Each bean field carries a @VarTag naming its external variable key and data type, and
        // ThreeIndexHandler.parseVarBean takes the bean to build the key-value list.
        List<ThreeKV> threeKVS = ThreeIndexHandler.parseVarBean(bean);

        // Besides the parsed entries, the result keeps the url, the status and the raw response
        // data, and it is tagged with the IDATA_GZ data company.
        ThreeCollections result = new ThreeCollections();
        result.setUrl(msg.getUrl());
        result.setStatus(status);
        result.setOrginData(scEdu0001Response.getOrginData());
        result.setKvs(threeKVS);
        result.setComp(EnumDataComp.IDATA_GZ);
        return result;
    }

    /**
     * Inner holder whose annotated fields define the variables this handler emits. All of them are
     * CHAR except queryTime, which is DATE.
     */
    class SCEdu0001VarBean {
        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_STATUS, type = EnumIcdmDataType.CHAR)
        private String status;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_QUERYTIME, type = EnumIcdmDataType.DATE)
        private Date queryTime;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_GRADUATE, type = EnumIcdmDataType.CHAR)
        private String graduate;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_DEGREE, type = EnumIcdmDataType.CHAR)
        private String educationDegree;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_ENROLDATE, type = EnumIcdmDataType.CHAR)
        private String enroldate;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_SPE_NAME, type = EnumIcdmDataType.CHAR)
        private String specialityNam;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_GRATIME, type = EnumIcdmDataType.CHAR)
        private String graduateTime;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_STRES, type = EnumIcdmDataType.CHAR)
        private String studyResult;

        @VarTag(enumExtVar = EnumExtVarKey.T06_TP_IDATAGZ_EDU_STSTYLE, type = EnumIcdmDataType.CHAR)
        private String studyStyle;

        public String getGraduate() {
            return graduate;
        }

        public void setGraduate(String graduate) {
            this.graduate = graduate;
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

        public String getEducationDegree() {
            return educationDegree;
        }

        public void setEducationDegree(String educationDegree) {
            this.educationDegree = educationDegree;
        }

        public String getEnroldate() {
            return enroldate;
        }

        public void setEnroldate(String enroldate) {
            this.enroldate = enroldate;
        }

        public String getSpecialityNam() {
            return specialityNam;
        }

        public void setSpecialityNam(String specialityNam) {
            this.specialityNam = specialityNam;
        }

        public String getGraduateTime() {
            return graduateTime;
        }

        public void setGraduateTime(String graduateTime) {
            this.graduateTime = graduateTime;
        }

        public String getStudyResult() {
            return studyResult;
        }

        public void setStudyResult(String studyResult) {
            this.studyResult = studyResult;
        }

        public String getStudyStyle() {
            return studyStyle;
        }

        public void setStudyStyle(String studyStyle) {
            this.studyStyle = studyStyle;
        }
    }

    /**
     * Runs after Spring injects this bean's dependencies and publishes the bean as the source that
     * manually created instances copy from.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        prototype = this;
    }
}
