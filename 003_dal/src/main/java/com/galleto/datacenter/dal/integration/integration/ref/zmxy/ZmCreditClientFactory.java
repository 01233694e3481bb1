/*
 * Builds a new ZmCreditClientImpl from the settings bean on every call; a null bean throws
 * NullPointerException.
 */
package com.galleto.datacenter.dal.integration.integration.ref.zmxy;

public class ZmCreditClientFactory {

    private ZmCreditClientFactory() {

    }

    public static ZmCreditClient getZmxyClient(ZmCreditThreeParamBean bizBean) {

        return new ZmCreditClientImpl(bizBean.getServerUrl(), bizBean.getPrivateKey(), bizBean.getZmxyPublicKey(), bizBean.getAppId(), bizBean.getContractFlag());

    }


}
