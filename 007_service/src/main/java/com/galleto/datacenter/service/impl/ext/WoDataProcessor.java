/*
 * Queries one whitelist for a mobile number as a Callable task, saves a WoBean with the outcome
 * through woColDao and returns whether it was a hit. Exceptions are logged and returned as false,
 * with nothing saved.
 */
package com.galleto.datacenter.service.impl.ext;

import com.galleto.datacenter.dal.dao.WoColDao;
import com.galleto.datacenter.dal.dao.model.WoBean;
import com.galleto.datacenter.dal.integration.integration.ref.wo.WoList;
import com.galleto.datacenter.dal.integration.integration.ref.wo.bean.WoResBean;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * 并行思路---联通
 */
public class WoDataProcessor implements Callable<Boolean> {

    private static Log log = TenantLog.get(WoDataProcessor.class);

    private WoList woList;
    private WoColDao woColDao;
    private String mobile;
    private GalletoRequest galletoRequest;

    public WoDataProcessor(WoList woList, WoColDao woColDao, String mobile, GalletoRequest galletoRequest) {
        this.woList = woList;
        this.woColDao = woColDao;
        this.mobile = mobile;
        this.galletoRequest = galletoRequest;
    }

    /**
     * 调用接口并存储
     */
    @Override
    public Boolean call() throws Exception {
        // Done first so that work running on another thread sees the caller's request.
        AppParmUtil.setRequest(galletoRequest);
        boolean isHit = false;

        long ls = System.currentTimeMillis();
        log.debug("并行<联通>开始.................", "");
        try {
            //查询接口
            WoResBean woRes = woList.queryWhitelist(mobile);

            WoBean woBean = new WoBean();
            woBean.setMobile(mobile);
            woBean.setCreateTiem(new Date());
            woBean.setUpdateTime(new Date());
            // A non-null response is read through its head and body. A null one is saved with hit
            // false and only the mobile and times set.
            if (woRes != null) {
                woBean.setOriginData(woRes.getOriginData());
                woBean.setSessionId(woRes.getHead().getSessionId());
                woBean.setCode(woRes.getHead().getErrorCode());

                // A hit needs the body status to be true; any other outcome keeps isHit false.
                if (woRes.getBody().getStatus()) {
                    isHit = true;
                }
            }

            long le = System.currentTimeMillis();
            log.debug("并行<联通>结束.................共花费[" + (le - ls) + "]", "");
            //存数据库
            woBean.setHit(isHit);
            woColDao.save(woBean);
        } catch (Exception e) {
            // Also reached when save fails after a hit, so the caller then sees false.
            isHit = false;
            log.error("并行<联通>结束，程序异常，不存储.................", e);
        }

        return isHit;
    }

}
