/*
 * Works out a user's personal-information change flags by comparing the two most recent decision
 * sessions for that user and tenant, plus one check of the current session's household city
 * against the city the phone number belongs to. invokeMatch takes USER_ID, TENANT_ID and TELEPHONE
 * from input, which preCheck requires to be present and non-blank. It resolves the phone city
 * through mobileBelong, then reads at most two sessions, newest first. getPerInfoBean turns each
 * session's CONTEXT_VAL list into a PersonalInfoBean, and the two beans are compared field by
 * field. Every variable starts as "NA" and changes to "1" or "0" only when its inputs exist; all
 * eight are then appended to the inherited result list in a fixed order.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.bean.PersonalInfoBean;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.wandaph.dsp.facade.mobile.MobileBelongFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;

/**
 * M16：用于计算上下文会话中个人联系信息修改前后对比事件
 */
public class M16 extends AbstractExecuteMatch {
    // 任务名称
    private final String name = InnerMatchTaskName.M16.getKey();
    /**
     * Name of the decision-session collection; invokeMatch reads it from the inherited dbName
     * database.
     */
    private final String collectionName_deciss = EnumInnerMatchMongnDB.DECISION_SESSION.getKey();
    // 用户唯一标识
    private String uid = "";
    // 租户ID
    private String tenantid = "";
    // 用户手机号码
    private String phone_num = "";
    // 用户手机号码对应的城市
    private String phone_city;

    /**
     * Only the task name is set here, so input holds whatever the base class put in it until a
     * caller fills it.
     */
    public M16() {
        this.setName(name);
    }
    /**
     * 传入的Map包涵计算所需要的原始数据集合
     * @param name
     * @param m key->目标字段名，val->目标字段值
     */
    public M16(String name, Map<String,Object> m) {
        // Clearing first means the map m fully replaces any earlier input rather than merging with
        // it; invokeMatch and preCheck read USER_ID, TENANT_ID and TELEPHONE from it.
        this.setName(name);
        this.input.clear();
        this.input.putAll(m);
    }

