/*
 * Computes card-binding features for one user. It first looks up the user's register events, then
 * the user's card-bind events, and passes the bind events through EventUtils.primaryCardFilter
 * before handing both to a fork-join task. That task forks three subtasks over the same list: one
 * compares the first bind's relation mobile with the register telephone, one counts binds within
 * the last month, and one reads the first bind's branch name. Their results are joined into a
 * CardBindEventCalculateBean. The caller blocks on that result, adds the first non-blank relation
 * mobile, and turns any failure into a GalletoBizException.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.CardBindEventBean;
import com.galleto.datacenter.core.bean.event.RegisterEventBean;
import com.galleto.datacenter.service.calculate.bean.CardBindEventCalculateBean;
import com.galleto.datacenter.service.calculate.util.EventUtils;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.RecursiveTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 绑卡事件特征计算
 */
@Component("cardBindEventCalculate")
public class CardBindEventCalculateService extends AbstractBaseCalculate implements CardBindEventCalculate, DefaultContext {

	private static Log log = TenantLog.get(CardBindEventCalculateService.class);

	@Autowired
	@Qualifier("registerBindEventCore")
	QueryEventCore registerBindQueryEventCore;

	@Autowired
	@Qualifier("cardBindCollectEventCore")
	QueryEventCore cardBindCollectEventCore;

	/**
	 * Returns null, not a bean, when the user has no register event. When several register events
	 * exist, only the first is used. Any exception from the task or from setting the relation
	 * mobile is logged and rethrown as a GalletoBizException carrying the DATA_SYS_ERROR code.
	 */
	@Override
	public CardBindEventCalculateBean calculateCardBindEvent(String tenantId, String userId){


		//look for register event .
		RegisterEventBean registerBind = new RegisterEventBean();
		registerBind.setTenantId(tenantId);
		registerBind.setUserId(userId);
		List<RegisterEventBean> registerEventBeans = registerBindQueryEventCore.queryList(registerBind);

		if(registerEventBeans == null || registerEventBeans.size() < 1){
			log.warn("[绑卡事件]用户{%s}无记录", userId);
			return null;
		}

		if(registerEventBeans.size() > 1){
			log.warn("[绑卡事件]存在多条交易记录", userId);
		}
		//取第一条注册记录
		RegisterEventBean registerEventBean = registerEventBeans.get(0);

		//look for cardBind event .
		CardBindEventBean cardBindEventBean = new CardBindEventBean();
		cardBindEventBean.setTenantId(tenantId);
		cardBindEventBean.setUserId(userId);
		// The list is requested with the "-BIND_SUCCESS_TIME" sort key, and the helpers read
		// element 0 of the filtered list as the latest bind.
		List<CardBindEventBean> cardBindEventBeans = cardBindCollectEventCore.queryList(cardBindEventBean, "-BIND_SUCCESS_TIME");
		cardBindEventBeans = EventUtils.primaryCardFilter(cardBindEventBeans);
		// The task runs on the forkJoinPool inherited from AbstractBaseCalculate, and future.get()
		// below blocks the calling thread until all three subtasks have joined.
		Future<CardBindEventCalculateBean> future = forkJoinPool.submit(new CardBindEventCalculateTask(registerEventBean, cardBindEventBeans));
		CardBindEventCalculateBean cardBindEventCalculateBean = null;
		try {
			cardBindEventCalculateBean = future.get();
			//关联手机号
			cardBindEventCalculateBean.setRelationMobile(calculateRelationMobile(cardBindEventBeans));
		} catch (Exception e) {
			log.error(e, "[绑卡事件]用户{}绑卡事件计算异常", userId);
			throw new GalletoBizException("绑卡事件计算异常", EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(), this.getClass());
		}
		return cardBindEventCalculateBean;
	}

