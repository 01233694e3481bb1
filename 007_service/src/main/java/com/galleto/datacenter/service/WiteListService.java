package com.galleto.datacenter.service;

import com.galleto.datacenter.facade.enums.EnumWhite;
import com.galleto.lang.common.base.GalletoRequest;

/**
 * There are two checks. verify uses only the user, mobile and type, while verify4Register also
 * takes the request.
 */
public interface WiteListService {

    /**
     * 验证是否命中白名单 (无是否存在用户, 无风控)
     *
     * @param userId 用户id
     * @param mobile
     * @param type
     */
    void verify(String userId, String mobile, EnumWhite type);


    /**
     * 注册查询
     */
    void verify4Register(GalletoRequest request, String userId, String mobile, EnumWhite type);
}
