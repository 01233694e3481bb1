/*
 * Computes public-API customer variables for a matching task: day gaps from registration and last
 * login to the latest application, real-name status and timing, whether the registered mobile
 * matches the application mobile, and, for TX applications, cash-out flags. invokeMatch drives
 * each run. It reads TENANT_ID, USER_ID and APPLY_LOAN_TYPE from input into fields and loads a
 * decision-session document. It then asks CustomerPlatformInfoFacade for platform data, derives
 * date gaps from the latest apply record in MongoDB, and calls doAnalyzeVar before adding its own
 * nine variables to result. uid, tenantId, applyType and currentChannel are instance fields shared
 * by these methods and overwritten on each run; instances built with new take their channel codes
 * from the Spring-managed instance, which registers itself in a static field.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.customer.CustomerPlatformInfoFacade;
import com.wandaph.dsp.facade.pojo.request.CustomerSinaReq;
import com.wandaph.dsp.facade.pojo.response.CustomerPlatFormResponse;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 公共API客户信息
 */
@Component
@Lazy(false)
public class CustomerPlatformInfo extends AbstractExecuteMatch implements InitializingBean {

	/**
	 * Channel identified from the facade response; cnName is read only to label the cash-out log
	 * line in doAnalyzeVar.
	 */
	public enum ApiChannel {
		SINA("新浪"), JIGUANG("极光");
		private String cnName;
		ApiChannel(String cnName){
			this.cnName = cnName;
		}
	}
	
	public final Log log = TenantLog.get(this.getClass());
	private final String name = InnerMatchTaskName.CustomerPlatformInfo.getKey();
	/**
	 * Loan detail records: source of the latest SUBMIT_TIME for non-credit applications and of the
	 * channel-filtered cash-out records.
	 */
	private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL
			.getKey();
	/**
	 * Credit apply records, used instead of the loan collection when APPLY_LOAN_TYPE equals the
	 * CREDIT event code.
	 */
	private final String collectionName_credit = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

	/**
	 * Event records; doAnalyzeVar only checks whether any GETCASH entry exists for the user.
	 */
	private final String coll_io = EnumInnerMatchMongnDB.RISKENGINE_IO_INFO.getKey();
	/**
	 * Decision sessions; the first one found for the user supplies MOBILE and BEGIN_TIME.
	 */
	private final String collectionName_decision = EnumInnerMatchMongnDB.DECISION_SESSION.getKey();

	/**
	 * Injected only into the Spring-managed bean; instances made with new copy it in init().
	 */
	@Value("${sina.channel.code}")
	private String siNaChannel;
	/**
	 * Second code sent to the facade when the first query gives nothing usable, and also matched
	 * against the response apiType.
	 */
	@Value("${jiguang.channel.code}")
	private String jiguangChannel;
	private String uid = null;
	private String applyType = null;
	private String tenantId = null;
	/**
	 * Set to the Spring bean in afterPropertiesSet and null until then, so instances constructed
	 * earlier keep null channel codes.
	 */
	private static CustomerPlatformInfo customerPlatformInfo;
	/**
	 * Assigned only when apiType matches one of the two channel codes; doAnalyzeVar uses it to
	 * choose the channel code and logs a warning when it is null.
	 */
	private ApiChannel currentChannel;

	/**
	 * Passes only when input exists and USER_ID is present and not the empty string; a value made
	 * of spaces still passes.
	 */
	@Override
	public boolean preCheck() {
		if(input == null){
			return false;
		}
		if (null != input.get("USER_ID")
				&& !"".equals(input.get("USER_ID"))) {
			return true;
		}
		return false;
	}
	

	/**
	 * Spring's construction path: sets the task name, and init() copies codes only if another
	 * instance has already registered itself.
	 */
	public CustomerPlatformInfo(){
		setName(name);
		init();
	}
	
	// 构造方法
	public CustomerPlatformInfo(String taskName, Map<String, Object> inputParams) {
		// Clearing first keeps keys from earlier use of this input map from surviving into the new
		// run.
		input.clear();
		input.putAll(inputParams);
		init();
	}
	
