/*
 * Stores and reads loan application events in the collection-event Mongo store. collectEvent
 * builds a model from the bean and merges it into an existing record when the bean's mid matches a
 * stored loanApplyId. It adds household data from a real-name event of the same user, then saves.
 * collectEventRepeat only updates a record that already exists. queryList turns the bean into a
 * query probe and maps the matches back to beans.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.LoanApplyEventBean;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("loanApplyBindEventCore")
public class LoanApplyEventCoreImpl implements CollectEventCore<LoanApplyEventBean>,QueryEventCore<LoanApplyEventBean> {

    private static final Log log = TenantLog.get(LoanApplyEventCoreImpl.class);

    @Autowired
    private EventDao<UserRealNameEventModel> userRealNameDao;

    @Autowired
    @Qualifier(value="collectEventMongoDao")
    private MongoDao<LoanApplyEventModel> collectEventMongoDao;

    /**
     * 事件数据收集。
     * 1. 属性值拷贝，若mid对应的请款事件已存在，则将新值合并到已有事件中
     * 2. 通过userId查询用户实名事件，补充户籍省市和地址信息
     * @param loanApplyEventBean
     */
    @Override
    public String collectEvent(LoanApplyEventBean loanApplyEventBean) {
        LoanApplyEventModel loanApplyEventModel = new LoanApplyEventModel();
        // mid is left out of the copy because on this path the bean's mid holds a loan application
        // id, not the stored document id.
        BeanUtil.copyProperties(loanApplyEventBean, loanApplyEventModel,null ,"mid");

        if (StringUtil.isNotBlank(loanApplyEventBean.getMid()) ) {
            String loanApplyId = loanApplyEventBean.getMid();
            LoanApplyEventModel condition = new LoanApplyEventModel();
            // Records are looked up by loanApplyId. When several match, only the first one
            // returned is merged into.
            condition.setLoanApplyId(loanApplyId);
            List<LoanApplyEventModel> loanApplyEventModels = collectEventMongoDao.queryList(condition);
            if(loanApplyEventModels!=null && loanApplyEventModels.size()>0) {
                LoanApplyEventModel eventModel = loanApplyEventModels.get(0);
                loanApplyEventModel.setMid(eventModel.getMid());
                // Non-null fields of the incoming model are written onto the stored record, so
                // fields missing from this event keep their stored values. The stored object then
                // replaces the local model, so save writes back to that document.
                BeansUtil.beanCopyWithoutNull(eventModel,loanApplyEventModel);
                loanApplyEventModel = eventModel;
            }
        }

        // This check runs on the merged model, so a userId kept from an earlier event still
        // triggers the enrichment.
        if (StringUtil.isNotBlank(loanApplyEventModel.getUserId())) {
            UserRealNameEventModel userRealNameCondition = new UserRealNameEventModel();
            userRealNameCondition.setUserId(loanApplyEventModel.getUserId());
            List<UserRealNameEventModel> userRealNameEventModels = userRealNameDao.queryList(userRealNameCondition, null, 1);
            if (null != userRealNameEventModels && !userRealNameEventModels.isEmpty()) {
                UserRealNameEventModel userRealNameEventModel = userRealNameEventModels.get(0);
                // The household fields are set directly from the real-name event, so a null value
                // there overwrites what the loan event held.
                loanApplyEventModel.setHouseholdCity(userRealNameEventModel.getHouseholdCity());
                loanApplyEventModel.setHouseholdProvince(userRealNameEventModel.getHouseholdProvince());
                loanApplyEventModel.setHouseholdAddress(userRealNameEventModel.getHouseholdAddress());
                String householdAddress = userRealNameEventModel.getHouseholdAddress();
                if(StringUtil.isNotBlank(householdAddress)){
                    // 取地址中第一个数字之前的部分作为简略地址
                    Pattern pattern = Pattern.compile("([^\\d]+)([\\d]*)");
                    Matcher matcher = pattern.matcher(householdAddress);
                    // find takes the first run of non-digits. For example, "Elm Street 12 Room 3"
                    // gives "Elm Street ", but an address that starts with digits, such as "12 Elm
                    // St", gives " Elm St". An address made only of digits has no match and leaves
                    // the simple address unset.
                    if(matcher.find()){
                        String group = matcher.group(1);
                        loanApplyEventModel.setHouseholdAddressSimple(group);
                    }
                }
            }
        }
        return collectEventMongoDao.save(loanApplyEventModel);
    }

    @Override
    public String collectEventRepeat(LoanApplyEventBean loanApplyEventBean) {
        // This method only updates. With a blank mid, or when no record has that mid as its
        // loanApplyId, nothing is saved and null is returned.
        String mid = loanApplyEventBean.getMid();
        if (StringUtil.isBlank(mid)) {
            return null;
        }
        LoanApplyEventModel condition = new LoanApplyEventModel();
        condition.setLoanApplyId(mid);
        List<LoanApplyEventModel> loanApplyEventModels = collectEventMongoDao.queryList(condition);
        if(loanApplyEventModels!=null && !loanApplyEventModels.isEmpty()){
            LoanApplyEventModel loanApplyEventModel = loanApplyEventModels.get(0);
            // Bean fields other than mid are copied onto the first matching stored record, which
            // is then saved in place.
            BeanUtil.copyProperties(loanApplyEventBean, loanApplyEventModel,null ,"mid");
            return collectEventMongoDao.save(loanApplyEventModel);
        }
        return null;
    }

    @Override
    public LoanApplyEventBean queryOne(LoanApplyEventBean loanApplyEventBean) {
        return null;
    }

    @Override
    public List<LoanApplyEventBean> queryList(LoanApplyEventBean loanApplyEventBean) {
        return queryList(loanApplyEventBean,null);
    }

    @Override
    public List<LoanApplyEventBean> queryList(LoanApplyEventBean loanApplyEventBean, String orderBy) {
        LoanApplyEventModel loanApplyEventModel = new LoanApplyEventModel();
        BeanUtil.copyProperties(loanApplyEventBean,loanApplyEventModel,null,"mid");
        // Here mid is treated as the document's ObjectId, unlike in the collect methods. A string
        // that is not a valid ObjectId makes the constructor throw IllegalArgumentException.
        if(StringUtil.isNotBlank(loanApplyEventBean.getMid())){
            loanApplyEventModel.setMid(new ObjectId(loanApplyEventBean.getMid()));
        }
        List<LoanApplyEventModel> list = collectEventMongoDao.queryList(loanApplyEventModel, orderBy);

        try {
            // A new anonymous converter is built on each call, with newE supplying the target
            // beans. The checked interruption and execution failures from executor are rethrown
            // wrapped in RuntimeException.
            List<LoanApplyEventBean> loanApplyEventBeanList = new BatchConvertBeans<LoanApplyEventModel, LoanApplyEventBean>() {
                @Override
                protected LoanApplyEventBean newE() {
                    return new LoanApplyEventBean();
                }
            }.executor(list);
            return loanApplyEventBeanList;
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        } catch (ExecutionException ex) {
            throw new RuntimeException(ex);
        }
    }

}
