/*
 * Computes a user's cross-check variables by running a fixed set of matcher tasks in parallel and
 * merging the lists they return. The constructor fills a shared input map with keys such as
 * USER_ID, TENANT_ID, APPLY_LOAN_NO, APPLY_LOAN_TYPE and TELEPHONE from the applicant, event and
 * session values. innerMatch first checks those five keys, then hands the same map to most of the
 * tasks on a two-thread pool. It waits for each future in submission order and collects every list
 * that returns without error. Calling setInput replaces the whole map, so whatever map is current
 * when innerMatch runs is the one that gets checked and shared.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.thread.DatacenterThreadPollFactory;
import com.galleto.datacenter.core.InnerDataMatchCore;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.impl.inner.match.AmbintEvent;
import com.galleto.datacenter.core.impl.inner.match.AntifraudAddresslist;
import com.galleto.datacenter.core.impl.inner.match.AntifraudVars;
import com.galleto.datacenter.core.impl.inner.match.AppMountInfo;
import com.galleto.datacenter.core.impl.inner.match.ApplyRDays;
import com.galleto.datacenter.core.impl.inner.match.AutoCall;
import com.galleto.datacenter.core.impl.inner.match.BankCard;
import com.galleto.datacenter.core.impl.inner.match.CommissionerInfo;
import com.galleto.datacenter.core.impl.inner.match.CtripUserInfo;
import com.galleto.datacenter.core.impl.inner.match.CustomerPlatformInfo;
import com.galleto.datacenter.core.impl.inner.match.DataKeyInfo;
import com.galleto.datacenter.core.impl.inner.match.DevOfCreditAndLoan;
import com.galleto.datacenter.core.impl.inner.match.DeviceInfo;
import com.galleto.datacenter.core.impl.inner.match.FacLoginSum;
import com.galleto.datacenter.core.impl.inner.match.JC;
import com.galleto.datacenter.core.impl.inner.match.LoanApplyHistory;
import com.galleto.datacenter.core.impl.inner.match.LoanChannelEvent;
import com.galleto.datacenter.core.impl.inner.match.LoanPreEvent;
import com.galleto.datacenter.core.impl.inner.match.LoaninEvent;
import com.galleto.datacenter.core.impl.inner.match.M01;
import com.galleto.datacenter.core.impl.inner.match.M02;
import com.galleto.datacenter.core.impl.inner.match.M03;
import com.galleto.datacenter.core.impl.inner.match.M04;
import com.galleto.datacenter.core.impl.inner.match.M05;
import com.galleto.datacenter.core.impl.inner.match.M06;
import com.galleto.datacenter.core.impl.inner.match.M07;
import com.galleto.datacenter.core.impl.inner.match.M08;
import com.galleto.datacenter.core.impl.inner.match.M09;
import com.galleto.datacenter.core.impl.inner.match.M10;
import com.galleto.datacenter.core.impl.inner.match.M11;
import com.galleto.datacenter.core.impl.inner.match.M12;
import com.galleto.datacenter.core.impl.inner.match.M13;
import com.galleto.datacenter.core.impl.inner.match.M14;
import com.galleto.datacenter.core.impl.inner.match.M15;
import com.galleto.datacenter.core.impl.inner.match.M16;
import com.galleto.datacenter.core.impl.inner.match.M17;
import com.galleto.datacenter.core.impl.inner.match.M18;
import com.galleto.datacenter.core.impl.inner.match.M19;
import com.galleto.datacenter.core.impl.inner.match.M20;
import com.galleto.datacenter.core.impl.inner.match.M21;
import com.galleto.datacenter.core.impl.inner.match.M22;
import com.galleto.datacenter.core.impl.inner.match.M23;
import com.galleto.datacenter.core.impl.inner.match.M24;
import com.galleto.datacenter.core.impl.inner.match.M25;
import com.galleto.datacenter.core.impl.inner.match.M27;
import com.galleto.datacenter.core.impl.inner.match.M28;
import com.galleto.datacenter.core.impl.inner.match.MOverdueInfo;
import com.galleto.datacenter.core.impl.inner.match.MauthorizeGps;
import com.galleto.datacenter.core.impl.inner.match.MgmRecommendUserCrossVar;
import com.galleto.datacenter.core.impl.inner.match.MobilePhoneLocation;
import com.galleto.datacenter.core.impl.inner.match.MoxieProvidentFund;
import com.galleto.datacenter.core.impl.inner.match.MultiPublicAddr;
import com.galleto.datacenter.core.impl.inner.match.PbocInfo;
import com.galleto.datacenter.core.impl.inner.match.PolicyLoan;
import com.galleto.datacenter.core.impl.inner.match.ProductContact;
import com.galleto.datacenter.core.impl.inner.match.SameCompanyDifferentCity;
import com.galleto.datacenter.core.impl.inner.match.SameDevApply;
import com.galleto.datacenter.core.impl.inner.match.SameIpRegisterIn24Hours;
import com.galleto.datacenter.core.impl.inner.match.SamePhoneOrIdnoRepeatRegister;
import com.galleto.datacenter.core.impl.inner.match.SecondContact;
import com.galleto.datacenter.core.impl.inner.match.SocialSecurityLoan;
import com.galleto.datacenter.core.impl.inner.match.TeleMarketingInfo;
import com.galleto.datacenter.core.impl.inner.match.TerminalNum;
import com.galleto.datacenter.core.impl.inner.match.UserClimbSumInfo;
import com.galleto.datacenter.core.impl.inner.match.UserInfoModify;
import com.galleto.datacenter.core.impl.inner.match.VehicleInfo;
import com.galleto.datacenter.core.impl.inner.match.VqVars;
import com.galleto.datacenter.core.impl.inner.proxy.ProxySwitch;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 内部/交叉变量
 * 
 *
 */
