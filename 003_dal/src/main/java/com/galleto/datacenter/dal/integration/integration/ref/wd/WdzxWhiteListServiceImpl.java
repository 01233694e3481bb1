/*
 * Asks the remote credit service whether a mobile number is on its whitelist. queryWhitelist
 * builds a P_C_B224 ProductDto with the white-list account from WDZXConf. invoke then serialises
 * it to JSON, AES-encrypts it with the hex-decoded white-list key, Base64-encodes it and POSTs it;
 * the Base64 reply is decoded and decrypted back to text. The result is wrapped in a WdzxResBean
 * whose status is true only when non-empty text came back with no exception.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galleto.datacenter.dal.integration.integration.common.util.Base64Util;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b224.WdzxResBean;
import com.galleto.datacenter.dal.integration.integration.ref.wd.crypto.WandaAES;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Hex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;
import org.tinygroup.commons.tools.StringUtil;

/**
 * 万达征信白名单实现类
 */
@Component
public class WdzxWhiteListServiceImpl implements WdzxWhiteListService {
	private static Log log = TenantLog.get(WdzxWhiteListServiceImpl.class);

	/**
	 * Filled from the wdzx.url property; the empty default remains only when the bean is built
	 * outside Spring.
	 */
	@Value("${wdzx.url}")
	public String url = "";
	@Autowired
	private RestTemplate restTemplate;
	@Autowired
	private WDZXConf wdConf;

	public WdzxWhiteListServiceImpl(){
	}

	/**
	 * For manual construction; this constructor sets neither restTemplate nor url.
	 */
	public WdzxWhiteListServiceImpl(WDZXConf wdConf) {
		this.wdConf = wdConf;
	}

	@Override
	public WdzxResBean queryWhitelist(String mobile) {
		WdzxResBean res = new WdzxResBean();
		String response = null;
		try {
			Map<String, Object> productDetailParam = new HashMap<>();
			productDetailParam.put("mobile", mobile);
			// institutionID in req_data and acct_id on the DTO carry the same white-list account;
			// getAccountIdForWhite is called three times per query, and each call is a
			// deploy-center read.
			productDetailParam.put("institutionID", wdConf.getAccountIdForWhite());

			WDZXServiceImpl.ProductDto productDto = buildProduct(WDZXConf.P_C_B224, wdConf.getAccountIdForWhite());
			// Hex.decodeHex needs an even number of hex digits, for example 32 digits give a
			// 16-byte key; an odd length, non-hex text or a null key throws and lands in the catch
			// below with status false.
			WandaAES wandaAES = new WandaAES(Hex.decodeHex(wdConf.getPasswordForWhite().toCharArray()));
			// 商品参数
			productDto.setReq_data(productDetailParam);

			log.debug("调用[万达征信白名单]->" + productDto);
			response = invoke(wandaAES, productDto);
			log.debug("调用[万达征信白名单]->" + ",应答结果:" + response);
			// invoke returns null for a non-OK status, and empty decrypted text is also treated as
			// a failure, with originData left null or empty.
			if (StringUtil.isEmpty(response)) {
				log.error("[万达征信白名单]调用异常,参数:{}", productDto);
				res.setOriginData(response);
				res.setStatus(false);
				return res;
			}
		} catch (Exception e) {
			// Any failure here, whether in key decoding, encryption, an HTTP error raised by
			// RestTemplate or decryption, ends with status false and whatever response was already
			// set, normally null.
			log.error("[万达征信白名单]调用异常,手机号:{},e:{}", mobile, e);
			res.setOriginData(response);
			res.setStatus(false);
			return res;
		}
		res.setStatus(true);
		res.setOriginData(response);
		return res;
	}

	private String invoke(WandaAES wandaAES, WDZXServiceImpl.ProductDto productParam) throws Exception {
		ObjectMapper om = new ObjectMapper();
		String jsonString = om.writeValueAsString(productParam);
		byte[] encryptBytes = wandaAES.encrypt(jsonString);
		String base64String = Base64Util.encode(encryptBytes);

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// The account goes both in this header and, encrypted, inside the body as acct_id.
		headers.set("X_WANDA_ACCT_ID", wdConf.getAccountIdForWhite());
		//万达征信调用：入参
		log.debug("调用[万达征信]->入参:{jsonString="+jsonString+"   header:"+headers.toSingleValueMap()+"}");
		// The body is the Base64 text of the AES ciphertext, sent with a JSON content type;
		// RestTemplate's default error handler throws on 4xx and 5xx, so only other non-200
		// statuses reach the else branch.
		ResponseEntity<String> responseEntity = restTemplate.exchange(getUrl(), HttpMethod.POST, new HttpEntity<String>(base64String, headers), String.class);
		String result = null;
		if (responseEntity.getStatusCode() == HttpStatus.OK) {
			String base64ResponseString = responseEntity.getBody();
			byte[] encryptAESResponseByte = Base64Util.decode(base64ResponseString);
			byte[] responseByte = wandaAES.decrypt(encryptAESResponseByte);
			// The decrypted bytes are turned into text with the platform default charset.
			result = new String(responseByte);
			return result;
		}else{
			log.error("万达征信调用远程出现了异常:" + responseEntity.toString());
		}
		// Null here means a non-200 response, which queryWhitelist reports as a failure.
		return result;
	}

	private WDZXServiceImpl.ProductDto buildProduct(String productId, String accountid) {
		WDZXServiceImpl.ProductDto productDto = new WDZXServiceImpl.ProductDto();
		productDto.setAcct_id(accountid);
		productDto.setInf_id(productId);
		productDto.setProd_id(productId);
		// Request time in epoch milliseconds.
		productDto.setReq_time(System.currentTimeMillis());
		// A 36-character UUID minus its four hyphens gives a 32-hex-digit serial number for each
		// request.
		productDto.setRequest_sn(UUID.randomUUID().toString().replace("-", ""));
		return productDto;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public WDZXConf getWdConf() {
		return wdConf;
	}

	public void setWdConf(WDZXConf wdConf) {
		this.wdConf = wdConf;
	}

}
