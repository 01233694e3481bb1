/*
 * Wraps the Zhima open-platform SDK for identity certification, authorization and credit or
 * anti-fraud queries. Each public method fills an SDK request with fixed channel, certificate-type
 * and product-code values plus the caller's data. It then builds a new DefaultZhimaClient from the
 * five configuration fields and either executes the request or produces a redirect URL. SDK
 * exceptions are logged and turned into a null result. After executing, every method except the
 * authorization query passes the response to addSerial, which records it through ExtSerialHandler.
 * Request and response dumps are written only when debug logging is on.
 */
package com.galleto.datacenter.dal.integration.integration.ref.zmxy;

import com.antgroup.zmxy.openplatform.api.DefaultZhimaClient;
import com.antgroup.zmxy.openplatform.api.ZhimaApiException;
import com.antgroup.zmxy.openplatform.api.ZhimaResponse;
import com.antgroup.zmxy.openplatform.api.request.ZhimaAuthInfoAuthorizeRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaAuthInfoAuthqueryRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCreditAntifraudRiskListRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCreditAntifraudScoreGetRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCreditAntifraudVerifyRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCreditDasGetRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCreditScoreGetRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCreditWatchlistiiGetRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationInitializeRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationQueryRequest;
import com.antgroup.zmxy.openplatform.api.response.ZhimaAuthInfoAuthqueryResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudRiskListResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudScoreGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudVerifyResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditDasGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditScoreGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditWatchlistiiGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationInitializeResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationQueryResponse;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.integration.integration.common.ExtSerialHandler;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.zmenum.EnumIcdmAuthCode;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.zmenum.EnumIcdmChannelType;
import com.galleto.datacenter.facade.enums.EnumIcdmCertType;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Base32;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

/**
 * The five configuration fields are read afresh on every call, so they must all be set before the
 * first request; a later setter change affects only requests started after it.
 */
public class ZmCreditClientImpl implements ZmCreditClient, InitializingBean {
	
    private final Logger logger = LoggerFactory.getLogger(ZmCreditClientImpl.class);

    /** 通网关地址 */
	private String serverUrl;
	
	/** POP 服务的私钥 */
	private String privateKey;
	
	/** 芝麻信用网关的公钥，非商家公钥 */
	private String zmxyPublicKey;
	
	/** 合约标识码 */
	private String contractFlag;
	
	/** 芝麻信用 appId */
	private String appId;

    /**
     * Stays null until Spring calls afterPropertiesSet; if several beans of this class are
     * initialised, each one overwrites it and the last one remains.
     */
    public static ZmCreditClientImpl zmxyClientPrototype;

    /**
     * 不错任何事情，只是为了Spring定义原型Bean初始化需要
     */
    public ZmCreditClientImpl() {

    }

	/**
	 * 初始化SDK 参数
	 * 
	 * @param serverUrl
	 * @param privateKey
	 * @param zmxyPublicKey
	 * @param appId
	 * @param contractFlag
	 */
	public ZmCreditClientImpl(
			String serverUrl, 
			String privateKey, 
			String zmxyPublicKey, 
			String appId,
			String contractFlag) {
		// Sets all five values at once; with the no-argument constructor they must come from the
		// setters instead.
		this.serverUrl = serverUrl;
		this.privateKey = privateKey;
		this.zmxyPublicKey = zmxyPublicKey;
		this.appId = appId;
		this.contractFlag = contractFlag;
	}

	/**
	 * 设置通网关地址
	 * 
	 * @param serverUrl
	 */
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * 设置POP 服务的私钥
	 * 
	 * @param privateKey
	 */
	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	/**
	 * 设置芝麻信用网关的公钥，非商家公钥
	 * 
	 * @param zmxyPublicKey
	 */
	public void setZmxyPublicKey(String zmxyPublicKey) {
		this.zmxyPublicKey = zmxyPublicKey;
	}

	/**
	 * 设置合约标识码
	 * 
	 * @param contractFlag
	 */
	public void setContractFlag(String contractFlag) {
		// Of the executed calls, only queryDASPro sends contractFlag in the request itself.
		this.contractFlag = contractFlag;
	}
	
