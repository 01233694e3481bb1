package com.galleto.dispatch.task.standin;

import com.galleto.dispatch.task.facade.TaskFacade;
import com.galleto.dispatch.task.facade.pojo.request.TaskRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the dispatch centre (com.galleto.dispatch), in process. After the task's delay it
 * runs the task's call (or, without one, its target object's method by reflection) under the
 * task's request; while the loop condition asks for another run, or the run failed and errorLoop
 * is set, it runs again after the pause, up to execNum runs. Then the task callback gets the last
 * result, or the error callback the last failure.
 */
public class TaskFacadeStandIn implements TaskFacade {

    private static final Logger log = LoggerFactory.getLogger(TaskFacadeStandIn.class);

    private final ScheduledExecutorService executor;

    public TaskFacadeStandIn() {
        AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newScheduledThreadPool(2, r -> {
            Thread t = new Thread(r, "dispatch-task-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public void receiveTask(TaskRequest<?> request) {
        log.info("[dispatch stand-in] task received: target {} method {} delay {}ms pause {}ms runs {}",
                request.getTargetObject() == null ? null : request.getTargetObject().getClass().getName(),
                request.getTargetMethod(), request.getDelayExecTime(), request.getApartExecTime(), request.getExecNum());
        executor.schedule(() -> run(request, 1), Math.max(0, request.getDelayExecTime()), TimeUnit.MILLISECONDS);
    }

    private void run(TaskRequest<?> request, int runNo) {
        if (request.getRequest() instanceof GalletoRequest) {
            AppParmUtil.setRequest((GalletoRequest) request.getRequest());
        } else {
            AppParmUtil.removeRequest();
        }
        try {
            boolean last = runNo >= Math.max(1, request.getExecNum());
            Object result;
            try {
                result = work(request);
            } catch (Exception e) {
                log.warn("[dispatch stand-in] run " + runNo + " failed", e);
                if (request.isErrorLoop() && !last) {
                    again(request, runNo);
                } else if (request.getErrorTaskCallBack() != null) {
                    request.getErrorTaskCallBack().callBack(e);
                }
                return;
            }
            if (request.getLoopCondition() != null && request.getLoopCondition().condition(result) && !last) {
                again(request, runNo);
            } else if (request.getTaskCallBack() != null) {
                request.getTaskCallBack().callBack(result);
            }
        } catch (RuntimeException e) {
            log.error("[dispatch stand-in] task callback failed", e);
        } finally {
            AppParmUtil.removeRequest();
        }
    }

    private void again(TaskRequest<?> request, int runNo) {
        executor.schedule(() -> run(request, runNo + 1), Math.max(0, request.getApartExecTime()), TimeUnit.MILLISECONDS);
    }

    private static Object work(TaskRequest<?> request) throws Exception {
        if (request.getNormalTask() != null) {
            return request.getNormalTask().call();
        }
        Object target = request.getTargetObject();
        Object[] args = request.getParameters() == null ? new Object[0] : request.getParameters();
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(request.getTargetMethod()) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + request.getTargetMethod());
    }

    public void close() {
        executor.shutdownNow();
    }
}
