/*
 * Works out three match variables for one user and appends each to the inherited result list as an
 * InnerVar with value "1", "0" or "NA". invokeMatch reads USER_ID from the inherited input map.
 * From that it checks whether the user's most recent credit application in MongoDB carries GPS
 * coordinates. It then reads the user's latest office phone and company name from the basic-info
 * collection and checks them against the ICDM blacklist and whitelist libraries through the
 * proxied ListLibraryViewFacade. preCheck requires USER_ID, TENANT_ID and TELEPHONE to be present
 * and non-blank before a match is run.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.gson.Gson;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.icdm.facade.enums.EnumListLibraryType;
import com.galleto.icdm.facade.enums.EnumListType;
import com.galleto.icdm.facade.pojo.ListInfoResponse;
import com.galleto.icdm.facade.pojo.ListLibraryPojo;
import com.galleto.icdm.facade.pojo.request.QueryListByListValueRequest;
import com.galleto.icdm.facade.pojo.request.QueryListLibraryRequest;
import com.galleto.icdm.facade.pojo.response.QueryListByListValueResponse;
import com.galleto.icdm.facade.pojo.response.QueryListLibraryResponse;
import com.galleto.icdm.facade.view.ListLibraryViewFacade;
import com.galleto.lang.common.base.GalletoPageRequest;
import com.galleto.lang.common.base.GalletoPageResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 字段描述：客户是否授权GPS  内部匹配
 * 判定逻辑：取用户最近一次申请（按APPLY_START_TIME降序），经纬度均为空或0.0000则为“0”，否则为“1”，
 *          无申请记录为“0”，查询失败为“NA”
 *
 *          同时匹配单位固话黑名单、单位名称白名单
 * </p>
 */
@Component
public class MauthorizeGps extends AbstractExecuteMatch {

    /**
     * Task name taken from the enum; the default constructor registers it and the closing log line
     * of invokeMatch repeats it.
     */
    private final String name = InnerMatchTaskName.MauthorizeGps.getKey();

    //申请信息
    private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

    //用户基本信息
    private final String collectionName_relation = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

    public MauthorizeGps() {
        this.setName(name);
    }


    /**
     * The parameter name shadows the field, so setName uses the caller's value. input is cleared
     * before putAll so that entries from an earlier run cannot mix with the new values.
     */
    public MauthorizeGps(String name, Map<String, Object> values) {
        this.setName(name);
        this.input.clear();
        this.input.putAll(values);
    }
    @Override
    public void invokeMatch() {

        // Start time used only for the elapsed milliseconds in the final log line.
        long startTime1 = System.currentTimeMillis();

        // The cast throws ClassCastException if USER_ID holds a non-String; preCheck only rejects
        // a missing or blank value.
        String userId = (String)input.get("USER_ID");

        //查询申请信息
        String gpsInfo = getGpsByUserId(collectionName_apply, userId);

        //生成信息
        if(StringUtil.isEmpty(gpsInfo)){
            // getGpsByUserId returns "0" when there is no application, so an empty result here
            // means the collection was missing or the query threw, and it is reported as "NA".
            log.error("查询用户gps信息为空,userId:{}",new Object[]{userId});
            generateData("NA");
        } else {
            generateData(gpsInfo);
        }

        //调用icdm黑名单单位固话
        String blackInfo = isBlack(collectionName_relation, userId, EnumListLibraryType.BLACK_LIST);
        // Results are added in a fixed order: GPS first, then the office phone blacklist flag,
        // then the company name whitelist flag.
        generateDataBlack(blackInfo, InnerMatchVarKey.T08_BLV_ISMATCH_OFFICE_FIXTEL);

        //调用icdm白名单单位名称
        String whiteInfo = isWhite(collectionName_relation, userId, EnumListLibraryType.WHITE_LIST);
        // generateDataBlack takes the key as a parameter, so it also builds the whitelist
        // variable.
        generateDataBlack(whiteInfo, InnerMatchVarKey.T08_WLV_MATCH_COMPANY_NAME);

        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",input.get("TELEPHONE"),System.currentTimeMillis()-startTime1,InnerMatchTaskName.MauthorizeGps.getKey());
    }

    /**
     * Always writes under the GPS authorisation key; only the value changes.
     */
    private void generateData(String value){
        InnerVar gpsInfo = new InnerVar();
        gpsInfo.setKey(InnerMatchVarKey.T07_A_IS_AUTHORIZE_GPS.getKey());
        gpsInfo.setKeyCn(InnerMatchVarKey.T07_A_IS_AUTHORIZE_GPS.getKeyCn());
        gpsInfo.setVal(value);
        result.add(gpsInfo);
    }

    private void generateDataBlack(String value, InnerMatchVarKey innerMatchVarKey){
        InnerVar blackInfo = new InnerVar();
        blackInfo.setKey(innerMatchVarKey.getKey());
        blackInfo.setKeyCn(innerMatchVarKey.getKeyCn());
        blackInfo.setVal(value);
        result.add(blackInfo);
    }