public class InnerDataMatchCoreImpl implements InnerDataMatchCore {

	private final Log log = TenantLog.get(this.getClass());
	
	/**
	 * 需要match的事件数据
	 */
	private Map<String,Object> input = new HashMap<String,Object>();
	
	/**
	 * The constructor copies these request values into both the fields and the input map; some
	 * tasks are built from the fields directly rather than from the map.
	 */
	private String userId;
	private String loanApplyId;
	private String creditApplyId;
	private String mobile;
	private String deviceId;
	private EnumCreditEventType eventType;
	/**
	 * Passed only to the provident fund and social security tasks; it may be null, in which case
	 * the apply channel entry is stored as null.
	 */
	private SessionContextWrapper wrapper;
	private String sessionId;
	private String commissionerNo;
		
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Leaves every field null and the input map empty, so innerMatch fails its key check unless
	 * setInput first supplies a map holding the required keys.
	 */
	public InnerDataMatchCoreImpl() {
		
	}
	
	/**
	 * Swaps in the caller's map as-is, dropping any entries the full constructor wrote; later
	 * tasks read and share this new map.
	 */
	@Override
	public void setInput(Map<String,Object> input) {
		this.input = input;
	}
	
	/**
	 * Builds the shared input map from the request values. APPLY_LOAN_NO is filled only for CREDIT
	 * (creditApplyId) or GETCASH (loanApplyId), so any other event type leaves it absent and
	 * innerMatch will later reject the input.
	 */
	public InnerDataMatchCoreImpl(SessionContextWrapper wrapper, String userId,String loanApplyId,String creditApplyId,
			String mobile, EnumCreditEventType eventType, String deviceId, String sessionId, String commissionerNo) {
		this.userId = userId;
		this.loanApplyId = loanApplyId;
		this.creditApplyId = creditApplyId;
		this.mobile = mobile;
		this.eventType = eventType;
		this.deviceId = deviceId;
		this.sessionId = sessionId;
		this.commissionerNo = commissionerNo;
		this.wrapper = wrapper;
		// The key is always written, even when there is no channel, so the map holds
		// T02_APPLY_CHANNEL_CREDIT with a null value rather than lacking the key.
		if(wrapper != null && wrapper.getApplyChanel() != null){
			this.input.put("T02_APPLY_CHANNEL_CREDIT", wrapper.getApplyChanel().getCode());
		}else{
			this.input.put("T02_APPLY_CHANNEL_CREDIT", null);
		}
		input.put("USER_ID", userId);
		input.put("TENANT_ID", AppParmUtil.getTenantId());
		if(eventType != null){
    		input.put("EVENT_TYPE", eventType.getCode());
		}
		if(eventType == EnumCreditEventType.CREDIT){
    		input.put("APPLY_LOAN_NO", creditApplyId);
    	}else if( eventType == EnumCreditEventType.GETCASH){
    		input.put("APPLY_LOAN_NO", loanApplyId);
    	}
		input.put("TELEPHONE", mobile);
		// APPLY_LOAN_TYPE gets the same code as EVENT_TYPE; it is one of the five keys innerMatch
		// requires.
		input.put("APPLY_LOAN_TYPE", eventType.getCode());
		input.put("DEVICEID", deviceId);
		// A salesman number is stored only when it is non-blank and not the literal "NA", so an
		// input of "NA" leaves T02_SALESMAN_NO_F unset.
		if(StringUtil.isNotBlank(commissionerNo) && !"NA".equals(commissionerNo)){
			input.put("T02_SALESMAN_NO_F", commissionerNo);
		}
	}

