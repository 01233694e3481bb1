package com.antgroup.zmxy.openplatform.api;

import java.util.Map;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: a
 * request names its gateway method, its business parameters and the reply it gets.
 */
public interface ZhimaRequest<T extends ZhimaResponse> {

    String getApiMethodName();

    Map<String, String> getTextParams();

    Class<T> getResponseClass();
}
