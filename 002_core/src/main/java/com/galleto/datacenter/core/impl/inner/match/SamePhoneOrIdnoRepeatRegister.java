/*
 * Flags repeated registration. The result is "1" if another user in the same tenant registered
 * with the same telephone, or, failing that, if another user-info record in the tenant carries the
 * same ID number as this user's latest record. It is "0" if neither check finds a match. It is
 * "NA" when the user has no user-info record, the ID number is empty, or any exception occurs.
 * Each path adds one InnerVar to result and returns. The telephone check runs first, so the ID
 * lookup only happens when no phone duplicate exists.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 判断用户是否存在重复注册的手机号码或者身份证号码的任务
 *
 */
public class SamePhoneOrIdnoRepeatRegister extends AbstractExecuteMatch {

    /**
     * Set from input inside invokeMatch; idNo is taken from the user's latest user-info record.
     */
    private String userId;
    private String tenantId;
    private String telephone;
    private String idNo;

    private final String registerEventCol = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    private final String userInfoEventCol = EnumInnerMatchMongnDB.USER_INFO_EVENT.getKey();
    private final String name = InnerMatchTaskName.SamePhoneOrIdnoRepeatRegister.getKey();

    public SamePhoneOrIdnoRepeatRegister() {
        super();
        this.setName(name);
    }

    public SamePhoneOrIdnoRepeatRegister(String taskName, Map<String, Object> inputMap) {
        super();
        this.setName(taskName);
        this.input.clear();
        this.input.putAll(inputMap);
    }

    /**
     * USER_ID, TENANT_ID and TELEPHONE must all be present and non-blank.
     */
    @Override
    public boolean preCheck() {
        if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {
            if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID"))) {
                if (input.containsKey("TELEPHONE") && !StringUtil.isBlank((String) input.get("TELEPHONE")))
                    return true;
            }
        }
        return false;
    }

    @SpendTime
    @Override
    public void invokeMatch() {
        // Start time for the phone-query log; the projection below returns only USER_ID, without
        // _id, for both duplicate queries.
        long startTime1 = System.currentTimeMillis();
        // 要返回的字段
        BasicDBObject projection = new BasicDBObject().append("USER_ID", 1).append("_id", 0);

        userId = (String) input.get("USER_ID");
        tenantId = (String) input.get("TENANT_ID");
        telephone = (String) input.get("TELEPHONE");

        // 是否重复注册用户
        InnerVar isRepeatRegisterUser = new InnerVar();
        isRepeatRegisterUser.setKey(InnerMatchVarKey.T01_USER_IS_REPEAT_REGISTER.getKey());
        isRepeatRegisterUser.setKeyCn(InnerMatchVarKey.T01_USER_IS_REPEAT_REGISTER.getKeyCn());

        try {
            // 是否有重复注册的手机号码
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, registerEventCol);
            // The same telephone and tenant under a different USER_ID means another account
            // registered with this phone.
            Bson condition = Filters.and(Filters.eq("TELEPHONE", telephone), Filters.eq("TENANT_ID", tenantId),
                    Filters.ne("USER_ID", userId));
            FindIterable<Document> documents = coll.find(condition).projection(projection);
            log.info("TelephoneIsExists>ne>userId,耗时:{}毫秒", System.currentTimeMillis() - startTime1);

            if (documents != null && documents.iterator().hasNext()) {
                StringBuilder userIds = new StringBuilder();
                // Gathers the other user ids only for the warning log; a single match is enough
                // for "1".
                for (MongoCursor<Document> cursor = documents.iterator(); cursor.hasNext(); ) {
                    Document doc = cursor.next();
                    userIds.append(doc.getString("USER_ID") + " ");
                }
                log.warn("用户[{}]的手机号码[{}]与用户[{}]共用，存在使用相同手机号码重复注册的情况", userId, telephone, userIds.toString());
                isRepeatRegisterUser.setVal("1");
                result.add(isRepeatRegisterUser);
                return;
            } else {
                // No phone duplicate was found, so the check falls back to the ID number.
                long startTime2 = System.currentTimeMillis();
                // 获取用户的身份证号码
                coll = MongoUtil.getInstance().getCollection(dbName, userInfoEventCol);
                condition = Filters.and(Filters.eq("TENANT_ID", tenantId), Filters.eq("USER_ID", userId));
                // Sorting by descending _id with limit 1 picks one record; for default ObjectIds
                // that is the most recently inserted.
                documents = coll.find(condition).sort(new BasicDBObject().append("_id", -1)).limit(1);
                log.info("idNoIsExists>userId,耗时:{}毫秒", System.currentTimeMillis() - startTime2);

                if (documents != null && documents.iterator().hasNext()) {
                    Document doc = documents.iterator().next();
                    idNo = doc.getString("ID_NO");

                    // An empty ID number cannot be matched, so the result is "NA" rather than "0".
                    if(StringUtils.isEmpty(idNo)) {
                        log.error("判断客户[{}]是否重复注册交叉变量计算异常，因为用户实名事件的身份证为空", userId);
                        isRepeatRegisterUser.setVal("NA");
                        result.add(isRepeatRegisterUser);
                        return;
                    }

                    // 判断是否有其他用户使用相同的身份证号码注册
                    long startTime3 = System.currentTimeMillis();
                    // coll still points to the user-info collection here, so ID duplicates are
                    // searched among user-info records, not registrations.
                    condition = Filters.and(Filters.eq("ID_NO", idNo), Filters.eq("TENANT_ID", tenantId),
                            Filters.ne("USER_ID", userId));
                    documents = coll.find(condition).projection(projection);
                    log.info("idNoIsExists>ne>userId,耗时:{}毫秒", System.currentTimeMillis() - startTime3);

                    if (documents != null && documents.iterator().hasNext()) {
                        StringBuilder userIds = new StringBuilder();
                        for (MongoCursor<Document> cursor = documents.iterator(); cursor.hasNext(); ) {
                            Document doc1 = cursor.next();
                            userIds.append(doc1.getString("USER_ID") + " ");
                        }
                        log.warn("用户[{}]的身份证号码[{}]与用户[{}]共用，存在使用相同身份证号码重复注册的情况", userId, idNo, userIds.toString());
                        isRepeatRegisterUser.setVal("1");
                        result.add(isRepeatRegisterUser);
                        return;
                    } else {
                        log.info("用户[{}]根据手机号码[{}]和身份证号码[{}]校验并未发现重复注册情况", userId, telephone, idNo);
                        // "0" is set only after both checks have found no other user.
                        isRepeatRegisterUser.setVal("0");
                        result.add(isRepeatRegisterUser);
                        return;
                    }
                } else {
                    // There is no user-info record for this user and tenant, so the ID check
                    // cannot run.
                    log.info("判断客户[{}]是否重复注册交叉变量计算异常，因为用户实名事件没有埋点数据", userId);
                    isRepeatRegisterUser.setVal("NA");
                    result.add(isRepeatRegisterUser);
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception from the queries gives "NA" instead of being thrown on to the caller.
            log.error("判断客户[{}]是否重复注册交叉变量计算异常：{}", userId, e);
            isRepeatRegisterUser.setVal("NA");
            result.add(isRepeatRegisterUser);
            return;
        }
    }

    @Override
    public void postProcess() {

    }
}
