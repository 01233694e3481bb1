/*
 * Stores and reads repayment-plan update events through collectEventMongoDao. It converts between
 * the caller-facing bean and the persisted model by copying non-null properties except mid.
 * collectEvent checks the key fields, then either merges the event into the first stored record
 * with the same loan invoice, user, current period and tenant, or saves it as a new record. The
 * query methods turn a bean into a match condition and map the results back to beans.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.RepayPlanUpdateEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 功能描述：还款计划更新事件
 */
@Component("repayPlanUpdateEventCore")
public class RepayPlanUpdateEventCoreImpl implements CollectEventCore<RepayPlanUpdateEventBean>, QueryEventCore<RepayPlanUpdateEventBean> {

    private static final Log log = TenantLog.get(RepayPlanUpdateEventCoreImpl.class);

    /**
     * The same qualifier name is injected in the other event cores shown. The generic type only
     * fixes which model class this class passes in and expects back.
     */
    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<RepayPlanUpdateEventModel> collectEventMongoDao;

    /**
     * Only non-null bean properties reach the model, so the result can serve directly as a partial
     * match condition in the queries below. The mid property is never copied in either direction.
     */
    private RepayPlanUpdateEventModel toEventModel(RepayPlanUpdateEventBean bean){
        RepayPlanUpdateEventModel model = new RepayPlanUpdateEventModel();
        BeansUtil.beanCopyWithoutNull(model, bean, new String[]{"mid"});
        return model;
    }

    private RepayPlanUpdateEventBean toEventBean(RepayPlanUpdateEventModel model){
        RepayPlanUpdateEventBean bean = new RepayPlanUpdateEventBean();
        BeansUtil.beanCopyWithoutNull(bean, model, new String[]{"mid"});
        return bean;
    }

    @Override
    public String collectEvent(RepayPlanUpdateEventBean repayPlanUpdateEventBean) {

        RepayPlanUpdateEventModel repayPlanUpdateEventModel = toEventModel(repayPlanUpdateEventBean);
        String loanInvoiceId = repayPlanUpdateEventBean.getLoanInvoiceId();
        String userId = repayPlanUpdateEventBean.getUserId();
        Integer currentNum = repayPlanUpdateEventBean.getCurrentNum();

        // The loan invoice id and current period must both be present. A blank userId is not
        // rejected and goes into the lookup condition unchanged.
        if (StringUtil.isBlank(loanInvoiceId) || currentNum == null) {
            log.error("还款计划更新事件异常，借据编号与当前期不能为空{}", GsonUtil.objectToJsonString(repayPlanUpdateEventBean));
            throw new GalletoBizException("还款计划更新事件数据异常",
                    EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(), getClass());
        }
        // The lookup uses a fresh model holding only the key fields plus the current tenant, not
        // the full converted event. Other fields that changed in the event therefore do not
        // prevent a match.
        RepayPlanUpdateEventModel condition = new RepayPlanUpdateEventModel();
        condition.setLoanInvoiceId(loanInvoiceId);
        condition.setUserId(userId);
        condition.setCurrentNum(currentNum);
        condition.setTenantId(AppParmUtil.getTenantId());
        List<RepayPlanUpdateEventModel> repayPlanUpdateEventModels = collectEventMongoDao.queryList(condition);
        // On a match, each non-null field of the incoming event overwrites the first stored
        // record, which keeps its own mid, and that record is saved. A field that is null in the
        // event keeps its stored value. Example: stored period 3 has a field set and the event for
        // period 3 leaves it null, so the stored value survives. Further matches are left
        // untouched.
        if(repayPlanUpdateEventModels != null && !repayPlanUpdateEventModels.isEmpty()){
            RepayPlanUpdateEventModel  repayplanUpdateEventModel = repayPlanUpdateEventModels.get(0);
            BeansUtil.beanCopyWithoutNull(repayplanUpdateEventModel,repayPlanUpdateEventModel, new String[]{"mid"});
            return collectEventMongoDao.save(repayplanUpdateEventModel);
        }
        // With no match, the converted event itself is saved.
        return collectEventMongoDao.save(repayPlanUpdateEventModel);
    }

    /**
     * Returns null and writes nothing to the store.
     */
    @Override
    public String collectEventRepeat(RepayPlanUpdateEventBean repayPlanUpdateEventBean) {
        return null;
    }



    @Override
    public RepayPlanUpdateEventBean queryOne(RepayPlanUpdateEventBean repayPlanUpdateEventBean) {

        // Unlike collectEvent, no tenant id is added here, so the condition holds only the fields
        // the caller set.
        RepayPlanUpdateEventModel condition = toEventModel(repayPlanUpdateEventBean);
        List<RepayPlanUpdateEventModel> repayplanUpdateEventModels = collectEventMongoDao.queryList(condition);
        if(repayplanUpdateEventModels == null || repayplanUpdateEventModels.isEmpty()){
            return null;
        }
        // With several matches, the first element the DAO returns is used; no orderBy is passed.
        RepayPlanUpdateEventModel repayplanUpdateEventModel = repayplanUpdateEventModels.get(0);
        RepayPlanUpdateEventBean eventBean = toEventBean(repayplanUpdateEventModel);
        return eventBean;

    }

    @Override
    public List<RepayPlanUpdateEventBean> queryList(RepayPlanUpdateEventBean repayPlanUpdateEventBean) {
        // Delegates with a null orderBy.
        return queryList(repayPlanUpdateEventBean,null);
    }

    @Override
    public List<RepayPlanUpdateEventBean> queryList(RepayPlanUpdateEventBean repayPlanUpdateEventBean, String orderBy) {
        RepayPlanUpdateEventModel condition = toEventModel(repayPlanUpdateEventBean);
        List<RepayPlanUpdateEventModel> repayplanUpdateEventModels = collectEventMongoDao.queryList(condition, orderBy);
        List<RepayPlanUpdateEventBean> result = new ArrayList<>();
        // Never returns null: the caller gets an empty list when nothing matches.
        if(repayplanUpdateEventModels == null || repayplanUpdateEventModels.isEmpty()){
            return result;
        }
        for(RepayPlanUpdateEventModel model : repayplanUpdateEventModels){
            RepayPlanUpdateEventBean eventBean = toEventBean(model);
            result.add(eventBean);
        }
        return result;

    }

}
