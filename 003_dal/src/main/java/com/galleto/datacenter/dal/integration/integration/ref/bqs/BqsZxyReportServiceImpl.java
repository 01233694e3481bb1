/*
 * Takes a person's name, mobile and certNo from a JSON object, finds their newest contact record
 * in MongoDB, and uploads both to the DSP BqsFacade. excute checks the three keys with
 * filterParams, then calls getRelationByCertNO. That method reads the clientRelation_event
 * collection in the datacore database and maps the stored relation code through generateRelation.
 * Bad input, a missing contact record or any exception ends the call with only a log entry.
 * Nothing is returned or rethrown, so callers cannot tell whether the upload happened.
 */
package com.galleto.datacenter.dal.integration.integration.ref.bqs;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.UUIDUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.pojo.Contact;
import com.wandaph.dsp.facade.pojo.request.BqsZxyReportExtReq;
import com.wandaph.dsp.facade.pojo.response.BqsZxyReportExtRes;
import com.wandaph.dsp.facade.thirdsources.BqsFacade;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 白骑士咨询云上传实现
 */
@Component
public class BqsZxyReportServiceImpl implements BqsZxyReportService {
    private static final Logger logger = LoggerFactory.getLogger(BqsZxyReportServiceImpl.class);

    /**
     * Database name that getRelationByCertNO combines with the collection name passed in from
     * excute.
     */
    private String dbName = "datacore";
    /**
     * Collection holding client relation rows keyed by ID_NO; generateRelation's local variable of
     * the same name shadows this field inside that method only.
     */
    private final String relation = "clientRelation_event";

    @Override
    public void excute(JSONObject params) {

        logger.info("白骑士咨询云上传,入参:{}", params);
        // Everything below, including a ClassCastException from filterParams, lands in the catch
        // at the end and is only logged.
        try{

            // 1. 校验参数
            if( null == params || params.isEmpty()
                    || !filterParams(params,"mobile") || !filterParams(params,"certNo") || !filterParams(params,"name")){

                // Reached when params is null or empty, or when any of mobile, certNo or name is
                // absent, null or an empty string; the DSP is not called.
                logger.error("执行白骑士咨询云上传异常，参数异常，params:{}",params);

                return;
            }

            // 2. 获取参数
            String name = params.getString("name");
            String mobile = params.getString("mobile");
            String certNo = params.getString("certNo");

            // 3. 查询数据中心关系人信息
            List<Contact> contacts = getRelationByCertNO(relation, certNo);
            // An empty list here covers three cases: no matching document, a null collection, or a
            // query exception caught inside getRelationByCertNO.
            if(null == contacts || contacts.isEmpty()){

                logger.error("执行白骑士咨询云上传异常,getRelationByUserId error, result is empty");

                return;
            }

            // 4. 组装报文
            BqsZxyReportExtReq bqsZxyReportExtReq = new BqsZxyReportExtReq();
            bqsZxyReportExtReq.setName(name);
            bqsZxyReportExtReq.setCertNo(certNo);
            bqsZxyReportExtReq.setMobile(mobile);
            bqsZxyReportExtReq.setContacts(contacts);

            // 5. 调用DSP组件
            BqsFacade client = (BqsFacade) TinyServiceProxyUtil.getServiceBean(BqsFacade.class);

            GalletoRequest galletoRequest = new GalletoRequest();
            galletoRequest.setAsk(EnumModuleCode.DATACENTER);                // 询求模块{@link  EnumModuleCode}
            galletoRequest.setServiceScence(EnumServiceScence.QUERY);     // 业务场景{@link  EnumServiceScence}
            // Each upload gets a fresh UUID serial number.
            galletoRequest.setSerialNo(UUIDUtil.getUUID());

            // 调用前日志记录
            logger.info("调用dsp模块[BqsFacade.uploadBqsReportExt]接口请求[{}]", new Gson().toJson(galletoRequest));

            // The response is only logged afterwards; its content does not change what this method
            // does.
            GalletoResponse<BqsZxyReportExtRes> response = client.uploadBqsReportExt(galletoRequest,bqsZxyReportExtReq);

            logger.info("调用dsp模块[BqsFacade.uploadBqsReportExt]接口响应[{}]", new Gson().toJson(response));

        }catch(Exception e){
            logger.error("执行白骑士咨询云上传异常, param:{},error:{}",params,e);
        }
    }


    /**
     * Returns true only for a present, non-null, non-empty value; a value that is not a String
     * makes the cast throw, and excute's catch handles that.
     */
    private boolean filterParams(JSONObject json, String key) throws Exception{
        if(!json.containsKey(key) || null == json.get(key) || StringUtils.isEmpty((String) json.get(key))){
            return false;
        }
        return true;
    }


    /**
     * Builds a list of at most one Contact, taken from the newest document whose ID_NO equals
     * certNo; every failure path yields the empty list.
     */
    private List<Contact> getRelationByCertNO(String collectionName,String certNo){

        List<Contact> res = new ArrayList<Contact>();

        try {

            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);

            if(coll == null) return res;

            BasicDBObject sortObject = new BasicDBObject();
            // Sorting CREATE_TIME at -1 (descending) together with limit(1) keeps only the newest
            // record for the ID number.
            sortObject.put("CREATE_TIME",-1);

            FindIterable<Document> result = coll
                    .find(Filters.and(new Bson[]{Filters.eq("ID_NO", certNo)}))
                    .sort(sortObject)
                    .limit(1);
            if(result.iterator().hasNext()){
                Document _doc = result.first();
                logger.debug("doc: ",_doc);
                Contact contact = new Contact();
                contact.setMobile(_doc.getString("RELATION_MOBILE"));
                contact.setName(_doc.getString("RELATION_NAME"));
                // The relation is null when the stored code is not one that generateRelation
                // recognises.
                contact.setRelation(generateRelation(_doc.getString("CLIENT_RELATION")));
                res.add(contact);
            }
            logger.info("获得{}用户联系人信息"+res,collectionName);
            return res;

        } catch (Exception e) {
            logger.error("getRelationByUserId error , error:{}, collectionName:{},userId:{}",e,collectionName,certNo);
            return res;
        }
    }

    // 将库中的关系人代码转换为上传报文使用的关系代码，无法识别时返回null
    private String generateRelation(String oldRelation){
        String relation = null;

        // For example, "5" becomes "1" and "1" becomes "3", while both "13" and "8" become "8"; a
        // null input matches no branch and yields null.
        if("5".equals(oldRelation)) {
            relation = "1";
        } else if("13".equals(oldRelation)) {
            relation = "8";
        } else if("1".equals(oldRelation)) {
            relation = "3";
        } else if("8".equals(oldRelation)) {
            relation = "8";
        }
        return relation;

    }

}
