/*
 * Turns a query message into a set of typed key/value variables for the WDCREDIT data source,
 * covering three products chosen by the message's variable code: B103, B040 and B150. Each product
 * call goes through its own DataCacheDao, keyed on the person's identity, mobile and product. The
 * cache is given a CacheFunction that decides whether a stored response must be refetched, loads a
 * fresh one through WDZXServiceImpl, and supplies the message's expiry time. The cached or fresh
 * response is then mapped into ThreeKV entries, with "NA" filling fields that are absent, and
 * wrapped in a ThreeCollections with status, raw payload and a final-result value.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.google.common.collect.Maps;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.common.util.JsonUtil;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WDZXServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b040.College;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b040.P_C_B040Response;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b150.P_C_B150Response;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103.P_C_B103Response;
import com.galleto.datacenter.dal.integration.integration.ref.wd.vrhandler.PCB103VarHandler;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Registered under an explicit bean name and marked non-lazy, so Spring builds it at context
 * startup rather than on first lookup; it inherits its dispatch contract from ThreeIndexHandler,
 * which calls analysisAndCreateThreeKV and getCom.
 */
@Component("wdzxCreditIndexHandler")
@Lazy(value = false)
public class WDZXCreditIndexHandler extends ThreeIndexHandler {

    /**
     * Cache for B040 responses; the B040 branch reads it through a key built by getKey.
     */
    @Autowired
    private DataCacheDao<P_C_B040Response> serviceB040DataCacheDao;
    /**
     * Cache for B103 responses, keyed by getPcb103Key so that each cardId gets its own entry.
     */
    @Autowired
    private DataCacheDao<P_C_B103Response> servicePCB103DataCacheDao;
    /**
     * Cache for B150 responses, keyed by getKey, which can substitute the OUT_MOBILE parameter for
     * the message mobile.
     */
    @Autowired
    private DataCacheDao<P_C_B150Response> serviceB150DataCacheDao;
    private static final Log log      = TenantLog.get(WDZXCreditIndexHandler.class);

    /**
     * Performs the actual remote product calls; it is invoked only from the loadData callbacks, so
     * it runs only when a cache refresh is needed.
     */
    @Autowired
    private WDZXServiceImpl      wdzxService;


    /**
     * Builds the cache key idNo_compCode_mobile_productId. For a message whose code is exactly
     * "WDZX_B150" and whose params carry a non-empty OUT_MOBILE, that value replaces the message
     * mobile, so the key matches the mobile actually queried. Example: id "A", comp "C",
     * OUT_MOBILE "139" gives "A_C_139_P_C_B150".
     */
    private String getKey(String productId,QMsg msg){
        Map<String,String> map  = msg.getParams();
        // The map null check comes first so that a message without params falls through to the
        // plain-mobile key instead of failing.
        if (null != map &&  "WDZX_B150".equals(msg.getVarsCode()) && map.containsKey("OUT_MOBILE") && null != map.get("OUT_MOBILE") && !"".equals(map.get("OUT_MOBILE"))) {
            return msg.getIdNo() + "_" + msg.getCompCode() + "_" + map.get("OUT_MOBILE") + "_" + productId;
        } else {
            return msg.getIdNo() + "_" + msg.getCompCode() + "_" + msg.getMobile() + "_" + productId;
        }

    }

    /**
     * Same shape as getKey but with the cardId parameter appended, e.g. "A_C_138_P_C_B103_X9". A
     * missing cardId is concatenated as the text "null", so all such requests for one person share
     * one entry.
     */
    private String getPcb103Key(String productId, QMsg msg) {
        String cardId = (String) msg.getParams().get("cardId");
        String key = msg.getIdNo() + "_" + msg.getCompCode() + "_" + msg.getMobile() + "_" + productId + "_"
                + cardId;
        return key;
    }

    private final String certType = "1";

