/*
 * Declares what a credit-service client offers: starting and querying identity certification,
 * building an authorization page URL, querying authorization, and fetching score, watchlist, data
 * and anti-fraud results. Most methods return the SDK's response type for that call, so callers
 * read its success and error fields themselves. The two methods returning String hand back plain
 * text instead.
 */
package com.galleto.datacenter.dal.integration.integration.ref.zmxy;

import com.antgroup.zmxy.openplatform.api.response.ZhimaAuthInfoAuthqueryResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudRiskListResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudScoreGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudVerifyResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditDasGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditScoreGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditWatchlistiiGetResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationInitializeResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationQueryResponse;
import com.galleto.datacenter.facade.enums.EnumIcdmCertType;

public interface ZmCreditClient {

    /**
     * Interface fields are implicitly public static final, so this is one shared constant seen by
     * every implementation and caller.
     */
    String certType = "IDENTITY_CARD";

    ZhimaCustomerCertificationQueryResponse userCertificationResult(String certifyId);

    /**
     * Returns a String rather than an SDK response, unlike the init and query calls around it.
     */
    String userCertification(String name, String certNo);

    /**
     * 人脸识别接口
     *
     * */
    ZhimaCustomerCertificationInitializeResponse userCertificationInit(String name, String certNo);

    /**
     * Unlike the other certification calls, this one takes the certificate type as an enum
     * argument instead of relying on the constant above.
     */
    String getUserAuthH5Url(String name, String certNo, EnumIcdmCertType certTypeEnum, String redirectUrl);


    /**
     * 芝麻授权查询
     *
     * @param openId 用户openid
     * @param scope  授权产品码
     */
    ZhimaAuthInfoAuthqueryResponse queryZmxyAuthInfoAuth(String openId, String scope);

    ZhimaCreditScoreGetResponse getZmxyCreditScore(String openId);

    ZhimaCreditWatchlistiiGetResponse getWatchlistii(String openId);

    ZhimaCreditDasGetResponse queryDASPro(String openId);

    /**
     * The three anti-fraud calls take one UserParam instead of an openId.
     */
    ZhimaCreditAntifraudScoreGetResponse queryAntifraudScore(UserParam zmParam);

    ZhimaCreditAntifraudVerifyResponse verifyAntifraud(UserParam zmParam);

    ZhimaCreditAntifraudRiskListResponse antifraudList(UserParam zmParam);
}
