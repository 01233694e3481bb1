/*
 * Computes the second-contact risk variables for one user and appends each one to the inherited
 * result list. invokeMatch reads USER_ID and TENANT_ID from input and loads the user's newest
 * basic-info record to get the second contact's phone and relation. That phone then drives MongoDB
 * lookups in the user, registration and loan-invoice collections, plus remote calls for
 * phone-location and blacklist checks. Every lookup falls back to the CHAR or NUM default values
 * when data is missing. preCheck is expected to pass before invokeMatch, because invokeMatch casts
 * the input values without checking them again.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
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
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.mobile.MobileBelongFacade;
import com.wandaph.dsp.facade.pojo.response.mobilebelong.MobileBelongInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 第二联系人信息
 */
public class SecondContact extends AbstractExecuteMatch {
    /**
     * Task name and the keys of the three MongoDB collections read here; each query opens its
     * collection through MongoUtil with the inherited dbName.
     */
    private final String name = InnerMatchTaskName.SecondContact.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
    private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
    private final String collectionName_loan = EnumInnerMatchMongnDB.LOAN_INVOICE.getKey();

    /**
     * Field initializers run after super() and before this line, so name is already set when it is
     * passed to setName.
     */
    public SecondContact() {
        super();
        this.setName(name);
    }

    /**
     * The name argument is used instead of the task-name field, and input is emptied and then
     * refilled with the given map's entries.
     */
    public SecondContact(String name, Map<String, Object> input) {
        super();
        this.setName(name);
        this.input.clear();
        this.input.putAll(input);
    }

