/*
 * Stores and reads repayment-serial events, merging repeated reports of the same serial into one
 * stored record. Beans and models are converted by copying non-null properties except mid.
 * collectEvent requires a serial number and a loan invoice id, and looks up an existing record by
 * those, the detail number and the current tenant. It then overwrites that record with the event's
 * non-null fields, or saves the event as new. Queries build a condition from the bean and return
 * converted beans.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.RepaySerialEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.RepaySerialEventModel;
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
 * 功能描述：还款流水更新事件（需合并）
 */
@Component("repaySerialEventCore")
public class RepaySerialEventCoreImpl implements CollectEventCore<RepaySerialEventBean>, QueryEventCore<RepaySerialEventBean> {

    private static final Log log = TenantLog.get(RepaySerialEventCoreImpl.class);

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<RepaySerialEventModel> collectEventMongoDao;

    /**
     * Because only non-null fields are copied, the model doubles as a partial query condition; mid
     * is excluded from copying in both directions.
     */
    private RepaySerialEventModel toEventModel(RepaySerialEventBean bean){
        RepaySerialEventModel model = new RepaySerialEventModel();
        BeansUtil.beanCopyWithoutNull(model, bean, new String[]{"mid"});
        return model;
    }

    private RepaySerialEventBean toEventBean(RepaySerialEventModel model){
        RepaySerialEventBean bean = new RepaySerialEventBean();
        BeansUtil.beanCopyWithoutNull(bean, model, new String[]{"mid"});
        return bean;
    }

    @Override
    public String collectEvent(RepaySerialEventBean repaySerialEventBean) {

        RepaySerialEventModel repaySerialEventModel = toEventModel(repaySerialEventBean);
        String repaySerialNo = repaySerialEventBean.getRepaySerialNo();
        String loanInvoiceId = repaySerialEventBean.getLoanInvoiceId();

        // Both identifiers must be non-blank before any lookup; the whole bean is logged as JSON
        // to show what arrived.
        if (StringUtil.isBlank(repaySerialNo) || StringUtil.isBlank(loanInvoiceId)) {
            log.error("还款流水更新事件异常，借据编号与还款流水不能为空{}", GsonUtil.objectToJsonString(repaySerialEventBean));
            throw new GalletoBizException("还款流水更新事件数据异常",
                    EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(), getClass());
        }

        RepaySerialEventModel condition = new RepaySerialEventModel();
        condition.setRepaySerialNo(repaySerialNo);
        // detailNo is not validated and is copied into the condition as given, so it is part of
        // what identifies one serial entry.
        condition.setDetailNo(repaySerialEventBean.getDetailNo());
        condition.setLoanInvoiceId(loanInvoiceId);
        condition.setTenantId(AppParmUtil.getTenantId());
        List<RepaySerialEventModel> repaySerialEventModels = collectEventMongoDao.queryList(condition);
        // The first match keeps its mid while the event's non-null fields replace its values, and
        // that record is saved. Example: an event carrying only a changed field plus the keys
        // updates just that field on the stored entry.
        if(repaySerialEventModels != null && !repaySerialEventModels.isEmpty()){
            RepaySerialEventModel theOldOne = repaySerialEventModels.get(0);
            BeansUtil.beanCopyWithoutNull(theOldOne, repaySerialEventModel, new String[]{"mid"});
            return collectEventMongoDao.save(theOldOne);
        }
        // No stored entry matched, so the converted event is saved as a new one.
        return collectEventMongoDao.save(repaySerialEventModel);

    }

    /**
     * Returns null and stores nothing.
     */
    @Override
    public String collectEventRepeat(RepaySerialEventBean repaySerialEventBean) {
        return null;
    }

    @Override
    public RepaySerialEventBean queryOne(RepaySerialEventBean repaySerialEventBean) {

        // The condition is the caller's non-null fields only; no tenant id is added, unlike the
        // lookup in collectEvent.
        RepaySerialEventModel repaySerialEventModel = toEventModel(repaySerialEventBean);
        List<RepaySerialEventModel> repaySerialEventModels = collectEventMongoDao.queryList(repaySerialEventModel);
        if(repaySerialEventModels == null || repaySerialEventModels.isEmpty()){
            return null;
        }
        // Only the first result the DAO returns is converted; any other matches are ignored.
        RepaySerialEventModel resultModel = repaySerialEventModels.get(0);
        RepaySerialEventBean resultBean = toEventBean(resultModel);
        return resultBean;

    }

    @Override
    public List<RepaySerialEventBean> queryList(RepaySerialEventBean repaySerialEventBean) {
        // Same as the two-argument form with a null orderBy.
        return queryList(repaySerialEventBean, null);
    }

    @Override
    public List<RepaySerialEventBean> queryList(RepaySerialEventBean repaySerialEventBean, String orderBy) {

        RepaySerialEventModel condition = toEventModel(repaySerialEventBean);
        List<RepaySerialEventModel> repaySerialEventModels = collectEventMongoDao.queryList(condition, orderBy);
        List<RepaySerialEventBean> result = new ArrayList<>();
        // An empty list, never null, is returned when nothing matches.
        if(repaySerialEventModels == null || repaySerialEventModels.isEmpty()){
            return result;
        }
        for(RepaySerialEventModel model : repaySerialEventModels){
            result.add((toEventBean(model)));
        }
        return result;

    }

}
