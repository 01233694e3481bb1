/*
 * Stores credit-application events, treating the bean's mid as a credit-apply id rather than a
 * Mongo id. collectEvent merges the event into any stored record with that creditApplyId. When a
 * userId is known, it then adds household details from the user's first real-name event and the
 * commissioner number from the user's first register event before saving. collectEventRepeat only
 * updates an existing record and adds no such details. queryList filters by the bean and converts
 * the matches through the shared batchConvertBeans field.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.CreditApplyEventBean;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.RegisterEventModel;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.StringUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("creditApplyBindEventCore")
public class CreditApplyEventCoreImpl implements CollectEventCore<CreditApplyEventBean> , QueryEventCore<CreditApplyEventBean> {

    @Autowired
    private EventDao<UserRealNameEventModel> userRealNameDao ;

    /**
     * Both MongoDao fields resolve to the same collectEventMongoDao bean; the different type
     * parameters only change which model class is passed in and returned.
     */
    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<RegisterEventModel> registerEventModelMongoDao  ;

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<CreditApplyEventModel> collectEventMongoDao;


    @Override
    public String collectEvent(CreditApplyEventBean creditApplyEventBean) {

        CreditApplyEventModel creditApplyEventModel = new CreditApplyEventModel();
        BeanUtil.copyProperties(creditApplyEventBean, creditApplyEventModel, null, new String[]{"mid"});
        if (StringUtil.isNotBlank(creditApplyEventBean.getMid())) {
            CreditApplyEventModel condition = new CreditApplyEventModel();
            // The lookup matches on creditApplyId, not on the stored record's own id, so when no
            // record has that creditApplyId the new model is saved as it is, without a mid.
            condition.setCreditApplyId(creditApplyEventBean.getMid());
            List<CreditApplyEventModel> creditApplyEventModels = collectEventMongoDao.queryList(condition);
            if(creditApplyEventModels != null && creditApplyEventModels.size()>0){
                 CreditApplyEventModel creditApplyEvent = creditApplyEventModels.get(0) ;
                // The stored id is copied onto the new model first. The non-null new values are
                // then merged onto the stored record, which replaces the working model, so fields
                // left unset keep their stored values.
                creditApplyEventModel.setMid(creditApplyEvent.getMid());
                BeansUtil.beanCopyWithoutNull(creditApplyEvent,creditApplyEventModel);
                creditApplyEventModel = creditApplyEvent ;
            }
        }

        if (StringUtil.isNotBlank(creditApplyEventModel.getUserId())) {
            //填充 户籍住址
            UserRealNameEventModel userRealNameCondition = new UserRealNameEventModel();
            userRealNameCondition.setUserId(creditApplyEventModel.getUserId());
            List<UserRealNameEventModel> userRealNameEventModels = userRealNameDao.queryList(userRealNameCondition, null, 1);
            if (userRealNameEventModels != null && userRealNameEventModels.isEmpty() == false) {
                //用户实名信息
                UserRealNameEventModel userRealNameEventModel = userRealNameEventModels.get(0);
                //从用户实名事件中复制户籍信息
                creditApplyEventModel.setHouseholdProvince(userRealNameEventModel.getHouseholdProvince());
                creditApplyEventModel.setHouseholdCity(userRealNameEventModel.getHouseholdCity());
                creditApplyEventModel.setHouseholdAddress(userRealNameEventModel.getHouseholdAddress());
                String householdAddress = userRealNameEventModel.getHouseholdAddress();
                if (StringUtil.isNotBlank(householdAddress)) {
                    // Group 1 is the first run of non-digit characters, ending at the first digit.
                    // For example, "Road 5 Room 2" gives "Road ", and "12 Main St" skips the
                    // leading digits and gives " Main St". An all-digit address does not match,
                    // which leaves the simple address unset.
                    Pattern pattern = Pattern.compile("([^\\d]+)([\\d]*)");
                    Matcher matcher = pattern.matcher(householdAddress);
                    if (matcher.find()) {
                        String group = matcher.group(1);
                        creditApplyEventModel.setHouseholdAddressSimple(group);
                    }
                }
            }

            RegisterEventModel registerEventModel = new RegisterEventModel();
            // productId narrows the register lookup only when it is present; otherwise any
            // register event of the user may be taken.
            if(StringUtil.isNotBlank(creditApplyEventModel.getProductId())) {
                registerEventModel.setProductId(creditApplyEventModel.getProductId());
            }
            registerEventModel.setUserId(creditApplyEventModel.getUserId());
            List<RegisterEventModel> registerEventModels = registerEventModelMongoDao.queryList(registerEventModel, null, 1);
            if(registerEventModels != null && registerEventModels.isEmpty() == false){
                RegisterEventModel eventModel = registerEventModels.get(0);
                // The commissioner number is copied even when the register event has none, which
                // clears any value merged in from the stored record.
                creditApplyEventModel.setCommissionerNo(eventModel.getCommissionerNo());
            }
        }
        return collectEventMongoDao.save(creditApplyEventModel);
    }

    @Override
    public String collectEventRepeat(CreditApplyEventBean eventBean) {
        String mid = eventBean.getMid();
        // A blank mid returns null without touching storage.
        if (StringUtil.isBlank(mid)) {
            return null;
        }
        CreditApplyEventModel condition = new CreditApplyEventModel();
        condition.setCreditApplyId(mid);

        List<CreditApplyEventModel> creditApplyEventModels = collectEventMongoDao.queryList(condition);
        if(creditApplyEventModels != null && !creditApplyEventModels.isEmpty()){
            CreditApplyEventModel creditApplyEventModel = creditApplyEventModels.get(0);
            // Every bean property except mid is copied onto the stored record, with no household
            // or commissioner lookup. If no record has that creditApplyId, nothing is saved and
            // null is returned.
            BeanUtil.copyProperties(eventBean, creditApplyEventModel, null,new String[]{"mid"});
            return  collectEventMongoDao.save(creditApplyEventModel) ;
        }

        return null;
    }

    @Override
    public CreditApplyEventBean queryOne(CreditApplyEventBean creditApplyEventBean) {
        return null;
    }

    @Override
    public List<CreditApplyEventBean> queryList(CreditApplyEventBean creditApplyEventBean) {
        return queryList(creditApplyEventBean, null);
    }

    @Override
    public List<CreditApplyEventBean> queryList(CreditApplyEventBean creditApplyEventBean, String orders) {
        CreditApplyEventModel creditApplyEventModel = new CreditApplyEventModel();
        BeanUtil.copyProperties(creditApplyEventBean, creditApplyEventModel, null, new String[]{"mid"});
        if (StringUtil.isNotBlank(creditApplyEventBean.getMid())) {
            // A non-blank mid is used as the record's own ObjectId here, unlike collectEvent,
            // which matches it against creditApplyId.
            creditApplyEventModel.setMid(new ObjectId(creditApplyEventBean.getMid())) ;
        }
        List<CreditApplyEventModel> list = collectEventMongoDao.queryList(creditApplyEventModel, orders);
        if (StringUtil.isNotBlank(creditApplyEventBean.getMid())) {
            creditApplyEventModel.setMid(new ObjectId(creditApplyEventBean.getMid())) ;
        }
        try {
            List<CreditApplyEventBean> creditApplyEventBeans = batchConvertBeans.executor(list);
            return creditApplyEventBeans;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The anonymous converter declares no fields, so one instance serves every queryList call.
     */
    BatchConvertBeans<CreditApplyEventModel,CreditApplyEventBean> batchConvertBeans = new BatchConvertBeans<CreditApplyEventModel, CreditApplyEventBean>() {
        @Override
        protected CreditApplyEventBean newE() {
            return new CreditApplyEventBean();
        }
    };

}