	private void init(){
		if(customerPlatformInfo != null){
			siNaChannel = customerPlatformInfo.siNaChannel;
			jiguangChannel = customerPlatformInfo.jiguangChannel;
		}
	}
	
	/**
	 * Queries with the Sina code first and retries with the Jiguang code when the reply is null or
	 * its apiType is blank, returning the Jiguang reply even if it is empty too. An exception is
	 * logged and the method returns whatever it held at that point: null if the first call failed,
	 * or the first reply if the retry failed.
	 */
	private CustomerPlatFormResponse getResponseOfChannel(){
		CustomerPlatformInfoFacade facade = TinyServiceProxyUtil.getServiceBean(CustomerPlatformInfoFacade.class);
		GalletoRequest request =  AppParmUtil.getGalletoRequest();
		// When no request is bound to the current context, a bare GalletoRequest is sent instead.
		if(request == null){
			request = new GalletoRequest();
		}
		CustomerPlatFormResponse customerPlatFormResponse = null;
		CustomerSinaReq customerSinaReq = new CustomerSinaReq();
		customerSinaReq.setUserId(uid);
		customerSinaReq.setSiNaChannel(siNaChannel);
		try {
			customerPlatFormResponse = (CustomerPlatFormResponse)facade.queryCustomerPlatform(request, customerSinaReq).getReturnObject();
			if(customerPlatFormResponse == null || StringUtils.isBlank(customerPlatFormResponse.getApiType())){
				customerSinaReq.setSiNaChannel(jiguangChannel);
				customerPlatFormResponse = (CustomerPlatFormResponse)facade.queryCustomerPlatform(request, customerSinaReq).getReturnObject();
			}
		} catch (Exception e) {
			log.error("客户:{},调用CustomerPlatformInfoFacade出错:",uid,e);
		}
		return customerPlatFormResponse;
	}
	
