/*
 * Turns one applicant message into BR (百融) variables: it builds a request from the applicant's
 * name, id number and mobile, and gets the "scorepettycashv1" product result through a cache DAO
 * that can call the BR service. The cache DAO receives a cache key from getKey and a CacheFunction
 * callback that decides when to reload and how. The resulting Scorepettycashv1Res is flattened
 * into ThreeKV entries: real values when its status is "200", and fixed filler values otherwise.
 * The entries, raw data, status and final score are returned together in a ThreeCollections tagged
 * EnumDataComp.BR.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.br.BRServiceImpl;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.Scorepettycashv1Res;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("brIndexHandler")
@Lazy(false)
public class BRIndexHandler extends ThreeIndexHandler {


    /**
     * Cache for BR results. Each get call receives a string key, the result class and a
     * CacheFunction that supplies the refresh check, the loader and the expiry time.
     */
    @Autowired
    private DataCacheDao<Scorepettycashv1Res> serviceScoreDataCacheDao;

    /**
     * Tenant-aware logger, used only in the catch block when building the variables fails.
     */
    private static final Log log = TenantLog.get(BRIndexHandler.class);

    /**
     * Client for the BR service; execute is called only from the cache loader, with the product id
     * and the request map.
     */
    @Autowired
    private BRServiceImpl brService;

    /**
     * Builds the cache key as idNo_compCode_mobile_productId, e.g. id "A1", comp "C9", mobile "M5"
     * and product "scorepettycashv1" give "A1_C9_M5_scorepettycashv1". Because compCode is part of
     * the key, the same person under two comp codes gets separate cache entries. A null part is
     * concatenated as the text "null" rather than failing.
     */
    private String getKey(String productId, QMsg msg) {
        String key = msg.getIdNo() + "_" + msg.getCompCode() + "_" + msg.getMobile() + "_" + productId;
        return key;
    }

    /**
     * Entry point for one message. Only the vars code "BR_PF" (any letter case) triggers a lookup.
     * For any other code the collection comes back with comp BR, an empty kvs list, and empty
     * strings for raw data, status and final decision. For "BR_PF" the result is read through the
     * cache, and then either 41 real entries (status "200") or 40 filler entries are added after
     * the status entry, followed by whatever parseVarBean yields.
     */
    @Override
    public ThreeCollections analysisAndCreateThreeKV(final QMsg msg) throws Exception {
        msg.getParams();
        ThreeCollections threeCollections = new ThreeCollections();
        threeCollections.setComp(EnumDataComp.BR);
        List<ThreeKV> kvs = new LinkedList<>();

        // Request body for the BR call uses the keys name, id and cell. The anonymous loader
        // captures this map, so it must be complete before the cache get runs.
        Map<String, Object> productDetailParam = new HashMap<>();
        productDetailParam.put("name", msg.getUserName());
        productDetailParam.put("id", msg.getIdNo());
        productDetailParam.put("cell", msg.getMobile());
        // The vars code chooses the BR product; "BR_PF" is the only code handled here.
        String code = msg.getVarsCode();
        // These four locals start as empty strings so the non-BR_PF path returns empty strings,
        // not nulls.
        String productId = "";
        String orgin = "";
        String status = "";
        String finalResult = "";
        CacheFunction<Scorepettycashv1Res> function;
        Scorepettycashv1Res res;
        // equalsIgnoreCase means "br_pf" or "Br_Pf" are accepted too. A null code simply fails the
        // test and falls through to the empty result.
        if ("BR_PF".equalsIgnoreCase(code)) {
            productId = "scorepettycashv1";
            // The anonymous class can only capture effectively final locals, and productId is
            // reassigned above, so a final copy is handed to loadData.
            final String cacheProduct = productId;
            // Callback handed to the cache DAO. It bundles the refresh test on a cached value, the
            // loader for a fresh value, and the expiry taken from the message.
            function = new CacheFunction<Scorepettycashv1Res>() {
                // Asks for a reload whenever there is no cached value or its status is anything
                // other than the exact string "200". A failed or non-200 result is therefore never
                // treated as final.
                @Override
                public boolean refresh(Scorepettycashv1Res res) {
                    //返回null说明还没有查询到，或者已经失效，需要刷新
                    if (res == null) {
                        return true;
                    }
                    //200说明有返回数据
                    if (!"200".equals(res.getStatus())) {
                        return true;
                    }
                    //已经有数据了
                    return false;
                }

                // Calls BR synchronously for the captured product id and request map. The cast
                // assumes execute returns a Scorepettycashv1Res for this product.
                @Override
                public Scorepettycashv1Res loadData() {
                    Scorepettycashv1Res res = (Scorepettycashv1Res) brService.execute(cacheProduct,productDetailParam);
                    return res;
                }

                // Expiry comes from the message on each call, so different callers may cache the
                // same key with different lifetimes.
                @Override
                public long getExpireTime() {
                    return msg.getExpireTime();
                }
            };
            //去缓存里取
            res = serviceScoreDataCacheDao.get(getKey(productId, msg), Scorepettycashv1Res.class, function);
            // Raw data and status are read before the try block. That way they still reach the
            // returned collection if building the entries later throws.
            orgin = res.getOrginData();
            status = res.getStatus();
            try {
                // The status entry is added first and unconditionally, so the list always begins
                // with it whatever BR returned.
                kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_PF_STATUS.getKey(), status).
                        withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_PF_STATUS.getKeyCn()));
                // Success branch: only a status of "200" copies real fields. Every value here is
                // tagged CHAR, including counts and day values, and is passed on as the getter
                // returns it.
                if (status != null && "200".equalsIgnoreCase(status)) {
                    // PF_SCORE takes the scorelargecashv2 field, while PF_SCORE1 below takes
                    // scorepettycashv1.
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_PF_SCORE.getKey(), res.getScorelargecashv2()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_PF_SCORE.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_PF_SCORE1.getKey(), res.getScorepettycashv1()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_PF_SCORE1.getKeyCn()));
                    // The final decision is the same scorelargecashv2 value stored under PF_SCORE.
                    // It stays empty on the failure branch.
                    finalResult=res.getScorelargecashv2();
                    // The next 39 entries map each BR field one to one onto its EnumExtVarKey. The
                    // list order follows the order of these calls.
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_D7_CELL_NBK_ORGNUM.getKey(), res.getAls_d7_cell_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_D7_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_D7_ID_NBK_ORGNUM.getKey(), res.getAls_d7_id_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_D7_ID_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M1_CELL_NBK_ORGNUM.getKey(), res.getAls_m1_cell_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M1_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M1_ID_NBNK_ORGNUM.getKey(), res.getAls_m1_id_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M1_ID_NBNK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBK_ORGNUM.getKey(), res.getAls_m3_cell_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBK_ORGNUM.getKey(), res.getAls_m3_id_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M6_CELL_NBK_ORGNUM.getKey(), res.getAls_m6_cell_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M6_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M6_ID_NBK_ORGNUM.getKey(), res.getAls_m6_id_nbank_orgnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M6_ID_NBK_ORGNUM.getKeyCn()));
                    // The entries from here through PHONE_OVERDUE are the SL group, which the
                    // failure branch fills with "NA".
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_CELL_BANK_LOST.getKey(), res.getSl_cell_bank_lost()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_CELL_BANK_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_CELL_P2P_LOST.getKey(), res.getSl_cell_p2p_lost()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_CELL_P2P_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_ABNORMAL.getKey(), res.getSl_id_abnormal()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_ABNORMAL.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_BANK_LOST.getKey(), res.getSl_id_bank_lost()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_BANK_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_COURT_BAD.getKey(), res.getSl_id_court_bad()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_COURT_BAD.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_COURT_EXECUTED.getKey(), res.getSl_id_court_executed()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_COURT_EXECUTED.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_P2P_LOST.getKey(), res.getSl_id_p2p_lost()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_P2P_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_PHONE_OVERDUE.getKey(), res.getSl_id_phone_overdue()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_PHONE_OVERDUE.getKeyCn()));
                    // The entries from here to the end of the branch are the IR/ALS group, which
                    // the failure branch fills with 999999 typed NUM instead of CHAR.
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_IR_M3_CELL_X_NAME_CNT.getKey(), res.getIr_m3_cell_x_name_cnt()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_IR_M3_CELL_X_NAME_CNT.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_IR_M3_ID_X_NAME_CNT.getKey(), res.getIr_m3_id_x_name_cnt()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_IR_M3_ID_X_NAME_CNT.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_AVG_MONNUM.getKey(), res.getAls_m3_cell_avg_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_AVG_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_MAX_MONNUM.getKey(), res.getAls_m3_cell_max_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_MAX_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_MIN_MONNUM.getKey(), res.getAls_m3_cell_min_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_MIN_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_TOT_MONS.getKey(), res.getAls_m3_cell_tot_mons()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_TOT_MONS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_IR_ALLMATCH_DAYS.getKey(), res.getIr_allmatch_days()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_IR_ALLMATCH_DAYS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_AVG_MONNUM.getKey(), res.getAls_m3_id_avg_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_AVG_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_MAX_MONNUM.getKey(), res.getAls_m3_id_max_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_MAX_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_MIN_MONNUM.getKey(), res.getAls_m3_id_min_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_MIN_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_TOT_MONS.getKey(), res.getAls_m3_id_tot_mons()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_TOT_MONS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_ALLNUM.getKey(), res.getAls_m3_cell_nbank_allnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_ALLNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_AVG_NUM.getKey(), res.getAls_m3_cell_nbank_avg_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_AVG_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MAX_NUM.getKey(), res.getAls_m3_cell_nbank_max_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MAX_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MIN_NUM.getKey(), res.getAls_m3_cell_nbank_min_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MIN_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_SELFNUM.getKey(), res.getAls_m3_cell_nbank_selfnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_SELFNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NB_TOT_MONS.getKey(), res.getAls_m3_cell_nbank_tot_mons()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NB_TOT_MONS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_ALLNUM.getKey(), res.getAls_m3_id_nbank_allnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_ALLNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_SELFNUM.getKey(), res.getAls_m3_id_nbank_selfnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_SELFNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_AVG_NUM.getKey(), res.getAls_m3_id_nbank_avg_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_AVG_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MAX_NUM.getKey(), res.getAls_m3_id_nbank_max_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MAX_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MIN_NUM.getKey(), res.getAls_m3_id_nbank_min_monnum()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MIN_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NB_TOT_MONS.getKey(), res.getAls_m3_id_nbank_tot_mons()).
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NB_TOT_MONS.getKeyCn()));
                } else {
                    // Failure branch, taken for a null or any non-"200" status. It writes the same
                    // variable keys with filler values, except that PF_SCORE1 gets no entry, so
                    // this list has 40 entries against 41 on success.
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_PF_SCORE.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_PF_SCORE.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_D7_CELL_NBK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_D7_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_D7_ID_NBK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_D7_ID_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M1_CELL_NBK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M1_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M1_ID_NBNK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M1_ID_NBNK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M6_CELL_NBK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M6_CELL_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M6_ID_NBK_ORGNUM.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_ALS_M6_ID_NBK_ORGNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_CELL_BANK_LOST.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_CELL_BANK_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_CELL_P2P_LOST.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_CELL_P2P_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_ABNORMAL.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_ABNORMAL.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_BANK_LOST.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_BANK_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_COURT_BAD.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_COURT_BAD.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_COURT_EXECUTED.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_COURT_EXECUTED.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_P2P_LOST.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_P2P_LOST.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_SL_ID_PHONE_OVERDUE.getKey(), "NA").
                            withType(EnumIcdmDataType.CHAR).withKeyCn(EnumExtVarKey.T06_BR_SL_ID_PHONE_OVERDUE.getKeyCn()));
                    // From here on, each count, average, max, min, month-total and day variable
                    // gets the numeric filler 999999, typed NUM. Consumers therefore see a
                    // different value type than on the success branch, where the same keys are
                    // CHAR strings.
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_IR_M3_CELL_X_NAME_CNT.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_IR_M3_CELL_X_NAME_CNT.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_IR_M3_ID_X_NAME_CNT.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_IR_M3_ID_X_NAME_CNT.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_AVG_MONNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_AVG_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_MAX_MONNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_MAX_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_MIN_MONNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_MIN_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_TOT_MONS.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_TOT_MONS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_IR_ALLMATCH_DAYS.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_IR_ALLMATCH_DAYS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_AVG_MONNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_AVG_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_MAX_MONNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_MAX_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_MIN_MONNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_MIN_MONNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_TOT_MONS.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_TOT_MONS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_ALLNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_ALLNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_AVG_NUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_AVG_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MAX_NUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MAX_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MIN_NUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_MIN_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_SELFNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NBANK_SELFNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_CELL_NB_TOT_MONS.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_CELL_NB_TOT_MONS.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_ALLNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_ALLNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_SELFNUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_SELFNUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_AVG_NUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_AVG_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MAX_NUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MAX_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MIN_NUM.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NBANK_MIN_NUM.getKeyCn()));
                    kvs.add(ThreeKV.build(EnumExtVarKey.T06_BR_ALS_M3_ID_NB_TOT_MONS.getKey(), 999999).
                            withType(EnumIcdmDataType.NUM).withKeyCn(EnumExtVarKey.T06_BR_ALS_M3_ID_NB_TOT_MONS.getKeyCn()));
                }
                // This step runs after either branch. BeanUtil fills a SpecialList_c from res, and
                // parseVarBean turns it into further entries appended after the ones above.
                SpecialList_c bean = new SpecialList_c();
                BeanUtil.copyProperties(res, bean);
                List<ThreeKV> threeKVS = parseVarBean(bean);
                kvs.addAll(threeKVS);
            } catch (Exception e) {
                log.error("返回变量ThreeKV出现错误,产品编号[" + productId + "]，预计是百融返回值有误 " + e, new Object[]{""});
            }
        }
        // Copies the collected results into the collection. On the non-BR_PF path all three
        // strings are still the initial empty strings and kvs is empty.
        threeCollections.setOrginData(orgin);
        threeCollections.setKvs(kvs);
        threeCollections.setStatus(status);
        // The final decision is set only on the "200" branch; otherwise it stays an empty string.
        threeCollections.setFinalDescion(finalResult);
        return threeCollections;
    }

    /**
     * Identifies this handler as the BR source, matching the comp set on every collection this
     * class returns.
     */
    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.BR;
    }
}
