/*
 * Builds a score variable set for one queued message, reading from a Mongo-backed cache and
 * calling the remote score service only when the cache says to. analysisAndCreateThreeKV wraps the
 * service call, a staleness rule and the message's expiry period in a CacheFunction. getWf uses
 * that callback to check the cache first, and the DAO then gets the same callback for the
 * load-through read. The result's score, transaction id, status and cache flag go into a tagged
 * bean, which is turned into key-value pairs inside a ThreeCollections. The Spring component is
 * created eagerly.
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
import com.galleto.datacenter.dal.integration.integration.common.VarTag;
import com.galleto.datacenter.dal.integration.integration.ref.mf.MfCodeService;
import com.galleto.datacenter.dal.integration.integration.ref.mf.bean.MfCodeResponse;
import com.galleto.datacenter.dal.integration.integration.ref.mf.bean.ScoreModel;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class MfCodeHandler extends ThreeIndexHandler {
    private static final Log log = TenantLog.get(MfCodeHandler.class);
    @Autowired
    private MfCodeService mfCodeService;
    @Autowired
    private DataCacheDao<MfCodeResponse> mfDao;

    @Override
    public ThreeCollections analysisAndCreateThreeKV(final QMsg msg) throws Exception {

        // 1. 入参提取
        final String mobile = msg.getMobile();
        final String idNo = msg.getIdNo();
        final String name = msg.getUserName();

        // 2. 构建回调函数
        CacheFunction<MfCodeResponse> function = new CacheFunction<MfCodeResponse>() {
            // 2.1 加载数据函数
            @Override
            public MfCodeResponse loadData() {
                // The remote call runs only when the DAO loads. MfCodeServiceImpl turns failures
                // into a FAIL response instead of throwing.
                return mfCodeService.queryScore(mobile, name, idNo);
            }

            // 2.2 是否刷新判断函数
            @Override
            public boolean refresh(MfCodeResponse resp) {
                // 2.2.1 原始数据为空时强制刷新
                if (resp == null) {
                    return true;
                }
                // 2.2.2 返回状态为空时强制刷新
                if (StringUtil.isBlank(resp.getReqStatus())) {
                    return true;
                }
                // 2.2.3 返回状态不为成功时强制刷新
                if (!ExtDataStatus.SUCCESS.getCode().equals(resp.getReqStatus())) {
                    // Anything other than SUCCESS counts as stale, so NODATA, ERROR and FAIL
                    // replies are never reused. Only a successful reply reaches the inherited
                    // expiry check.
                    return true;
                }
                return super.refresh(resp);
            }

            // 2.3 获取更新周期函数
            @Override
            public long getExpireTime() {
                // The expiry period comes from each message. A value of 0 makes getWf report "1"
                // even when an entry exists.
                return msg.getExpireTime();
            }
        };

        // 3. 查询mongo缓存
        String key = getKey(msg);
        // This runs before the load-through get, so the flag reflects the cache as it was found,
        // not after a reload.
        String wf = getWf(key, function);
        MfCodeResponse response = mfDao.get(key, MfCodeResponse.class, function);

        // 4. 解析数据
        ScoreModel model = response.getModel();
        MfScoreVar mfScoreVar = new MfScoreVar();
        if (model != null) {
            mfScoreVar.setScore(model.getScore());
            mfScoreVar.setStream(model.getTransid());
        }
        mfScoreVar.setIsWf(wf);
        mfScoreVar.setStatus(response.getReqStatus());
        List<ThreeKV> kvs = parseVarBean(mfScoreVar);

        // 5. 封装到collections
        ThreeCollections threeCollections = new ThreeCollections();
        threeCollections.setKvs(kvs);
        threeCollections.setStatus(response.getReqStatus());
        threeCollections.setOrginData(response.getOrginData());
        threeCollections.setComp(EnumDataComp.MF_CODE);
        threeCollections.setUrl(msg.getUrl());
        threeCollections.setSeqId(response.getReqId());
        // Only FAIL requests a retry. ERROR and NODATA do not, so an exception inside the service
        // (mapped to FAIL) is retried but an unrecognised return code is not.
        threeCollections.setNeedRetry(StringUtils.equals(response.getReqStatus(), ExtDataStatus.FAIL.getCode()));
        return threeCollections;
    }

    /**
     * 判断缓存中是否有可用数据，有则返回"0"，否则返回"1"
     */
    private String getWf(String key, CacheFunction<MfCodeResponse> function) {
        // Returns "0" only when an entry exists, the expiry period is non-zero and refresh says
        // the entry is still good. For example, a cached SUCCESS reply with expiry 0 yields "1".
        long time = function.getExpireTime();
        // 缓存中查询
        MfCodeResponse t = mfDao.get(key, MfCodeResponse.class, time);
        if (t != null && time != 0
                && !function.refresh(t)) {
            return "0";
        }
        return "1";
    }

    private String getKey(QMsg msg) {
        // The person's name is not part of the key, so requests that differ only in name share an
        // entry. For example, url "u", idNo "1" and mobile "2" give "MF_u_1_2", and a null part
        // appears as "null".
        return "MF_" + msg.getUrl()
                + "_" + msg.getIdNo()
                + "_" + msg.getMobile();
    }

    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.MF_CODE;
    }

    /**
     * Each field carries a VarTag giving its external variable key and data type, and parseVarBean
     * receives the whole bean. Score is tagged NUM but is held as text.
     */
    private class MfScoreVar {
        @VarTag(enumExtVar = EnumExtVarKey.T06_MF_CODE_STATUS, type = EnumIcdmDataType.CHAR)
        private String status;
        @VarTag(enumExtVar = EnumExtVarKey.T06_MF_CODE_IS_WF, type = EnumIcdmDataType.CHAR)
        private String isWf;
        @VarTag(enumExtVar = EnumExtVarKey.T06_MF_CODE_STREAM, type = EnumIcdmDataType.CHAR)
        private String stream;
        @VarTag(enumExtVar = EnumExtVarKey.T06_MF_CODE_SCORE, type = EnumIcdmDataType.NUM)
        private String score;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsWf() {
            return isWf;
        }

        public void setIsWf(String isWf) {
            this.isWf = isWf;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
