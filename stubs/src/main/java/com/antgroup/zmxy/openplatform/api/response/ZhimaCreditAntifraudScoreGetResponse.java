package com.antgroup.zmxy.openplatform.api.response;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * anti-fraud score reply; the callers read only the error.
 */
public class ZhimaCreditAntifraudScoreGetResponse extends ZhimaResponse {
}
