package com.galleto.dispatch.task.facade.condition;

/**
 * Stand-in for the dispatch centre's task facade (com.galleto.dispatch): decides from a run's
 * result whether the task runs again.
 */
public interface LoopCondition {

    boolean condition(Object result);
}
