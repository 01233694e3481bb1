package com.galleto.dispatch.task.facade.callback;

/**
 * Stand-in for the dispatch centre's task facade (com.galleto.dispatch): told the outcome of a task.
 */
public interface TaskCallBack {

    Object callBack(Object result);
}
