/*
 * Contract for fetching a score reply from a person's mobile number, name and ID number.
 */
package com.galleto.datacenter.dal.integration.integration.ref.mf;

import com.galleto.datacenter.dal.integration.integration.ref.mf.bean.MfCodeResponse;

public interface MfCodeService {
    /**
     * 墨霏评分数据请求
     */
    MfCodeResponse queryScore(String mobile, String name, String idNo);
}
