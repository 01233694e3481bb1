/*
 * Counts how many other users share the current user's company name but have a company address in
 * a different city, and adds that count as one InnerVar to the inherited result list. preCheck
 * requires non-blank USER_ID and TENANT_ID in the input map. invokeMatch then reads the user's
 * latest company record through queryLasestCompanyName and fetches each other user with the same
 * company name through querySameCompanyByCompanyName. It cuts each of those addresses down to its
 * city part and compares that against the current address. Both queries read the same MongoDB
 * collection under the inherited dbName. When data is missing or no other user matches, the value
 * is the NA default instead of a count.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;

/**
 * 【交叉变量】内部匹配计算
 * 公司名称相同、城市不同的用户数
 */
public class SameCompanyDifferentCity extends AbstractExecuteMatch {

    /**
     * 任务名称
     */
    private final String name = InnerMatchTaskName.SameCompanyDifferentCity.getKey();


    /** NA */
    private static final Object NA = EnumIcdmDataType.CHAR.getDefaultVal();

    /**
     * Field initializers run before this body, so name already holds the task key when it is
     * passed to setName.
     */
    public SameCompanyDifferentCity() {
        setName(name);
    }

    /**
     * Replaces whatever the inherited input map held with the entries of inputMap; the task name
     * comes from the caller instead of the enum.
     */
    public SameCompanyDifferentCity(String taskName, Map<String,Object> inputMap) {
        setName(taskName);
        input.clear();
        input.putAll(inputMap);
    }

    /**
     * 用户基本信息集合
     */
    private final String clientRelationCollection = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

    /**
     * 前置校验
     */
    @Override
    public boolean preCheck() {
        // Both values are cast to String, and only the failing cases return, so a missing or blank
        // USER_ID fails before TENANT_ID is looked at.
        if(input.containsKey("USER_ID")
                && !StringUtil.isBlank((String)input.get("USER_ID"))){

        }else {
            return false;
        }

        if(input.containsKey("TENANT_ID")
                && !StringUtil.isBlank((String)input.get("TENANT_ID"))){

        }else {
            return false;
        }

        return true;
    }

    /**
     * 匹配逻辑
     * 1、查询userId最新的公司名称及地址
     * 2、以公司名称为条件,查询 userId != 当前userId的所有用户
     * 3、逐个取出这些用户的公司地址
     * 4、统计与当前userId的公司地址不在同一城市的用户数
     */
    @Override
    public void invokeMatch() {

        long startTime1=System.currentTimeMillis();

        String userId = (String) input.get("USER_ID");
        String tenantId = (String)  input.get("TENANT_ID");

        // The map is empty if no record matches or the query fails, so both gets below then yield
        // null and the variable falls back to NA.
        Map<String, String> data = queryLasestCompanyName(userId, tenantId);

        String companyAddress = data.get("COMPANY_ADDRESS");
        String companyName = data.get("COMPANY_NAME");
        data = null;

        int count = 0;
        InnerVar innerVar = new InnerVar();
        innerVar.setKey(InnerMatchVarKey.T08_CNP_UNFCOMNAME_NUNFCOMCITY.getKey());
        innerVar.setKeyCn(InnerMatchVarKey.T08_CNP_UNFCOMNAME_NUNFCOMCITY.getKeyCn());

        // Without a company name there is nothing to match on, and without an address there is
        // nothing to compare cities against.
        if(StringUtils.isNotBlank(companyName) && StringUtils.isNotBlank(companyAddress)){
            List<Map<String, String>> mapList = querySameCompanyByCompanyName(userId, companyName);
            if(null != mapList){
                // No other user shares the company name, so NA is stored rather than 0.
                if(mapList.size() == 0){
                    innerVar.setVal(NA);
                }else{

                    for(Map<String, String> map : mapList){
                        String currCompanyAddress = map.get("COMPANY_ADDRESS");
                        // Entries with a blank address are skipped and never counted.
                        if(StringUtils.isNotBlank(currCompanyAddress)){
                            // 对地址进行处理，以【市】截取，也存在【自治州】【地区】这种城市的表述
                            if(currCompanyAddress.indexOf("市") != -1){
                                // Keeps everything up to and including the first 市, e.g. 浙江省宁波市鄞州区
                                // becomes 浙江省宁波市; 市 is checked before 自治州 and 地区, and an address
                                // with none of the three is compared whole.
                                currCompanyAddress = currCompanyAddress.substring(0,  currCompanyAddress.indexOf("市") + 1);
                            }else if(currCompanyAddress.indexOf("自治州") != -1){
                                currCompanyAddress = currCompanyAddress.substring(0,  currCompanyAddress.indexOf("自治州") + "自治州".length());
                            }else if(currCompanyAddress.indexOf("地区") != -1){
                                currCompanyAddress = currCompanyAddress.substring(0,  currCompanyAddress.indexOf("地区") + "地区".length());
                            }
                            // Containment rather than equality is used because the current address
                            // keeps its district: 浙江省杭州市西湖区 contains 浙江省杭州市, so that user is not
                            // counted, while 浙江省宁波市 is not contained and adds one.
                            if(!companyAddress.contains(currCompanyAddress)){
                                count ++;
                            }
                        }
                    }
                    mapList = null;
                    innerVar.setVal(count);
                }
            }else{
                innerVar.setVal(NA);
            }
        }else{
            innerVar.setVal(NA);
        }

        result.add(innerVar);
        log.info("会话交互,手机号码:{},用户ID：{},耗时:{}ms,变量中心【交叉变量】【SameCompanyDifferentCity】【{}】计算结束..."
                , input.get("TELEPHONE"), userId, System.currentTimeMillis()-startTime1, name);
    }

