/*
 * Maps each event model class to the topic it is published on, so RedirectEventHanlder can choose
 * a topic from a model's runtime class alone. Each constant pairs a model class with a topic
 * string equal to the constant's own name and a Chinese description. mapTopic walks values() in
 * declaration order and returns the topic of the first constant whose class equals the argument.
 * The fields are set only by the constructor and read through the getters.
 */
package com.galleto.datacenter.dal.dao.eventredirect;

import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.event.CardBindEventModel;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditAmtEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanInvoiceEventModel;
import com.galleto.datacenter.dal.dao.model.event.OcrIdcardEventModel;
import com.galleto.datacenter.dal.dao.model.event.RegisterEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepaySerialEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserPwdModifyEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;

public enum EnumTopiMap {
    cardBind_event(CardBindEventModel.class,"cardBind_event","绑卡事件"),
    clientRelation_event(ClientRelationEventModel.class,"clientRelation_event","客户联系人事件"),
    creditApply_event(CreditApplyEventModel.class,"creditApply_event","授信申请事件"),
    creditamt_event(CreditAmtEventModel.class,"creditamt_event","授信额度变更事件"),
    dev_info(DevInfoModel.class,"dev_info","设备信息事件"),
    loanApply_event(LoanApplyEventModel.class,"loanApply_event","提现申请事件"),
    loanInvoice_event(LoanInvoiceEventModel.class,"loanInvoice_event","借据变更事件"),
    orcIdCard_event(OcrIdcardEventModel.class,"orcIdCard_event","ocr识别事件"),
    register_event(RegisterEventModel.class,"register_event","用户注册事件"),
    repay_plan_update_event(RepayPlanUpdateEventModel.class,"repay_plan_update_event","还款计划更新事件"),
    repay_serial_event(RepaySerialEventModel.class,"repay_serial_event","还款流水事件"),
    userLogin_event(UserLoginEventModel.class,"userLogin_event","用户登录事件"),
    user_info_event(UserRealNameEventModel.class,"user_info_event","用户实名事件"),
    userpwd_modify_event(UserPwdModifyEventModel.class,"userpwd_modify_event","密码修改事件");
    /**
     * Raw Class so that constants of unrelated model types can share one field; it is compared by
     * equality, never by assignability.
     */
    Class modelType;
    String topic;
    String desc;
    EnumTopiMap(Class modelType, String topic, String desc) {
        this.modelType = modelType;
        this.topic = topic;
        this.desc = desc;
    }

    /**
     * Matching uses Class.equals, so a subclass of a listed model finds no topic. Null input or an
     * unlisted class returns null, which RedirectEventHanlder logs as unmatched before dropping
     * the event.
     */
    public static String mapTopic(Class modelType){
        if(modelType==null){
            return null;
        }
        EnumTopiMap[] values = EnumTopiMap.values();
        for (EnumTopiMap topi : values) {
            Class enumModelType = topi.getModelType();
            if(modelType.equals(enumModelType)){
                //找到对应的model类型
                final String topic = topi.getTopic();
                return topic;
            }
        }
        return null;
    }

    public Class getModelType() {
        return modelType;
    }

    public String getTopic() {
        return topic;
    }

    public String getDesc() {
        return desc;
    }
}