	/**
	 * 获取最近申请时间
	 * @param applyType
	 * @param userId
	 * @return
	 */
	private String getLastApplyTime(String applyType,String userId){
		// A null or non-CREDIT applyType falls to the loan branch, reading SUBMIT_TIME; CREDIT
		// reads APPLY_START_TIME from the credit collection. Returns null when no record matches
		// both user and tenant.
		String collectionName;
		String dateField;
		if(StringUtils.equals(EnumCreditEventType.CREDIT.getCode(), applyType)){
			collectionName = collectionName_credit;
			dateField = "APPLY_START_TIME";
		}else{
			collectionName = collectionName_loan;
			dateField = "SUBMIT_TIME";
		}
		MongoCollection<Document> coll = MongoUtil.getInstance().
				getCollection(dbName, collectionName);
		// Descending sort plus limit 1 yields the newest record; the value is later parsed as
		// yyyy-MM-dd HH:mm:ss, for example 2024-05-20 09:15:00, and for strings in that
		// fixed-width form text order matches time order.
		List<Document> pipeline = Arrays.asList(
				new Document("$match",new Document("USER_ID",userId).append("TENANT_ID", tenantId)),
				new Document("$sort",new Document(dateField,-1)),
				new Document("$limit",1));
		Document doc = coll.aggregate(pipeline).first();
		if(doc != null){
			return doc.getString(dateField);
		}
		return null;
	}
	@Override
	public void invokeMatch() {
		// Each variable starts at its data type's default and keeps it whenever the source value
		// is missing, empty or fails to parse.
		Object T01_API_IS_AUTONYM = EnumIcdmDataType.CHAR.getDefaultVal();// 是否实名
		Object T01_API_AUTONYM_TIME = EnumIcdmDataType.CHAR.getDefaultVal();// 实名时间
		Object T01_API_AUTONYM_B_APPLY = EnumIcdmDataType.NUM.getDefaultVal();// 实名时间距离申请时间  天数
		Object T01_API_REGISTER_MOBILE = EnumIcdmDataType.CHAR.getDefaultVal();// 注册所用手机号
		Object T01_API_REMOBILE_EQ_APMOBILE = EnumIcdmDataType.CHAR.getDefaultVal();// 注册所用手机号==申请手机号,0-不相等，1-相等
		// shortSdf reads eight-digit facade dates such as 20240501 and longSdf reads the apply
		// time; both are created per call, so no formatter is shared between threads.
		SimpleDateFormat shortSdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat longSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Object T08_API_APPLY_TO_REGISTER = EnumIcdmDataType.NUM.getDefaultVal(); // 注册日期 距离申请时间间隔 最近申请日-原始注册天数，单位：天
		Object T08_API_APPLY_TO_LOGINING_SUCC = EnumIcdmDataType.NUM.getDefaultVal(); // 最近登录日期 距离申请时间间隔 最近申请日-最近登录日期，单位：天
		Object T01_API_REGISTER_DATE = EnumIcdmDataType.CHAR.getDefaultVal();
		Object T01_API_LAST_LOGING_DATE = EnumIcdmDataType.CHAR.getDefaultVal();
		// getResponseOfChannel, getLastApplyTime and doAnalyzeVar read these fields, so they must
		// be set before those calls.
		tenantId = (String) input.get("TENANT_ID");
		uid = (String) input.get("USER_ID");
		applyType = (String) input.get("APPLY_LOAN_TYPE");
		Document doc = null;
		try{
			MongoCollection<Document> decision = MongoUtil.getInstance().getCollection(dbName, collectionName_decision);
			// Takes the first matching session with no sort. A Mongo failure is logged and doc
			// stays null, which later skips the mobile comparison and the real-name day count.
			MongoCursor<Document> cursor=decision.find(Filters.and(Filters.eq("USER_ID",uid))).iterator();
			if(cursor.hasNext()){
				doc = cursor.next();
			}
			cursor.close();
		}catch(Exception e){
			log.error("mongodb执行异常:",e);
		}
		CustomerPlatFormResponse response = getResponseOfChannel();
		log.info("客户:{},请求结果:{}",uid,GsonUtil.objToStrForLog(response));
		if(response!=null){
			boolean isJiguang = false;
			// An apiType matching neither code leaves isJiguang false and currentChannel
			// unassigned.
			if(StringUtils.equals(response.getApiType(),siNaChannel)){
				currentChannel = ApiChannel.SINA;
			}else if(StringUtils.equals(response.getApiType(), jiguangChannel)){
				currentChannel = ApiChannel.JIGUANG;
				isJiguang = true;
			}		
			long startTime = System.currentTimeMillis();
			String applyTime = getLastApplyTime(applyType, uid);
			log.info("客户:{},公共api平台:{},最近申请时间:{},耗时:{}ms",uid,currentChannel,applyTime,System.currentTimeMillis()-startTime);
			// Without an apply time neither date pair is filled, not even the raw registration and
			// login dates.
			if(StringUtils.isNotBlank(applyTime)){
				try{
					// Both gaps pass the apply time first and the platform date second to
					// DateUtil.getDayOfMonthBetween. Since both blocks share one try, a failed
					// registration-date parse leaves T01_API_REGISTER_DATE set but skips the whole
					// login block.
					if(StringUtils.isNotEmpty(response.getRegDate())){
						T01_API_REGISTER_DATE = response.getRegDate();
						T08_API_APPLY_TO_REGISTER = DateUtil.getDayOfMonthBetween(longSdf.parse(applyTime), shortSdf.parse(response.getRegDate()));
					}
					// A login date of 19000101000000 counts as absent, so both login variables
					// keep their defaults.
					if(StringUtils.isNotEmpty(response.getLoginSucceedDate()) && !StringUtils.equals(response.getLoginSucceedDate(), "19000101000000")){
						T01_API_LAST_LOGING_DATE = response.getLoginSucceedDate();
						T08_API_APPLY_TO_LOGINING_SUCC = DateUtil.getDayOfMonthBetween(longSdf.parse(applyTime), shortSdf.parse(response.getLoginSucceedDate()));
					}
					
				}catch(Exception e){
					log.error("解析日期错误:",e);
				}
			}
			// Only Jiguang responses fill real-name and registered-mobile data; Sina responses
			// leave these variables at their defaults.
			if(isJiguang){
				if(StringUtils.isNotEmpty(response.getIsRealName())){
					T01_API_IS_AUTONYM = response.getIsRealName();
				}
				if(StringUtils.isNotEmpty(response.getRealNameTime())){
					T01_API_AUTONYM_TIME = response.getRealNameTime();
				}
				if(StringUtils.isNotEmpty(response.getRegMobile())){
					T01_API_REGISTER_MOBILE = response.getRegMobile();
					// The comparison needs the session's MOBILE; with no session the flag keeps
					// its default instead of becoming 0.
					if(doc != null){
						String mobile = doc.getString("MOBILE");
						if(StringUtils.equals(mobile, response.getRegMobile())){
							T01_API_REMOBILE_EQ_APMOBILE = "1";
						}else{
							T01_API_REMOBILE_EQ_APMOBILE = "0";
						}
					}
				}

			}
			
			//仅极光有实名信息
			if(isJiguang && StringUtils.isNotEmpty(response.getIsRealName()) && StringUtils.isNotEmpty(response.getRealNameTime())
					&& response.getIsRealName().equals("1") && !response.getRealNameTime().equals("99999999")
					&& doc != null){
				// BEGIN_TIME is passed first and the real-name date second; the step runs only for
				// real-name status 1 with a time other than 99999999, and a parse failure is
				// logged and leaves the default.
				Date creditTime = doc.getDate("BEGIN_TIME");
				Date realNameTime;
				try{
					realNameTime= shortSdf.parse(response.getRealNameTime());
					T01_API_AUTONYM_B_APPLY=DateUtil.getDayOfMonthBetween(creditTime, realNameTime); 
				}catch(Exception e){
					log.error("解析日期错误:",e);
				}
				
			}
		}
		
		
		
		// Runs before the nine variables below are added, so result holds the two cash-out
		// variables first; it also depends on currentChannel being set above.
		doAnalyzeVar();

		// 接口响应的数据导入到变量池中待用
		InnerVar API_IS_AUTONYM = new InnerVar();
		API_IS_AUTONYM.setKey(InnerMatchVarKey.T01_API_IS_AUTONYM.getKey());
		API_IS_AUTONYM.setKeyCn(InnerMatchVarKey.T01_API_IS_AUTONYM.getKeyCn());
		API_IS_AUTONYM.setVal(T01_API_IS_AUTONYM);

		InnerVar API_AUTONYM_TIME = new InnerVar();
		API_AUTONYM_TIME.setKey(InnerMatchVarKey.T01_API_AUTONYM_TIME.getKey());
		API_AUTONYM_TIME.setKeyCn(InnerMatchVarKey.T01_API_AUTONYM_TIME.getKeyCn());
		API_AUTONYM_TIME.setVal(T01_API_AUTONYM_TIME);

		InnerVar API_AUTONYM_B_APPLY = new InnerVar();
		API_AUTONYM_B_APPLY.setKey(InnerMatchVarKey.T01_API_AUTONYM_B_APPLY.getKey());
		API_AUTONYM_B_APPLY.setKeyCn(InnerMatchVarKey.T01_API_AUTONYM_B_APPLY.getKeyCn());
		API_AUTONYM_B_APPLY.setVal(T01_API_AUTONYM_B_APPLY);

		InnerVar API_REGISTER_MOBILE = new InnerVar();
		API_REGISTER_MOBILE.setKey(InnerMatchVarKey.T01_API_REGISTER_MOBILE.getKey());
		API_REGISTER_MOBILE.setKeyCn(InnerMatchVarKey.T01_API_REGISTER_MOBILE.getKeyCn());
		API_REGISTER_MOBILE.setVal(T01_API_REGISTER_MOBILE);
		
		
		InnerVar API_REMOBILE_EQ_APMOBILE = new InnerVar();		
		API_REMOBILE_EQ_APMOBILE.setKey(InnerMatchVarKey.T01_API_REMOBILE_EQ_APMOBILE.getKey());
		API_REMOBILE_EQ_APMOBILE.setKeyCn(InnerMatchVarKey.T01_API_REMOBILE_EQ_APMOBILE.getKeyCn());
		API_REMOBILE_EQ_APMOBILE.setVal(T01_API_REMOBILE_EQ_APMOBILE);
		
		InnerVar API_APPLY_TO_REGISTER = new InnerVar();		
		API_APPLY_TO_REGISTER.setKey(InnerMatchVarKey.T08_API_APPLY_TO_REGISTER.getKey());
		API_APPLY_TO_REGISTER.setKeyCn(InnerMatchVarKey.T08_API_APPLY_TO_REGISTER.getKeyCn());
		API_APPLY_TO_REGISTER.setVal(T08_API_APPLY_TO_REGISTER);
		
		InnerVar API_APPLY_TO_LOGINING_SUCC = new InnerVar();		
		API_APPLY_TO_LOGINING_SUCC.setKey(InnerMatchVarKey.T08_API_APPLY_TO_LOGINING_SUCC.getKey());
		API_APPLY_TO_LOGINING_SUCC.setKeyCn(InnerMatchVarKey.T08_API_APPLY_TO_LOGINING_SUCC.getKeyCn());
		API_APPLY_TO_LOGINING_SUCC.setVal(T08_API_APPLY_TO_LOGINING_SUCC);
		
		InnerVar API_REGISTER_DATE = new InnerVar();		
		API_REGISTER_DATE.setKey(InnerMatchVarKey.T01_API_REGISTER_DATE.getKey());
		API_REGISTER_DATE.setKeyCn(InnerMatchVarKey.T01_API_REGISTER_DATE.getKeyCn());
		API_REGISTER_DATE.setVal(T01_API_REGISTER_DATE);
		
		InnerVar API_LAST_LOGING_DATE = new InnerVar();		
		API_LAST_LOGING_DATE.setKey(InnerMatchVarKey.T01_API_LAST_LOGING_DATE.getKey());
		API_LAST_LOGING_DATE.setKeyCn(InnerMatchVarKey.T01_API_LAST_LOGING_DATE.getKeyCn());
		API_LAST_LOGING_DATE.setVal(T01_API_LAST_LOGING_DATE);
		
		// These adds fix the order of the remaining nine variables in result.
		this.result.add(API_IS_AUTONYM);
		this.result.add(API_AUTONYM_TIME);
		this.result.add(API_AUTONYM_B_APPLY);
		this.result.add(API_REGISTER_MOBILE);
		this.result.add(API_REMOBILE_EQ_APMOBILE);
		this.result.add(API_APPLY_TO_REGISTER);
		this.result.add(API_APPLY_TO_LOGINING_SUCC);
		this.result.add(API_REGISTER_DATE);
		this.result.add(API_LAST_LOGING_DATE);

	}
	

