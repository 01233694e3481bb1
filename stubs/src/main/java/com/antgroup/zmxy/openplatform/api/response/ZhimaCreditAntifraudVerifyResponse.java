package com.antgroup.zmxy.openplatform.api.response;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * anti-fraud check reply; the callers read only the error.
 */
public class ZhimaCreditAntifraudVerifyResponse extends ZhimaResponse {
}