    /**
     * Runs the B103 product through the cache and converts the response into a ThreeCollections.
     * Variables are produced by PCB103VarHandler from the message's variable code. This is used
     * for both WDZX_B103 and WDZX_B103_1.
     */
    private ThreeCollections pcb103Service(QMsg msg) {
        String userName = msg.getUserName();
        String mobile = msg.getMobile();
        String idNo = msg.getIdNo();
        Map<String, String> msgParam = msg.getParams();
        long expireTime = msg.getExpireTime();
        String cardId_Type = "1";
        String productId = "P_C_B103";
        // A LinkedHashMap keeps insertion order for the request fields. Because putAll runs after
        // the three fixed entries, any message param with the same name (for example "name")
        // overrides them.
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("name", userName);
        param.put("cardNo", idNo);
        param.put("cardNo_Type", cardId_Type);
        param.putAll(msgParam);

        String cacheKey = getPcb103Key(productId, msg);
        // The callback captures param and expireTime from this call, so each request builds its
        // own function bound to its own inputs.
        CacheFunction<P_C_B103Response> function = new CacheFunction<P_C_B103Response>() {
            @Override
            public boolean refresh(P_C_B103Response p_c_b103Response) {

                // A null cached value means nothing is stored yet, so a load is forced.
                if (p_c_b103Response == null) {
                    return true;
                }

                // Responses marked ERROR, FAIL or NODATA are never reused from the cache. Every
                // other status defers to the base CacheFunction rule.
                if (ExtDataStatus.ERROR.getCode().equals(p_c_b103Response.getStatus())
                        || ExtDataStatus.FAIL.getCode().equals(p_c_b103Response.getStatus())
                        || ExtDataStatus.NODATA.getCode().equals(p_c_b103Response.getStatus())) {
                    return true;
                }
                return super.refresh(p_c_b103Response);
            }

            @Override
            public P_C_B103Response loadData() {
                P_C_B103Response execute = wdzxService.excutePCB103(param);
                // A null from the service is stored as a FAIL response. Later steps can then read
                // a status without a null check, and the refresh rule above retries it on the next
                // call.
                if (execute == null) {
                    execute = new P_C_B103Response();
                    execute.setStatus(ExtDataStatus.FAIL.getCode());
                }
                // Each freshly loaded response is stamped with the load day in yyyyMMdd form. A
                // cached copy keeps the day it was originally fetched.
                String yyyyMMdd = DateUtil.formatDate(new Date(), "yyyyMMdd");
                execute.setSearchDate(yyyyMMdd);
                return execute;
            }

            @Override
            public long getExpireTime() {
                return expireTime;
            }

        };

        // The rest of the method reads fields from response directly. It relies on loadData never
        // returning null.
        P_C_B103Response response = servicePCB103DataCacheDao.get(cacheKey, P_C_B103Response.class, function);
        String statusStr = response.getStatus();
        ThreeCollections result = new ThreeCollections();
        result.setStatus(statusStr);
        String orgin = response.getOrginData();
        // Starts from an empty map so that a non-JSON or missing payload still serialises to "{}"
        // rather than being passed through unchanged.
        Map<String, Object> orginMap = Maps.newHashMap();
        if (JsonUtil.isJsonStr(orgin)) {
            orginMap = GsonUtil.jsonStringToObject(orgin, Map.class);
        }
        // The caller's cardId is merged into the raw payload so that consumers can see which card
        // the cached result belongs to. This only happens when the cardId is non-blank.
        if(StringUtils.isNotBlank((String) msg.getParams().get("cardId"))) {
            orginMap.put("cardId", param.get("cardId"));
        }

        orgin = GsonUtil.objectToJsonString(orginMap);
        result.setOrginData(orgin);
        List<ThreeKV> kvs = new ArrayList<>();
        result.setKvs(kvs);
        result.setUrl(msg.getUrl());
        result.setComp(getCom());
        // The provider's request serial number becomes the sequence id, so a cached response
        // reports the serial of the original call.
        result.setSeqId(response.getRequest_sn());

        // kvs is already attached to result, so the entries the handler appends to it show up in
        // the returned collection.
        PCB103VarHandler p = new PCB103VarHandler();
        p.handlerVar(msg.getVarsCode(), response, kvs);

        return result;
    }

    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        Map<String, String> params = msg.getParams();

