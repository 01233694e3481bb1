/*
 * Serves read-only queries about risk decisions, collected third-party data, device logins and
 * face or ID records, each as a Spring facade method that turns a request into a wrapped response.
 * Each method calls SessionCore, QueryDataService or SemsetimeService, reshapes the returned
 * models into response pojos and wraps them with ResultUtils. The methods share private helpers.
 * toMap and objToStr flatten decision-step results into one key-to-value map and read strings from
 * it. handleVarsQueryResult, getDetail and setWDZXOrginJson turn collection records into
 * CollectionPojo lists. The injected services are the only state shared between calls.
 */
package com.galleto.datacenter.facade.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.common.util.JsonUtil;
import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.dal.dao.model.CollectionsParm;
import com.galleto.datacenter.dal.dao.model.CollectionsVar;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.dao.model.StepResult;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.enums.EnumDatacenterDataKind;
import com.galleto.datacenter.facade.pojo.ApplyDevListPojo;
import com.galleto.datacenter.facade.pojo.CollectionDetailPojo;
import com.galleto.datacenter.facade.pojo.CollectionPojo;
import com.galleto.datacenter.facade.pojo.LoginDevInfoPojo;
import com.galleto.datacenter.facade.pojo.RiskLevInfoPojo;
import com.galleto.datacenter.facade.pojo.SemseTimeInfoPojo;
import com.galleto.datacenter.facade.pojo.SemsetimePojo;
import com.galleto.datacenter.facade.pojo.UserLoginEventPojo;
import com.galleto.datacenter.facade.pojo.qcc.PersonalInvestmentPojo;
import com.galleto.datacenter.facade.request.QueryApplyDevRequest;
import com.galleto.datacenter.facade.request.QueryCreditCodeRequest;
import com.galleto.datacenter.facade.request.QueryQccRequest;
import com.galleto.datacenter.facade.request.QueryRiskEngineOutPutRequest;
import com.galleto.datacenter.facade.request.QueryRiskLevRequest;
import com.galleto.datacenter.facade.request.QuerySemseiteRecordRequest;
import com.galleto.datacenter.facade.request.QueryVarRequest;
import com.galleto.datacenter.facade.response.IdCardImgOcrResonse;
import com.galleto.datacenter.facade.response.QueryApplyDevResponse;
import com.galleto.datacenter.facade.response.QueryCreditCodeResponse;
import com.galleto.datacenter.facade.response.QueryQccResponse;
import com.galleto.datacenter.facade.response.QueryRiskEngineOutPutResponse;
import com.galleto.datacenter.facade.response.QueryRiskLevResponse;
import com.galleto.datacenter.facade.response.QuerySemseiteRecordResponse;
import com.galleto.datacenter.facade.response.QueryVarResponse;
import com.galleto.datacenter.facade.response.UserLoanRiskInfoResponse;
import com.galleto.datacenter.facade.view.SessionViewFacade;
import com.galleto.datacenter.service.QueryDataService;
import com.galleto.datacenter.service.SemsetimeService;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("sessionViewFacade")
@Lazy(false)
public class SessionViewFacadeImpl implements SessionViewFacade {

    private static Logger logger = LoggerFactory.getLogger(SessionViewFacadeImpl.class);

    @Autowired
    private SessionCore sessionCore;

    @Autowired
    private QueryDataService queryDataService;

