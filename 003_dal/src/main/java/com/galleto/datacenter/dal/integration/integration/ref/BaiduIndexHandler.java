/*
 * Turns a query message into a flat list of typed key/value indicators from one of two external
 * lookups: a location check or a risk-list check, chosen by the message's vars code.
 * analysisAndCreateThreeKV sends the message to getLbs or getBlack. Each of these builds a cache
 * loader around the matching service, reads the response through its DataCacheDao under a key from
 * getKey, and fills in a missing response, result or detail with an empty bean. That way the same
 * indicators are emitted every time, falling back to defaults. BaiduCacheFunction decides when a
 * cached response must be reloaded and takes its expiry from the message. The handler keeps only
 * injected collaborators, no per-request state.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.BaiduConf;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.CommonResp;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.BaiduBlackService;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean.BlackDetailInfo;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean.BlackResponse;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean.BlackResult;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.BaiduLBSService;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean.LBSAddressBean;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean.LBSFixAddressBean;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean.LBSResponse;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean.LBSResultBean;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * @describe: 百度指标处理器
 **/
@Component
@Lazy(false)
public class BaiduIndexHandler extends ThreeIndexHandler {
	private static final Log log = TenantLog.get(BaiduIndexHandler.class);
	/**
	 * Risk-list responses are cached here; getBlack reads through it, passing a loader that calls
	 * baiduBlackService.
	 */
	@Autowired
    private DataCacheDao<BlackResponse> blackCacheDao;
	/**
	 * Location responses are cached here; getLbs reads through it, passing a loader that calls
	 * baiduLBSService.
	 */
	@Autowired
    private DataCacheDao<LBSResponse> lbsCacheDao;
    /**
     * analysisAndCreateThreeKV compares these vars codes with case-sensitive equals; any other
     * code falls through to a warning and a null result.
     */
    private static final String BAIDULBS = "BAIDU_LBS";
    private static final String BAIDUBLACK = "BAIDU_BLACK";
    @Autowired
    private BaiduLBSService baiduLBSService;
    @Autowired
    private BaiduBlackService baiduBlackService;

