/*
 * Builds whitelist result variables for one phone number and tenant from five MongoDB collections.
 * invokeMatch copies TELEPHONE, USER_ID and TENANT_ID from input into fields, then fetches the
 * newest record for that phone and tenant from each collection: getWhiteListDataByGeo serves the
 * geo collection and getWhiteListData serves the others. Each payload is parsed into locals that
 * start at the sentinel "NA" or 999999, and a local is overwritten only when its expected field is
 * present. Every variable is then appended to result as an InnerVar in a fixed order. The tag
 * helpers turn a JSON array into exactly six GeoTagVar slots, and preCheck requires all three
 * input keys to be non-blank.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.core.impl.inner.whitelist.GeoTagVar;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.Result;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.AggregateIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;

/**
 * Description: 白名单变量
 * <p>
 * 来源数据（取各集合中按手机号和租户最新的一条）：
 * 集奥
 * 微逾
 * 百融
 * 网点助手
 * 集奥融合
 */
public class M15 extends AbstractExecuteMatch {
    /**
     * Task name that the no-argument constructor passes to setName; the two-argument constructor
     * uses its own name instead.
     */
    private final String name = InnerMatchTaskName.M15.getKey();
    //集奥-地理位置
    private final String collectionName_geo = EnumInnerMatchMongnDB.GEO_COL_INFO.getKey();
    //微逾-白名单
    private final String collectionName_wo = EnumInnerMatchMongnDB.WO_COL_INFO.getKey();
    //百融白名单数据取值
    private final String collectionName_br = EnumInnerMatchMongnDB.BR_COL_INFO.getKey();
    //网点助手白名单数据取值
    private final String collectionName_wdzx = EnumInnerMatchMongnDB.WDZX_COL_INFO.getKey();
    //集奥融合白名单
    private final String collectionName_rh = EnumInnerMatchMongnDB.RH_COL_INFO.getKey();

    /**
     * Per-call query keys. invokeMatch overwrites them from input before any lookup, and both
     * query helpers read phone_num and tenantid in their $match stage, so those helpers depend on
     * invokeMatch having run this step first.
     */
    private String uid = "";
    private String tenantid = "";
    private String phone_num = "";

    /**
     * Registers the M15 task name and leaves input as it is.
     */
    public M15() {
        this.setName(name);
    }

    /**
     * Clears input before copying m's entries, so keys from an earlier call never survive; the map
     * m itself is not stored.
     */
    public M15(String n, Map<String, Object> m) {
        this.setName(n);
        input.clear();
        input.putAll(m);
    }


    /**
     * Nothing to do after matching, because invokeMatch adds every variable to result itself.
     */
    @Override
    public void postProcess() {

    }