        ThreeCollections threeCollections = new ThreeCollections();
        threeCollections.setComp(EnumDataComp.WDCREDIT);
        List<ThreeKV> kvs = new LinkedList<>();
        Map<String, Object> productDetailParam = new HashMap<>();
        String code = msg.getVarsCode();
        String productId = "";
        String orgin = "";
        String status = "";
        String finalResult = "";
        // The B103 codes are matched case-sensitively, while B040 and B150 below use
        // equalsIgnoreCase.
        if ("WDZX_B103".equals(code)) {
            log.info("[万达征信消费画像]姓名{} 手机号{}开始", msg.getUserName(), msg.getMobile());
            ThreeCollections collections = pcb103Service(msg);
            log.info("[万达征信消费画像]姓名{} 手机号{}完成", msg.getUserName(), msg.getMobile());
            return collections;
        } else if("WDZX_B103_1".equals(code)){
            log.info("[万达征信消费画像]WDZX_B103_1姓名{} 手机号{}开始", msg.getUserName(), msg.getMobile());
            ThreeCollections collections = pcb103Service(msg);
            log.info("[万达征信消费画像]WDZX_B103_1姓名{} 手机号{}完成", msg.getUserName(), msg.getMobile());
            return collections;
        } else if ("WDZX_B040".equalsIgnoreCase(code)) {
            // B040 is queried with name and id number only. Its cache key still includes the
            // message mobile through getKey.
            productId = "P_C_B040";
            productDetailParam.put("name", msg.getUserName());
            productDetailParam.put("cardNo", msg.getIdNo());
            // Copied into a local so the anonymous callback can capture it; productId itself is
            // reassigned later and cannot be captured.
            String cacheProduct = productId;
            CacheFunction<P_C_B040Response> function = new CacheFunction<P_C_B040Response>() {
                @Override
                public boolean refresh(P_C_B040Response p_c_b040Response) {
                    // Only a non-null response with status "200" is reused. Anything else,
                    // including a "200" whose retcode later maps to no data, is refetched on the
                    // next request.
                    if (p_c_b040Response == null) {
                        return true;
                    }
                    if (!"200".equals(p_c_b040Response.getStatus())) {
                        return true;
                    }
                    return false;
                }

                @Override
                public P_C_B040Response loadData() {

                    // Unlike the B103 path, a null from the service is not replaced here. A null
                    // response is treated below as no data, with status "400".
                    P_C_B040Response res = (P_C_B040Response) wdzxService.execute(cacheProduct, productDetailParam);
                    return res;
                }

                @Override
                public long getExpireTime() {
                    return msg.getExpireTime();
                }
            };
            // res can still be null here when the service returned null, so every read below is
            // guarded.
            P_C_B040Response res = serviceB040DataCacheDao.get(getKey(productId, msg), P_C_B040Response.class,
                    function);
            orgin = res == null ? "" : res.getOrginData();
            // Status passes through dealStatus, so the provider's status and retcode are collapsed
            // to "200" or "400". A null res gives "400" and takes the all-NA branch.
            status = dealStatus(res == null ? null : res.getStatus(), res == null ? null : res.getRetcode());

            try {
                // The status entry is kept in a variable so its value can be overwritten below
                // after edu_result is known.
                ThreeKV statuKV = ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_STATUS.getKey(), status)
                        .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_STATUS.getKeyCn());
                kvs.add(statuKV);