	/**
	 * 关联手机号计算取第一条
	 * @param cardBindEventBeans
	 * @return
	 */
	private String calculateRelationMobile(List<CardBindEventBean> cardBindEventBeans){
		// "NA" matches DefaultContext.DEFAULT_STRING and is returned for a null or empty list, or
		// when every relation mobile is blank.
		String result = "NA";
		if ((null != cardBindEventBeans) && (cardBindEventBeans.size() > 0)){
			// Scans in list order and keeps the first non-blank mobile, e.g. a list of blank, A, B
			// yields A.
			for (CardBindEventBean bean: cardBindEventBeans){
				if (StringUtil.isNotBlank(bean.getRelationMobile())){
					result = bean.getRelationMobile();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 最新绑卡的关联手机号是否与注册手机号相同
	 */
	private Boolean calculateSameTelNo(List<CardBindEventBean> cardBindEventBeans, RegisterEventBean registerEventBean){
		// Returning null rather than false marks that there is no bind to compare.
		if(cardBindEventBeans == null || cardBindEventBeans.isEmpty()){
			return null;
		}

		boolean flg = false;

		CardBindEventBean cardBindEventBean = cardBindEventBeans.get(0);

		// Objects.equals counts two nulls as equal, so a bind without a relation mobile matches a
		// register event without a telephone.
		if(Objects.equals(cardBindEventBean.getRelationMobile(), registerEventBean.getTelephone())){
			flg = true;
		}

		return flg;

	}

	/**
	 * 近一个月内的绑卡数
	 */
	private Integer cardBindNum(List<CardBindEventBean> cardBindEventBeans) throws ParseException{
		if(cardBindEventBeans == null || cardBindEventBeans.isEmpty()){
			return null;
		}

		// A new formatter per call keeps SimpleDateFormat, which is not thread-safe, off shared
		// state while this runs in the pool. A bind time not in this pattern throws
		// ParseException.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		//一个月前
		Calendar calendar = Calendar.getInstance();
		// The cutoff is one calendar month before the current time, not a fixed number of days.
		calendar.add(Calendar.MONTH, -1);
		Date lastMonth = calendar.getTime();

		AtomicInteger count = new AtomicInteger(0);
		for (CardBindEventBean cardBindEventBean : cardBindEventBeans) {
			// Binds with a blank time are skipped rather than counted.
			if(StringUtil.isBlank(cardBindEventBean.getBindTime())){
				continue;
			}
			Date bindTime = format.parse(cardBindEventBean.getBindTime());

			// The comparison is strictly later than the cutoff, so a bind exactly at the cutoff is
			// not counted.
			if(bindTime.compareTo(lastMonth) > 0){
				count.incrementAndGet();
			}

		}
		return count.get();
	}

	/**
	 * 最新绑卡的所属银行
	 */
	private String ownedBank(List<CardBindEventBean> cardBindEventBeans){
		// Objects.equals on the boxed Integer 0 compares by value, so an empty list, like a null
		// one, yields no bank.
		if(Objects.equals(null, cardBindEventBeans) || Objects.equals(new Integer(0), cardBindEventBeans.size())){
			return null;
		}

		CardBindEventBean cardBindEventBean = cardBindEventBeans.get(0);

		// A null first element also yields null.
		if(Objects.equals(null, cardBindEventBean)){
			return null;
		}

		// The branch name comes from element 0, the latest bind under the list's sort.
		return cardBindEventBean.getBranchName();
	}

	/**
	 * 并行计算各绑卡特征
	 */
	private class CardBindEventCalculateTask extends RecursiveTask<CardBindEventCalculateBean> {
		/**
		 * Both fields are only read by the subtasks below, never modified.
		 */
		RegisterEventBean registerEventBean;
		List<CardBindEventBean> cardBindEventBeans;

		public CardBindEventCalculateTask(RegisterEventBean registerEventBean, List<CardBindEventBean> cardBindEventBeans){
			this.registerEventBean = registerEventBean;
			this.cardBindEventBeans = cardBindEventBeans;
		}

		/**
		 * All three subtasks are forked before any is joined, so they can run concurrently. A null
		 * from any of them passes straight into the result bean.
		 */
		@Override
		protected CardBindEventCalculateBean compute() {

			RecursiveTask<Boolean> calculateSameTelNoTask = new RecursiveTask<Boolean>(){

				@Override
				protected Boolean compute() {
					return CardBindEventCalculateService.this
							.calculateSameTelNo(
									CardBindEventCalculateTask.this.cardBindEventBeans,
									CardBindEventCalculateTask.this.registerEventBean);
				}
			};

			RecursiveTask<Integer> cardBindNumTask = new RecursiveTask<Integer>(){

				@Override
				protected Integer compute() {
					try {
						return CardBindEventCalculateService.this
								.cardBindNum(CardBindEventCalculateTask.this.cardBindEventBeans);
					} catch (ParseException e) {
						// A ParseException from any bind time is printed and the count becomes
						// null, instead of failing the whole task.
						e.printStackTrace();
					}
					return null;
				}
			};

			RecursiveTask<String> ownedBankTask = new RecursiveTask<String>(){

				@Override
				protected String compute() {

					return CardBindEventCalculateService.this
							.ownedBank(CardBindEventCalculateTask.this.cardBindEventBeans);
				}
			};



			calculateSameTelNoTask.fork();
			cardBindNumTask.fork();
			ownedBankTask.fork();

			Boolean ifSameTelNo = calculateSameTelNoTask.join();
			Integer num = cardBindNumTask.join();
			String bank = ownedBankTask.join();

			// Constructor argument order is same-telephone flag, recent bind count, bank. Any of
			// the three may be null.
			CardBindEventCalculateBean result = new CardBindEventCalculateBean(ifSameTelNo, num, bank);

			return result;
		}
	}

}
