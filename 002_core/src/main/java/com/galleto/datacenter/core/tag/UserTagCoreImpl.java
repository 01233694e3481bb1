/*
 * Batch job that recomputes risk tags for users with overdue loan invoices and reconciles them
 * with stored tags. runTag groups overdue invoice events by user and runs the FP, PD, CP and TB
 * rules in that order on each event, each rule taking the list the previous one returned. For each
 * user it then saves new tags, refreshes the update time of tags already stored, and archives and
 * deletes stored tags that were no longer computed. Last, it archives and deletes every stored tag
 * belonging to a user with no overdue event.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.UserTagDao;
import com.galleto.datacenter.dal.dao.UserTagHistoryDao;
import com.galleto.datacenter.dal.dao.model.event.LoanInvoiceEventModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagHistoryModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class UserTagCoreImpl implements UserTagCore {
    private static final Log log = TenantLog.get(UserTagCoreImpl.class);
    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<LoanInvoiceEventModel> collectEventMongoDao;
    @Autowired
    private UserTagDao userTagDao;
    @Autowired
    private UserTagHistoryDao userTagHistoryDao;

    @Override
    public void runTag() {
        // A new TagConf takes its DAO from the container bean and loads config on first use, so
        // all rules in this run share one cached config.
        TagConf conf = new TagConf();
        LoanInvoiceEventModel condition = new LoanInvoiceEventModel();
        condition.setLoanInvoiceStatus(EnumLoanInvoiceStatus.OVERDUE.getCode());
        List<LoanInvoiceEventModel> loanInvoiceEventModels = collectEventMongoDao.queryList(condition);
        if (loanInvoiceEventModels == null) {
            return;
        }
        Map<String,List<UserTagModel>> tagMap =new LinkedHashMap<String,List<UserTagModel>>();
        // Several invoices of the same user build on one list. The second invoice starts from the
        // tags the first produced, so runMatch skips a rule whose tag is already present.
        for (LoanInvoiceEventModel loanInvoiceEventModel : loanInvoiceEventModels) {
            List<UserTagModel> userTagModels = tagMap.get(loanInvoiceEventModel.getUserId());
            if(userTagModels==null){
                userTagModels =new ArrayList<>();
            }
            try {
                LoanInvoiceEventWrapper wrapper = new LoanInvoiceEventWrapper();
                wrapper.setLoanInvoiceEventModel(loanInvoiceEventModel);
                FPUserTag pfUserTag = new FPUserTag(wrapper, conf);
                userTagModels = pfUserTag.runMatch(userTagModels);
                PDUserTag pdUserTag = new PDUserTag(wrapper, conf);
                userTagModels = pdUserTag.runMatch(userTagModels);
                CPUserTag cpUserTag = new CPUserTag(wrapper, conf);
                userTagModels = cpUserTag.runMatch(userTagModels);
                TBUserTag tbUserTag = new TBUserTag(wrapper, conf);
                userTagModels = tbUserTag.runMatch(userTagModels);
                // Put only after all four rules succeed. If one throws, the map entry is not
                // updated for this invoice, and a user's first invoice leaves no entry at all.
                tagMap.put(loanInvoiceEventModel.getUserId(),userTagModels);
            } catch (Exception e) {
                log.warn(e,"上标计算异常，借据{}",GsonUtil.objectToJsonString(loanInvoiceEventModel));
            }
        }
        Set<Map.Entry<String, List<UserTagModel>>> entries = tagMap.entrySet();
        for (Map.Entry<String, List<UserTagModel>> entry : entries) {
            UserTagModel config =new UserTagModel();
            config.setUserId(entry.getKey());
            // Stored tags are matched to computed ones by tag code only.
            List<UserTagModel> oldMOdle =userTagDao.queryList(config);
            List<UserTagModel> value = entry.getValue();
            if (value==null){
                continue;
            }
            for (UserTagModel model : value) {
                // When the tag is already stored, only the stored row's update time is refreshed
                // and saved, so its original create time and id are kept.
                if (isContain(oldMOdle, model)) {
                    UserTagModel byCode = getByCode(oldMOdle, model.getTagCode());
                    if (byCode!=null) {
                        byCode.setUpdateTime(new Date());
                        userTagDao.save(byCode);
                    }
                    continue;
                }
                Date createTime = model.getCreateTime();
                model.setUpdateTime(new Date());
                ObjectId mid = model.getMid();
                // A model without a create time or an id is treated as new and gets the current
                // time as its create time.
                if(createTime==null|| mid ==null){
                    model.setCreateTime(new Date());
                }
                log.info("用户{}不良标签添加：{}",model.getUserId(), GsonUtil.objectToJsonString(model));
                userTagDao.save(model);
            }
            // Picks stored tags whose code is absent from the computed list. For example, stored
            // FP and PD with computed PD only yields FP for deletion.
            List<UserTagModel> userTagModels = chooseDelete(value,oldMOdle);
            for (UserTagModel delete : userTagModels) {
                log.info("用户{}不良标签移除：{}",delete.getUserId(), GsonUtil.objectToJsonString(delete));
                delete(delete);
            }
        }
        //移除已无逾期借据的用户的标签
        UserTagModel  userModelCondition =new UserTagModel();
        // An empty condition returns every stored tag. Each one whose user owns no event in the
        // overdue list is archived and deleted, while users reconciled above are kept.
        List<UserTagModel> userTagModels = userTagDao.queryList(userModelCondition);
        if (userTagModels==null){
            return;
        }
        for (UserTagModel tag : userTagModels) {
            if(!isContain(loanInvoiceEventModels,tag.getUserId())){
                log.info("用户{}不良标签移除：{}",tag.getUserId(), GsonUtil.objectToJsonString(tag));
                delete(tag);
            }
        }
    }

    /**
     * Writes a history row spanning the tag's create time to now before deleting the live tag, so
     * a removed tag is recorded first. If the history save throws, the tag stays.
     */
    private void delete(UserTagModel tag) {
        log.debug("［上标跑批］用户{}解析标签{}开始",tag.getUserId(),GsonUtil.objectToJsonString(tag));
        UserTagHistoryModel model =new UserTagHistoryModel();
        model.setBEGIN_TIME(tag.getCreateTime());
        model.setCreateTime(new Date());
        model.setINVALID_TIME(new Date());
        model.setKind(tag.getKind());
        model.setUserId(tag.getUserId());
        model.setLevel(tag.getLevel());
        model.setTagCode(tag.getTagCode());
        model.setTagName(tag.getTagName());
        model.setUpdateTime(new Date());
        userTagHistoryDao.save(model);
        userTagDao.delete(tag);
        log.debug("［上标跑批］用户{}解析标签{}完成",tag.getUserId(),GsonUtil.objectToJsonString(tag));
    }

    /**
     * Does a linear scan per call, so the final cleanup costs the number of stored tags times the
     * number of overdue events.
     */
    private boolean isContain(List<LoanInvoiceEventModel> loanInvoiceEventModels, String userId) {
        if (loanInvoiceEventModels==null||loanInvoiceEventModels.isEmpty()){
            return  false;
        }
        for (LoanInvoiceEventModel model : loanInvoiceEventModels ) {
            if (model.getUserId().equals(userId)){
                return  true;
            }
        }
        return false;
    }

    @Override
    public List<UserTagModel> queryTags(String userId) {
        UserTagModel condition = new UserTagModel();
        condition.setUserId(userId);
        List<UserTagModel> userTagModels = userTagDao.queryList(condition);
        return userTagModels;
    }
    /**
     * Returns the first stored tag with the given code, or null.
     */
    private UserTagModel getByCode(List<UserTagModel> contain, String code) {
        if(contain == null ||contain.isEmpty()){
            return  null;
        }
        for (UserTagModel m : contain) {
            if (m.getTagCode()!=null&&m.getTagCode().equals(code)){
                return  m;
            }
        }
        return null;
    }

    /**
     * Returns old minus new by tag code. A null or empty newTags makes every old tag a deletion.
     */
    private List<UserTagModel> chooseDelete(List<UserTagModel> newTags, List<UserTagModel>oldTags) {
        List<UserTagModel> result =new ArrayList<>();
        for (UserTagModel oldModel : oldTags) {
            boolean contain = isContain(newTags, oldModel);
            if(!contain) {
                result.add(oldModel);
            }
        }
        return  result;
    }

    /**
     * Compares by tag code only; the model's code must be non-null.
     */
    private boolean isContain(List<UserTagModel> contain, UserTagModel model) {
        if(contain == null ||contain.isEmpty()){
            return  false;
        }
        for (UserTagModel m : contain) {
            String tagCode = m.getTagCode();
            if (model.getTagCode().equals(tagCode)){
                return  true;
            }
        }
        return  false;
    }
}
