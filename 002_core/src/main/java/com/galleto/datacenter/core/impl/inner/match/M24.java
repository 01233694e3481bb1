/*
 * Computes cross-check flags that compare the city of a user's contact mobile with the user's
 * household city, resident address, origin (province plus city) and the user's own TELEPHONE city,
 * and also outputs the household address. invokeMatch reads USER_ID, TENANT_ID and TELEPHONE from
 * the inherited input map, pulls records from three Mongo collections, resolves mobiles to cities
 * through the remote MobileBelongFacade, and appends InnerVar entries to the inherited result
 * list. preCheck is the gate for those three inputs. Comparisons are plain substring checks, and a
 * blank side yields the CHAR type's default value instead of a true or false code.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.mobile.MobileBelongFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.bson.Document;

/**
 * ID: M24
 * <p/>
 * <p/>
 * 数据表主键：USER_ID、TENANT_ID
 * 算法名称：交叉变量中心【M24】
 * 补充说明：
 * 以联系人手机归属城市为准，分别与客户户籍城市、常驻地址、籍贯城市、客户手机号归属城市比对
 * (包含为1，反之为0，缺失取默认值)，并输出客户户籍地址
 * <p/>
 * 1、TELEPHONE 用户近期申请时填写的手机号码
 * 2、调用dsp的手机归属地服务，返回手机号所属的城市
 */
public class M24 extends AbstractExecuteMatch {
    /**
     * Holds the M24 task key; the no-arg constructor sets it as the name, and log lines use it
     * even when the other constructor sets a different task name.
     */
    private final String name = InnerMatchTaskName.M24.getKey();

    public M24() {
        setName(name);
    }

    /**
     * Clears the inherited input map before copying params, so entries from earlier use do not
     * survive.
     */
    public M24(String taskName, final Map<String, Object> params) {
        setName(taskName);
        input.clear();
        input.putAll(params);
    }

    /**
     * Collection names for the user basic info (relation mobile, address), user info event
     * (household data) and decision session (origin) lookups.
     */
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private final String collectionName_info = EnumInnerMatchMongnDB.USER_INFO_EVENT.getKey();
    private final String collectionName_deciss = EnumInnerMatchMongnDB.DECISION_SESSION.getKey();

