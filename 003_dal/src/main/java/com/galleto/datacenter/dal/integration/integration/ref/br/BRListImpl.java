/*
 * Runs the two list lookups. Each call logs in through BRServiceImpl.login to get a fresh tokenid,
 * builds a WhiteList_vReq with request(), posts it through BRServiceImpl.post, parses the JSON
 * with the shared MAPPER, then stores the raw text and a status derived from the reply code. Any
 * exception, including a failed login, is logged and becomes a null return.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br;

import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.req.WhiteList_vReq;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.BRWitListRegisRes;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.WhiteList_vRes;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * BR白名单: 按手机号与百融渠道号查询; 调用失败返回null, 由调用方记为未命中
 */
@Component
public class BRListImpl implements BRList {

	private static final Log log = TenantLog.get(BRListImpl.class);

	@Autowired
	private BRServiceImpl brService;

	/**
	 * 白名单(WhiteList_ch), 调用方传入手机号与百融渠道号
	 */
	@Override
	public WhiteList_vRes queryWhitelist(String certNo, String tp) {
		BRConf conf = new BRConf();
		try {
			// The B_SCORE key selects the login credentials here and is also passed as the meal
			// value in request().
			String tokenid = brService.login(conf.getUserName(BRConf.B_SCORE), conf.getPassword(BRConf.B_SCORE), BRConf.B_SCORE_APICODE);
			String json = brService.post(request(tokenid, certNo, tp, BRConf.B_SCORE));
			log.info("[百融白名单]返回:{}", json);
			WhiteList_vRes res = BRServiceImpl.MAPPER.readValue(json, WhiteList_vRes.class);
			res.setOrginData(json);
			res.setStatus(status(res.getCode()));
			return res;
		} catch (Exception e) {
			log.warn(e, "[百融白名单]调用异常");
			return null;
		}
	}

	/**
	 * 注册时白名单(WhiteList_v), 调用方传入手机号与百融渠道号
	 */
	@Override
	public BRWitListRegisRes queryWhenRegister(String name, String certNo, GalletoRequest request) {
		BRConf conf = new BRConf();
		try {
			// Uses the B_SCORE_REG credentials and the apicode from geWhiteListApicode; name fills
			// the cell field and certNo the channel number in request().
			String tokenid = brService.login(conf.getUserName(BRConf.B_SCORE_REG), conf.getPassword(BRConf.B_SCORE_REG), conf.geWhiteListApicode());
			String json = brService.post(request(tokenid, name, certNo, BRConf.B_SCORE_REG));
			log.info("[百融注册白名单]返回:{}", json);
			BRWitListRegisRes res = BRServiceImpl.MAPPER.readValue(json, BRWitListRegisRes.class);
			res.setOrginData(json);
			res.setStatus(status(res.getCode()));
			return res;
		} catch (Exception e) {
			log.warn(e, "[百融注册白名单]调用异常");
			return null;
		}
	}

	/**
	 * Shared by both lookups: apiName is always B_SCORE_APINAME, and meal is the same key that
	 * picked the login credentials.
	 */
	private WhiteList_vReq request(String tokenid, String mobile, String channelNum, String meal) {
		WhiteList_vReq req = new WhiteList_vReq();
		req.setApiName(BRConf.B_SCORE_APINAME);
		req.setTokenid(tokenid);
		req.setReqDataCell(mobile);
		req.setReqDataChannelNum(channelNum);
		req.setReqDataMeal(meal);
		return req;
	}

	/**
	 * Only code "00" maps to SUCCESS; any other value, including null when the reply has no code,
	 * maps to NODATA, e.g. "01" gives NODATA.
	 */
	private String status(String code) {
		return BRServiceImpl.SUCCESS_CODE.equals(code) ? ExtDataStatus.SUCCESS.getCode() : ExtDataStatus.NODATA.getCode();
	}
}
