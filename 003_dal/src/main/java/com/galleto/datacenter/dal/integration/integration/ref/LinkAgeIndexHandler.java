/*
 * Produces the LINK_AGE indicator set for a message: it checks the varsCode, looks up a cached
 * LinkAgeResponse keyed by user name and id number, and converts it into six typed key-values plus
 * status, raw data and sequence id. A CacheFunction built per call decides when the cached
 * response must be reloaded through LinkAgeService and how long it lives. Before the loading
 * lookup, a read-only peek at the same cache yields a "1" or "0" flag that is reported as one of
 * the key-values.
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
import com.galleto.datacenter.dal.integration.integration.ref.linkage.LinkAgeService;
import com.galleto.datacenter.dal.integration.integration.ref.linkage.bean.LinkAgeResponse;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 联动优势指标处理类
 * </p>
 */
@Component
@Lazy(false)
public class LinkAgeIndexHandler extends ThreeIndexHandler {

    private static final Log log = TenantLog.get(LinkAgeIndexHandler.class);


    @Autowired
    private DataCacheDao<LinkAgeResponse> linkCacheDao;

    @Autowired
    private LinkAgeService linkageservice;


    /**
     * A message is handled only when its varsCode equals this string exactly (case-sensitive);
     * every other code yields null.
     */
    private static final String LIANKAGE = "LIANK_AGE";