	/**
	 * 设置芝麻信用的 appid
	 * 
	 * @param appId
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

    /**
     * Fetches the outcome of a certification by its bizNo. A response that carries an error code
     * is still returned to the caller, and only an SDK exception yields null.
     */
    @Override
    public ZhimaCustomerCertificationQueryResponse userCertificationResult(String bizNo) {
        ZhimaCustomerCertificationQueryRequest req = new ZhimaCustomerCertificationQueryRequest();
        req.setChannel("apppc");
        req.setPlatform("zmop");
        req.setBizNo(bizNo);
        // A new client is built for each call, so nothing is shared between requests except the
        // configuration fields.
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
        try {
            ZhimaCustomerCertificationQueryResponse response = client.execute(req);
            // The serial is recorded with an empty product code because this query sets none on
            // the request.
            this.addSerial(response, "");
            return response;
        } catch (ZhimaApiException e) {
            logger.warn("芝麻认证查询异常",e);
        }
        return null;
    }

    /**
     * Builds a page-redirect URL for the certification page instead of executing the request, so
     * no response is recorded through addSerial; returns null if URL generation throws.
     */
    @Override
    public String userCertification(String bizNo,String returnUrl) {
        ZhimaCustomerCertificationCertifyRequest  req = new ZhimaCustomerCertificationCertifyRequest();
        req.setChannel("apppc");
        req.setPlatform("zmop");
        req.setBizNo(bizNo);
        req.setReturnUrl(returnUrl);
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
        try {
            String url = client.generatePageRedirectInvokeUrl(req);
            return url;
        } catch (ZhimaApiException e) {
            logger.warn("芝麻认证异常",e);
        }
        return null;
    }

    @Override
    public ZhimaCustomerCertificationInitializeResponse userCertificationInit(String userName,String certNo) {
        // The same fixed product code goes into the request and into the serial record, so both
        // stay consistent.
        String productCode = "w1010100000000002978";

        ZhimaCustomerCertificationInitializeRequest req = new ZhimaCustomerCertificationInitializeRequest();
        req.setChannel("apppc");
        req.setPlatform("zmop");
        // Each call gets a fresh 32-character transaction id from getTransactionId.
        req.setTransactionId(this.getTransactionId());
        req.setProductCode(productCode);
        req.setBizCode("FACE");
        //认证用户姓名、证件类型、证件号码
        Map<String, String> identityParam = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps insertion order, so the JSON keys come out as identity_type,
        // cert_type, cert_name, cert_no.
        identityParam.put("identity_type", "CERT_INFO");
        identityParam.put("cert_type", "IDENTITY_CARD");
        identityParam.put("cert_name", userName);
        identityParam.put("cert_no", certNo);
        req.setIdentityParam(GsonUtil.objectToJsonString(identityParam));
        // Fixed JSON strings: the merchant config sets need_user_authorization to "false", and the
        // extension parameters are an empty object.
        req.setMerchantConfig("{\"need_user_authorization\":\"false\"}");
        req.setExtBizParam("{}");
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
        try {
            ZhimaCustomerCertificationInitializeResponse response = client.execute(req);
            this.addSerial(response, productCode);
            return response;
        } catch (ZhimaApiException e) {
            logger.warn("调用芝麻异常",e);
        }
        return null;
    }

    /**
     * Builds an authorization page URL for a person identified by name and ID-card number. Nothing
     * is executed or recorded, and null is returned if the SDK throws.
     */
    @Override
    public String getUserAuthH5Url(String userName,String certNo,EnumIcdmCertType type,String callBackParms) {
        ZhimaAuthInfoAuthorizeRequest req = new ZhimaAuthInfoAuthorizeRequest();
        // 识别码类型 2：身份证+姓名
        req.setIdentityType("2");
        Map<String, String> identityParam = new LinkedHashMap<String, String>();
        identityParam.put("name", userName);
        // The certificate type sent is always IDENTITY_CARD.
        identityParam.put("certType", "IDENTITY_CARD");
        identityParam.put("certNo", certNo);
        req.setIdentityParam(GsonUtil.objectToJsonString(identityParam));
        Map<String, String> bizParams = new LinkedHashMap<String, String>();
        // auth_code comes from the enum's numeric code. channelType is String.valueOf of the enum
        // constant, which means its toString(). state carries callBackParms through unchanged.
        bizParams.put("auth_code", String.valueOf(EnumIcdmAuthCode.M_H5.getCode()));
        bizParams.put("channelType", String.valueOf(EnumIcdmChannelType.APPSDK));
        bizParams.put("state", callBackParms);
        req.setBizParams(GsonUtil.objectToJsonString(bizParams));
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
        try {
            String url = client.generatePageRedirectInvokeUrl(req);
            return url;
        } catch (ZhimaApiException e) {
            logger.warn("用户生成授权URL异常",e);
        }
        return null;
    }

