/*
 * Computes two cross variables for a loan or credit application and appends them to the inherited
 * result list: a city-history flag and the number of distinct devices the applicant's mobile
 * number has logged in from. invokeMatch copies the request values from the inherited input map
 * into fields. The private helpers read those fields instead of taking parameters, so they rely on
 * invokeMatch having set them first. The device count comes from an aggregation over the login
 * collection, while the other helpers query the user, credit-apply and loan collections by user
 * and tenant.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

public class M10 extends AbstractExecuteMatch {

    private final String name = InnerMatchTaskName.M10.getKey();
    private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
	private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
	private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
	private final String collectionName_login = EnumInnerMatchMongnDB.LOGIN_INFO.getKey();
    /**
     * Per-call state read by the private helpers; invokeMatch assigns uid, tenantid, phone_num,
     * apply_loan_no and apply_loan_type from the input map.
     */
    private String uid = "";
    private String tenantid = "";
    private String ads = "";
    private String phone_num = "";
    private String apply_loan_no = "";
    private String apply_loan_type = "";
    
    public M10() {
        super();
        setName(name);
    }
    
    public M10(String name, Map<String, Object> m) {
        super();
        setName(name);
        this.input.clear();
        this.input.putAll(m);
    }

    @Override
    public void invokeMatch() {
        long startTime1 = System.currentTimeMillis();
        //是否在历史单位城市出现
        String T08_AEV_ISINHISTORY_CITY_COMHISTORY = "NA";
        //历史申请登录设备数
        int T08_AEV_DEVICECNT_LOGINHISTORY = 999999;
        this.uid = (String) input.get("USER_ID");
        this.tenantid = (String) input.get("TENANT_ID");
        this.phone_num = (String) input.get("TELEPHONE");
        this.apply_loan_no = (String) input.get("APPLY_LOAN_NO");
        this.apply_loan_type = (String) input.get("APPLY_LOAN_TYPE");
        int aCount = 0;
        
		// Only the device count is queried; the city flag is emitted with its initial value NA.
		T08_AEV_DEVICECNT_LOGINHISTORY = getLoginDevCnt();
        // Two InnerVars are appended in fixed order, the city flag first and the device count
        // second.
        InnerVar AEV_ISINHISTORY_CITY_COMHISTORY = new InnerVar();
        AEV_ISINHISTORY_CITY_COMHISTORY.setKey(InnerMatchVarKey.T08_AEV_ISINHISTORY_CITY_COMHISTORY.getKey());
        AEV_ISINHISTORY_CITY_COMHISTORY.setKeyCn(InnerMatchVarKey.T08_AEV_ISINHISTORY_CITY_COMHISTORY.getKeyCn());
        AEV_ISINHISTORY_CITY_COMHISTORY.setVal(T08_AEV_ISINHISTORY_CITY_COMHISTORY);
        this.result.add(AEV_ISINHISTORY_CITY_COMHISTORY);
        InnerVar AEV_DEVICECNT_LOGINHISTORY = new InnerVar();
        AEV_DEVICECNT_LOGINHISTORY.setKey(InnerMatchVarKey.T08_AEV_DEVICECNT_LOGINHISTORY.getKey());
        AEV_DEVICECNT_LOGINHISTORY.setKeyCn(InnerMatchVarKey.T08_AEV_DEVICECNT_LOGINHISTORY.getKeyCn());
        AEV_DEVICECNT_LOGINHISTORY.setVal(T08_AEV_DEVICECNT_LOGINHISTORY);
        this.result.add(AEV_DEVICECNT_LOGINHISTORY);
        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - startTime1, InnerMatchTaskName.M10.getKey());
    }

    private int getLoginDevCnt() {
    	// 999999 is returned both when the collection is null and when no login record matches,
    	// since an empty match yields no output from the final $group; a computed count is
    	// therefore at least 1.
    	int res = 999999;
    	MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_login);
    	// counts the distinct devices this mobile number has logged in from
    	List<Document> pipeline = Arrays.asList(new Document("$match",new Document("MOBILE",this.phone_num).append("TENANT_ID",this.tenantid)), 
    			new Document("$group",new Document("_id",new Document("DEVICE_ID","$DEVICE_ID"))),
    			new Document("$group",new Document("_id",null).append("count",new Document("$sum",1))));
    	
    	// The pipeline is built before this check, but aggregate runs only once the collection is
    	// known to be non-null.
    	if(coll==null){
    		return res;
    	}
    	// Example: logins from devices D1, D1 and D2 form two groups in the first $group, so count
    	// is 2.
    	MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
    	while (cursor.hasNext()) {
    		Document _doc = cursor.next();
    		log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
            res = _doc.getInteger("count");     
    	}
        log.info("获得历史登录设备数"+res);
    	cursor.close();
        return res;
    }
    
    /**
     * Counts this user's applications whose most recent earlier basic-info record carries the
     * address in ads, and logs the count and the elapsed time. The application collection, id
     * field and time field depend on apply_loan_type.
     */
    private int getAICC() {
    	long start_time = System.currentTimeMillis();
    	int count = 0;
    	String collectionA = "";
		String serialIdName = "";
		String serialTimeName = "";
    	// Credit applications use the apply-detail collection with CREDIT_APPLY_ID and
    	// APPLY_START_TIME; every other type code uses the loan-detail collection with
    	// LOAN_APPLY_ID and SUBMIT_TIME. A null apply_loan_type would throw a NullPointerException
    	// on equals.
    	if(apply_loan_type.equals(EnumCreditEventType.CREDIT.getCode())){
    		collectionA = this.collectionName_apply;
    		serialIdName = "CREDIT_APPLY_ID";
    		serialTimeName = "$APPLY_START_TIME";
    	}else{
    		collectionA = this.collectionName_loan;
    		serialIdName = "LOAN_APPLY_ID";
    		serialTimeName = "$SUBMIT_TIME";
    	}
    	MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionA);
    	
    	 // Each application is joined to all of the user's basic-info records, which are filtered
    	 // to those whose CREATE_TIME_STR is less than the application's time field. Unwinding
    	 // keeps applications with no earlier record, but the following TENANT_ID match drops
    	 // them. The descending CREATE_TIME sort before the per-application $group makes $first
    	 // the latest earlier record. Only applications whose latest earlier ADDRESS equals ads
    	 // are then counted per user.
    	 List<Document> pipeline = Arrays.asList(new Document("$match",new Document("USER_ID",this.uid).append("TENANT_ID",this.tenantid)), 
                 new Document("$lookup",new Document("from",this.collectionName_user).append("localField","USER_ID").append("foreignField","USER_ID").append("as","apply_docs")), 
                 new Document("$project",new Document("apply_docs",new Document("$filter",new Document(
                 "input","$apply_docs").append("as","apply_doc").append("cond",new Document("$lt",Arrays.asList("$$apply_doc.CREATE_TIME_STR",serialTimeName)))))
                 .append("USER_ID",1).append(serialIdName,1).append("_id",1)), 
                 new Document("$unwind",new Document("path","$apply_docs").append("preserveNullAndEmptyArrays",true)), 
                 new Document("$match",new Document("apply_docs.TENANT_ID",this.tenantid)), 
                 new Document("$sort",new Document("apply_docs.CREATE_TIME",-1)), 
                 new Document("$group",new Document("_id",new Document("USER_ID","$USER_ID").append(serialIdName,"$"+serialIdName)).append("apply_docs",new Document("$first","$apply_docs"))), 
                 new Document("$match",new Document("apply_docs.ADDRESS",this.ads)), 
                 new Document("$group",new Document("_id","$_id.USER_ID").append("count",new Document("$sum",1))));
                
         MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
         while (cursor.hasNext()) {
             Document _doc = cursor.next();
             log.debug("invokeMatch Mongodb [" + getName() + "]-->" + _doc.toString(), "");
             // Example: applications A1 and A2 whose latest earlier records carry addresses X and
             // Y give count 1 when ads is X; with no match the loop never runs and 0 is returned.
             count = _doc.getInteger("count");      
         }
         log.info("本次申请的单位地址历史出现次数"+count);
         cursor.close();
         log.info("本次申请的单位地址历史出现次数耗时"+(System.currentTimeMillis()-start_time));
    	return count;
    }
    
    /**
     * Reads the ADDRESS of this user's basic-info record in the tenant through the inherited
     * single-field lookup.
     */
    private String getAdr() {
        Bson query = Filters.and(Filters.eq("USER_ID", this.uid),Filters.eq("TENANT_ID",this.tenantid));
        return getValueByCollectionQuerySimpleType(this.collectionName_user,query,"ADDRESS");
    }
    
    /**
     * Number of loan-detail documents for this user and tenant, narrowed from long to int;
     * getCountCA does the same over the credit-apply collection.
     */
    private int getCountCL() {
    	MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);
    	int count = (int) coll.count(Filters.and(Filters.eq("USER_ID", this.uid),Filters.eq("TENANT_ID",this.tenantid)));
    	return count;
    }
    
    private int getCountCA() {
    	MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_apply);
    	int count = (int) coll.count(Filters.and(Filters.eq("USER_ID", this.uid),Filters.eq("TENANT_ID",this.tenantid)));
    	return count;
    }


    @Override
    public void postProcess() {
    }

    @Override
    public boolean preCheck() {
        if((!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID")))){
            return false;
        }
        if((!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID")))){
            return false;
        }
        if((!input.containsKey("TELEPHONE") || StringUtil.isBlank((String) input.get("TELEPHONE")))){
            return false;
        }
        // APPLY_LOAN_NO and APPLY_LOAN_TYPE must also be present and non-blank; the type selects
        // the collection in getAICC.
        if((!input.containsKey("APPLY_LOAN_NO") || StringUtil.isBlank((String) input.get("APPLY_LOAN_NO")))){
            return false;
        }
        if((!input.containsKey("APPLY_LOAN_TYPE") || StringUtil.isBlank((String) input.get("APPLY_LOAN_TYPE")))){
            return false;
        }
        return true;
    }

}