    /**
     * Builds the location indicators: a status, a query time, five values for the first home
     * address, five for the first company address, and one from the first fixed address. That
     * makes thirteen entries on every call, whatever the response held.
     */
    private ThreeCollections getLbs(final QMsg msg) {
        String userName = msg.getUserName();
        String idNo = msg.getIdNo();
        String mobile = msg.getMobile();
        Map<String, String> params = msg.getParams();
        // The loader captures the values read above and is handed to the DAO instead of being
        // called here, so whether the service is hit depends on the cache lookup and on
        // BaiduCacheFunction.refresh.
        CacheFunction<LBSResponse> function = new BaiduCacheFunction<LBSResponse>(msg) {
            @Override
            public LBSResponse loadData() {
                // A fresh BaiduConf is built for each load; nothing is shared between calls.
                LBSResponse blackData = baiduLBSService.getLBSData(userName, idNo, mobile, params, new BaiduConf());
                return blackData;
            }
        };
        // The key has the form BAIDU_ plus vars code, underscore and id number, e.g.
        // BAIDU_BAIDU_LBS_<idNo>, so location and risk-list entries for one person sit under
        // different keys.
        LBSResponse lbsDataResponse = lbsCacheDao.get(getKey(msg), LBSResponse.class, function);
        // A null response becomes an empty bean, so every getter below returns its unset value and
        // each indicator takes the default from getCharWithDefault or getIntWithDefault.
        if (lbsDataResponse == null) {
            lbsDataResponse = new LBSResponse();
        }
        String reqStatus = lbsDataResponse.getReqStatus();
        // Sequence id, raw data, URL and status are copied onto the collection alongside the
        // indicator list, so callers get both the source response details and the derived values.
        ThreeCollections threeCollections = new ThreeCollections();
        threeCollections.setSeqId(lbsDataResponse.getReqId());
        threeCollections.setOrginData(lbsDataResponse.getOrginData());
        threeCollections.setUrl(msg.getUrl());
        threeCollections.setStatus(lbsDataResponse.getReqStatus());
        threeCollections.setComp(EnumDataComp.BAIDU);
        List<ThreeKV> kvs = new ArrayList<>();
        threeCollections.setKvs(kvs);
        // Status comes first in kvs, then query time; downstream readers see entries in the order
        // they are added here.
        ThreeKV status = new ThreeKV();
        status.setKey(EnumExtVarKey.T06_BDLBS_STATUS.getKey());
        status.setKeyCn(EnumExtVarKey.T06_BDLBS_STATUS.getKeyCn());
        status.setType(EnumIcdmDataType.CHAR);
        status.setValue(ThreeIndexHandler.getCharWithDefault(reqStatus));
        kvs.add(status);

        ThreeKV searchDate = new ThreeKV();
        searchDate.setKey(EnumExtVarKey.T06_BDLBS_QUERY_TIME.getKey());
        searchDate.setKeyCn(EnumExtVarKey.T06_BDLBS_QUERY_TIME.getKeyCn());
        searchDate.setType(EnumIcdmDataType.CHAR);
        searchDate.setValue(ThreeIndexHandler.getCharWithDefault(lbsDataResponse.getSearchDate()));
        kvs.add(searchDate);

        // A missing result is replaced and written back onto the response, so the address lookups
        // below never meet a null result.
        LBSResultBean result = lbsDataResponse.getResult();
        if (result == null) {
            result = new LBSResultBean();
            lbsDataResponse.setResult(result);
        }
        LBSAddressBean[] home_address_list = result.getHome_address_list();
        LBSAddressBean homeLBSAddress = null;
        // Only the first home address is used; a null or empty array yields an empty bean, so all
        // five home indicators fall back to defaults.
        if (home_address_list != null && home_address_list.length >= 1) {
            homeLBSAddress = home_address_list[0];
        }
        else {
            homeLBSAddress = new LBSAddressBean();
        }

        ThreeKV home_verify_result = new ThreeKV();
        home_verify_result.setKey(EnumExtVarKey.T06_BDLBS_HOME_VERIFY_RESULT.getKey());
        home_verify_result.setKeyCn(EnumExtVarKey.T06_BDLBS_HOME_VERIFY_RESULT.getKeyCn());
        home_verify_result.setType(EnumIcdmDataType.CHAR);
        home_verify_result.setValue(ThreeIndexHandler.getCharWithDefault(homeLBSAddress.getVerify_result()));
        kvs.add(home_verify_result);

        ThreeKV home_confidence = new ThreeKV();
        home_confidence.setKey(EnumExtVarKey.T06_BDLBS_HOME_CONFIDENCE.getKey());
        home_confidence.setKeyCn(EnumExtVarKey.T06_BDLBS_HOME_CONFIDENCE.getKeyCn());
        home_confidence.setType(EnumIcdmDataType.CHAR);
        home_confidence.setValue(ThreeIndexHandler.getCharWithDefault(homeLBSAddress.getConfidence()));
        kvs.add(home_confidence);

        ThreeKV home_validity = new ThreeKV();
        home_validity.setKey(EnumExtVarKey.T06_BDLBS_HOME_VALIDITY.getKey());
        home_validity.setKeyCn(EnumExtVarKey.T06_BDLBS_HOME_VALIDITY.getKeyCn());
        home_validity.setType(EnumIcdmDataType.CHAR);
        home_validity.setValue(ThreeIndexHandler.getCharWithDefault(homeLBSAddress.getValidity()));
        kvs.add(home_validity);

        ThreeKV home_match_level = new ThreeKV();
        home_match_level.setKey(EnumExtVarKey.T06_BDLBS_HOME_MATCH_LEVEL.getKey());
        home_match_level.setKeyCn(EnumExtVarKey.T06_BDLBS_HOME_MATCH_LEVEL.getKeyCn());
        home_match_level.setType(EnumIcdmDataType.CHAR);
        home_match_level.setValue(ThreeIndexHandler.getCharWithDefault(homeLBSAddress.getMatch_level()));
        kvs.add(home_match_level);

        // Frequency is the only home value stored as NUM, converted with getIntWithDefault; the
        // other four are CHAR.
        ThreeKV home_frequence = new ThreeKV();
        home_frequence.setKey(EnumExtVarKey.T06_BDLBS_HOME_FREQUENCE.getKey());
        home_frequence.setKeyCn(EnumExtVarKey.T06_BDLBS_HOME_FREQUENCE.getKeyCn());
        home_frequence.setType(EnumIcdmDataType.NUM);
        home_frequence.setValue(ThreeIndexHandler.getIntWithDefault(homeLBSAddress.getFrequency()));
        kvs.add(home_frequence);

        // Same rule as for home: only element 0 of the company list counts, and null or empty
        // gives an all-default bean.
        LBSAddressBean[] comp_address_list = result.getCompany_address_list();
        LBSAddressBean compLBSAddress = null;
        if (comp_address_list != null && comp_address_list.length >= 1) {
            compLBSAddress = comp_address_list[0];
        }
        else {
            compLBSAddress = new LBSAddressBean();
        }
        ThreeKV com_verify_result = new ThreeKV();
        com_verify_result.setKey(EnumExtVarKey.T06_BDLBS_COMP_VERIFY_RESULT.getKey());
        com_verify_result.setKeyCn(EnumExtVarKey.T06_BDLBS_COMP_VERIFY_RESULT.getKeyCn());
        com_verify_result.setType(EnumIcdmDataType.CHAR);
        com_verify_result.setValue(ThreeIndexHandler.getCharWithDefault(compLBSAddress.getVerify_result()));
        kvs.add(com_verify_result);

        ThreeKV comp_confidence = new ThreeKV();
        comp_confidence.setKey(EnumExtVarKey.T06_BDLBS_COMP_CONFIDENCE.getKey());
        comp_confidence.setKeyCn(EnumExtVarKey.T06_BDLBS_COMP_CONFIDENCE.getKeyCn());
        comp_confidence.setType(EnumIcdmDataType.CHAR);
        comp_confidence.setValue(ThreeIndexHandler.getCharWithDefault(compLBSAddress.getConfidence()));
        kvs.add(comp_confidence);

        ThreeKV comp_validity = new ThreeKV();
        comp_validity.setKey(EnumExtVarKey.T06_BDLBS_COMP_VALIDITY.getKey());
        comp_validity.setKeyCn(EnumExtVarKey.T06_BDLBS_COMP_VALIDITY.getKeyCn());
        comp_validity.setType(EnumIcdmDataType.CHAR);
        comp_validity.setValue(ThreeIndexHandler.getCharWithDefault(compLBSAddress.getValidity()));
        kvs.add(comp_validity);

        ThreeKV comp_match_level = new ThreeKV();
        comp_match_level.setKey(EnumExtVarKey.T06_BDLBS_COMP_MATCH_LEVEL.getKey());
        comp_match_level.setKeyCn(EnumExtVarKey.T06_BDLBS_COMP_MATCH_LEVEL.getKeyCn());
        comp_match_level.setType(EnumIcdmDataType.CHAR);
        comp_match_level.setValue(ThreeIndexHandler.getCharWithDefault(compLBSAddress.getMatch_level()));
        kvs.add(comp_match_level);

        // As with home, the company frequency is numeric and the other company values are
        // character indicators.
        ThreeKV comp_frequence = new ThreeKV();
        comp_frequence.setKey(EnumExtVarKey.T06_BDLBS_COMP_FREQUENCE.getKey());
        comp_frequence.setKeyCn(EnumExtVarKey.T06_BDLBS_COMP_FREQUENCE.getKeyCn());
        comp_frequence.setType(EnumIcdmDataType.NUM);
        comp_frequence.setValue(ThreeIndexHandler.getIntWithDefault(compLBSAddress.getFrequency()));
        kvs.add(comp_frequence);

        // Only the visit frequency level of the first fixed address is read, and it is stored
        // under the T06_BDLBS_COMP_ADDR_LEVEL key; an absent or empty list gives the default.
        LBSFixAddressBean[] fix_address_list = result.getFix_address_list();
        LBSFixAddressBean fixLBSAddress = null;
        if (fix_address_list != null && fix_address_list.length >= 1) {
            fixLBSAddress = fix_address_list[0];
        }
        else {
            fixLBSAddress = new LBSFixAddressBean();
        }
        ThreeKV visitFrequencyLevel = new ThreeKV();
        visitFrequencyLevel.setKey(EnumExtVarKey.T06_BDLBS_COMP_ADDR_LEVEL.getKey());
        visitFrequencyLevel.setKeyCn(EnumExtVarKey.T06_BDLBS_COMP_ADDR_LEVEL.getKeyCn());
        visitFrequencyLevel.setType(EnumIcdmDataType.CHAR);
        visitFrequencyLevel.setValue(ThreeIndexHandler.getCharWithDefault(fixLBSAddress.getVisit_frequency_level()));
        kvs.add(visitFrequencyLevel);
        // The returned collection already holds kvs by reference, because setKvs was called before
        // the entries were added.
        return threeCollections;
    }

