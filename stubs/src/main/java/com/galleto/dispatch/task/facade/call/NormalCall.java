package com.galleto.dispatch.task.facade.call;

/**
 * Stand-in for the dispatch centre's task facade (com.galleto.dispatch): the work of a task.
 */
public interface NormalCall<T> {

    T call();
}
