/*
 * Turns one automated-call result record into a set of call variables for the CALL data component.
 * parAutoCallVars derives each value as a string from the CallResultBean and fills an AutoCallVars
 * bean whose fields carry VarTag annotations. It then hands that bean to
 * ThreeIndexHandler.parseVarBean to get the ThreeKV list. The list, the CALL component and a
 * status string are packed into a ThreeCollections and returned, and no instance state is read or
 * written along the way.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.model.CallResultBean;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.common.VarTag;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Lazy(false) makes Spring create this bean when the context starts rather than on first lookup.
 */
@Component
@Lazy(false)
public class AutoCallIndexHandler extends ThreeIndexHandler {



    private static final Log log = com.galleto.lang.log.TenantLog.get(AutoCallIndexHandler.class);

    /**
     * 自动外呼回调结果积累库
     */
    public ThreeCollections parAutoCallVars(CallResultBean callResultBean) throws Exception {
        // The start time only feeds the elapsed-time log line at the end.
        long startTime = System.currentTimeMillis();
        log.info("autocallvar外呼变量计算开始,sessionId:{}",callResultBean.getSessionId());
        // 组装要的值
        String callTotalTimes = null;
        // A null count stays null instead of becoming the text "null", so the matching variable is
        // left unset.
        if(null != callResultBean.getCallTotalTimes()) {
            callTotalTimes = callResultBean.getCallTotalTimes().toString();
        }
        String callConnectTimes = null;
        if(null != callResultBean.getCallConnectTimes()) {
            callConnectTimes = callResultBean.getCallConnectTimes().toString();
        }
        // Connected means a connect timestamp exists, so this flag is always "1" or "0" and never
        // null.
        String callResult = callResultBean.getConnectTime() != null?"1":"0";
        // The hang-up flag is copied as received, so it may be null.
        String ownerHangup = callResultBean.getOwnerHangup();
        //计算通话时长
        String talkTimeStr = null;
        // Talk time needs both timestamps. For example, a connect at 10:00:00.000 and an end at
        // 10:01:05.900 give 65900 ms, and integer division yields "65" seconds, dropping the
        // fraction.
        if(null != callResultBean.getCallEndTime() && null != callResultBean.getConnectTime()) {
            long talkTime = callResultBean.getCallEndTime().getTime() - callResultBean.getConnectTime().getTime();
            talkTimeStr = String.valueOf(talkTime/1000);
        }

        //判断answer是否正确
        String isCorrect = null;
        // The answer check runs only when the ID is non-blank and the answer is neither blank nor
        // the literal text "null". Otherwise isCorrect stays null rather than "0".
        if (StringUtils.isNotBlank(callResultBean.getIdNo()) && StringUtils.isNotBlank(callResultBean.getUserAnswer1()) && !"null".equals(callResultBean.getUserAnswer1())) {
            // Expects an ID of at least six characters. A shorter one makes substring throw
            // StringIndexOutOfBoundsException, which propagates out of this method.
            String idNoLastSix = callResultBean.getIdNo().substring(callResultBean.getIdNo().length() - 6);
            // Only uppercase X is replaced. An ID ending "12345X" is compared as "12345*", so an
            // answer of "12345*" scores "1", while a lowercase x is left as is.
            idNoLastSix = idNoLastSix.replaceAll("X", "*");

            // The comparison is exact and case-sensitive, with no trimming of the user's answer.
            isCorrect = callResultBean.getUserAnswer1().equals(idNoLastSix)?"1":"0";
        }

        AutoCallVars acVars = new AutoCallVars();
        acVars.setCallTimes(callTotalTimes);
        acVars.setConnectTimes(callConnectTimes);
        acVars.setIsThrough(callResult);
        acVars.setIsOwnHangUp(ownerHangup);
        acVars.setTalkTime(talkTimeStr);
        //用户该问题回答正确答案为身份证号后六位
        acVars.setQuesttionIsCorrect(isCorrect);
        // The status is the fixed value "2" for every record, whatever the input.
        acVars.setCallStatus("2");

        log.info("autocallvar外呼变量计算结果：{}", JSON.toJSONString(acVars));
        // 计算结果转换
        List<ThreeKV> threeKVS = ThreeIndexHandler.parseVarBean(acVars);
        // The status comes from the default value of the CHAR data type, not from anything in the
        // call record.
        String status = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        ThreeCollections result = new ThreeCollections();
        result.setComp(EnumDataComp.CALL);
        result.setKvs(threeKVS);
        result.setStatus(status);
        long endTime = System.currentTimeMillis();
        log.info("autocallvar外呼变量计算结束,参数sessionId：{},耗时：{}ms",callResultBean.getSessionId(),endTime - startTime);
        return result;
    }

    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        ThreeCollections result = new ThreeCollections();

        return result;
    }

    /**
     * Reports CALL, the same component that parAutoCallVars stamps on its result.
     */
    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.CALL;
    }


    /**
     * A non-static inner holder bean. Each field's VarTag ties it to an external variable key, all
     * typed CHAR, and every value is a string that may be null.
     */
    class AutoCallVars{
        /**---------------------- 外呼变量 start -------------------------*/
        @VarTag(enumExtVar = EnumExtVarKey.T06_WH_FLOW_STATUS, type = EnumIcdmDataType.CHAR)
        private String callStatus;
        @VarTag(enumExtVar = EnumExtVarKey.T06_WH_TOTAL_NUMBER_OF_CALLS, type = EnumIcdmDataType.CHAR)
        private String callTimes;
        @VarTag(enumExtVar = EnumExtVarKey.T06_WH_TOTAL_CONNECTION_TIMES, type = EnumIcdmDataType.CHAR)
        private String connectTimes;
        @VarTag(enumExtVar = EnumExtVarKey.T06_WH_W_TO_ACCEPT_THROUGH, type = EnumIcdmDataType.CHAR)
        private String isThrough;
        @VarTag(enumExtVar = EnumExtVarKey.T06_WH_LAST_CUS_HANGS_UP_VOL, type = EnumIcdmDataType.CHAR)
        private String isOwnHangUp;
        @VarTag(enumExtVar = EnumExtVarKey.T06_WH_LAST_CON_TIME, type = EnumIcdmDataType.CHAR)
        private String talkTime;
        @VarTag(enumExtVar = EnumExtVarKey.T06_WH_QUESTION_1_IS_CORRECT, type = EnumIcdmDataType.CHAR)
        private String questtionIsCorrect;

        public String getIsThrough() {
            return isThrough;
        }

        public void setIsThrough(String isThrough) {
            this.isThrough = isThrough;
        }

        public String getIsOwnHangUp() {
            return isOwnHangUp;
        }

        public void setIsOwnHangUp(String isOwnHangUp) {
            this.isOwnHangUp = isOwnHangUp;
        }

        public String getQuesttionIsCorrect() {
            return questtionIsCorrect;
        }

        public void setQuesttionIsCorrect(String questtionIsCorrect) {
            this.questtionIsCorrect = questtionIsCorrect;
        }

        public String getCallTimes() {
            return callTimes;
        }

        public void setCallTimes(String callTimes) {
            this.callTimes = callTimes;
        }

        public String getConnectTimes() {
            return connectTimes;
        }

        public void setConnectTimes(String connectTimes) {
            this.connectTimes = connectTimes;
        }

        public String getTalkTime() {
            return talkTime;
        }

        public void setTalkTime(String talkTime) {
            this.talkTime = talkTime;
        }

        public String getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(String callStatus) {
            this.callStatus = callStatus;
        }
        /**---------------------- 外呼变量 end -------------------------*/
    }
}