    /**
     * 根据tenantId和userId到用户基本信息集合中查询最新的公司名称及地址
     */
    @SpendTime
    protected Map<String, String> queryLasestCompanyName(String userId, String tenantId){
        // 放置结果集
        Map<String, String> data = new HashMap<String, String>();

        try{
            MongoCollection<Document> collection = MongoUtil.getInstance().getCollection( dbName, clientRelationCollection);
            // Matches this user within the tenant, sorts by newest UPDATE_TIME and keeps a single
            // document, so only the latest company name and address are used.
            List<Document> pipeline = Arrays.asList(
                    new Document("$match", new Document("USER_ID", userId).append("TENANT_ID", tenantId)),
                    new Document("$sort", new Document("UPDATE_TIME", -1)),
                    new Document("$limit", 1), new Document("$project",
                            new Document("USER_ID", 1).append("COMPANY_NAME", 1)
                            .append("COMPANY_ADDRESS", 1)));

            MongoCursor<Document> cursor = collection.aggregate(pipeline).iterator();
            if(cursor.hasNext()){
                Document doc = cursor.next();
                data.put("COMPANY_NAME",  doc.getString("COMPANY_NAME"));
                data.put("COMPANY_ADDRESS",  doc.getString("COMPANY_ADDRESS"));
                log.debug("invokeMatch Mongodb ["+name+"]-->" + doc.toString(), "");
            }
            cursor.close();
        }catch(Exception e){
            // Errors are only logged; the caller receives whatever was already put into data,
            // normally an empty map.
            log.error(name + "查询mongodb出错，错误信息：{}", e.getMessage());
        }
        return data;
    }

    /**
     * 根据companyName在用户基本信息集合中查询公司名称相同的其他用户
     */
    @SpendTime
    protected List<Map<String, String>> querySameCompanyByCompanyName(String userId, String companyName){
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();

        try{
            MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(dbName, clientRelationCollection);
            // Matches on company name alone, without the tenant, and sorts newest first so the
            // first document seen for each user is that user's latest record.
            List<Document> pipeline = Arrays.asList(
                    new Document("$match", new Document("COMPANY_NAME", companyName)),
                    new Document("$sort", new Document("UPDATE_TIME", -1)),
                    new Document("$project", new Document("USER_ID", 1).append("COMPANY_NAME", 1)
                                    .append("COMPANY_ADDRESS", 1)));
            MongoCursor<Document> cursor = collection.aggregate(pipeline).iterator();

            Set<String> userIdSet = new HashSet<String>();
            // Seeding the set with the current user excludes them from the result; later, older
            // documents for any user already seen are dropped.
            userIdSet.add(userId);
            while(cursor.hasNext()){
                Document doc = cursor.next();
                log.debug("invokeMatch Mongodb ["+name+"]-->" + doc.toString(), "");
                String currentUserId = doc.getString("USER_ID");
                if(!userIdSet.contains(currentUserId)){
                    userIdSet.add(currentUserId);
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("USER_ID",  currentUserId);
                    data.put("COMPANY_NAME",  doc.getString("COMPANY_NAME"));
                    data.put("COMPANY_ADDRESS",  doc.getString("COMPANY_ADDRESS"));
                    mapList.add(data);
                }
            }
            userIdSet = null;
            cursor.close();
        } catch(Exception e) {
            // On failure the documents collected so far are returned, possibly an empty list,
            // which invokeMatch turns into NA.
            log.error(name + "查询mongodb出错,错误信息：{}", e.getMessage());
        }
        return mapList;
    }

    /**
     * Nothing is left to do here because invokeMatch already adds its variable to result.
     */
    @Override
    public void postProcess() {

    }
}
