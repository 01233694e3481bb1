/*
 * Builds risk variables for one user from four external data-key queries plus MongoDB history, and
 * appends them to the inherited result list. invokeMatch reads USER_ID, TENANT_ID and
 * APPLY_LOAN_TYPE from input. It turns each facade response into InnerVar entries by reflection,
 * then calls doAnalyzeVar to derive three flags from decision-session, loan-detail and IO
 * collections. The fields uid, tenantId, applyType and gjjIdNo carry state between these steps, so
 * the parsing must run before doAnalyzeVar for the card-number comparison to see gjjIdNo. The
 * Spring-created instance registers itself statically, and later hand-built instances copy its
 * configured channel code in init.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.common.collect.Lists;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.wandaph.dsp.facade.datakey.DataKeyInfoCenterFacade;
import com.wandaph.dsp.facade.pojo.request.datakey.AccumulationFundReq;
import com.wandaph.dsp.facade.pojo.request.datakey.DataKeyReq;
import com.wandaph.dsp.facade.pojo.request.datakey.SocialSecurityReq;
import com.wandaph.dsp.facade.pojo.response.datakey.AccumulationFundResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.DevUserResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.EnumVarDataType;
import com.wandaph.dsp.facade.pojo.response.datakey.SocialSecurityResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.UserIdentifiResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.VarTagExt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.bson.Document;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 51数据
 */
@Component
@Lazy(value = false)
public class DataKeyInfo extends AbstractExecuteMatch implements InitializingBean {
	/**
	 * Set to the Spring bean in afterPropertiesSet and read by init, so instances built outside
	 * Spring reuse the injected channel code; instances constructed before registration get
	 * nothing from it.
	 */
	private static DataKeyInfo dataKeyInfo;
	public final Log log = TenantLog.get(getClass());

	/**
	 * Task name and the keys of the three Mongo collections that doAnalyzeVar reads.
	 */
	private final String name = InnerMatchTaskName.DataKeyInfo.getKey();
	private final String collectionName_decision = EnumInnerMatchMongnDB.DECISION_SESSION.getKey();
	private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
	private final String coll_io = EnumInnerMatchMongnDB.RISKENGINE_IO_INFO.getKey();
	// 需要配置
	@Value("${datakey.channel.code}")
	private String gjjChannel;

	/**
	 * Per-call state filled by invokeMatch and parseDataKeyVars and read by doAnalyzeVar; nothing
	 * resets it, so gjjIdNo keeps an earlier value if the card-number field is not read in a later
	 * call.
	 */
	private String uid = null;
	private String tenantId = null;
	private String gjjIdNo = null;
	Document decision_doc = null;
	String applyType = null;

	public DataKeyInfo() {
		setName(name);
		init();
	}

	/**
	 * Replaces the inherited input map's contents with m rather than keeping the caller's map.
	 */
	public DataKeyInfo(String n, Map<String, Object> m) {
		this.setName(n);
		this.input.clear();
		this.input.putAll(m);
		init();
	}

	@Override
	public boolean preCheck() {
		// TENANT_ID is not required here, so the Mongo match in doAnalyzeVar may run with a null
		// tenant.
		if (input != null && !StringUtils.isEmpty(input.get("USER_ID")) &&
			!StringUtils.isEmpty(input.get("APPLY_LOAN_NO")) &&
			!StringUtils.isEmpty(input.get("APPLY_LOAN_TYPE")))
			return true;

		return false;
	}

	/**
	 * 非单例
	 */
	private void init(){
		// On the Spring bean itself this runs in its constructor, before registration, so its own
		// value comes from @Value injection.
		if (dataKeyInfo != null)
			gjjChannel = dataKeyInfo.gjjChannel;
	}