    /**
     * Asks whether a person, given by name and ID-card number, has granted authorization. Returns
     * the response on success, and null when the response has an error code or the SDK throws.
     */
    @Override
    public ZhimaAuthInfoAuthqueryResponse queryZmxyAuthInfoAuth(String name, String certNo) {

		Base32 base32 = new Base32();

		String encodeName = null;
		try {
			encodeName = base32.encodeToString(name.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String cacheKey = "ZMXY_INFOAUTH_" + encodeName + "_" + certNo + "_" + contractFlag;

        final ZhimaAuthInfoAuthqueryRequest request = new ZhimaAuthInfoAuthqueryRequest();
        request.setIdentityType("2");
        // Uses this.new because the parameter class is an inner class. Its instance is serialized
        // to JSON by GsonUtil to form the identity parameter.
        QueryAlipayAuthInfoAuthParam param = this.new QueryAlipayAuthInfoAuthParam(certNo, name,
                "IDENTITY_CARD");
        request.setIdentityParam(GsonUtil.objectToJsonString(param));
        request.setAuthCategory("C2B");

        // Logs the request's text-parameter map rather than the request object.
        showRequestLog(request.getTextParams(), "【授权查询】");
        ZhimaAuthInfoAuthqueryResponse response = null;
        try {
            DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
            response = client.execute(request);
			// An error response is logged and returned as null before the response dump. This
			// method never calls addSerial, so no serial is recorded here.
			if (StringUtils.isNotBlank(response.getErrorCode())) {
                logger.warn("opentId{}响应异常errorCode:{},errorMsg{}", this.appId, response.getErrorCode(),
                        response.getErrorMessage());
				return null;
            }
            showResponseLog(response, "【授权查询】");
        } catch (ZhimaApiException e) {
            logger.warn("", e);
        }
		return response;
	}

    /**
     * Fetches a credit score for an openId. The flow is execute, record, error check, then log.
     */
    @Override
	public ZhimaCreditScoreGetResponse getZmxyCreditScore(String openId) {

		String productCode = "w1010100100000000001";
		ZhimaCreditScoreGetResponse response = null;

        String cacheKey = "ZMXY_CREDITSCORE_" + openId + "_" + this.contractFlag;
            String transactionId = this.getTransactionId();
			ZhimaCreditScoreGetRequest request = new ZhimaCreditScoreGetRequest();
			request.setTransactionId(transactionId);
			request.setProductCode(productCode);
			request.setOpenId(openId);

			// 打印请求日志
			showRequestLog(request.getTextParams(), "【评分】");

			try {
				DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
				// 执行芝麻接口调用返回响应
				response = client.execute(request);
			    // Recording happens before the error check, so failed responses are still stored,
			    // with the success flag false.
			    this.addSerial(response, productCode);
				// With a non-blank error code the caller gets null, not the error response.
				if (StringUtils.isNotBlank(response.getErrorCode())) {
	                logger.warn("opentId{}响应异常errorCode:{},errorMsg{}", this.appId, response.getErrorCode(),
	                        response.getErrorMessage());
					return null;
				}
				// 打印响应报文
	            showResponseLog(response, "【评分】");
				return response;
			} catch (ZhimaApiException e) {
				logger.error("", e);
			} catch (Exception e) {
				logger.error("", e);
			}
			return null;
	}
	
    /**
     * Runs the DAS query for an openId under the configured contractFlag. Error responses are
     * recorded and then turned into null.
     */
    @Override
	public ZhimaCreditDasGetResponse queryDASPro(String openId) {
		String productCode = "w1010100200000000001";
		String transactionId = getTransactionId();
		ZhimaCreditDasGetRequest req = new ZhimaCreditDasGetRequest();
		req.setProductCode(productCode);
		req.setTransactionId(transactionId);
		req.setOpenId(openId);
		req.setContractFlag(contractFlag);
		DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId,privateKey,zmxyPublicKey);
		try {
            ZhimaCreditDasGetResponse response = client.execute(req);
            this.addSerial(response, productCode);
            if (StringUtils.isNotBlank(response.getErrorCode())) {
                logger.warn("opentId{}响应异常errorCode:{},errorMsg{}", this.appId, response.getErrorCode(),
                        response.getErrorMessage());
				return null;
            }
            return response;
        } catch (ZhimaApiException e) {
            logger.error("查询行业关注黑名单异常", e);
        }
        return null;
    }

    /**
     * Requests an anti-fraud score from the person's details, copied field by field from param, so
     * param must not be null. Responses are returned even when they carry an error code.
     */
    @Override
    public ZhimaCreditAntifraudScoreGetResponse queryAntifraudScore(UserParam param){
        String productCode = "w1010100003000001100";
        ZhimaCreditAntifraudScoreGetRequest req = new ZhimaCreditAntifraudScoreGetRequest();
        req.setProductCode(productCode);
        req.setTransactionId(getTransactionId());
        req.setCertType("IDENTITY_CARD");
        req.setCertNo(param.getCertNo());
        req.setName(param.getName());
        req.setMobile(param.getMobile());
        req.setEmail(param.getEmail());
        req.setBankCard(param.getBankCard());
        req.setAddress(param.getAddress());
        req.setIp(param.getIp());
        req.setMac(param.getMac());
        req.setWifimac(param.getWifimac());
        req.setImei(param.getImei());
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId,privateKey,zmxyPublicKey);
        try {
            if(logger.isDebugEnabled()){
                // Passes the whole request object rather than getTextParams, so the dump is the
                // serialized request.
                showRequestLog(req," 申请欺诈评分");
            }
            ZhimaCreditAntifraudScoreGetResponse response = client.execute(req);
            this.addSerial(response, productCode);
            if(logger.isDebugEnabled()){
                showResponseLog(response," 申请欺诈评分");
            }
            return response;
        } catch (Exception e) {
            logger.error("申请欺诈评分异常", e);
            return null;
        }
    }