    /**
     * Sources are handled one after another, and each block writes only its own locals. Only the
     * geo block catches exceptions, so a JSON parse failure in any later block propagates out of
     * this method before any variable is added.
     */
    @Override
    public void invokeMatch() {
        // All three timing logs below subtract this same start, so the times they report are
        // cumulative rather than per source.
        long start_time = System.currentTimeMillis();

        // Every variable starts as "NA" and keeps it unless its source yields a usable value, so a
        // missing record still produces the full set of variables.
        String T06_WL_JIAO_TAG0_RH_SCORE = "NA";//集奥分数
        String T06_WL_ISCUSTOMER_LIST1 = "NA";//集奥命中 1是 0非
        String T06_WL_CUSTOMER_TYPE_LIST1 = "NA";//客群类型

        String T06_WL_JIAO_STATUS = "NA";//集奥状态码
        String T06_WL_JIAO_SCORE = "NA" ;

        String T06_WL_ISCUSTOMER_LIST2 = "NA";//微逾 1是白名单 0非
        String T06_WL_CUSTOMER_TYPE_LIST2 = "NA";//微逾白名单-类型

        String T06_WL_ISCUSTOMER_LIST3 = "NA";//百融 1是白名单 0非

        String T06_WL_CUSTOMER_TYPE_LIST3 = "NA";

        String T06_WL_BR_TYPE = "NA";//百融白名单类型
        // 999999 marks a numeric field that is absent or blank; these stay ints so they share a
        // type with parsed scores.
        int T06_WL_BR_SCORE = 999999;// 百融得分
        int T06_WL_BR_LABEL1 = 999999;// 百融标签1
        int T06_WL_BR_LABEL2 = 999999;// 百融标签2
        int T06_WL_BR_LABEL3 = 999999;// 百融标签3
        int T06_WL_BR_LABEL4 = 999999;// 百融标签4
        int T06_WL_BR_GRZZ = 999999;// 百融个人资质

        String T06_WL_ISCUSTOMER_LIST4 = "NA";//网点助手白名单
        String T06_WL_CUSTOMER_TYPE_LIST4 = "NA";//网点助手白名单-客群类型

        String T06_WL_ISCUSTOMER_LIST5 = "NA";//集奥融合
        String T06_WL_CUSTOMER_TYPE_LIST5 = "NA";//集奥融合-客群类型

        // These casts assume String values; preCheck tests the same three keys for presence and
        // non-blank text.
        phone_num = (String) input.get("TELEPHONE");
        uid = (String) input.get("USER_ID");
        tenantid = (String) input.get("TENANT_ID");
        String resultData = null;

        InnerVar var;

        //集奥-地理位置
        try {
            // An empty map means either no matching record or a failed query, and both cases take
            // the else branch.
            Map<String, Object> geoMap = getWhiteListDataByGeo(collectionName_geo);
            if (null != geoMap && geoMap.size() > 0) {
                //集奥命中标识ishit
                if (geoMap.containsKey("ISHIT") && null != geoMap.get("ISHIT")) {
                    // ISHIT was read with Document.getBoolean, so true maps to "1" and false to
                    // "0"; an absent field was stored as null and goes to "NA".
                    boolean flag = (boolean) geoMap.get("ISHIT");
                    T06_WL_ISCUSTOMER_LIST1 = flag ? "1" : "0";
                } else {
                    T06_WL_ISCUSTOMER_LIST1 = "NA";
                }
                //集奥分数
                if (geoMap.containsKey("SCORE") && null != geoMap.get("SCORE")) {
                    String score = (String) geoMap.get("SCORE");
                    // A blank score counts as absent, so "  " gives "NA" rather than the
                    // whitespace.
                    T06_WL_JIAO_TAG0_RH_SCORE = StringUtils.isNotBlank(score) ? score : "NA";
                } else {
                    T06_WL_JIAO_TAG0_RH_SCORE = "NA";
                }
                //集奥状态码
                if (geoMap.containsKey("CODE") && null != geoMap.get("CODE")) {
                    String code = (String) geoMap.get("CODE");
                    T06_WL_JIAO_STATUS = StringUtils.isNotBlank(code) ? code : "NA";
                } else {
                    T06_WL_JIAO_STATUS = "NA";
                }
            } else {
                T06_WL_ISCUSTOMER_LIST1 = "NA";
                T06_WL_JIAO_TAG0_RH_SCORE = "NA";
                T06_WL_JIAO_STATUS = "NA";
            }
        } catch (Exception e) {
            log.warn(e, "geo_parse_vars_exception.");
            T06_WL_ISCUSTOMER_LIST1 = "NA";
            T06_WL_JIAO_TAG0_RH_SCORE = "NA";
            T06_WL_JIAO_STATUS = "NA";
        }


        //微逾白名单类型
        String wo_orignal_data = getWhiteListData(collectionName_wo);
        if (StringUtil.isNotBlank(wo_orignal_data)) {
            JSONObject jsonWO = JSONObject.parseObject(wo_orignal_data);
            // Only a response carrying both head and body is examined; otherwise both of this
            // source's variables stay "NA".
            if (jsonWO.containsKey("head") && jsonWO.containsKey("body")) {
                JSONObject jsonHead = jsonWO.getJSONObject("head");
                JSONObject jsonBody = jsonWO.getJSONObject("body");
                // Only an errorMsg equal to "成功" counts as a valid answer. A missing errorMsg
                // yields "" from getJSONObjValue and fails this test.
                if ("成功".equals(getJSONObjValue(jsonHead, "errorMsg"))) {
                    // The "|0" test runs first, so a dataList holding both markers, e.g.
                    // "a|1,b|0", yields "0"; a dataList with neither marker leaves "NA".
                    if (getJSONObjValue(jsonBody, "dataList").contains("|0")) {
                        T06_WL_ISCUSTOMER_LIST2 = "0";
                    } else if (getJSONObjValue(jsonBody, "dataList").contains("|1")) {
                        T06_WL_ISCUSTOMER_LIST2 = "1";
                    }
                    if ("1".equals(T06_WL_ISCUSTOMER_LIST2)) {
                        T06_WL_CUSTOMER_TYPE_LIST1 = "NA";
                    }
                }
            }
        }

        //百融白名单
        String br_orignal_data = getWhiteListData(collectionName_br);
        if (StringUtil.isNotBlank(br_orignal_data)) {
            JSONObject jsonBr = JSONObject.parseObject(br_orignal_data);
            if (jsonBr.containsKey("Product")) {
                JSONObject jsonCellExist = jsonBr.getJSONObject("Product");
                // toJSONString of an empty object is "{}", which is not blank, so in practice this
                // only filters out a null Product.
                if (null != jsonCellExist && StringUtil.isNotBlank(jsonCellExist.toJSONString())) {
                    String status = jsonCellExist.getString("status");
                    //WL_ISCUSTOMER_LIST3 规则
                    if (StringUtil.isNotBlank(status) && !"02".equals(status)) {
                        T06_WL_ISCUSTOMER_LIST3 = "00".equals(status) ? "1" : "0";
                    }
                    Object resultObj = jsonCellExist.get("result");
                    // result is bound to the Result bean only when it is a JSON structure; a
                    // string result, or no result, leaves type, score and labels at their
                    // defaults.
                    if (resultObj != null && !(resultObj instanceof String)) {
                        Result result = jsonCellExist.getObject("result", Result.class);
                        T06_WL_BR_TYPE = StringUtil.isNotBlank(result.getType()) ? result.getType() : "NA";
                        // Each numeric field goes through Integer.valueOf, e.g. a score of "650"
                        // becomes 650, while a blank score keeps 999999.
                        T06_WL_BR_SCORE = StringUtil.isNotBlank(result.getScore()) ? Integer.valueOf(result.getScore()) : 999999;
                        T06_WL_BR_LABEL1 = StringUtil.isNotBlank(result.getLabel1()) ? Integer.valueOf(result.getLabel1()) : 999999;
                        T06_WL_BR_LABEL2 = StringUtil.isNotBlank(result.getLabel2()) ? Integer.valueOf(result.getLabel2()) : 999999;
                        T06_WL_BR_LABEL3 = StringUtil.isNotBlank(result.getLabel3()) ? Integer.valueOf(result.getLabel3()) : 999999;
                        T06_WL_BR_LABEL4 = StringUtil.isNotBlank(result.getLabel4()) ? Integer.valueOf(result.getLabel4()) : 999999;
                        T06_WL_BR_GRZZ = StringUtil.isNotBlank(result.getGrzz()) ? Integer.valueOf(result.getGrzz()) : 999999;
                    }
                }
            }
        }


        //网点助手白名单
        String wdzx_orignal_data = getWhiteListData(collectionName_wdzx);
        if (StringUtil.isNotBlank(wdzx_orignal_data)) {
            JSONObject jsonWdzx = JSONObject.parseObject(wdzx_orignal_data);
            if (jsonWdzx.containsKey("retdata")) {
                JSONObject jsonCellExist = jsonWdzx.getJSONObject("retdata");
                if (null != jsonCellExist && StringUtil.isNotBlank(jsonCellExist.toJSONString())) {
                    // isExist is read as an Integer and stored as text, so 1 becomes "1"; a
                    // missing isExist leaves "NA".
                    Integer cellExist = jsonCellExist.getInteger("isExist");
                    //WL_ISCUSTOMER_LIST4 规则
                    if (cellExist != null) {
                        T06_WL_ISCUSTOMER_LIST4 = cellExist + "";
                    }
                }
            }
        }

        //集奥融合白名单
        String rh_orignal_data = getWhiteListData(collectionName_rh);
        if (StringUtil.isNotBlank(rh_orignal_data)) {
            JSONObject jsonWdzx = JSONObject.parseObject(rh_orignal_data);
            // Without a data object both variables stay "NA". With one, a blank userLabels becomes
            // the literal string "null", which differs from "NA".
            if (jsonWdzx.containsKey("data")) {
                JSONObject dataObj = jsonWdzx.getJSONObject("data");
                Integer isWhiteList = dataObj.getInteger("isWhiteList");
                // -1 is handled like a missing flag and keeps "NA"; any other integer, such as 0
                // or 1, is stored as its text.
                if (isWhiteList != null && isWhiteList != -1) {
                    T06_WL_ISCUSTOMER_LIST5 = isWhiteList + "";
                }
                String userLabels = dataObj.getString("userLabels");
                if (StringUtils.isNotBlank(userLabels)) {
                    // Labels are cut to their first 200 characters, so a 250-character string
                    // keeps characters 0 to 199.
                    if (userLabels.length() > 200) {
                        T06_WL_CUSTOMER_TYPE_LIST5 = userLabels.substring(0, 200);
                    } else {
                        T06_WL_CUSTOMER_TYPE_LIST5 = userLabels;
                    }
                } else {
                    T06_WL_CUSTOMER_TYPE_LIST5 = "null";
                }
            }
        }

        //集奥地理位置
        var = new InnerVar();
        // Results are appended in a fixed order: the geo variables, the 24 tag variables, then the
        // variables of the remaining sources. Each explicit block sets the key and keyCn from the
        // matching InnerMatchVarKey.
        var.setKey(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST1.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST1.getKeyCn());
        var.setVal(T06_WL_ISCUSTOMER_LIST1);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_JIAO_TAG0_RH_SCORE.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_JIAO_TAG0_RH_SCORE.getKeyCn());
        var.setVal(T06_WL_JIAO_TAG0_RH_SCORE);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST1.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST1.getKeyCn());
        var.setVal(T06_WL_CUSTOMER_TYPE_LIST1);
        this.result.add(var);

        var = newInnerVar(InnerMatchVarKey.T06_WL_JIAO_SCORE, T06_WL_JIAO_SCORE);
        this.result.add(var);

        var = newInnerVar(InnerMatchVarKey.T06_WL_JIAO_STATUS, T06_WL_JIAO_STATUS);
        this.result.add(var);

        //集奥标签变量
        geoTagVarAddToResult(resultData);

        //微逾白名单
        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST2.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST2.getKeyCn());
        var.setVal(T06_WL_ISCUSTOMER_LIST2);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST2.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST2.getKeyCn());
        var.setVal(T06_WL_CUSTOMER_TYPE_LIST2);
        this.result.add(var);

        //百融白名单
        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST3.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST3.getKeyCn());
        var.setVal(T06_WL_ISCUSTOMER_LIST3);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST3.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST3.getKeyCn());
        var.setVal(T06_WL_CUSTOMER_TYPE_LIST3);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_BR_TYPE.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_BR_TYPE.getKeyCn());
        var.setVal(T06_WL_BR_TYPE);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_BR_SCORE.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_BR_SCORE.getKeyCn());
        // The numeric variables of this source are added as int values, while every other variable
        // here is a String.
        var.setVal(T06_WL_BR_SCORE);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_BR_LABEL1.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_BR_LABEL1.getKeyCn());
        var.setVal(T06_WL_BR_LABEL1);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_BR_LABEL2.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_BR_LABEL2.getKeyCn());
        var.setVal(T06_WL_BR_LABEL2);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_BR_LABEL3.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_BR_LABEL3.getKeyCn());
        var.setVal(T06_WL_BR_LABEL3);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_BR_LABEL4.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_BR_LABEL4.getKeyCn());
        var.setVal(T06_WL_BR_LABEL4);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_BR_GRZZ.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_BR_GRZZ.getKeyCn());
        var.setVal(T06_WL_BR_GRZZ);
        this.result.add(var);
        // Elapsed time since start_time, so the figure includes every query above and not only
        // this source.
        log.info("白名单供应商3白名单类型耗时" + (System.currentTimeMillis() - start_time));
        //网点助手白名单
        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST4.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST4.getKeyCn());
        var.setVal(T06_WL_ISCUSTOMER_LIST4);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST4.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST4.getKeyCn());
        var.setVal(T06_WL_CUSTOMER_TYPE_LIST4);
        this.result.add(var);
        log.info("白名单供应商4白名单类型耗时" + (System.currentTimeMillis() - start_time));
        //集奥融合白名单
        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST5.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_ISCUSTOMER_LIST5.getKeyCn());
        var.setVal(T06_WL_ISCUSTOMER_LIST5);
        this.result.add(var);

        var = new InnerVar();
        var.setKey(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST5.getKey());
        var.setKeyCn(InnerMatchVarKey.T06_WL_CUSTOMER_TYPE_LIST5.getKeyCn());
        var.setVal(T06_WL_CUSTOMER_TYPE_LIST5);
        this.result.add(var);

        // The final log reports the total time for the whole method together with the phone number
        // and the task key.
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE")
                , (System.currentTimeMillis() - start_time), InnerMatchTaskName.M15.getKey());
    }

    /**
     * 描述：解析标签数据，并将前6个标签的各项值配入结果变量中
     * 入参：resultData
     */
    private void geoTagVarAddToResult(String resultData) {
        // innerVarFromTags always returns six entries, so indexes 0 to 5 below stay in range even
        // when there is no tag data at all.
        List<GeoTagVar> tagList = innerVarFromTags(resultData);

        //标签1-权重
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG0_WEIGHT, tagList.get(0).getWeight()));
        //标签1-标签一级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG0_LABEL1, tagList.get(0).getLevel1()));
        //标签1-标签二级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG0_LABEL2, tagList.get(0).getLevel2()));
        //标签1-标签三级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG0_LABEL3, tagList.get(0).getLevel3()));

        //标签2-权重
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG1_WEIGHT, tagList.get(1).getWeight()));
        //标签2-标签一级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG1_LABEL1, tagList.get(1).getLevel1()));
        //标签2-标签二级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG1_LABEL2, tagList.get(1).getLevel2()));
        //标签2-标签三级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG1_LABEL3, tagList.get(1).getLevel3()));

        //标签3-权重
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG2_WEIGHT, tagList.get(2).getWeight()));
        //标签3-标签一级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG2_LABEL1, tagList.get(2).getLevel1()));
        //标签3-标签二级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG2_LABEL2, tagList.get(2).getLevel2()));
        //标签3-标签三级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG2_LABEL3, tagList.get(2).getLevel3()));

        //标签4-权重
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG3_WEIGHT, tagList.get(3).getWeight()));
        //标签4-标签一级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG3_LABEL1, tagList.get(3).getLevel1()));
        //标签4-标签二级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG3_LABEL2, tagList.get(3).getLevel2()));
        //标签4-标签三级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG3_LABEL3, tagList.get(3).getLevel3()));

        //标签5-权重
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG4_WEIGHT, tagList.get(4).getWeight()));
        //标签5-标签一级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG4_LABEL1, tagList.get(4).getLevel1()));
        //标签5-标签二级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG4_LABEL2, tagList.get(4).getLevel2()));
        //标签5-标签三级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG4_LABEL3, tagList.get(4).getLevel3()));

        //标签6-权重
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG5_WEIGHT, tagList.get(5).getWeight()));
        //标签6-标签一级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG5_LABEL1, tagList.get(5).getLevel1()));
        //标签6-标签二级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG5_LABEL2, tagList.get(5).getLevel2()));
        //标签6-标签三级
        result.add(newInnerVar(InnerMatchVarKey.T06_WL_JIAO_TAG5_LABEL3, tagList.get(5).getLevel3()));
    }

    /**
     * 描述：按时间倒序解析标签数据，填充6个标签，未填充的为NA
     * 入参：resultData
     * <p>
     * 返回值: 标签列表
     */
    private List<GeoTagVar> innerVarFromTags(String resultData) {
        // The six "NA"-filled slots are created first, so any slot that no tag reaches keeps "NA"
        // in all its fields.
        List<GeoTagVar> tagList = newGeoTagVarList(6);
        int index = 0;

        if (StringUtils.isNotBlank(resultData)) {
            // Records are ordered newest first, so when more than six tags exist, the tags from
            // the latest timestamps win.
            List<JSONObject> jsonObjList = resultDataSort(resultData);

            for (JSONObject jsonObject : jsonObjList) {
                // Stops once all six slots are filled; otherwise parseTags would call
                // tagList.get(6) on a record that still has tags.
                if (index == tagList.size()) {
                    return tagList;
                }
                // parseTags returns the next free slot, so several records fill consecutive slots.
                // For example, records with three and four tags fill slots 0-2 and 3-5, and the
                // seventh tag is dropped.
                index = parseTags(jsonObject, tagList, index);
            }
            return tagList;
        } else {
            return tagList;
        }
    }

    /**
     * Parses resultData as a JSON array of objects and sorts that list in place, newest first.
     */
    private List<JSONObject> resultDataSort(String resultData) {
        List<JSONObject> jsonObjList = JSON.parseArray(resultData, JSONObject.class);

        Collections.sort(jsonObjList, new Comparator<JSONObject>() {
            public int compare(JSONObject o1, JSONObject o2) {
                // Sorts in descending order: for timestamps 5 and 9, compare(5, 9) returns 4, so 9
                // is placed first. A missing timestamp reads as 0 through getIntValue and sorts
                // after positive ones.
                return o2.getIntValue("timestamp") - o1.getIntValue("timestamp");
            }
        });

        return jsonObjList;
    }

    /**
     * Each slot is a separate GeoTagVar with "NA" in all four fields, so no two slots share state.
     */
    private List<GeoTagVar> newGeoTagVarList(int size) {
        List<GeoTagVar> tagList = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            tagList.add(new GeoTagVar("NA", "NA", "NA", "NA"));
        }
        return tagList;
    }

    /**
     * 描述：对jSon里的tags进行解析，从index位置起依次填入tagList
     * 入参：tagsJsonObj tagList index
     * <p>
     * 返回值: 下一个待填充的位置
     */
    private int parseTags(JSONObject tagsJsonObj, List<GeoTagVar> tagList, int index) {
        // A null record, or one without a tags array, returns index unchanged.
        if (tagsJsonObj != null) {
            JSONArray tags = tagsJsonObj.getJSONArray("tags");

            if (tags != null) {
                for (Iterator tagsIterator = tags.iterator(); tagsIterator.hasNext(); ) {
                    // Each tag fills the slot at index, and the cast assumes every element of tags
                    // is a JSON object.
                    JSONObject tagJsonObj = (JSONObject) tagsIterator.next();
                    setTagsVar2Field(tagJsonObj, tagList.get(index), "level1");
                    setTagsVar2Field(tagJsonObj, tagList.get(index), "level2");
                    setTagsVar2Field(tagJsonObj, tagList.get(index), "level3");
                    setTagsVar2Field(tagJsonObj, tagList.get(index), "weight");
                    // index is incremented before the size check, so the returned value can equal
                    // tagList.size(); innerVarFromTags tests for that before its next call.
                    index++;
                    if (index == tagList.size()) {
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * 描述：对jSon的内容进行解析，set进指定对象里
     * 入参：tagJsonObj tag fieldName
     */
    private void setTagsVar2Field(JSONObject tagJsonObj, GeoTagVar tag, String fieldName) {
        // Blank or missing fields are skipped, so the slot keeps "NA" for that field rather than
        // becoming empty.
        String value = tagJsonObj.getString(fieldName);
        if (StringUtils.isNotBlank(value)) {
            tag.setValueByFieldName(value, fieldName);
        }
    }

    /**
     * 描述：解析jSon  实现空值处理
     * 入参：jsonObj key
     * <p>
     * 返回值: key对应的值，不存在时为空串
     */
    private String getJSONObjValue(JSONObject jsonObj, String key) {
        // When the key is present with a JSON null value, getString returns null rather than "".
        if (jsonObj.containsKey(key)) {
            return jsonObj.getString(key);
        } else {
            return "";
        }
    }

    /**
     * 描述：根据collectionName去数据库里面拿相应的返回数据
     * 入参：collectionName
     * <p>
     * 返回值: 最新一条记录的ORIGIN_DATA，无记录时为空串
     */
    private String getWhiteListData(String collectionName) {
        String res = "";

        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName_three, collectionName);

        // The pipeline matches on the stored MOBIEL and TENANT_ID fields, sorts by UPDATE_TIME
        // newest first and keeps a single document, so the loop below runs at most once.
        List<Document> pipeline = Arrays.asList(new Document("$match", new Document("MOBIEL", phone_num).append("TENANT_ID", tenantid)),
                new Document("$sort", new Document("UPDATE_TIME", -1)),
                new Document("$limit", 1));
        AggregateIterable<Document> output = coll.aggregate(pipeline);
        MongoCursor<Document> cursor = output.iterator();
        while (cursor.hasNext()) {
            Document _doc = cursor.next();
            log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");

            // A document without ORIGIN_DATA sets res to null instead of leaving "".
            res = _doc.getString("ORIGIN_DATA");
        }
        log.info("{}最新访问的结果json数据" + res, collectionName);

        cursor.close();
        return res;
    }

    @SpendTime
    protected Map<String, Object> getWhiteListDataByGeo(String collectionName) {
        Map<String, Object> map = new HashMap<>();
        try {
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName_three, collectionName);
            List<Document> pipeline = Arrays.asList(new Document("$match",
                            new Document("MOBIEL", phone_num).append("TENANT_ID", tenantid)),
                    new Document("$sort", new Document("UPDATE_TIME", -1)),
                    new Document("$limit", 1));
            AggregateIterable<Document> output = coll.aggregate(pipeline);
            MongoCursor<Document> cursor = output.iterator();
            while (cursor.hasNext()) {
                Document _doc = cursor.next();
                map.put("CODE", _doc.getString("CODE"));
                // getBoolean returns null when ISHIT is absent, and invokeMatch turns that null
                // into "NA".
                map.put("ISHIT", _doc.getBoolean("ISHIT"));
                map.put("SCORE", _doc.getString("SCORE"));
                log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
            }
            log.info("{}最新访问的结果json数据" + GsonUtil.objectToJsonString(map), collectionName);
            cursor.close();
        } catch (Exception e) {
            log.warn(e, "集奥获取最新数据出错");
        }
        return map;
    }

    /**
     * 1.刚进入invoke函数的时候，作数据的预检测
     * 2.不满足前提条件一律false；
     */
    @Override
    public boolean preCheck() {

        // Each key must be present and non-blank, and the first failing check returns false
        // without testing the remaining keys.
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

}
