/*
 * Reports the screen orientation status recorded on a user's latest registration, latest login and
 * latest basic-info update as three variables. invokeMatch reads TELEPHONE, USER_ID and TENANT_ID
 * from input and calls getScreenStatus once per collection, each time with that collection's own
 * match field and time field. getScreenStatus reads the tenantid field, so invokeMatch has to set
 * it before the three lookups. A blank or missing status leaves the variable at "NA", and results
 * are appended in the order login, registration, info update.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;

public class M18 extends AbstractExecuteMatch {
    private final String name = InnerMatchTaskName.M18.getKey();
    /**
     * Each of these three collections is queried exactly once per invokeMatch call.
     */
    private final String collectionName_login = EnumInnerMatchMongnDB.LOGIN_INFO.getKey();
    private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private String uid = "";
    private String tenantid = "";
    private String phone_num = "";

    public M18(){
        this.setName(name);
    }

    /**
     * Clearing first means m replaces any earlier input instead of merging with it.
     */
    public M18(String name, Map<String, Object> m) {
        this.setName(name);
        this.input.clear();
        this.input.putAll(m);
    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();
        String T07_R_LANDSCAPE_PORTRAITI = "NA";
        String T07_L_LANDSCAPE_PORTRAITI = "NA";
        String T07_FIPI_LANDSCAPE_PORTRAITI = "NA";
        // 获取用户账号和租户ID
        this.uid = (String)this.input.get("USER_ID");
        this.tenantid = (String)this.input.get("TENANT_ID");
        // 获取用户手机号码
        this.phone_num = (String)this.input.get("TELEPHONE");
        // 最近一条注册记录的屏幕状态
        String regScrStatus = getScreenStatus(this.collectionName_reg, "REGISTER_TIME", "TELEPHONE", this.phone_num);
        // A null or blank status, meaning no matching record or an empty SCREEN_STATUS, keeps the
        // default "NA".
        if (StringUtil.isNotBlank(regScrStatus)) {
            T07_R_LANDSCAPE_PORTRAITI = regScrStatus;
        }

        // 最近一条登录记录的屏幕状态
        String loginScrStatus = getScreenStatus(this.collectionName_login, "LOGIN_TIME", "MOBILE", this.phone_num);
        if (StringUtil.isNotBlank(loginScrStatus)) {
            T07_L_LANDSCAPE_PORTRAITI = loginScrStatus;
        }

        // 最近一次更新用户基本信息时的屏幕状态
        String fillinfoScrStatus = getScreenStatus(this.collectionName_user, "UPDATE_TIME", "USER_ID", uid);
        if (StringUtil.isNotBlank(fillinfoScrStatus)) {
            T07_FIPI_LANDSCAPE_PORTRAITI = fillinfoScrStatus;
        }

        //登录对应横竖屏模式
        InnerVar L_LANDSCAPE_PORTRAITI = new InnerVar();
        // Login is added first even though registration is computed first, so the order of result
        // differs from the order of the lookups.
        L_LANDSCAPE_PORTRAITI.setKey(InnerMatchVarKey.T07_L_LANDSCAPE_PORTRAITI.getKey());
        L_LANDSCAPE_PORTRAITI.setKeyCn(InnerMatchVarKey.T07_L_LANDSCAPE_PORTRAITI.getKeyCn());
        L_LANDSCAPE_PORTRAITI.setVal(T07_L_LANDSCAPE_PORTRAITI);
        result.add(L_LANDSCAPE_PORTRAITI);

        //注册对应横竖屏模式
        InnerVar R_LANDSCAPE_PORTRAITI = new InnerVar();
        R_LANDSCAPE_PORTRAITI.setKey(InnerMatchVarKey.T07_R_LANDSCAPE_PORTRAITI.getKey());
        R_LANDSCAPE_PORTRAITI.setKeyCn(InnerMatchVarKey.T07_R_LANDSCAPE_PORTRAITI.getKeyCn());
        R_LANDSCAPE_PORTRAITI.setVal(T07_R_LANDSCAPE_PORTRAITI);
        result.add(R_LANDSCAPE_PORTRAITI);

        //填写个人信息对应横竖屏模式
        InnerVar FIPI_LANDSCAPE_PORTRAITI = new InnerVar();
        FIPI_LANDSCAPE_PORTRAITI.setKey(InnerMatchVarKey.T07_FIPI_LANDSCAPE_PORTRAITI.getKey());
        FIPI_LANDSCAPE_PORTRAITI.setKeyCn(InnerMatchVarKey.T07_FIPI_LANDSCAPE_PORTRAITI.getKeyCn());
        FIPI_LANDSCAPE_PORTRAITI.setVal(T07_FIPI_LANDSCAPE_PORTRAITI);
        result.add(FIPI_LANDSCAPE_PORTRAITI);
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",this.input.get("TELEPHONE"),System.currentTimeMillis() - startTime1,InnerMatchTaskName.M18.getKey());
    }

    @SpendTime
    protected String getScreenStatus(String collectionName, String sortName, String searchName, String searchStr) {
        String res = null;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
        List<Document> pipeline = Arrays.asList(
            new Document("$match",
                new Document(searchName, searchStr)
                    .append("TENANT_ID", tenantid)
            ),
            new Document("$sort",
                new Document(sortName, -1)),
            new Document("$limit",1)
        );
        // A missing collection returns null before any query runs; the pipeline built above is
        // simply not used in that case.
        if (coll == null) {
            return res;
        }
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()){
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + this.getName() + "]-->"+_doc.toString(),"");
            // getString returns null when the document has no SCREEN_STATUS, and invokeMatch
            // treats that as blank.
            res = _doc.getString("SCREEN_STATUS");
        }
        log.info("获得{}屏幕状态"+res,collectionName);
        cursor.close();
        return res;
    }

    @Override
    public void postProcess() {

    }

    @Override
    public boolean preCheck() {
        // Returns true only when USER_ID, TENANT_ID and TELEPHONE are all present and non-blank;
        // the three getScreenStatus lookups depend on these values.
        if (this.input.containsKey("USER_ID") && !StringUtil.isBlank((String)this.input.get("USER_ID"))) {
            if (this.input.containsKey("TENANT_ID") && !StringUtil.isBlank((String)this.input.get("TENANT_ID"))) {
                if (this.input.containsKey("TELEPHONE") && !StringUtil.isBlank((String)this.input.get("TELEPHONE"))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