    /**
     * 解析参数
     *
     */
    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        // A null message or a null varsCode returns null rather than throwing, so callers must
        // accept a null result.
        if(null==msg||null==msg.getVarsCode()){
            return null;
        }
        String varsCode = msg.getVarsCode();
        if(LIANKAGE.equals(varsCode)){
            log.info("调用联动优势开始:{}", GsonUtil.objectToJsonString(msg));
            ThreeCollections black = getLink(msg);
            log.info("调用联动优势结束");
            return black;
        }else{
            log.warn("调用联动未知接口{}",varsCode);
            return null;
        }
    }

    /**
     * 查询联动优势数据并组装指标
     */
    private ThreeCollections getLink(QMsg msg) {
        // The function is rebuilt on each call so that its loadData and getExpireTime close over
        // this message.
        CacheFunction<LinkAgeResponse> function=new CacheFunction<LinkAgeResponse>() {

            // Returning true forces a reload when there is no cached response, a blank request
            // status, or the ERROR status code. A failed earlier call is therefore retried instead
            // of being served from cache; any other status defers to CacheFunction's default rule.
            @Override
            public boolean refresh(LinkAgeResponse r) {
                //没有数据时 需要刷新
                if(r==null) {
                    return true;
                }
                if(StringUtil.isBlank(r.getReqStatus())){
                    return true;
                }
                if(ExtDataStatus.ERROR.getCode().equals(r.getReqStatus())){
                    return true;
                }
                return super.refresh(r);
            }

            @Override
            public LinkAgeResponse loadData() {
                // A null from the service is only logged and returned; the null check after the
                // cache lookup replaces it with an empty response.
                LinkAgeResponse linkredata =linkageservice.getlinkinfo(msg);
                if(linkredata==null){
                    log.info("已调用联动优势接口,返回数据为空");
                }
                return linkredata;
            }

            @Override
            public long getExpireTime() {
                // The expiry comes from the message; get treats 0 as having no usable cache entry
                // and reports "1".
                return msg.getExpireTime();
            }
        };

        // This peek runs before the loading lookup on the next line, so the flag reflects what was
        // cached before that lookup; it becomes the T06_LDYS_IS_WF value.
        String T06_LDYS = get(getKey(msg), function);
        LinkAgeResponse linkScore = linkCacheDao.get(getKey(msg), LinkAgeResponse.class, function);
        // An empty response keeps the getters below from failing on null; each field then takes
        // the default from getIntWithDefault or getCharWithDefault.
        if(linkScore==null) {
            linkScore = new LinkAgeResponse();
        }

        ThreeCollections threeCollections = new ThreeCollections();
        threeCollections.setComp(EnumDataComp.LINK_AGE);
        threeCollections.setStatus(linkScore.getReqStatus());
        //原始数据
        threeCollections.setOrginData(linkScore.getOrginData());
        //流水号
        threeCollections.setSeqId(linkScore.getTransid());

        //整理数据
        List<ThreeKV> kvs = new ArrayList<>();
        threeCollections.setKvs(kvs);

        ThreeKV scoredata = new ThreeKV();
        scoredata.setKey(EnumExtVarKey.T06_LDYS_SCORE.getKey());
        scoredata.setKeyCn(EnumExtVarKey.T06_LDYS_SCORE.getKeyCn());
        scoredata.setType(EnumIcdmDataType.NUM);
        scoredata.setValue(this.getIntWithDefault(linkScore.getScore()));
        kvs.add(scoredata);

        ThreeKV linkstatus = new ThreeKV();
        linkstatus.setKey(EnumExtVarKey.T06_LDYS_STATUS.getKey());
        linkstatus.setKeyCn(EnumExtVarKey.T06_LDYS_STATUS.getKeyCn());
        linkstatus.setType(EnumIcdmDataType.CHAR);

        Object linkReqStatus = null;
        // A blank status takes the CHAR type's default value; otherwise the raw status string is
        // kept, for example "E01" stays "E01".
        if(StringUtils.isBlank(linkScore.getReqStatus())) {
            linkReqStatus = EnumIcdmDataType.CHAR.getDefaultVal();
        } else {
            linkReqStatus = linkScore.getReqStatus();
        }

        // This runs after the blank test, so it overrides that result: status "0000" is reported
        // as the integer 200 before CHAR conversion, while any other status passes through
        // unchanged.
        if ("0000".equals(linkScore.getReqStatus())) {
            linkReqStatus = 200;
        }
        linkstatus.setValue(this.getCharWithDefault(linkReqStatus));
        kvs.add(linkstatus);


        ThreeKV linkwf = new ThreeKV();
        linkwf.setKey(EnumExtVarKey.T06_LDYS_IS_WF.getKey());
        linkwf.setKeyCn(EnumExtVarKey.T06_LDYS_IS_WF.getKeyCn());
        linkwf.setType(EnumIcdmDataType.CHAR);
        linkwf.setValue(this.getCharWithDefault(T06_LDYS));
        kvs.add(linkwf);

        ThreeKV linktime = new ThreeKV();
        linktime.setKey(EnumExtVarKey.T06_LDYS_QUERY_TIME.getKey());
        linktime.setKeyCn(EnumExtVarKey.T06_LDYS_QUERY_TIME.getKeyCn());
        linktime.setType(EnumIcdmDataType.CHAR);
        linktime.setValue(this.getCharWithDefault(linkScore.getDatetime()));
        kvs.add(linktime);

        ThreeKV transidKV = new ThreeKV();
        transidKV.setKey(EnumExtVarKey.T06_LDYS_QUERY_TRANSID.getKey());
        transidKV.setKeyCn(EnumExtVarKey.T06_LDYS_QUERY_TRANSID.getKeyCn());
        transidKV.setType(EnumIcdmDataType.CHAR);
        transidKV.setValue(this.getCharWithDefault(linkScore.getTransid()));
        kvs.add(transidKV);

        ThreeKV retcodeKV = new ThreeKV();
        retcodeKV.setKey(EnumExtVarKey.T06_LDYS_QUERY_RETCODE.getKey());
        retcodeKV.setKeyCn(EnumExtVarKey.T06_LDYS_QUERY_RETCODE.getKeyCn());
        retcodeKV.setType(EnumIcdmDataType.CHAR);
        retcodeKV.setValue(this.getCharWithDefault(linkScore.getRetcode()));
        kvs.add(retcodeKV);

        log.info("score = "+linkScore.getScore()+"linkreqstatus = "+linkReqStatus+
                " wf =" +T06_LDYS+"datetime ="+linkScore.getDatetime()+
                " transid = "+linkScore.getTransid() + " retcode ="+linkScore.getRetcode());

        return threeCollections;
    }

    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.LINK_AGE;
    }


    /**
     * The cache key is LINKAGE_<userName>_<idNo>; for example, user "u1" with id "9" gives
     * "LINKAGE_u1_9". A null field is appended by StringBuffer as the text "null".
     */
    private String getKey(QMsg input) {
        StringBuffer key = new StringBuffer();
        key.append("LINKAGE_");
        key.append(input.getUserName()).append("_");
        key.append(input.getIdNo());
        return key.toString();
    }

    /**
     * Reads the cache with the function's expire time but passes no loader. The result is "0" only
     * when an entry exists, the expire time is nonzero and refresh accepts the entry. A missing
     * entry, an expire time of 0, or an entry that refresh rejects (for example reqStatus ERROR)
     * gives "1".
     */
    private String get(String key, CacheFunction<LinkAgeResponse> function) {
        long time = function.getExpireTime();
        log.info("此数据缓存用于判断外发");
        LinkAgeResponse t = linkCacheDao.get(key, LinkAgeResponse.class, time);
        log.info("此数据缓存用于判断外发");
        if(t != null && time != 0) {
            if(function.refresh(t)) {
                return "1";
            } else {
                return "0";
            }
        }
        return "1";
    }

}
