/*
 * Queries one whitelist for a mobile number as a Callable task, saves an RHBean with the outcome
 * through rhColDao and returns whether it was a hit. Exceptions are logged and returned as false,
 * with nothing saved.
 */
package com.galleto.datacenter.service.impl.ext;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.dal.dao.RHColDao;
import com.galleto.datacenter.dal.dao.model.RHBean;
import com.galleto.datacenter.dal.integration.integration.ref.rh.RHList;
import com.galleto.datacenter.dal.integration.integration.ref.rh.bean.res.RHResBean;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * 融汇金科白名单并行处理
 */
public class RHDataProcessor implements Callable<Boolean> {

    private static Log log = TenantLog.get(RHDataProcessor.class);

    private RHList rhList;
    private RHColDao rhColDao;
    private String mobile;
    private GalletoRequest galletoRequest;

    public RHDataProcessor(RHList rhList, RHColDao rhColDao, String mobile, GalletoRequest galletoRequest) {
        this.rhList = rhList;
        this.rhColDao = rhColDao;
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
        log.debug("并行<融汇金科>开始.................", mobile);
        try {
            RHResBean res = rhList.queryWhitelist(mobile);

            RHBean bean = new RHBean();
            bean.setMobile(mobile);
            // One Date is shared, so the creation and update times are equal.
            Date date = new Date();
            bean.setCreateTiem(date);
            bean.setUpdateTime(date);
            if (res != null) {
                // Only an isWhiteList value of exactly 1 counts as a hit; null or any other number
                // is a miss. A null res skips this block, and the bean is saved with hit false and
                // no response fields.
                isHit = res.getData().getIsWhiteList() != null && (res.getData().getIsWhiteList() == 1);

                bean.setOriginData(res.getOrginData());
                bean.setMsg(res.getMsg());
                bean.setStatus(res.getStatus());
            }

            long le = System.currentTimeMillis();
            log.debug("并行<融汇金科>结束.................共花费[" + (le - ls) + "]", "");
            bean.setHit(isHit);
            // The tenant id is fixed to "000" here rather than taken from galletoRequest.
            bean.setTenantId("000");
            log.debug("<融汇金科白名单>保存bean{}", JSON.toJSONString(bean));
            rhColDao.save(bean);
        } catch (Exception e) {
            // Also reached when getData() returns null or save fails, so the caller sees false.
            isHit = false;
            log.error("并行<融汇金科>结束，程序异常，不存储.................", e);
        }

        return isHit;
    }

}