    /**
     * SemsetimeService instance, used only by the two face-comparison and ID-card lookups
     * (querySemseRecord and querySemseRecordInfo).
     */
    @Autowired
    private SemsetimeService service;


    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryVarResponse> queryExtVars(GalletoRequest request, final QueryVarRequest rerquest) {
        // Same conversion as queryDanluVars; the two differ only in which SessionCore query
        // supplies the collections for the session.
        List<SupCollections> supCollections = sessionCore.queryCollection(rerquest.getSessionId());
        QueryVarResponse response = handleVarsQueryResult(supCollections);
        return ResultUtils.getSuccessResponse(response);
    }


    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryRiskLevResponse> queryRiskLev(GalletoRequest galletoRequest, QueryRiskLevRequest request) {
        // Kept so a request with no user ids still gets a success response with an empty, non-null
        // info list.
        List<RiskLevInfoPojo> lev = new ArrayList<RiskLevInfoPojo>();

        List<String> userIds = request.getUserIds();
        if (userIds == null || userIds.isEmpty()) {
            QueryRiskLevResponse result = new QueryRiskLevResponse();
            result.setInfo(lev);
            return ResultUtils.getSuccessResponse(result);
        }
        EnumCreditEventType eventType = request.getEventType();
        // A missing event type falls back to GETCASH, so callers that omit it get loan-application
        // risk levels.
        if (eventType == null) {
            eventType = EnumCreditEventType.GETCASH;
        }
        List<RiskLevInfoPojo> riskLevInfoPojos = queryDataService.queryRiskLev(userIds, eventType);
        QueryRiskLevResponse result = new QueryRiskLevResponse();
        result.setInfo(riskLevInfoPojos);

        GalletoResponse<QueryRiskLevResponse> successResponse = ResultUtils.getSuccessResponse(result);
        return successResponse;
    }

    /**
     * Turns one collection's variables into detail rows; a null variable list yields an empty
     * list, not null.
     */
    private List<CollectionDetailPojo> getDetail(SupCollections col) {
        List<CollectionsVar> vars = col.getVars();
        List<CollectionDetailPojo> detailPojoList = new ArrayList<CollectionDetailPojo>();
        if (vars == null) {
            return detailPojoList;
        }
        for (CollectionsVar var : vars) {
            CollectionDetailPojo detail = new CollectionDetailPojo();
            detail.setVal(detail.getVal());
            detail.setVarName(var.getKey());
            detail.setVarCn(var.getKeyCn());
            // Null values become "" and others use toString, so every detail row carries a
            // non-null string value.
            String valStr = var.getVal() == null ? "" : var.getVal().toString();
            detail.setVal(valStr);
            detailPojoList.add(detail);
        }
        return detailPojoList;
    }


    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryCreditCodeResponse> queryCreditCode(GalletoRequest request, final QueryCreditCodeRequest rerquest) {
        // An empty step list still goes through the code below and returns a response with null
        // risk levels, an empty rule-code list and an empty output map.
        List<DecisionStep> decisionSteps = sessionCore.querySessionStep(rerquest.getSessionId());
        if (decisionSteps == null || decisionSteps.size() < 0) {
            return ResultUtils.getSuccessResponse(null);
        }
        DecisionStep[] arr = new DecisionStep[decisionSteps.size()];
        arr = decisionSteps.toArray(arr);
        // Steps are sorted by ascending step number, and null entries compare as equal. This order
        // matters below: outMap.put and the level assignments overwrite, so for each key the value
        // from the highest-numbered step wins.
        Arrays.sort(arr, new Comparator<DecisionStep>() {
            @Override
            public int compare(DecisionStep o1, DecisionStep o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                if (o1.getStepNum().equals(o2.getStepNum())) {
                    return 0;
                }
                return o1.getStepNum().compareTo(o2.getStepNum());
            }
        });
        String fraudrisklevel = null;
        String creditrisklevel = null;
        List<String> code = new ArrayList<String>();
        Map<String, Object> outMap = new LinkedHashMap<>();
        // Steps whose result list is null are skipped. Every other result key is copied into
        // outMap in insertion order.
        for (DecisionStep step : arr) {
            List<StepResult> stepResult = step.getStepResult();
            if (stepResult == null) {
                continue;
            }
            for (StepResult result : stepResult) {
                String key = result.getKey();
                outMap.put(key, result.getVal());
                if (key.equals(RiskResultKey.OUT_FRAUDRISKLEVEL.getKey())) {
                    fraudrisklevel = result.getVal() == null ? "" : result.getVal().toString();
                }
                if (key.equals(RiskResultKey.OUT_CREDITRISKLEVEL.getKey())) {
                    creditrisklevel = result.getVal() == null ? "" : result.getVal().toString();
                }
                // Rule codes are not overwritten. They pile up across all steps, so codes from
                // every step appear in sorted step order, duplicates included.
                if (key.equals(RiskResultKey.OUT_FRCODE.getKey())) {
                    Object val = result.getVal();
                    if (val == null || StringUtil.isBlank(val.toString())) {
                        continue;
                    }
                    String codes = val.toString();
                    // Full-width commas are turned into ASCII commas before splitting. For
                    // example, "R01，R02" becomes ["R01","R02"]. Parts are not trimmed, so "R01,
                    // R02" yields " R02" with a leading space.
                    codes = codes.replaceAll("，", ",");
                    if (codes.contains(",")) {
                        String[] codeArr = codes.split(",");
                        code.addAll(Arrays.asList(codeArr));
                    } else {
                        code.add(codes);
                    }
                }
            }
        }
        QueryCreditCodeResponse result = new QueryCreditCodeResponse();
        result.setFraudriskLevel(fraudrisklevel);
        result.setRuleCode(code);
        result.setRiskOut(outMap);
        result.setCreditriskLevel(creditrisklevel);
        return ResultUtils.getSuccessResponse(result);
    }

