/*
 * Checks a mobile number against external white-list sources (GEO, WO, BR, WDZX, RH) and records a
 * BR white-list result at registration. verify maps the channel, reads an open flag from the
 * config center and runs one data-processor task per chosen source on a fresh four-thread pool.
 * When the flag is open it only fires the tasks so their results get stored; otherwise it waits
 * for them and throws if none hits. verify4Register and its helpers share brRegCacheDao: the same
 * cache key decides the wf flag, then serves or loads the registration response.
 */
package com.galleto.datacenter.service.impl;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.dal.dao.BRColDao;
import com.galleto.datacenter.dal.dao.BRWitListRegisDao;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.GeoColDao;
import com.galleto.datacenter.dal.dao.RHColDao;
import com.galleto.datacenter.dal.dao.WdzxWhiteListDao;
import com.galleto.datacenter.dal.dao.WoColDao;
import com.galleto.datacenter.dal.dao.model.BRWitLitRegisBean;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.ref.br.BRList;
import com.galleto.datacenter.dal.integration.integration.ref.br.ChannelMapper;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.BRWitListRegisRes;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.WhiteList_vRes;
import com.galleto.datacenter.dal.integration.integration.ref.geo.GeoList;
import com.galleto.datacenter.dal.integration.integration.ref.rh.RHList;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WdzxWhiteListService;
import com.galleto.datacenter.dal.integration.integration.ref.wo.WoList;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.datacenter.facade.enums.EnumWhite;
import com.galleto.datacenter.service.WiteListService;
import com.galleto.datacenter.service.impl.ext.BRDataProcessor;
import com.galleto.datacenter.service.impl.ext.GeoDataProcessor;
import com.galleto.datacenter.service.impl.ext.RHDataProcessor;
import com.galleto.datacenter.service.impl.ext.WdzxDataProcessor;
import com.galleto.datacenter.service.impl.ext.WoDataProcessor;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WiteListServiceImpl implements WiteListService {
    /**
     * 日志
     */
    private final static Log log=TenantLog.get(WiteListServiceImpl.class);
    /**
     * GEO接口
     */
    @Autowired
    private GeoList witeList;
    
    /**
     * GEO result store, handed to GeoDataProcessor together with the witeList client.
     */
    @Autowired
    private GeoColDao geoColDao;
    /**
     * RH接口
     */
    @Autowired
    private RHList rhList;
    
    /**
     * RH result store, handed to RHDataProcessor together with rhList.
     */
    @Autowired
    private RHColDao rhColDao;
    /**
     * BRWITLISTREG接口dao
     */
    @Autowired
    private BRWitListRegisDao bRWitListRegisDao;
    /**
     * WO接口
     */
    @Autowired
    private WoList woList;
    /**
     * WO接口dao
     */
    @Autowired
    private WoColDao woColDao;
    /**
     * br接口
     */
    @Autowired
    private BRList brList;
    /**
     * br接口dao
     */
    @Autowired
    private BRColDao brColDao;
    /**
     * WDZX接口
     */
    @Autowired
    private WdzxWhiteListService wdzxWhiteListService;

    /**
     * WDZX result store, handed to WdzxDataProcessor together with wdzxWhiteListService.
     */
    @Autowired
    private WdzxWhiteListDao wdzxWhiteListDao;
    /**
     * 获取配置中心配置
     */
    @Autowired
    private DeployIntegration deployIntegration;
    
    /**
     * Cache given to BRDataProcessor in verify; this class does not read it directly.
     */
    @Autowired
    private DataCacheDao<WhiteList_vRes> brCacheDao;
    /**
     * Registration-time BR cache, read by getWfStatus and loadVerify4RegisterData under the key
     * built by getKey.
     */
    @Autowired
    private DataCacheDao<BRWitListRegisRes> brRegCacheDao;
    /**
     * Expiry passed for registration cache lookups; 7776000000 equals 90 × 86400000, so 90 days if
     * read as milliseconds.
     */
    private static final long EXPIRETIME=7776000000l;
    
    @Override
    public void verify(String mobile, String channelNo, EnumWhite flag) {
        // Stays false unless a task returns true or the open flag is set; a false value at the end
        // causes the exception below.
        boolean isHit = false;
        // Boolean.parseBoolean yields true only for "true" in any case, so a missing or other
        // config value means closed.
        boolean isOpen = Boolean.parseBoolean(getOpenStatus());
        log.debug("白名单校验，内部渠道号：{}", channelNo);
        // A null mapped channel means no BR task is submitted anywhere in this method.
        String channelNum = ChannelMapper.getMappedChannelNum(channelNo);
        log.debug("白名单校验，映射到百融渠道号：{}", channelNum);
        if (isOpen) {
            isHit = true;
            log.info("公开获客[" + isOpen + "]开放，此手机号码[" + mobile + "]直接通过名单校验...，为了满足业务的需求，继续执行白名单逻辑程序，仅存储结果...", "");
            // A new pool is created per call and shut down in the finally block.
            ExecutorService executor = Executors.newFixedThreadPool(4);
            try {
                GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
                // With a null flag nothing is submitted in open mode.
                if (flag != null) {
                    if (EnumWhite.GEO == flag) {
                        executor.submit(new GeoDataProcessor(witeList, geoColDao, mobile, galletoRequest));

                    } else if (EnumWhite.WO == flag) {
                        executor.submit(new WoDataProcessor(woList, woColDao, mobile, galletoRequest));
                    } else if (EnumWhite.BR == flag && channelNum != null) {
                        executor.submit(new BRDataProcessor(brList, brColDao, mobile, channelNum, galletoRequest, brCacheDao));
                    }else if(EnumWhite.WDZX == flag) {
                        executor
                                .submit(new WdzxDataProcessor(wdzxWhiteListService, wdzxWhiteListDao, mobile, galletoRequest));
                    }
                    else if (EnumWhite.RH == flag) {
                        executor.submit(new RHDataProcessor(rhList, rhColDao, mobile, galletoRequest));
                    }
                }

            } finally {
                // shutdown stops new submissions but lets the queued tasks finish, so results are
                // still stored after this method returns.
                executor.shutdown();
            }
            // Returns without reading any task result, so the caller always passes in open mode.
            return;
        }

        log.info("公开获客[" + isOpen + "]未开放，此手机号码[" + mobile + "]需要进行名单校验...", "");
        ExecutorService executor = Executors.newFixedThreadPool(4);
        try {
            ArrayList<Future<Boolean>> al = new ArrayList<Future<Boolean>>();
            GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
            // Null flag means every source is queried: four tasks, or five when the channel maps.
            if (flag == null) {
                al.add(executor.submit(new GeoDataProcessor(witeList, geoColDao, mobile, galletoRequest)));
                al.add(executor.submit(new WoDataProcessor(woList, woColDao, mobile, galletoRequest)));
                if (channelNum != null) {
                    al.add(executor.submit(new BRDataProcessor(brList, brColDao, mobile, channelNum, galletoRequest, brCacheDao)));
                }
                al.add(executor.submit(new WdzxDataProcessor(wdzxWhiteListService, wdzxWhiteListDao, mobile, galletoRequest)));
                al.add(executor.submit(new RHDataProcessor(rhList, rhColDao, mobile, galletoRequest)));
            } else {
                if (EnumWhite.GEO == flag) {
                    al.add(executor.submit(new GeoDataProcessor(witeList, geoColDao, mobile, galletoRequest)));
                } else if (EnumWhite.WO == flag) {
                    al.add(executor.submit(new WoDataProcessor(woList, woColDao, mobile, galletoRequest)));
                } else if (EnumWhite.BR == flag && channelNum != null) {
                    al.add(executor.submit(new BRDataProcessor(brList, brColDao, mobile, channelNum, galletoRequest, brCacheDao)));
                } else if (EnumWhite.WDZX == flag) {
                    al.add(executor
                            .submit(new WdzxDataProcessor(wdzxWhiteListService, wdzxWhiteListDao, mobile, galletoRequest)));
                } else if (EnumWhite.RH == flag) {
                    al.add(executor.submit(new RHDataProcessor(rhList, rhColDao, mobile, galletoRequest)));
                }

            }

            // Futures are read in submission order and each get blocks; the first true returns at
            // once, skipping later results. Example: GEO false, WO true returns after WO without
            // checking BR, WDZX or RH.
            for (Future<Boolean> fs : al) {
                try {
                    isHit = fs.get();
                    if (isHit) {
                        return;
                    }
                } catch (Exception e) {
                    // A failed or interrupted task is logged and counts as no hit; isHit keeps its
                    // earlier false value.
                    log.warn("外部白名单处理异常", e);
                }
            }
        } finally {
            // Runs on the early return too; tasks still running are not cancelled.
            executor.shutdown();
        }

        // Also reached with an empty list, such as flag BR with an unmapped channel, so that case
        // is rejected.
        if (!isHit) {
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_EXT_WHITE_NOTHIT.getMsg(),
                    EnumDataCenterErrCode.DATA_EXT_WHITE_NOTHIT.getCode(), this.getClass());
        }

    }

    /**
     * 注册时白名单校验
     */
    @Override
    public void verify4Register(GalletoRequest galletoRequest, String mobile, String channelNo, EnumWhite flag) {
        // Does nothing unless the channel maps and the flag is BR; no exception is thrown on a
        // miss, the result is only saved.
        log.debug("注册时，白名单校验，内部渠道号：{}", channelNo);
        String channelNum = ChannelMapper.getMappedChannelNum(channelNo);
        log.debug("注册时，白名单校验，映射到百融渠道号：{}", channelNum);
        if (channelNum != null) {
            if (EnumWhite.BR == flag) {
                log.debug("注册时，<百融白名单> 参数手机号：{}，百融渠道号：{}", mobile, channelNum);
                BRWitLitRegisBean bean = new BRWitLitRegisBean();
                // Read before loadVerify4RegisterData so the flag shows whether a response was
                // already cached before this call can load and store one.
                bean.setWfFlag(getWfStatus((getKey(mobile, channelNum)), EXPIRETIME));
                BRWitListRegisRes res = loadVerify4RegisterData(mobile, channelNum, galletoRequest);
                bean.setCreateTiem(new Date());
                bean.setUpdateTime(new Date());
                bean.setMobile(mobile);
                bean.setTenantId("000");// 默认给成这个
                boolean isHit = false;
                // A null response leaves code, origin data and message unset and saves the record
                // with hit false.
                if (res != null) {
                    bean.setCode(res.getCode());
                    bean.setOriginData(res.getOrginData());
                    if (res.getProduct() != null) {
                        bean.setMessage(res.getProduct().getMessage());
                        // Only product status "00" counts as a hit; a response without a product
                        // is a miss.
                        if ("00".equals(res.getProduct().getStatus())) {
                            isHit = true;
                        }
                    }
                }

                bean.setHit(isHit);
                /* 保存相关记录 */
                bRWitListRegisDao.save(bean);
            }
        }
    }

    /**
     * 注册时百融白名单数据，优先从缓存读取
     */
    private BRWitListRegisRes loadVerify4RegisterData(final String mobile, final String channelNum,
            final GalletoRequest galletoRequest) {

        // Tells the cache how to load and how long to keep a registration response.
        CacheFunction<BRWitListRegisRes> function = new CacheFunction<BRWitListRegisRes>() {
            
            @Override
            public boolean refresh(BRWitListRegisRes XinYanReponse) {
                // Delegates to the default refresh decision of CacheFunction.
                return super.refresh(XinYanReponse);
            }

            @Override
            public BRWitListRegisRes loadData() {
                // Remote BR registration query; its result is returned even when null.
                BRWitListRegisRes brRes = brList.queryWhenRegister(mobile, channelNum, galletoRequest);
                if (null == brRes) {
                    log.info("已调用接口,返回数据为空");
                }
                return brRes;
            }

            // Supplies EXPIRETIME as the lifetime for entries loaded through this function.
            public long getExpireTime() {
                log.info("brwhitelist接口过期时间：{}", EXPIRETIME);
                return EXPIRETIME;
            }
        };
        // The key combines mobile and mapped channel, so each pair is cached separately.
        BRWitListRegisRes whitelistRes = brRegCacheDao.get(getKey(mobile, channelNum), BRWitListRegisRes.class, function);
        return whitelistRes;
    }
    /**
     * <p>
     * [用途]
     * 判断是否开放公开获客
     * </p>
     */
    public String getOpenStatus() {
        // Raw string from the config center path IS_OPEN_TO_OUTSIDE; verify parses it as a
        // boolean.
        String deployBean = deployIntegration.getDeployBean(String.class, EnumDeployCenterPath.IS_OPEN_TO_OUTSIDE, true);
        return deployBean;
    }
    /**
     * Returns "0" when a cached response exists for the key and time is non-zero, otherwise "1"; a
     * zero time always gives "1".
     */
    private String getWfStatus(String key, long time){
        BRWitListRegisRes t =brRegCacheDao.get(key, BRWitListRegisRes.class, time);
        if (t != null && time != 0) {
            return "0";
        }
        return "1";
    }
    /**
     * Joins the non-blank parts onto the prefix with underscores; for mobile "m1" and channel "c9"
     * the key is WhiteList_v_m1_c9, and a blank mobile gives WhiteList_v_c9.
     */
    private String getKey(String mobile, String channelNum){
        StringBuffer keyStr = new StringBuffer("WhiteList_v");
        if (StringUtils.isNotBlank(mobile)) {
            keyStr.append("_").append(mobile);
        }
        if (StringUtils.isNotBlank(channelNum)) {
            keyStr.append("_").append(channelNum);
        }
        return keyStr.toString();
    }
}