	/**
	 * Returns the combined variables from all tasks, or throws a GalletoBizException with
	 * DATA_PARAM_ERROR when a required key is blank or missing.
	 */
	@Override
    public List<InnerVar> innerMatch(){
		// The start time is used for the two elapsed-time log lines: one before the tasks run and
		// one after all futures are read.
		long startTime = System.currentTimeMillis();
			log.info("交叉入参info:" +  GsonUtil.objectToJsonString(input));
		// Each required value is cast to String and checked with isBlank; a missing key reads as
		// null, so it fails the check the same way an empty value does.
		if (!StringUtil.isBlank((String)input.get("USER_ID")) &&
				!StringUtil.isBlank((String)input.get("TENANT_ID")) &&
				!StringUtil.isBlank((String)input.get("APPLY_LOAN_NO")) &&
				!StringUtil.isBlank((String)input.get("APPLY_LOAN_TYPE")) &&
				!StringUtil.isBlank((String)input.get("TELEPHONE"))){
			// Only lists from futures that completed without an exception are added here, in the
			// order the tasks were submitted.
			List<InnerVar> result = new ArrayList<InnerVar>();

			/**
			 * 内部匹配线程池
			 */	
			String group="InnerMatchGroup_"+new Random().nextInt(10);
			// The group name comes from a random number from 0 to 9 and is used only to label the
			// start and end log lines, so parallel calls can share a name.
			log.info("触发一个交叉匹配任务[" + group+"]...","");
			log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心开始调用第三方数据源...",input.get("TELEPHONE"),sessionId,(System.currentTimeMillis()-startTime));
			// A new pool with two worker threads is created on every call and shut down in the
			// finally block, so the matcher tasks run at most two at a time.
			ThreadPoolExecutor exs = (ThreadPoolExecutor)Executors.newFixedThreadPool(2);
			// The factory is replaced before any task is submitted; the pool has started no
			// threads yet, so every worker it creates comes from the new factory.
			exs.setThreadFactory(new DatacenterThreadPollFactory());
			try{
				// The futures are kept in submission order so their results can be collected later
				// in that same order.
				ArrayList<Future<List<InnerVar>>> al = new ArrayList<Future<List<InnerVar>>>();
				al.add(exs.submit(ProxySwitch.getInstance(new M01("客户手机号与客户数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M02("单位名称与客户数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M03("单位电话与客户数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M04("联系人手机号与客户",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M05("设备与客户数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M06("身份证与客户数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M07("同一地址与客户数",input))));	
				al.add(exs.submit(ProxySwitch.getInstance(new M08("邮箱校验",input))));
				// Some tasks are submitted directly, while most are first passed through
				// ProxySwitch.getInstance; both kinds yield a Future of a list of InnerVar.
				al.add(exs.submit(new M09("手机号涉嫌",input)));
				al.add(exs.submit(new M10("历史校验",input)));
				al.add(exs.submit(ProxySwitch.getInstance(new M11("交叉校验",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M12("拒绝代码",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M13("上一次申请拒绝天数",input))));
				al.add(exs.submit(new M14("上一次审批结果",input)));
				al.add(exs.submit(new M15("外部白名单",input)));
				al.add(exs.submit(new M16("个人联系信息",input)));
				al.add(exs.submit(ProxySwitch.getInstance(new M17("环境信息",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M18("横竖屏信息",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M19("登录事件",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M20("登陆密码修改",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M21("同一户籍地址的注册客户数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M22("提交额度申请过程中，用户做过人脸识别的次数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M23("申请与用户做过人脸识别的次数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M24("联系人手机号归属地城市与客户各种地址的城市",input))));
				// Unlike most tasks, this one takes only the input map and no label text.
				al.add(exs.submit(new M25(input)));
				al.add(exs.submit(ProxySwitch.getInstance(new SameIpRegisterIn24Hours("24小时内同一IP注册的客户数",input))));
				al.add(exs.submit(new MOverdueInfo("客户逾期信息",input)));
				// Built from the individual fields instead of the shared map, so it sees the
				// constructor values even if setInput later replaced the map.
				al.add(exs.submit(ProxySwitch.getInstance(new MultiPublicAddr(userId,
						loanApplyId,creditApplyId, eventType, sessionId))));
				al.add(exs.submit(ProxySwitch.getInstance(new MauthorizeGps("客户是否授权GPS",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new SamePhoneOrIdnoRepeatRegister("根据手机号码和身份证号码判断客户是否重复注册",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new MgmRecommendUserCrossVar("MGM推荐人相关交叉变量",input))));

				// The choice has only two branches: CREDIT picks creditApplyId and every other
				// event type picks loanApplyId. So for a non-CREDIT, non-GETCASH event this still
				// passes loanApplyId, even though APPLY_LOAN_NO was never set.
				String applyId = eventType==EnumCreditEventType.CREDIT?creditApplyId:loanApplyId;

				// These field-based tasks receive the applyId chosen above, together with userId
				// and eventType.
				al.add(exs.submit(ProxySwitch.getInstance(new TerminalNum(userId,applyId,eventType))));
				al.add(exs.submit(ProxySwitch.getInstance(new ApplyRDays(userId,applyId,eventType))));
				al.add(exs.submit(new PbocInfo("人行征信信息",input)));
				al.add(exs.submit(new UserClimbSumInfo("用户爬取（通话、通讯录等）汇总信息",input)));
				al.add(exs.submit(ProxySwitch.getInstance(new DevOfCreditAndLoan(userId,applyId,eventType))));
				al.add(exs.submit(ProxySwitch.getInstance(new PolicyLoan("保单贷",input))));
				al.add(exs.submit(new TeleMarketingInfo("电销客户白名单",input)));
				al.add(exs.submit(ProxySwitch.getInstance(new SecondContact("第二联系人与客户",input))));
				al.add(exs.submit(new UserInfoModify("用户信息修改",userId)));
				al.add(exs.submit(ProxySwitch.getInstance(new M27("客户提现次数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new VehicleInfo("公平价车信息",input))));
				al.add(exs.submit(new JC("金财",input)));
				al.add(exs.submit(new LoanApplyHistory("历史提现信息",input)));
				al.add(exs.submit(ProxySwitch.getInstance(new FacLoginSum("同一用户 不同时间登陆设备数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new LoanPreEvent("历史提现事件提现是否曾通过",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new AmbintEvent("环境信息客户和第二联系人",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new VqVars("房讯通变量计算",userId))));
				al.add(exs.submit(ProxySwitch.getInstance(new BankCard("银行卡",input))));
				al.add(exs.submit(new AutoCall("外呼流程状态",input,sessionId)));
				al.add(exs.submit(ProxySwitch.getInstance(new CtripUserInfo("携程用户画像",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new ProductContact("万e贷授信第二联系人",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new LoanChannelEvent("提现渠道信息",input))));
                al.add(exs.submit(ProxySwitch.getInstance(new LoaninEvent("贷中变量计算",input,sessionId))));
                al.add(exs.submit(ProxySwitch.getInstance(new DataKeyInfo("51导流信息", input))));
                al.add(exs.submit(ProxySwitch.getInstance(new MobilePhoneLocation("银行卡预留手机号,单位电话固话归属地",input))));
                al.add(exs.submit(ProxySwitch.getInstance(new SameCompanyDifferentCity("同单位名称，不同城市的客户数",input))));
                al.add(exs.submit(ProxySwitch.getInstance(new AntifraudAddresslist("反欺诈通讯录变量",input))));
                al.add(exs.submit(ProxySwitch.getInstance(new AppMountInfo("用户app信息,装载app数量",input))));
                al.add(exs.submit(ProxySwitch.getInstance(new CommissionerInfo("营销/专员信息",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new CustomerPlatformInfo("公共api", input))));
				al.add(exs.submit(ProxySwitch.getInstance(new M28("客户与联系人授信提现次数",input))));
				// These two tasks also receive the session wrapper, which may be null when the
				// default constructor or a null wrapper was used.
				al.add(exs.submit(new MoxieProvidentFund("公积金爬虫变量", input,wrapper)));
				al.add(exs.submit(new SocialSecurityLoan("社保变量", input,wrapper)));
				al.add(exs.submit(ProxySwitch.getInstance(new SameDevApply("同一IMEI/IDFA/WIFI_MAC近1月申请（授信、提现）的客户数",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new DeviceInfo("设备信息",input))));
				al.add(exs.submit(ProxySwitch.getInstance(new AntifraudVars("反欺诈",input))));
				// get blocks on each future in turn, so the loop ends only after the slowest task
				// finishes; a slow early task delays the collection of later ones that are already
				// done.
				for (Future<List<InnerVar>> fs : al) {
					try {
						// A task that threw, or a get that was interrupted, lands in the catch
						// below; that task's variables are missing from the result, but the other
						// tasks still contribute theirs.
						List<InnerVar> m = fs.get();
						System.out.println("size=" + m.size() + ",m=" + m);
						result.addAll(m);
					} catch (Exception e) {
						log.error(e,"获取交叉验证异常{}",fs.getClass());
					}
				}
			}finally{
				// Runs even if something throws outside the inner try, so the per-call pool's
				// threads are always released.
				exs.shutdown();
			}
			log.info("交叉匹配任务[" + group+"]运行完毕...", "");
			log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心交叉变量计算结束...",input.get("TELEPHONE"),sessionId,(System.currentTimeMillis()-startTime));
			System.out.println("size=" + result.size() + ",M=" + result);
			log.info("交叉结果info:" +  GsonUtil.objectToJsonString(input) + GsonUtil.objectToJsonString(result));
			// Every future has been read before the method returns, so the list is complete and no
			// pooled task is still adding to it.
			return result;
			}else{
				// Logs the whole input map as JSON so the blank key can be seen before the
				// exception is thrown.
				log.error("交叉入参有空值错误{}", GsonUtil.objectToJsonString(input));
				throw new GalletoBizException("交叉事件入参异常",EnumDataCenterErrCode.DATA_PARAM_ERROR.getCode(),this.getClass());
				}
	}

}
