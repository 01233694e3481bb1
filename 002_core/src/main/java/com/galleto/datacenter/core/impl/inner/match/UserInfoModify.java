/*
 * Sets two flags that tell whether a user's company name and company phone changed between the
 * user's two most recent decision sessions. The Spring-built instance records itself in the static
 * prototype once its properties are set. Instances made with new copy the session DAO from it in
 * init, so they must be built after that bean is ready. call puts back the request captured at
 * construction, then invokeMatch compares the sessions and adds both variables.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * <p>Title:用户信息修改 </p>
 * <p>Description: 内部匹配工具实体类</p>
 */
@Component
@Lazy(false)
public class UserInfoModify extends AbstractExecuteMatch implements InitializingBean{
	
	private static final Log log = TenantLog.get(UserInfoModify.class.getName());
	
	private String userId;
	/**
	 * Set only by afterPropertiesSet; until then init leaves sessionMongoDao null for instances
	 * made with new.
	 */
	private static UserInfoModify prototype;
	private GalletoRequest request;
	
	@Autowired
	private DecisionSessionMongoDao sessionMongoDao;
	
	private String name;
	
	public UserInfoModify() {
		init();
	}
	
	public UserInfoModify(String name,String userId) {
		this.name = name;
		this.userId = userId;
		// Taken on the constructing thread so that call can restore it into AppParmUtil before the
		// match runs.
		this.request = AppParmUtil.getGalletoRequest();
		init();
	}
	
	private void init(){
		if(prototype != null){
			sessionMongoDao = prototype.sessionMongoDao;
		}
	}
	
	@Override
	public boolean preCheck() {
		return true;
	}
	
	@Override
	public List<InnerVar> call() throws Exception {
		if(request != null){
			AppParmUtil.setRequest(request);
		}
		return super.call();
	}

	@Override
	public void invokeMatch() {
		long startTime=System.currentTimeMillis();
		
		// The CHAR default counts as no user id; in that case neither flag is added.
		if(StringUtil.isBlank(userId) || userId.equals(EnumIcdmDataType.CHAR.getDefaultVal())){
			log.info("[用户信息修改]用户编号为空:{}",userId);
			return;
		}
		
		DecisionSession condition = new DecisionSession();
		condition.setUserId(userId);
		// At most two sessions, sorted by "-mid"; index 0 is treated as the current session and
		// index 1 as the previous one.
		List<DecisionSession> decisionSessions = sessionMongoDao.queryList(condition , "-mid", 2);
		
		// Stays the CHAR default when no session exists, or when compare cannot decide for that
		// field.
		String comNameIsModify = EnumIcdmDataType.CHAR.getDefaultVal().toString();
		String comPhoneIsModify = EnumIcdmDataType.CHAR.getDefaultVal().toString();
		if(decisionSessions != null && decisionSessions.size()>1){
			String companyNamekey = "COMPANYNAME";//单位名称key
			String companyPhoneKey = "OFFICE_TEL"; //单位电话
			DecisionSession currentSession = decisionSessions.get(0);
			DecisionSession preSeession = decisionSessions.get(1);

			// 获取当前会话单位名称、单位电话
			SessionContextWrapper currentWrapper = new SessionContextWrapper(currentSession);
			DecisionSessionVal currentComanyName = currentWrapper.getVal(companyNamekey);
			DecisionSessionVal currentComanyPhone = currentWrapper.getVal(companyPhoneKey);
			// 获取最近会话单位名称、单位电话
			SessionContextWrapper preWrapper = new SessionContextWrapper(preSeession);
			DecisionSessionVal preComanyName = preWrapper.getVal(companyNamekey);
			DecisionSessionVal preComanyPhone = preWrapper.getVal(companyPhoneKey);

			Boolean compare = compare(currentComanyName , preComanyName);
			if(compare != null){
				// compare gives true for equal values, so the flag is its negation: equal values
				// give the false code and a difference gives the true code.
				comNameIsModify = EnumBoolean.match(!compare).getCode();
			}else {
				log.debug("用户{}存在单位名称为空的会话", userId);
			}

			compare = compare(currentComanyPhone , preComanyPhone);
			if(compare != null){
				comPhoneIsModify = EnumBoolean.match(!compare ).getCode();
			}else {
				log.debug("用户{}存在单位电话为空的会话", userId);
			}
		}else if(decisionSessions != null && decisionSessions.size()==1){
			//第一笔信息不需要比较 单位名称和单位电话修改标志都为否
			comNameIsModify = EnumBoolean.FALSE.getCode();
			comPhoneIsModify = EnumBoolean.FALSE.getCode();
		}
		InnerVar comNameInnerVar = new InnerVar();
		comNameInnerVar.setKey(InnerMatchVarKey.T08_COM_NAME_IS_MODIFY.getKey());
		comNameInnerVar.setKeyCn(InnerMatchVarKey.T08_COM_NAME_IS_MODIFY.getKeyCn());
		comNameInnerVar.setVal(comNameIsModify);
		result.add(comNameInnerVar);

		InnerVar comPhoneInnerVar = new InnerVar();
		comPhoneInnerVar.setKey(InnerMatchVarKey.T08_COM_PHONE_IS_MODIFY.getKey());
		comPhoneInnerVar.setKeyCn(InnerMatchVarKey.T08_COM_PHONE_IS_MODIFY.getKeyCn());
		comPhoneInnerVar.setVal(comPhoneIsModify);
		result.add(comPhoneInnerVar);

		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),System.currentTimeMillis()-startTime, name);
	}
	
	/**
	 * Returns null when either session lacks the key or both values are default. Otherwise it
	 * compares val1's string form with val2 as an object. For example, val1 null and val2 "X":
	 * only val1 is default, and "null" is not "X", so the result is false and the field counts as
	 * modified.
	 */
	private Boolean compare(DecisionSessionVal sessionVal1, DecisionSessionVal sessionVal2){
		if(sessionVal1 == null || sessionVal2 == null){
			return null;
		}
		Object val1 = sessionVal1.getVal();
		Object val2 = sessionVal2.getVal();
		if(isDefault(val1) && isDefault(val2)){
			return null;
		}
		return (val1 + "").equals(val2);
	}

	/**
	 * Null, blank text and the CHAR default all count as no value.
	 */
	private boolean isDefault(Object obj){
		if(obj == null){
			return true;
		}
		if(StringUtil.isBlank(obj.toString())){
			return true;
		}
		if(EnumIcdmDataType.CHAR.getDefaultVal().equals(obj)){
			return true;
		}
		return false;
	}

	@Override
	public void postProcess() {
		
	}
	
	@Override
	public void afterPropertiesSet() throws Exception {
		// Publishes this container-built instance so later instances can share its injected DAO.
		prototype = this;
	}

}