    /**
     * 查询申请设备信息
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryApplyDevResponse> queryApplyDev(GalletoRequest galletoRequest, QueryApplyDevRequest request) {
        // Only when device records exist are the newest application, the first-login device info
        // and the first login event looked up; otherwise just the (possibly null or empty) list is
        // returned.
        List<ApplyDevListPojo> applyDevListPojos = queryDataService.queryDevInfo(request);
        QueryApplyDevResponse response = new QueryApplyDevResponse();
        response.setInfoList(applyDevListPojos);

        if (applyDevListPojos != null && applyDevListPojos.size() > 0) {
            // Orders records newest apply time first. If either time is null the pair counts as
            // equal, so such records keep their relative place in the stable sort.
            Comparator<ApplyDevListPojo> comparator = new Comparator<ApplyDevListPojo>() {
                @Override
                public int compare(ApplyDevListPojo o1, ApplyDevListPojo o2) {
                    Date applyTime1 = o1.getApplyTime();
                    Date applyTime2 = o2.getApplyTime();
                    if (applyTime1 == null || applyTime2 == null) {
                        return 0;
                    }
                    if (applyTime1.getTime() > applyTime2.getTime()) {
                        return -1;
                    } else if (applyTime1.getTime() < applyTime2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            };
            ApplyDevListPojo[] objects = applyDevListPojos.toArray(new ApplyDevListPojo[applyDevListPojos.size()]);
            Arrays.sort(objects, comparator);
            // After the descending sort, element 0 is the most recent application. Its device id
            // and apply id drive all the lookups that follow.
            ApplyDevListPojo pojo = objects[0];
            String deviceId = pojo.getDeviceId();

            Object registTime = queryDataService.queryFirstRegistInfo(request.getUserId());
            DevInfoModel devInfoModel = queryDataService.queryFirstLoginDevInfo(deviceId);
            if (devInfoModel != null) {
                LoginDevInfoPojo infoResult = new LoginDevInfoPojo();
                if (registTime != null) {
                    Date date = new Date();
                    // The registration time comes back as a plain object. Its toString must match
                    // "yyyy-MM-dd HH:mm:ss", for example "2020-01-02 03:04:05". On a parse failure
                    // the model keeps its own createTime and only a log line is written.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date = sdf.parse(registTime.toString());
                        devInfoModel.setCreateTime(date);
                        logger.info("根据userId 获取register_event表的注册时间   registTime = {}", registTime);
                    } catch (ParseException e) {
                        logger.info("日期转化失败 e = {},  registTime = {}", e, registTime);
                    }
                }
                // The copy happens after the createTime override, so the registration time, when
                // parsed, is the value that ends up in the response's first-login device info.
                BeansUtil.beanCopyWithoutNull(infoResult, devInfoModel);
                response.setFirstLoginDevInfoPojo(infoResult);
            }
            // The mobile is read from the loan event for GETCASH and from the credit event for
            // CREDIT. Any other apply type leaves it null, and the first-login query then runs
            // with a null mobile.
            String mobile = null;
            if (request.getApplyType() == EnumCreditEventType.GETCASH) {
                LoanApplyEventModel loanApplyEventModel = sessionCore.queryLoanEventModel(pojo.getApplyId());
                mobile = loanApplyEventModel == null ? null : loanApplyEventModel.getMobile();
            } else if (request.getApplyType() == EnumCreditEventType.CREDIT) {
                CreditApplyEventModel creditApplyEventModel = sessionCore.queryCreditEvent(pojo.getApplyId());
                mobile = creditApplyEventModel == null ? null : creditApplyEventModel.getMobile();
            }
            UserLoginEventModel eventModel = queryDataService.queryFirstLogginEvent(deviceId, mobile);
            if (eventModel != null) {
                // Copies the login event field by field into the response pojo; only a non-null
                // event sets firstUserLoginEventPojo.
                UserLoginEventPojo eventPojo = new UserLoginEventPojo();
                eventPojo.setProvince(eventModel.getProvince());
                eventPojo.setMobile(eventModel.getMobile());
                eventPojo.setLoginTime(eventModel.getLoginTime());
                eventPojo.setLoginSuccess(eventModel.getLoginSuccess());
                eventPojo.setGpsLongitgue(eventModel.getGpsLongitgue());
                eventPojo.setIpAddress(eventModel.getIpAddress());
                eventPojo.setGpsLatitude(eventModel.getGpsLatitude());
                eventPojo.setFingerPrintDeviceId(eventModel.getFingerPrintDeviceId());
                eventPojo.setDeviceOs(eventModel.getDeviceOs());
                eventPojo.setDeviceId(eventModel.getDeviceId());
                eventPojo.setCity(eventModel.getCity());
                eventPojo.setScreenStatus(eventModel.getScreenStatus());
                response.setFirstUserLoginEventPojo(eventPojo);
            }

        }

        GalletoResponse<QueryApplyDevResponse> successResponse = ResultUtils.getSuccessResponse(response);
        return successResponse;
    }

    /**
     * 人脸对比 根据条件查询
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    @Override
    @FacadeCommonHandler
    public GalletoResponse<QuerySemseiteRecordResponse> querySemseRecord(GalletoRequest galletoRequest, QuerySemseiteRecordRequest request) {
        // Looks up face-comparison records by ID number and image list, and returns them unchanged
        // in the response.
        List<SemsetimePojo> semsetimePojos = service.queryRecord(request.getIdNO(), request.getImgs());
        QuerySemseiteRecordResponse response = new QuerySemseiteRecordResponse();
        response.setResult(semsetimePojos);
        GalletoResponse<QuerySemseiteRecordResponse> successResponse = ResultUtils.getSuccessResponse(response);
        return successResponse;
    }


    /**
     * 身份证照片信息
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    @Override
    @FacadeCommonHandler
    public GalletoResponse<IdCardImgOcrResonse> querySemseRecordInfo(GalletoRequest galletoRequest, QuerySemseiteRecordRequest request) {
        IdCardImgOcrResonse result = new IdCardImgOcrResonse();
        // Copies the address, birth date parts, name, number, gender and nation one by one from
        // the stored ID-card info into the OCR response.
        SemseTimeInfoPojo semsetimeinfopojo = service.queryUserInfo(request.getIdNO());
        result.setAddress(semsetimeinfopojo.getAddress());
        result.setYear(semsetimeinfopojo.getYear());
        result.setMonth(semsetimeinfopojo.getMonth());
        result.setDay(semsetimeinfopojo.getDay());
        result.setName(semsetimeinfopojo.getName());
        result.setNumber(semsetimeinfopojo.getNumber());
        result.setGender(semsetimeinfopojo.getGender());
        result.setNation(semsetimeinfopojo.getNation());
        GalletoResponse<IdCardImgOcrResonse> successResponse = ResultUtils.getSuccessResponse(result);
        return successResponse;
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryQccResponse> queryQccRecord(GalletoRequest galletoRequest, QueryQccRequest request) {
        // Looks up the personal investment record by session id and wraps it unchanged, null
        // included.
        PersonalInvestmentPojo result = queryDataService.queryQccRecord(request.getSessionId());
        QueryQccResponse response = new QueryQccResponse();
        response.setResult(result);
        return ResultUtils.getSuccessResponse(response);
    }


    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryVarResponse> queryDanluVars(GalletoRequest galletoRequest, QueryVarRequest request) {
        // Same conversion as queryExtVars, but the collections come from queryDanluCollection.
        List<SupCollections> supCollections = sessionCore.queryDanluCollection(request.getSessionId());
        QueryVarResponse response = handleVarsQueryResult(supCollections);
        return ResultUtils.getSuccessResponse(response);
    }


    @Override
    @FacadeCommonHandler
    public GalletoResponse<QueryRiskEngineOutPutResponse> queryRiskEngineOutPut(GalletoRequest galletoRequest, QueryRiskEngineOutPutRequest request) {
        String applyId = request.getApplyId();
        QueryRiskEngineOutPutResponse response = new QueryRiskEngineOutPutResponse();

        // The apply id is resolved to its decision session first. With no session, an empty
        // response is returned and no step or liveness query runs.
        DecisionSession decisionSession = queryDataService.querySession(applyId);
        if (decisionSession == null) {
            return ResultUtils.getSuccessResponse(response);
        }
        List<DecisionStep> steps = queryDataService.querySteps(decisionSession.getSessionId());
        // Any stored liveness record for the session's ID number sets isLivenessVerify to the TRUE
        // code; no records, or a null list, keep the FALSE code.
        List<SemsetimeBean> semsetimeBeans = queryDataService.queryLivenessVerify(decisionSession.getIdNo(), true);
        // Merged over all steps in the order querySteps returns them, so each OUT_ZD_* field below
        // gets the first non-default value found for its key.
        Map<String, Object> stringObjectMap = toMap(steps);
        String isLivenessVerify = EnumBoolean.FALSE.getCode();
        if (semsetimeBeans != null && !semsetimeBeans.isEmpty()) {
            isLivenessVerify = EnumBoolean.TRUE.getCode();
        }
        response.setIsLivenessVerify(isLivenessVerify);
        response.setOutZdMonthincom(objToStr(stringObjectMap, "OUT_ZD_MONTHINCOME"));
        response.setOutZdRisklevel(objToStr(stringObjectMap, "OUT_ZD_RISKLEVEL"));
        response.setOutZdTdscore(objToStr(stringObjectMap, "OUT_ZD_TDSCORE"));
        response.setOutZdXl(objToStr(stringObjectMap, "OUT_ZD_XL"));
        response.setOutMarried(objToStr(stringObjectMap, "OUT_ZD_MARRY"));
        response.setOutHtStIDVs(objToStr(stringObjectMap, "OUT_HT_ST_IDVS"));
        //仅取第一个步骤中的值
        if (steps != null && !steps.isEmpty()) {
            // Unlike the fields above, these two scores are read from a map built from element 0
            // alone. A default value in that step is returned as is, even if a later step holds a
            // real one.
            DecisionStep lastStep = steps.get(0);
            List<DecisionStep> lasSteps = Lists.newArrayList();
            lasSteps.add(lastStep);
            Map<String, Object> lastObjectMap = toMap(lasSteps);
            response.setOutZmscore(objToStr(lastObjectMap,"OUT_ZD_ZMSCORE"));
            response.setOutTdCreditScore(objToStr(lastObjectMap,"OUT_ZD_TDSCORE1"));
            logger.info("first stepResult:{},stepNum:{}",JSON.toJSONString(lastStep.getStepResult()),lastStep.getStepNum());
        }
        logger.info("查询引擎输出数据，参数：{}，返回：{}", JSON.toJSONString(request), JSON.toJSONString(response));
        return ResultUtils.getSuccessResponse(response);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<List<Map<String, Object>>> queryBqsVars(GalletoRequest galletoRequest, String betweenField, Date startTime, Date endTime) {
        // When the query returns nothing, the success response carries this empty list rather than
        // null.
        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        try {
            List<SupCollections> supCollections = sessionCore.queryBqsCollection(betweenField, startTime, endTime);
            // A collection is added only when it has at least one parameter; user_name is set from
            // the parameter keyed "name", and if several exist the last one wins. Any exception
            // while building the list is rethrown, so no partial list is returned.
            if (null != supCollections && !supCollections.isEmpty()) {
                for (SupCollections supCollection : supCollections) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("apply_id", supCollection.getApplyId());
                    map.put("rec_ins_time", supCollection.getCreateTime());
                    map.put("id_no", supCollection.getIdNo());
                    map.put("mobile", supCollection.getMobileTel());
                    map.put("session_id", supCollection.getSessionId());
                    // The mid is sent as a string, and a null mid stays null. The other columns
                    // are passed through with their model types.
                    map.put("mid", supCollection.getMid() == null ? null : supCollection.getMid().toString());

                    List<CollectionsParm> cols = supCollection.getParams();
                    if (null != cols && cols.size() > 0) {
                        for (CollectionsParm param : cols) {
                            if ("name".equals(param.getKey())) {
                                map.put("user_name", param.getVal());
                            }
                        }
                        maps.add(map);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ResultUtils.getSuccessResponse(maps);
    }


    /**
     * Returns null both when the key is absent and when its value is null; otherwise returns the
     * value's toString.
     */
    private String objToStr(Map<String, Object> stringObjectMap, String key) {
        Object val = stringObjectMap.get(key);
        if (val == null) {
            return null;
        }
        return val.toString();
    }