    /**
     * 获取用户gps
     * @param collectionName
     * @param userId
     * @return
     */
    @SpendTime
    protected String getGpsByUserId(String  collectionName, String userId){
        try {
            // dbName comes from the parent class.
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
            if(coll == null){
                return null ;
            }
            //降序
            BasicDBObject sortObject = new BasicDBObject();
            // Sorting by -1 puts the newest application first, so limit(1) keeps only the latest
            // one.
            sortObject.put("APPLY_START_TIME",-1);

            FindIterable<Document> result = coll.find(Filters.and(Filters.eq("USER_ID", userId))).sort(sortObject).limit(1);

            Document doc = result.first();
            // This logs the FindIterable object itself, not a count of documents.
            log.info("获得有gps数量：{}",new Object[]{result});

            if(null ==doc){
                return "0";
            }
            String GPS_LONGITGUE = doc.getString("GPS_LONGITGUE");
            String GPS_LATITUDE = doc.getString("GPS_LATITUDE");

            // The result is "0" only when both coordinates are blank or exactly "0.0000". For
            // example, latitude "0.0000" with longitude "121.4700" gives "1". Latitude "0.0" with
            // a blank longitude also gives "1", because the comparison is on strings, not numbers.
            if(StringUtil.isBlank(GPS_LATITUDE) || "0.0000".equals(GPS_LATITUDE)){
                if(StringUtil.isBlank(GPS_LONGITGUE) || "0.0000".equals(GPS_LONGITGUE)){
                    return "0";
                }

            }
            return "1";
        }catch(Exception e){
            // A field stored as a non-string makes getString throw. It is caught here, and the
            // null return becomes "NA" in invokeMatch.
            log.error("getGpsByUserId error , error:{}, collectionName:{},userId:{}",new Object[]{e, collectionName,userId});
            return null;
        }
    }


    /**
     * 获取客户关系表属性
     * @param attr
     * @param collectionName
     * @param userId
     * @return
     */
    @SpendTime
    protected String getClientRelationByAttr(String attr,String  collectionName, String userId){
        // There is no try block here, so Mongo errors reach isWhite or isBlack, which catch them
        // and return "NA". Returns null when the collection is missing, when the user has no
        // document, or when the attribute is absent.
        String attrName = null;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
        if(coll == null){
            return null ;
        }
        BasicDBObject sortObject = new BasicDBObject();
        // The newest record by CREATE_TIME wins.
        sortObject.put("CREATE_TIME",-1);
        FindIterable<Document> result = coll.find(Filters.and(Filters.eq("USER_ID", userId))).sort(sortObject).limit(1);
        MongoCursor<Document> iterator = result.iterator();
        // Because of limit(1) the loop runs at most once. doc is read through result.first(),
        // which is the same newest document.
        while(iterator.hasNext()) {
            iterator.next();
            Document doc = result.first();
            log.debug("invokeMatch Mongodb [" + getName() + "]-->" + doc.toString(),"");
            attrName = doc.getString(attr);
            if(null != attrName){
                break;
            }
        }
        return attrName;
    }

    /**
     * 查询icdm白名单
     * @param collectionName
     * @param userId
     * @return
     */
    private String isWhite(String collectionName, String userId, EnumListLibraryType libraryType){

        String companyNameValue = null;
        try {
            //查询用户最近一条记录的单位名称
            companyNameValue = getClientRelationByAttr("COMPANY_NAME", collectionName, userId);
            log.info("获得用户单位名称：{}",new Object[]{companyNameValue});

            // A blank company name short-circuits to "NA" without any ICDM call.
            if(StringUtil.isBlank(companyNameValue)){
                return "NA";
            }

            // This fetches every list entry matching the value across libraries. getListLibId then
            // resolves the single library id to filter on.
            GalletoPageResponse<QueryListByListValueResponse>  response = getListValue(companyNameValue, EnumListType.COMPANY);

            String libraryId = getListLibId(EnumListType.COMPANY,libraryType);
            // A missing library yields "NA" even when matching entries exist.
            if(null == libraryId){
                return "NA";
            }
            if(null==response){
                return "NA";
            }
            //调用
            QueryListByListValueResponse listResult = response.getReturnObject();
            // "1" needs at least one entry belonging to the resolved library. A null or empty list
            // gives "0". Entries that exist but all sit in other libraries fall through to the
            // final "0".
            if(null  != listResult && !listResult.getList().isEmpty()){
                for (ListInfoResponse lir : listResult.getList()) {
                    if(lir.getListLibraryId().equals(libraryId)){
                        return "1";
                    }
                }
            }else{
                return "0";
            }

        }catch(Exception e){
            log.error("isBlack error , error:{}, collectionName:{},userId:{}",new Object[]{e, collectionName,userId});
            return "NA";
        }

        // Reached when entries were returned but none belong to the library.
        return "0";
    }