	@Override
	public void invokeMatch() {
		long startTime1 = System.currentTimeMillis();

		// Casts fail with ClassCastException if these input values are not strings.
		uid = (String) input.get("USER_ID");
		tenantId = (String) input.get("TENANT_ID");
		applyType = (String) input.get("APPLY_LOAN_TYPE");

		log.info("51导流入参:{}", GsonUtil.objectToJsonString(input));

		// The same galletoRequest is passed to all four queries. A new empty one is used when the
		// current context has none.
		DataKeyInfoCenterFacade dataKeyInfoCenterFacade = (DataKeyInfoCenterFacade) TinyServiceProxyUtil.getServiceBean(DataKeyInfoCenterFacade.class);

		GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
		if (galletoRequest == null) {
			galletoRequest = new GalletoRequest();
		}

		AccumulationFundReq accumulationFundReq = new AccumulationFundReq();
		accumulationFundReq.setUserId(uid);

		SocialSecurityReq socialSecurityReq = new SocialSecurityReq();
		socialSecurityReq.setUserId(uid);

		DataKeyReq dataKeyReq = new DataKeyReq();
		dataKeyReq.setUserId(uid);

		// Each query sits in its own try block, so one failing call is logged and the others still
		// contribute variables.
		GalletoResponse<AccumulationFundResponse> accumulationFundResponse = null;
		GalletoResponse<SocialSecurityResponse> socialSecurityResponse = null;
		GalletoResponse<DevUserResponse> devUserResponse = null;
		GalletoResponse<UserIdentifiResponse> userIdentifiResponse = null;

		// 公积金
		try {
			// A null return object is swapped for an empty response so every annotated field still
			// yields a default variable; a null wrapper response throws inside the try and yields
			// no variables for that query.
			accumulationFundResponse = dataKeyInfoCenterFacade.queryAccumulationFundInfo(galletoRequest, accumulationFundReq);
			AccumulationFundResponse response = accumulationFundResponse.getReturnObject();
			if(response == null) {
				response = new AccumulationFundResponse();
			}
			parseDataKeyVars(response);
		} catch (Exception e) {
			log.error("调用51公积金模块出错：", e);
		}
		// 社保
		try{
			socialSecurityResponse = dataKeyInfoCenterFacade.querySocialSecurityInfo(galletoRequest, socialSecurityReq);
			SocialSecurityResponse  response = socialSecurityResponse.getReturnObject();
			if(response == null) {
				response = new SocialSecurityResponse();
			}
			parseDataKeyVars(response);
		}catch(Exception e){
			log.error("调用51社保模块出错：", e);
		}
		// 用户
		try{
			devUserResponse = dataKeyInfoCenterFacade.queryDevUserInfo(galletoRequest, dataKeyReq);
			DevUserResponse response = devUserResponse.getReturnObject();
			if(response == null) {
				response = new DevUserResponse();
			}
			parseDataKeyVars(response);
		}catch(Exception e){
			log.error("调用51用户模块出错：", e);
		}
		// 用户认证
		try{
			userIdentifiResponse = dataKeyInfoCenterFacade.queryUserIdentifiInfo(galletoRequest, dataKeyReq);
			UserIdentifiResponse response = userIdentifiResponse.getReturnObject();
			if(response == null) {
				response = new UserIdentifiResponse();
			}
			parseDataKeyVars(response);
		}catch(Exception e){
			log.error("调用51用户认证模块出错：", e);
		}

		// Runs after all four parses because it compares against gjjIdNo, which the
		// accumulation-fund parse sets.
		try {
			doAnalyzeVar();
		} catch (Exception e) {
			log.error("计算51导流异常:{}",e);
		}

		log.info("51导流计算结果:{}" , GsonUtil.objectToJsonString(result));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",
			input.get("TELEPHONE"), System.currentTimeMillis() - startTime1,name);
	}

	/**
	 * 解析参数
	 */
	private <T> void parseDataKeyVars(T t) {
		//获取反射类
		Field[] fields = t.getClass().getDeclaredFields();
		// Only fields declared on the concrete response class are scanned, not inherited ones.
		for (Field field : fields) {
			try {
				VarTagExt varTagExt = field.getAnnotation(VarTagExt.class);
				if (varTagExt == null) //非变量字段
					continue;
				InnerVar defaultVar = new InnerVar();
				defaultVar.setKey(varTagExt.key());
				defaultVar.setKeyCn(varTagExt.keyCn());
				//获取字段的值
				Object fieldVal= null;
				try {
					// Forces access so private fields can be read.
					fieldVal = FieldUtils.readField(field, t, true);
					// Captures the fund card number for the identity comparison in doAnalyzeVar; a
					// null field value sets it to null.
					if(varTagExt.key().equals("T06_GJJ_GJJ_CARD_ID")) {
						gjjIdNo = fieldVal!=null? fieldVal.toString():null;
					}
				} catch (IllegalAccessException e) {
					log.error("解析{}.{}出錯：{}", t.getClass().getName(), field.getName(), e);
				}
				// Null or empty values get a type default: NUM becomes 999999, CHAR becomes "NA",
				// any other type keeps the empty value.
				if (StringUtils.isEmpty(fieldVal)) {
					//组装输出
					if (varTagExt.type() == EnumVarDataType.NUM)
						fieldVal = 999999;
					if (varTagExt.type() == EnumVarDataType.CHAR)
						fieldVal = "NA";
				} else if (!StringUtils.isEmpty(fieldVal) && varTagExt.type() == EnumVarDataType.NUM) {
					// Non-empty NUM values become Double, e.g. "1200" or Integer 1200 both give
					// 1200.0; a non-numeric text throws and the variable is dropped.
					fieldVal = Double.parseDouble(fieldVal.toString());
				}
				defaultVar.setVal(fieldVal);
				result.add(defaultVar);
			} catch (NumberFormatException e) {
				log.error("解析类:{}出错,field:{}", t.getClass().getName(), field.getName(), e);
			}
		}
	}

	// 计算公积金身份证号是否一致、是否51渠道提现及是否成功提现
	private void doAnalyzeVar() {
		log.info("51渠道号为:{}",gjjChannel);
		// "NA" stays for all three flags when no decision session exists for the user and tenant.
		String T08_GJJ_CARDID_IS_EQUAL = "NA";
		String T07_GJJ_IS_TX = "NA";
		String T07_GJJ_IS_SUCC_TX = "NA";

		MongoCollection<Document> collDecision = MongoUtil.getInstance().getCollection(dbName,collectionName_decision);
		MongoCollection<Document> collLoan = MongoUtil.getInstance().getCollection(dbName,collectionName_loan);
		MongoCollection<Document> collIo = MongoUtil.getInstance().getCollection(dbName,coll_io);
		MongoCursor<Document> cursor;
		// Picks the latest decision session for this user and tenant: newest UPDATE_TIME first,
		// one document.
		Document condit = new Document("USER_ID", uid)
				.append("TENANT_ID",tenantId);
		Document match = new Document("$match", condit);
		Document sort = new Document("$sort", new Document("UPDATE_TIME", -1));
		Document limit = new Document("$limit", 1);
		List<Document> pipeline = Arrays.asList(match, sort, limit);
		cursor = collDecision.aggregate(pipeline).iterator();
		Document doc = null;
		if(cursor.hasNext()){
			doc = cursor.next();
			String idNo = doc.getString("ID_NO");
			// "1" when the fund card number equals the session ID_NO, "0" when it differs, "NA"
			// when no card number was parsed.
			if(StringUtils.isEmpty(gjjIdNo)) {
				T08_GJJ_CARDID_IS_EQUAL = "NA";
			}else{
				if(gjjIdNo.equals(idNo)) {
					T08_GJJ_CARDID_IS_EQUAL = "1";
				}else {
					T08_GJJ_CARDID_IS_EQUAL = "0";
				}
			}
			// Withdrawal flags are computed only for apply type "TX"; other types leave both at
			// "NA".
			if(applyType.equals("TX")){
				// 查询是否存在提现事件记录
				pipeline = Arrays.asList(new Document("$match", new Document("USER_ID", uid)
						.append("EVENT_TYPE", EnumCreditEventType.GETCASH.getCode())));
				// Any GETCASH event for the user marks a repeat withdrawal; this query has no
				// tenant filter.
				cursor = collIo.aggregate(pipeline).iterator();
				if (cursor.hasNext()) { // 非首借
					 log.info("非首次提现");
					// 提现记录
					condit = new Document("USER_ID", uid).append("APPLY_STATUS", new Document("$exists",true))
						.append("$or",
							Arrays.asList(new Document("CHANNLE_LEVEL1", gjjChannel),
								new Document("CHANNLE_LEVEL2", gjjChannel),
								new Document("CHANNLE_LEVEL3", gjjChannel),
								new Document("CHANNLE_LEVEL4", gjjChannel),
								new Document("CHANNLE_LEVEL5", gjjChannel)));

					match = new Document("$match", condit);
					sort  = new Document("$sort", new Document("SUBMIT_TIME", -1));
					pipeline = Arrays.asList(match, sort, limit);
					cursor = collLoan.aggregate(pipeline).iterator();
					if(cursor.hasNext()){
						doc = cursor.next();
						log.info("存在51提现记录:{}" , GsonUtil.objectToJsonString(doc));
						List<String> channel = new ArrayList<String>(5);
						channel.add(doc.getString("CHANNLE_LEVEL1"));
						channel.add(doc.getString("CHANNLE_LEVEL2"));
						channel.add(doc.getString("CHANNLE_LEVEL3"));
						channel.add(doc.getString("CHANNLE_LEVEL4"));
						channel.add(doc.getString("CHANNLE_LEVEL5"));
						// With no channel configured only a warning is logged and both withdrawal
						// flags stay "NA".
						if(StringUtils.isEmpty(gjjChannel)) {
							log.warn("51渠道路号为空或未配置!");
						}else if(channel.contains(gjjChannel)) {
							T07_GJJ_IS_TX = "1";
							// Document.append replaces the existing APPLY_STATUS condition, so
							// this query now requires status "09" instead of mere presence.
							condit.append("APPLY_STATUS", "09");
							match = new Document("$match", condit);
							pipeline = Arrays.asList(match, sort, limit);
							cursor = collLoan.aggregate(pipeline).iterator();
							if(cursor.hasNext()) {
								doc = cursor.next();
								log.info("存在51成功提现记录:{}" , GsonUtil.objectToJsonString(doc));
								String statu = doc.getString("APPLY_STATUS");
								// The query pins APPLY_STATUS to "09", so a found record carries
								// "09", which this list contains, and the flag becomes "1".
								List<String> loanSuccessStateList = Lists.newArrayList("17","2","3","09");
								if(loanSuccessStateList.contains(statu)) {
									T07_GJJ_IS_SUCC_TX = "1";
								}else {
									T07_GJJ_IS_SUCC_TX = "0";
								}
							}else {
								T07_GJJ_IS_SUCC_TX = "0";
							}
						}else {
							T07_GJJ_IS_TX = "0";
							T07_GJJ_IS_SUCC_TX = "0";
						}
					}else{
						T07_GJJ_IS_TX = "0";
						T07_GJJ_IS_SUCC_TX = "0";
					}
				} else {  // 首借
					log.debug("首次提现");
					T07_GJJ_IS_TX = "0";
					T07_GJJ_IS_SUCC_TX = "0";
				}
				cursor.close();
			}
		}

		// Added in the order card-number flag, withdrawal flag, success flag, after the
		// facade-derived variables.
		InnerVar GJJ_IS_SUCC_TX = new InnerVar();
		GJJ_IS_SUCC_TX.setKey(InnerMatchVarKey.T07_GJJ_IS_SUCC_TX.getKey());
		GJJ_IS_SUCC_TX.setKeyCn(InnerMatchVarKey.T07_GJJ_IS_SUCC_TX.getKeyCn());
		GJJ_IS_SUCC_TX.setVal(T07_GJJ_IS_SUCC_TX);

		InnerVar GJJ_IS_TX = new InnerVar();
		GJJ_IS_TX.setKey(InnerMatchVarKey.T07_GJJ_IS_TX.getKey());
		GJJ_IS_TX.setKeyCn(InnerMatchVarKey.T07_GJJ_IS_TX.getKeyCn());
		GJJ_IS_TX.setVal(T07_GJJ_IS_TX);

		InnerVar GJJ_CARDID_IS_EQUAL = new InnerVar();
		GJJ_CARDID_IS_EQUAL.setKey(InnerMatchVarKey.T08_GJJ_CARDID_IS_EQUAL.getKey());
		GJJ_CARDID_IS_EQUAL.setKeyCn(InnerMatchVarKey.T08_GJJ_CARDID_IS_EQUAL.getKeyCn());
		GJJ_CARDID_IS_EQUAL.setVal(T08_GJJ_CARDID_IS_EQUAL);
		result.add(GJJ_CARDID_IS_EQUAL);
		result.add(GJJ_IS_TX);
		result.add(GJJ_IS_SUCC_TX);
	}

	@Override
	public void postProcess() {

	}

	public String getGjjChannel() {
		return gjjChannel;
	}

	/**
	 * Changes only this instance; instances built later copy from the registered bean, so setting
	 * it there affects them.
	 */
	public void setGjjChannel(String gjjChannel) {
		this.gjjChannel = gjjChannel;
	}

	/**
	 * Registers this Spring-built instance so that init in later instances can copy its channel
	 * code.
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		dataKeyInfo =   this;
	}
}