    /**
     * Uses the same field mapping as queryAntifraudScore under a different product code. Only
     * ZhimaApiException is caught here, so a runtime exception reaches the caller.
     */
    @Override
    public ZhimaCreditAntifraudVerifyResponse verifyAntifraud(UserParam param) {
        String productCode = "w1010100000000002859";
        ZhimaCreditAntifraudVerifyRequest req = new ZhimaCreditAntifraudVerifyRequest();
        req.setProductCode(productCode);
        req.setTransactionId(getTransactionId());
        req.setCertType("IDENTITY_CARD");
        req.setCertNo(param.getCertNo());
        req.setName(param.getName());
        req.setMobile(param.getMobile());
        req.setEmail(param.getEmail());
        req.setBankCard(param.getBankCard());
        req.setAddress(param.getAddress());
        req.setIp(param.getIp());
        req.setMac(param.getMac());
        req.setWifimac(param.getWifimac());
        req.setImei(param.getImei());
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
        try {
            if (logger.isDebugEnabled()) {
                showRequestLog(req, " 欺诈信息验证");
            }
            ZhimaCreditAntifraudVerifyResponse response = client.execute(req);
            this.addSerial(response, productCode);
            if (logger.isDebugEnabled()) {
                showResponseLog(response, " 欺诈信息验证");
            }
            return response;
        } catch (ZhimaApiException e) {
            logger.error(" 欺诈信息验证异常", e);
            return null;
        }
    }

    /**
     * Records one call result. success is TRUE when the error code is blank and FALSE otherwise;
     * for example, errorCode "X" gives FALSE. bizNo is read through reflection because
     * ZhimaResponse itself does not declare it. A null response records nothing, and any failure
     * here is only logged and never reaches the caller.
     */
    private void addSerial(ZhimaResponse response, String productCode) {
        if (response != null) {
            try {
                Boolean successEnum = Boolean.TRUE;
                String errorCode = response.getErrorCode();
                if (StringUtil.isNotBlank(errorCode)) {
                    successEnum = Boolean.FALSE;
                }
                // getMethod throws NoSuchMethodException when the response class has no public
                // getBizNo. The catch below swallows it, so such a response is not recorded at
                // all.
                Method getBizNo = response.getClass().getMethod("getBizNo");
                String bizNo = "";
                if (getBizNo != null) {
                    Object invoke = getBizNo.invoke(response);
                    // A null bizNo is stored as an empty string rather than the text "null".
                    if (invoke != null) {
                        bizNo = invoke.toString();
                    }
                }
                // Stores the data source, product code, bizNo, the current time, the full response
                // as JSON and the success flag.
                ExtSerialHandler.getInstance().addSerial(EnumDataComp.ZMXY, productCode, bizNo, new Date(),
                        GsonUtil.objectToJsonString(response), successEnum);
            } catch (Exception e) {
                logger.warn("[芝麻]记录流水异常", e);
            }
        }
    }