    /**
     * Passes only when USER_ID, TENANT_ID and TELEPHONE are all present and non-blank. The values
     * are cast to String, so a non-String value throws ClassCastException instead of returning
     * false.
     */
    @Override
    public boolean preCheck() {
        if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
            return false;
        } else if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
            return false;
        } else if (!input.containsKey("TELEPHONE") || StringUtil.isBlank((String) input.get("TELEPHONE"))) {
            return false;
        }
        return true;
    }

    /**
     * Appends variables in a fixed order: phone and relation, province and city, count as another
     * customer's contact, overdue count, is-customer flag, days since registration,
     * customer-overdue flag, blacklist hit. Later steps reuse contactTel and the documents found
     * by earlier steps.
     */
    @Override
    public void invokeMatch() {
        String userId = (String) input.get("USER_ID");
        String tenantId = (String) input.get("TENANT_ID");

        // 获取最后一次的联系人
        String contactTel = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        Object contactRelation = EnumIcdmDataType.CHAR.getDefaultVal();

        // Returns null when the user has no record, or when the newest record lacks
        // RELATION_MOBILE_SEC.
        Document secContactInfo = queryContactInfo(userId, tenantId);
        if (secContactInfo != null) {
            String mobileSec = secContactInfo.getString("RELATION_MOBILE_SEC");
            // A blank stored value keeps the default, so callers see the default rather than an
            // empty string.
            contactTel = StringUtils.isNotBlank(mobileSec) ? mobileSec : contactTel;
            String relationSec = secContactInfo.getString("CLIENT_RELATION_SEC");
            contactRelation = StringUtils.isNotBlank(relationSec) ? relationSec : contactRelation;
        }
        this.result.add(this.newInnerVar(InnerMatchVarKey.T01_SEC_CONTACT_PHONE, contactTel));
        this.result.add(this.newInnerVar(InnerMatchVarKey.T01_SEC_CONTACT_CON, contactRelation));

        // provinceAndCity always appends two variables, even when the phone is the default or the
        // lookup fails.
        provinceAndCity(contactTel);

        // 第二联系人电话，作为其他客户联系人个数
        int secContactAsContactNum = 999999;   //若不存在联系人，就置999999
        List<Document> secContactAsOtherContact = null;
        if (!"NA".equals(contactTel)) {
            secContactAsOtherContact = querySecContactAsOtherContact(userId, contactTel, tenantId);
            // The size is capped by limit_count_overdue, because the aggregation ends with a
            // $limit stage.
            secContactAsContactNum = secContactAsOtherContact.size();
        }
        this.result.add(this.newInnerVar(InnerMatchVarKey.T08_CPEC_NUM_AS_OTHERCUS_SEC, secContactAsContactNum));


        // 第二联系人电话，作为其他客户联系人逾期数量
        int secContactAsContactOverdueNum = (int) EnumIcdmDataType.NUM.getDefaultVal();
        // Guarded this way, secContactAsOtherContact is non-null whenever this branch runs. A
        // count of 0 skips the overdue query and keeps the NUM default.
        if (secContactAsContactNum > 0 && secContactAsContactNum != 999999) {
            Set<String> userIds = getUserIdsFromOtherContact(secContactAsOtherContact);
            // For example, if the phone is a contact of users A and B and only A has a status-"2"
            // invoice, the result is 1.
            secContactAsContactOverdueNum = queryContactTelOverdueCount(userIds, tenantId);
        }
        this.result.add(this.newInnerVar(InnerMatchVarKey.T08_CPEC_OVERDUENUM_AS_OTHERCUS_SEC, secContactAsContactOverdueNum));


        // 第二联系人是否为客户
        Object secContactIsCustomer = EnumIcdmDataType.CHAR.getDefaultVal();
        int secContactAsCustomerDays = (int) EnumIcdmDataType.NUM.getDefaultVal();
        Document secContactAsCustomer = null;
        if (!"NA".equals(contactTel)) {
            // Matches the first registration row with this phone, this tenant and IS_SUCCESS "1".
            // The flag becomes "1" or "0", and "NA" phones keep the CHAR default.
            secContactAsCustomer = queryContactTelAsCustomer(contactTel, tenantId);
            secContactIsCustomer = secContactAsCustomer == null ? "0" : "1";
            secContactAsCustomerDays = secContactAsCustomer == null ? (int) EnumIcdmDataType.NUM.getDefaultVal() : customerRegDays(secContactAsCustomer);
        }

        this.result.add(this.newInnerVar(InnerMatchVarKey.T08_CPEC_ISCUSTOMER_SEC, secContactIsCustomer));
        // 第二联系人电话，作为客户，注册距今天数量
        this.result.add(this.newInnerVar(InnerMatchVarKey.T08_CPEC_DAYS_SINCEREGISTER_CASCUS_SEC, secContactAsCustomerDays));


        // 第二联系人电话，作为客户，是否逾期
        Object secContactAsCustomerIsOverdue = EnumIcdmDataType.CHAR.getDefaultVal();
        // Runs only when a registration was found, and checks loans under that registration's own
        // USER_ID and TENANT_ID.
        if (secContactAsCustomer != null) {
            Document cusmOvdueRecord = secContactAsCusmIsOvdue(secContactAsCustomer);
            secContactAsCustomerIsOverdue = cusmOvdueRecord == null ? "0" : "1";
        }
        this.result.add(this.newInnerVar(InnerMatchVarKey.T08_CPEC_ISOVERDUE_CASCUS_SEC, secContactAsCustomerIsOverdue));

        // 第二联系人电话是否命中手机号黑名单
        String isInblankList = EnumIcdmDataType.CHAR.getDefaultVal().toString();
        // checkBlankList returns "1", "0" or "NA", the last when lookups fail or no blacklist
        // library exists.
        if (!"NA".equals(contactTel)){
        	isInblankList = checkBlankList(contactTel, EnumListType.MOBILE);
        }
        
        this.result.add(this.newInnerVar(InnerMatchVarKey.T08_BLV_ISMATCH_TELBL_SECCP, isInblankList));
    }
    
    /**
     * 核查第二联系人手机是否在黑名单中
     * @param contactTel
     * @param type
     * @return
     */
    private String checkBlankList(String contactTel, EnumListType type){
        // Makes two remote calls: records matching the phone in any library, and the libraries of
        // the given list type. A hit means one of the records belongs to the blacklist library.
        try{
        	//根据手机号查名单信息
        	GalletoPageResponse<QueryListByListValueResponse> listResp = doServiceList(contactTel, type);
        	//查黑名单库类型id
    		GalletoPageResponse<QueryListLibraryResponse> listLibraryResp = doServiceListLibrary(type, EnumListLibraryType.BLACK_LIST); 
    		
    		// The record list can include entries from non-blacklist libraries, so
    		// doCheckBlankList filters them by library id.
    		List<ListInfoResponse> listInfoResponse =  getListInfoResponse(listResp); //名单信息, 查的是全部，里面有不匹配的
    		String listLibId = getListLibId(listLibraryResp, EnumListLibraryType.BLACK_LIST); //获取黑名单库id
    		return doCheckBlankList(listLibId, listInfoResponse);
        }catch(Exception e){
        	// Any exception from either call or from unwrapping is logged, and the method falls
        	// through to "NA".
        	log.error(input.get("USER_ID") + "，第二联系人是否命中手机号黑名单异常："+ e);
        }
        
        return "NA";
    }


	/**
     * 核查是否命中黑名单
     * @param listLibId
     * @param listInfoResponse
     * @return
     */
    private String doCheckBlankList(String listLibId, List<ListInfoResponse> listInfoResponse) {
		// No blacklist library id gives "NA". A library id with a null record list gives "0". The
		// first record whose library id equals it gives "1".
		if (listLibId != null) {
			if (listInfoResponse != null) {
				for (ListInfoResponse listInfo : listInfoResponse) {//遍历看是否在黑名单中
					if (listLibId.equals(listInfo.getListLibraryId())) {
						return "1";
					}
				}
			}
			return "0";
		}
		
		return "NA";	
	}

	/**
	 * Unwraps the page response; null at either level returns null, which doCheckBlankList scores
	 * as "0".
	 */
	private List<ListInfoResponse> getListInfoResponse(GalletoPageResponse<QueryListByListValueResponse> listResp) {
		if(listResp != null){
			QueryListByListValueResponse response = listResp.getReturnObject();
			if(response != null){
				return response.getList();
			}
		}
		return null;
	}

	/**
     * 获取名单库id
     * @param listLibraryResp
     * @param libraryType
     * @return
     */
    private String getListLibId(GalletoPageResponse<QueryListLibraryResponse> listLibraryResp, EnumListLibraryType libraryType) {
    	// Returns the id of the first library whose type is libraryType (an enum identity
    	// comparison), or null when the response, its payload or every candidate fails.
    	if (listLibraryResp != null) {
			QueryListLibraryResponse queryListLibraryResponse = listLibraryResp.getReturnObject();
			if (queryListLibraryResponse != null) {
				List<ListLibraryPojo> llps = queryListLibraryResponse
						.getList();
				for (ListLibraryPojo llp : llps) {
					if (llp.getListLibraryType() == libraryType) {// 黑名单
						return llp.getListLibraryId();
					}
				}
			}
		}
    	return null;
	}

    /**
     * 调用核查名单库接口，获取名单库类型id
     * @param type
     * @param blackList
     * @return
     */
    @SpendTime
    protected GalletoPageResponse<QueryListLibraryResponse> doServiceListLibrary(EnumListType type, EnumListLibraryType blackList) {
    	
    	// Fetches the service bean on each call. The request header gets a new UUID serial number
    	// per call.
    	ListLibraryViewFacade listLibraryViewFacade = TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);
	
    	//按名单类型和名单库类型查询名单库
    	QueryListLibraryRequest req = new QueryListLibraryRequest();
    	req.setListType(type);
    	req.setListLibraryType(blackList);
    	
    	
    	GalletoPageRequest galletoRequest = new GalletoPageRequest();
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setAnswer(EnumModuleCode.ICDM);
        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        // The header uses the fixed tenant "000" and channel "1111", not the input TENANT_ID.
        galletoRequest.setTenantId("000");
        galletoRequest.setTransDateTime(new Date());
        galletoRequest.setChannelNo("1111");
        
        log.info(input.get("USER_ID") + "，第二联系人,调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口请求[{}]", new Gson().toJson(galletoRequest));
        // The response is returned unchecked; getListLibId handles a null response or a null
        // payload.
        GalletoPageResponse<QueryListLibraryResponse> response = listLibraryViewFacade.queryListLibrary(galletoRequest, req);
        log.info(input.get("USER_ID") + "，第二联系人,调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口响应[{}]", new Gson().toJson(response));
    
    	return response;
	}

    /**
     * 调用核查名单库接口，获取名单信息
     * @param contactTel
     */
	@SpendTime
    protected GalletoPageResponse<QueryListByListValueResponse> doServiceList(String contactTel, EnumListType type) {
    	// Same fixed header as doServiceListLibrary. The query filters only by phone value and
    	// list type, so records from every library come back.
    	ListLibraryViewFacade listLibraryViewFacade = TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);
    	//调核查名单库接口
    	QueryListByListValueRequest req = new QueryListByListValueRequest();
    	//根据联系人手机号查询名单记录
    	req.setListValue(contactTel);
    	req.setListType(type);
    	
    	
    	GalletoPageRequest galletoRequest = new GalletoPageRequest();
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setAnswer(EnumModuleCode.ICDM);
        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setTenantId("000");
        galletoRequest.setTransDateTime(new Date());
        galletoRequest.setChannelNo("1111");

        log.info(input.get("USER_ID") + "，第二联系人,调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口请求[{}]", JSON.toJSONString(galletoRequest));
        GalletoPageResponse<QueryListByListValueResponse> response = listLibraryViewFacade.queryListByListValue(galletoRequest, req);
        log.info(input.get("USER_ID") + "，第二联系人,调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口响应[{}]", JSON.toJSONString(response));
    

    	return response;
	}


    /**
     * No post-processing is needed; all variables are added in invokeMatch.
     */
    @Override
    public void postProcess() {
    }


    /**
     * Each document comes from the $group stage, so its _id holds a USER_ID. The set removes
     * duplicates, though grouping already made them unique.
     */
    private Set<String> getUserIdsFromOtherContact(List<Document> secContactAsOtherContact) {
        Set<String> userIds = new HashSet<>();
        for (Document doc : secContactAsOtherContact) {
            userIds.add(doc.getString("_id"));
        }
        return userIds;
    }


    /**
     * 第二联系人为客户，逾期否
     *
     * @param doc
     * @return
     */
    @SpendTime
    protected Document secContactAsCusmIsOvdue(Document doc) {
        // Returns one loan invoice with LOAN_INVOICE_STATUS "2" for the customer, or null.
        // limit(1) means the loop runs at most once.
        Document _doc = null;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);
        Bson query = Filters.and(Filters.eq("USER_ID", doc.getString("USER_ID")),
                Filters.eq("TENANT_ID", doc.getString("TENANT_ID")),
                Filters.eq("LOAN_INVOICE_STATUS", "2")
        );
        log.debug(input.get("USER_ID") + "，第二联系人为客户是否逾期，查询条件：" + query.toString());
        MongoCursor<Document> cursor = coll.find(query).limit(1).iterator();
        while (cursor.hasNext()) {
            _doc = cursor.next();
        }
        cursor.close();
        log.debug(input.get("USER_ID") + "，第二联系人为客户是否逾期，查询结果：" + JSON.toJSONString(_doc));
        return _doc;
    }

    /**
     * A blank REGISTER_TIME returns the NUM default. Otherwise the parse pattern is picked by
     * whether the value contains "-": the dashed pattern if so, the compact fourteen-digit pattern
     * if not.
     */
    private int customerRegDays(Document doc) {
        String ti = doc.getString("REGISTER_TIME");
        if (StringUtil.isBlank(ti)) {
            return (int) EnumIcdmDataType.NUM.getDefaultVal();
        }

        Date dateti = new Date();
        SimpleDateFormat sdf = null;
        try {
            if (ti.contains("-")) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateti = sdf.parse(ti);
            } else {
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                dateti = sdf.parse(ti);
            }
        } catch (ParseException e) {
            log.error(input.get("USER_ID") + "，第二联系人手机号为客户，注册距今的天数，以" + sdf + "解析注册日志异常：" + e);
        }

        // Integer division truncates whole days: a registration 36 hours ago gives 1. A time in
        // the future gives a negative number.
        int res = (int) ((System.currentTimeMillis() - dateti.getTime()) / (1000 * 60 * 60 * 24));
        log.debug(input.get("USER_ID") + "，第二联系人手机号为客户，注册日期距今的天数" + res);
        return res;
    }


    /**
     * 第二联系人电话，是否为客户
     *
     * @param contactTel 联系人电话
     * @param tenantId
     * @return
     */
    @SpendTime
    protected Document queryContactTelAsCustomer(String contactTel, String tenantId) {
        // Looks up at most one successful registration (IS_SUCCESS "1") whose TELEPHONE equals the
        // contact phone within the tenant. Returns it or null.
        Document _doc = null;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_reg);
        Bson query = Filters.and(Filters.eq("TELEPHONE", contactTel),
                Filters.eq("TENANT_ID", tenantId),
                Filters.eq("IS_SUCCESS", "1")
        );
        log.debug(input.get("USER_ID") + "，第二联系人手机号，是否为客户查询条件：" + query.toString());
        MongoCursor<Document> cursor = coll.find(query).limit(1).iterator();
        while (cursor.hasNext()) {
            _doc = cursor.next();
        }
        cursor.close();
        log.debug(input.get("USER_ID") + "，第二联系人手机号，是否为客户查询结果：" + JSON.toJSONString(_doc));
        return _doc;
    }

    /**
     * 第二联系人电话，作为其他客户联系人时，这些客户中逾期的客户个数
     *
     * @param userIds       客户编号
     * @param tenantId
     * @return
     */
    @SpendTime
    protected int queryContactTelOverdueCount(Set<String> userIds, String tenantId) {
        // Counts distinct overdue customers among userIds. The pipeline matches status-"2"
        // invoices, groups by USER_ID to collapse multiple invoices per user, then groups
        // everything to count those users.
        int res = 0;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("LOAN_INVOICE_STATUS", "2")
                        .append("TENANT_ID", tenantId)
                        .append("USER_ID", new Document("$in", userIds))),
                new Document("$group", new Document("_id", "$USER_ID")),
                new Document("$group", new Document("_id", null).append("count", new Document("$sum", Integer.valueOf(1))))
        );
        log.debug(input.get("USER_ID") + "，第二联系人手机号，统计作为其他客户联系人逾期数量条件：" + JSON.toJSONString(pipeline));
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            // When nothing matches, the aggregation yields no document and res stays 0.
            res = cursor.next().getInteger("count");
        }
        cursor.close();
        log.debug(input.get("USER_ID") + "，第二联系人手机号，统计作为其他客户联系人逾期数量结果：" + JSON.toJSONString(res));
        return res;
    }

    /**
     * 第二联系人电话，作为其他客户第一或第二联系人的客户
     * 最多取 limit_count_overdue 个
     *
     * @param contactTel 联系人电话
     * @param userId     客户编号
     * @param tenantId
     * @return
     */
    @SpendTime
    protected List<Document> querySecContactAsOtherContact(String userId, String contactTel, String tenantId) {
        // Finds other customers in the tenant who list the phone as their first or second contact.
        // The caller excludes itself through $ne on USER_ID.
        List<Document> docs = new ArrayList<>();
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("$or",
                        Arrays.asList(new Document("RELATION_MOBILE", contactTel),
                                new Document("RELATION_MOBILE_SEC", contactTel)))
                        .append("TENANT_ID", tenantId)
                        .append("USER_ID", new Document("$ne", userId))),
                new Document("$group", new Document("_id", "$USER_ID")),
                new Document("$limit", limit_count_overdue));
        log.debug(input.get("USER_ID") + "，第二联系人手机作为其他客户联系人个数条件：" + JSON.toJSONString(pipeline));
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            docs.add(cursor.next());
        }
        cursor.close();
        log.debug(input.get("USER_ID") + "，第二联系人手机作为其他客户联系人个数结果：" + JSON.toJSONString(docs));
        return docs;
    }


    /**
     * 取第二联系人电话和第二联系人关系
     *
     * @param userId
     * @param tenantId
     * @return
     */
    @SpendTime
    protected Document queryContactInfo(String userId, String tenantId) {
        // Picks the user's newest record by CREATE_TIME, and only then requires
        // RELATION_MOBILE_SEC to exist.
        Document doc = null;
        MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
        List<Document> pipeline = Arrays.asList(new Document("$match", new Document("USER_ID", userId)
                        .append("TENANT_ID", tenantId)),
                new Document("$sort", new Document("CREATE_TIME", Integer.valueOf(-1))),
                new Document("$limit", Integer.valueOf(1)),
                new Document("$match", new Document("RELATION_MOBILE_SEC", new Document("$exists", Boolean.valueOf(true)))),
                new Document("$project", new Document("USER_ID", Integer.valueOf(1))
                        .append("RELATION_MOBILE_SEC", Integer.valueOf(1))
                        .append("CLIENT_RELATION_SEC", Integer.valueOf(1))
                        .append("_id", Integer.valueOf(1)))
        );
        log.debug(input.get("USER_ID") + "，第二联系人手机号、关系查询条件：" + JSON.toJSONString(pipeline));
        MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
        while (cursor.hasNext()) {
            doc = cursor.next();
        }
        cursor.close();
        log.debug(input.get("USER_ID") + "，第二联系人手机号、关系查询结果：" + JSON.toJSONString(doc));
        return doc;
    }
    
    /**
     * Both variables start at the CHAR default and change only when every check passes.
     */
    private  void provinceAndCity(String phone) {
        InnerVar secConstactMobileBelongProVar = new InnerVar();
        secConstactMobileBelongProVar.setKey(InnerMatchVarKey.T01_SEC_MOBILE_BELONG_PRO.getKey());
        secConstactMobileBelongProVar.setKeyCn(InnerMatchVarKey.T01_SEC_MOBILE_BELONG_PRO.getKeyCn());
        secConstactMobileBelongProVar.setVal(EnumIcdmDataType.CHAR.getDefaultVal());
        
        InnerVar secConstactMobileBelongCityVar = new InnerVar();
        secConstactMobileBelongCityVar.setKey(InnerMatchVarKey.T01_SEC_MOBILE_BELONG_CITY.getKey());
        secConstactMobileBelongCityVar.setKeyCn(InnerMatchVarKey.T01_SEC_MOBILE_BELONG_CITY.getKeyCn());
        secConstactMobileBelongCityVar.setVal(EnumIcdmDataType.CHAR.getDefaultVal());
        
        try {
        	if(StringUtils.isNotBlank(phone) && !phone.equals("NA")) {
        		// Only 11-character phones are looked up. The result map is keyed by the phone's
        		// first seven characters.
        		if(phone.length() == 11) {
        			List<String> phoneList = new ArrayList<>();
            		phoneList.add(phone);
            		Map<String, MobileBelongInfo> map = mobileBelongInfo(phoneList);
            		if(null != map && map.size() > 0) {
                    	String mobilePrefix = phone.substring(0, 7);
                    	if(map.containsKey(mobilePrefix)) {
                    		MobileBelongInfo mobileBelongInfo = map.get(mobilePrefix);
                    		if(null != mobileBelongInfo) {
                    			
                    			String province = mobileBelongInfo.getProvince();
                    			String city = mobileBelongInfo.getCity();
                    			// The entry's own prefix must also equal the key before its
                    			// non-blank province or city replaces the default.
                    			if(mobilePrefix.equals(mobileBelongInfo.getMobilePrefix())) {
                    				if(StringUtils.isNotBlank(province))
                    					secConstactMobileBelongProVar.setVal(province);
                    					
                    				if(StringUtils.isNotBlank(city))
                    					secConstactMobileBelongCityVar.setVal(city);
                    			}
                    		}
                    	}
                	}
        		}
        	}
		} catch (Exception e) {
			log.error(e,"T01_SEC_MOBILE_BELONG_PRO AND T01_SEC_MOBILE_BELONG_CITY error.");
		}finally {
			result.add(secConstactMobileBelongProVar);
			result.add(secConstactMobileBelongCityVar);
		}
    }
    
    /**
	 * 手机号归属信息查询
	 * @param phoneList
	 * @return 手机号归属信息
	 */
	@SpendTime
	protected Map<String,MobileBelongInfo> mobileBelongInfo(List<String> phoneList) {
		// Returns null for a null or empty list, for an exception from the remote call, or when
		// the response has no payload.
		Map<String,MobileBelongInfo> mobileBelongInfoMap = null;
		if(phoneList == null || phoneList.isEmpty()) {
	    	return mobileBelongInfoMap;
		}
		MobileBelongFacade  mobileBelongFacade = (MobileBelongFacade) TinyServiceProxyUtil.getServiceBean(MobileBelongFacade.class);
		log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口请求[{}]",GsonUtil.objectToJsonString(phoneList));
		// The request object is sent with no header fields set, unlike the list-library calls.
		GalletoRequest req = new GalletoRequest();
		GalletoResponse<Map<String,MobileBelongInfo>> response = null;
		try {
			response =  mobileBelongFacade.mobileBelongInfo(req, phoneList);
		} catch (Exception e) {
			log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口错误：{}",e);
			return null;
		}
		log.info("调用dsp模块[MobileBelongFacade.mobileBelongInfo]接口响应[{}]",GsonUtil.objectToJsonString(response));
		if(response.getReturnObject()!=null) {
			mobileBelongInfoMap = response.getReturnObject();
		}
		return mobileBelongInfoMap;
	}
}