    /**
     * Builds one key-to-value map from all step results. A key's stored value is replaced only
     * while it is a default, so the first non-default value wins; if every value is a default, the
     * last one seen stays. For example, with OUT_X values "-1", "5", "7" across three steps, "-1"
     * is stored, then replaced by "5", and "7" is ignored.
     */
    private Map<String, Object> toMap(List<DecisionStep> steps) {
        Map<String, Object> resultMap = new LinkedHashMap<>();
        if (steps == null) {
            return resultMap;
        }
        for (DecisionStep step : steps) {
            List<StepResult> stepResult = step.getStepResult();
            if (stepResult == null) {
                continue;
            }
            for (StepResult rs : stepResult) {
                String key = rs.getKey();
                Object o = resultMap.get(key);
                if (isDefault(o)) {
                    resultMap.put(key, rs.getVal());
                }
            }
        }
        return resultMap;
    }

    /**
     * Treats as default: null, blank text, the CHAR and DATE default strings, the NUM default and
     * the string "-1". The NUM check uses equals on the object itself, not its toString, so it
     * only matches a value of the same type.
     */
    private boolean isDefault(Object val) {
        if (val == null || StringUtil.isBlank(val.toString())) {
            return true;
        }
        if (val.toString().equals(EnumIcdmDataType.CHAR.getDefaultVal())) {
            return true;
        }
        if (val.toString().equals(EnumIcdmDataType.DATE.getDefaultVal())) {
            return true;
        }
        if (val.equals(EnumIcdmDataType.NUM.getDefaultVal())) {
            return true;
        }
        if (val.toString().equals("-1")) {
            return true;
        }
        return false;
    }

