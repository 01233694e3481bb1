/*
 * Runs image-type checks on a shared pool: checkImgAsync wraps the user id and image URL in an
 * ImgTypeRunnable that captures the caller's GalletoRequest, and the pool thread reinstalls that
 * request around checkImg. Tasks the pool cannot take are logged and dropped, and destory stops
 * the pool at bean teardown.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.core.OcrImgTypeCore;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

public abstract class BaseOcrImgTypeCore implements OcrImgTypeCore {
    private static final Log log = TenantLog.get(BaseOcrImgTypeCore.class);

    /**
     * ThreadPoolExecutor queues work before growing past its one core thread, so extra threads
     * start only once 500 tasks are waiting; with 50 busy threads and a full queue, further
     * submissions go to the discard handler.
     */
    protected ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            1, 50, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(500), new DiscardRejectedExecutionHandler());

    @PreDestroy
    public void destory(){
        log.info("关闭OCR识别图片类型线程池开始");
        if (threadPoolExecutor != null) {
            // shutdownNow interrupts running checks and discards queued ones instead of waiting
            // for them.
            threadPoolExecutor.shutdownNow();
        }
        log.info("关闭OCR识别图片类型线程池完成");
    }

    @Override
    public void checkImgAsync(String userId, String imgUrl) {
        ImgTypeRunnable runnable = new ImgTypeRunnable(userId, imgUrl);
        threadPoolExecutor.submit(runnable);
    }

    protected class ImgTypeRunnable implements Runnable{
        private String userId;
        private String imgUrl;
        private GalletoRequest galletoRequest;

        /**
         * Runs on the submitting thread, so a missing request throws here and checkImgAsync fails
         * before anything is queued.
         */
        ImgTypeRunnable(String userId, String imgUrl) {
            GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
            if (galletoRequest == null) {
                log.warn("当前线程未设置租户号");
                throw new RuntimeException("未设置租户");
            }
            this.galletoRequest = galletoRequest;
            this.imgUrl = imgUrl;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "ImgTypeRunnable{" +
                    "userId='" + userId + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    '}';
        }

        @Override
        public void run() {
            // Pool threads do not carry the caller's request, so the captured one is installed
            // here and removed after checkImg returns.
            AppParmUtil.setRequest(galletoRequest);
            int activeCount = threadPoolExecutor.getActiveCount();
            log.debug("OCR识别图片类型线程池 threads:"+activeCount+"  "+toString());
            checkImg(userId, imgUrl);
            AppParmUtil.removeRequest();
        }

        public String getUserId() {
            return userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    protected class DiscardRejectedExecutionHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            log.warn("线程池已经满,任务忽略" + r);
        }
    }
}