    /**
     * Queries the anti-fraud risk list using the same person fields as the other anti-fraud calls.
     * Error responses are returned as they are, and only SDK exceptions give null.
     */
    @Override
    public ZhimaCreditAntifraudRiskListResponse antifraudList(UserParam param) {
        String productCode = "w1010100003000001283";
        ZhimaCreditAntifraudRiskListRequest req = new ZhimaCreditAntifraudRiskListRequest();
        req.setProductCode(productCode);
        req.setTransactionId(getTransactionId());
        req.setCertType("IDENTITY_CARD");
        req.setCertNo(param.getCertNo());
        req.setName(param.getName());
        req.setMobile(param.getMobile());
        req.setEmail(param.getEmail());
        req.setBankCard(param.getBankCard());
        req.setAddress(param.getAddress());
        req.setIp(param.getIp());
        req.setMac(param.getMac());
        req.setWifimac(param.getWifimac());
        req.setImei(param.getImei());
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
        try {
            if (logger.isDebugEnabled()) {
                showRequestLog(req, "欺诈关注清单");
            }
            ZhimaCreditAntifraudRiskListResponse response = client.execute(req);
            this.addSerial(response, productCode);
            if (logger.isDebugEnabled()) {
                showResponseLog(response, "欺诈关注清单");
            }
            return response;
        } catch (ZhimaApiException e) {
            logger.error("欺诈关注清单异常", e);
            return null;
        }
    }

    /**
     * Queries the industry watch list for an openId. Like antifraudList, it records the response
     * and returns it unchanged, with null only on an SDK exception.
     */
    @Override
    public ZhimaCreditWatchlistiiGetResponse getWatchlistii(String openId) {
        String productCode = "w1010100100000000022";
        String transactionId = getTransactionId();
        ZhimaCreditWatchlistiiGetRequest req = new ZhimaCreditWatchlistiiGetRequest();
        req.setProductCode(productCode);
        req.setTransactionId(transactionId);
        req.setOpenId(openId);
        DefaultZhimaClient client = new DefaultZhimaClient(serverUrl, appId, privateKey, zmxyPublicKey);
        try {
            if (logger.isDebugEnabled()) {
                showRequestLog(req, "行业关注黑名单");
            }
            ZhimaCreditWatchlistiiGetResponse response = client.execute(req);
            this.addSerial(response, productCode);
            if (logger.isDebugEnabled()) {
                showResponseLog(response, "行业关注黑名单");
            }
            return response;
        } catch (ZhimaApiException e) {
            logger.error("查询行业关注黑名单异常", e);
            return null;
        }
    }

    /** 生成一个32位UUID，作为交易流水号
     * @return
     */
    private String getTransactionId(){
        // A random UUID's 36-character form minus its four hyphens leaves 32 hex characters; for
        // example, 8-4-4-4-12 groups join into one 32-character string.
        String s = UUID.randomUUID().toString().replaceAll("-", "");
        return s;
    }

    /**
     * Builds a single debug entry: a banner line with the handle, the params serialized as JSON,
     * and the banner again. The platform line separator sits between the parts.
     */
    private void showRequestLog(Object params, String handle){
        if(logger.isDebugEnabled()){
            StringBuilder log = new StringBuilder();
            String line = System.getProperty("line.separator");
            log.append(line);
            log.append("\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b芝麻信用" + handle + "请求报文\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b");
            log.append(line);
            log.append(GsonUtil.objectToJsonString(params));
            log.append(line);
            log.append("\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b芝麻信用" + handle + "请求报文\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b");
            logger.debug(log.toString());
        }
    }

    /**
     * Same layout as showRequestLog but labelled as a response, with the response object
     * serialized to JSON.
     */
    private void showResponseLog(ZhimaResponse response, String handle){
        if(logger.isDebugEnabled()){
            String line = System.getProperty("line.separator");
            logger.info(line);
            StringBuilder log = new StringBuilder();
            log.append(line);
            log.append("\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b芝麻信用" + handle + "响应报文\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b");
            log.append(line);
            log.append(GsonUtil.objectToJsonString(response));
            log.append(line);
            log.append("\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b芝麻信用" + handle + "响应报文\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b\u203b");
            logger.debug(log.toString());
        }
    }
    
    /**
     * 身份信息的Model
     */
    protected class QueryAlipayAuthInfoAuthParam {
    	
    	/** 证件号 */
    	String certNo;
    	
    	/** 姓名 */
    	String name;
    	
    	/** 证件类型 */
    	String certType;
    	
    	/**
    	 * The argument order is certNo, name, certType, unlike the name-first order of the outer
    	 * methods, so call sites must pass the certificate number first.
    	 */
    	public QueryAlipayAuthInfoAuthParam(String certNo, String name,
    			String certType) {
    		super();
    		this.certNo = certNo;
    		this.name = name;
    		this.certType = certType;
    	}

		public String getCertNo() {
			return certNo;
		}

		public void setCertNo(String certNo) {
			this.certNo = certNo;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCertType() {
			return certType;
		}

		public void setCertType(String certType) {
			this.certType = certType;
		}

    }

    /**
     * Spring calls this after all properties are set, and it exposes the configured instance
     * through the static zmxyClientPrototype field.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
    	zmxyClientPrototype = this;		
	}

}