                // Reaching this branch means dealStatus saw a non-null response, so dereferencing
                // res is safe here.
                if ("200".equalsIgnoreCase(status)) {
                    // A missing retdata or blank edu_result defaults to "1".
                    String edu_result = (null != res.getRetdata()) && !(StringUtil
                            .isBlank(res.getRetdata().getEdu_result()))
                            ? res.getRetdata().getEdu_result()
                            : "1";
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_EDU_RESULT.getKey(), edu_result)
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_XL_EDU_RESULT.getKeyCn()));
                    // When edu_result is "1" (after trimming), only the emitted status variable
                    // changes from "200" to "300". The status local, and therefore the collection
                    // status, stays "200". Example: a blank edu_result gives edu_result "1", a
                    // status KV of "300", and a collection status of "200".
                    if ("1".equals(edu_result.trim())) {
                        statuKV.setValue("300");
                    }

                    // Each sub-object (personBase, college, degree) is checked separately. A
                    // missing one produces "NA" for just its own group, so the set of keys is the
                    // same either way.
                    if (null != res.getRetdata() && null != res.getRetdata().getPersonBase()) {
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_HIGHEST_DEGREE.getKey(),
                                res.getRetdata().getPersonBase().getDegree()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_HIGHEST_DEGREE.getKeyCn()));
                        // The highest degree becomes the collection's final result for B040.
                        finalResult =res. getRetdata().getPersonBase().getDegree();
                        kvs.add(ThreeKV
                                .build(EnumExtVarKey.T06_WDZX_XL_ORIGINAL_ADDRESS.getKey(),
                                        res.getRetdata().getPersonBase().getOriginalAddress())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_ORIGINAL_ADDRESS.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_GRADUATION_TIME.getKey(),
                                res.getRetdata().getPersonBase().getGraduateTime()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_GRADUATION_TIME.getKeyCn()));
                    } else {
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_HIGHEST_DEGREE.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_HIGHEST_DEGREE.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_ORIGINAL_ADDRESS.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_ORIGINAL_ADDRESS.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_GRADUATION_TIME.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_GRADUATION_TIME.getKeyCn()));

                    }

                    if (null != res.getRetdata() && null != res.getRetdata().getCollege()) {
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_COLG_LEVEL.getKey(),
                                res.getRetdata().getCollege().getColgLevel()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_COLG_LEVEL.getKeyCn()));

                        // The college object is read once into a local for the remaining five
                        // fields. Those fields may still be null values, which are passed into
                        // ThreeKV.build unchanged.
                        College college = res.getRetdata().getCollege();
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_IS211.getKey(), college.getIs211())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_IS211.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_COLLEGE_NAME.getKey(), college.getCollege())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_COLLEGE_NAME.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_SCIENCE_BATC.getKey(), college.getScienceBatch())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_SCIENCE_BATC.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_ART_BATC.getKey(), college.getArtBatch())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_ART_BATC.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_MANAGE_DEPT.getKey(), college.getManageDept())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_MANAGE_DEPT.getKeyCn()));

                    } else {
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_COLG_LEVEL.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_COLG_LEVEL.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_IS211.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_IS211.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_COLLEGE_NAME.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_COLLEGE_NAME.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_SCIENCE_BATC.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_SCIENCE_BATC.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_ART_BATC.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_ART_BATC.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_MANAGE_DEPT.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_MANAGE_DEPT.getKeyCn()));
                    }

                    if (null != res.getRetdata() && null != res.getRetdata().getDegree()) {
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_DEGREE_LEVEL.getKey(),
                                res.getRetdata().getDegree().getDegree()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_DEGREE_LEVEL.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_STUDY_STYLE.getKey(),
                                res.getRetdata().getDegree().getStudyStyle()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_STUDY_STYLE.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_STUDY_TYPE.getKey(),
                                res.getRetdata().getDegree().getStudyType()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_STUDY_TYPE.getKeyCn()));
                    } else {
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_DEGREE_LEVEL.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_DEGREE_LEVEL.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_STUDY_STYLE.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_STUDY_STYLE.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_STUDY_TYPE.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_XL_STUDY_TYPE.getKeyCn()));
                    }

                } else {
                    // With no usable data, every B040 variable is emitted as "NA", including
                    // EDU_RESULT, so downstream always receives the full key set alongside status
                    // "400".
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_EDU_RESULT.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_EDU_RESULT.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_HIGHEST_DEGREE.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_XL_HIGHEST_DEGREE.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_ORIGINAL_ADDRESS.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_XL_ORIGINAL_ADDRESS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_GRADUATION_TIME.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_XL_GRADUATION_TIME.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_COLG_LEVEL.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_COLG_LEVEL.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_DEGREE_LEVEL.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_DEGREE_LEVEL.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_STUDY_STYLE.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_STUDY_STYLE.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_STUDY_TYPE.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_STUDY_TYPE.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_IS211.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_IS211.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_COLLEGE_NAME.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_XL_COLLEGE_NAME.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_SCIENCE_BATC.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_XL_SCIENCE_BATC.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_ART_BATC.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_XL_ART_BATC.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_XL_MANAGE_DEPT.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_XL_MANAGE_DEPT.getKeyCn()));

                }
            } catch (Exception e) {
                // Any exception while building variables is logged and swallowed. Entries added
                // before the failure remain in kvs, and the method still returns normally with the
                // status computed above.
                log.error("返回变量ThreeKV出现错误,产品编号[" + productId + "]，预计是 万达征信返回值有误 " + e, "");

            }
        }
        // This is a separate if, not part of the chain above. It is reached only for codes that
        // did not return early, and it sets productId, orgin and status afresh.
        if ("WDZX_B150".equalsIgnoreCase(code)) {
            productId = "P_C_B150";
            Map<String, String> map = msg.getParams();
            // Same non-empty OUT_MOBILE rule as getKey, so the mobile sent matches the mobile in
            // the cache key. The exception is a code like "wdzx_b150", which enters here
            // case-insensitively but does not meet getKey's exact-match test.
            if (null != map && map.containsKey("OUT_MOBILE") && null != map.get("OUT_MOBILE") && !"".equals(map.get("OUT_MOBILE"))) {
                productDetailParam.put("mobile", map.get("OUT_MOBILE"));
            } else {
                productDetailParam.put("mobile", msg.getMobile());
            }
            productDetailParam.put("name", msg.getUserName());
            productDetailParam.put("cardNo", msg.getIdNo());
            // Both flags are sent as "1". The response later supplies inTime and mobileState
            // values, which are mapped into variables below.
            productDetailParam.put("inTime", "1");
            productDetailParam.put("mobileState", "1");
            // Copied into a local for the same capture reason as in the B040 branch.
            String cacheProduct = productId;
            CacheFunction<P_C_B150Response> function = new CacheFunction<P_C_B150Response>() {
                @Override
                public boolean refresh(P_C_B150Response p_c_b150response) {
                    // Same reuse rule as B040: only a non-null response with status "200" is kept.
                    if (p_c_b150response == null) {
                        return true;
                    }
                    if (!"200".equals(p_c_b150response.getStatus())) {
                        return true;
                    }
                    return false;
                }

                @Override
                public P_C_B150Response loadData() {
                    // The service result is returned as is, so a null is handed to the cache and
                    // then handled by the null guards below.
                    P_C_B150Response res = (P_C_B150Response) wdzxService.execute(cacheProduct, productDetailParam);
                    return res;
                }

                @Override
                public long getExpireTime() {
                    return msg.getExpireTime();
                }
            };
            P_C_B150Response res = serviceB150DataCacheDao.get(getKey(productId, msg), P_C_B150Response.class,
                    function);
            // A null response leaves an empty raw payload, and dealStatus gives "400".
            orgin = res == null ? "" : res.getOrginData();
            status = dealStatus(res == null ? null : res.getStatus(), res == null ? null : res.getRetcode());
            try {
                // The status and outgoing-mobile variables are added before the data check, so
                // both are present whatever the outcome.
                kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_STATUS.getKey(), status)
                        .withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_WDZX_YYS_STATUS.getKeyCn()));
                // 外部传入手机号
                kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_OUT_MOBILE.getKey(), productDetailParam.get("mobile"))
                        .withType(EnumIcdmDataType.CHAR)
                        .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_OUT_MOBILE.getKeyCn()));
                // status is never null at this point, since dealStatus always returns "200" or
                // "400". A "200" also implies res is non-null.
                if (status != null && "200".equalsIgnoreCase(status)) {
                    if (null != res.getRetdata()) {

                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_CHECK_RESULT.getKey(),
                                res.getRetdata().getCheckResult()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_CHECK_RESULT.getKeyCn()));
                        // The check result becomes the collection's final result for B150.
                        finalResult = res.getRetdata().getCheckResult();
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_INTIME.getKey(), res.getRetdata().getInTime())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_INTIME.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_MOBILE_STATUS.getKey(),
                                res.getRetdata().getMobileState()).withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_MOBILE_STATUS.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_PROVICE.getKey(), res.getRetdata().getProvince())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_PROVICE.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_CITY.getKey(), res.getRetdata().getCity())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_CITY.getKeyCn()));
                        kvs.add(ThreeKV
                                .build(EnumExtVarKey.T06_WDZX_YYS_ATTRIBUTE.getKey(), res.getRetdata().getAttribute())
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_ATTRIBUTE.getKeyCn()));
                    } else {
                        // A successful status with no retdata yields the same six "NA" fields as a
                        // failed call, but the status variable still reads "200".
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_CHECK_RESULT.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_CHECK_RESULT.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_INTIME.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_INTIME.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_MOBILE_STATUS.getKey(),
                                "NA").withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_MOBILE_STATUS.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_PROVICE.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_PROVICE.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_CITY.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_CITY.getKeyCn()));
                        kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_ATTRIBUTE.getKey(), "NA")
                                .withType(EnumIcdmDataType.CHAR)
                                .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_ATTRIBUTE.getKeyCn()));
                    }
                } else {
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_CHECK_RESULT.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_CHECK_RESULT.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_INTIME.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_INTIME.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_MOBILE_STATUS.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_MOBILE_STATUS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_PROVICE.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_PROVICE.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_CITY.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_CITY.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_WDZX_YYS_ATTRIBUTE.getKey(), "NA")
                            .withType(EnumIcdmDataType.CHAR)
                            .withKeyCn(EnumExtVarKey.T06_WDZX_YYS_ATTRIBUTE.getKeyCn()));
                }
            } catch (Exception e) {
                // Same swallow-and-log handling as the B040 branch. A partial kvs list is returned
                // with the already computed status.
                log.error("返回变量ThreeKV出现错误,产品编号[" + productId + "]，预计是 万达征信返回值有误 " + e, "");

            }
        }
        // orgin, status and finalResult hold whatever the last matching branch set. With no match
        // they stay empty strings.
        threeCollections.setOrginData(orgin);
        threeCollections.setKvs(kvs);
        threeCollections.setStatus(status);
        threeCollections.setFinalDescion(finalResult);
        return threeCollections;
    }

    /**
     * Identifies this handler's data source. pcb103Service uses it for the comp field, and the
     * B040/B150 path sets the same value directly.
     */
    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.WDCREDIT;
    }

    // 400 无数据 200有数据
    private String dealStatus(String originStatus, String returnCode) {

        if ("400".equalsIgnoreCase(originStatus)) {
            return "400";
        }

        if ("000000".equalsIgnoreCase(returnCode)) {

            return "200";
        }

        return "400";
    }
}
