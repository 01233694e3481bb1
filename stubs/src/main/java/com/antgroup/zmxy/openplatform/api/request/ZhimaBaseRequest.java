package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.ZhimaRequest;
import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * common part of the requests: the business parameters, kept under the gateway's names as the
 * setters fill them.
 */
public abstract class ZhimaBaseRequest<T extends ZhimaResponse> implements ZhimaRequest<T> {

    private final Map<String, String> textParams = new LinkedHashMap<String, String>();

    private final String apiMethodName;

    private final Class<T> responseClass;

    protected ZhimaBaseRequest(String apiMethodName, Class<T> responseClass) {
        this.apiMethodName = apiMethodName;
        this.responseClass = responseClass;
    }

    protected void put(String name, String value) {
        textParams.put(name, value);
    }

    @Override
    public String getApiMethodName() {
        return apiMethodName;
    }

    @Override
    public Map<String, String> getTextParams() {
        return textParams;
    }

    @Override
    public Class<T> getResponseClass() {
        return responseClass;
    }
}
