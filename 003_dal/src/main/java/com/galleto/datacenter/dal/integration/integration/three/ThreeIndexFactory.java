/*
 * Keeps a registry from data-company code to the handler that fetches and parses that company's
 * data, and dispatches each query message to the matching handler. Handlers add themselves through
 * register, which they call from afterPropertiesSet, so a lookup finds only handlers whose Spring
 * initialization has already run. The registry is a static map shared by every instance of the
 * factory. A missing handler and a handler exception both surface as a GalletoCheckException with
 * the same data-system error code.
 */
package com.galleto.datacenter.dal.integration.integration.three;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 第三方接口指标解析类的注册与分发
 *
 */
@Component
public class ThreeIndexFactory {
	private static final Log log = TenantLog.get(ThreeIndexFactory.class);

	/**
	 * Insertion-ordered, and a second handler for the same company code replaces the first.
	 */
	private static final Map<EnumDataComp, ThreeIndexHandler> pool = new LinkedHashMap<>();

	private ThreeIndexHandler match(EnumDataComp compCode) {
		ThreeIndexHandler threeIndexHandler = pool.get(compCode);
		return threeIndexHandler;
	}

	/**
	 * 加载数据
	 * @param msg
	 * @return
	 */
	public ThreeCollections loadThreeData(QMsg msg) {
		// 第三方数据公司code EnumDataComp
		EnumDataComp compCode = msg.getCompCode();
		// 第三方解析对象
		ThreeIndexHandler result = match(compCode);
		// A null compCode also ends here, because register never stores a null key, so get returns
		// null.
		if (null == result) {
			log.warn("[数据获取]未获取到{}的实现", compCode);
			throw new GalletoCheckException(
					EnumDataCenterErrCode.DATA_SYS_ERROR.getMsg(),
					EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(),
					this.getClass());
		}
		try {
			// 查询第三方接口数据 ，解析第三方返回数据并计算指标和转换标签
			ThreeCollections threeCollections = result.analysisAndCreateThreeKV(msg);
			return threeCollections;
		} catch (Exception e) {
			log.error(e, "[数据获取]{}系统异常", compCode);
			throw new GalletoCheckException(
					EnumDataCenterErrCode.DATA_SYS_ERROR.getMsg(),
					EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(),
					this.getClass());
		}
	}

	public static synchronized void register(ThreeIndexHandler handler) {
		// Throwing here fails the handler bean's initialization, because the call comes from
		// afterPropertiesSet.
		if (null == handler.getCom()) {
			throw new RuntimeException(handler.getClass().getName() + " 未配置机构属性");
		}
		pool.put(handler.getCom(), handler);
	}

}
