/*
 * Stores and reads loan invoice events in the collection-event Mongo store, keyed by
 * loanInvoiceId. Both conversions between bean and model copy only non-null fields and skip mid.
 * collectEvent upserts by invoice id, merging into the first stored record when one exists.
 * queryOne and queryList use every non-null bean field as the query probe.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.LoanInvoiceEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.LoanInvoiceEventModel;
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

@Component("loaninvoiceEventCore")
public class LoaninvoiceEventCoreImpl implements CollectEventCore<LoanInvoiceEventBean>,QueryEventCore<LoanInvoiceEventBean> {

    private static final Log log = TenantLog.get(LoaninvoiceEventCoreImpl.class);

    @Autowired
    @Qualifier(value="collectEventMongoDao")
    private MongoDao<LoanInvoiceEventModel> collectEventMongoDao;

    private LoanInvoiceEventModel toEventModel(LoanInvoiceEventBean eventBean){
        LoanInvoiceEventModel eventModel = new LoanInvoiceEventModel();
        BeansUtil.beanCopyWithoutNull(eventModel,eventBean,"mid");
        return eventModel;
    }

    private LoanInvoiceEventBean toEventBean(LoanInvoiceEventModel eventModel){
        LoanInvoiceEventBean eventBean = new LoanInvoiceEventBean();
        // Because mid is skipped here too, beans returned from the queries do not get the stored
        // mid.
        BeansUtil.beanCopyWithoutNull(eventBean,eventModel,"mid");
        return eventBean;
    }

    /**
     * 事件数据收集，借据编号已存在时将非空参数合并到已有事件中，否则新增
     * @param loanInvoiceEventBean
     */
    @Override
    public String collectEvent(LoanInvoiceEventBean loanInvoiceEventBean) {
        LoanInvoiceEventModel loanInvoiceEventModel = toEventModel(loanInvoiceEventBean);
        String loanInvoiceId = loanInvoiceEventModel.getLoanInvoiceId();
        // A null or blank invoice id is logged and rejected with a GalletoBizException, since the
        // id is the only key used to find an existing record.
        if(StringUtil.isBlank(loanInvoiceId)){
            log.error("借据更新事件异常，借据编号与当前期不能为空{}", GsonUtil.objectToJsonString(loanInvoiceEventModel));
            throw new GalletoBizException("借据更新事件数据异常",EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(),getClass());
        }

        LoanInvoiceEventModel condition= new LoanInvoiceEventModel();
        // The probe holds only the invoice id, so the event's other fields do not narrow the
        // lookup.
        condition.setLoanInvoiceId(loanInvoiceEventBean.getLoanInvoiceId());
        List<LoanInvoiceEventModel> loanInvoiceEventModels = collectEventMongoDao.queryList(condition);
        if(loanInvoiceEventModels!=null && !loanInvoiceEventModels.isEmpty()){
            LoanInvoiceEventModel model = loanInvoiceEventModels.get(0);
            // Non-null fields of the incoming event overwrite the stored record, and null ones
            // leave it unchanged. For example, an event that carries one changed field keeps every
            // other stored field. Only the first of several matches is updated.
            BeansUtil.beanCopyWithoutNull(model,loanInvoiceEventModel);
            return collectEventMongoDao.save(model);
        }
        // No record has this invoice id, so the event is saved as a new document.
        return collectEventMongoDao.save(loanInvoiceEventModel);
    }

    @Override
    public String collectEventRepeat(LoanInvoiceEventBean loanInvoiceEventBean) {
        return null;
    }

    @Override
    public LoanInvoiceEventBean queryOne(LoanInvoiceEventBean loanInvoiceEventBean) {
        // Every non-null bean field becomes a match condition. The first stored match is returned
        // as a bean, or null when nothing matches.
        LoanInvoiceEventModel condition = toEventModel(loanInvoiceEventBean);
        List<LoanInvoiceEventModel> loanInvoiceEventModels = collectEventMongoDao.queryList(condition);
        if(loanInvoiceEventModels!=null && !loanInvoiceEventModels.isEmpty()){
            LoanInvoiceEventModel result = loanInvoiceEventModels.get(0);
            return toEventBean(result);
        }

        return null;
    }

    @Override
    public List<LoanInvoiceEventBean> queryList(LoanInvoiceEventBean loanInvoiceEventBean) {
        return queryList(loanInvoiceEventBean,null);
    }

    @Override
    public List<LoanInvoiceEventBean> queryList(LoanInvoiceEventBean loanInvoiceEventBean, String orderBy) {
        List<LoanInvoiceEventBean> result = new ArrayList<>();
        LoanInvoiceEventModel loanInvoiceEventModel = toEventModel(loanInvoiceEventBean);
        List<LoanInvoiceEventModel> loanInvoiceEventModels = collectEventMongoDao.queryList(loanInvoiceEventModel,orderBy);
        // Null or empty results give an empty list, never null, so callers can iterate over it
        // directly.
        if(loanInvoiceEventModels==null || loanInvoiceEventModels.isEmpty()){
            return result;
        }
        for(LoanInvoiceEventModel model:loanInvoiceEventModels){
            LoanInvoiceEventBean eventBean = toEventBean(model);
            result.add(eventBean);
        }
        return result;
    }


}
