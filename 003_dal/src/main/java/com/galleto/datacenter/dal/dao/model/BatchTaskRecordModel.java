/*
 * Records one batch task run in batch_task_record: its name, description, start and finish times,
 * and an error code and message. The class only stores values that callers set through setters.
 * noClassnameStored keeps the class name out of each document.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 跑批任务记录
 */
@Entity(value = "batch_task_record", noClassnameStored = true)
public class BatchTaskRecordModel extends CommonKey {

    @Property("TASK_NAME")
    private String taskName;

    @Property("DESCRIPT")
    private String descript;

    /**
     * beginTime and finishTime are kept apart from createTime and updateTime, and nothing in this
     * class ties the two pairs together.
     */
    @Property("BEGIN_TIME")
    private Date beginTime;

    @Property("FINISH_TIME")
    private Date finishTime;

    /**
     * Both error fields are plain strings and may stay null.
     */
    @Property("ERROR_CODE")
    private String errorCode;

    @Property("ERROR_MSG")
    private String errorMsg;

    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
