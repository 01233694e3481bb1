package com.galleto.dispatch.task.facade.pojo.request;

import com.galleto.dispatch.task.facade.call.NormalCall;
import com.galleto.dispatch.task.facade.callback.TaskCallBack;
import com.galleto.dispatch.task.facade.condition.LoopCondition;

import java.io.Serializable;

/**
 * Stand-in for the dispatch centre's task facade (com.galleto.dispatch): a task, its work (a call,
 * or a method of a target object), its delay, the pause between runs and the number of runs, and
 * the callbacks told its outcome.
 */
public class TaskRequest<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T request;

    private Object targetObject;

    private String targetMethod;

    private Object[] parameters;

    private int delayExecTime;

    private int apartExecTime;

    private int execNum;

    private boolean errorLoop;

    private NormalCall<?> normalTask;

    private LoopCondition loopCondition;

    private TaskCallBack taskCallBack;

    private TaskCallBack errorTaskCallBack;

    public T getRequest() {
        return request;
    }

    public void setRequest(T request) {
        this.request = request;
    }

    public Object getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(Object targetObject) {
        this.targetObject = targetObject;
    }

    public String getTargetMethod() {
        return targetMethod;
    }

    public void setTargetMethod(String targetMethod) {
        this.targetMethod = targetMethod;
    }

    public Object[] getParameters() {
        return parameters;
    }

    public void setParameters(Object[] parameters) {
        this.parameters = parameters;
    }

    public int getDelayExecTime() {
        return delayExecTime;
    }

    public void setDelayExecTime(int delayExecTime) {
        this.delayExecTime = delayExecTime;
    }

    public int getApartExecTime() {
        return apartExecTime;
    }

    public void setApartExecTime(int apartExecTime) {
        this.apartExecTime = apartExecTime;
    }

    public int getExecNum() {
        return execNum;
    }

    public void setExecNum(int execNum) {
        this.execNum = execNum;
    }

    public boolean isErrorLoop() {
        return errorLoop;
    }

    public void setErrorLoop(boolean errorLoop) {
        this.errorLoop = errorLoop;
    }

    public NormalCall<?> getNormalTask() {
        return normalTask;
    }

    public void setNormalTask(NormalCall<?> normalTask) {
        this.normalTask = normalTask;
    }

    public LoopCondition getLoopCondition() {
        return loopCondition;
    }

    public void setLoopCondition(LoopCondition loopCondition) {
        this.loopCondition = loopCondition;
    }

    public TaskCallBack getTaskCallBack() {
        return taskCallBack;
    }

    public void setTaskCallBack(TaskCallBack taskCallBack) {
        this.taskCallBack = taskCallBack;
    }

    public TaskCallBack getErrorTaskCallBack() {
        return errorTaskCallBack;
    }

    public void setErrorTaskCallBack(TaskCallBack errorTaskCallBack) {
        this.errorTaskCallBack = errorTaskCallBack;
    }
}
