/*
 * Keeps one credit-amount record per user, tenant and creditProductNo in the collect-event Mongo
 * collection. collectEvent checks the key fields and looks up the existing record. It then either
 * merges the non-null incoming values onto that record or saves a new one. The query methods turn
 * a bean into a condition and map the matches back to beans. All conversions go through
 * toEventModel and toEventBean, which copy only non-null properties and skip mid.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.CreditAmtEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.CreditAmtEventModel;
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

@Component("creidtAmtEventCore")
public class CreidtAmtEventCoreImpl implements CollectEventCore<CreditAmtEventBean>,QueryEventCore<CreditAmtEventBean> {

    private static final Log log = TenantLog.get(CreidtAmtEventCoreImpl.class);

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<CreditAmtEventModel> collectEventMongoDao;



    private CreditAmtEventModel toEventModel(CreditAmtEventBean bean){
        CreditAmtEventModel model = new CreditAmtEventModel();
        // The empty model receives the bean's non-null values, so null bean fields stay unset and
        // mid is never carried across.
        BeansUtil.beanCopyWithoutNull(model,bean,new String[]{"mid"});
        return model;
    }

    private CreditAmtEventBean toEventBean(CreditAmtEventModel model){
        CreditAmtEventBean bean = new CreditAmtEventBean();
        BeansUtil.beanCopyWithoutNull(bean,model,new String[]{"mid"});
        return bean;
    }

    @Override
    public String collectEvent(CreditAmtEventBean creditAmtEventBean) {
        String creditProductNo = creditAmtEventBean.getCreditProductNo();
        // Both creditProductNo and userId are required; if either is blank, the whole bean is
        // logged as JSON and a GalletoBizException with the DATA_SYS_ERROR code is thrown.
        if(StringUtil.isBlank(creditProductNo) || StringUtil.isBlank(creditAmtEventBean.getUserId())){
            log.error("授信额度更新事件异常，借据编号与当前期不能为空{}", GsonUtil.objectToJsonString(creditAmtEventBean));
            throw new GalletoBizException("授信额度更新事件数据异常",EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(),getClass());
        }
        CreditAmtEventModel creditAmtEventModel = toEventModel(creditAmtEventBean);
        CreditAmtEventModel condition = new CreditAmtEventModel();
        condition.setUserId(creditAmtEventBean.getUserId());
        // The tenant from AppParmUtil is used for the lookup only; a newly saved model keeps
        // whatever tenantId the bean carried.
        condition.setTenantId(AppParmUtil.getTenantId());
        condition.setCreditProductNo(creditAmtEventBean.getCreditProductNo());
        List<CreditAmtEventModel> creditAmtEventModels = collectEventMongoDao.queryList(condition);
        if(creditAmtEventModels !=null && !creditAmtEventModels.isEmpty()){
            CreditAmtEventModel model = creditAmtEventModels.get(0);
            // Only non-null incoming fields overwrite the first stored match, so a partial update
            // leaves the other stored values untouched.
            BeansUtil.beanCopyWithoutNull(model,creditAmtEventModel);
            return collectEventMongoDao.save(model);
        }else{
            return collectEventMongoDao.save(creditAmtEventModel);
        }
    }

    @Override
    public String collectEventRepeat(CreditAmtEventBean eventBean) {
        // Always returns null and stores nothing.
        return null;
    }

    @Override
    public CreditAmtEventBean queryOne(CreditAmtEventBean creditAmtEventBean) {
        // The bean's non-null fields, excluding mid, become the match condition; only the first
        // match is returned, or null when there is none.
        CreditAmtEventModel creditAmtEventModel = toEventModel(creditAmtEventBean);
        List<CreditAmtEventModel> creditAmtEventModels = collectEventMongoDao.queryList(creditAmtEventModel);
        if(creditAmtEventModels !=null && !creditAmtEventModels.isEmpty()){
            CreditAmtEventModel model = creditAmtEventModels.get(0);
            CreditAmtEventBean bean = toEventBean(model);
            return bean ;
        }
        return null;
    }

    @Override
    public List<CreditAmtEventBean> queryList(CreditAmtEventBean creditAmtEventBean) {
        return  queryList(creditAmtEventBean, null);
    }

    @Override
    public List<CreditAmtEventBean> queryList(CreditAmtEventBean creditAmtEventBean, String orderBy) {
        CreditAmtEventModel creditAmtEventModel = toEventModel(creditAmtEventBean);
        List<CreditAmtEventModel> creditAmtEventModels = collectEventMongoDao.queryList(creditAmtEventModel, orderBy);
        // Unlike the other event cores, the list is converted eagerly into a new ArrayList, so the
        // result is never null and is empty when nothing matches.
        List<CreditAmtEventBean> result = new ArrayList<>() ;

        if(creditAmtEventModels !=null && !creditAmtEventModels.isEmpty()){
            for(CreditAmtEventModel model : creditAmtEventModels){
                CreditAmtEventBean bean = toEventBean(model) ;
                result.add(bean);
            }
            return result ;
        }
        return result;
    }

}