    /**
     * Expects a non-null list, since the loop iterates it directly. Each collection becomes one
     * CollectionPojo of kind DATA_THREE, in input order.
     */
    private QueryVarResponse handleVarsQueryResult(List<SupCollections> supCollections) {
        List<CollectionPojo> result = new ArrayList<CollectionPojo>();
        for (SupCollections col : supCollections) {
            String compName = col.getCompName();
            Object finalDescion = col.getFinalDescion();
            CollectionPojo pojo = new CollectionPojo();
            pojo.setKind(EnumDatacenterDataKind.DATA_THREE);
            pojo.setCompName(compName);
            // A null final decision is sent as "".
            finalDescion = (finalDescion == null ? "" : finalDescion);
            pojo.setFinalDescion(finalDescion.toString());
            pojo.setCompCode(col.getCompCode());

            String compCode = col.getCompCode();
            // When the comp code matches an EnumDataComp entry, that entry's remark replaces the
            // collection's own comp name.
            EnumDataComp match = EnumDataComp.match(compCode);
            if (match != null) {
                pojo.setCompName(match.getRemark());
            }

            pojo.setDataUrl(col.getUrl());
            pojo.setCollectionName(col.getCollectionName());
            List<CollectionDetailPojo> detail = getDetail(col);
            pojo.setDetail(detail);
            // Must run before getOriginData is read on the next line: for WDZX_B150 records it
            // rewrites the collection's origin JSON in place to add the mobile.
            setWDZXOrginJson(col);
            pojo.setOrigJson(col.getOriginData());
            pojo.setOrigJson1(col.getOriginData1());
            result.add(pojo);
        }
        QueryVarResponse response = new QueryVarResponse();
        response.setResult(result);
        return response;
    }

