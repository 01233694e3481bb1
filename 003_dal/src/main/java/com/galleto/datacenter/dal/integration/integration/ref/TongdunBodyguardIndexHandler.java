/*
 * Fetches a Tongdun bank score for a borrower's mobile and ID number through a cache, and turns
 * the response into four output variables plus a status and raw data. The handler builds the
 * request parameters and a cache key from the message, then hands the cache an anonymous
 * CacheFunction that decides when a cached response is refreshed and how a new one is loaded. The
 * loaded or cached BankScoreResponse then feeds both the collection-level status and the variable
 * list built by the helper methods. The function's outside flag, set only inside loadData, is what
 * the IS_WF variable reports.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.TdBodyguardService;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.bodyguard.BankScoreResponse;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("tongdunBodyguardIndexHandler")
@Lazy(false)
public class TongdunBodyguardIndexHandler extends ThreeIndexHandler{
    private static Logger logger = LoggerFactory.getLogger(TongdunBodyguardIndexHandler.class);
    @Autowired
    private TdBodyguardService tdBodyguardService;

    @Autowired
    private DataCacheDao<BankScoreResponse> bankScoreCache;

    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        return handler(msg);
    }

    private ThreeCollections handler(QMsg msg) {
        logger.info("调用同盾网贷保镖bodyguard接口开始：" + JSON.toJSONString(msg));
        final ThreeCollections resultCollect = new ThreeCollections();
        // Kept final so the anonymous CacheFunction below can capture it; LinkedHashMap keeps the
        // three request fields in insertion order.
        final Map<String, Object> param = new LinkedHashMap<>();
        param.put("account_mobile",msg.getMobile());
        param.put("id_number",msg.getIdNo());
        param.put("biz_code","yinhangfen");
        final long expireTime = msg.getExpireTime();

        String key = getCacheKey(msg);
        // refresh returns true for a null response, a null or false success flag, or any non-blank
        // reason code. Otherwise it defers to the base rule. loadData flags the function as
        // outside before calling the service.
        CacheFunction<BankScoreResponse> function = new CacheFunction<BankScoreResponse>() {
            @Override
            public boolean refresh(BankScoreResponse bankScoreResponse) {
                if (bankScoreResponse == null) {
                    return true;
                }

                if (bankScoreResponse.getSuccess() == null
                        || !bankScoreResponse.getSuccess()
                        || StringUtils.isNotBlank(bankScoreResponse.getReasonCode())) {
                    return true;
                }

                return super.refresh(bankScoreResponse);
            }

            @Override
            public BankScoreResponse loadData() {
                setOutSide(true);
                return tdBodyguardService.load(param);
            }

            @Override
            public long getExpireTime() {
                return expireTime;
            }
        };

        BankScoreResponse response = bankScoreCache.get(key, BankScoreResponse.class, function);
        logger.info("调用同盾网贷保镖bodyguard接口结束");
        // function.isOutSide() reports whether loadData ran during this get, and becomes "1" or
        // "0" in the IS_WF variable.
        List<ThreeKV> kvs = buildThreeKVList(response, function.isOutSide());
        // Collection status follows the success flag: null response or null flag gives 500, true
        // gives 200, false gives 300. This can differ from the STATUS variable, which inspects the
        // result body instead.
        resultCollect.setStatus(response == null ? "500" :
                (response.getSuccess() == null ? "500" :
                        (response.getSuccess() ? "200" : "300")));
        resultCollect.setOrginData(response != null ? response.getOrginData() : null);
        resultCollect.setKvs(kvs);
        resultCollect.setUrl(msg.getUrl());
        resultCollect.setComp(getCom());
        return resultCollect;
    }

    /**
     * Always returns exactly four entries in a fixed order: status, IS_WF flag, score value and
     * score id.
     */
    private List<ThreeKV> buildThreeKVList(BankScoreResponse response, boolean isOutSide) {
        List<ThreeKV> kvs = new ArrayList<>();
        ThreeKV status = newThreeKV(EnumExtVarKey.T06_TD_BAK_SCO_STATUS, EnumIcdmDataType.CHAR, getCallStatus(response));
        ThreeKV isWf = newThreeKV(EnumExtVarKey.T06_TD_BAK_SCO_IS_WF, EnumIcdmDataType.CHAR, isOutSide ? "1" : "0");
        final Number val = getBankScoreVal(response);
        ThreeKV score = newThreeKV(EnumExtVarKey.T06_TD_BAK_SCO_VAL, EnumIcdmDataType.NUM, val);
        ThreeKV id = newThreeKV(EnumExtVarKey.T06_TD_BAK_SCO_ID, EnumIcdmDataType.CHAR, getBankScoreId(response));
        kvs.add(status);
        kvs.add(isWf);
        kvs.add(score);
        kvs.add(id);
        return kvs;
    }

    /**
     * Returns 500 when there is no response. Returns 200 only when resultDesc has an
     * AUTHENTICATION_MODEL object whose JSON text contains "bank_score" anywhere. Every other case
     * yields 300.
     */
    private String getCallStatus(BankScoreResponse response) {
        String status = "300";
        if (response != null) {
            JSONObject jObj = response.getResultDesc();
            if (jObj != null) {
                JSONObject antifraudModel = jObj.getJSONObject("AUTHENTICATION_MODEL");
                if (antifraudModel != null&&antifraudModel.toString().contains("bank_score")) {
                    status = "200";
                }
            }
        } else {
            status = "500";
        }

        return status;
    }

    /**
     * A missing response or a blank id both map to "NA".
     */
    private String getBankScoreId(BankScoreResponse response) {
        if (response != null) {
            String id = response.getId();
            return StringUtils.isNotBlank(id) ? id : "NA";
        } else {
            return "NA";
        }
    }

    /**
     * Reads only the first value of AUTHENTICATION_MODEL in iteration order and takes its
     * bank_score. For example, {"m":{"bank_score":612}} returns 612. A bank_score that is not an
     * Integer or Double, such as a Long or BigDecimal, falls through to 999999, as does any
     * missing level.
     */
    private Number getBankScoreVal(BankScoreResponse response) {
        if (response != null) {
            JSONObject jObj = response.getResultDesc();
            if (jObj != null) {
                JSONObject antifraudModel = jObj.getJSONObject("AUTHENTICATION_MODEL");
                if (antifraudModel != null&&antifraudModel.values().size()>0) {
                    Iterator<Object> iterator = antifraudModel.values().iterator();
                    if(iterator.hasNext()){
                        Object o = iterator.next();
                        if(o instanceof JSONObject){
                            JSONObject jsonO = (JSONObject) o;
                            Object obj = jsonO.get("bank_score");
                            if(obj instanceof Integer){
                                return (Integer) obj;
                            }
                            if(obj instanceof Double){
                                return (Double) obj;
                            }
                        }
                    }
                }            }
        }
        return 999999;
    }

    /**
     * Copies the variable key and its Chinese label from the enum entry, so callers only choose
     * the data type and value.
     */
    private ThreeKV newThreeKV(EnumExtVarKey varKey, EnumIcdmDataType type, Object val) {
        ThreeKV threeKV = new ThreeKV();
        threeKV.setKey(varKey.getKey());
        threeKV.setKeyCn(varKey.getKeyCn());
        threeKV.setType(type);
        threeKV.setValue(val);
        return threeKV;
    }

    /**
     * Joins ID number, vars code, mobile and URL with underscores, e.g. "A","B","C","D" gives
     * "A_B_C_D". A null part is concatenated as the text "null".
     */
    private String getCacheKey(QMsg msg) {
        return msg.getIdNo() + "_" + msg.getVarsCode() + "_" + msg.getMobile() + "_" + msg.getUrl();
    }

    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.TONGDUN_BODYGUARD;
    }
}