    @Override
    public void invokeMatch() {
        // Start time for the elapsed-time figures logged at the end of the method.
        long start_time = System.currentTimeMillis();
        // "NA" is the value reported when a comparison cannot run, for example when the user has
        // only one session, so there is no previous one to compare against.
        String T07_FIPI_ADDRESS_UNIFORM_CITY = "NA";
        String T07_FIPI_IS_MODIFY_CONTACT_NAME = "NA";
        String T07_FIPI_IS_MODIFY_CONTACT_RELATION = "NA";
        String T07_FIPI_IS_MODIFY_CONTACT_PHONE = "NA";
        String T07_FIPI_IS_MCP_MCN = "NA";
        String T07_FIPI_IS_MCN_MCP = "NA";
        String T07_FIPI_IS_MODIFY_POSITION = "NA";
        //家庭住址所在市辖区的全称是否与手机所属城市一致
        String T08_CV_ISUNIFORM_HACITY_PCITY = "NA";
        // Both stay null when the query returns no sessions; lastPersnoalInfo also stays null when
        // only one session exists, and that skips every before/after comparison below.
        PersonalInfoBean lastPersnoalInfo = null;
        PersonalInfoBean curPersnoalInfo = null;
        // 获取用户账号和租户ID
        this.uid = (String)this.input.get("USER_ID");
        this.tenantid = (String)this.input.get("TENANT_ID");
        // 获取用户手机号码
        this.phone_num = (String)this.input.get("TELEPHONE");
        // 根据用户手机号码获取用户手机的归属城市
        this.phone_city = mobileBelong(this.phone_num);
        // 从Mongodb中查询会话交互信息中近期两次交互流水/基于用户账号和租户ID以及限制条数为2
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_deciss);
        // Match on user and tenant, sort by BEGIN_TIME newest first, and keep at most 2 documents,
        // so the cursor yields 0, 1 or 2 sessions.
        List<Document> pipeline = Arrays.asList(
            new Document("$match",
                new Document("USER_ID", uid)
                    .append("TENANT_ID", tenantid)),
            new Document("$sort",
                new Document("BEGIN_TIME",-1)),
            new Document("$limit",2)
        );
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        // The position in the sorted cursor tells the sessions apart: document 1 is the current
        // session and document 2 is the previous one.
        int count = 0;
        List<Document> curList = null;
        List<Document> lastList = null;
        while (cursor.hasNext()){
            count++;
            Document _doc = cursor.next();
            if (count == 1) {   //第一个Document是最近一次会话
                // CONTEXT_VAL is expected to be a list of sub-documents, each carrying the KEY and
                // VAL entries that getPerInfoBean reads.
                curList = (ArrayList<Document>) _doc.get("CONTEXT_VAL");
                curPersnoalInfo = getPerInfoBean(curList);
            } else {    //第二个Document是上一次会话
                lastList = (ArrayList<Document>) _doc.get("CONTEXT_VAL");
                lastPersnoalInfo = getPerInfoBean(lastList);
            }
            log.debug("invokeMatch Mongodb [" + this.getName() + "]-->","");
        }
        cursor.close();
        // 存在上一次会话时才进行比较
        if (lastPersnoalInfo != null) {
            // 当前会话的居住地省市都有值时，比较前后两次居住地是否一致
            if (!curPersnoalInfo.getResident_city().equals("NA") && !curPersnoalInfo.getResident_provice().equals("NA")) {
                // Province and city are joined before comparing. Example: current "广东"+"深圳"
                // against previous "广东"+"深圳" gives "1", and a different previous city gives "0".
                // Only the current session is checked for "NA", so a previous "NA" city normally
                // gives "0".
                if ((curPersnoalInfo.getResident_provice()+curPersnoalInfo.getResident_city()).equals(lastPersnoalInfo.getResident_provice()+lastPersnoalInfo.getResident_city())) {
                    T07_FIPI_ADDRESS_UNIFORM_CITY = "1";
                } else {
                    T07_FIPI_ADDRESS_UNIFORM_CITY = "0";
                }
            }
            // 判断用户是否修改联系人姓名
            if (curPersnoalInfo.getContact_name().equals(lastPersnoalInfo.getContact_name())) {
                T07_FIPI_IS_MODIFY_CONTACT_NAME = "0";
            } else {
                T07_FIPI_IS_MODIFY_CONTACT_NAME = "1";
            }
            // 判断用户是否修改联系人与借款人关系
            if (curPersnoalInfo.getContact_relation().equals(lastPersnoalInfo.getContact_relation())) {
                T07_FIPI_IS_MODIFY_CONTACT_RELATION = "0";
            } else {
                T07_FIPI_IS_MODIFY_CONTACT_RELATION = "1";
            }
            // 判断用户是否修改联系人电话
            if (curPersnoalInfo.getContact_phone().equals(lastPersnoalInfo.getContact_phone())) {
                T07_FIPI_IS_MODIFY_CONTACT_PHONE = "0";
            } else {
                T07_FIPI_IS_MODIFY_CONTACT_PHONE = "1";
            }
            // 修改了联系人姓名时，判断是否也修改了联系人电话
            if (T07_FIPI_IS_MODIFY_CONTACT_NAME.equals("1")) {
                if (T07_FIPI_IS_MODIFY_CONTACT_PHONE.equals("1")) {
                    T07_FIPI_IS_MCP_MCN = "1";
                } else {
                    T07_FIPI_IS_MCP_MCN = "0";
                }
            }
            // 修改了联系人电话时，判断是否也修改了联系人姓名
            if (T07_FIPI_IS_MODIFY_CONTACT_PHONE.equals("1")) {
                if (T07_FIPI_IS_MODIFY_CONTACT_NAME.equals("1")) {
                    T07_FIPI_IS_MCN_MCP = "1";
                } else {
                    T07_FIPI_IS_MCN_MCP = "0";
                }
            }
            // 判断用户是否修改职业
            if (curPersnoalInfo.getContact_profession().equals(lastPersnoalInfo.getContact_profession())) {
                T07_FIPI_IS_MODIFY_POSITION = "0";
            } else {
                T07_FIPI_IS_MODIFY_POSITION = "1";
            }
        }
        // 判断当前会话中户籍所在城市（市辖区时取省份）名称是否包含手机所属城市名称
        if (isCalculateVar(InnerMatchVarKey.T08_CV_ISUNIFORM_HACITY_PCITY.getKey()) && curPersnoalInfo != null && StringUtil.isNotBlank(this.phone_city)) {
            // The check proceeds when at least one of household city or province is not "NA".
            if (!curPersnoalInfo.getHousehold_city().equals("NA") || !curPersnoalInfo.getHousehold_provice().equals("NA")) {
                // When the city is the generic district label, the province is matched instead.
                // Example: city "市辖区", province "北京市" and phone city "北京" give "1" because the
                // province contains the phone city.
                if (curPersnoalInfo.getHousehold_city().equals("市辖区")) {
                    if (!StringUtil.isEmpty(curPersnoalInfo.getHousehold_provice())) {
                        if (curPersnoalInfo.getHousehold_provice().contains(this.phone_city)) {
                            T08_CV_ISUNIFORM_HACITY_PCITY = "1";
                        } else {
                            T08_CV_ISUNIFORM_HACITY_PCITY = "0";
                        }
                    }
                } else {
                    if (!StringUtil.isEmpty(curPersnoalInfo.getHousehold_city())) {
                        if (curPersnoalInfo.getHousehold_city().contains(this.phone_city)) {
                            T08_CV_ISUNIFORM_HACITY_PCITY = "1";
                        } else {
                            T08_CV_ISUNIFORM_HACITY_PCITY = "0";
                        }
                    }
                }
            }
        }
        //居住地前后是否一致
        InnerVar FIPI_ADDRESS_UNIFORM_CITY = new InnerVar();
        FIPI_ADDRESS_UNIFORM_CITY.setKey(InnerMatchVarKey.T07_FIPI_ADDRESS_UNIFORM_CITY.getKey());
        FIPI_ADDRESS_UNIFORM_CITY.setKeyCn(InnerMatchVarKey.T07_FIPI_ADDRESS_UNIFORM_CITY.getKeyCn());
        FIPI_ADDRESS_UNIFORM_CITY.setVal(T07_FIPI_ADDRESS_UNIFORM_CITY);
        result.add(FIPI_ADDRESS_UNIFORM_CITY);
        //是否修改紧急联系人姓名/前后一致
        InnerVar FIPI_IS_MODIFY_CONTACT_NAME = new InnerVar();
        FIPI_IS_MODIFY_CONTACT_NAME.setKey(InnerMatchVarKey.T07_FIPI_IS_MODIFY_CONTACT_NAME.getKey());
        FIPI_IS_MODIFY_CONTACT_NAME.setKeyCn(InnerMatchVarKey.T07_FIPI_IS_MODIFY_CONTACT_NAME.getKeyCn());
        FIPI_IS_MODIFY_CONTACT_NAME.setVal(T07_FIPI_IS_MODIFY_CONTACT_NAME);
        result.add(FIPI_IS_MODIFY_CONTACT_NAME);
        //是否修改紧急联系人与借款人关系
        InnerVar FIPI_IS_MODIFY_CONTACT_RELATION = new InnerVar();
        FIPI_IS_MODIFY_CONTACT_RELATION.setKey(InnerMatchVarKey.T07_FIPI_IS_MODIFY_CONTACT_RELATION.getKey());
        FIPI_IS_MODIFY_CONTACT_RELATION.setKeyCn(InnerMatchVarKey.T07_FIPI_IS_MODIFY_CONTACT_RELATION.getKeyCn());
        FIPI_IS_MODIFY_CONTACT_RELATION.setVal(T07_FIPI_IS_MODIFY_CONTACT_RELATION);
        result.add(FIPI_IS_MODIFY_CONTACT_RELATION);
        //紧急联系人电话/前后是否一致
        InnerVar FIPI_IS_MODIFY_CONTACT_PHONE = new InnerVar();
        FIPI_IS_MODIFY_CONTACT_PHONE.setKey(InnerMatchVarKey.T07_FIPI_IS_MODIFY_CONTACT_PHONE.getKey());
        FIPI_IS_MODIFY_CONTACT_PHONE.setKeyCn(InnerMatchVarKey.T07_FIPI_IS_MODIFY_CONTACT_PHONE.getKeyCn());
        FIPI_IS_MODIFY_CONTACT_PHONE.setVal(T07_FIPI_IS_MODIFY_CONTACT_PHONE);
        result.add(FIPI_IS_MODIFY_CONTACT_PHONE);
        //修改联系人姓名时是否同时修改手机号
        InnerVar FIPI_IS_MCP_MCN = new InnerVar();
        FIPI_IS_MCP_MCN.setKey(InnerMatchVarKey.T07_FIPI_IS_MCP_MCN.getKey());
        FIPI_IS_MCP_MCN.setKeyCn(InnerMatchVarKey.T07_FIPI_IS_MCP_MCN.getKeyCn());
        FIPI_IS_MCP_MCN.setVal(T07_FIPI_IS_MCP_MCN);
        result.add(FIPI_IS_MCP_MCN);
        //修改联系人手机号时是否同时修改姓名
        InnerVar FIPI_IS_MCN_MCP = new InnerVar();
        FIPI_IS_MCN_MCP.setKey(InnerMatchVarKey.T07_FIPI_IS_MCN_MCP.getKey());
        FIPI_IS_MCN_MCP.setKeyCn(InnerMatchVarKey.T07_FIPI_IS_MCN_MCP.getKeyCn());
        FIPI_IS_MCN_MCP.setVal(T07_FIPI_IS_MCN_MCP);
        result.add(FIPI_IS_MCN_MCP);
        //是否修改职业
        InnerVar FIPI_IS_MODIFY_POSITION = new InnerVar();
        FIPI_IS_MODIFY_POSITION.setKey(InnerMatchVarKey.T07_FIPI_IS_MODIFY_POSITION.getKey());
        FIPI_IS_MODIFY_POSITION.setKeyCn(InnerMatchVarKey.T07_FIPI_IS_MODIFY_POSITION.getKeyCn());
        FIPI_IS_MODIFY_POSITION.setVal(T07_FIPI_IS_MODIFY_POSITION);
        result.add(FIPI_IS_MODIFY_POSITION);
        //家庭住址所在市辖区的全称是否与手机所属城市一致
        InnerVar CV_ISUNIFORM_HACITY_PCITY = new InnerVar();
        CV_ISUNIFORM_HACITY_PCITY.setKey(InnerMatchVarKey.T08_CV_ISUNIFORM_HACITY_PCITY.getKey());
        CV_ISUNIFORM_HACITY_PCITY.setKeyCn(InnerMatchVarKey.T08_CV_ISUNIFORM_HACITY_PCITY.getKeyCn());
        CV_ISUNIFORM_HACITY_PCITY.setVal(T08_CV_ISUNIFORM_HACITY_PCITY);
        result.add(CV_ISUNIFORM_HACITY_PCITY);
        // Both log lines report elapsed milliseconds since start_time, and each reads the clock
        // again.
        log.info("个人联系信息修改前后对比事件耗时" + (System.currentTimeMillis() -  start_time));
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",this.input.get("TELEPHONE"),System.currentTimeMillis() - start_time,InnerMatchTaskName.M16.getKey());
    }

    /**
     * Builds a bean from KEY/VAL documents. Each of the eight recognised KEY values sets one
     * field, other keys are ignored, and a repeated KEY overwrites the earlier value. A key absent
     * from the list leaves that field at the bean's initial value.
     */
    private PersonalInfoBean getPerInfoBean(List<Document> perDocList) {
        PersonalInfoBean perPersnoalInfo = new PersonalInfoBean();
        for (Document per : perDocList) {
            // 获取联系人手机号
            if (per.getString("KEY").equals("T01_CONTACT_PHONE")) {
                perPersnoalInfo.setContact_phone(per.getString("VAL"));
            }
            // 获取联系人名称
            if (per.getString("KEY").equals("T01_CONTACT_NAME")) {
                perPersnoalInfo.setContact_name(per.getString("VAL"));
            }
            // 获取紧急联系人关系
            if (per.getString("KEY").equals("T01_EMERGENCY_CONTACT")) {
                perPersnoalInfo.setContact_relation(per.getString("VAL"));
            }
            // 获取职业
            if (per.getString("KEY").equals("T01_PROFESSION")) {
                perPersnoalInfo.setContact_profession(per.getString("VAL"));
            }
            // 获取居住地省份
            if (per.getString("KEY").equals("T01_RESIDENT_PROVINCE")) {
                perPersnoalInfo.setResident_provice(per.getString("VAL"));
            }
            // 获取居住地城市
            if (per.getString("KEY").equals("T01_RESIDENT_CITY")) {
                perPersnoalInfo.setResident_city(per.getString("VAL"));
            }
            // 获取户籍城市
            if (per.getString("KEY").equals("T01_HOUSEHOLD_CITY")) {
                perPersnoalInfo.setHousehold_city(per.getString("VAL"));
            }
            // 获取户籍省份
            if (per.getString("KEY").equals("T01_HOUSEHOLD_PROVINCE")) {
                perPersnoalInfo.setHousehold_provice(per.getString("VAL"));
            }
        }
        return perPersnoalInfo;
    }

    /**
     * Returns "" unless the number is non-blank and exactly 11 characters long. An empty result
     * makes invokeMatch skip the household-city check.
     */
    private String mobileBelong(String mobile) {
        String belong = "";
        if (StringUtil.isNotBlank(mobile) && mobile.length() == 11) {
            // The facade is fetched through TinyServiceProxyUtil on every call; no instance is
            // kept in a field.
            MobileBelongFacade mobileBelongFacade = TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
            log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口请求[{}]",mobile);
            GalletoRequest req = new GalletoRequest();
            GalletoResponse<String> response = null;
            try {
                // The request object is sent empty, and the phone number travels as the second
                // argument.
                response = mobileBelongFacade.mobileBelongCity(req, mobile);
            } catch (Exception e) {
                log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口错误：{}",e);
                // Any exception from the remote call is logged and turned into "", so a lookup
                // failure never stops invokeMatch.
                return belong;
            }
            log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口请求[{}]", JSON.toJSONString(response));
            // A null return object also leaves the result as ""; otherwise the returned object's
            // toString is used as the city name.
            if (response.getReturnObject() != null) {
                belong = response.getReturnObject().toString();
            }
        }
        return belong;
    }

    /**
     * No post-processing is needed, because invokeMatch writes all its output directly into
     * result.
     */
    @Override
    public void postProcess() {

    }

    @Override
    public boolean preCheck() {
        // Returns true only when USER_ID, TENANT_ID and TELEPHONE are all present and non-blank;
        // the first missing or blank value makes it return false.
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
