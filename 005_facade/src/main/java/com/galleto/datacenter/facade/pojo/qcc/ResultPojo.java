/*
 * Serializable container for five lists of the qcc record types: shareholder, key-person and
 * legal-representative links, plus the two court-enforcement lists. Each accessor reads or
 * replaces one whole list by reference, with no copying or null checks. A list that is never set
 * stays null rather than empty, so readers must check for null before iterating.
 */
package com.galleto.datacenter.facade.pojo.qcc;

import java.io.Serializable;
import java.util.List;

/**
 * 企查查数据封装类
 */
public class ResultPojo implements Serializable {

    private List<RyPosShaInfoListPojo> RyPosShaInfoList;//关联股东信息

    private List<RyPosPerInfoListPojo> RyPosPerInfoList;//关联主要人员

    private List<RyPosFrInfoListPojo> RyPosFrInfoList;//关联法人或负责人信息

    private  List<PunishBreakInfoListPojo>  PunishBreakInfoList;//失信被执行人

    private  List<PunishedInfoListPojo>  PunishedInfoList;//被执行人

    /**
     * Getters return the stored list itself, so a caller that edits it changes this object's
     * contents.
     */
    public List<PunishedInfoListPojo> getPunishedInfoList() {
        return PunishedInfoList;
    }

    /**
     * Setters keep the caller's list as given; passing null clears that entry.
     */
    public void setPunishedInfoList(List<PunishedInfoListPojo> punishedInfoList) {
        PunishedInfoList = punishedInfoList;
    }

    public List<PunishBreakInfoListPojo> getPunishBreakInfoList() {
        return PunishBreakInfoList;
    }

    public void setPunishBreakInfoList(List<PunishBreakInfoListPojo> punishBreakInfoList) {
        PunishBreakInfoList = punishBreakInfoList;
    }

    public List<RyPosShaInfoListPojo> getRyPosShaInfoList() {
        return RyPosShaInfoList;
    }

    public void setRyPosShaInfoList(List<RyPosShaInfoListPojo> ryPosShaInfoList) {
        RyPosShaInfoList = ryPosShaInfoList;
    }

    public List<RyPosPerInfoListPojo> getRyPosPerInfoList() {
        return RyPosPerInfoList;
    }

    public void setRyPosPerInfoList(List<RyPosPerInfoListPojo> ryPosPerInfoList) {
        RyPosPerInfoList = ryPosPerInfoList;
    }

    public List<RyPosFrInfoListPojo> getRyPosFrInfoList() {
        return RyPosFrInfoList;
    }

    public void setRyPosFrInfoList(List<RyPosFrInfoListPojo> ryPosFrInfoList) {
        RyPosFrInfoList = ryPosFrInfoList;
    }
}