    /**
     * Uses the vars code and id number only: two messages with the same code and id share one
     * cache entry even if name, mobile or params differ.
     */
    private String getKey(QMsg msg) {
        return new StringBuffer().append("BAIDU_").append(msg.getVarsCode()).append("_").append(msg.getIdNo()).toString();
    }

    /**
     * Builds the risk-list indicators: status, query time, score and three level counts. That
     * makes six entries on every call; missing response, result or detail objects are replaced
     * with empty beans so defaults apply.
     */
    private ThreeCollections getBlack(final QMsg msg) {
        String userName = msg.getUserName();
        String idNo = msg.getIdNo();
        String mobile = msg.getMobile();
        Map<String, String> params = msg.getParams();
        // As in getLbs, the DAO decides whether this loader runs, guided by the refresh rules of
        // BaiduCacheFunction.
        CacheFunction<BlackResponse> function = new BaiduCacheFunction<BlackResponse>(msg) {
            @Override
            public BlackResponse loadData() {
                BlackResponse blackData = baiduBlackService.getBlackData(userName, idNo, mobile, params, new BaiduConf());
                return blackData;
            }
        };
        // Uses the same key scheme as getLbs; the differing vars code keeps the two kinds of entry
        // apart.
        BlackResponse blackDataResponse = blackCacheDao.get(getKey(msg), BlackResponse.class, function);
        if (blackDataResponse == null) {
            blackDataResponse = new BlackResponse();
        }
        String reqStatus = blackDataResponse.getReqStatus();
        ThreeCollections threeCollections = new ThreeCollections();
        threeCollections.setSeqId(blackDataResponse.getReqId());
        threeCollections.setOrginData(blackDataResponse.getOrginData());
        threeCollections.setUrl(msg.getUrl());
        threeCollections.setStatus(blackDataResponse.getReqStatus());
        threeCollections.setComp(EnumDataComp.BAIDU);
        List<ThreeKV> kvs = new ArrayList<>();
        threeCollections.setKvs(kvs);
        ThreeKV status = new ThreeKV();
        status.setKey(EnumExtVarKey.T06_BDHC_STATUS.getKey());
        status.setKeyCn(EnumExtVarKey.T06_BDHC_STATUS.getKeyCn());
        status.setType(EnumIcdmDataType.CHAR);
        status.setValue(ThreeIndexHandler.getCharWithDefault(reqStatus));
        kvs.add(status);

        ThreeKV searchDate = new ThreeKV();
        searchDate.setKey(EnumExtVarKey.T06_BDHC_QUERY_TIME.getKey());
        searchDate.setKeyCn(EnumExtVarKey.T06_BDHC_QUERY_TIME.getKeyCn());
        searchDate.setType(EnumIcdmDataType.CHAR);
        searchDate.setValue(ThreeIndexHandler.getCharWithDefault(blackDataResponse.getSearchDate()));
        kvs.add(searchDate);

        // The empty result is set back on the response so the later getDetail call works on a
        // non-null object.
        BlackResult result = blackDataResponse.getResult();
        if (result == null) {
            result = new BlackResult();
            blackDataResponse.setResult(result);
        }
        ThreeKV blackScore = new ThreeKV();
        blackScore.setKey(EnumExtVarKey.T06_BDHC_SCORE.getKey());
        blackScore.setKeyCn(EnumExtVarKey.T06_BDHC_SCORE.getKeyCn());
        blackScore.setType(EnumIcdmDataType.NUM);
        // The score is numeric; a missing score becomes the getIntWithDefault default, not a null
        // value.
        blackScore.setValue(ThreeIndexHandler.getIntWithDefault(result.getBlackScore()));
        kvs.add(blackScore);
        // A missing detail block is replaced the same way, so all three level counts are always
        // emitted, defaulting when absent.
        BlackDetailInfo info = result.getDetail();
        if (info == null) {
            info = new BlackDetailInfo();
            result.setDetail(info);
        }
        ThreeKV level1 = new ThreeKV();
        level1.setKey(EnumExtVarKey.T06_BDHC_LEVEL1_BLACK_COUNT.getKey());
        level1.setKeyCn(EnumExtVarKey.T06_BDHC_LEVEL1_BLACK_COUNT.getKeyCn());
        level1.setType(EnumIcdmDataType.NUM);
        level1.setValue(ThreeIndexHandler.getIntWithDefault(info.getLevel1BlackCount()));
        kvs.add(level1);

        ThreeKV level2 = new ThreeKV();
        level2.setKey(EnumExtVarKey.T06_BDHC_LEVEL2_BLACK_COUNT.getKey());
        level2.setKeyCn(EnumExtVarKey.T06_BDHC_LEVEL2_BLACK_COUNT.getKeyCn());
        level2.setType(EnumIcdmDataType.NUM);
        level2.setValue(ThreeIndexHandler.getIntWithDefault(info.getLevel2BlackCount()));
        kvs.add(level2);

        ThreeKV level3 = new ThreeKV();
        level3.setKey(EnumExtVarKey.T06_BDHC_LEVEL3_BLACK_COUNT.getKey());
        level3.setKeyCn(EnumExtVarKey.T06_BDHC_LEVEL3_BLACK_COUNT.getKeyCn());
        level3.setType(EnumIcdmDataType.NUM);
        level3.setValue(ThreeIndexHandler.getIntWithDefault(info.getLevel3BlackCount()));
        kvs.add(level3);
        return threeCollections;
    }

