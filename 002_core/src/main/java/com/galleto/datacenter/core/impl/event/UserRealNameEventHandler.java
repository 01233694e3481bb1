/*
 * Handles user real-name events by keeping one record per user. An incoming event is merged into
 * the first stored record with the same userId, or stored as new with a creation time. The sex
 * field is then derived from the ID number's second-to-last digit and the update time is set
 * before saving. match selects this handler for exactly the UserRealNameEventModel class, and
 * @Lazy(false) makes Spring create the bean at startup.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.event.UserRealNameEventModel;
import com.galleto.lang.common.util.StringUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 功能描述：用户行为采集 - 用户认证事件
 */
@Component
@Lazy(false)
public class UserRealNameEventHandler extends EventHandler<UserRealNameEventModel>{


    @Autowired
    private EventDao<UserRealNameEventModel> eventDao;

    // 性别识别用
    private static final String sex_man = "1";
    /**
     * Values written to the sex field: sex_man for an odd second-to-last ID digit, sex_woman for
     * an even one.
     */
    private static final String sex_woman = "2";


    @Override
    public boolean match(Class clazz) {
        // Compares Class objects by identity, so a subclass of UserRealNameEventModel does not
        // match.
        if(UserRealNameEventModel.class == clazz){
            return true;
        }
        return false;
    }

    public String getSexFromId(String idNo){

        if(StringUtil.isBlank(idNo)) return null;

        // Splitting on the empty pattern yields one string per character.
        String[] idNoNums = idNo.split("");

        List<String> idNoNumList = Arrays.asList(idNoNums);

        String genderStr = null;
        // The second-to-last character is taken. Example: an ID ending in "37" gives "3", which is
        // odd, so sex_man is returned; an ID ending in "4X" gives "4", so sex_woman is returned.
        genderStr = idNoNumList.get(idNoNumList.size()-2);

        if(StringUtil.isNotBlank(genderStr)){

            // A non-digit in that position yields null instead of a parse error.
            if(!genderStr.matches("\\d+")){
                return null;
            }

            int genderInt = Integer.valueOf(genderStr);

            // 性别计算规则：倒数第二位 % 2 == 0（偶数）时为女，== 1（奇数）时为男
            int remainder = genderInt % 2;
            // 根据身份证识别该用户性别
            if(0 == remainder){
                return sex_woman;
            }
            return sex_man;
        }

        return null;
    }


    @Override
    public void handler(UserRealNameEventModel commonEventModel) {

        String userId = commonEventModel.getUserId();
        UserRealNameEventModel userRealNameEventModel = null;

        // Without a userId no lookup is made, and the event is always stored as a new record.
        if(StringUtil.isNotBlank(userId)){
            UserRealNameEventModel condition = new UserRealNameEventModel();
            condition.setUserId(userId);
            List<UserRealNameEventModel> commonEventModels = eventDao.queryList(condition, null, 1);
            if(commonEventModels != null && !commonEventModels.isEmpty()){
                userRealNameEventModel = commonEventModels.get(0);
            }
        }

        if(userRealNameEventModel != null){
            // Non-null event fields overwrite the stored record, which keeps its own mid and
            // createTime.
            BeansUtil.beanCopyWithoutNull(userRealNameEventModel, commonEventModel, new String[]{"mid"});
        }else{
            userRealNameEventModel = commonEventModel;
            // 创建时间
            userRealNameEventModel.setCreateTime(new Date());
        }

        // Sex is always recomputed from the incoming event's idNo, not the stored one. An event
        // without idNo therefore sets sex to null even when a stored record had a value.
        String sexFromId = getSexFromId(commonEventModel.getIdNo());
        userRealNameEventModel.setSex(sexFromId);

        // 更新时间戳
        userRealNameEventModel.setUpdateTime(new Date());

        // The merged or new record is saved, carrying the fresh updateTime.
        eventDao.save(userRealNameEventModel);

    }
}