    @Override
    public boolean preCheck() {
        // Each of the three keys must be present and non-blank; values are cast to String, so a
        // non-String value fails the cast instead of returning false.
        if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
            return false;
        }
        if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
            return false;
        }
        if (!input.containsKey("TELEPHONE") || StringUtil.isBlank((String) input.get("TELEPHONE"))) {
            return false;
        }
        return true;
    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();
        String userId = (String) input.get("USER_ID");
        String tenantId = (String) input.get("TENANT_ID");
        // The map is empty when no matching record is found, so both get calls below return null;
        // mobileBelong(null) then yields an empty string and every comparison falls back to the
        // default value.
        Map<String, String> data = queryLasestRelationMobile(userId, tenantId);
        String address = data.get("ADDRESS");
        String mobileBelong = mobileBelong(data.get("RELATION_MOBILE"));
        // Same keys as userId and tenantId above; an empty map leaves houseCty and
        // householdAddress null.
        HashMap<String, String> userRealNameInfo = queryHouseCtyByUserId((String) input.get("USER_ID"), (String) input.get("TENANT_ID"));


        //联系人手机归属地与户籍城市是否相同
        InnerVar cphctyHactyVar = new InnerVar();
        cphctyHactyVar.setKeyCn(InnerMatchVarKey.T08_CV_ISUNIFORM_CPHCTY_HACTY.getKeyCn());
        cphctyHactyVar.setKey(InnerMatchVarKey.T08_CV_ISUNIFORM_CPHCTY_HACTY.getKey());
        String houseCty = userRealNameInfo.get("HOUSEHOLD_CITY");
        log.debug("联系人手机归属地城市{}客户户籍地城市{}", mobileBelong, houseCty);
        // This flag is added only when isCalculateVar allows it, whereas the household address,
        // RACTY and UPHCTY entries below are added regardless.
        if (isCalculateVar(InnerMatchVarKey.T08_CV_ISUNIFORM_CPHCTY_HACTY.getKey())) {
            // The household city is the containing side, e.g. household city "XX省YY市" and contact
            // city "YY市" gives the TRUE code, while the reverse pairing would not.
            cphctyHactyVar.setVal(this.belongCompareCityGeneral(houseCty, mobileBelong));
            result.add(cphctyHactyVar);
        }
        //户籍地址，如前端没有采集，送入NA
        InnerVar houseHoldVar = new InnerVar();
        houseHoldVar.setKeyCn(InnerMatchVarKey.T01_HOUSEHOLD.getKeyCn());
        houseHoldVar.setKey(InnerMatchVarKey.T01_HOUSEHOLD.getKey());
        String householdAddress = userRealNameInfo.get("HOUSEHOLD_ADDRESS");
        log.debug("联系人户籍地址{}", householdAddress);
        // Both null and empty addresses become "NA".
        houseHoldVar.setVal(StringUtils.isEmpty(householdAddress) ? "NA" : householdAddress);
        result.add(houseHoldVar);

        //======用户常驻地址,常驻地址判断与手机号所在城市是否相同========
        result.add(assembleInnerVarResult(InnerMatchVarKey.T08_CV_ISUNIFORM_CPHCTY_RACTY, mobileBelong, address));

        // Kept behind isCalculateVar because this case triggers an extra decision-session query.
        if (isCalculateVar(InnerMatchVarKey.T08_CV_ISUNIFORM_CPHCTY_OACTY.getKey())) {
            result.add(assembleInnerVarResult(InnerMatchVarKey.T08_CV_ISUNIFORM_CPHCTY_OACTY, mobileBelong, address));
        }
        // This case ignores the address argument; it makes a second remote lookup for the user's
        // own TELEPHONE.
        result.add(assembleInnerVarResult(InnerMatchVarKey.T08_CV_ISUNIFORM_CPHCTY_UPHCTY, mobileBelong, address));
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - startTime1, name);
    }

    /**
     * @param innerEnum
     * @param mobileBelong
     * @param address      经验证mongo库中的地址变量可能为空(NPE),需对传入的数据进行判断
     * @return
     */
    private InnerVar assembleInnerVarResult(InnerMatchVarKey innerEnum, String mobileBelong, String address) {
        InnerVar innerV = new InnerVar();
        innerV.setKeyCn(innerEnum.getKeyCn());
        innerV.setKey(innerEnum.getKey());
        // Starts from the CHAR default, which is returned unchanged for any enum outside the three
        // handled cases.
        String val = (String) EnumIcdmDataType.CHAR.getDefaultVal();
        switch (innerEnum) {
            case T08_CV_ISUNIFORM_CPHCTY_RACTY:
                log.debug("联系人手机归属地城市{}客户常驻地址{}", mobileBelong, address);
                // Resident address is the container and the contact city the substring, so a full
                // address such as "...省YY市ZZ区..." matches contact city "YY市".
                val = this.belongCompareCityGeneral(address, mobileBelong);
                break;
            case T08_CV_ISUNIFORM_CPHCTY_OACTY:
                //籍贯所在城市
                String origin = queryOriginCityByUserId((String) input.get("USER_ID"), (String) input.get("TENANT_ID"));
                log.info("联系人手机归属地城市{}客户籍贯城市{}", mobileBelong, origin);
                // Argument order is reversed relative to the general helper; the special helper
                // treats origin as the container. An empty origin (no session or only "NA" values)
                // reaches the general check and returns the default.
                val = this.belongCompareCitySpecial(mobileBelong, origin);
                break;
            case T08_CV_ISUNIFORM_CPHCTY_UPHCTY:
                //用户手机号所在城市
                String city = mobileBelong((String) input.get("TELEPHONE"));
                log.debug("联系人手机归属地城市{}客户手机号所属城市{}", mobileBelong, city);
                val = this.belongCompareCityGeneral(city, mobileBelong);
                break;
            default:
                break;
        }
        innerV.setVal(val);
        return innerV;
    }

    /**
     * 查询最近的一条常住地址信息
     * select USER_ID ,TENANT_ID,RELATION_MOBILE from "RC_USER_BASIC_INFO"
     * where USER_ID ='{requestno}' and TENANT_ID ='{tenantId}'
     * order by CREATE_TIME desc limit 1;
     *
     * @param requestNo
     * @param tenantId
     * @return
     */
    @SpendTime
    protected Map<String, String> queryLasestRelationMobile(String requestNo, String tenantId) {
        // Only the newest record per user and tenant is kept before the RELATION_MOBILE filter is
        // applied, so if that newest record lacks the field the result is empty even when older
        // records have it.
        Map<String, String> data = new HashMap<>();
        MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("USER_ID", requestNo).append("TENANT_ID", tenantId)),
                new Document("$sort", new Document("CREATE_TIME", -1)),

                new Document("$limit", 1),

                new Document("$match", new Document("RELATION_MOBILE", new Document("$exists", true))),

                new Document("$project", new Document("USER_ID", 1).append("RELATION_MOBILE", 1).append("_id", 1)
                        .append("ADDRESS", 1)));

        // At most one document can come back because of the $limit stage, so the loop fills the
        // map once or not at all.
        MongoCursor<Document> cursor = collection.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            Document doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + name + "]-->" + doc.toString(), "");
            // Document.getString returns null for an absent field, so ADDRESS may be stored as
            // null.
            data.put("RELATION_MOBILE", doc.getString("RELATION_MOBILE"));
            data.put("ADDRESS", doc.getString("ADDRESS"));
        }
        cursor.close();
        return data;
    }


    /**
     * 用户手机归属地
     *
     * @param mobile
     * @return
     */
    @SpendTime
    protected String mobileBelong(String mobile) {
        String belong = "";
        // Only non-blank 11-character strings are sent to the service; anything else returns the
        // empty string.
        if (StringUtil.isNotBlank(mobile) && mobile.length() == 11) {
            MobileBelongFacade mobileBelongFacade = TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
            log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口请求[{}]", mobile);
            GalletoRequest req = new GalletoRequest();
            GalletoResponse<String> response = null;
            try {
                // Sent with an empty GalletoRequest; any exception from the call is logged and
                // results in the empty string.
                response = mobileBelongFacade.mobileBelongCity(req, mobile);
            } catch (Exception e) {
                log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口错误：{}", e);
                return belong;
            }
            log.info("调用dsp模块[MobileBelongFacade.mobileBelongCity]接口请求[{}]",
                    JSON.toJSONString(response));
            // A null return object leaves belong as the empty string, which callers treat as
            // missing.
            if (response.getReturnObject() != null) {
                belong = response.getReturnObject().toString();
            }
        }
        return belong;
    }


    /**
     * 判断city1是否包含city2，包含则认为是同一个城市
     *
     * @return
     */
    private String belongCompareCityGeneral(final String city1, final String city2) {
        // Either side blank returns the default, so a missing city never counts as a match or
        // mismatch.
        if (StringUtil.isBlank(city1) || StringUtil.isBlank(city2)) {
            //返回缺失属性默认值
            return (String) EnumIcdmDataType.CHAR.getDefaultVal();
        }
        // One-directional containment: city1 "成都市" with city2 "成都" gives TRUE, but swapping them
        // gives FALSE.
        if (city1.contains(city2)) {
            return EnumBoolean.TRUE.getCode();
        }
        return EnumBoolean.FALSE.getCode();
    }


    /**
     * 针对自治区类特殊城市，如：西藏自治区拉萨市，内蒙古自治区乌兰察布市，此种类型的城市，不匹配字符 需要在待匹配城市中的每个字反复匹配
     *
     * @return if (字符结构完全匹配) return 1 ，反之 return 0
     */
    private String belongCompareCitySpecial(String mobileBelong, String address) {
        // Only origins containing "自治区" use the per-character check; all others go to the general
        // substring test with origin as container.
        if (address.contains("自治区")) {
            if (StringUtil.isBlank(mobileBelong) || StringUtil.isBlank(address)) {
                return (String) EnumIcdmDataType.CHAR.getDefaultVal();
            }
            // split("") yields one element per character, and each is counted if it appears
            // anywhere in address, ignoring order. Example: "拉萨市" against "西藏自治区拉萨市" counts 3 of 3
            // characters and returns TRUE; one absent character makes it FALSE.
            String[] strArr = mobileBelong.split("");
            AtomicInteger count = new AtomicInteger(0);
            for (String s : strArr) {
                if (address.contains(s)) {
                    count.getAndAdd(1);
                }
            }
            if (strArr.length == count.get()) {
                return EnumBoolean.TRUE.getCode();
            }
            return EnumBoolean.FALSE.getCode();
        }
        return this.belongCompareCityGeneral(address, mobileBelong);
    }


    /**
     * 用户籍贯：取最近一次决策会话中的籍贯省份与籍贯城市直接拼接
     */
    @SpendTime
    protected String queryOriginCityByUserId(String userId, String tenantId) {
        // The newest decision session by UPDATE_TIME is the only one read.
        MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(dbName, collectionName_deciss);
        MongoCursor<Document> cursor = collection.find(
                Filters.and(Filters.eq("USER_ID", userId), Filters.eq("TENANT_ID", tenantId)))
                .sort(new Document("UPDATE_TIME", -1)).limit(1)
                .iterator();
        String val = "";
        while (cursor.hasNext()) {
            Document doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + name + "]-->" + doc.toString(), "");
            // CONTEXT_VAL is expected to be a list of documents with KEY and VAL fields.
            List<Document> curList = (ArrayList<Document>) doc.get("CONTEXT_VAL");
            if (curList != null && curList.size() > 0) {
                for (Document d : curList) {
                    // A province value replaces val while a city value is appended, so the result
                    // is province then city only when the province entry precedes the city entry;
                    // e.g. province "P" then city "C" gives "PC", but city first is overwritten by
                    // the later province.
                    if ("T01_ORIGN_PROVINCE".equals(d.getString("KEY")) && !"NA".equals(d.getString("VAL"))) {
                        val = d.getString("VAL");
                    }
                    if ("T01_ORIGN_CITY".equals(d.getString("KEY")) && !"NA".equals(d.getString("VAL"))) {
                        val = val + d.getString("VAL");
                    }
                }
            }
        }
        cursor.close();
        return val;
    }


    /**
     * 查询户籍城市及户籍地址
     *
     * @param userId
     * @param tenantId
     * @return
     */
    @SpendTime
    protected HashMap<String, String> queryHouseCtyByUserId(String userId, String tenantId) {
        HashMap<String, String> data = new HashMap<>();
        MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(dbName, collectionName_info);
        // No sort is applied here, so when several documents match, the one returned is not chosen
        // by time.
        MongoCursor<Document> cursor = collection.find(
                Filters.and(Filters.eq("USER_ID", userId), Filters.eq("TENANT_ID", tenantId)))
                .limit(1).iterator();
        while (cursor.hasNext()) {
            Document doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + name + "]-->" + doc.toString(), "");
            // Either field may be stored as null when absent, which the caller treats as missing.
            data.put("HOUSEHOLD_CITY", doc.getString("HOUSEHOLD_CITY"));
            data.put("HOUSEHOLD_ADDRESS", doc.getString("HOUSEHOLD_ADDRESS"));
        }
        cursor.close();
        return data;
    }

    /**
     * No post-processing is done; results are complete once invokeMatch returns.
     */
    @Override
    public void postProcess() {
    }
}