    @Override
    public GalletoResponse<UserLoanRiskInfoResponse> queryUserLoanRiskInfo(GalletoRequest galletoRequest, String userId) {
        // A blank or null user id is rejected with a VALIDATE_ERR response and no queries run.
        // This method has no @FacadeCommonHandler, so it builds its error response itself.
        if (StringUtils.isBlank(userId)) {
            logger.error("queryUserLoanRiskInfo查询用户风控信息请求参数为空,userId{}", userId);
            return ResultUtils.getResponse(EnumResponseType.VALIDATE_ERR.getCode(),
                    EnumResponseType.VALIDATE_ERR.getDescription(),
                    EnumResponseType.VALIDATE_ERR, null);
        }
        // 查询用户借款信息
        UserLoanRiskInfoResponse response = queryDataService.queryUserLoanInfoByUserId(userId);
        // 查询用户最近一次决策会话
        DecisionSession decisionSession = queryDataService.queryLastSesssionByUserId(userId);
        // 无决策会话时只返回借款信息
        if (decisionSession != null) {
            // 查询会话的决策步骤
            List<DecisionStep> steps = queryDataService.querySteps(decisionSession.getSessionId());
            // The most recent session's steps are merged with toMap, so OUT_TEMPDECISION and
            // OUT_CREDITRISKLEVEL each take the first non-default value across the steps.
            Map<String, Object> stringObjectMap = toMap(steps);
            //OUT_TEMPDECISION为A时cashAdmt为1，否则为0
            String tempdecision = objToStr(stringObjectMap, "OUT_TEMPDECISION");
            // A blank or missing OUT_TEMPDECISION leaves cashAdmt as returned by the loan-info
            // query.
            if (StringUtils.isNotBlank(tempdecision)) {
                response.setCashAdmt("A".equals(tempdecision) ? 1 : 0);
            }
            // The risk level is set from the merged map even when absent, in which case it becomes
            // null.
            response.setRiskLevel(objToStr(stringObjectMap, "OUT_CREDITRISKLEVEL"));
        }
        logger.info("queryUserLoanRiskInfo查询用户风控信息,userId:{},结果:{}", userId, JSON.toJSONString(response));
        return ResultUtils.getResponse(response);
    }
    /**
     * Only collections whose url is "WDZX_B150" are changed. The origin text is parsed into a map,
     * and non-JSON text is dropped in favour of an empty map. The mobile is then added and the map
     * is written back, so the collection itself is modified.
     */
    private void setWDZXOrginJson(SupCollections col){
        if("WDZX_B150".equals(col.getUrl())){
            String orgin = col.getOriginData();
            Map<String, Object> orginMap = Maps.newHashMap();
            if(JsonUtil.isJsonStr(orgin)){
                orginMap = GsonUtil.jsonStringToObject(orgin, Map.class);
            }
            List<CollectionsParm> params = col.getParams();
            String mobile = "";
            if(params != null){
                // If several OUT_MOBILE parameters exist, the last one wins. A blank result falls
                // back to the collection's own mobile number.
                for(CollectionsParm collectionsParm : params){
                    if("OUT_MOBILE".equals(collectionsParm.getKey())){
                        mobile = collectionsParm.getVal();
                    }
                }
            }
            if(StringUtils.isBlank(mobile)){
                mobile = col.getMobileTel();
            }
            // Overwrites any existing "mobile" entry in the origin data before it is serialized
            // back into the collection.
            orginMap.put("mobile", mobile);
            orgin = GsonUtil.objectToJsonString(orginMap);
            col.setOriginData(orgin);
        }
    }
}
