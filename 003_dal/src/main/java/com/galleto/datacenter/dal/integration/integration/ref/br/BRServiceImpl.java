/*
 * Talks to the remote scoring service in two steps: login posts the credentials and apiCode to the
 * login URL and returns a tokenid, then the product request carrying that tokenid is posted as
 * JSON to the API URL. Both steps go through the private post, which serializes with MAPPER and
 * sends a JSON content-type header. MAPPER and SUCCESS_CODE are package-visible so BRListImpl
 * reuses them.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.WebClient;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.req.Scorepettycashv1Req;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.LoginRes;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.Scorepettycashv1Res;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * BR服务: 先以用户名、密码、apiCode登录取tokenid, 再以tokenid提交产品请求(JSON), 响应中 code "00" 为成功
 */
@Component
public class BRServiceImpl implements BRService {

	private static final Log log = TenantLog.get(BRServiceImpl.class);

	static final String SUCCESS_CODE = "00";

	/**
	 * Unknown reply fields are ignored instead of throwing, so extra keys in a reply do not turn a
	 * good call into a failure.
	 */
	static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	@Value("${br.login.url}")
	private String loginUrl;

	@Value("${br.api.url}")
	private String apiUrl;

	/**
	 * 评分产品(scorepettycashv1): 入参 name、id、cell; 调用失败状态为400, 成功为200, 其余返回码为300
	 */
	@Override
	public BRResponse execute(String urlName, Map<String, Object> parameters) {
		BRConf conf = new BRConf();
		Scorepettycashv1Res res;
		try {
			Scorepettycashv1Req req = new Scorepettycashv1Req();
			req.setApiName(conf.getApiName());
			// Login runs on every call, so each request uses a new tokenid; a failed login throws
			// and ends in the FAIL branch.
			req.setTokenid(login(conf.getUserName(urlName), conf.getPassword(urlName), conf.getApiCode()));
			// A missing key gives null, while a non-String value throws ClassCastException and
			// falls into the FAIL branch.
			req.setReqDataName((String) parameters.get("name"));
			req.setReqDataId((String) parameters.get("id"));
			req.setReqDataCell((String) parameters.get("cell"));
			String json = post(apiUrl, req);
			log.info("[百融]{}返回:{}", urlName, json);
			res = MAPPER.readValue(json, Scorepettycashv1Res.class);
			res.setOrginData(json);
			res.setStatus(SUCCESS_CODE.equals(res.getCode()) ? ExtDataStatus.SUCCESS.getCode() : ExtDataStatus.NODATA.getCode());
		} catch (Exception e) {
			log.warn(e, "[百融]{}调用异常", urlName);
			// The failure response is new and empty apart from its FAIL status, so execute never
			// returns null but orginData is null here.
			res = new Scorepettycashv1Res();
			res.setStatus(ExtDataStatus.FAIL.getCode());
		}
		return res;
	}

	/**
	 * 登录取tokenid, 返回码非成功时抛出
	 */
	String login(String userName, String password, String apiCode) throws IOException {
		Map<String, Object> req = new LinkedHashMap<String, Object>();
		req.put("apiName", new BRConf().getLoginApiName());
		req.put("userName", userName);
		req.put("password", password);
		req.put("apiCode", apiCode);
		LoginRes loginRes = MAPPER.readValue(post(loginUrl, req), LoginRes.class);
		// A non-"00" code is raised as IOException so callers handle it like a network error.
		if (!SUCCESS_CODE.equals(loginRes.getCode())) {
			throw new IOException("百融登录失败:" + loginRes.getCode());
		}
		return loginRes.getTokenid();
	}

	/**
	 * 请求对象以JSON提交到接口地址
	 */
	String post(Object req) throws IOException {
		// Package-visible entry for BRListImpl that always targets apiUrl.
		return post(apiUrl, req);
	}

	private String post(String url, Object req) throws IOException {
		return WebClient.newInstance(url)
				.build(Collections.singletonList(new WebClient.WebHeader("Content-Type", "application/json;charset=UTF-8")))
				.doPost(MAPPER.writeValueAsString(req), 3000, 15000);
	}
}
