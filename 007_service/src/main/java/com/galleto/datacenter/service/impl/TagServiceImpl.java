/*
 * Starts the user tagging batch asynchronously: batchRunTag stores a task record, then schedules
 * UserTagCore.runTag to run three minutes later on a shared one-thread scheduler. After the run it
 * saves the record again with the outcome. The caller's request context is carried over to the
 * scheduler thread, and destory stops the scheduler when the bean is destroyed.
 */
package com.galleto.datacenter.service.impl;

import com.galleto.datacenter.core.tag.UserTagCore;
import com.galleto.datacenter.dal.dao.BatchTaskRecordDao;
import com.galleto.datacenter.dal.dao.model.BatchTaskRecordModel;
import com.galleto.datacenter.service.TagServicce;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TagServiceImpl implements TagServicce {
    private static final Log log = TenantLog.get(TagServiceImpl.class);
    /**
     * Static and single-threaded, so batches from every instance share it and run one after
     * another in scheduling order.
     */
    private static final ScheduledThreadPoolExecutor excutor = new ScheduledThreadPoolExecutor(1);
    @Autowired
    private UserTagCore userTagCore;
    @Autowired
    private BatchTaskRecordDao batchTaskRecordDao;


    @PreDestroy
    public void destory() {
        log.info("[上标跑批]关闭定时调度器开始");
        // shutdownNow drops batches that have not started yet and returns them for the log; their
        // records never get a finish time.
        List<Runnable> runnables = excutor.shutdownNow();
        log.info("[上标跑批]关闭定时调度器完成:" + runnables);
    }


    @Override
    public void batchRunTag() {
        final BatchTaskRecordModel record = new BatchTaskRecordModel();
        // Begin time marks when the batch was requested, three minutes before runTag actually
        // starts.
        record.setBeginTime(new Date());
        record.setCreateTime(new Date());
        record.setDescript("上标跑批");
        record.setTaskName("上标跑批");
        final String tenantId = AppParmUtil.getTenantId();
        record.setTenantId(tenantId);
        // Captured on the calling thread because the scheduled task runs on the executor thread
        // and installs it there with setRequest.
        final GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
        // The first save returns the record id, stored in mid so the save after the run refers to
        // the same record.
        String id = batchTaskRecordDao.save(record);
        record.setMid(id);
        final int minutes = 3;
        log.info("[上标跑批]已经收到上标跑批指令，系统将在{}分钟后执行", minutes);
        excutor.schedule(new Runnable() {
            public void run() {
                log.info("[上标跑批]跑批开始");
                AppParmUtil.setRequest(galletoRequest);
                String errorCode = null;
                String errorMsg = null;
                try {
                    userTagCore.runTag();
                } catch (Exception e) {
                    log.error(e, "[上标跑批]跑批异常!");
                    errorMsg = e.getMessage();
                    // A failed run is recorded with error code -1 and the exception message; a
                    // successful run leaves both null.
                    errorCode = "-1";
                }
                record.setErrorMsg(errorMsg);
                record.setErrorCode(errorCode);
                record.setFinishTime(new Date());
                record.setUpdateTime(new Date());
                batchTaskRecordDao.save(record);
                log.info("[上标跑批]跑批完成");
            }
        }, minutes, TimeUnit.MINUTES);
    }
}
