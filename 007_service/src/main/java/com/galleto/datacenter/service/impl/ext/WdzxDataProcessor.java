/*
 * Queries one whitelist for a mobile number as a Callable task, saves a WdzxBean through
 * wdzxWhiteListDao and returns whether it was a hit. Unlike the other processors in this package,
 * call has no try block. Any exception from the query, the JSON parsing or the save therefore
 * leaves call instead of becoming false.
 */
package com.galleto.datacenter.service.impl.ext;

import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.dal.dao.WdzxWhiteListDao;
import com.galleto.datacenter.dal.dao.model.WdzxBean;
import com.galleto.datacenter.dal.integration.integration.ref.wd.WdzxWhiteListService;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b224.WdzxResBean;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * 并行思路
 */
public class WdzxDataProcessor implements Callable<Boolean> {

    private static Log log = TenantLog.get(WdzxDataProcessor.class);

    private WdzxWhiteListService wdzxWhiteListService;
    private WdzxWhiteListDao wdzxWhiteListDao;
    private String mobile;
    private GalletoRequest galletoRequest;

    public WdzxDataProcessor(WdzxWhiteListService wdzxWhiteListService, WdzxWhiteListDao wdzxWhiteListDao, String mobile, GalletoRequest galletoRequest) {
        this.wdzxWhiteListService = wdzxWhiteListService;
        this.wdzxWhiteListDao = wdzxWhiteListDao;
        this.mobile = mobile;
        this.galletoRequest = galletoRequest;
    }

    /**
     * 调用接口并存储
     */
    @Override
    public Boolean call() throws Exception {
        AppParmUtil.setRequest(galletoRequest);
        boolean isHit = false;

        long ls = System.currentTimeMillis();
        log.debug("并行<万达征信白名单>开始.................", mobile);

        //查询接口
        WdzxResBean wdzxRes = wdzxWhiteListService.queryWhitelist(mobile);
        WdzxBean wdzxBean = new WdzxBean();
        wdzxBean.setMobile(mobile);
        wdzxBean.setUpdateTime(new Date());
        wdzxBean.setCreateTiem(new Date());
        // originData and tenant "000" are recorded even when the response is unusable, so a null
        // or failed response is still saved as a miss.
        wdzxBean.setOriginData(wdzxRes != null ? wdzxRes.getOriginData() : null);
        wdzxBean.setTenantId("000");
        // The body is parsed only when isStatus() is true. It is read as JSON, with retcode and
        // retmsg at the top level and isExist inside retdata.
        if (wdzxRes != null && wdzxRes.isStatus()) {
            JSONObject json = JSONObject.parseObject(wdzxRes.getOriginData());
            wdzxBean.setCode(json.getString("retcode"));
            wdzxBean.setRetmsg(json.getString("retmsg"));
            String isExist = json.getJSONObject("retdata").getString("isExist");
            log.debug("<万达征信白名单>命中结果：[" + isExist + "]");
            // Only the string "1" is a hit; for example, isExist "0" or an absent isExist leaves
            // isHit false.
            if ("1".equals(isExist)) {
                isHit = true;
            }
        }

        long le = System.currentTimeMillis();
        log.debug("并行<万达征信白名单>结束.................共花费[" + (le - ls) + "]毫秒");
        //存数据库
        wdzxBean.setHit(isHit);
        wdzxWhiteListDao.save(wdzxBean);
        return isHit;
    }

}
