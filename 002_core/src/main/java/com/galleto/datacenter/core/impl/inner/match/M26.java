/*
 * Computes three cross-check variables from a user's office phone and company name in the
 * basic-info collection. invokeMatch stores TENANT_ID and USER_ID in fields and loads the newest
 * record's OFFICE_TEL and COMPANY_NAME. It then counts other users sharing the company name with a
 * different phone, checks whether the office phone looks like a mobile number, and counts other
 * users sharing the phone with a different company name. The values go to result through
 * generateData; when no record is found, all three are 999999.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bson.Document;

/**
 * M26  会话交互，单位电话与公司名称交叉
 */
public class M26 extends AbstractExecuteMatch {

    private final String name = InnerMatchTaskName.M26.getKey();
    /** 租户编码 **/
    private Object tenant_id;
    /** 用户ID **/
    private Object userId;

    /**
     * The same collection supplies the user's own record and the other users being counted.
     */
    private final String collectionName_relation =
            EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

    public M26() {
        this.setName(name);
    }

    public M26(Map<String, Object> m) {
        this.setName(name);
        input.clear();
        input.putAll(m);
    }

    public M26(String name, Map<String, Object> m) {
        this.setName(name);
        input.clear();
        input.putAll(m);

    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();//统计函数运行时间
        tenant_id = input.get("TENANT_ID");
        userId = input.get("USER_ID");
        String[] tel_name = getOfficeTelAndCompanyNameByUserId();
        // A null array means no record, no collection or an error. Otherwise the array has two
        // elements that may be null; getNumbers and isTel then return 999999 for them.
        if (tel_name == null || tel_name.length < 2) {
            
            generateData(InnerMatchVarKey.T08_CNP_UNFCOMP_NUNFCOMPPHONE.getKey(),
                      InnerMatchVarKey.T08_CNP_UNFCOMP_NUNFCOMPPHONE.getKeyCn(),
                      999999);
            generateData(InnerMatchVarKey.T08_CNP_COMPPHONE_IS_TEL.getKey(),
                      InnerMatchVarKey.T08_CNP_COMPPHONE_IS_TEL.getKeyCn(), 
                      999999);
            generateData(InnerMatchVarKey.T08_CNP_UNFCOMPHO_NUNFCOMPNAME.getKey(),
                       InnerMatchVarKey.T08_CNP_UNFCOMPHO_NUNFCOMPNAME.getKeyCn(), 
                       999999);
            return;
        }
        String tel = tel_name[0];
        String name = tel_name[1];
        // 统计该客户在名称相同,
        // 电话不相同的情况下拥有不同电话的人的数量
        int count1 = getNumbers("COMPANY_NAME", name, "OFFICE_TEL", tel);
        int count2 = isTel(tel);
        // Mirror of count1: same OFFICE_TEL, with a COMPANY_NAME that differs and is not a
        // placeholder.
        int count3 = getNumbers("OFFICE_TEL", tel, "COMPANY_NAME", name);
        generateData(InnerMatchVarKey.T08_CNP_UNFCOMP_NUNFCOMPPHONE.getKey(),
                InnerMatchVarKey.T08_CNP_UNFCOMP_NUNFCOMPPHONE.getKeyCn(), count1);
        generateData(InnerMatchVarKey.T08_CNP_COMPPHONE_IS_TEL.getKey(),
                InnerMatchVarKey.T08_CNP_COMPPHONE_IS_TEL.getKeyCn(), count2);
        generateData(InnerMatchVarKey.T08_CNP_UNFCOMPHO_NUNFCOMPNAME.getKey(),
                InnerMatchVarKey.T08_CNP_UNFCOMPHO_NUNFCOMPNAME.getKeyCn(), count3);
        
        
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), 
		(System.currentTimeMillis() - startTime1), name);
        return;
    }

    /**
     * 判断单位电话是否为手机号
     * 
     * @param tel
     * @return
     */
    private int isTel(String tel) {
        // Returns 1 only for an 11-character string matching 1, then 3-9, then nine digits;
        // otherwise 0, and 999999 for null. For example, 13812345678 gives 1, while 010-1234567,
        // also 11 characters, gives 0.
        int isTel = 0;
        if (null == tel) {
            // 单位电话为空
            return 999999;
        }

        if (tel.length() == 11) {
            // 手机都是11位
            // 常见号段(3,5,8)开头: 130、135、136、137、138、139、150、151、152、158、159、187、188
            String regex =
                    "^1[3-9]\\d{9}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(tel);
            isTel = matcher.matches() ? 1 : 0;
        }

        return isTel;

    }

    /**
     * 通过客户信息表,用户ID获取单位电话和公司名称
     * 
     */
    private String[] getOfficeTelAndCompanyNameByUserId() {
        // Takes the record with the latest UPDATE_TIME for this user and tenant. Either element of
        // the pair is null when its field is absent, and a non-string field throws, which yields
        // null.
        try {
            //设置连接集合
            MongoCollection<Document> coll =
                    MongoUtil.getInstance().getCollection(dbName, collectionName_relation);
            if (coll == null) {
                return null;
            }
            Document sortField = new Document("UPDATE_TIME", -1);
            Document _doc =
                    coll.find(Filters.and(Filters.eq("USER_ID", userId), Filters.eq("TENANT_ID", tenant_id))).sort(sortField).first();
            
            String[] office = null;
            if (_doc != null) {
                log.debug("getOfficeTelAndCompanyNameByUserId Mongodb [{}]-->" + _doc, this.getName());
                office = new String[2];
                office[0] = _doc.getString("OFFICE_TEL");
                office[1] = _doc.getString("COMPANY_NAME");
                log.info("获得{}客户单位电话和名称：[{}][{}]", userId, office[0], office[1]);
            }
            return office;
            
        } catch (Exception e) {
            log.error(
                    "getOfficeTelAndCompanyNameByUserId error , error:{}, collectionName:{},fieldName:{},filedValue{}",
                    e, collectionName_relation, "USER_ID", userId);
        }
        return null;
    }

    /**
     * Appends one key, label and value as an InnerVar to result; the order of calls sets the
     * output order.
     */
    private void generateData(String key, String keyCn, Object val) {

        InnerVar varInfo = new InnerVar();
        varInfo.setKey(key);
        varInfo.setKeyCn(keyCn);
        varInfo.setVal(val);
        result.add(varInfo);

    }

    /**
     * 统计某客户拥有相同公司名称和不同联系电话，或者相同联系电话和不同公司名称的客户数
     * 
     */
    private int getNumbers(String key1, String value1, String key2,
            String value2) {
        // Placeholder values. If either the matched value or the compared value is one of them,
        // the count is skipped with 999999.
        List<Object> invalid = new ArrayList<Object>();
        invalid.add("");
        invalid.add(" ");
        invalid.add("-");
        invalid.add("null");
        invalid.add(null);
        if (invalid.contains(value1) || invalid.contains(value2)) {
            return 999999;
        }
        // Adding value2 only after the check makes $nin exclude both the placeholders and the
        // user's own value. For example, with name ACME and tel 123, other ACME users with tel 456
        // count, but those with 123 or "-" do not.
        invalid.add(value2);
        Document $match =
                new Document("TENANT_ID", tenant_id).append("USER_ID", new Document("$ne", userId))
                        .append(key1, value1).append(key2, new Document("$nin", invalid));

        try {
            //设置连接集合
            MongoCollection<Document> coll =
                    MongoUtil.getInstance().getCollection(dbName, collectionName_relation);
            if (coll == null) {
                return 999999;
            }

            // Grouping by USER_ID counts each other user once however many records match. No match
            // yields no document, which gives 0.
            List<Document> pipeline =
                    Arrays.asList(
                            new Document("$match", $match),
                            new Document("$group", new Document("_id", "$USER_ID")),
                            new Document("$group",
                                    new Document("_id", null)
                                            .append("count", new Document("$sum", 1))));

            Document document = coll.aggregate(pipeline).first();
            if (document == null) {
                return 0;
            }

            return document.getInteger("count");
        } catch (Exception e) {
            e.printStackTrace();
            log.error("getNumbers error , error:{}, collectionName:{}", e, collectionName_relation);
        }

        return 999999;
    }

    /**
     * Requires TENANT_ID and a non-blank String USER_ID; APPLY_LOAN_TYPE is not checked here.
     */
    @Override
    public boolean preCheck() {
        /**任务前置检查**/
        Object tenant_id = input.get("TENANT_ID");
        if (tenant_id == null) {
            return false;
        }
        // 用户ID
        Object user_id = input.get("USER_ID");
        return user_id instanceof String && ((String) user_id).trim().length() > 0;
    }

    @Override
    public void postProcess() {

    }

}