	/**
	 * For APPLY_LOAN_TYPE TX only: with no GETCASH event both flags become 0. Otherwise the newest
	 * loan record with an APPLY_STATUS and the channel code at any of five channel levels sets
	 * IS_TX to 1, and IS_SUCC_TX is 1 only when such a record has status 09. Other apply types,
	 * and a null currentChannel, leave both flags at their defaults.
	 */
	@SpendTime
	protected void doAnalyzeVar() {
		
		Object T07_API_IS_TX = EnumIcdmDataType.CHAR.getDefaultVal();// 是否提现,0-否，1-是
		Object T07_API_IS_SUCC_TX = EnumIcdmDataType.CHAR.getDefaultVal();// 是否成功提现 ,0-否，1-是
		MongoCollection<Document> collIo = MongoUtil.getInstance().getCollection(dbName, coll_io);	
		if("TX".equals(applyType)){
			long startTime = System.currentTimeMillis();
			// This existence check filters on USER_ID only, without TENANT_ID.
			List<Document> pipeline =Collections.singletonList(new Document("$match",new Document("USER_ID",uid).append("EVENT_TYPE",EnumCreditEventType.GETCASH.getCode())));
			MongoCursor<Document> cursor = collIo.aggregate(pipeline).iterator();
			if(cursor.hasNext()){ 
				log.info("非首次提现");
				MongoCollection<Document> collLoan = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);
				String channelCode =null;
				if(currentChannel!=null){
					switch(currentChannel){
					case SINA:
						channelCode = siNaChannel;
						break;
					case JIGUANG:
						channelCode = jiguangChannel;
						break;
					default:
						break;
							
					}
					//根据渠道code查询
					Document condit = new Document("USER_ID",uid).append("APPLY_STATUS",new Document("$exists",true))
							.append("$or",Arrays.<Document>asList(
									new Document("CHANNLE_LEVEL1",channelCode),
									new Document("CHANNLE_LEVEL2",channelCode),
									new Document("CHANNLE_LEVEL3",channelCode),
									new Document("CHANNLE_LEVEL4",channelCode),
									new Document("CHANNLE_LEVEL5",channelCode)));
					// The sort and limit are reused by the follow-up status-09 query.
					Document sort = new Document("$sort",new Document("SUBMIT_TIME",-1));
					Document limit = new Document("$limit",1);
					pipeline = Arrays.asList(
							new Document("$match",condit),
							sort,limit);
						
					cursor = collLoan.aggregate(pipeline).iterator();
					log.info("invokeMatch Mongodb [" + this.getName() + "]-->,CustomerPlatformInfo2耗时:{}", System.currentTimeMillis() - startTime);
					if(cursor.hasNext()){
						T07_API_IS_TX = "1";
						Document doc = cursor.next();
						log.info("客户:{},存在{} 提现记录:{}",uid,currentChannel.cnName,GsonUtil.objectToJsonString(doc));
						// append on an existing key replaces its value, so the $exists test
						// becomes an exact match on 09 while the user and channel conditions stay;
						// condit itself is modified.
						condit = condit.append("APPLY_STATUS", "09");
						pipeline = Arrays.asList(new Document("$match",condit),sort,limit);
						cursor = collLoan.aggregate(pipeline).iterator();
						if(cursor.hasNext()){
							T07_API_IS_SUCC_TX = "1";
						}else{
							T07_API_IS_SUCC_TX = "0";
						}
					}else{
						// No loan record under the detected channel, so both flags are 0.
						T07_API_IS_TX = "0";
						T07_API_IS_SUCC_TX = "0";
					}
					
					
				}else{
					// With no channel, both flags keep their defaults rather than 0.
					log.warn("客户:{},找不到对应的渠道",uid);
				}
				
			}else{
				T07_API_IS_TX = "0";
				T07_API_IS_SUCC_TX = "0";
			}
			
			
		}
		