    /**
     * 查询icdm黑名单
     * @param collectionName
     * @param userId
     * @return
     */
    private String isBlack(String collectionName, String userId, EnumListLibraryType libraryType){

        // Same flow as isWhite, but applied to the user's latest OFFICE_TEL with the OFFICE_TEL
        // list type.
        String officeTel = null;
        try {
            //查询用户最近一条记录的单位固话

            officeTel = getClientRelationByAttr("OFFICE_TEL", collectionName, userId);
            log.info("获得用户单位固话：{}",new Object[]{officeTel});

            // No office phone on record means the check is not possible, hence "NA" rather than
            // "0".
            if(StringUtil.isBlank(officeTel)){
                return "NA";
            }

            GalletoPageResponse<QueryListByListValueResponse>  response = getListValue(officeTel, EnumListType.OFFICE_TEL);

            String libraryId = getListLibId(EnumListType.OFFICE_TEL,libraryType);
            if(null == libraryId){
                return "NA";
            }
            if(null==response){
                return "NA";
            }
            //调用
            QueryListByListValueResponse listResult = response.getReturnObject();
            // Entries from other libraries do not count; only the resolved library id produces
            // "1".
            if(null  != listResult && !listResult.getList().isEmpty()){
                for (ListInfoResponse lir : listResult.getList()) {
                    if(lir.getListLibraryId().equals(libraryId)){
                        return "1";
                    }
                }
            }else{
             return "0";
            }

        }catch(Exception e){
            log.error("isBlack error , error:{}, collectionName:{},userId:{}",new Object[]{e, collectionName,userId});
            return "NA";
        }

        return "0";
    }

    /**
     * Builds the paged request header the ICDM facade expects and sends the value plus list type.
     * A fresh UUID serial number is generated on each call. Tenant and channel are fixed
     * constants; they are not read from the input map.
     */
    @SpendTime
    protected GalletoPageResponse<QueryListByListValueResponse> getListValue(String value, EnumListType enumListType){
        //初始化请求
        QueryListByListValueRequest req = new QueryListByListValueRequest();

        //初始化请求参数
        req.setListValue(value);
        req.setListType(enumListType);

        //调用（微服务）
        ListLibraryViewFacade
                client = (ListLibraryViewFacade) TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);

        //初始化HsjryPageRequest
        GalletoPageRequest galletoRequest = new GalletoPageRequest();
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setAnswer(EnumModuleCode.ICDM);
        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setTenantId("000");
        galletoRequest.setTransDateTime(new Date());
        galletoRequest.setChannelNo("1111");
        log.info("调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口请求[{}]",  new Gson().toJson(galletoRequest));
        // Callers treat a null response as "NA".
        GalletoPageResponse<QueryListByListValueResponse> response = client.queryListByListValue(galletoRequest, req);
        log.info("调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口响应[{}]",  new Gson().toJson(response));
        return response;
    }

    /**
     * Asks ICDM for libraries of the given list type and library type. It returns the id of the
     * first entry whose library type equals the requested one, or null if none does. If the
     * response or its return object is null, dereferencing it throws; the calling isWhite or
     * isBlack catches that and returns "NA".
     */
    @SpendTime
    protected String getListLibId(EnumListType enumListType, EnumListLibraryType libraryType){
        //调用（微服务）
        ListLibraryViewFacade
                client = (ListLibraryViewFacade) TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);


        QueryListLibraryRequest req = new QueryListLibraryRequest();
        req.setListType(enumListType);
        req.setListLibraryType(libraryType);
        //初始化HsjryPageRequest
        GalletoPageRequest galletoRequest = new GalletoPageRequest();
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setAnswer(EnumModuleCode.ICDM);
        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setTenantId("000");
        galletoRequest.setTransDateTime(new Date());
        galletoRequest.setChannelNo("1111");
        log.info("调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口请求[{}]",  new Gson().toJson(galletoRequest));
        GalletoPageResponse<QueryListLibraryResponse> response = client.queryListLibrary(galletoRequest, req);
        log.info("调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口响应[{}]",  new Gson().toJson(response));
        List<ListLibraryPojo>  llps = response.getReturnObject().getList();
        for (ListLibraryPojo  llp: llps) {
            // Enum constants are singletons, so == is a valid identity comparison here.
            if(llp.getListLibraryType() == libraryType){
                return llp.getListLibraryId();
            }
        }

        return null;
    }

    @Override
    public boolean preCheck() {
        // Each of the three keys must exist and hold a non-blank String. The first failing key
        // returns false. A non-String value throws ClassCastException instead of returning false.
        if(!input.containsKey("USER_ID") || StringUtil.isBlank((String)input.get("USER_ID")) ){
            return false;
        }
        if(!input.containsKey("TENANT_ID") || StringUtil.isBlank((String)input.get("TENANT_ID")) ){
            return false;
        }
        if(!input.containsKey("TELEPHONE") || StringUtil.isBlank((String)input.get("TELEPHONE")) ){
            return false;
        }
        return true;
    }

    /**
     * No cleanup is needed after a run; results are already in the inherited list.
     */
    @Override
    public void postProcess() {
    }

    public static void main(String[] args) {
    }
}
