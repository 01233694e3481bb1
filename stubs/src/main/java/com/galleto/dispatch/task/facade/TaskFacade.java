package com.galleto.dispatch.task.facade;

import com.galleto.dispatch.task.facade.pojo.request.TaskRequest;

/**
 * Stand-in for the dispatch centre's task facade (com.galleto.dispatch): takes a task to run later,
 * repeated as the request says.
 */
public interface TaskFacade {

    void receiveTask(TaskRequest<?> request);
}
