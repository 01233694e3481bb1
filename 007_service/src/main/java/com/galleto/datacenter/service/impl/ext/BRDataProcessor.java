/*
 * Runs one whitelist lookup for a mobile number and channel as a Callable task, records the
 * outcome and returns whether the number was a hit. call first marks whether a cached response
 * already exists under the key from getKey. It then fetches the response through dataCacheDao,
 * using a CacheFunction whose loadData queries brList, and saves a BRBean through brColDao. The
 * flag check and the fetch use the same key, so both refer to the same cache entry. Any exception
 * is logged and returned as false, and nothing is saved in that case.
 */
package com.galleto.datacenter.service.impl.ext;

import com.galleto.datacenter.dal.dao.BRColDao;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.BRBean;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.ref.br.BRList;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.WhiteList_vRes;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * 并行思路
 */
public class BRDataProcessor implements Callable<Boolean> {

    private static Log log = TenantLog.get(BRDataProcessor.class);

    private BRList brList;
    private BRColDao brColDao;
    private String mobile;
    private String channelNum;
    private GalletoRequest galletoRequest;
    private DataCacheDao<WhiteList_vRes> dataCacheDao;
    /**
     * Cache lifetime in milliseconds: 90 × 24 × 3600 × 1000 = 7,776,000,000. It is passed to
     * getWfStatus and returned from getExpireTime.
     */
    private static final long EXPIRETIME = 7776000000L;//90天

    public BRDataProcessor(BRList brList, BRColDao brColDao, String mobile, String channelNum, GalletoRequest galletoRequest, DataCacheDao<WhiteList_vRes> dataCacheDao) {
        this.brList = brList;
        this.brColDao = brColDao;
        this.mobile = mobile;
        this.channelNum = channelNum;
        this.galletoRequest = galletoRequest;
        this.dataCacheDao = dataCacheDao;
    }

    /**
     * 调用接口并存储
     */
    @Override
    public Boolean call() throws Exception {
        // Hands the captured request to AppParmUtil before any other work, since call may run on a
        // thread other than the one that created this task.
        AppParmUtil.setRequest(galletoRequest);
        boolean isHit = false;

        long ls = System.currentTimeMillis();
        log.debug("并行<百融>开始.................", "");
        try {
            //查询接口
            log.debug("<百融白名单> 参数手机号：{}，百融渠道号：{}", mobile, channelNum);

            BRBean brBean = new BRBean();
            //重复数据标志
            brBean.setWfFlag(getWfStatus(getKey(mobile, channelNum), EXPIRETIME));
            //调用接口,带缓存
            WhiteList_vRes brRes = loadData(mobile, channelNum);

            brBean.setMobile(mobile);
            brBean.setUpdateTime(new Date());
            brBean.setCreateTiem(new Date());

            if (brRes != null) {
                brBean.setOriginData(brRes.getOrginData());
                brBean.setCode(brRes.getCode());
                brBean.setMessage(brRes.getProduct() != null ? brRes.getProduct().getMessage() : null);
                // A hit needs a non-null product whose status is exactly "00". A null response or
                // any other status leaves isHit false, and the bean is still saved.
                if (brRes.getProduct() != null && "00".equals(brRes.getProduct().getStatus())) {
                    isHit = true;
                }
            }

            long le = System.currentTimeMillis();
            log.debug("并行<百融>结束.................共花费[" + (le - ls) + "]", "");
            //存数据库
            brBean.setHit(isHit);
            brColDao.save(brBean);
        } catch (Exception e) {
            // Also reached when save itself fails, so the caller then gets false whatever the
            // response said.
            isHit = false;
            log.error("并行<百融>结束，程序异常，不存储.................", e);
        }

        return isHit;
    }

    /**
     * Builds the cache key by appending each non-blank part after an underscore. For example,
     * mobile "123" and channel "7" give "WhiteList_ch_123_7", and a blank channel gives
     * "WhiteList_ch_123".
     */
    private String getKey(String mobile, String channelNum) {
        StringBuffer keyStr = new StringBuffer("WhiteList_ch");
        if (StringUtils.isNotBlank(mobile)) {
            keyStr.append("_").append(mobile);
        }
        if (StringUtils.isNotBlank(channelNum)) {
            keyStr.append("_").append(channelNum);
        }
        return keyStr.toString();
    }

    /**
     * 缓存中已有数据时返回"0"，否则返回"1"。
     *
     * @param key 缓存键
     * @param time 过期时间
     * @return 重复数据标志
     */
    private String getWfStatus(String key, long time) {
        WhiteList_vRes t = dataCacheDao.get(key, WhiteList_vRes.class, time);
        // Because of the time != 0 test, a zero lifetime always yields "1", even when an entry is
        // found.
        if (t != null && time != 0) {
            return "0";
        }
        return "1";
    }

    /**
     * 从百融调白名单接口获取数据
     *
     * @param mobile
     * @param channelNum
     * @return
     */
    private WhiteList_vRes loadData(String mobile, String channelNum) {

        CacheFunction<WhiteList_vRes> function = new CacheFunction<WhiteList_vRes>() {

            @Override
            public boolean refresh(WhiteList_vRes XinYanReponse) {
                return super.refresh(XinYanReponse);
            }

            @Override
            public WhiteList_vRes loadData() {
                WhiteList_vRes brRes = brList.queryWhitelist(mobile, channelNum);
                if (brRes == null) {
                    log.info("已调用接口,返回数据为空");
                }
                return brRes;
            }

            public long getExpireTime() {
                log.info("brwhitelist接口过期时间：{}", EXPIRETIME);
                return EXPIRETIME;//WhiteList_v接口缓存过期时间,90天
            }

        };
        WhiteList_vRes whitelistRes = dataCacheDao.get(getKey(mobile, channelNum), WhiteList_vRes.class, function);
        return whitelistRes;
    }

}