		// Reached for every apply type, so both cash-out variables are added to result on each
		// run.
		InnerVar API_IS_TX = new InnerVar();
		API_IS_TX.setKey(InnerMatchVarKey.T07_API_IS_TX.getKey());
		API_IS_TX.setKeyCn(InnerMatchVarKey.T07_API_IS_TX.getKeyCn());
		API_IS_TX.setVal(T07_API_IS_TX);
		
		InnerVar API_IS_SUCC_TX = new InnerVar();
		API_IS_SUCC_TX.setKey(InnerMatchVarKey.T07_API_IS_SUCC_TX.getKey());
		API_IS_SUCC_TX.setKeyCn(InnerMatchVarKey.T07_API_IS_SUCC_TX.getKeyCn());
		API_IS_SUCC_TX.setVal(T07_API_IS_SUCC_TX);
		
		result.add(API_IS_TX);
		result.add(API_IS_SUCC_TX);
		
	}

	

	/**
	 * No follow-up work; every variable is added during invokeMatch.
	 */
	@Override
	public void postProcess() {
	}
	

	@Override
	public void afterPropertiesSet() throws Exception {
		customerPlatformInfo = this;
	}


	/**
	 * Later instances see the new value through init() only when it is set on the registered bean.
	 */
	public void setSiNaChannel(String siNaChannel) {
		this.siNaChannel = siNaChannel;
	}


	public String getSiNaChannel() {
		return siNaChannel;
	}

}