    /**
     * Picks the lookup by exact vars code and logs the full message as JSON before the call. An
     * unrecognised code only logs a warning and returns null, so callers must be ready for a null
     * collection.
     */
    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        final String varsCode = msg.getVarsCode();
        if (BAIDUBLACK.equals(varsCode)) {
            log.info("调用百度黑产开始:{}", GsonUtil.objectToJsonString(msg));
            final ThreeCollections black = getBlack(msg);
            log.info("调用百度黑产完成");
            return black;
        }
        else if (BAIDULBS.equals(varsCode)) {
            log.info("调用百度LBS开始:{}", GsonUtil.objectToJsonString(msg));
            final ThreeCollections lbs = getLbs(msg);
            log.info("调用百度LBS完成");
            return lbs;
        }
        else {
        	 log.warn("调用百度磐石未知接口{}", varsCode);
        }
        return null;
    }

    /**
     * Identifies this handler's data source as BAIDU, the same value stamped on each collection
     * through setComp.
     */
    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.BAIDU;
    }

    /**
     * A cache loader base that adds reload rules and a per-message expiry; the subclasses in
     * getLbs and getBlack supply only loadData.
     */
    abstract class BaiduCacheFunction<T extends CommonResp> extends CacheFunction<T> {
        protected QMsg msg;
        public BaiduCacheFunction(QMsg msg) {
            this.msg = msg;
        }
        /**
         * Returns true to force a reload when the cached response is null, has a blank status, or
         * has the FAIL or NODATA status code. Any other status defers to the base class; for
         * example, a cached FAIL response is fetched again instead of being served.
         */
        @Override
        public boolean refresh(T t) {
            CommonResp resp = t;
            if (resp == null) {
                return true;
            }
            if (StringUtil.isBlank(resp.getReqStatus())) {
                return true;
            }
            // The non-short-circuit | evaluates both equals calls; both are free of side effects,
            // so the outcome matches ||.
            if (ExtDataStatus.FAIL.getCode().equals(resp.getReqStatus()) | ExtDataStatus.NODATA.getCode().equals(resp.getReqStatus())) {
                return true;
            }
            return super.refresh(t);
        }
        /**
         * Takes the expiry from the message, so each request sets its own cache lifetime in
         * whatever unit QMsg uses.
         */
        @Override
        public long getExpireTime() {
        	log.info("调用百度LBS||百度黑产查询缓存中的数据时,先获取过期时间：{}",msg.getExpireTime());
            return msg.getExpireTime();
        }
    }
}
